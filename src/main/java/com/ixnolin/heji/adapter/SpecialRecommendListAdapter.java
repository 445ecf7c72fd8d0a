/*
 * Binds a special-recommendation row: start time, sale-state badge, name, subtitle, price,
 * commission, stock, image and marks, plus a service commission row for one org type. Tapping the
 * content opens the item's detail page in a web view. User info is read once in the constructor,
 * so the service row reflects the user at creation time. A no-data hint appears only on the last
 * row, and only when showNoData is set and the list has at least 10 rows.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.MarkFlagUtil;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 特别推荐列表
 */
public class SpecialRecommendListAdapter extends CommonAdapter<SpecialRecommendItemBo.SpecialRecommendItem> {

    /**
     * setShowNoData does not rebind anything, so the value takes effect on the next bind.
     */
    public boolean showNoData;
    /**
     * A snapshot taken in the constructor. It may be null, in which case the service row stays
     * hidden.
     */
    public final UserInfoBo userInfo;

    public SpecialRecommendListAdapter(Context context, int layoutId, List<SpecialRecommendItemBo.SpecialRecommendItem> datas) {
        super(context, layoutId, datas);
        userInfo = HJPreferences.getInstance().getUserInfo();
    }

    @Override
    public void convert(ViewHolder holder, SpecialRecommendItemBo.SpecialRecommendItem item, int position) {
        LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.layout_content);
        ImageView productImg = (ImageView) holder.getView(R.id.iv_product_img);
        ImageView otherStatus = (ImageView) holder.getView(R.id.iv_other_status);
        TextView startTime = (TextView) holder.getView(R.id.tv_start_time);
        TextView activite = (TextView) holder.getView(R.id.tv_activite);
        TextView tax = (TextView) holder.getView(R.id.tv_tax);
        TextView product = holder.getTextView(R.id.tv_product);

        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView desc = (TextView) holder.getView(R.id.tv_desc);
        TextView price = (TextView) holder.getView(R.id.tv_price);
        TextView earning = (TextView) holder.getView(R.id.tv_earning);
        TextView stock = (TextView) holder.getView(R.id.tv_stock);

        TextView customerEarning = (TextView) holder.getView(R.id.tv_customer_earning);
        TextView serviceEarning = (TextView) holder.getView(R.id.tv_service_earning);
        LinearLayout serviceContent = (LinearLayout) holder.getView(R.id.ll_service_content);

        TextView noDataHint = (TextView) holder.getView(R.id.tv_no_data);
        // Example: with 12 rows and showNoData set, only position 11 shows the hint. With 8 rows
        // the hint is never shown.
        noDataHint.setVisibility(showNoData && position == getItemCount() - 1 && getItemCount() >= 10 ? View.VISIBLE : View.GONE);

        // 开始
        startTime.setVisibility(item.startTime == 0 ? View.GONE : View.VISIBLE);
        // A startTime of 0 means no start time: the view is hidden and left unfilled. Otherwise
        // the text is formatted relative to item.currentTime.
        if (0 != item.startTime) {
            startTime.setText(""+DateUtils.formatTimeOrDate(item.startTime, item.currentTime));
        }

        // The badge is hidden only when the item is in stock and not disabled. The image depends
        // on stock alone: stock 0 shows the sold-out banner, and otherwise the not-for-sale
        // banner.
        otherStatus.setVisibility(item.stock != 0 && item.disabled == 0 ? View.GONE : View.VISIBLE);
        otherStatus.setImageResource(item.stock == 0 ? R.mipmap.sale_out_banner : R.mipmap.not_sale_banner);

        title.setText(""+item.itemName);
        // A subtitle whose text is literally "null", in any case, is treated like an empty one and
        // hidden.
        desc.setText(TextUtils.isEmpty(item.subtitle) || "null".equalsIgnoreCase(item.subtitle) ? "" : item.subtitle);
        desc.setVisibility(TextUtils.isEmpty(item.subtitle) || "null".equalsIgnoreCase(item.subtitle) ? View.GONE : View.VISIBLE);
        // If money formatting throws, the raw price is shown after the currency sign instead.
        try {
            price.setText("\u00A5 "+ NumUtils.formatMoneyWan(item.itemPrice));
        } catch (Exception e) {
            price.setText("\u00A5 "+item.itemPrice);
        }
        try {
            earning.setText("\u00A5 "+ NumUtils.formatMoneyWan(item.minCommission));
        } catch (Exception e) {
            earning.setText("\u00A5 " + item.minCommission);
        }
        stock.setText("库存 "+item.stock);

        GlideUtils.Builder builder = new GlideUtils.Builder();

        builder.setUrl(item.itemImgSmall);
        builder.setPlaceholderResId(R.mipmap.placeholde_square);

        builder.build().loadDefaultImage(productImg);

        MarkFlagUtil.bindItemMarks(item, activite, tax, product);

        // The service content row is shown only to users whose org type is 2.
        serviceContent.setVisibility(userInfo != null && userInfo.getOrgType() == 2 ? View.VISIBLE : View.GONE);
        customerEarning.setText(String.format("\u00A5 %s", NumUtils.formatMoneyWan(item.teacherCommissionValue)));
        serviceEarning.setText(String.format("\u00A5 %s", NumUtils.formatMoneyWan(item.partnerCommissionValue)));

        bindContentClick(contentLayout, item);
    }

    /**
     * A new listener is set on every bind. The item id is turned into a detail URL, and mContext
     * must be an Activity.
     */
    public final void bindContentClick(View contentLayout, final SpecialRecommendItemBo.SpecialRecommendItem item) {
        CommonTools.setClickListener(contentLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                String url = CommonUrl.getGotoItemDetailUrl(item.itemId + "");
                ACT_WebView.startUrl((Activity) mContext, url);
            }
        });
    }

    public void setShowNoData(boolean showNoData) {
        this.showNoData = showNoData;
    }
}
