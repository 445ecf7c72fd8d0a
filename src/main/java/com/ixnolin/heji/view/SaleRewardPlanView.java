/*
 * Renders one salary plan card, either the base plan or the star plan, from a PlanViewStyleBean,
 * and opens reward detail pages in a web view when either reward panel is tapped. The nested
 * factory turns a SalaryInfoBo.BaseProgram plus a plan type and position into that bean, choosing
 * texts, colors and backgrounds. setPlanViewStyleBean then copies the bean onto the bound views.
 * The bean, frameMonth, currentMonth and currentYearMonth are state that the click handlers read
 * later, so they should be set before a tap. The view fields are filled by ButterKnife in the
 * constructor, cleared on detach and bound again on attach.
 */
package com.ixnolin.heji.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 销售奖励方案view（方案一和方案二）
 */
public class SaleRewardPlanView extends FrameLayout {

    /**
     * Kept so the click handlers can cast it to BaseActivityNew to start the web view; taps do
     * nothing when the view was built with any other kind of context.
     */
    public final Context context;
    @BindView(R.id.tv_header_title)
    public TextView tvHeaderTitle;
    @BindView(R.id.tv_gave_auto)
    public TextView tvGaveAuto;
    @BindView(R.id.fl_plan_header)
    public FrameLayout flPlanHeader;
    @BindView(R.id.iv_un_complete_flag)
    public ImageView ivUnActive;
    @BindView(R.id.tv_complete_flag)
    public TextView tvCompleteFlag;
    @BindView(R.id.tv_item1_title)
    public TextView tvItem1Title;
    @BindView(R.id.tv_item1_will_get_tips)
    public TextView tvItem1WillGetTips;
    @BindView(R.id.tv_item1_will_get_profit)
    public TextView tvItem1WillGetProfit;
    @BindView(R.id.tv_item2_title)
    public TextView tvItem2Title;
    @BindView(R.id.tv_item2_community_sale_reward)
    public TextView tvItem2CommunitySaleReward;
    @BindView(R.id.fl_plan_reward1)
    public FrameLayout flPlanReward1;
    @BindView(R.id.tv_item3_title)
    public TextView tvItem3Title;
    @BindView(R.id.tv_item3_low_salary)
    public TextView tvItem3LowSalary;
    @BindView(R.id.fl_plan_reward2)
    public FrameLayout flPlanReward2;
    @BindView(R.id.tv_sale_value)
    public TextView tvSaleValue;
    @BindView(R.id.tv_sale_20w_tips)
    public TextView tvSale20wTips;
    @BindView(R.id.sale_progress_bar)
    public SaleProgressBar saleProgressBar;
    @BindView(R.id.ll_progress)
    public LinearLayout llProgress;
    @BindView(R.id.fl_plan_root)
    public LinearLayout flPlanRoot;
    /**
     * Handle returned by ButterKnife.bind. A null value means the view fields are currently
     * cleared, and onAttachedToWindow uses that to decide whether to bind again.
     */
    public Unbinder unbinder;
    /**
     * 方案参数配置
     */
    public PlanViewStyleBean planViewStyleBean;
    /**
     * 是否为当前月
     */
    public boolean currentMonth;
    /**
     * 真正的月份，格式如 202104
     */
    public String frameMonth;
    /**
     * 真实当前月
     */
    public String currentYearMonth;


    /**
     * Delegates with no attributes, so both constructors share the inflate, bind and click setup.
     */
    public SaleRewardPlanView(@NonNull Context context) {
        this(context, null);
    }

    public SaleRewardPlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the card layout into this FrameLayout. This must come before ButterKnife.bind,
        // because binding looks the views up among these children.
        inflate(getContext(), R.layout.fragment_sale_tutor_reward_plan_layout, this);
        unbinder = ButterKnife.bind(this);

        // Runs after binding because the listeners are attached to flPlanReward1 and
        // flPlanReward2, which stay null until bind fills them.
        bindRewardClicks();
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getCurrentYearMonth() {
        return currentYearMonth;
    }

