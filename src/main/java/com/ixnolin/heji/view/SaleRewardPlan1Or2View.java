/*
 * Renders a salary reward card for one of two reward plans and opens detail pages or a rule dialog
 * when its parts are tapped. The plan is fixed at inflation from a layout attribute; after that,
 * callers push data in through setters. setProgramData redraws the amounts, progress bar and tips
 * at once. The salary data, month flags and year/month are only stored, and are read later by the
 * click handlers. They must be set before the user taps, or the taps do nothing, are refused with
 * a toast, or open a page without a month. The layout's views are bound by ButterKnife, unbound on
 * detach and bound again on attach.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SaleRewardPlan1Or2View extends FrameLayout implements RewardPlanViewInterface{

    @BindView(R.id.fl_plan_root) ConstraintLayout flPlanRoot;
    @BindView(R.id.fl_plan_header) FrameLayout flPlanHeader;
    @BindView(R.id.tv_header_title) TextView tvHeaderTitle;
    @BindView(R.id.tv_item1_will_get_profit) TextView tvItem1WillGetProfit;
    @BindView(R.id.tv_item1_will_get_tips) TextView tvItem1WillGetTips;
    @BindView(R.id.tv_gave_auto) TextView tvGaveAuto;
    @BindView(R.id.ll_progress) LinearLayout llProgress;
    @BindView(R.id.sale_progress_bar) SaleProgressBarWith2Point saleProgressBar;
    @BindView(R.id.tv_sale_20w_tips) TextView tvSale20wTips;
    @BindView(R.id.tv_inoculation_progress) TextView tvInoculationProgress;
    @BindView(R.id.cl_sale_income) ConstraintLayout clSaleIncome;
    @BindView(R.id.ll_reward1_title) LinearLayout llReward1Title;
    @BindView(R.id.tv_item1_title) TextView tvItem1Title;
    @BindView(R.id.tv_reward1_data) TextView tvReward1Data;
    @BindView(R.id.v_line) View vLine;
    @BindView(R.id.tv_reward1_title) TextView tvReward1Title;
    @BindView(R.id.tv_reward1_order1) TextView tvReward1Order1;
    @BindView(R.id.tv_reward1_normal) TextView tvReward1Normal;
    @BindView(R.id.tv_reward1_normal_data) TextView tvReward1NormalData;
    @BindView(R.id.tv_reward1_must_buy) TextView tvReward1MustBuy;
    @BindView(R.id.tv_reward1_must_buy_data) TextView tvReward1MustBuyData;
    @BindView(R.id.cl_reward2) ConstraintLayout clReward2;
    @BindView(R.id.tv_reward2_title) TextView tvReward2Title;
    @BindView(R.id.tv_reward2_data) TextView tvReward2Data;
    @BindView(R.id.tv_reward2_will_get) TextView tvReward2WillGet;
    @BindView(R.id.tv_reward2_order2) TextView tvReward2Order2;
    @BindView(R.id.tv_sale_value) TextView tvSaleValue;
    @BindView(R.id.tv_tip_of_achieve) TextView tvTipOfAchieve;

    /**
     * Reference month as "yyyyMM", used by isHistoryQueryAllowed as "now"; when empty, the device
     * clock is used instead.
     */
    private String currentYearMonth;
    /**
     * Month the card shows, as "yyyyMM"; checked against the six-month window and passed as is to
     * the plan 2 detail URL.
     */
    private String frameMonth;
    private SalaryInfoV2Bo.SalaryInfoV2Data salaryInfoV2Data;
    private SalaryInfoV2Bo.ProgramData programData;
    /**
     * When true, every detail tap is allowed without parsing any month.
     */
    private boolean currentMonth;
    private final String planType;
    /**
     * Only one rule dialog is kept; showRuleDialog closes the previous one before it builds a new
     * one.
     */
    private YJDialog dialog;
    private Unbinder unbinder;
    /**
     * Zero means "not set": the plan 1 and item detail URLs then get an empty month argument
     * instead of "year-month".
     */
    private int year = 0;
    private int month = 0;

    public String getCurrentYearMonth() {
        return currentYearMonth;
    }

    public String getFrameMonth() {
        return frameMonth;
    }

    public SalaryInfoV2Bo.ProgramData getProgramData() {
        return programData;
    }

    public SalaryInfoV2Bo.SalaryInfoV2Data getSalaryInfoV2Data() {
        return salaryInfoV2Data;
    }

    public void setSalaryInfoV2Data(SalaryInfoV2Bo.SalaryInfoV2Data salaryInfoV2Data) {
        this.salaryInfoV2Data = salaryInfoV2Data;
    }

    /**
     * Any exception from dismiss is swallowed, so closing on detach or before a new dialog cannot
     * crash the view.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            }catch (Exception ignored) {}
        }
    }

    public SaleRewardPlan1Or2View(@NonNull Context context) {
        this(context, null);
    }

    public SaleRewardPlan1Or2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // planType is read once from its attribute. Only "1" (any case) selects
        // plan 1; any other value, or none, selects plan 2.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SaleRewardPlan1Or2View);
        planType = typedArray.getString(R.styleable.SaleRewardPlan1Or2View_planType);
        typedArray.recycle();
        // Inflation and binding come after planType is read, and listeners are attached only after
        // binding so the bound views exist. The two Consumer fields are already set here, because
        // field initializers run before the rest of the constructor body.
        FrameLayout.inflate(getContext(), R.layout.fragment_sale_tutor_reward_plan1or2_layout, this);
        unbinder = ButterKnife.bind(this);
        bindClickListeners();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDetachedFromWindow() {
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    @Override
    public void setCurrentYearMonth(String currentYearMonth) {
        this.currentYearMonth = currentYearMonth;
    }

    @Override
    public void setFrameMonth(String frameMonth) {
        this.frameMonth = frameMonth;
    }

    /**
     * This is the only setter that redraws; a null value is stored but leaves the current UI
     * unchanged.
     */
    public void setProgramData(SalaryInfoV2Bo.ProgramData programData) {
        this.programData = programData;
        updateProgramUi();
    }

    private void updateProgramUi() {
        if (programData != null) {
            // isSelect == 1 marks the chosen plan: it shows the auto tag and uses the highlighted
            // border and header drawables, while any other value uses the plain ones.
            tvGaveAuto.setVisibility(programData.isSelect == 1 ? View.VISIBLE : View.GONE);
            flPlanRoot.setBackgroundResource(programData.isSelect == 1 ? R.drawable.bg_ffffff_border_1dp_fc5751_rounded_8dp : R.drawable.bg_ffffff_border_1dp_cccccc_rounded_8dp);
            flPlanHeader.setBackgroundResource(programData.isSelect == 1 ? R.drawable.bg_fc5751_top_round_8dp : R.drawable.bg_cccccc_top_round_8dp);

            // Target reached when sales >= targetSales, e.g. sales 250000 with target 200000 gives
            // flag 1, which hides the progress row and the will-get label.
            int flag = programData.sales >= programData.targetSales ? 1 : 0;
            boolean isPlan1 = "1".equalsIgnoreCase(planType);
            boolean salesSwitchOn = programData.salesSwitch == 1;
            // Plan 1 with the sales switch off never shows progress, whatever the sales. Plan 2,
            // and plan 1 with the switch on, show the progress bar until the target is reached.
            if (isPlan1 && !salesSwitchOn) {
                tvReward2WillGet.setVisibility(View.INVISIBLE);
                llProgress.setVisibility(View.GONE);
            }else {
                tvReward2WillGet.setVisibility(flag == 1 ? View.INVISIBLE : View.VISIBLE);
                llProgress.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
                // The bar takes the older BaseProgram type, so only sales and the progress list
                // are copied into a new instance.
                SalaryInfoBo.BaseProgram baseProgram = new SalaryInfoBo.BaseProgram();
                baseProgram.sales = programData.sales;
                baseProgram.progressList = programData.progressList;
                saleProgressBar.setBaseProgram(baseProgram);
            }
            tvSale20wTips.setText(programData.salesDesc + "");
            // Each amount goes through NumUtils.formatMoneyWan and then gets a currency suffix.
            tvItem1WillGetProfit.setText(NumUtils.formatMoneyWan(programData.salary) + "元");
            tvReward1Data.setText(NumUtils.formatMoneyWan(programData.salesSalary) + "元");
            tvReward1NormalData.setText(NumUtils.formatMoneyWan(programData.customItemIncome) + "元");
            tvReward1MustBuyData.setText(NumUtils.formatMoneyWan(programData.mustBuyItemIncome) + "元");
            tvReward2Data.setText(NumUtils.formatMoneyWan(programData.trainSalary) + "元");
            tvSaleValue.setText(NumUtils.formatMoneyWan(programData.sales) + "元");
            tvReward1MustBuy.setText("必买特推奖励");
            tvReward1Normal.setText("普通商品奖励");

            // Plan 1 shows the achieve tip only when the switch is on and the target is met. It
            // fills the inoculation text from tutorLevelDesc but leaves its visibility and
            // background as they are.
            if (isPlan1) {//育成方案1
                tvItem1Title.setText("育成阶梯奖励");
                tvReward2Title.setText("育成阶梯奖励");
                if (salesSwitchOn) {
                    tvTipOfAchieve.setText(programData.salesDesc + "");
                    tvTipOfAchieve.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
                }else {
                    tvTipOfAchieve.setVisibility(View.GONE);
                }
                tvInoculationProgress.setText(programData.tutorLevelDesc + "");
            }else {//育成方案2
                tvItem1Title.setText("辅导底薪奖励");
                tvReward2Title.setText("辅导底薪奖励");
                tvReward2WillGet.setVisibility(flag == 1 ? View.INVISIBLE : View.VISIBLE);
                tvTipOfAchieve.setVisibility(View.GONE);
                tvInoculationProgress.setVisibility(flag == 1 && !TextUtils.isEmpty(programData.salesDesc) ? View.VISIBLE : View.GONE);
                tvInoculationProgress.setText(programData.salesDesc + "");
                tvInoculationProgress.setBackground(null);
            }
        }
    }

    // Detail pages are available for the current month or for months within the last six months
    private boolean isHistoryQueryAllowed() {
        // Parses both months with "yyyyMM" and moves the reference back six months; the frame
        // month must be strictly after that. For example, with reference "202406", "202401" is
        // allowed but "202312" equals the limit and is refused. A parse failure also refuses.
        if (currentMonth) return true;
        if (TextUtils.isEmpty(frameMonth)) return false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
            Date date = sdf.parse(frameMonth);
            Date now;
            if (TextUtils.isEmpty(currentYearMonth)) {
                now = new Date();
            }else {
                now = sdf.parse(currentYearMonth);
            }
            Calendar cl = Calendar.getInstance();
            cl.setTime(now);
            cl.add(Calendar.MONTH, -6);
            return cl.getTime().before(date);
        }catch (Exception e) {
            return false;
        }
    }

    /**
     * Tapping the sales tip opens the rule dialog. The plain and must-buy reward label and value
     * each share one handler, and the reward 2 block opens a plan-specific page.
     */
    private void bindClickListeners() {
        CommonTools.setClickListener(tvSale20wTips, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showRuleDialog();
            }
        });

        CommonTools.setClickListener(tvReward1Normal, normalRewardClick);
        CommonTools.setClickListener(tvReward1NormalData, normalRewardClick);
        CommonTools.setClickListener(tvReward1MustBuy, mustBuyRewardClick);
        CommonTools.setClickListener(tvReward1MustBuyData, mustBuyRewardClick);

        CommonTools.setClickListener(clReward2, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Every detail handler first needs salary data and an allowed month. A refused
                // month shows a toast, and a non-BaseActivityNew context silently does nothing.
                if (salaryInfoV2Data == null) return;
                if (!isHistoryQueryAllowed()) {
                    CommonToast.showShortToast("暂不支持历史明细数据查询");
                    return;
                }
                boolean isPlan1 = "1".equalsIgnoreCase(planType);
                if (isPlan1) {//育成方案1
                    if (getContext() != null && getContext() instanceof BaseActivityNew) {
                        // Plan 1 sends year and month unpadded, e.g. year 2024 and month 3 give
                        // "2024-3", or "" while year is 0.
                        ACT_NoTitleWebView.launch((BaseActivityNew) getContext(), CommonUrl.getBreedRewardsUrl(
                                salaryInfoV2Data.baseOrgType, year != 0 ? year+"-"+month : ""));
                    }
                }else {//育成方案2
                    if (getContext() != null && getContext() instanceof BaseActivityNew) {
                        // Plan 2 ignores year/month and passes frameMonth, or "" when it is empty.
                        ACT_WebView.startWithHomeIcon((BaseActivityNew) getContext(), CommonUrl.getTutorBasicSalaryUrl(
                                TextUtils.isEmpty(frameMonth) ? "" : frameMonth
                        ), false);
                    }
                }
            }
        });
    }

    /**
     * Declared as a field so the same instance serves both the label and the amount.
     */
    private Consumer normalRewardClick = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            if (salaryInfoV2Data == null) return;
            if (!isHistoryQueryAllowed()) {
                CommonToast.showShortToast("暂不支持历史明细数据查询");
                return;
            }
            if (getContext() != null && getContext() instanceof BaseActivityNew) {
                // URL built from the organisation type and "year-month", or "" when year is 0, in
                // the same way as the plan 1 page.
                ACT_NoTitleWebView.launch((BaseActivityNew) getContext(), CommonUrl.getCommonGoodsAwardUrl(
                        salaryInfoV2Data.baseOrgType, year == 0 ? "" : year+"-"+month));
            }
        }
    };

    /**
     * Same checks as normalRewardClick, but it opens the must-buy item page.
     */
    private Consumer mustBuyRewardClick = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            if (salaryInfoV2Data == null) return;
            if (!isHistoryQueryAllowed()) {
                CommonToast.showShortToast("暂不支持历史明细数据查询");
                return;
            }
            if (getContext() != null && getContext() instanceof BaseActivityNew) {
                ACT_NoTitleWebView.launch((BaseActivityNew) getContext(), CommonUrl.getMustBuyGoodsAwardUrl(
                        salaryInfoV2Data.baseOrgType, year == 0 ? "" : year+"-"+month));
            }
        }
    };

    /**
     * Needs salary data; closes any earlier dialog so only one is on screen.
     */
    private void showRuleDialog() {
        if (salaryInfoV2Data == null) return;
        dismissDialog();
        StringBuffer buffer = new StringBuffer();
        List<String> tips = new ArrayList<>();
        // Server-provided lines win. The two built-in lines are used only when wordList is null or
        // empty.
        if (salaryInfoV2Data.wordList != null && !salaryInfoV2Data.wordList.isEmpty()) {
            tips.addAll(salaryInfoV2Data.wordList);
        }else {
            tips.add("1、销售收入包含必买特推商品及普通商品销售收入。");
            tips.add("2、达标后，可享受被育成经理社群销售奖励。");
        }
        // Lines are joined with newlines and no trailing one, e.g. three tips give "a\nb\nc".
        for (int i = 0; i < tips.size(); i ++) {
            buffer.append(tips.get(i) + (i != tips.size() - 1 ? "\n" : ""));
        }

        dialog = new YJDialog(getContext());
        dialog.setStyle(YJDialog.Style.Style10);
        dialog.setConfirmText("我知道了");
        TextView confirmTV = (TextView) dialog.findViewById(R.id.tv_confirm);
        confirmTV.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FC5751));

        TextView textView = new TextView(getContext());
        // The body is capped at ten lines and placed 20dp below the dialog's top content.
        textView.setMaxLines(10);
        textView.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        textView.setText(buffer.toString());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20f);
        textView.setLayoutParams(layoutParams);
        dialog.setCustomView(textView);
        // Tapping does not close the dialog by itself; the confirm button closes it through
        // onConfirm, and the second callback does nothing.
        dialog.setDismissOnClick(false);

        dialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
            }

            @Override
            public void onCancel2() {

            }
        });
        dialog.show();
    }

    /**
     * Only stored; read when a reward detail is tapped, with 0 giving an empty month argument.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Together with setMonth, forms the "year-month" argument; leaving the year at 0 drops the
     * month from the URL even if a month is set.
     */
    public void setYear(int year) {
        this.year = year;
    }
}
