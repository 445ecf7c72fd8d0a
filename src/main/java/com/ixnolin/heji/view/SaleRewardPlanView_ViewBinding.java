/*
 * Wires each @BindView field of SaleRewardPlanView to its view in the inflated layout, and clears
 * the fields again on unbind. ButterKnife.bind(this) in the view's constructor and in
 * onAttachedToWindow creates this binder, with the view as both target and source. The returned
 * Unbinder is the handle that SaleRewardPlanView stores and later calls from onDetachedFromWindow.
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

public class SaleRewardPlanView_ViewBinding implements Unbinder {
    /**
     * The bound view. unbind sets it to null, so a second unbind can be detected and the view is
     * no longer referenced.
     */
    public SaleRewardPlanView target;

    @UiThread
    public SaleRewardPlanView_ViewBinding(SaleRewardPlanView target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts the view to the given class.
        // Utils.findRequiredViewAsType throws IllegalStateException, naming the field from the
        // quoted description, when the id is absent or the view has another type. The layout must
        // therefore keep all nineteen ids.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvGaveAuto = Utils.findRequiredViewAsType(source, R.id.tv_gave_auto, "field 'tvGaveAuto'", TextView.class);
        target.flPlanHeader = Utils.findRequiredViewAsType(source, R.id.fl_plan_header, "field 'flPlanHeader'", FrameLayout.class);
        // The field ivUnActive binds to the id iv_un_complete_flag. Their names differ, so
        // renaming either side must keep this pairing.
        target.ivUnActive = Utils.findRequiredViewAsType(source, R.id.iv_un_complete_flag, "field 'ivUnActive'", ImageView.class);
        target.tvCompleteFlag = Utils.findRequiredViewAsType(source, R.id.tv_complete_flag, "field 'tvCompleteFlag'", TextView.class);
        target.tvItem1Title = Utils.findRequiredViewAsType(source, R.id.tv_item1_title, "field 'tvItem1Title'", TextView.class);
        target.tvItem1WillGetTips = Utils.findRequiredViewAsType(source, R.id.tv_item1_will_get_tips, "field 'tvItem1WillGetTips'", TextView.class);
        target.tvItem1WillGetProfit = Utils.findRequiredViewAsType(source, R.id.tv_item1_will_get_profit, "field 'tvItem1WillGetProfit'", TextView.class);
        target.tvItem2Title = Utils.findRequiredViewAsType(source, R.id.tv_item2_title, "field 'tvItem2Title'", TextView.class);
        target.tvItem2CommunitySaleReward = Utils.findRequiredViewAsType(source, R.id.tv_item2_community_sale_reward, "field 'tvItem2CommunitySaleReward'", TextView.class);
        target.flPlanReward1 = Utils.findRequiredViewAsType(source, R.id.fl_plan_reward1, "field 'flPlanReward1'", FrameLayout.class);
        target.tvItem3Title = Utils.findRequiredViewAsType(source, R.id.tv_item3_title, "field 'tvItem3Title'", TextView.class);
        target.tvItem3LowSalary = Utils.findRequiredViewAsType(source, R.id.tv_item3_low_salary, "field 'tvItem3LowSalary'", TextView.class);
        target.flPlanReward2 = Utils.findRequiredViewAsType(source, R.id.fl_plan_reward2, "field 'flPlanReward2'", FrameLayout.class);
        target.tvSaleValue = Utils.findRequiredViewAsType(source, R.id.tv_sale_value, "field 'tvSaleValue'", TextView.class);
        target.tvSale20wTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_20w_tips, "field 'tvSale20wTips'", TextView.class);
        target.saleProgressBar = Utils.findRequiredViewAsType(source, R.id.sale_progress_bar, "field 'saleProgressBar'", SaleProgressBar.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.flPlanRoot = Utils.findRequiredViewAsType(source, R.id.fl_plan_root, "field 'flPlanRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local, then clears the field before nulling the views, so a repeated
        // call finds null and throws rather than running twice.
        SaleRewardPlanView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset to null here, one for one, so a field added
        // to one list must be added to the other.
        target.tvHeaderTitle = null;
        target.tvGaveAuto = null;
        target.flPlanHeader = null;
        target.ivUnActive = null;
        target.tvCompleteFlag = null;
        target.tvItem1Title = null;
        target.tvItem1WillGetTips = null;
        target.tvItem1WillGetProfit = null;
        target.tvItem2Title = null;
        target.tvItem2CommunitySaleReward = null;
        target.flPlanReward1 = null;
        target.tvItem3Title = null;
        target.tvItem3LowSalary = null;
        target.flPlanReward2 = null;
        target.tvSaleValue = null;
        target.tvSale20wTips = null;
        target.saleProgressBar = null;
        target.llProgress = null;
        target.flPlanRoot = null;
    }
}
