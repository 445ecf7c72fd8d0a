/*
 * Pages through one month's salary order rows, ten per page, and reports results to an enclosing
 * MustBuyGoodsSalaryFragment when there is one. Arguments set the month, the org types and this
 * page's index among its siblings. initViews wires up the adapter and requests page zero. Refresh,
 * load-more, a filter change or the retry button each send another request through the presenter.
 * The response callback replaces or appends rows, rolls the page index back on failure, tells the
 * parent that refresh or load-more finished, and shows the list, the empty view or the
 * network-error view.
 */
package com.ixnolin.heji.module.salary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.MustBuyOrderListAdapter;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import java.util.ArrayList;
import java.util.List;

public class MustBuyGoodsOrderListFragment extends BaseFragmentNew<MustBuyGoodsPresenter> implements SalaryContract.ISaleRewardView {

    @BindView(R.id.rv_order_list)
    public RecyclerView recycleView;
    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout netOutOfWorkLayout;

    @BindView(R.id.empty_view)
    public EmptyTipPageLayout emptyPageView;

    public MustBuyOrderListAdapter adapter;

    public final List<OrderSalaryDetailListBo.OrderSalaryDetailListItemData> orderItems = new ArrayList<>();

    public OrderSalaryDetailListBo orderListBo;

    public String status = "0";// "0" requests without a status filter
    public String frameMonth;
    public String orgType;

    /**
     * pageIndex is zero-based. fragmentIndex identifies this page in the parent's per-page refresh
     * and load-more calls.
     */
    public int pageIndex, fragmentIndex;

    /**
     * isRefresh decides whether the next response replaces the rows or appends to them.
     */
    public boolean isRefresh;
    public boolean isLoading;
    public String salaryOrgType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_reward_order_list_layout;
    }

    @Nullable
    @Override
    public MustBuyGoodsPresenter createPresenter() {
        return new MustBuyGoodsPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Missing org type keys default to "2". Without a bundle, these fields stay null.
            frameMonth = bundle.getString("frameMonth", "");
            orgType = bundle.getString("orgType", "2");
            fragmentIndex = bundle.getInt("fragmentIndex", 0);
            salaryOrgType = bundle.getString("salaryOrgType", "2");
        }
        emptyPageView.setEmptyTipTextViewText("暂无数据");

        adapter = new MustBuyOrderListAdapter(getActivity(), R.layout.fragment_sale_reward_order_item_layout, orderItems);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);

        loadFirstPage();
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    /**
     * An empty or unchanged filter does nothing. Any other filter reloads from page zero.
     */
    public void setStatusFilter(String filter) {
        if (TextUtils.isEmpty(filter) || filter.equals(status)) {
            return;
        }
        status = filter;
        refresh();
    }

    /**
     * The index is advanced before the request, and a failed response steps it back.
     */
    public void loadMore() {
        pageIndex++;
        requestOrders(false);
    }

    public void refresh() {
        pageIndex = 0;
        requestOrders(true);
    }

    /**
     * Unlike refresh, keeps the current pageIndex, which is zero on the first load.
     */
    public final void loadFirstPage() {
        requestOrders(true);
    }

    public final void requestOrders(boolean refresh) {
        isRefresh = refresh;
        isLoading = true;
        // A status of "0" is sent as an empty filter and any other status as "1". The fourth
        // argument is always empty.
        getPresenter().loadOrderSalaryDetails(pageIndex, frameMonth, orgType, "", "0".equals(status) ? "" : "1", salaryOrgType);
    }

    @Override
    public void initData() {
        super.initData();
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                // Retries as a refresh at the current pageIndex, which a failure with no rows
                // leaves at 0.
                requestOrders(true);
            }
        });
    }

    @Override
    public void onOrderSalaryDetailLoaded(OrderSalaryDetailListBo bo) {
        isLoading = false;
        boolean handled = bo != null && bo.errorCode == 0;
        // On failure, the page index is rewound. After a refresh with 25 rows shown, it becomes
        // (25 - 1) / 10 = 2, the page holding the last row. After a load-more, the increment is
        // undone.
        if (!handled) {
            // A failed refresh points at the last page of the rows still shown.
            if (isRefresh) {
                pageIndex = orderItems.isEmpty() ? 0 : (orderItems.size() - 1) / 10;
            } else if (pageIndex > 0) {
                pageIndex--;
            }
            if (isRefresh) {
                notifyParentRefreshed(false);
            } else {
                notifyParentLoaded(false);
            }
            // The error view appears only when no rows are shown, and parent load-more is then
            // turned off.
            if (pageIndex == 0 && orderItems.isEmpty()) {
                showContentView(netOutOfWorkLayout);
                setParentLoading(false);
            } else {
                showContentView(recycleView);
            }
            return;
        }

        // Only the first page's response is kept and passed to the parent, along with the current
        // filter and index.
        if (pageIndex == 0) {
            orderListBo = bo;
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof MustBuyGoodsSalaryFragment) {
                ((MustBuyGoodsSalaryFragment) parentFragment).onOrderSalaryLoaded(bo, status, orgType, fragmentIndex);
            }
        }

        if (isRefresh) {
            orderItems.clear();
        }
        if (bo.data != null && bo.data.list != null) {
            orderItems.addAll(bo.data.list);
        }

        if (isRefresh) {
            notifyParentRefreshed(true);
        } else {
            notifyParentLoaded(true);
        }
        // An empty page counts as the end of the data, even if earlier rows fill whole pages.
        boolean isEmptyList = (bo.data == null || bo.data.list == null || bo.data.list.isEmpty());
        updateLoadMoreState(isEmptyList);

        if (orderItems.isEmpty()) {
            showContentView(emptyPageView);
        } else {
            showContentView(recycleView);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Exactly one of the three views stays visible.
     */
    public void showContentView(View showView) {
        recycleView.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.GONE);
        netOutOfWorkLayout.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }

    public final void notifyParentLoaded(boolean success) {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof MustBuyGoodsSalaryFragment) {
            ((MustBuyGoodsSalaryFragment) parent).finishLoadMoreForPage(success, fragmentIndex);
        }
    }

    public final void notifyParentRefreshed(boolean success) {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof MustBuyGoodsSalaryFragment) {
            ((MustBuyGoodsSalaryFragment) parent).finishRefreshForPage(success, fragmentIndex);
        }
    }

    public final void setParentLoading(boolean enabled) {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof MustBuyGoodsSalaryFragment) {
            ((MustBuyGoodsSalaryFragment) parent).setLoadMoreEnabledForPage(enabled, fragmentIndex);
        }
    }

    public final void updateLoadMoreState(boolean emptyList) {
        // More pages are assumed only while the row count is a positive multiple of ten and the
        // last page was not empty. So 20 rows allow loading more, while 23 or 0 do not.
        boolean noMoreData = orderItems.isEmpty() || (orderItems.size() % 10 > 0) || emptyList;
        if (noMoreData) {
            // Parent load-more is turned off after 300 ms, and the step is skipped if the view has
            // been torn down by then.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MustBuyGoodsOrderListFragment.this.rootView == null) {
                        return;
                    }
                    setParentLoading(false);
                }
            }, 300);
            adapter.setNoMoreData(true);
        } else {
            adapter.setNoMoreData(false);
            setParentLoading(true);
        }
    }
}
