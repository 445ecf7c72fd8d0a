/*
 * Shows a manager's competition progress: personal sales, gift sales and, for roles 2 and 3, total
 * sales as percentage bars, plus reminder texts and a statistics cutoff date. setRole, setUserId
 * and setPersonInfo only store values without rebinding. They therefore need to be called before
 * setCompeteInfo, whose notifyDataSetChanged makes convert pick them up. The row exists only while
 * the competition data's isShow is 1. Tapping the reminder opens a reminder web page, but only
 * when the status is 1 and both person info and stored user info are present.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CompetionInfoBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.CompetitionProgressView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class ManagerCompetitionDataAdapter extends BaseLinearAdapter<String> {
    private CompetitionProgressView personalGifProgress;
    private CompetitionProgressView personalSalesProgress;
    private CompetitionProgressView totalSalesProgress;
    private FrameLayout totalSalesContainer;
    private LinearLayout alarmTextLayout;
    private TextView alarmText1;
    private TextView alarmText2;
    private TextView devoteValue;
    private TextView deadlineText;

    private CompetionInfoBo.CompeteInfoData competeInfo;
    /**
     * Role 1 hides the total-sales block and may show the first alarm text. Roles 2 and 3 show
     * total sales. Any other role shows the contribution line instead.
     */
    private int role;

    private String userId;
    private PersonBaseInfo.DataBean personInfo;

    public ManagerCompetitionDataAdapter(Activity activity, LayoutHelper layoutHelper, List<String> data) {
        super(activity, layoutHelper, data, R.layout.act_homepage_manager_competition_layout);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        bindViews(holder);
        fillViews();
        bindClickListener();
    }

    private void bindClickListener() {
        CommonTools.setClickListener(alarmTextLayout, o -> {
            if (null == competeInfo || competeInfo.status != 1 || null==personInfo) return;
            UserInfoBo infoBo = HJPreferences.getInstance().getUserInfo();
            if (null == infoBo) {
                return;
            }
            // orgType is sent unchanged here, unlike the home header's reward link, which adds one
            // to it.
            ACT_WebView.startWithHomeIcon(activity, CommonUrl.getCompetitionRemindUrl(infoBo.getOrgType()+"",userId+"",personInfo.getUserName()+""), false);
        });
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPersonInfo(PersonBaseInfo.DataBean data){
        this.personInfo = data;
    }

    private void bindViews(ViewHolder holder) {
        personalGifProgress = holder.getView(R.id.progress_personal_gif);
        personalSalesProgress = holder.getView(R.id.progress_personal_sales);
        totalSalesProgress = holder.getView(R.id.progress_total_sales);
        totalSalesContainer = holder.getView(R.id.fl_total_sales);
        alarmTextLayout = holder.getView(R.id.ll_alarm_text);
        alarmText1 = holder.getView(R.id.tv_alarm_text1);
        alarmText2 = holder.getView(R.id.tv_alarm_text2);
        devoteValue = holder.getView(R.id.tv_devote_value);
        deadlineText = holder.getView(R.id.tv_deadline);

        // Visibility is set again on every bind, so a changed role takes effect on the next
        // rebind.
        totalSalesContainer.setVisibility(1==role?View.GONE:View.VISIBLE);
    }

    private void fillViews() {
        if(null==competeInfo){
            return;
        }
        // Any exception while formatting or parsing the progress values is caught here. The alarm
        // and deadline texts below are still set.
        try {
            personalGifProgress.setValueText("" + NumUtils.formatMoneyWan(competeInfo.personSales), false);
            // The percent fields are fractions. A value of 0.4567 gives a label built from
            // formatTruncated(45.67) plus "%", while the bar receives 0.4567 itself, converted to
            // float through its string form.
            personalGifProgress.setProgress(NumUtils.formatTruncated(competeInfo.personSalesPercent * 100) + "%",
                    Float.parseFloat("" + competeInfo.personSalesPercent), 0);
            personalSalesProgress.setValueText("" + NumUtils.formatMoneyWan(competeInfo.giftsSales), false);
            personalSalesProgress.setProgress(NumUtils.formatTruncated(competeInfo.giftsSalesPercent * 100) + "%",
                    Float.parseFloat("" + competeInfo.giftsSalesPercent), 0);

            //角色2、3展示总竞聘销售额，其他角色展示贡献的竞聘销售额
            if(2==role||3==role){
                // Roles 2 and 3 hide the contribution line, because the total-sales bar takes its
                // place.
                devoteValue.setVisibility(View.GONE);
                totalSalesProgress.setValueText("" + NumUtils.formatMoneyWan(competeInfo.sumSales), false);
                totalSalesProgress.setProgress(NumUtils.formatTruncated(competeInfo.sumSalesPercent * 100) + "%",
                        Float.parseFloat("" + competeInfo.sumSalesPercent), 0);
            }else{
                devoteValue.setVisibility(View.VISIBLE);
                devoteValue.setText("TA贡献的竞聘销售额:" + NumUtils.formatMoneyWan(competeInfo.contributionSales) + "元");
            }
        }catch (Exception e){
        }

        // The first alarm is shown only for role 1, and only while status is anything other than
        // 1.
        alarmText1.setVisibility(1 == role && competeInfo.status != 1 ? View.VISIBLE : View.GONE);
        alarmText1.setText(Html.fromHtml("个人竞聘销售额达到<font color='#FF824C'>49%</font>可申请实习客户经理"));
        // Status 1 switches the second text to the reminder prompt and adds the orange arrow on
        // its right. This matches the only status for which the tap listener acts.
        alarmText2.setText(Html.fromHtml(competeInfo.status == 1 ? "<font color='#FF824C'>已达竞聘标准去提醒他</font>" : "个人及社群竞聘销售额达到<font color='#FF824C'>80%</font>可参与竞聘考试"));
        alarmText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, competeInfo.status == 1 ? R.mipmap.sale_main_small_orange_arrow :
                0, 0);
        deadlineText.setText("注：统计截至时间至"+ DateUtils.formatDashDateOrEmpty(competeInfo.modifyTime));
    }

    public void setCompeteInfo(CompetionInfoBo.CompeteInfoData data) {
        this.competeInfo = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // isShow must be exactly 1. Any other value, or missing data, hides the row.
        if(null==competeInfo||competeInfo.isShow!=1){
            return 0;
        }
        return 1;
    }
}
