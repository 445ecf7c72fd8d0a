/*
 * Binds and clears the hotCakeLoadingProgressBar field of a HotCakeLoadingLayout. The constructor
 * looks up R.id.loading_bar in the source view and assigns it, and unbind sets the field back to
 * null.
 */
package com.ixnolin.heji.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class HotCakeLoadingLayout_ViewBinding implements Unbinder {
  private HotCakeLoadingLayout target;

  @UiThread
  public HotCakeLoadingLayout_ViewBinding(HotCakeLoadingLayout target, View source) {
    this.target = target;

    target.hotCakeLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'hotCakeLoadingProgressBar'", HotCakeLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCakeLoadingLayout target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotCakeLoadingProgressBar = null;
  }
}
