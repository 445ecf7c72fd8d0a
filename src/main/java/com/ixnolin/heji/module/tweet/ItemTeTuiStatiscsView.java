/*
 * Renders one statistics row: a month heading and two money amounts, the total profit and the
 * refunded profit. getLayoutId names the row layout, bindViewHolder looks up its three text views,
 * and setData fills them from a TeTuiStatisticsBo.DataBean. setData uses the fields that
 * bindViewHolder sets, so it must be called after it.
 */
package com.ixnolin.heji.module.tweet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TeTuiStatisticsBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.GenericViewHolder;
import com.ixnolin.heji.view.base.YJBaseItemView;

public class ItemTeTuiStatiscsView extends YJBaseItemView {

    public TextView dateTv;
    public TextView totalProfitTv;
    public TextView refundProfitTv;

    public ItemTeTuiStatiscsView(@NonNull Context context) {
        super(context);
    }

    public ItemTeTuiStatiscsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTeTuiStatiscsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tetui_statiscs;
    }

    @Override
    public void bindViewHolder(GenericViewHolder holder) {
        dateTv = holder.findView(R.id.tv_date);
        totalProfitTv = holder.findView(R.id.tv_total_profit);
        refundProfitTv = holder.findView(R.id.tv_refund_profit);
    }

    /**
     * data must be non-null. Both amounts go through NumUtils.formatMoneyWan before being placed
     * into their string resources.
     */
    public void setData(TeTuiStatisticsBo.DataBean data) {
        // The frame time is shown as a year and month through DateUtils.formatChineseYearMonth.
        dateTv.setText(DateUtils.formatChineseYearMonth(data.getFrameTime()));
        // The string from getFormattedString is passed through String.format again, with no
        // further arguments.
        totalProfitTv.setText(String.format(Cxt.getFormattedString(R.string.tetui_statiscs_price, NumUtils.formatMoneyWan(data.getTotalProfit()))));
        refundProfitTv.setText(String.format(Cxt.getFormattedString(R.string.tetui_statiscs_refund_price, NumUtils.formatMoneyWan(data.getRefundProfit()))));
    }
}
