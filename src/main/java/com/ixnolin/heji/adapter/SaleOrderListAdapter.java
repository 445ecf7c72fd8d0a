/*
 * Binds one order income row: a payment or refund time chosen by orderType, a title with an
 * optional tag pill, the order number, a signed and colored amount, the product image, a divider
 * and an end-of-list tip. orderType 0 is treated as payment and any other value as refund. The
 * divider is hidden on the last row. The tip appears there only when showEndTip is on.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.RoundBackgroundColorSpan;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class SaleOrderListAdapter extends CommonAdapter<OrderSalaryDetailListBo.OrderSalaryDetailListItemData> {

    /**
     * Defaults to false, so no end tip shows until the caller enables it.
     */
    public boolean showEndTip;

    public SaleOrderListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OrderSalaryDetailListBo.OrderSalaryDetailListItemData data, int position) {
        TextView timeText = holder.getView(R.id.tv_pay_time);
        TextView productTitleText = holder.getView(R.id.tv_product_title);
        TextView profitText = holder.getView(R.id.tv_order_profit);
        TextView orderIdText = holder.getView(R.id.tv_order_num);
        TextView noDataText = holder.getView(R.id.tv_no_data);
        ImageView productImage = holder.getView(R.id.iv_product_img);
        View bottomLine = holder.getView(R.id.v_bottom_line);

        timeText.setText((data.orderType == 0 ? "付款时间：" : "退款时间：") + data.logTime);
        if (data.tags != null && !data.tags.isEmpty()) {
            // Tags are checked in order: if both 12 and 16 are present, the 12 label wins. Other
            // tags leave the plain title.
            if (data.tags.contains(12)) {
                CharSequence tag = "  套餐  ";
                productTitleText.setText(buildTitleSpan(tag.toString(), data.title));
            } else if (data.tags.contains(16)) {
                CharSequence tag = "  云集众筹  ";
                productTitleText.setText(buildTitleSpan(tag.toString(), data.title));
            } else
                productTitleText.setText(data.title + "");
        } else productTitleText.setText(data.title + "");
        orderIdText.setText("订单编号：" + data.orderId);
        // Only orderType 0 gets a "+" prefix and the first color; any other type shows the
        // formatted value as is, in the second color.
        profitText.setText((data.orderType == 0 ? "+" : "") + NumUtils.formatMoneyWan(data.salary));
        profitText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), data.orderType == 0 ? R.color.color_FC5751 : R.color.color_3DCCA8));
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.setUrl(data.itemBigImg + "");
        builder.build().loadDefaultImage(productImage);
        // Hides the separator under the last row only.
        bottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        if (showEndTip && position == getItemCount() - 1) {
            noDataText.setVisibility(View.VISIBLE);
            // Under 10 items the tip view is visible but empty. From 10 items on, it reads
            // "没有更多了".
            if (getItemCount() < 10)
                noDataText.setText("");
            else
                noDataText.setText("没有更多了");
        } else
            noDataText.setVisibility(View.GONE);
    }

    /**
     * Both spans cover only the first part. For "  套餐  " (length 6) they cover 0..6, leaving the
     * joining space and the title unstyled. The tag text is shrunk to 83% and drawn with a rounded
     * colored background.
     */
    public final SpannableStringBuilder buildTitleSpan(String first, String second) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(first + " " + second);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.83f), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(Color.parseColor("#1AFA6600"), ContextCompat.getColor(context, R.color.color_FA6600), 5);
        spannableStringBuilder.setSpan(roundBackgroundColorSpan, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public boolean isShowEndTip() {
        return showEndTip;
    }

    public void setShowEndTip(boolean showEndTip) {
        this.showEndTip = showEndTip;
    }
}
