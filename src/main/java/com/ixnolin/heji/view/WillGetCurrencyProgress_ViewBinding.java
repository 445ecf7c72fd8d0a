/*
 * Binds the six view fields of WillGetCurrencyProgress from a source view by id and clears them
 * again. ButterKnife's findRequired helpers throw if an id is absent or the view has the wrong
 * type. unbind works once per binding; a second call throws IllegalStateException.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class WillGetCurrencyProgress_ViewBinding implements Unbinder {
  public WillGetCurrencyProgress target;

  @UiThread
  public WillGetCurrencyProgress_ViewBinding(WillGetCurrencyProgress target, View source) {
    this.target = target;

    target.tvProgressTip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tvProgressTip'", TextView.class);
    target.vProgressCursor = Utils.findRequiredView(source, R.id.v_progress_cursor, "field 'vProgressCursor'");
    target.vProgress = Utils.findRequiredView(source, R.id.v_progress, "field 'vProgress'");
    target.vProgressIndicator = Utils.findRequiredView(source, R.id.v_progress_indicator, "field 'vProgressIndicator'");
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.tvProgressEnd = Utils.findRequiredViewAsType(source, R.id.tv_progress_end, "field 'tvProgressEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillGetCurrencyProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeated unbind sees null and throws.
    this.target = null;

    target.tvProgressTip = null;
    target.vProgressCursor = null;
    target.vProgress = null;
    target.vProgressIndicator = null;
    target.flProgress = null;
    target.tvProgressEnd = null;
  }
}
