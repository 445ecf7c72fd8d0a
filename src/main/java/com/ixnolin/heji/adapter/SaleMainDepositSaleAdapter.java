/*
 * Renders the deposit pre-sale summary block. Each convert first looks up the block's views and
 * stores them in fields, then fills the total and unpaid order counts from preSellOrderData.
 * bindViews must run before updateCounts, because updateCounts writes into the view fields that
 * bindViews sets. Tapping the title opens the pre-sell page in a title-less web view.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SaleMainDepositSaleAdapter extends BaseLinearAdapter<String> {

    /**
     * Pre-sell figures read by updateCounts. While this is null, the count and unit views keep
     * whatever text they already hold.
     */
    public PreSellOrderBo.PreSellOrderData preSellOrderData;

    public TextView titleView;

    public TextView totalOrderNumView;

    public TextView noPayOrderNumView;

    public TextView noPayUnitView;

    public TextView totalUnitView;

    public SaleMainDepositSaleAdapter(Activity context, LayoutHelper layoutHelper, List<String> listData) {
        super(context, layoutHelper, listData, R.layout.act_sale_main_deposit_layout);
    }

    /**
     * Static accessor that lets the anonymous click listener below reach the adapter's host
     * activity.
     */
    public static Activity getActivity(SaleMainDepositSaleAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(ViewHolder holder, String itemData, int position) {
        bindViews(holder);
        updateCounts();
    }

    /**
     * Formats each count with formatMoneyWan and moves any "万" from the number into its unit
     * label. For example, a result of "1.5万" shows "1.5" in the number view and "万笔" in the unit
     * view, while "320" shows "320" with "笔". The total and unpaid counts are handled separately,
     * so they can end up with different units.
     */
    public final void updateCounts() {
        if (preSellOrderData != null) {
            String totalCount = NumUtils.formatMoneyWan(preSellOrderData.allCount);
            String noPayCount = NumUtils.formatMoneyWan(preSellOrderData.unPayCount);
            // The isEmpty check also covers a null result, which then falls to the plain "笔" unit.
            if (!TextUtils.isEmpty(totalCount) && totalCount.contains("万")) {
                totalCount = totalCount.replace("万", "");
                totalUnitView.setText("万笔");
            } else {
                totalUnitView.setText("笔");
            }
            if (!TextUtils.isEmpty(noPayCount) && noPayCount.contains("万")) {
                noPayCount = noPayCount.replace("万", "");
                noPayUnitView.setText("万笔");
            } else {
                noPayUnitView.setText("笔");
            }
            totalOrderNumView.setText(totalCount);
            noPayOrderNumView.setText(noPayCount);
        }
    }

    /**
     * Rebinds the fields on every convert, so they always point at the views of the current
     * holder. The title listener is set again each time.
     */
    public final void bindViews(ViewHolder holder) {
        titleView = holder.getView(R.id.tv_title);
        totalOrderNumView = holder.getView(R.id.tv_total_order_num);
        noPayOrderNumView = holder.getView(R.id.tv_no_pay_order_num);
        totalUnitView = holder.getView(R.id.tv_total_unit);
        noPayUnitView = holder.getView(R.id.tv_no_pay_unit);
        CommonTools.setClickListener(titleView, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                // The target URL comes from CommonUrl and is passed to the title-less web view
                // with the host activity.
                ACT_NoTitleWebView.launch(getActivity(SaleMainDepositSaleAdapter.this), CommonUrl.getHandselPreSellUrl());
            }
        });
    }
}
