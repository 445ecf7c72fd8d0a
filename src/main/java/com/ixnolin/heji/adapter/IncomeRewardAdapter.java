/*
 * Fills a single reward-summary layout from a month income detail object and links each reward row
 * to its detail screen. Each bind runs convert, which looks up the row views into fields, then
 * copies detailData into them, then sets click handlers. The later two steps rely on the fields
 * the first one sets. convert ignores its string item and position. detailData is set separately
 * and is read again on every bind and on every tap, so handlers see the latest value.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.IncomeRewardView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.IncomeDouble11View;
import com.ixnolin.heji.view.widget.SaleRewardSalaryView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class IncomeRewardAdapter extends BaseLinearAdapter<String> {

    /**
     * Row views found by bindViews on each convert; they point at the most recently bound holder
     * and stay null until the first bind.
     */
    public SaleRewardSalaryView saleRewardSalaryView;
    public IncomeRewardView eagleIncomeView;
    public IncomeRewardView recommendIncomeView;
    public IncomeRewardView mustBuyIncomeView;
    public IncomeRewardView moreSellIncomeView;
    public IncomeRewardView yhtIncomeView;
    public IncomeDouble11View double11IncomeView;

    /**
     * Month detail shown by bindData and read by the click handlers; while it is null bindData
     * leaves every row untouched.
     */
    public MonthIncomeDetailListBo.MonthIncomeDetailData detailData;

    public IncomeRewardAdapter(Activity activity, LayoutHelper layoutHelper, List<String> data) {
        super(activity, layoutHelper, data, R.layout.act_income_reward_layout);
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        // Views must be found first, since bindData and bindClickListeners dereference these
        // fields.
        bindViews(holder);
        bindData();
        bindClickListeners();
    }

    /**
     * Does nothing when detailData is null; otherwise it needs bindViews to have run, or the first
     * view call throws NullPointerException.
     */
    public final void bindData() {
        if (detailData != null) {
            saleRewardSalaryView.bindSalaryData(detailData.hasTrain, detailData.programType, detailData.saleIncome
                    , detailData.communitySaleIncome, detailData.trainIncome);
            // A hasTrain of 0 picks the sale-only title; any other value picks the title that also
            // names the training reward.
            saleRewardSalaryView.setFatherTitle(detailData.hasTrain == 0 ? "销售奖励(元)" : "销售及带教奖励(元)");

            // A flag of 0 hides the row; any other value shows and fills it, e.g.
            // isShowEagleIncome 1 with custom null shows eagleIncome with "" as the second
            // argument.
            if (detailData.isShowEagleIncome == 0) {
                eagleIncomeView.setVisibility(View.GONE);
            } else {
                eagleIncomeView.setVisibility(View.VISIBLE);
                eagleIncomeView.updateReward(detailData.eagleIncome, TextUtils.isEmpty(detailData.custom) ? "" : detailData.custom);
            }
            // The recommend row is always filled and never hidden here.
            recommendIncomeView.updateReward(detailData.recommendIncome, "");
            if (detailData.isShowYht == 0) {
                yhtIncomeView.setVisibility(View.GONE);
            } else {
                yhtIncomeView.setVisibility(View.VISIBLE);
                yhtIncomeView.updateReward(detailData.yhtIncome, "");
            }
            // When the sub-object is null the row is neither hidden nor updated, so it keeps
            // whatever it showed before.
            if (detailData.mustBuyIncomeVo != null) {
                mustBuyIncomeView.updateReward(detailData.mustBuyIncomeVo.mustBuyIncome, "");
            }
            if (detailData.awardTaskIncomeVo != null) {
                moreSellIncomeView.updateReward(detailData.awardTaskIncomeVo.rewardIncome, "");
            }
            // Unlike the flagged rows, this one is shown or hidden by whether awardTask11Vo
            // exists.
            if (detailData.awardTask11Vo == null) {
                double11IncomeView.setVisibility(View.GONE);
            } else {
                double11IncomeView.setVisibility(View.VISIBLE);
                double11IncomeView.bindAwardTask11(activity, detailData.awardTask11Vo);
            }
        }
    }


    public final void bindViews(ViewHolder holder) {
        saleRewardSalaryView = (SaleRewardSalaryView) holder.getView(R.id.income_reward_1);
        eagleIncomeView = (IncomeRewardView) holder.getView(R.id.income_reward_2);
        recommendIncomeView = (IncomeRewardView) holder.getView(R.id.income_reward_3);
        mustBuyIncomeView = (IncomeRewardView) holder.getView(R.id.income_reward_4);
        moreSellIncomeView = (IncomeRewardView) holder.getView(R.id.income_reward_5);
        yhtIncomeView = (IncomeRewardView) holder.getView(R.id.income_reward_6);
        double11IncomeView = (IncomeDouble11View) holder.getView(R.id.income_reward_7);
    }

    public final void bindClickListeners() {
        // Each handler logs its tracking event first, so the tap is recorded even when the early
        // return below skips navigation.
        CommonTools.setClickListener(saleRewardSalaryView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("operation_name", "btn_销售及带教奖励");
                }});
                if (detailData == null) {
                    return;
                }
                // Route extras are copied from detailData at tap time, so they reflect the latest
                // setDetailData rather than the data of the last bind.
                ARouter.getInstance().build("/sale/SaleAndTutorReward")
                        .withInt("isHasTrain", detailData.hasTrain)
                        .withInt("isDown", detailData.isDown)
                        .withInt("baseOrgType", detailData.baseOrgType)
                        .navigation();
            }
        });

        CommonTools.setClickListener(mustBuyIncomeView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("operation_name", "btn_必买好货入口");
                }});
                // Both checks are needed because the route reads its extras from mustBuyIncomeVo.
                if (detailData == null || detailData.mustBuyIncomeVo == null) {
                    return;
                }
                ARouter.getInstance().build("/sale/MustBuyGoodsSalary")
                        .withInt("isDown", detailData.mustBuyIncomeVo.isDown)
                        .withInt("baseOrgType", detailData.mustBuyIncomeVo.orgType).navigation();
            }
        });

        CommonTools.setClickListener(eagleIncomeView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("operation_name", "btn_培训费入口(雏鹰)");
                }});


                // User info is read from preferences at tap time; when it is absent the tap only
                // records the tracking event.
                UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                if (userInfo != null) {
                    // The org type is appended to an empty string so it is passed as text.
                    ACT_WebView.startWithHomeIcon(activity,
                            CommonUrl.getEaglesPlanUrl(userInfo.getTeacherOrgId(), userInfo.getPartnerOrgId(), userInfo.getOrgType() + ""), false);
                }
            }
        });

        CommonTools.setClickListener(recommendIncomeView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("operation_name", "btn_特推奖励入口");
                }});
                // This route carries no extras and does not depend on detailData.
                ARouter.getInstance().build("/sale/ItemReceipt").navigation();
            }
        });

        CommonTools.setClickListener(moreSellIncomeView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    // This event uses point and page keys instead of operation_name.
                    put("point_name", "预计收入奖励页_多卖多奖奖励点击");
                    put("point_id", "21612");
                    put("page_id", "40034");
                }});

                UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                if (userInfo != null) {
                    // Unlike the eagle handler, this one passes getOrgType() + 1 rather than the
                    // org type as text.
                    ACT_NoTitleWebView.launch(activity, CommonUrl
                            .getMsmaAwardDetailUrl(userInfo.getOrgType() + 1, false, false));
                }
            }
        });

        CommonTools.setClickListener(yhtIncomeView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The yht row logs no tracking event and opens its page without checking
                // detailData or user info.
                ACT_NoTitleWebView.launch(activity, CommonUrl.getYhtAwardUrl());
            }
        });

    }

    /**
     * Stores the data only; nothing is redrawn until the adapter binds again, though handlers
     * already installed read the new value on their next tap.
     */
    public void setDetailData(MonthIncomeDetailListBo.MonthIncomeDetailData detailData) {
        this.detailData = detailData;
    }


}
