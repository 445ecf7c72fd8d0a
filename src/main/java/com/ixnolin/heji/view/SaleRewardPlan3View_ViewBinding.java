/*
 * Connects a SaleRewardPlan3View to the 17 views of its inflated layout and releases them again;
 * ButterKnife.bind in that view creates it, and the view's detach handler calls unbind. The
 * constructor looks up each view by id and writes it into the matching annotated field of target.
 * unbind clears target and nulls those same 17 fields.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class SaleRewardPlan3View_ViewBinding implements Unbinder {
  public SaleRewardPlan3View target;

  /**
   * Must run on the main thread. Every lookup is required and type-checked. If the layout lacks
   * any of these ids, or holds the wrong class under one, binding throws with a message carrying
   * the quoted field name, and the view's constructor fails with it.
   */
  @UiThread
  public SaleRewardPlan3View_ViewBinding(SaleRewardPlan3View target, View source) {
    this.target = target;

    target.tvGaveAuto = Utils.findRequiredViewAsType(source, R.id.tv_gave_auto, "field 'tvGaveAuto'", TextView.class);
    target.flPlanHeader = Utils.findRequiredViewAsType(source, R.id.fl_plan_header, "field 'flPlanHeader'", FrameLayout.class);
    target.tvItem1Title = Utils.findRequiredViewAsType(source, R.id.tv_item1_title, "field 'tvItem1Title'", TextView.class);
    target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tv_plan_status, "field 'tvPlanStatus'", TextView.class);
    target.tvItem1WillGetTips = Utils.findRequiredViewAsType(source, R.id.tv_item1_will_get_tips, "field 'tvItem1WillGetTips'", TextView.class);
    target.tvItem1WillGetProfit = Utils.findRequiredViewAsType(source, R.id.tv_item1_will_get_profit, "field 'tvItem1WillGetProfit'", TextView.class);
    target.llReward1Title = Utils.findRequiredViewAsType(source, R.id.ll_reward1_title, "field 'llReward1Title'", LinearLayout.class);
    target.tvReward1Normal = Utils.findRequiredViewAsType(source, R.id.tv_reward1_normal, "field 'tvReward1Normal'", TextView.class);
    target.tvReward1NormalData = Utils.findRequiredViewAsType(source, R.id.tv_reward1_normal_data, "field 'tvReward1NormalData'", TextView.class);
    target.tvReward1MustBuy = Utils.findRequiredViewAsType(source, R.id.tv_reward1_must_buy, "field 'tvReward1MustBuy'", TextView.class);
    target.tvReward1MustBuyData = Utils.findRequiredViewAsType(source, R.id.tv_reward1_must_buy_data, "field 'tvReward1MustBuyData'", TextView.class);
    target.clSaleIncome = Utils.findRequiredViewAsType(source, R.id.cl_sale_income, "field 'clSaleIncome'", ConstraintLayout.class);
    target.tvSaleValue = Utils.findRequiredViewAsType(source, R.id.tv_sale_value, "field 'tvSaleValue'", TextView.class);
    target.tvSale20wTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_20w_tips, "field 'tvSale20wTips'", TextView.class);
    // Typed to the three-point progress bar the view declares, unlike the two-point bar of the
    // plan 1/2 binding.
    target.saleProgressBar = Utils.findRequiredViewAsType(source, R.id.sale_progress_bar, "field 'saleProgressBar'", SaleProgressBarWith3Point.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.flPlanRoot = Utils.findRequiredViewAsType(source, R.id.fl_plan_root, "field 'flPlanRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first call takes and clears target; a second finds null and throws, which is why the
    // view nulls its binder after unbinding.
    SaleRewardPlan3View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any SaleRewardPlan3View method that touches a view field, such as
    // updateProgramViews, reads null until onAttachedToWindow binds again.
    target.tvGaveAuto = null;
    target.flPlanHeader = null;
    target.tvItem1Title = null;
    target.tvPlanStatus = null;
    target.tvItem1WillGetTips = null;
    target.tvItem1WillGetProfit = null;
    target.llReward1Title = null;
    target.tvReward1Normal = null;
    target.tvReward1NormalData = null;
    target.tvReward1MustBuy = null;
    target.tvReward1MustBuyData = null;
    target.clSaleIncome = null;
    target.tvSaleValue = null;
    target.tvSale20wTips = null;
    target.saleProgressBar = null;
    target.llProgress = null;
    target.flPlanRoot = null;
  }
}
