/*
 * Binds the nine view fields of MoneyPlanShareDialog from a root view and clears them again. The
 * constructor looks each view up by id and casts it to the field's declared type. unbind sets the
 * same fields back to null and may only be called once.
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

public class MoneyPlanShareDialog_ViewBinding implements Unbinder {
  private MoneyPlanShareDialog target;

  @UiThread
  public MoneyPlanShareDialog_ViewBinding(MoneyPlanShareDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type, so the layout and the fields must stay in step.
    target.llStarUpContent = Utils.findRequiredViewAsType(source, R.id.ll_star_up_content, "field 'llStarUpContent'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStarLevelName = Utils.findRequiredViewAsType(source, R.id.tv_star_level_name, "field 'tvStarLevelName'", TextView.class);
    target.tvStarPowerAdd = Utils.findRequiredViewAsType(source, R.id.tv_power_add, "field 'tvStarPowerAdd'", TextView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.llStarUpContent = null;
    target.llCard = null;
    target.tvMonth = null;
    target.tvUserName = null;
    target.ivStar = null;
    target.tvStarLevelName = null;
    target.tvStarPowerAdd = null;
    target.tvSaveImg = null;
    target.tvShare = null;
  }
}
