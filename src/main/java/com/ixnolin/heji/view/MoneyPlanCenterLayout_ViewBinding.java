/*
 * Connects a MoneyPlanCenterLayout to its star level description text and star level container by
 * looking each up by id under the source view, and sets both fields back to null on unbind.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class MoneyPlanCenterLayout_ViewBinding implements Unbinder {
  private MoneyPlanCenterLayout target;

  @UiThread
  public MoneyPlanCenterLayout_ViewBinding(MoneyPlanCenterLayout target, View source) {
    this.target = target;

    target.tvStarLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_star_level_desc, "field 'tvStarLevelDesc'", TextView.class);
    target.llStarLevelContainer = Utils.findRequiredViewAsType(source, R.id.ll_star_level_container, "field 'llStarLevelContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanCenterLayout target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing twice. Each
    // binding is meant to be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarLevelDesc = null;
    target.llStarLevelContainer = null;
  }
}