    public void setCurrentYearMonth(String currentYearMonth) {
        this.currentYearMonth = currentYearMonth;
    }

    /**
     * 是否可查看历史
     */
    public final boolean isHistoryAvailable() {
        //只有最近6个月才能查询
        if (currentMonth) {
            //当前月
            return true;
        } else {
            // Without a known frame month, a non-current month can't be checked, so history is
            // refused.
            if (TextUtils.isEmpty(frameMonth)) {
                return false;
            }
            try {
                // Both month strings are read as yyyyMM, which gives midnight on the first day of
                // that month.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                Date dataFormatTime = dateFormat.parse(frameMonth);
                Date currentTime = new Date();
                // The reference month defaults to the device clock and is replaced by
                // currentYearMonth when that is set, so a caller-supplied month overrides the
                // device date.
                if (!TextUtils.isEmpty(currentYearMonth)) {
                    currentTime = dateFormat.parse(currentYearMonth);
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentTime);
                calendar.add(Calendar.MONTH, -6);
                // The comparison is strictly before. With a reference month of April, six months
                // back is the first of October, so a frame month of that October gives false,
                // while November through April give true.
                return calendar.getTime().before(dataFormatTime);
            } catch (Exception e) {
                // An unparsable month string lands here and counts as not viewable.
                return false;
            }
        }
    }

