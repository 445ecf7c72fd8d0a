/*
 * Looks up six required views in a MoneyPlanStarUpDialog1's root view and stores each one in the
 * matching field of that dialog; unbind later sets those fields back to null. A lookup throws when
 * a view id is missing or the view has another type, so the layout must contain all six.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class MoneyPlanStarUpDialog1_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind runs; null marks the bindings as already cleared.
   */
  public MoneyPlanStarUpDialog1 target;

  @UiThread
  public MoneyPlanStarUpDialog1_ViewBinding(MoneyPlanStarUpDialog1 target, View source) {
    this.target = target;

    target.tvReadOnce = Utils.findRequiredViewAsType(source, R.id.tv_read_once, "field 'tvReadOnce'", TextView.class);
    target.llStarUpContent = Utils.findRequiredViewAsType(source, R.id.ll_star_up_content, "field 'llStarUpContent'", LinearLayout.class);
    target.flStar = Utils.findRequiredViewAsType(source, R.id.fl_star, "field 'flStar'", FrameLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStarLevelName = Utils.findRequiredViewAsType(source, R.id.tv_star_level_name, "field 'tvStarLevelName'", TextView.class);
    // The field tvStarPowerAdd is filled from the id tv_power_add, whose name differs from the
    // field's.
    target.tvStarPowerAdd = Utils.findRequiredViewAsType(source, R.id.tv_power_add, "field 'tvStarPowerAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanStarUpDialog1 target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadOnce = null;
    target.llStarUpContent = null;
    target.flStar = null;
    target.ivStar = null;
    target.tvStarLevelName = null;
    target.tvStarPowerAdd = null;
  }
}
