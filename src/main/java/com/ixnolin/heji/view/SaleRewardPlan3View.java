/*
 * Displays one sale reward program card and opens detail pages when its reward rows are tapped.
 * The constructor inflates the card layout into this FrameLayout, binds the annotated view fields
 * through ButterKnife and attaches the two click handlers. setProgramData stores the program and
 * redraws the card at once through updateProgramViews. The month fields, set through the
 * RewardPlanViewInterface setters, and salaryInfoV2Data are read only on a tap, where
 * isHistoryQueryable decides whether a page may open. Detaching clears the bound view fields, and
 * the next attach binds them again.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;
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

/**
 * 方案三
 */
public class SaleRewardPlan3View extends FrameLayout implements RewardPlanViewInterface{
    /**
     * Used to launch detail pages; taps do nothing unless this is a BaseActivityNew.
     */
    public final Context                      hostContext;
    @BindView(R.id.fl_plan_header)
    public FrameLayout                        flPlanHeader;
    @BindView(R.id.tv_plan_status)
    public TextView                           tvPlanStatus;
    @BindView(R.id.cl_sale_income)
    public ConstraintLayout                   clSaleIncome;
    @BindView(R.id.tv_item1_title)
    public TextView                           tvItem1Title;
    @BindView(R.id.tv_item1_will_get_tips)
    public TextView                           tvItem1WillGetTips;
    @BindView(R.id.tv_item1_will_get_profit)
    public TextView                           tvItem1WillGetProfit;
    @BindView(R.id.ll_reward1_title)
    public LinearLayout                       llReward1Title;
    @BindView(R.id.tv_reward1_normal)
    public TextView                           tvReward1Normal;
    @BindView(R.id.tv_reward1_normal_data)
    public TextView                           tvReward1NormalData;
    @BindView(R.id.tv_reward1_must_buy)
    public TextView                           tvReward1MustBuy;
    @BindView(R.id.tv_reward1_must_buy_data)
    public TextView                           tvReward1MustBuyData;
    @BindView(R.id.tv_sale_value)
    public TextView                           tvSaleValue;
    @BindView(R.id.tv_sale_20w_tips)
    public TextView                           tvSale20wTips;
    @BindView(R.id.tv_gave_auto)
    public TextView                           tvGaveAuto;
    @BindView(R.id.sale_progress_bar)
    public SaleProgressBarWith3Point          saleProgressBar;
    @BindView(R.id.ll_progress)
    public LinearLayout                       llProgress;
    @BindView(R.id.fl_plan_root)
    public ConstraintLayout                   flPlanRoot;
    /**
     * Non-null while the view fields are bound; the attach and detach hooks use it so binding and
     * unbinding each happen at most once.
     */
    public Unbinder binder;
    /**
     * Month whose details are requested, parsed as yyyyMM; when empty, no history query is allowed
     * unless currentMonth is true.
     */
    public String frameMonth;
    /**
     * When true, isHistoryQueryable allows the query without reading any month string.
     */
    public boolean currentMonth;
    /**
     * Reference month in yyyyMM for the six-month window; when empty, the current date is used.
     */
    public String currentYearMonth;
    public SalaryInfoV2Bo.ProgramData programData;
    /**
     * Read only by normalClick, whose orgType picks the detail URL; setting it does not redraw.
     */
    public SalaryInfoV2Bo.SalaryInfoV2Data     salaryInfoV2Data;

