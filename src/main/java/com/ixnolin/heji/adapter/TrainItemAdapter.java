/*
 * Fills the rows of a profit list. convert looks up each row's views and then calls bindData with
 * the row's model. Most text views are hidden when their value is empty, and the shop id line is
 * always written. The return mark chooses between the order and refund labels, and it also sets
 * the price color and whether a "+" is added.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.GoodsProfitListBo;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * The view fields hold the last bound row and are replaced on every convert.
 */
public class TrainItemAdapter extends CommonAdapter<GoodsProfitListBo.ListBean> {

    public TextView shopNameText;
    public TextView shopIdText;
    public TextView descText;
    public TextView sizeNumText;
    public TextView orderNumText;
    public TextView timeValueText;
    public TextView timeTitleText;
    public TextView priceText;
    public View cutlineView;
    /**
     * Keeps the constructor's context so bindData can look up color resources.
     */
    public final Context context2;

    public TrainItemAdapter(Context context, int layoutId, List<GoodsProfitListBo.ListBean> data) {
        super(context, layoutId, data);
        context2 = context;
    }

    @Override
    public void convert(ViewHolder holder, GoodsProfitListBo.ListBean model, int position) {
        shopNameText = holder.getView(R.id.item_shop_name);
        shopIdText = holder.getView(R.id.item_shop_id);
        descText = holder.getView(R.id.item_desc);
        RelativeLayout sizeLayout = holder.getView(R.id.item_size_layout);
        sizeNumText = holder.getView(R.id.item_size_num);
        RelativeLayout orderLayout = holder.getView(R.id.item_order_layout);
        orderNumText = holder.getView(R.id.item_order_num);
        RelativeLayout timeLayout = holder.getView(R.id.item_time_layout);
        timeValueText = holder.getView(R.id.item_time_value);
        timeTitleText = holder.getView(R.id.item_time_title);
        priceText = holder.getView(R.id.item_price);
        cutlineView = holder.getView(R.id.push_goods_cutline);
        bindData(model, position);
    }

    public void bindData(GoodsProfitListBo.ListBean model, int position) {

        // The first row hides its divider, so dividers appear only between rows.
        cutlineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the view.
        if (!TextUtils.isEmpty(model.getUserName())) {
            shopNameText.setVisibility(View.VISIBLE);
            shopNameText.setText(model.getUserName());
        } else {
            shopNameText.setVisibility(View.GONE);
        }

        // A shop id of zero or more is shown inside the label, so 12 gives "（店铺ID:12）". A negative
        // id writes the label without a number.
        if (model.getShopId() >= 0) {
            shopIdText.setVisibility(View.VISIBLE);
            shopIdText.setText("（店铺ID:" + model.getShopId() + "）");
        } else {
            shopIdText.setText("（店铺ID:)");
        }

        if (!TextUtils.isEmpty(model.getItemName())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(model.getItemName());
        } else {
            descText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getItemModel())) {
            sizeNumText.setVisibility(View.VISIBLE);
            sizeNumText.setText(model.getItemModel());
        } else {
            sizeNumText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getOrderId())) {
            orderNumText.setVisibility(View.VISIBLE);
            orderNumText.setText(model.getOrderId());
        } else {
            orderNumText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getOrderTime())) {
            timeValueText.setVisibility(View.VISIBLE);
            timeValueText.setText(model.getOrderTime());
        } else {
            timeValueText.setVisibility(View.GONE);
        }
        // A return mark of 0 is an order: it gets the order-time label, color_F55636 and a "+"
        // prefix, so a profit of 3.5 shows "+3.5". Any other mark is a refund: it gets the
        // refund-time label, color_00BC44 and the profit as it is, with no sign added.
        if (model.getReturnMark() == 0) {
            timeTitleText.setText("下单时间：");
            priceText.setTextColor(context2.getResources().getColor(R.color.color_F55636));
            priceText.setText("+" + model.getProfit());
        } else {
            timeTitleText.setText("退款时间：");
            priceText.setTextColor(context2.getResources().getColor(R.color.color_00BC44));
            priceText.setText("" + model.getProfit());
        }
    }
}