    /**
     * Registers the two panel taps once. Each handler reads planViewStyleBean and frameMonth at
     * tap time rather than capturing them, so later setters change where a tap leads.
     */
    public final void bindRewardClicks() {
        //点击进入方案收益明细
        CommonTools.setClickListener(
                flPlanReward1, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Taps before a bean has been set are ignored.
                        if (planViewStyleBean == null) {
                            return;
                        }
                        // Months outside the history window get a toast instead of a page.
                        if (!isHistoryAvailable()) {
                            CommonToast.showShortToast("暂不支持历史明细数据查询");
                            return;
                        }

                        if (context != null && context instanceof BaseActivityNew) {
                            int position = planViewStyleBean.position;
                            if (planViewStyleBean.planType == SaleRewardPalnViewStyleBeanFactory.PlanType.BASE_PROGRAM) {
                                // For the base plan, a nonzero baseOrgType overrides position. For
                                // example, position 1 with baseOrgType 3 takes the service URL
                                // branch below, while baseOrgType 0 keeps position 1.
                                if (planViewStyleBean.baseOrgType != 0) {
                                    //基础方案优先使用 baseOrgType
                                    position = planViewStyleBean.baseOrgType;
                                }
                            }

                            // Position 3 goes through CommonUrl.getServiceSalesRewardUrl, which also takes downFlag.
                            // Every other position uses CommonUrl.getCustomerSalesRewardUrl.
                            if (3 == position) {
                                // The first argument is "1" for the star plan and "2" for every
                                // other plan type, and an unset frameMonth is sent as an empty
                                // string.
                                ACT_WebView.startWithHomeIcon(
                                        (BaseActivityNew) context, CommonUrl.getServiceSalesRewardUrl(
                                                planViewStyleBean.planType != SaleRewardPalnViewStyleBeanFactory.PlanType.FIXED_START_PROGRAM ? "2" :
                                                        "1", planViewStyleBean.downFlag, !TextUtils.isEmpty(frameMonth) ?
                                                        frameMonth :
                                                        ""
                                        ), false
                                );
                            } else {
                                ACT_WebView.startWithHomeIcon(
                                        (BaseActivityNew) context, CommonUrl.getCustomerSalesRewardUrl(
                                                planViewStyleBean.planType != SaleRewardPalnViewStyleBeanFactory.PlanType.FIXED_START_PROGRAM ? "2" :
                                                        "1", !TextUtils.isEmpty(frameMonth) ?
                                                        frameMonth :
                                                        ""
                                        ), false
                                );
                            }
                        }
                    }
                }
        );

        //点击进入社群利润奖励明细
        CommonTools.setClickListener(
                flPlanReward2, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same guards as the first panel: with no bean nothing happens, and months
                        // outside isHistoryAvailable show a toast.
                        if (planViewStyleBean == null) {
                            return;
                        }
                        if (!isHistoryAvailable()) {
                            CommonToast.showShortToast("暂不支持历史明细数据查询");
                            return;
                        }
                        if (context != null && context instanceof BaseActivityNew) {
                            // Second panel: FIXED_START_PROGRAM uses CommonUrl.getTutorRewardUrl, any other plan
                            // CommonUrl.getTutorBasicSalaryUrl. Only the month is passed.
                            if (planViewStyleBean.planType == SaleRewardPalnViewStyleBeanFactory.PlanType.FIXED_START_PROGRAM) {
                                ACT_WebView.startWithHomeIcon(
                                        (BaseActivityNew) context, CommonUrl.getTutorRewardUrl(!TextUtils.isEmpty(frameMonth) ?
                                                frameMonth :
                                                ""
                                        ), false
                                );
                            } else {
                                ACT_WebView.startWithHomeIcon(
                                        (BaseActivityNew) context, CommonUrl.getTutorBasicSalaryUrl(!TextUtils.isEmpty(frameMonth) ?
                                                frameMonth :
                                                ""
                                        ), false
                                );
                            }
                        }
                    }
                }
        );

    }

    /**
     * Copies every display value from the bean onto the bound views. A null bean is stored but
     * leaves the views showing whatever they showed before.
     */
    public void setPlanViewStyleBean(PlanViewStyleBean planViewStyleBean) {
        this.planViewStyleBean = planViewStyleBean;
        if (null != planViewStyleBean) {
            tvHeaderTitle.setText(planViewStyleBean.planTitle + "");
            flPlanRoot.setBackgroundResource(planViewStyleBean.backgroundRes);
            flPlanHeader.setBackgroundResource(planViewStyleBean.headerBackgroundRes);
            tvGaveAuto.setVisibility(planViewStyleBean.gaveAutoVisible ? VISIBLE : GONE);
            tvItem1WillGetProfit.setText(planViewStyleBean.item1Profit + "");
            // The color fields hold color resource ids, resolved here through the view's context,
            // so each must name a real color resource or getColor throws.
            tvItem1WillGetProfit.setTextColor(ContextCompat.getColor(getContext(), planViewStyleBean.item1ProfitColor));
            tvItem1Title.setText(planViewStyleBean.item1Title);
            tvItem1WillGetTips.setText(planViewStyleBean.item1Tips);

            tvItem2Title.setText(planViewStyleBean.item2Title + "");
            tvItem2CommunitySaleReward.setText(planViewStyleBean.item2Reward + "");
            tvItem2CommunitySaleReward.setTextColor(ContextCompat.getColor(getContext(), planViewStyleBean.item2RewardColor));

            tvItem3Title.setText(planViewStyleBean.item3Title + "");
            tvItem3LowSalary.setText(planViewStyleBean.item3LowSalary + "");
            tvItem3LowSalary.setTextColor(ContextCompat.getColor(getContext(), planViewStyleBean.item3LowSalaryColor));
            saleProgressBar.setBaseProgram(planViewStyleBean.baseProgram);
            tvSaleValue.setText(planViewStyleBean.salesText + "");
            // The target sales text is wrapped in a bold tag and rendered through Html.fromHtml,
            // so only the amount shows bold.
            tvSale20wTips.setText(Html.fromHtml("业绩达<b>" + planViewStyleBean.targetSalesText + "</b>才可激活恒星计划"));
            // The progress row appears only while the star plan is below target, since the factory
            // sets inProgress to false for the base plan.
            llProgress.setVisibility(planViewStyleBean.inProgress ? View.VISIBLE : View.GONE);
            // Only star plan beans touch the completion flags. The not-activated image shows while
            // the plan is in progress, and the "已达" label with the target amount shows once the
            // target is reached. Other plan types leave both flags as they are.
            if (planViewStyleBean.planType == SaleRewardPalnViewStyleBeanFactory.PlanType.FIXED_START_PROGRAM) {
                ivUnActive.setVisibility(planViewStyleBean.inProgress ? View.VISIBLE : View.GONE);
                tvCompleteFlag.setVisibility(planViewStyleBean.inProgress ? View.GONE : View.VISIBLE);
                tvCompleteFlag.setText("已达" + planViewStyleBean.targetSalesText);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the bindings; on the first attach the
        // constructor's binding is still held, so it is not repeated.
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    /**
     * unbind nulls every bound field, so setPlanViewStyleBean cannot run on this instance while
     * detached; the next attach binds them again.
     */
    @Override
    public void onDetachedFromWindow() {
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the handle tells onAttachedToWindow to bind again. It also keeps a second
            // detach from calling unbind, which throws once the bindings are cleared.
            unbinder = null;
        }

        super.onDetachedFromWindow();
    }

    public PlanViewStyleBean getPlanViewStyleBean() {
        return planViewStyleBean;
    }

    public String getFrameMonth() {
        return frameMonth;
    }

    public void setFrameMonth(String frameMonth) {
        this.frameMonth = frameMonth;
    }

    /**
     * Builds PlanViewStyleBean instances. createStyleBean dereferences baseProgram at once, so
     * baseProgram must not be null.
     */
    public static class SaleRewardPalnViewStyleBeanFactory {
        public enum PlanType {
            //基础方案
            BASE_PROGRAM,
            //恒星计划
            FIXED_START_PROGRAM
        }

        /**
         * @param position 身份类型
         */
        public static PlanViewStyleBean createStyleBean(SalaryInfoBo.BaseProgram baseProgram, PlanType planType, int
                position) {
            PlanViewStyleBean planViewStyleBean = new PlanViewStyleBean();
            // An isSelect value of 1 marks the plan in use and picks the red border and header;
            // any other value gives the gray ones.
            planViewStyleBean.backgroundRes = baseProgram.isSelect == 1 ? R.drawable.bg_ffffff_border_1dp_fc5751_rounded_8dp :
                    R.drawable.bg_ffffff_border_1dp_cccccc_rounded_8dp;
            planViewStyleBean.headerBackgroundRes = baseProgram.isSelect == 1 ? R.drawable.bg_fc5751_top_round_8dp :
                    R.drawable.bg_cccccc_top_round_8dp;
            //选中时展示，非选中隐藏
            planViewStyleBean.gaveAutoVisible = baseProgram.isSelect == 1;
            planViewStyleBean.salesText = NumUtils.formatMoneyWan(baseProgram.sales);
            planViewStyleBean.baseProgram = baseProgram;
            planViewStyleBean.planType = planType;
            planViewStyleBean.position = position;
            // isDown and baseOrgType are copied for the first panel's click handler. That handler
            // uses baseOrgType to replace position and sends downFlag with the service reward URL.
            planViewStyleBean.downFlag = baseProgram.isDown;
            planViewStyleBean.baseOrgType = baseProgram.baseOrgType;
            if (planType == PlanType.FIXED_START_PROGRAM) {
                // The star plan is in progress while sales are strictly below target. For example,
                // sales of 150000 against a target of 200000 give true and the tip "激活可获得", while
                // sales equal to the target give false and "预计可获得".
                planViewStyleBean.inProgress = baseProgram.sales < baseProgram.targetSales;
                planViewStyleBean.planTitle = "方案二：";
                planViewStyleBean.item1Title = "恒星计划";
                planViewStyleBean.item1Tips = planViewStyleBean.inProgress ? "激活可获得" : "预计可获得";
                planViewStyleBean.item1ProfitColor = baseProgram.isSelect == 1 ? R.color.color_FC5751 : R.color.color_999999;
                planViewStyleBean.item1Profit = NumUtils.formatMoneyWan(baseProgram.salary);

                planViewStyleBean.item2Title = "我的社群利润奖励";
                planViewStyleBean.item2Reward = NumUtils.formatMoneyWan(baseProgram.salesSalary);
                // When the star plan is unselected, all its amounts turn gray 999999. When it is
                // selected, item1 uses red and the other amounts use 666666.
                planViewStyleBean.item2RewardColor = baseProgram.isSelect == 1 ? R.color.color_666666 : R.color.color_999999;

                planViewStyleBean.item3Title = "带教利润奖励";
                planViewStyleBean.item3LowSalary = NumUtils.formatMoneyWan(baseProgram.trainSalary);
                planViewStyleBean.item3LowSalaryColor = baseProgram.isSelect == 1 ? R.color.color_666666 : R.color.color_999999;

                // Only the star plan fills targetSalesText and progressList; for the base plan
                // they stay null.
                planViewStyleBean.targetSalesText = NumUtils.formatYuanOrWan(baseProgram.targetSales);
                planViewStyleBean.progressList = baseProgram.progressList;
            } else {
                // The base plan never shows the progress row, and its item2 and item3 colors
                // ignore isSelect; only item1 switches between red and 333333.
                planViewStyleBean.inProgress = false;
                planViewStyleBean.planTitle = "方案一：";
                planViewStyleBean.item1Title = "基础绩效";
                planViewStyleBean.item1Tips = "预计可获得";
                planViewStyleBean.item1ProfitColor = baseProgram.isSelect == 1 ? R.color.color_FC5751 : R.color.color_333333;
                planViewStyleBean.item1Profit = NumUtils.formatMoneyWan(baseProgram.salary);

                planViewStyleBean.item2Title = "我的社群利润奖励";
                planViewStyleBean.item2Reward = NumUtils.formatMoneyWan(baseProgram.salesSalary);
                planViewStyleBean.item2RewardColor = R.color.color_666666;

                planViewStyleBean.item3Title = "辅导底薪";
                planViewStyleBean.item3LowSalary = NumUtils.formatMoneyWan(baseProgram.trainSalary);
                planViewStyleBean.item3LowSalaryColor = R.color.color_666666;
            }
            return planViewStyleBean;
        }
    }

    /**
     * 方案计划样式配置
     */
    public static class PlanViewStyleBean {
        //身份类型
        public int position;
        //方案类型
        public SaleRewardPalnViewStyleBeanFactory.PlanType planType;
        //是否下降方案
        public int downFlag;
        /**
         * When nonzero, used in place of position by the first panel's click for the base plan.
         */
        public int baseOrgType;
        //整体根容器背景
        public int backgroundRes;
        //方案头部容器背景
        public int headerBackgroundRes;
        //方案标题：方案一：方案二：
        public String planTitle;
        //是否展示 tvGaveAuto
        public boolean gaveAutoVisible;
        //item1标题 基础绩效还是恒星计划
        public String item1Title;
        //item1提示
        public String item1Tips;
        //item1预计收益
        public String item1Profit;
        /**
         * Holds a color resource id, not a color value; setPlanViewStyleBean resolves it with
         * ContextCompat.getColor. The same holds for the other color fields.
         */
        public int item1ProfitColor;
        //item2Title 我的社群利润奖励
        public String item2Title;
        //我的社群利润奖励
        public String item2Reward;
        public int item2RewardColor;
        //item3Title 辅导底薪、带教利润奖励
        public String item3Title;
        /**
         * Formatted trainSalary shown in the third row.
         */
        public String item3LowSalary;
        public int item3LowSalaryColor;
        //是否进行中 只针对方案二使用
        public boolean inProgress;
        //当前业绩数据
        public String salesText;
        //目标金额
        public String targetSalesText;
        //方案二的进度条
        public List<Integer> progressList;
        /**
         * Source data handed to SaleProgressBar.setBaseProgram.
         */
        public SalaryInfoBo.BaseProgram baseProgram;
    }
}
