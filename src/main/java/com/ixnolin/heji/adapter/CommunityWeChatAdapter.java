/*
 * Shows one block of WeChat group statistics inside a vlayout page, or nothing when there is no
 * usable group data. Callers pass data in through setGroupData. On each bind, convert looks up the
 * views into fields, fills the three stat views with styled number-plus-unit text, and attaches
 * click handlers that open a web page for each statistic. The three steps share the view fields,
 * so their order matters.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.view.CommunityWeChatItemView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 主要用于社区
 */
public class CommunityWeChatAdapter extends BaseLinearAdapter {
    /**
     * Set by bindViews on every bind and null before the first convert, so bindItemData and
     * setClickListeners must not run earlier.
     */
    public TextView titleView;
    public CommunityWeChatItemView userCountView;
    public CommunityWeChatItemView incomeRateView;
    public CommunityWeChatItemView quitCountView;
    /**
     * Latest data from setGroupData; it decides both whether the block shows and what the stat
     * views display.
     */
    public WechatGroupDataBo.WechatGroupData groupData;
    public CommunityWeChatAdapter(Activity activity, List data) {
        super(activity, new SingleLayoutHelper(), data, R.layout.fragment_community_wechat_layout);
    }

   @Override
    public void convert(ViewHolder holder, Object data, int position) {
        // bindViews must come first because the next two steps read the fields it sets. The data
        // and position arguments are unused, since everything comes from groupData.
        bindViews(holder);
        bindItemData();
        setClickListeners();
    }

    @Override public int getItemCount() {
        // The block is one row or none: roomTotal 3 gives 1, while null data or roomTotal 0 gives
        // 0.
        return groupData != null && groupData.roomTotal > 0 ? 1 : 0;
    }


    /**
     * Builds text such as "120人": the number at 18sp, then the unit at 11sp, both in the same
     * color resource.
     */
    public final CharSequence buildPeopleCountText(String countText) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendText(countText)
            .setFontSizeSp(18)
            .setColorRes(R.color.color_333333)
            .appendText("人").setFontSizeSp(11).setColorRes(R.color.color_333333);
        return priceBuilder.build();
    }

    /**
     * Same shape as buildPeopleCountText but with a percent sign, so "35" becomes "35%" with a
     * smaller sign.
     */
    public final CharSequence buildPercentText(String percentText) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendText(percentText)
            .setFontSizeSp(18)
            .setColorRes(R.color.color_333333)
            .appendText("%").setFontSizeSp(11).setColorRes(R.color.color_333333);
        return priceBuilder.build();
    }

    public final void bindItemData() {
        if (groupData != null) {
            userCountView.setWeChatitemData(buildPeopleCountText("" + groupData.userCount));
            incomeRateView.setWeChatitemData(buildPercentText(groupData.incomeGroupRate + ""));
            quitCountView.setWeChatitemData(buildPeopleCountText("" + groupData.quitCount));
        } else {
            userCountView.setWeChatitemData("0");
            incomeRateView.setWeChatitemData("0");
            quitCountView.setWeChatitemData("0");
        }
    }

    public final void bindViews(ViewHolder helper) {
        titleView = (TextView) helper.getView(R.id.tv_community_wechat_title);
        userCountView = (CommunityWeChatItemView) helper.getView(R.id.cwciv_item1);
        incomeRateView = (CommunityWeChatItemView) helper.getView(R.id.cwciv_item2);
        quitCountView = (CommunityWeChatItemView) helper.getView(R.id.cwciv_item3);
    }

    public final void setClickListeners() {
        // Each of the four views opens its own statistics page in a title-less web view, using the
        // activity held by the base adapter.
        CommonTools.setClickListener(titleView, new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatGroupDataUrl());
            }
        });
        CommonTools.setClickListener(userCountView, new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatGroupHeadCountUrl());
            }
        });
        CommonTools.setClickListener(incomeRateView, new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatEnterGroupRateUrl());
            }
        });
        CommonTools.setClickListener(quitCountView, new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatLeaveGroupUrl());
            }
        });
    }

    public void setGroupData(WechatGroupDataBo.WechatGroupData groupData) {
        this.groupData = groupData;
        // Asks the base adapter to refresh so the new data and the 0-or-1 count take effect.
        refresh();
    }
}
