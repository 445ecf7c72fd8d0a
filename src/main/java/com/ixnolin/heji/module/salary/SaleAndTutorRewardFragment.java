/*
 * Shows one month's sales and tutor reward summary: the amount due, any carried deduction, a tip
 * when amounts are negative, and two reward plan cards. initViews reads month settings from the
 * arguments, configures both plan views, shows the loading page and asks SalaryPresenter for the
 * salary info. onSalaryInfoLoaded stores the data, repaints it through updateSalaryViews and
 * switches to the refresh layout. If nothing has loaded yet, it switches to the network error
 * layout instead. Pull-to-refresh and the reload button repeat the same request, so the last good
 * data stays on screen when a refresh fails.
 */
package com.ixnolin.heji.module.salary;

import android.os.Bundle;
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
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.SaleRewardPlanView;
import com.ixnolin.heji.view.SaleRewardPlanView.SaleRewardPalnViewStyleBeanFactory;
import com.ixnolin.heji.view.SaleRewardPlanView.SaleRewardPalnViewStyleBeanFactory.PlanType;

import io.reactivex.functions.Consumer;

/**
 * @Description：会销及培训老师奖励计划
 */

public class SaleAndTutorRewardFragment extends BaseFragmentNew<SalaryPresenter>
        implements SalaryContract.ISaleAndTutorRewardView {

  @BindView(R.id.tv_will_get_value_tips)
  public TextView tvWillGetValueTips;
  @BindView(R.id.tv_will_get_value)
  public TextView tvWillGetValue;
  @BindView(R.id.tv_reward_tutor_tip)
  public TextView tvRewardTutorTip;
  @BindView(R.id.tv_rule)
  public TextView tvRule;
  @BindView(R.id.spv_plan1)
  public SaleRewardPlanView srPlan1;
  @BindView(R.id.spv_plan2)
  public SaleRewardPlanView srPlan2;
  @BindView(R.id.srl)
  public SmartRefreshLayout srl;
  @BindView(R.id.net_out_of_work_layout)
  public NetOutOfWorkLayout netOutOfWorkLayout;
  @BindView(R.id.loading_page)
  public LoadingPageLayout loadingPageLayout;
  @BindView(R.id.fl_will_get_header)
  public FrameLayout flWillGetHeader;
  @BindView(R.id.tv_lastMinusSalary)
  public TextView tvLastMinusSalary;
  @BindView(R.id.tv_reward_tip)
  public TextView tvRewardTip;
  @BindView(R.id.fl_see_more_history)
  public FrameLayout flSeeMoreHistory;

  /**
   * orgType and the month fields are set from the fragment arguments in initViews, and this class
   * does not change them afterwards. orgType falls back to 2 when the argument is absent.
   */
  public int orgType;
  public String frameMonth;
  /**
   * Holds the last successfully loaded data. A failed refresh leaves it in place, which keeps the
   * old figures visible.
   */
  public SalaryInfoBo.SalaryInfoData salaryInfoData;
  public boolean isCurrentMonth;
  public String currentYearMonth;
  public int month;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_sale_and_tutor_reward_layout;
  }

  /**
   * Picks the label from the isCurrentMonth field. For a past month with month set to 3, the text
   * starts with 3 followed by the due-amount wording.
   */
  public final void updateWillGetLabel(boolean isCurrentMonthPlan) {
    tvWillGetValueTips.setText(
            isCurrentMonth ? "本月预计发放(元)" : month + "月应发(元)");
  }

  @Override
  public void initViews() {
    super.initViews();
    flWillGetHeader.setBackgroundColor(
            ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
    // The arguments must be read before setupPlanView and the first request, since both use
    // frameMonth, isCurrentMonth and currentYearMonth. Without a bundle these keep their field
    // defaults: null strings, false and 0.
    Bundle bundle = getArguments();
    if (bundle != null) {
      orgType = bundle.getInt("orgType", 2);
      frameMonth = bundle.getString("frameMonth", "");
      isCurrentMonth = bundle.getBoolean("isCurrentMonth", false);
      currentYearMonth = bundle.getString("currentYearMonth", "");
      // No default is given here, so a missing month reads as 0.
      month = bundle.getInt("month");
    }
    setupPlanView(srPlan1);
    setupPlanView(srPlan2);
    updateWillGetLabel(true);
    // The loading page stays visible until onSalaryInfoLoaded chooses the next view.
    showOnlyView(loadingPageLayout);
    getPresenter().loadSalaryInfo(frameMonth);
  }

  public final void setupPlanView(SaleRewardPlanView planView) {
    planView.setCurrentMonth(isCurrentMonth);
    planView.setCurrentYearMonth(currentYearMonth);
    planView.setFrameMonth(frameMonth);
  }

  /**
   * Hides the error, loading and refresh containers, then shows the one passed in. Because
   * showView is made visible last, passing any of the three leaves exactly that one visible.
   */
  public final void showOnlyView(View showView) {
    netOutOfWorkLayout.setVisibility(View.GONE);
    loadingPageLayout.setVisibility(View.GONE);
    srl.setVisibility(View.GONE);
    showView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSalaryInfoLoaded(SalaryInfoBo bo) {
    // Only a non-null body whose errorCode is 0 counts as success.
    if (bo != null && bo.errorCode == 0) {
      salaryInfoData = bo.data;
      updateSalaryViews();
      showOnlyView(srl);
    } else {
      // On failure the error layout appears only if no data has ever loaded. Otherwise the
      // previous figures stay visible in srl.
      showOnlyView(salaryInfoData == null ? netOutOfWorkLayout : srl);
    }
    // finishRefresh runs on both the success and the failure path, so a pull-to-refresh indicator
    // is stopped even after an error.
    if (null != srl) {
      srl.finishRefresh(true);
    }
  }

  @Override
  public void onSalaryInfoV2Loaded(SalaryInfoV2Bo bo) {

  }

  public final void updateSalaryViews() {
    // Returning early when nothing has loaded means this can be called before the first response
    // without touching the views.
    if (null == salaryInfoData) {
      return;
    }
    SalaryInfoBo.BaseProgram fixedStartProgram = salaryInfoData.fixedStartProgram;
    if (fixedStartProgram != null && fixedStartProgram.isSelect == 1) {
      // Any exception from formatting or setting the text is ignored, and the method goes on to
      // the next program.
      try {
        tvWillGetValue.setText(NumUtils.formatMoneyWan(fixedStartProgram.sales));
        updateWillGetLabel(true);
      } catch (Exception ignored) {
      }
    }
    SalaryInfoBo.BaseProgram baseProgram = salaryInfoData.baseProgram;
    if (baseProgram != null && baseProgram.isSelect == 1) {
      try {
        tvWillGetValue.setText(NumUtils.formatMoneyWan(baseProgram.sales));
        updateWillGetLabel(false);
      } catch (Exception ignored) {
      }
    }
    if (null != salaryInfoData) {
      if (null != salaryInfoData.baseProgram) {
        // Each plan card receives its program only after fillProgramFromSalaryInfo copies the
        // month-wide sales, progress list and target into it, so both cards show the same totals.
        srPlan1.setPlanViewStyleBean(SaleRewardPalnViewStyleBeanFactory.createStyleBean(
                fillProgramFromSalaryInfo(salaryInfoData.baseProgram), PlanType.BASE_PROGRAM,
                orgType));
      }
      if (null != salaryInfoData.fixedStartProgram) {
        srPlan2.setPlanViewStyleBean(SaleRewardPalnViewStyleBeanFactory.createStyleBean(
                fillProgramFromSalaryInfo(salaryInfoData.fixedStartProgram),
                PlanType.FIXED_START_PROGRAM, orgType));
      }
      // Any non-zero carried deduction, for example lastMinusSalary of -500, is shown in brackets.
      // A value of exactly 0 hides the line.
      if (salaryInfoData.lastMinusSalary != 0) {
        tvLastMinusSalary.setVisibility(View.VISIBLE);
        tvLastMinusSalary.setText(
                "(上月已扣 " + NumUtils.formatMoneyWan(salaryInfoData.lastMinusSalary) + ")");
      } else {
        tvLastMinusSalary.setVisibility(View.GONE);
      }
      tvWillGetValue.setText(NumUtils.formatMoneyWan(salaryInfoData.salary));
      // The cast requires srl to sit directly inside a FrameLayout. Any other parent would throw
      // ClassCastException here.
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) srl.getLayoutParams();
      // A negative salary takes priority over a negative carried amount when choosing the tip.
      // Salary -100 with lastMinusSalary -50 shows the carry-forward message. Salary 200 with
      // lastMinusSalary -50 shows the deduction message.
      if (salaryInfoData.salary < 0 || salaryInfoData.lastMinusSalary < 0) {
        tvRewardTip.setVisibility(View.VISIBLE);
        tvRewardTip.setText(salaryInfoData.salary < 0 ? "本月奖励比历史应扣的少，结算时未抵消的部分将流转至下月"
                : "由于您的上月奖励为负数，将从本月奖励中进行扣除");
        // The 36 dp top margin leaves room for the tip. The else branch resets it to 0, so a later
        // refresh without negative amounts removes the gap.
        params.topMargin = PhoneUtils.dpToPx(Cxt.getAppContext(), 36.0F);
      } else {
        tvRewardTip.setVisibility(View.GONE);
        params.topMargin = 0;
      }
      srl.setLayoutParams(params);
      // Negative salaries use color_3DCCA8, and every other value uses color_FC5751.
      tvWillGetValue.setTextColor(ContextCompat.getColor(getContext(),
              salaryInfoData.salary < 0 ? R.color.color_3DCCA8 : R.color.color_FC5751));
    }
  }

  /**
   * Overwrites sales, progressList and targetSales on the passed program with the month-wide
   * values, with sales narrowed by an int cast, and returns that same object. A null program, or
   * no loaded data, leaves it unchanged.
   */
  public final SalaryInfoBo.BaseProgram fillProgramFromSalaryInfo(SalaryInfoBo.BaseProgram baseProgram) {
    if (null != baseProgram && null != salaryInfoData) {
      baseProgram.sales = (int) salaryInfoData.sales;
      baseProgram.progressList = salaryInfoData.progressList;
      baseProgram.targetSales = salaryInfoData.targetSales;
    }
    return baseProgram;
  }

  @Override
  @Nullable
  public SalaryPresenter createPresenter() {
    // Uses the ISaleAndTutorRewardView constructor, so only the salary info loaders act for this
    // presenter and the other loaders return immediately.
    return new SalaryPresenter(this);
  }

  @Override
  public void initData() {
    super.initData();
    srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh re-fetches the same frameMonth. The result goes through onSalaryInfoLoaded,
        // which also ends the refresh indicator.
        getPresenter().loadSalaryInfo(frameMonth);
      }
    });
    CommonTools.setClickListener(tvRule, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        // Opens the rules page URL built from orgType as text and a fixed second argument of "1".
        ACT_WebView.startWithHomeIcon(attachedActivity, CommonUrl.
                        getRewardRulesUrl(orgType + "", "1"),
                false);
      }
    });
    netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
      @Override
      public void onReload(View view) {
        // Mirrors initViews: the loading page is shown first, then the same month is requested
        // again.
        showOnlyView(loadingPageLayout);
        getPresenter().loadSalaryInfo(frameMonth);
      }
    });
  }
}
