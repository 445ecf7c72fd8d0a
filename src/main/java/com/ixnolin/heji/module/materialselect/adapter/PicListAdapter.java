/*
 * Binds picture cells, each sized to a quarter of the screen width, showing a thumbnail and a
 * checkbox. Taps go to the hosting PicSelectActivity, either to preview or to change the
 * selection. convertHolder stores the cell's views in fields and then calls bindClicks, which
 * reads those fields, so that order must stay. positions gathers the on-screen place of each
 * thumbnail for the preview.
 */
package com.ixnolin.heji.module.materialselect.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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

public class PicListAdapter extends CommonBaseQuickAdapter<ImgTextBo.ImagesForBattleRoom, BaseViewHolder> {

  /**
   * Screen width less 20 dp, split in four. Example: a 1080 px screen at 3 px per dp gives (1080 -
   * 60) / 4 = 255 px.
   */
  public final int itemSize;
  /**
   * These hold the views of the holder bound last, not one set per row.
   */
  public FrameLayout contentLayout;
  public CheckBox checkBox;
  public FrameLayout selectLayout;

  /**
   * Packed ViewPosition strings, appended in bind order until their count matches the data size.
   * Rebinding never replaces an entry, and only clearPositions empties the list.
   */
  public final List<String> positions = new ArrayList<>();

  public PicListAdapter(@Nullable List<ImgTextBo.ImagesForBattleRoom> list) {
    super(R.layout.act_pic_list_item_layout, list);
    itemSize = (int) ((PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils
        .dip2px(Cxt.getAppContext(), 20)) / 4d);
  }

  @Override
  public void convertHolder(BaseViewHolder holder, ImgTextBo.ImagesForBattleRoom item) {
    contentLayout = holder.getView(R.id.fl_layout_item);
    // Assumes the cell root sits directly in a RecyclerView, whose params carry the margins.
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) contentLayout.getLayoutParams();
    params.width = itemSize;
    params.height = itemSize;
    params.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(),4);
    params.rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(),4);
    contentLayout.setLayoutParams(params);

    ImageView imageView = holder.getView(R.id.iv_material_img);
    GlideUtils.Builder builder = GlideUtils.newBuilder();
    builder.setUrl(item.smallImage + "");
    builder.setPlaceholderResId(R.mipmap.placeholde_square);
    builder.build().loadDefaultImage(imageView);

    selectLayout = holder.getView(R.id.fl_select);
    checkBox = holder.getView(R.id.cb_select);
    // The box only mirrors item.isSelect; it does not change the flag itself.
    checkBox.setChecked(item.isSelect);

    bindClicks(holder,item);

    String name = ViewPosition.from(imageView).pack();
    if (getData() != null && positions.size() < getData().size()) {
      positions.add(name);
    }
  }

  public void clearPositions() {
    positions.clear();
  }

  public final void bindClicks(BaseViewHolder holder,ImgTextBo.ImagesForBattleRoom item) {
    // Each listener captures this row's holder and item. The preview gets the holder's adapter
    // position at tap time and false, and the tap is reported with true.
    CommonTools.setClickListener(contentLayout, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        if (mContext != null && mContext instanceof PicSelectActivity) {
          ((PicSelectActivity) mContext).previewImages(getData(), holder.getAdapterPosition(),
              positions,false);
          ((PicSelectActivity)mContext).reportSelect(item.recId,item.image,true);
        }
      }
    });
    CommonTools.setClickListener(selectLayout, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        if (mContext != null && mContext instanceof PicSelectActivity) {
          ((PicSelectActivity) mContext).toggleSelect(item);
        }
      }
    });
  }
}
