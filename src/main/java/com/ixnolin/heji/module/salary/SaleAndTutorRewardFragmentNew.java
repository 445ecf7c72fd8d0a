/*
 * Shows one month's estimated sale and tutor rewards. Arguments set the month context, then the
 * presenter loads that month's salary data, and onSalaryInfoV2Loaded stores it in salaryInfoData
 * and calls bindSalaryInfo to fill the header and the three plan views. showOnly switches between
 * the loading page, the network error layout and the refresh layout that holds the content. The
 * first load, pull-to-refresh and the reload button all call loadSalaryInfoV2 with frameMonth, so
 * every result arrives through the same callback. initViews reads the arguments before it
 * configures the plan views and requests the first load.
 */
package com.ixnolin.heji.module.salary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.RewardPlanViewInterface;
import com.ixnolin.heji.view.SaleRewardPlan1Or2View;
import com.ixnolin.heji.view.SaleRewardPlan3View;

import io.reactivex.functions.Consumer;

/**
 * <p>说明：预估Fragment</p>
 */
public class SaleAndTutorRewardFragmentNew extends BaseFragmentNew<SalaryPresenter> implements
        SalaryContract.ISaleAndTutorRewardView
{

	@BindView(R.id.tv_reward_tip)
	public TextView tvRewardTip;

	@BindView(R.id.tv_will_get_value_tips)
	public TextView tvWillGetValueTips;

	@BindView(R.id.tv_will_get_value)
	public TextView tvWillGetValue;

	@BindView(R.id.tv_lastMinusSalary)
	public TextView tvLastMinusSalary;

	@BindView(R.id.tv_rule)
	public TextView tvRule;

	@BindView(R.id.fl_will_get_header)
	public FrameLayout flWillGetHeader;

	@BindView(R.id.tv_reward_tutor_tip)
	public TextView tvRewardTutorTip;

	@BindView(R.id.spv_plan1)
	public SaleRewardPlan1Or2View spvPlan1;

	@BindView(R.id.spv_plan2)
	public SaleRewardPlan1Or2View spvPlan2;

	@BindView(R.id.spv_plan3)
	public SaleRewardPlan3View spvPlan3;

	@BindView(R.id.srl)
	public SmartRefreshLayout srl;

	@BindView(R.id.net_out_of_work_layout)
	public NetOutOfWorkLayout netOutOfWorkLayout;

	@BindView(R.id.loading_page)
	public LoadingPageLayout loadingPage;

	/**
	 * Organisation type from the arguments, default 2; it is sent as text to the reward-rules URL
	 * when no subject id has been loaded.
	 */
	public int orgType;

	/**
	 * Month key passed to every load request and to all three plan views.
	 */
	public String frameMonth;

	public String currentYearMonth;

	/**
	 * When true, the header label reads as this month's expected payout; otherwise it names month.
	 */
	public boolean currentMonth;

	/**
	 * year and month are handed only to plans 1 and 2; plan 3 receives no date.
	 */
	public int year;

	public int month;

	/**
	 * Last successfully loaded data. It is null until a load returns errorCode 0, and a failed
	 * load leaves it unchanged so the earlier content stays on screen.
	 */
	public SalaryInfoV2Bo.SalaryInfoV2Data salaryInfoData;

	@Override
	public void initViews()
	{
		super.initViews();
		flWillGetHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
		Bundle arguments = getArguments();
		if(arguments != null)
		{
			// Without arguments these fields keep their Java defaults (0, null, false), not the
			// defaults written here.
			orgType = arguments.getInt("orgType", 2);
			frameMonth = arguments.getString("frameMonth", "");
			currentMonth = arguments.getBoolean("isCurrentMonth", false);
			currentYearMonth = arguments.getString("currentYearMonth", "");
			this.month = arguments.getInt("month");
			this.year = arguments.getInt("year");
		}
		// Plan views are configured only after the arguments are read, since they receive
		// currentMonth, currentYearMonth and frameMonth.
		configurePlan(spvPlan1);
		configurePlan(spvPlan2);
		configurePlan(spvPlan3);
		updateWillGetLabel(true);
		// The loading page covers the screen until onSalaryInfoV2Loaded picks what to show.
		showOnly(loadingPage);
		getPresenter().loadSalaryInfoV2(frameMonth);
	}

	@Nullable
	@Override
	public SalaryPresenter createPresenter()
	{
		return new SalaryPresenter(this);
	}

	public final void updateWillGetLabel(boolean tutor)
	{
		// The label depends only on currentMonth and month. For example, month 3 outside the
		// current month gives a label that starts with 3.
		tvWillGetValueTips.setText(currentMonth ? "本月预计发放(元)" : month + "月应发(元)");
	}

	/**
	 * 绑定工资数据
	 */

	public final void bindSalaryInfo()
	{
		// Program data is read only when salaryInfoData exists, and a program counts as chosen
		// when isSelect is 1.
		SalaryInfoV2Bo.ProgramData fixedStartProgram = salaryInfoData != null ? salaryInfoData.fixedStartProgram : null;
		if(fixedStartProgram != null && fixedStartProgram.isSelect == 1)
		{
			// Formatting failures are swallowed, so a bad amount leaves the old text in place.
			try
			{
				tvWillGetValue.setText(NumUtils.formatMoneyWan(fixedStartProgram.salary));
				updateWillGetLabel(true);
			} catch(Exception e)
			{
				//ignore
			}
		}
		// If both programs are selected, this block runs second and its amount overwrites the
		// first.
		SalaryInfoV2Bo.ProgramData tutorLevelProgram = salaryInfoData != null ? salaryInfoData.tutorLevelProgram : null;
		if(tutorLevelProgram != null && tutorLevelProgram.isSelect == 1)
		{
			try
			{
				tvWillGetValue.setText(NumUtils.formatMoneyWan(tutorLevelProgram.salary));
				updateWillGetLabel(false);
			} catch(Exception e)
			{
				//ignore
			}
		}
		if(salaryInfoData != null)
		{
			// Each plan view is shown only when its program exists and is hidden otherwise, so
			// plans from an earlier load disappear.
			if(salaryInfoData.tutorLevelProgram != null)
			{
				spvPlan1.setVisibility(View.VISIBLE);
				spvPlan1.setSalaryInfoV2Data(salaryInfoData);
				spvPlan1.setProgramData(salaryInfoData.tutorLevelProgram);
				spvPlan1.setYear(year);
				spvPlan1.setMonth(month);
			}
			else
			{
				spvPlan1.setVisibility(View.GONE);
			}
			if(salaryInfoData.tutorBaseProgram != null)
			{
				spvPlan2.setVisibility(View.VISIBLE);
				spvPlan2.setSalaryInfoV2Data(salaryInfoData);
				spvPlan2.setProgramData(salaryInfoData.tutorBaseProgram);
				spvPlan2.setYear(year);
				spvPlan2.setMonth(month);
			}
			else
			{
				spvPlan2.setVisibility(View.GONE);
			}
			if(salaryInfoData.fixedStartProgram != null)
			{
				spvPlan3.setVisibility(View.VISIBLE);
				spvPlan3.setSalaryInfoV2Data(salaryInfoData);
				spvPlan3.setProgramData(salaryInfoData.fixedStartProgram);
			}
			else
			{
				spvPlan3.setVisibility(View.GONE);
			}
			// Any non-zero deduction, positive or negative, is shown in brackets.
			if(salaryInfoData.lastMinusSalary != 0)
			{
				tvLastMinusSalary.setVisibility(View.VISIBLE);
				tvLastMinusSalary.setText("(上月已扣 " + NumUtils.formatMoneyWan(salaryInfoData.lastMinusSalary) + ")");
			}
			else
			{
				tvLastMinusSalary.setVisibility(View.GONE);
			}
			// Total income is written after the per-program amounts, so it is what the header
			// finally shows whenever data exists.
			tvWillGetValue.setText(NumUtils.formatMoneyWan(salaryInfoData.totalIncome));
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) srl.getLayoutParams();
			// A negative total takes priority over a negative deduction for the tip text.
			// totalIncome -50 with lastMinusSalary -20 shows the carry-over message, while
			// totalIncome 100 with -20 shows the deduction message. The refresh layout gets a 36dp
			// top margin while the tip is visible and 0 when it is hidden.
			if(salaryInfoData.totalIncome < 0 || salaryInfoData.lastMinusSalary < 0)
			{
				tvRewardTip.setVisibility(View.VISIBLE);
				String tip = salaryInfoData.totalIncome < 0 ? "本月奖励比历史应扣的少，结算时未抵消的部分将流转至下月" : "由于您的上月奖励为负数，将从本月奖励中进行扣除";
				tvRewardTip.setText(tip);
				layoutParams.topMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 36.0F);
			}
			else
			{
				tvRewardTip.setVisibility(View.GONE);
				layoutParams.topMargin = 0;
			}
			// An empty programTips leaves the previous tip text unchanged.
			if(!StringUtils.isEmpty(salaryInfoData.programTips))
			{
				tvRewardTutorTip.setText(salaryInfoData.programTips);
			}
			// The layout params were changed in place and are set back here so the new margin
			// takes effect.
			srl.setLayoutParams(layoutParams);
			// The amount colour depends only on the sign of totalIncome.
			tvWillGetValue.setTextColor(ContextCompat.getColor(getContext(), salaryInfoData.totalIncome < 0 ? R.color.color_3DCCA8 : R.color.color_FC5751));
		}
	}

	public final void configurePlan(RewardPlanViewInterface rpvi)
	{
		// Takes the interface type, so the same setup serves both plan view classes.
		rpvi.setCurrentMonth(currentMonth);
		rpvi.setCurrentYearMonth(currentYearMonth);
		rpvi.setFrameMonth(frameMonth);
	}

	@Override
	public void onSalaryInfoV2Loaded(SalaryInfoV2Bo salaryInfoV2Bo)
	{
		// srl is null once the views are unbound, so a result that arrives after that is dropped.
		if(srl == null)
		{
			return;
		}
		if(salaryInfoV2Bo != null && salaryInfoV2Bo.errorCode == 0)
		{
			salaryInfoData = salaryInfoV2Bo.data;
			bindSalaryInfo();
			showOnly(srl);
		}
		else
		{
			// On failure, earlier content stays visible if any exists; otherwise the network error
			// layout with its reload button is shown.
			showOnly(salaryInfoData == null ? netOutOfWorkLayout : srl);
		}
		if(srl != null)
		{
			// Ends the pull-to-refresh indicator after both success and failure.
			srl.finishRefresh(true);
		}
	}

	/**
	 * Hides all three state views and then shows the given one; passing any other view leaves all
	 * three hidden.
	 */
	public final void showOnly(View view)
	{
		netOutOfWorkLayout.setVisibility(View.GONE);
		loadingPage.setVisibility(View.GONE);
		srl.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}


	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_sale_and_tutor_reward_new_layout;
	}

	@Override
	public void initData()
	{
		super.initData();
		srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
		{
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout)
			{
				// Refresh reloads the same month, and onSalaryInfoV2Loaded finishes the refresh
				// when the result arrives.
				getPresenter().loadSalaryInfoV2(frameMonth);
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout)
			{

			}
		});

		CommonTools.setClickListener(tvRule, new Consumer<Object>()
		{
			@Override
			public void accept(Object o) throws Exception
			{
				// A non-empty subjectId from the loaded data selects the subject page; otherwise
				// the reward-rules page is built from orgType and the fixed value 1.
				String url = (salaryInfoData != null && !TextUtils.isEmpty(salaryInfoData.subjectId)) ? CommonUrl
						.getSubjectUrl(salaryInfoData.subjectId) : CommonUrl
						.getRewardRulesUrl(orgType + "", "1");
				ACT_WebView.startWithHomeIcon(attachedActivity, url, false);
			}
		});

		netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener()
		{
			@Override
			public void onReload(View v)
			{
				// The loading page is shown again before the retry, so the error layout stays
				// hidden until the result decides.
				showOnly(loadingPage);
				getPresenter().loadSalaryInfoV2(frameMonth);
			}
		});
	}

	@Override
	public void onSalaryInfoLoaded(SalaryInfoBo t)
	{

	}
}
