/*
 * Shows one tab of reward orders for a billing month inside a parent SaleRewardFragment, one page
 * at a time. initViews reads the arguments, builds the adapter over orderItems and asks the
 * presenter for the current page. Each request stores isRefreshing and calls the presenter, which
 * answers through onOrderSalaryDetailLoaded. The callback reads that flag to decide whether to
 * replace or append rows, and whether to report a refresh or a load-more result. Every report to
 * the parent carries fragmentIndex, and each view change leaves exactly one of the list, the empty
 * page or the network error layout visible.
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
import com.ixnolin.heji.adapter.SaleOrderListAdapter;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售奖励订单列表子Fragment
 */
public class SaleOrderListFragment extends BaseFragmentNew<SalaryPresenter> implements SalaryContract.ISaleRewardView {

    /**
     * Set by SaleOrderListFragment_ViewBinding and set back to null on unbind, so these three
     * views are only usable between bind and unbind.
     */
    @BindView(R.id.rv_order_list)
    public RecyclerView recycleView;
    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.empty_view)
    public EmptyTipPageLayout emptyPageView;

    /**
     * 订单列表
     */
    public final List<OrderSalaryDetailListBo.OrderSalaryDetailListItemData> orderItems = new ArrayList<>();
    /**
     * 页码
     */
    public int pageIndex = 0;
    /**
     * Created in initViews over the same orderItems list, so any change to that list needs
     * notifyDataSetChanged before it appears on screen.
     */
    public SaleOrderListAdapter orderAdapter;
    /**
     * 是否正在加载
     */
    public boolean isRequesting = false;
    /**
     * 是否是下拉刷新（true=刷新，false=上滑加载更多）
     */
    public boolean isRefreshing = false;

    /**
     * 账单月份
     */
    public String frameMonth;

    /**
     * 组织类型
     */
    public String orgType;

    /**
     * 组织类型
     */
    public String salaryOrgType;

    /**
     * 奖励类型，默认为"0"；非"0"时请求参数传"1"，否则传""
     */
    public String rewardType = "0";
    /**
     * Index of this tab in the parent; it is passed with every refresh, load-more and enable call
     * so the parent can tell the tabs apart.
     */
    public int fragmentIndex;
    /**
     * Holds the last successful page-0 response only; later pages do not overwrite it.
     */
    public OrderSalaryDetailListBo orderSalaryDetail;

    /**
     * 显示唯一View
     *
     * @param targetView 要显示的View
     */
    public void showOnlyView(View targetView) {
        // Hides all three views before showing the target, so passing one of these three leaves
        // exactly that one visible.
        recycleView.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.GONE);
        netOutOfWorkLayout.setVisibility(View.GONE);
        targetView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置奖励类型，类型变化时重新加载第一页
     *
     * @param type 奖励类型
     */
    public void setRewardType(String type) {
        // An empty type or the current type does nothing; a new type clears the page back to 0 and
        // reloads.
        if (!TextUtils.isEmpty(type) && !type.equals(rewardType)) {
            rewardType = type;
            resetAndReload();
        }
    }

    public String getOrgType() {
        return orgType;
    }

    @Override
    public void initViews() {
        super.initViews();
        //获取外部传入的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These defaults apply only when a key is missing; with no arguments at all the fields
            // keep their initial values.
            frameMonth = arguments.getString("frameMonth", "");
            orgType = arguments.getString("orgType", "2");
            fragmentIndex = arguments.getInt("fragmentIndex", 0);
            salaryOrgType = arguments.getString("salaryOrgType", "2");
        }
        //初始化emptyPageView的文本
        emptyPageView.setEmptyTipTextViewText("暂无数据");
        //初始化 Adapter
        orderAdapter = new SaleOrderListAdapter(getActivity(), R.layout.fragment_sale_reward_order_item_layout, orderItems);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(orderAdapter);
        // pageIndex is still 0 here, so the first load is a refresh of page 0.
        refreshOrderList();
    }

    /**
     * Reuses the current pageIndex; only resetAndReload puts it back to 0 first.
     */
    public final void refreshOrderList() {
        requestOrderList(true);
    }

    @Nullable
    @Override
    public SalaryPresenter createPresenter() {
        return new SalaryPresenter(this);
    }

    /**
     * 上滑加载更多
     */
    public void loadNextPage() {
        // Incremented before the request; a failed callback steps it back by one.
        pageIndex++;
        requestOrderList(false);
    }

    @Override
    public void onOrderSalaryDetailLoaded(OrderSalaryDetailListBo orderSalaryDetailListBo) {
        isRequesting = false;
        if (orderSalaryDetailListBo == null || orderSalaryDetailListBo.errorCode != 0) {
            // A failed page is rolled back so the next loadNextPage asks for the same page again.
            // Page 0 never goes below zero. A failed refresh points at the last page of the rows
            // still shown.
            if (isRefreshing) pageIndex = orderItems.isEmpty() ? 0 : (orderItems.size() - 1) / 10;
            else if (pageIndex > 0) pageIndex--;
            // The parent is told which action failed so it can stop the matching indicator.
            if (isRefreshing) {
                notifyParentRefreshed(false);
            } else {
                notifyParentListLoaded(false);
            }
            //当前是第一页且无数据
            if (pageIndex == 0 && orderItems.isEmpty()) {
                showOnlyView(netOutOfWorkLayout);
                notifyParentLoading( false);
            }else {
                showOnlyView(recycleView);
            }
            return;
        }

        // Every page-0 reply goes to the parent along with rewardType and fragmentIndex, whether
        // it came from a first load or a refresh.
        if (pageIndex == 0) {
            //只在第一页更新，不管是刷新还是首次加载
            orderSalaryDetail = orderSalaryDetailListBo;
            //将第一页数据交由父Fragment
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof SaleRewardFragment) {
                SaleRewardFragment saleRewardFragment = (SaleRewardFragment) parentFragment;
                saleRewardFragment.updateSalaryData(orderSalaryDetailListBo,rewardType,fragmentIndex);
            }
        }
        //刷新时清空旧数据
        if (isRefreshing) {
            // Old rows are cleared only after a successful reply, so a failed refresh keeps what
            // was already shown.
            orderItems.clear();
        }
        if (orderSalaryDetailListBo.data != null && orderSalaryDetailListBo.data.list != null) {
            orderItems.addAll(orderSalaryDetailListBo.data.list);
        }
        //触发父 Fragment 更新结果
        if (isRefreshing) {
            notifyParentRefreshed(true);
        } else {
            notifyParentListLoaded(true);
        }
        //更新"加载更多"控件状态
        boolean isLastPage = (orderSalaryDetailListBo.data == null || orderSalaryDetailListBo.data.list == null || orderSalaryDetailListBo.data.list.isEmpty());
        updateLoadMoreState(isLastPage);
        //更新UI
        if (orderItems.isEmpty()) {
            showOnlyView(emptyPageView);
        } else {
            showOnlyView(recycleView);
        }
        // Runs last so the adapter draws the final contents of orderItems.
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing if the parent is not a SaleRewardFragment.
     */
    public final void notifyParentListLoaded(boolean success) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SaleRewardFragment) {
            ((SaleRewardFragment) parentFragment).finishLoadMoreForPage(success, fragmentIndex);
        }
    }

    /**
     * 重置状态并重新加载第一页
     */
    public void resetAndReload() {
        pageIndex = 0;
        requestOrderList(true);
    }

    public final void notifyParentRefreshed(boolean success) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SaleRewardFragment) {
            ((SaleRewardFragment) parentFragment).finishRefreshForPage(success, fragmentIndex);
        }
    }

    /**
     * 请求工资单据明细
     *
     * @param isToTop 是否为刷新
     */
    public final void requestOrderList(boolean isToTop) {
        // Read later by onOrderSalaryDetailLoaded to pick the replace-or-append path.
        isRefreshing = isToTop;
        isRequesting = true;
        //rewardType为"0"时传""，否则传"1"
        String isShopping = "0".equals(rewardType) ? "" : "1";
        // pageIndex is sent as it is, starting at 0.
        getPresenter().loadOrderSalaryDetail(pageIndex, frameMonth, orgType, "", isShopping, salaryOrgType);
    }

    /**
     * 通知父 Fragment 是否允许加载更多
     *
     * @param enabled 是否允许加载更多
     */
    public final void notifyParentLoading(boolean enabled) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SaleRewardFragment) {
            ((SaleRewardFragment) parentFragment).setLoadMoreEnabled(enabled, fragmentIndex);
        }
    }

    /**
     * "加载更多"提示控件状态同步
     *
     * @param isLastPage 是否是最后一页
     */
    public final void updateLoadMoreState(boolean isLastPage) {
        //列表为空、总数不能被10整除或已是最后一页时视为没有更多数据
        if (orderItems.isEmpty() || orderItems.size() % 10 > 0 || isLastPage) {
            //延迟300毫秒后通知父 Fragment 关闭加载更多
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The callback runs 300 ms later; if the view has been torn down by then, the
                    // parent is not touched.
                    if (rootView == null) return;
                    notifyParentLoading(false);
                }
            }, 300);
            // Example: 25 rows gives 25 % 10 = 5, so the end tip shows and load-more turns off.
            // With 20 rows and a non-empty page, the other branch keeps load-more on.
            orderAdapter.setShowEndTip(true);
        } else {
            orderAdapter.setShowEndTip(false);
            // Turned on at once, unlike the delayed turn-off above.
            notifyParentLoading(true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Retry refreshes the current pageIndex, and on success that reply replaces the rows.
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                requestOrderList(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds rv_order_list, net_out_of_work_layout and empty_view.
        return R.layout.fragment_sale_reward_order_list_layout;
    }
}
