/*
 * Connects a CombatLaboratoryActivity2103 to the views in its inflated layout and later
 * disconnects it. The constructor finds each view in source by resource id, checks its type and
 * stores it in a public field of the target. unbind sets those same fields back to null and drops
 * the target, so one binding can be unbound only once. The required lookups fail at once if the
 * layout lacks one of the ids, so a missing view shows up during binding rather than at first use.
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
import com.ixnolin.heji.view.refresh.LoadCircleFooter;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class CombatLaboratoryActivity2103_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; a null value means this binding is
   * already unbound.
   */
  public CombatLaboratoryActivity2103 target;

  @UiThread
  public CombatLaboratoryActivity2103_ViewBinding(CombatLaboratoryActivity2103 target, View source) {
    this.target = target;

    // The quoted field description is used only to build the failure message when the view is
    // missing or has the wrong type.
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshCircleHeader = Utils.findRequiredViewAsType(source, R.id.refresh_circle_header, "field 'refreshCircleHeader'", RefreshCircleHeader.class);
    target.loadCircleFooter = Utils.findRequiredViewAsType(source, R.id.lcf_footer, "field 'loadCircleFooter'", LoadCircleFooter.class);
    // Looked up as a plain View with no type check, so any view class under error_layout is
    // accepted.
    target.mError = Utils.findRequiredView(source, R.id.error_layout, "field 'mError'");
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
    // The id my_titel is used exactly as it is spelled in the resources.
    target.flMyTitle = Utils.findRequiredViewAsType(source, R.id.my_titel, "field 'flMyTitle'", FrameLayout.class);
    target.flActivityHeader = Utils.findRequiredViewAsType(source, R.id.fl_activity_header, "field 'flActivityHeader'", FrameLayout.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.ivBackWhite = Utils.findRequiredViewAsType(source, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombatLaboratoryActivity2103 target = this.target;
    // Unbinding twice is treated as a programming error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, and the local copy is used to reach
    // them.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops referring to the
    // layout's views.
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mRv = null;
    target.mSmartRefreshLayout = null;
    target.refreshCircleHeader = null;
    target.loadCircleFooter = null;
    target.mError = null;
    target.loadingPageLayout = null;
    target.flMyTitle = null;
    target.flActivityHeader = null;
    target.ivHeaderBg = null;
    target.ivBackWhite = null;
  }
}
