/*
 * Connects LukSchDetailsMultiFragment to its layout: the constructor finds each of six views by id
 * in the source view and stores it in the matching public field of the fragment, and unbind sets
 * those fields back to null.
 */
package com.ixnolin.heji.module.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.SlidingTabLayout;

public class LukSchDetailsMultiFragment_ViewBinding implements Unbinder {
  public LukSchDetailsMultiFragment target;

  @UiThread
  public LukSchDetailsMultiFragment_ViewBinding(LukSchDetailsMultiFragment target,
      View source) {
    // The target is kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all six views.
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_ll, "field 'mEmptyView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LukSchDetailsMultiFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view hierarchy be released while the fragment
    // object lives on.
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mVp = null;
    target.mErrorView = null;
    target.mEmptyView = null;
    target.mTabLayout = null;
  }
}
