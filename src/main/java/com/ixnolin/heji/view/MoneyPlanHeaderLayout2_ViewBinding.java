/*
 * Binds the views of a MoneyPlanHeaderLayout2 to its fields by resource id, and clears them again.
 * The constructor looks up each id under the source view and casts it to the field's type. unbind
 * nulls the same seven fields and may run only once per binding.
 */
package com.ixnolin.heji.view;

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

public class MoneyPlanHeaderLayout2_ViewBinding implements Unbinder {
  /**
   * Holds the bound layout until unbind, and null means the bindings were already cleared.
   */
  private MoneyPlanHeaderLayout2 target;

  @UiThread
  public MoneyPlanHeaderLayout2_ViewBinding(MoneyPlanHeaderLayout2 target, View source) {
    this.target = target;

    // If an id is missing under source or has the wrong view type, the lookup fails with an error
    // that uses the quoted field description.
    target.flHeaderRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'flHeaderRoot'", FrameLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvStarTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_title, "field 'tvStarTitle'", TextView.class);
    target.tvMyCommunity = Utils.findRequiredViewAsType(source, R.id.tv_my_community, "field 'tvMyCommunity'", TextView.class);
    target.ivStarBg = Utils.findRequiredViewAsType(source, R.id.iv_star_bg, "field 'ivStarBg'", ImageView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStoreSaleAvg = Utils.findRequiredViewAsType(source, R.id.tv_store_sale_avg, "field 'tvStoreSaleAvg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanHeaderLayout2 target = this.target;
    // A second unbind call ends here with an exception, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above still catches a repeated call even
    // if clearing a field failed.
    this.target = null;

    target.flHeaderRoot = null;
    target.llHeader = null;
    target.tvStarTitle = null;
    target.tvMyCommunity = null;
    target.ivStarBg = null;
    target.ivStar = null;
    target.tvStoreSaleAvg = null;
  }
}
