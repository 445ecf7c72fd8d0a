/*
 * Renders a card with two reward rows, base and extra, each showing an amount, a description and
 * an action label. convert binds the views and then fills both rows from the scratchData stored by
 * setScratchData, which also triggers the rebind. Tapping the card or either action label records
 * its own tracking event, but all three open the same scratch index web page with type 8.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.AllotOfficialInfo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TeamMainScratchAdapter extends BaseLinearAdapter<String> {

    public TextView baseRewardView;
    public TextView baseStatusView;
    public TextView baseDescView;
    public TextView extraRewardView;
    public TextView extraStatusView;
    public TextView extraDescView;
    /**
     * Stays null until setScratchData is called; while it is null, updateView changes no view.
     */
    public AllotOfficialInfo.DataBean scratchData;

    public View rootView;

    public TeamMainScratchAdapter(Activity mContext, LayoutHelper layoutHelper, List<String> list, String teamId) {
        super(mContext, layoutHelper, list, R.layout.act_team_main_scratch_layout);
    }


    @Override
    public void convert(ViewHolder holder, String s, int position) {
        bindViews(holder);
        updateView();
    }

    public final void updateView() {
        if (scratchData != null) {
            baseRewardView.setText(scratchData.getBaseReward());
            // A null or empty description becomes an empty string. Otherwise each "<br/>" is
            // replaced with a line break, so "a<br/>b" shows on two lines.
            baseDescView.setText(TextUtils.isEmpty(scratchData.getBaseDesc()) ? "" : scratchData.getBaseDesc().replace("<br/>", "\n"));
            // Status 1 and any unlisted value show "去查看", status 2 shows "去领取", and statuses 3 and
            // 4 hide the label. A visible branch sets VISIBLE explicitly, because a recycled row
            // may still carry GONE from an earlier bind.
            if(scratchData.getBaseStatus() == 1){
                baseStatusView.setText("去查看");
                baseStatusView.setVisibility(View.VISIBLE);
            }else if(scratchData.getBaseStatus() == 2){
                baseStatusView.setText("去领取");
                baseStatusView.setVisibility(View.VISIBLE);
            }else if(scratchData.getBaseStatus() == 3){
                baseStatusView.setVisibility(View.GONE);
            }else if (scratchData.getBaseStatus() == 4) {
                baseStatusView.setVisibility(View.GONE);
            }else {
                baseStatusView.setText("去查看");
                baseStatusView.setVisibility(View.VISIBLE);
            }
            // The extra row follows the same status mapping as the base row, using its own fields.
            extraRewardView.setText(scratchData.getExtraReward());
            extraDescView.setText(TextUtils.isEmpty(scratchData.getExtraDesc()) ? "" : scratchData.getExtraDesc().replace("<br/>", "\n"));
            if(scratchData.getExtraStatus() == 1){
                extraStatusView.setText("去查看");
                extraStatusView.setVisibility(View.VISIBLE);
            }else if(scratchData.getExtraStatus() == 2){
                extraStatusView.setText("去领取");
                extraStatusView.setVisibility(View.VISIBLE);
            }else if(scratchData.getExtraStatus() == 3){
                extraStatusView.setVisibility(View.GONE);
            }else if (scratchData.getExtraStatus() == 4) {
                extraStatusView.setVisibility(View.GONE);
            }else {
                extraStatusView.setText("去查看");
                extraStatusView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindViews(ViewHolder holder) {
        baseRewardView = holder.getView(R.id.tv_base_reward_num);
        baseStatusView = holder.getView(R.id.tv_base_status);
        baseDescView = holder.getView(R.id.tv_base_desc);
        extraRewardView = holder.getView(R.id.tv_extra_reward_num);
        extraStatusView = holder.getView(R.id.tv_extra_status);
        extraDescView = holder.getView(R.id.tv_extra_desc);

        rootView = holder.getView(R.id.root_view);
        // Listeners are attached again on every bind. Each one records a distinct tracking name
        // but opens the same page.
        CommonTools.setClickListener(rootView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_瓜瓜乐入口");
                ACT_WebView.startWithRightType(activity, CommonUrl.getScratchIndexUrl(), 8);
            }
        });
        CommonTools.setClickListener(baseStatusView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_瓜瓜乐基础奖励领取");
                ACT_WebView.startWithRightType(activity, CommonUrl.getScratchIndexUrl(), 8);
            }
        });
        CommonTools.setClickListener(extraStatusView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_瓜瓜乐赋新奖励领取");
                ACT_WebView.startWithRightType(activity, CommonUrl.getScratchIndexUrl(), 8);
            }
        });
    }

    public void setScratchData(AllotOfficialInfo.DataBean scratchData) {
        this.scratchData = scratchData;
        notifyDataSetChanged();
    }
}
