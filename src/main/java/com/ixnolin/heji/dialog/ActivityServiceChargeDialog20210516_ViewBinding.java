/*
 * Binds the seven view fields of an ActivityServiceChargeDialog20210516 to the views under a root
 * view, and clears them in unbind. Each lookup checks the view's type with ButterKnife's
 * Utils.findRequiredViewAsType and throws if an id is missing, so the dialog's layout must provide
 * all seven. After unbind the fields are null. This is why the dialog's initView and its layout
 * listener test for null views.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActivityServiceChargeDialog20210516_ViewBinding implements Unbinder
{
  /**
   * Holds the dialog until unbind. Null afterwards, which makes a second unbind throw.
   */
  public ActivityServiceChargeDialog20210516 target;
  
  @UiThread
  public ActivityServiceChargeDialog20210516_ViewBinding(ActivityServiceChargeDialog20210516 target, View view)
  {
    this.target = target;
    target.ivServiceCharge = Utils.findRequiredViewAsType(view, R.id.iv_service_charge, "field 'ivServiceCharge'", ImageView.class);
    target.ivExplainClose = Utils.findRequiredViewAsType(view, R.id.iv_explain_close, "field 'ivExplainClose'", ImageView.class);
    target.llFold = Utils.findRequiredViewAsType(view, R.id.ll_fold, "field 'llFold'", LinearLayout.class);
    target.tvDoublingValue = Utils.findRequiredViewAsType(view, R.id.tv_doubling_value, "field 'tvDoublingValue'", TextView.class);
    target.ivFold = Utils.findRequiredViewAsType(view, R.id.iv_fold, "field 'ivFold'", ImageView.class);
    target.ivShareTime = Utils.findRequiredViewAsType(view, R.id.iv_share_time, "field 'ivShareTime'", ImageView.class);
    target.ivGetMoreReward = Utils.findRequiredViewAsType(view, R.id.iv_get_more_reward, "field 'ivGetMoreReward'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ActivityServiceChargeDialog20210516 target = this.target;
    if (target != null)
    {
      // Cleared first so that a repeated call takes the exception path instead of clearing the
      // fields again.
      this.target = null;
      target.ivServiceCharge = null;
      target.ivExplainClose = null;
      target.llFold = null;
      target.tvDoublingValue = null;
      target.ivFold = null;
      target.ivShareTime = null;
      target.ivGetMoreReward = null;
      return;
    }
    // Reached on every unbind after the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
