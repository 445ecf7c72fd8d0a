/*
 * Shows billed and unbilled headcounts from SalesAboutData, with a bar for the billed share, and
 * opens a guide page when the rate area is tapped. setSalesData stores the data and rebinds.
 * convert then looks up the views, fills them and attaches the click listener, in that order,
 * because updateRate and bindClicks both use the view fields.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.BillingRateBar;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单率
 */

public class SaleMainBillingRateAdapter extends BaseLinearAdapter<String> {

    public SaleMainBillingRateAdapter(Activity activity, LayoutHelper layoutHelper, List<String> list) {
        super(activity, layoutHelper, list, R.layout.act_sale_main_billing_rate_layout);
    }

    public FrameLayout rateContainer;
    public SalesAboutBo.SalesAboutData salesData;
    public BillingRateBar rateBar;
    public TextView billCountText;
    public TextView unBillCountText;


    public final List<CollegeChannelBo.ChannelBo> channels = new ArrayList<>();
    public Consumer<String> clickListener;

    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        bindViews(holder);
        updateRate();
        bindClicks();
    }
    public final void updateRate() {
        if (salesData == null) {
            // Before setSalesData is called, the views keep their layout defaults.
            return;
        }

        billCountText.setText("已开单 " + salesData.billAllCount + "人");
        unBillCountText.setText("未开单 " + salesData.unBillAllCount + "人");
        // For example, 3 billed and 1 unbilled give a total of 4 and 3 * 1.0f / 4 * 100 = 75. The
        // 1.0f forces float division, since integer 3 / 4 would be 0.
        int total = salesData.billAllCount + salesData.unBillAllCount;
        // A zero total skips setProgress, which avoids dividing by zero. The bar then keeps
        // whatever progress it had.
        if (total > 0) {
            rateBar.setProgress(salesData.billAllCount * 1.0f / total * 100);
        }
    }

    public final void bindViews(ViewHolder holder) {
        rateContainer = (FrameLayout) holder.getView(R.id.fl_order_rate_up);
        rateBar = (BillingRateBar) holder.getView(R.id.billing_rate_bar);
        billCountText = (TextView) holder.getView(R.id.tv_bill_all_count);
        unBillCountText = (TextView) holder.getView(R.id.tv_un_bill_all_count);

    }

    public void setChannels(List<CollegeChannelBo.ChannelBo> data) {
        // Null input leaves the list untouched. Otherwise the contents are replaced with the given
        // elements, and no rebind follows.
        if (data != null) {
            channels.clear();
            channels.addAll(data);
        }
    }

    public final void bindClicks() {
        CommonTools.setClickListener(rateContainer, o -> {
            // The operation is tracked before navigation, so the event is sent even if opening the
            // page fails.
            YJReportTrack.trackOperation("btn_开单率提升攻略");
            ACTLaunch.getInstance().openNoviceHomePage();
        });
    }

    public void setClickListener(Consumer<String> clickListener) {
        this.clickListener = clickListener;
    }

    public void setSalesData(SalesAboutBo.SalesAboutData salesAboutData) {
        this.salesData = salesAboutData;
        notifyDataSetChanged();
    }
}
