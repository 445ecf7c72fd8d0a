/*
 * Renders a customer-manager sales detail block that hosts a nested RecyclerView driven by a
 * SaleManagerSaleDetailAdapter. The nested adapter is built once, over the detailList field.
 * setDetailList clears and refills that list in place, so the nested adapter keeps seeing the same
 * list object. Each convert rebinds the views, installs a fresh layout manager and the nested
 * adapter, and refreshes it. The "more" row opens the storekeeper sale detail page.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SaleMainManagerSaleDetailAdapter extends BaseLinearAdapter<String> {

    public FrameLayout moreLayout;

    public RecyclerView detailRecyclerView;

    /**
     * This list is shared with detailAdapter. It must be changed in place and never reassigned, or
     * the nested adapter would keep showing the old rows.
     */
    public final List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> detailList = new ArrayList<>();

    public final SaleManagerSaleDetailAdapter detailAdapter;

    public SaleMainManagerSaleDetailAdapter(Activity context, LayoutHelper layoutHelper, List<String> listData) {
        super(context, layoutHelper, listData, R.layout.act_sale_main_manager_sale_detail_layout);
        // Created once, so the same nested adapter and list are reused across every rebind of the
        // outer block.
        detailAdapter = new SaleManagerSaleDetailAdapter(context, R.layout.act_sale_main_manager_sale_detail_item_layout, detailList);
    }

    public static Activity getActivity(SaleMainManagerSaleDetailAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(ViewHolder holder, String itemData, int position) {
        bindViews(holder);
        setupRecyclerView();
        bindClicks();
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        detailRecyclerView.setLayoutManager(layoutManager);
        // Item decorations accumulate on a RecyclerView, so the divider is added only when none is
        // present. Otherwise each rebind would stack another divider.
        if (detailRecyclerView.getItemDecorationCount() <= 0) {
            detailRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(ContextCompat.getColor(context, R.color.color_F2F2F2)).sizeResId(R.dimen.divider).build());
        }
        detailRecyclerView.setAdapter(detailAdapter);
        // Refreshes the nested rows so they match detailList after setDetailList's outer notify
        // has caused this convert.
        detailAdapter.notifyDataSetChanged();
    }

    public final void bindClicks() {
        CommonTools.setClickListener(moreLayout, new Consumer() {

            @Override
            public void accept(Object object) throws Exception {
                // Records a tracking event before opening the full manager list.
                YJReportTrack.trackOperation("btn_全部客户经理");
                ACT_NoTitleWebView.launch(getActivity(SaleMainManagerSaleDetailAdapter.this), CommonUrl.getStorekeeperSaleDetailUrl());
            }
        });
    }

    public final void bindViews(ViewHolder holder) {
        moreLayout = holder.getView(R.id.fl_sale_more);
        detailRecyclerView = holder.getView(R.id.rv_sale_detail_container);
    }

    /**
     * A null argument is ignored and the current rows are kept. An empty list clears the rows. The
     * entries are copied into the adapter's own list.
     */
    public void setDetailList(List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> detailList) {
        if (detailList != null) {
            this.detailList.clear();
            this.detailList.addAll(detailList);
            notifyDataSetChanged();
        }
    }
}
