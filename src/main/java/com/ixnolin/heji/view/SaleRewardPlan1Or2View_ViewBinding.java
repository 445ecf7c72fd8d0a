/*
 * Connects a SaleRewardPlan1Or2View to the views of an inflated layout and later releases them.
 * The constructor looks up 28 child views of source by resource id and writes each one into a
 * public field of target. unbind clears target and sets the same 28 fields back to null.
 * Construction comes before unbind, and unbind works once per instance: a second call throws.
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

public class SaleRewardPlan1Or2View_ViewBinding implements Unbinder {
  public SaleRewardPlan1Or2View target;

  /**
   * Must run on the main thread. Every lookup is required. If an id is absent from source, or the
   * view found is not of the given class, the ButterKnife helper throws with a message carrying
   * the quoted field description, so the whole binding fails instead of leaving a field null.
   */
  @UiThread
  public SaleRewardPlan1Or2View_ViewBinding(SaleRewardPlan1Or2View target, View source) {
    // Kept so unbind knows whose fields to clear; unbind also uses its null state to detect a
    // repeated call.
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvGaveAuto = Utils.findRequiredViewAsType(source, R.id.tv_gave_auto, "field 'tvGaveAuto'", TextView.class);
    target.flPlanHeader = Utils.findRequiredViewAsType(source, R.id.fl_plan_header, "field 'flPlanHeader'", FrameLayout.class);
    target.tvItem1Title = Utils.findRequiredViewAsType(source, R.id.tv_item1_title, "field 'tvItem1Title'", TextView.class);
    target.tvItem1WillGetTips = Utils.findRequiredViewAsType(source, R.id.tv_item1_will_get_tips, "field 'tvItem1WillGetTips'", TextView.class);
    target.tvItem1WillGetProfit = Utils.findRequiredViewAsType(source, R.id.tv_item1_will_get_profit, "field 'tvItem1WillGetProfit'", TextView.class);
    target.llReward1Title = Utils.findRequiredViewAsType(source, R.id.ll_reward1_title, "field 'llReward1Title'", LinearLayout.class);
    target.tvReward1Order1 = Utils.findRequiredViewAsType(source, R.id.tv_reward1_order1, "field 'tvReward1Order1'", TextView.class);
    target.tvReward1Title = Utils.findRequiredViewAsType(source, R.id.tv_reward1_title, "field 'tvReward1Title'", TextView.class);
    target.tvReward1Data = Utils.findRequiredViewAsType(source, R.id.tv_reward1_data, "field 'tvReward1Data'", TextView.class);
    target.tvReward1Normal = Utils.findRequiredViewAsType(source, R.id.tv_reward1_normal, "field 'tvReward1Normal'", TextView.class);
    target.tvReward1NormalData = Utils.findRequiredViewAsType(source, R.id.tv_reward1_normal_data, "field 'tvReward1NormalData'", TextView.class);
    target.tvReward1MustBuy = Utils.findRequiredViewAsType(source, R.id.tv_reward1_must_buy, "field 'tvReward1MustBuy'", TextView.class);
    target.tvReward1MustBuyData = Utils.findRequiredViewAsType(source, R.id.tv_reward1_must_buy_data, "field 'tvReward1MustBuyData'", TextView.class);
    target.clSaleIncome = Utils.findRequiredViewAsType(source, R.id.cl_sale_income, "field 'clSaleIncome'", ConstraintLayout.class);
    // Bound as a plain View with no class check, so any view type under this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvReward2Order2 = Utils.findRequiredViewAsType(source, R.id.tv_reward2_order2, "field 'tvReward2Order2'", TextView.class);
    target.tvReward2Title = Utils.findRequiredViewAsType(source, R.id.tv_reward2_title, "field 'tvReward2Title'", TextView.class);
    target.tvReward2WillGet = Utils.findRequiredViewAsType(source, R.id.tv_reward2_will_get, "field 'tvReward2WillGet'", TextView.class);
    target.tvReward2Data = Utils.findRequiredViewAsType(source, R.id.tv_reward2_data, "field 'tvReward2Data'", TextView.class);
    target.tvInoculationProgress = Utils.findRequiredViewAsType(source, R.id.tv_inoculation_progress, "field 'tvInoculationProgress'", TextView.class);
    target.tvTipOfAchieve = Utils.findRequiredViewAsType(source, R.id.tv_tip_of_achieve, "field 'tvTipOfAchieve'", TextView.class);
    target.clReward2 = Utils.findRequiredViewAsType(source, R.id.cl_reward2, "field 'clReward2'", ConstraintLayout.class);
    target.tvSaleValue = Utils.findRequiredViewAsType(source, R.id.tv_sale_value, "field 'tvSaleValue'", TextView.class);
    target.tvSale20wTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_20w_tips, "field 'tvSale20wTips'", TextView.class);
    // Typed to the two-point progress bar; a layout holding another view class under this id fails
    // the type check here.
    target.saleProgressBar = Utils.findRequiredViewAsType(source, R.id.sale_progress_bar, "field 'saleProgressBar'", SaleProgressBarWith2Point.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.flPlanRoot = Utils.findRequiredViewAsType(source, R.id.fl_plan_root, "field 'flPlanRoot'", ConstraintLayout.class);
  }

  /**
   * Overrides must call through to this method, since it alone clears the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared before any field is touched. The first call proceeds, and any
    // later call finds null and throws, so the fields are never cleared twice.
    SaleRewardPlan1Or2View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references held by target; code in target that reads
    // these fields sees null until a new binding is made.
    target.tvHeaderTitle = null;
    target.tvGaveAuto = null;
    target.flPlanHeader = null;
    target.tvItem1Title = null;
    target.tvItem1WillGetTips = null;
    target.tvItem1WillGetProfit = null;
    target.llReward1Title = null;
    target.tvReward1Order1 = null;
    target.tvReward1Title = null;
    target.tvReward1Data = null;
    target.tvReward1Normal = null;
    target.tvReward1NormalData = null;
    target.tvReward1MustBuy = null;
    target.tvReward1MustBuyData = null;
    target.clSaleIncome = null;
    target.vLine = null;
    target.tvReward2Order2 = null;
    target.tvReward2Title = null;
    target.tvReward2WillGet = null;
    target.tvReward2Data = null;
    target.tvInoculationProgress = null;
    target.tvTipOfAchieve = null;
    target.clReward2 = null;
    target.tvSaleValue = null;
    target.tvSale20wTips = null;
    target.saleProgressBar = null;
    target.llProgress = null;
    target.flPlanRoot = null;
  }
}
