/*
 * Binds ActMyAchievement's eight view fields to views found in the given root, and clears them
 * again. The constructor looks up each view by id; unbind sets every field to null and drops the
 * target. After one unbind, a second call throws IllegalStateException.
 */
package com.ixnolin.heji.module.achievement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

public class ActMyAchievement_ViewBinding implements Unbinder {
  public ActMyAchievement target;

  @UiThread
  public ActMyAchievement_ViewBinding(ActMyAchievement target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source. The typed lookups also throw when the
    // view has the wrong type, while vBg accepts any View.
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.commonRightTv = Utils.findRequiredViewAsType(source, R.id.common_right_tv, "field 'commonRightTv'", TextView.class);
    target.flTitleRoot = Utils.findRequiredViewAsType(source, R.id.fl_title_root, "field 'flTitleRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMyAchievement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails the null check
    // above.
    this.target = null;

    target.netOutOfWorkLayout = null;
    target.loadingPageLayout = null;
    target.rvContent = null;
    target.vBg = null;
    target.commonBackImg = null;
    target.commonTitleTv = null;
    target.commonRightTv = null;
    target.flTitleRoot = null;
  }
}
