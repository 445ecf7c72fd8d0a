/*
 * Binds one row per customer-manager sales record: avatar, name, two middle columns whose meaning
 * depends on viewMode, monthly sales and an optional end-of-list tip. convert runs findItemViews,
 * then bindItemData, then bindClickListeners. The view fields are overwritten for every row, so
 * they point at the current row's views only while convert runs. A record whose isBelong is "0"
 * gets a flag icon, a notice dialog on row tap and a toast on avatar tap. Other records open a web
 * detail page on row tap and ask the host activity to load that user's data on avatar tap.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.module.sale.ActCustomerManagerSaleDetail;
import com.ixnolin.heji.module.sale.ActSaleMain;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleManagerSaleDetailAdapter extends CommonAdapter<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> {

    /**
     * Set by the caller through setNoMoreData; read only inside the end-tip branch of
     * bindItemData.
     */
    public boolean noMoreData;
    public FrameLayout infoLayout;
    public LinearLayout itemLayout;
    public ImageView headerImage;
    public ImageView relativeChangeFlag;
    public TextView nameText;
    public TextView rateText;
    public TextView todaySalesText;
    public TextView monthSalesText;
    public TextView noMoreText;
    /**
     * 1 is the personal view: empty share prefix and suffix, rate before today's sales. Any other
     * value shows team size before rate.
     */
    public int viewMode = 1;
    /**
     * The end-tip handling in bindItemData runs only while this is false.
     */
    public boolean showEndTip = true;
    /**
     * sharePrefix and shareSuffix are added to the detail URL only when viewMode is not 1.
     */
    public String sharePrefix = "";
    public String shareSuffix = "";
    /**
     * Kept so a new notice can dismiss one that is still showing before it is replaced.
     */
    public YJDialog dialog;

    public SaleManagerSaleDetailAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data, int position) {
        findItemViews(holder);
        bindItemData(position, data);
        bindClickListeners(data, position);
    }

    public final void bindItemData(final long position, final CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data) {
        // With null data nothing is bound, and the recycled views keep whatever they showed
        // before.
        if (data != null) {
            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.setUrl(data.headUrl);
            builder.build().loadCrossFadeImage(headerImage);
            nameText.setText(data.userName + "");
            // The flag shows only for the exact string "0"; null or any other value hides it.
            relativeChangeFlag.setVisibility("0".equals(data.isBelong) ? View.VISIBLE : View.GONE);
            if (viewMode == 1) {
                rateText.setText(data.billRate + "%");
                todaySalesText.setText(NumUtils.formatMoneyWan(data.todaySales) + "");
            } else {
                rateText.setText(data.teamSize + "");
                todaySalesText.setText(data.billRate + "%");
            }
            monthSalesText.setText(NumUtils.formatMoneyWan(data.monthSales) + "");

            // Without braces the else pairs with the inner if. When showEndTip is true,
            // noMoreText's visibility is left untouched.
            if (!showEndTip)
                if (isNoMoreData() && position == getItemCount() - 1) {
                    noMoreText.setVisibility(View.VISIBLE);
                    // The tip view stays visible but blank for short lists. For example, 7 items
                    // at last position 6 show empty text, while 25 items show the bottom line.
                    if (getItemCount() < 10)
                        noMoreText.setText("");
                    else
                        noMoreText.setText("我是有底线的");
                } else
                    noMoreText.setVisibility(View.GONE);

        }
    }

    public final void findItemViews(ViewHolder holder) {
        infoLayout = holder.getView(R.id.fl_customer_manager_info);
        itemLayout = holder.getView(R.id.ll_member_sale_item);
        headerImage = holder.getView(R.id.iv_customer_manager_header);
        relativeChangeFlag = holder.getView(R.id.iv_relative_change_flag);
        nameText = holder.getView(R.id.tv_customer_manager_name);
        rateText = holder.getView(R.id.tv_bill_all_count_rate);
        todaySalesText = holder.getView(R.id.tv_today_sales);
        monthSalesText = holder.getView(R.id.tv_month_sales);
        ImageView jumpToCommunity = holder.getView(R.id.iv_jump_to_community);
        noMoreText = holder.getView(R.id.tv_no_more_data_tip);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /**
     * Builds a fresh Style10 dialog each call, with a centered custom text view 20dp below the
     * top. Only the confirm button closes it.
     */
    public final void showBelongNotice() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new YJDialog(context);
        dialog.setStyle(YJDialog.Style.Style10);
        dialog.setConfirmText("我知道了");
        ((TextView) dialog.findViewById(R.id.tv_confirm)).setTextColor(ContextCompat.getColor(context, R.color.color_FC5751));
        TextView noticeText = new TextView(context);
        noticeText.setMaxLines(10);
        noticeText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        noticeText.setText("此经理已不属于您的社群，仅记录在您社群产生的销售额");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
        noticeText.setGravity(Gravity.CENTER);
        noticeText.setLayoutParams(layoutParams);
        dialog.setCustomView(noticeText);
        dialog.setDismissOnClick(false);
        dialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onConfirm() {
                // Dismisses explicitly, since auto-dismiss on click was turned off above.
                dialog.dismiss();
            }

            @Override
            public void onCancel2() {
            }
        });
        dialog.show();
    }

    /**
     * Listeners are reattached on every bind so they capture this row's data and position, not a
     * recycled row's.
     */
    public final void bindClickListeners(final CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data, final int position) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomerDetail(data, position);
            }
        });
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(data.isBelong)) {
                    CommonToast.showLongToast("该店长已升级/降级/不再属于您的团队");
                } else {
                    // Double-brace initialization creates an anonymous HashMap subclass that is
                    // filled when it is constructed.
                    Map map = new HashMap<String, String>(2) {
                        {
                            put("list_index", position + "");
                            put("operation_name", "btn_点击客户经理头像");
                        }
                    };
                    YJReportTrack.trackClick(map);
                    // Mode 2 is passed to whichever of the two hosts is showing; other contexts do
                    // nothing after tracking.
                    if (context != null && context instanceof ActSaleMain)
                        ((ActSaleMain) context).requestSaleData(data.userId + "", 2);
                    if (context != null && context instanceof ActCustomerManagerSaleDetail)
                        ((ActCustomerManagerSaleDetail) context).loadMonthPage(data.userId + "", 2);
                }
            }
        });
    }


    public void setShareSuffix(String shareSuffix) {
        this.shareSuffix = shareSuffix;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setShowEndTip(boolean showEndTip) {
        this.showEndTip = showEndTip;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setSharePrefix(String sharePrefix) {
        this.sharePrefix = sharePrefix;
    }

    /**
     * Both branches report list_index and an operation name before acting. The cast requires the
     * adapter's context to be an Activity.
     */
    public final void openCustomerDetail(CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data, final int position) {
        if ("0".equals(data.isBelong)) {
            showBelongNotice();
            Map map = new HashMap<>();
            map.put("list_index", position + "");
            map.put("operation_name", "btn_特殊提示");
            YJReportTrack.trackClick(map);
        } else {
            Map map = new HashMap<>();
            map.put("list_index", position + "");
            map.put("operation_name", "btn_点击客户经理列表详情");
            YJReportTrack.trackClick(map);
            // For example, viewMode 1 passes two empty strings to the URL. Viewmode 2 passes the
            // stored prefix and suffix.
            boolean isPersonal = viewMode == 1;
            ACT_NoTitleWebView.launch((Activity) context, CommonUrl.getAdminDetailUrl(data.userId + "", data.userName,
                    data.headUrl, isPersonal ? "" : sharePrefix, isPersonal ? "" : shareSuffix));
        }
    }

}
