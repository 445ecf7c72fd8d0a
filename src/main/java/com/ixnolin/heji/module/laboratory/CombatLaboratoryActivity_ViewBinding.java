/*
 * Binds the views of a CombatLaboratoryActivity to its fields and clears them on unbind. Unlike
 * the 2103 and 2105 variants, it has no lcf_footer lookup, so it binds eleven views and has no
 * load-more footer field. The constructor writes each found view into the activity. unbind nulls
 * those fields and the stored target, which makes a repeated unbind throw.
 */
package com.ixnolin.heji.module.laboratory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class CombatLaboratoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public CombatLaboratoryActivity target;

  @UiThread
  public CombatLaboratoryActivity_ViewBinding(CombatLaboratoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or has the wrong class.
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshCircleHeader = Utils.findRequiredViewAsType(source, R.id.refresh_circle_header, "field 'refreshCircleHeader'", RefreshCircleHeader.class);
    // The error layout is bound without a type check.
    target.mError = Utils.findRequiredView(source, R.id.error_layout, "field 'mError'");
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.flMyTitle = Utils.findRequiredViewAsType(source, R.id.my_titel, "field 'flMyTitle'", FrameLayout.class);
    target.flActivityHeader = Utils.findRequiredViewAsType(source, R.id.fl_activity_header, "field 'flActivityHeader'", FrameLayout.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.ivBackWhite = Utils.findRequiredViewAsType(source, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombatLaboratoryActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list exactly the fields assigned in the constructor so none keeps a view after
    // unbinding.
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mRv = null;
    target.mSmartRefreshLayout = null;
    target.refreshCircleHeader = null;
    target.mError = null;
    target.loadingPageLayout = null;
    target.flMyTitle = null;
    target.flActivityHeader = null;
    target.ivHeaderBg = null;
    target.ivBackWhite = null;
  }
}
