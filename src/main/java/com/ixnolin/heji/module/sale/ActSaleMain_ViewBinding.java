/*
 * Fills ActSaleMain's view fields from a layout root and clears them again. The constructor looks
 * up each field by id and fails with a message naming the field when a view is missing or of the
 * wrong type. unbind nulls the same fields and can run only once.
 */
package com.ixnolin.heji.module.sale;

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
import com.ixnolin.heji.view.FunctionGuideImage;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class ActSaleMain_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as cleared.
   */
  public ActSaleMain target;

  @UiThread
  public ActSaleMain_ViewBinding(ActSaleMain target, View source) {
    this.target = target;

    // Views stored only as View use findRequiredView, and the rest are cast to their declared
    // types.
    target.functionGuideImage = Utils.findRequiredViewAsType(source, R.id.function_guide, "field 'functionGuideImage'", FunctionGuideImage.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'vBg'");
    target.vTitleBottomLine = Utils.findRequiredView(source, R.id.v_title_bottom_line, "field 'vTitleBottomLine'");
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.refreshCircleHeader = Utils.findRequiredViewAsType(source, R.id.refresh_circle_header, "field 'refreshCircleHeader'", RefreshCircleHeader.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.commonRightTv = Utils.findRequiredViewAsType(source, R.id.common_right_tv, "field 'commonRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSaleMain target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    // Every field bound in the constructor is set back to null, so later use of these views on the
    // activity finds null.
    target.functionGuideImage = null;
    target.flTitle = null;
    target.vBg = null;
    target.vTitleBottomLine = null;
    target.rvContainer = null;
    target.srl = null;
    target.refreshCircleHeader = null;
    target.netOutOfWorkLayout = null;
    target.commonBackImg = null;
    target.commonTitleTv = null;
    target.commonRightTv = null;
  }
}
