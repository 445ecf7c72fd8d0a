/*
 * Binds rows of a paged order list. Each row shows a time, title, amount, order number and product
 * image, and their layout and colours switch on orderType 0 versus any other value. The caller
 * sets noMoreData through setNoMoreData to decide whether the last row shows an end-of-list
 * footer. The setter does not notify, so the caller must refresh the list after changing it.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 *
 * ACT 必买月订单列表页
 */

public class MustBuyOrderListAdapter extends CommonAdapter<OrderSalaryDetailListBo.OrderSalaryDetailListItemData> {


    /**
     * True once the caller knows no further pages exist. It is read only when binding the last
     * position.
     */
    public boolean noMoreData;

    public MustBuyOrderListAdapter(Context context, int layoutId, List<OrderSalaryDetailListBo.OrderSalaryDetailListItemData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OrderSalaryDetailListBo.OrderSalaryDetailListItemData itemData, int pos) {
        TextView payTimeTv = (TextView) holder.getView(R.id.tv_pay_time);
        TextView productName = (TextView) holder.getView(R.id.tv_product_title);
        TextView productPrice = (TextView) holder.getView(R.id.tv_order_profit);
        TextView orderId = (TextView) holder.getView(R.id.tv_order_num);
        TextView noData = (TextView) holder.getView(R.id.tv_no_data);
        ImageView icon = (ImageView) holder.getView(R.id.iv_product_img);
        View bottomLine = holder.getView(R.id.v_bottom_line);

        // Type 0 rows show the pay time here. Other types show the refund time here and move the
        // pay time under the order number.
        payTimeTv.setText(itemData.orderType == 0 ? "付款时间：" + DateUtils.formatDashDateTimeMinute(itemData.payTime) : "退款时间：" + DateUtils.formatDashDateTimeMinute(itemData.refundTime));

        if (itemData.orderType == 0) {
            productName.setMaxLines(2);
            orderId.setMaxLines(1);
            orderId.setText("订单编号：" + itemData.orderId);
        } else {
            // Non-zero types give the order number two lines so it can hold the extra pay-time
            // line, and cut the title to one line.
            productName.setMaxLines(1);
            orderId.setMaxLines(2);
            orderId.setText("订单编号：" + itemData.orderId + "\n付款时间：" + DateUtils.formatDashDateTimeMinute(itemData.payTime));
        }
        productName.setText("" + itemData.title);
        // Only type 0 gets a "+" prefix and the first colour. Other types show the formatted
        // salary unchanged in the second colour.
        productPrice.setText((itemData.orderType == 0 ? "+" : "") + NumUtils.formatMoneyWan(itemData.salary));
        productPrice.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), itemData.orderType == 0 ? R.color.color_FC5751 : R.color.color_3DCCA8));

        //商品主图
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.setUrl("" + itemData.itemBigImg);
        builder.build().loadDefaultImage(icon);

        // Hides the divider under the last row, so the list does not end with a line.
        bottomLine.setVisibility(pos == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // The footer appears only on the last row while noMoreData is set. With fewer than 10 rows it
        // stays visible but blank.
        if (noMoreData && (pos == getItemCount() - 1)) {
            noData.setVisibility(View.VISIBLE);

            if (getItemCount() < 10) {
                // For example, a final page with 8 rows shows an empty footer, while 12 rows show
                // the end-of-list message.
                noData.setText("");
            } else {
                noData.setText("没有更多了");
            }
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    public boolean getNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
