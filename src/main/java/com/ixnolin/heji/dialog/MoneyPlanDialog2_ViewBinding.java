/*
 * Fills and clears the six view fields of the centred money plan dialog. MoneyPlanDialog2 keeps
 * the returned Unbinder and calls unbind when its window detaches.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class MoneyPlanDialog2_ViewBinding implements Unbinder {
  private MoneyPlanDialog2 target;

  @UiThread
  public MoneyPlanDialog2_ViewBinding(MoneyPlanDialog2 target, View source) {
    this.target = target;

    // A lookup fails with IllegalStateException when its id is missing or names another view type,
    // and it does so while the dialog is being built.
    target.tvSaleAvg = Utils.findRequiredViewAsType(source, R.id.tv_sale_avg, "field 'tvSaleAvg'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvSaleAll = Utils.findRequiredViewAsType(source, R.id.tv_sale_all, "field 'tvSaleAll'", TextView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.tvISee = Utils.findRequiredViewAsType(source, R.id.tv_i_see, "field 'tvISee'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanDialog2 target = this.target;
    // Clearing twice throws; the dialog avoids this by dropping its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleAvg = null;
    target.tvTip = null;
    target.tvSaleAll = null;
    target.tvJoinCount = null;
    target.tvISee = null;
    target.flContent = null;
  }
}
