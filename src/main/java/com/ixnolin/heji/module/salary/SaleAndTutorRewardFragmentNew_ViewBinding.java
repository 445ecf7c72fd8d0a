/*
 * Connects the fields of SaleAndTutorRewardFragmentNew to the views of its layout and clears them
 * again. The constructor looks up each field by id in source. Utils.findRequiredViewAsType throws
 * when an id is missing or the view has another type, so the layout must contain all thirteen ids.
 * unbind nulls every field, which is why the fragment checks srl for null before touching views in
 * its load callback.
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
import com.ixnolin.heji.view.SaleRewardPlan1Or2View;
import com.ixnolin.heji.view.SaleRewardPlan3View;

public class SaleAndTutorRewardFragmentNew_ViewBinding implements Unbinder
{
	/**
	 * The fragment being bound; it becomes null after unbind, which marks the binding as cleared.
	 */
	public SaleAndTutorRewardFragmentNew target;

	@UiThread
	public SaleAndTutorRewardFragmentNew_ViewBinding(SaleAndTutorRewardFragmentNew target, View source)
	{
		this.target = target;

		// The quoted field name goes into the exception message when a lookup fails.
		target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
		target.tvWillGetValueTips = Utils.findRequiredViewAsType(source, R.id.tv_will_get_value_tips, "field 'tvWillGetValueTips'", TextView.class);
		target.tvWillGetValue = Utils.findRequiredViewAsType(source, R.id.tv_will_get_value, "field 'tvWillGetValue'", TextView.class);
		target.tvLastMinusSalary = Utils.findRequiredViewAsType(source, R.id.tv_lastMinusSalary, "field 'tvLastMinusSalary'", TextView.class);
		target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
		target.flWillGetHeader = Utils.findRequiredViewAsType(source, R.id.fl_will_get_header, "field 'flWillGetHeader'", FrameLayout.class);
		target.tvRewardTutorTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tutor_tip, "field 'tvRewardTutorTip'", TextView.class);
		// spv_plan1 and spv_plan2 must be SaleRewardPlan1Or2View and spv_plan3 must be a
		// SaleRewardPlan3View, or binding fails.
		target.spvPlan1 = Utils.findRequiredViewAsType(source, R.id.spv_plan1, "field 'spvPlan1'", SaleRewardPlan1Or2View.class);
		target.spvPlan2 = Utils.findRequiredViewAsType(source, R.id.spv_plan2, "field 'spvPlan2'", SaleRewardPlan1Or2View.class);
		target.spvPlan3 = Utils.findRequiredViewAsType(source, R.id.spv_plan3, "field 'spvPlan3'", SaleRewardPlan3View.class);
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
		target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
		target.loadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPage'", LoadingPageLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SaleAndTutorRewardFragmentNew target = this.target;
		// A second unbind throws instead of passing silently.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so any later unbind call hits the check above.
		this.target = null;
		target.tvRewardTip = null;
		target.tvWillGetValueTips = null;
		target.tvWillGetValue = null;
		target.tvLastMinusSalary = null;
		target.tvRule = null;
		target.flWillGetHeader = null;
		target.tvRewardTutorTip = null;
		target.spvPlan1 = null;
		target.spvPlan2 = null;
		target.spvPlan3 = null;
		target.srl = null;
		target.netOutOfWorkLayout = null;
		target.loadingPage = null;
	}
}
