/*
 * Assigns LuckDrawDialog's two ImageView fields from the given view tree and clears them on
 * unbind. Each lookup fails immediately when its required view is missing or has the wrong type.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class LuckDrawDialog_ViewBinding implements Unbinder {
  public LuckDrawDialog target;

  @UiThread
  public LuckDrawDialog_ViewBinding(LuckDrawDialog target, View source) {
    this.target = target;

    target.ivLuckDrawGuide = Utils.findRequiredViewAsType(source, R.id.iv_luck_draw_guide, "field 'ivLuckDrawGuide'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawDialog target = this.target;
    // Unbinding happens only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLuckDrawGuide = null;
    target.ivClose = null;
  }
}
