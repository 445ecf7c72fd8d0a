/*
 * Binds the ten view fields of SaleTopShareDialog from a source view by ID and clears them again
 * on unbind. The dialog keeps the returned Unbinder and calls unbind when its window detaches;
 * after that, those fields are null.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class SaleTopShareDialog_ViewBinding implements Unbinder {
  public SaleTopShareDialog target;

  @UiThread
  public SaleTopShareDialog_ViewBinding(SaleTopShareDialog target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing ID or a view of another class fails here with
    // an error naming the field from the quoted description.
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeRange'", TextView.class);
    target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
    target.tvSaleTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_sale_top_title, "field 'tvSaleTopTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llOperatorP = Utils.findRequiredViewAsType(source, R.id.ll_operator_p, "field 'llOperatorP'", LinearLayout.class);
    target.llShareContent = Utils.findRequiredViewAsType(source, R.id.ll_share_content, "field 'llShareContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleTopShareDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlur = null;
    target.tvCommunityName = null;
    target.tvTimeRange = null;
    target.rvMemberList = null;
    target.tvSaleTopTitle = null;
    target.ivClose = null;
    target.tvSaveImg = null;
    target.tvShare = null;
    target.llOperatorP = null;
    target.llShareContent = null;
  }
}
