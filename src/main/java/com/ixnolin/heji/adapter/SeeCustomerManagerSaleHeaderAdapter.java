/*
 * Shows a header card with the user's avatar, name, promotion time and community sales figures.
 * Only setSalesData triggers a redraw; the other setters just store values. Each convert looks up
 * the views and then refreshViews writes every value. With periodType 1 the labels read as this
 * month and the today figure shows; any other value uses communityName and hides today.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class SeeCustomerManagerSaleHeaderAdapter extends BaseLinearAdapter<String> {
    public TextView titleView;

    public String communityName;

    /**
     * 1 selects the monthly labels; any other value switches the labels to communityName.
     */
    public int periodType = 1;

    /**
     * 今日销售额
     */
    public TextView todaySaleView;

    public TextView totalSaleView;

    public TextView refundView;

    public TextView refundPercentView;

    public TextView usernameView;

    public TextView gradeUpTimeView;

    public String avatarUrl;

    public String username;

    public ImageView headerImage;

    public SalesAboutBo.SalesAboutData salesData;

    public SeeCustomerManagerSaleHeaderAdapter(Activity context, LayoutHelper layoutHelper, List<String> list) {
        super(context, layoutHelper, list, R.layout.act_sale_main_customer_manager_header_layout);
    }

    @Override
    public void convert(ViewHolder viewHolder, String s, int i) {
        headerImage = viewHolder.getView(R.id.iv_customer_manager_header);
        titleView = viewHolder.getView(R.id.tv_community_sale_title);
        usernameView = viewHolder.getView(R.id.tv_username);
        TextView orgTypeView = viewHolder.getView(R.id.tv_org_type);
        gradeUpTimeView = viewHolder.getView(R.id.tv_get_time);

        todaySaleView = viewHolder.getView(R.id.tv_today_sale_value);
        totalSaleView = viewHolder.getView(R.id.tv_total_sale_value);
        refundView = viewHolder.getView(R.id.tv_refund_value);
        refundPercentView = viewHolder.getView(R.id.tv_refund_percent);
        onHeaderBound();
        refreshViews();
    }

    public final void onHeaderBound() {
    }

    public final void refreshViews() {
        titleView.setText(periodType == 1 ? "本月社群销售额" : communityName + "社群销售额");
        if (salesData != null) {
            gradeUpTimeView.setText("晋升时间 " + (TextUtils.isEmpty(salesData.gradeUpTime) ? "" : salesData.gradeUpTime));
            totalSaleView.setText(NumUtils.formatMoneyWan(salesData.monthSales) + "");
            todaySaleView.setVisibility(periodType == 1 ? View.VISIBLE : View.GONE);
            // A plus sign is added only for a positive amount; zero or negative amounts get none.
            // Example: 1200 gives 今日 + followed by formatMoneyWan(1200).
            todaySaleView.setText("今日 " + (salesData.todaySales > 0 ? "+" : "") + NumUtils.formatMoneyWan(salesData.todaySales));

            // Html.fromHtml renders the amount in white after the plain label.
            refundView.setText(Html.fromHtml("退款扣除 <font color='#FFFFFF'>" + NumUtils.formatMoneyWan(salesData.refund) + "</font>"));

            refundPercentView.setText(Html.fromHtml((periodType == 1 ? "本月" : communityName) +
                    "退款率 <font color='#FFFFFF'>" + salesData.refundRate + "%</font>"));
        } else {
            // Without data only the two refund lines reset to zero; the total, today and promotion
            // time keep whatever text they had.
            refundView.setText(Html.fromHtml("退款扣除 <font color='#FFFFFF'>0</font>"));
            refundPercentView.setText(Html.fromHtml((periodType == 1 ? "本月" : communityName) +
                    "退款率 <font color='#FFFFFF'>0.0%</font>"));
        }

        // An empty name or avatar URL leaves the previous text or image in place.
        if (!TextUtils.isEmpty(username)) {
            usernameView.setText("" + username);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.setUrl(avatarUrl + "");
            builder.build().loadCrossFadeImage(headerImage);
        }
    }


    /**
     * Stored only; it appears on the next bind, which setSalesData or other adapter notifications
     * trigger.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setSalesData(SalesAboutBo.SalesAboutData salesData) {
        this.salesData = salesData;
        // Rebinds so that refreshViews runs with the new figures.
        notifyDataSetChanged();
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
