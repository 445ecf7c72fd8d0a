/*
 * Renders one presale schedule block with three stages (pre-sale, deposit payment and balance
 * payment) through a vlayout SingleLayoutHelper. Its content comes from the UserTextBo passed to
 * setUserText, not from the list item, so nothing is drawn until that is set and the adapter is
 * refreshed. The block starts collapsed. Tapping the expand icon shows the three time rows and,
 * when scheduleIndex carries a business state, sends a tracking click. The item status from the
 * war room data decides which stage label is bold, highlighted or muted.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class DepositAdapter extends BaseLinearAdapter<String> {

    private UserTextBo userText;

    /**
     * Used only to fill the tracking event fields, and read at click time, so a later
     * setScheduleIndex changes what is reported.
     */
    private ScheduleIndexBo scheduleIndex;

    /**
     * The time rows collapse only on the first bind; later binds leave whatever visibility the
     * views already have, so an expanded block stays expanded across rebinds until
     * setFirstBind(true) is called.
     */
    private boolean firstBind = true;

    public DepositAdapter(Activity context, List<String> datas) {
        // Every list entry binds the same content because convert ignores the string value.
        super(context, new SingleLayoutHelper(), datas, R.layout.adapter_deposit_layout);
    }

    @Override
    protected void convert(ViewHolder holder, String deposit, int position) {
        bindDeposit(holder);
    }

    private void bindDeposit(ViewHolder holder){
        // Without user text the views keep their layout defaults and no click listener is
        // attached.
        if (userText == null){
            return;
        }

        final LinearLayout preTimeLayout = (LinearLayout) holder.getView(R.id.ll_pre_time);
        final  LinearLayout payTimeLayout = (LinearLayout) holder.getView(R.id.ll_pay_time);
        final LinearLayout paymentTimeLayout = (LinearLayout) holder.getView(R.id.ll_payment_time);
        final ImageView expendIcon = (ImageView) holder.getView(R.id.iv_expend);

        final TextView preView = (TextView) holder.getView(R.id.tv_pre);
        final TextView payView = (TextView) holder.getView(R.id.tv_pay);
        final TextView paymentView = (TextView) holder.getView(R.id.tv_payment);

        //各节点开始时间
        final TextView preTimeUpView = (TextView) holder.getView(R.id.tv_pre_time_up);
        final TextView payTimeUpView = (TextView) holder.getView(R.id.tv_pay_time_up);
        final TextView paymentTimeUpView = (TextView) holder.getView(R.id.tv_payment_time_up);

        //各节点结束时间
        final TextView preTimeDownView = (TextView) holder.getView(R.id.tv_pre_time_down);
        final TextView payTimeDownView = (TextView) holder.getView(R.id.tv_pay_time_down);
        final TextView paymentTimeDownView = (TextView) holder.getView(R.id.tv_payment_time_down);

        if (firstBind) {
            firstBind = false;
            expendIcon.setVisibility(View.VISIBLE);
            preTimeLayout.setVisibility(View.GONE);
            payTimeLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.GONE);
        }

        // The listener is attached again on every bind and throttled through CommonTools with the
        // argument 1.
        CommonTools.setThrottledClickListener(expendIcon, 1,new Consumer() {
            @Override
            public void accept(Object o) {
                expendIcon.setVisibility(View.GONE);
                preTimeLayout.setVisibility(View.VISIBLE);
                payTimeLayout.setVisibility(View.VISIBLE);
                paymentTimeLayout.setVisibility(View.VISIBLE);

                // Tracking is skipped when there is no schedule index or its business state is
                // empty; the numeric ids are sent as strings.
                if (scheduleIndex != null && !StringUtils.isEmpty(scheduleIndex.getBusinessState())){
                    YJReportTrack.trackClick(new HashMap<String, String>() {
                        {
                            put("page_id", "80125");
                            put("point_id", "22515");
                            put("content_name", scheduleIndex.getRoomName());
                            put("item_id", scheduleIndex.getItemId() + "");
                            put("activity_id", scheduleIndex.getRoomId() + "");
                            put("point_name", "展开预售节点信息");
                            put("business_state", scheduleIndex.getBusinessState());
                        }
                    });
                }
            }
        });


        // The pre-sale stage ends when deposit payment starts, so the same timestamp fills both
        // the pre-sale end and the deposit start.
        WarRoomBo warRoomBo = userText.getWarRoomBo();
        if ( warRoomBo != null && warRoomBo.getData() != null) {

            WarRoomBo.RoomBo data  = warRoomBo.getData();
            preTimeUpView.setText(DateUtils.formatDotDateTime(data.getActivityReleaseTime()));
            preTimeDownView.setText(DateUtils.formatDotDateTime(data.getDepositPayStartTime()));

            payTimeUpView.setText(DateUtils.formatDotDateTime(data.getDepositPayStartTime()));
            payTimeDownView.setText(DateUtils.formatDotDateTime(data.getDepositPayEndTime()));

            paymentTimeUpView.setText(DateUtils.formatDotDateTime(data.getTailMoneyPayStartTime()));
            paymentTimeDownView.setText(DateUtils.formatDotDateTime(data.getTailMoneyPayEndTime()));

            // 按商品状态设置各节点样式
            switch (warRoomBo.getData().getItemStatus()) {

                case 2:
                case 3:
                    applyBold(preView);
                    applyHighlight(payView);
                    applyHighlight(paymentView);
                    break;

                case 4:
                case 5:
                case 6:
                case 11:
                    applyMuted(preView);
                    applyMuted(payView);
                    applyMuted(paymentView);
                    break;

                case 8:
                    applyMuted(preView);
                    applyBold(payView);
                    applyHighlight(paymentView);
                    break;

                case 9:
                    applyMuted(preView);
                    applyMuted(payView);
                    applyHighlight(paymentView);
                    break;

                case 10:
                    applyMuted(preView);
                    applyMuted(payView);
                    applyBold(paymentView);
                    break;

            }
        }

    }

    //未激活
    private void applyHighlight(TextView textView){
        textView.setTextColor(context.getResources().getColor(R.color.color_FFBE74));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    //不激活
    private void applyMuted(TextView textView){
        textView.setTextColor(context.getResources().getColor(R.color.text_9A9A9A));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    //激活
    private void applyBold(TextView textView){
        textView.setTextColor(context.getResources().getColor(R.color.color_FF8900));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Only stores the value; the caller must refresh the adapter for the block to redraw.
     */
    public void setUserText(UserTextBo userText) {
        this.userText = userText;
    }

    public void setFirstBind(boolean firstBind) {
        this.firstBind = firstBind;
    }

    public void setScheduleIndex(ScheduleIndexBo scheduleIndex) {
        this.scheduleIndex = scheduleIndex;
    }
}
