/*
 * Binds the strip of chosen pictures; each row shows a thumbnail with a remove icon. Taps go to
 * the hosting PicSelectActivity, either to preview or to drop the picture. convertHolder stores
 * the row's views in fields before bindRemoveAndClick attaches listeners to them, so that order
 * must stay. positions collects the on-screen place of each thumbnail for the preview, as in
 * PicListAdapter.
 */
package com.ixnolin.heji.module.materialselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.animation.ViewPosition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.materialselect.PicSelectActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PicSelectListAdapter extends
    CommonBaseQuickAdapter<ImgTextBo.ImagesForBattleRoom, BaseViewHolder> {

  /**
   * Views of the holder bound last, shared by all rows rather than kept per row.
   */
  public FrameLayout selectItemLayout;
  public ImageView productImage;
  public ImageView removeIcon;

  /**
   * Appended in bind order until its count matches the data size; rebinding never replaces an
   * entry.
   */
  public final List<String> positions = new ArrayList<>();

  public PicSelectListAdapter(Context context, List<ImgTextBo.ImagesForBattleRoom> list) {
    super(R.layout.act_pic_select_list_item_layout, list);
  }

  @Override
  public void convertHolder(BaseViewHolder holder, ImgTextBo.ImagesForBattleRoom item) {
    productImage = holder.getView(R.id.iv_product_img);
    removeIcon = holder.getView(R.id.iv_remove_select);

    selectItemLayout = holder.getView(R.id.fl_select_item);
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) selectItemLayout
        .getLayoutParams();
    // Only the first row gets a 16 dp left margin, and only the last gets a 16 dp right margin;
    // the others get 4 dp on the right. Example: three rows give left/right margins of 16/4, 0/4
    // and 0/16 dp.
    params.leftMargin = holder.getAdapterPosition() == 0 ? PhoneUtils
        .dip2px(Cxt.getAppContext(), 16) : 0;
    params.rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(),
        holder.getAdapterPosition() == getItemCount() - 1 ? 16 : 4);
    selectItemLayout.setLayoutParams(params);
    GlideUtils.Builder builder = GlideUtils.newBuilder();
    builder.setUrl(item.smallImage + "");
    builder.setPlaceholderResId(R.mipmap.placeholde_square);
    builder.build().loadDefaultImage(productImage);

    // The position is read once at bind time and kept by the preview listener.
    bindRemoveAndClick(item,holder.getAdapterPosition());
    String name = ViewPosition.from(productImage).pack();
    if (getData() != null && positions.size() < getData().size()) {
      positions.add(name);
    }
  }

  public final void bindRemoveAndClick(ImgTextBo.ImagesForBattleRoom item, int position) {
    CommonTools.setClickListener(removeIcon, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        if (mContext != null && mContext instanceof PicSelectActivity) {
          // The flag is cleared before the activity removes the row, so the item is already
          // unticked when that call runs.
          item.isSelect = false;
          ((PicSelectActivity) mContext).removeSelected(item);
        }
      }
    });
    // Opens the preview with true, where PicListAdapter passes false.
    productImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mContext != null && mContext instanceof PicSelectActivity) {
          ((PicSelectActivity) mContext).previewImages(getData(), position,  positions,true);
        }
      }
    });
  }
}
