/*
 * Wires ActExplosiveChallenge's fields to views in the inflated layout, and later clears them. The
 * constructor looks up each view by its id, casting where the field has a specific type. Each
 * lookup is required, so a missing view fails at bind time and the field name string identifies it
 * in the error. unbind reverses this by nulling each bound field.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.CanotSlidingLeftViewpager;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.SlidingTabLayout;
import com.ixnolin.heji.view.YJTitleView;

public class ActExplosiveChallenge_ViewBinding implements Unbinder {
  public ActExplosiveChallenge target;

  @UiThread
  public ActExplosiveChallenge_ViewBinding(ActExplosiveChallenge target, View source) {
    this.target = target;

    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", YJTitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mNetOutOfWork = Utils.findRequiredView(source, R.id.net_out_of_work, "field 'mNetOutOfWork'");
    target.mLoadEmptyTip = Utils.findRequiredView(source, R.id.load_empty_tip, "field 'mLoadEmptyTip'");
    target.mLoadingAgain = Utils.findRequiredView(source, R.id.loading_again, "field 'mLoadingAgain'");
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'mLoadingPage'", LoadingPageLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CanotSlidingLeftViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActExplosiveChallenge target = this.target;
    // A second unbind call fails here, because target is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mTabLayout = null;
    target.mNetOutOfWork = null;
    target.mLoadEmptyTip = null;
    target.mLoadingAgain = null;
    target.mLoadingPage = null;
    target.mViewPager = null;
  }
}