    public SaleRewardPlan3View(@NonNull Context context) {
        this(context, null);
    }
    public SaleRewardPlan3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        // The styled attributes are read from the plan 1/2 styleable, and the TypedArray is
        // recycled right after, as a TypedArray must be.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SaleRewardPlan1Or2View);
        a.getString(R.styleable.SaleRewardPlan1Or2View_planType);
        a.recycle();
        // Inflating with this view as root adds the layout's children under it. This has to come
        // before binding, because ButterKnife finds the fields by id in that tree.
        inflate(getContext(), R.layout.fragment_sale_tutor_reward_plan3_layout, this);
        binder = ButterKnife.bind(this);
        // Runs after binding because it reads the bound row views.
        bindHistoryClicks();
    }

    public void setYear(int year) {}

    public void setMonth(int month) {}

    /**
     * Needs the view fields bound, so it should not run between a detach and the next attach. A
     * null programData returns at once and leaves the earlier values on screen.
     */
    public final void updateProgramViews(){
        if (programData == null) {

            return;
        }
        // An isSelect of 1 marks the selected program: the auto-given label shows, and the root
        // and header get the red-bordered backgrounds. Any other value gets the grey ones.
        tvGaveAuto.setVisibility(programData.isSelect == 1 ? VISIBLE : GONE);

        // The program is activated once sales reach the target, and equal values already count.
        // For example, sales 150000 with targetSales 200000 is not activated: the status shows the
        // inactive text on grey, the profit turns grey, the tips show and the progress row stays
        // visible.
        boolean activate = (programData.sales >= programData.targetSales);
        tvPlanStatus.setBackgroundResource(activate ? R.drawable.bg_ff824c_round_3dp : R.drawable.bg_aaaaaa_round_3dp);
        tvPlanStatus.setText(activate ? "已达" + NumUtils.formatYuanOrWan(programData.targetSales) : "未激活");
        flPlanRoot.setBackgroundResource(programData.isSelect == 1 ?
                R.drawable.bg_ffffff_border_1dp_fc5751_rounded_8dp :
                R.drawable.bg_ffffff_border_1dp_cccccc_rounded_8dp);

        flPlanHeader.setBackgroundResource(programData.isSelect == 1 ?
                R.drawable.bg_fc5751_top_round_8dp :
                R.drawable.bg_cccccc_top_round_8dp);
        tvItem1WillGetProfit.setText(NumUtils.formatMoneyWan(programData.salary) + "元");
        tvItem1WillGetProfit.setTextColor(ContextCompat.getColor(getContext(),
                activate ? R.color.color_FC5751 : R.color.color_CCCCCC));
        // INVISIBLE rather than GONE keeps the tips' space, so the card does not shift when
        // activation changes; llProgress below is removed from the layout entirely.
        tvItem1WillGetTips.setVisibility(activate ? INVISIBLE : VISIBLE);


        tvReward1NormalData.setText(NumUtils.formatMoneyWan(programData.salesSalary) + "元");
        tvReward1MustBuyData.setText(NumUtils.formatMoneyWan(programData.trainSalary) + "元");


        llProgress.setVisibility(activate ? GONE : VISIBLE);

        tvSaleValue.setText(NumUtils.formatMoneyWan(programData.sales));

        tvSale20wTips.setText(programData.salesDesc + "");
        // The progress bar takes a SalaryInfoBo.BaseProgram, so each refresh places the sales
        // figure and progress list into a new one.
        SalaryInfoBo.BaseProgram baseProgram = new SalaryInfoBo.BaseProgram();
        baseProgram.sales = programData.sales;
        baseProgram.progressList = programData.progressList;
        saleProgressBar.setBaseProgram(baseProgram);
    }


    public final void bindHistoryClicks() {
        // A label and its amount share one handler, so tapping either opens the same page; the
        // same holds for the must-buy pair.
        CommonTools.setClickListener(tvReward1Normal, normalClick);
        CommonTools.setClickListener(tvReward1NormalData, normalClick);

        CommonTools.setClickListener(tvReward1MustBuy, mustBuyClick);
        CommonTools.setClickListener(tvReward1MustBuyData, mustBuyClick);
    }

    // Details are only queryable for the current month or for months within the six months before the selected one
    public final boolean isHistoryQueryable() {
        if (currentMonth) {

            return true;
        }
        if (TextUtils.isEmpty(frameMonth)) {

            return false;
        }

        // Any parse failure, such as a string not in yyyyMM form, lands in the catch and denies
        // the query.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
            Date requestDate = sdf.parse(frameMonth);
            Date selectDate;
            // Without a reference month, the current moment, time of day included, is the
            // reference.
            if (TextUtils.isEmpty(currentYearMonth)) {
                selectDate = new Date();
            } else {
                selectDate = sdf.parse(currentYearMonth);
            }
            Calendar cl = Calendar.getInstance();
            cl.setTime(selectDate);
            // The border is the reference moved back six months, and only strictly later months
            // pass. With reference month M, a frameMonth five months before M passes. A frameMonth
            // exactly six months before parses to the same instant as the border and is rejected.
            cl.add(Calendar.MONTH, -6);
            Date borderDate = cl.getTime();

            return borderDate.before(requestDate);
        } catch (Exception e) {

            return false;
        }
    }

    public Consumer normalClick = new Consumer() {
        @Override public void accept(Object o) throws Exception {
            // Both objects are needed, orgType from salaryInfoV2Data and isDown from programData;
            // until both are set, a tap does nothing.
            if (salaryInfoV2Data == null || programData == null) {
                return;
            }
            if (!isHistoryQueryable()) {
                CommonToast.showToast("暂不支持历史明细数据查询");
                return;
            }
            // Pages open only when the view was built with a BaseActivityNew context; otherwise
            // the tap is ignored without a message.
            if (hostContext != null && hostContext instanceof BaseActivityNew) {
                // An orgType of 3 selects the service URL, which also receives programData.isDown;
                // every other orgType uses the customer URL. An empty frameMonth is passed as an
                // empty string.
                if (3 == salaryInfoV2Data.orgType) {
                    ACT_WebView.startWithHomeIcon((BaseActivityNew) hostContext,
                            CommonUrl.getServiceSalesRewardUrl(
                                    "1",
                                    programData.isDown,
                                    TextUtils.isEmpty(frameMonth) ? "" : frameMonth),
                            false);
                } else {
                    ACT_WebView.startWithHomeIcon((BaseActivityNew) hostContext,
                            CommonUrl.getCustomerSalesRewardUrl(
                                    "1",
                                    TextUtils.isEmpty(frameMonth) ? "" : frameMonth),
                            false);
                }
            }
        }
    };
    /**
     * Unlike normalClick, this handler needs neither data object, only the month fields and the
     * host context.
     */
    public Consumer mustBuyClick = new Consumer() {
        @Override public void accept(Object o) throws Exception {
            if (!isHistoryQueryable()) {
                CommonToast.showToast("暂不支持历史明细数据查询");
                return;
            }
            if (hostContext != null && hostContext instanceof BaseActivityNew) {
                ACT_WebView.startWithHomeIcon((BaseActivityNew) hostContext,
                        CommonUrl.getTutorRewardUrl(
                                TextUtils.isEmpty(frameMonth) ? "" : frameMonth),
                        false);
            }
        }
    };


    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already binds, so this rebinds only after a detach has cleared binder.
        if (binder == null) binder = ButterKnife.bind(this);
    }

    /**
     * Unbind before the superclass detach. After this all bound view fields are null until the
     * next attach binds them again.
     */
    @Override public void onDetachedFromWindow() {
        if (binder != null) {
            binder.unbind();
            // Clearing binder lets the next attach rebind. It also keeps a repeated detach from
            // calling unbind again, which would throw because the bindings are already cleared.
            binder = null;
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

    public String getCurrentYearMonth() {
        return currentYearMonth;
    }

    public String getFrameMonth() {
        return frameMonth;
    }

    public SalaryInfoV2Bo.ProgramData getProgramData() {
        return programData;
    }

    /**
     * Redraws the card at once, so call it only while the view fields are bound.
     */
    public void setProgramData(SalaryInfoV2Bo.ProgramData programData){
        this.programData = programData;
        updateProgramViews();
    }

    public SalaryInfoV2Bo.SalaryInfoV2Data getSalaryInfoV2Data() {
        return salaryInfoV2Data;
    }

    /**
     * Only stores the value; it is read on the next tap of the normal reward row.
     */
    public void setSalaryInfoV2Data(SalaryInfoV2Bo.SalaryInfoV2Data salaryInfoV2Data) {
        this.salaryInfoV2Data = salaryInfoV2Data;
    }
}
