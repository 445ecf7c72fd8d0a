/*
 * Looks up the sales web fragment's three frames in the inflated layout, stores them in its
 * fields, and nulls them on unbind. A second unbind throws because the target has already been
 * cleared.
 */
package com.ixnolin.heji.module.main.sales;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class SalesWebFragment_ViewBinding implements Unbinder {
  public SalesWebFragment target;

  @UiThread
  public SalesWebFragment_ViewBinding(SalesWebFragment target, View source) {
    this.target = target;

    target.flRefreshArea = Utils.findRequiredViewAsType(source, R.id.fl_refresh_area, "field 'flRefreshArea'", FrameLayout.class);
    target.flWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'flWebContainer'", FrameLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'flVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once instead of writing to
    // the fragment again.
    this.target = null;

    target.flRefreshArea = null;
    target.flWebContainer = null;
    target.flVideoContainer = null;
  }
}
