/*
 * Binds the fields of SaleAndTutorRewardFragment to views of its layout by id and clears them on
 * unbind. It uses the same ids as the New fragment's binding, with two differences. loading_page
 * fills loadingPageLayout, and spv_plan1 and spv_plan2 fill srPlan1 and srPlan2 as
 * SaleRewardPlanView. It also needs fl_see_more_history. Any missing id or wrong view type makes
 * findRequiredViewAsType throw, so the layout must hold all thirteen ids.
 */
package com.ixnolin.heji.module.salary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.SaleRewardPlanView;

public class SaleAndTutorRewardFragment_ViewBinding implements Unbinder
{
	/**
	 * The bound fragment; it becomes null once unbind has run.
	 */
	public SaleAndTutorRewardFragment target;

	@UiThread
	public SaleAndTutorRewardFragment_ViewBinding(SaleAndTutorRewardFragment target, View source)
	{
		this.target = target;

		target.flWillGetHeader = Utils.findRequiredViewAsType(source, R.id.fl_will_get_header, "field 'flWillGetHeader'", FrameLayout.class);
		target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
		target.tvWillGetValueTips = Utils.findRequiredViewAsType(source, R.id.tv_will_get_value_tips, "field 'tvWillGetValueTips'", TextView.class);
		target.tvWillGetValue = Utils.findRequiredViewAsType(source, R.id.tv_will_get_value, "field 'tvWillGetValue'", TextView.class);
		target.tvLastMinusSalary = Utils.findRequiredViewAsType(source, R.id.tv_lastMinusSalary, "field 'tvLastMinusSalary'", TextView.class);
		target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
		target.tvRewardTutorTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tutor_tip, "field 'tvRewardTutorTip'", TextView.class);
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
		target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
		// The field name differs from the id: loading_page fills loadingPageLayout.
		target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
		target.srPlan1 = Utils.findRequiredViewAsType(source, R.id.spv_plan1, "field 'srPlan1'", SaleRewardPlanView.class);
		target.srPlan2 = Utils.findRequiredViewAsType(source, R.id.spv_plan2, "field 'srPlan2'", SaleRewardPlanView.class);
		// fl_see_more_history is the one id this binding needs that
		// SaleAndTutorRewardFragmentNew_ViewBinding does not.
		target.flSeeMoreHistory = Utils.findRequiredViewAsType(source, R.id.fl_see_more_history, "field 'flSeeMoreHistory'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SaleAndTutorRewardFragment target = this.target;
		// Calling unbind twice throws, because the first call clears target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		// Each field is nulled so the fragment no longer holds its views after unbind.
		target.flWillGetHeader = null;
		target.tvRewardTip = null;
		target.tvWillGetValueTips = null;
		target.tvWillGetValue = null;
		target.tvLastMinusSalary = null;
		target.tvRule = null;
		target.tvRewardTutorTip = null;
		target.srl = null;
		target.netOutOfWorkLayout = null;
		target.loadingPageLayout = null;
		target.srPlan1 = null;
		target.srPlan2 = null;
		target.flSeeMoreHistory = null;
	}
}
