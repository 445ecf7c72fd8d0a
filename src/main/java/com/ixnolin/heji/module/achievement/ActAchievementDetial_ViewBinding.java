/*
 * Binds the five shared views of the badge detail screen by id and clears them again on unbind,
 * following ButterKnife's Unbinder contract. Subclass bindings call this constructor first and
 * this unbind last.
 */
package com.ixnolin.heji.module.achievement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

public class ActAchievementDetial_ViewBinding implements Unbinder {
  public ActAchievementDetial target;

  @UiThread
  public ActAchievementDetial_ViewBinding(ActAchievementDetial target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the stated class.
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    target.commonRightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'commonRightImg'", ImageView.class);
    target.flTitleRoot = Utils.findRequiredViewAsType(source, R.id.fl_title_root, "field 'flTitleRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAchievementDetial target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netOutOfWorkLayout = null;
    target.loadingPageLayout = null;
    target.commonBackImg = null;
    target.commonRightImg = null;
    target.flTitleRoot = null;
  }
}
