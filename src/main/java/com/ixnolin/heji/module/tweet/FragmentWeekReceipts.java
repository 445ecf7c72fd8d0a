/*
 * Shows a paged list of goods profit rows for one date and type, with the period's total above it.
 * loadData asks the presenter for 20 rows of a zero-based page, and the presenter answers through
 * renderReceipts. renderReceipts appends the rows, advances pageIndex and sets the list footer to
 * Loading or TheEnd. lazyLoad issues the first load and repeats it after a failure, and
 * scrollListener pulls later pages when the list reaches its bottom. isRefreshing, pageIndex,
 * lastCount and loadFailed are shared between these paths, and the retry listeners call back into
 * loadData with the mode of the failed request.
 */
package com.ixnolin.heji.module.tweet;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.ixnolin.heji.adapter.TrainItemAdapter;
import com.ixnolin.heji.entity.bo.GoodsProfitDetailBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBo;
import com.ixnolin.heji.listener.EndlessRecyclerOnScrollListener;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.tweet.TweetContract.IMonthReceiptsActivityView;
import com.ixnolin.heji.module.tweet.TweetContract.ITweetPresenter;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.RecyclerViewStateUtilsMore;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.loadview.LoadViewHelper;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentWeekReceipts extends BaseFragmentNew<ITweetPresenter> implements IMonthReceiptsActivityView {

    @BindView(R.id.week_receipts_rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.week_receipts_srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.week_receipts_sum_tv)
    public TextView mSumTv;

    public LoadViewHelper       loadViewHelper;
    public TrainItemAdapter     trainAdapter;
    public HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * Rows shown so far. It is the list passed to TrainItemAdapter, cleared on a refresh and
     * appended to for each non-empty page.
     */
    public List<GoodsProfitListBo.ListBean> goodsList;
    public LoadingFooterMore    loadingFooter;
    public LinearLayoutManager  layoutManager;

    public String  date;
    public int     type;
    /**
     * Zero-based index of the next page to request. A refresh resets it to 0, and each non-empty
     * page raises it by one.
     */
    public int     pageIndex   = 0;
    /**
     * True until lazyLoad issues its first load.
     */
    public boolean firstLoad   = true;
    /**
     * Set when the last request failed or found no network, and cleared after a successful render.
     * lazyLoad reads it to reload from page 0.
     */
    public boolean loadFailed;
    /**
     * Mode of the request in flight. loadData writes it, and the response or error reads it to
     * pick finishRefresh or finishLoadMore and to decide whether the list is cleared.
     */
    public boolean isRefreshing;
    /**
     * Row count of the last page received. A value below DEFAULT_SIZE means there are no more
     * pages.
     */
    public int     lastCount;
    /**
     * Set to THE_SIZE (10) in initRecyclerView and read by RetryClickListener through getPageSize.
     * The requests themselves ask for DEFAULT_SIZE rows.
     */
    public int     pageSize;

    public static final String  ARG_DATE      = "date";
    public static final String  ARG_TYPE      = "type";
    /**
     * Rows asked for in each request, and the threshold that lastCount is compared with.
     */
    public static final int     DEFAULT_SIZE  = 20;
    public static final int     THE_SIZE      = 10;

    /**
     * 供外部监听器获取宿主 Activity
     */
    public static Activity getActivityForCheck(FragmentWeekReceipts receipts) {
        // This method and getActivityForLoading return the same attachedActivity.
        // RetryClickListener uses them for its network check and its footer update.
        return receipts.attachedActivity;
    }

    /**
     * 供外部监听器获取宿主 Activity
     */
    public static Activity getActivityForLoading(FragmentWeekReceipts receipts) {
        return receipts.attachedActivity;
    }

    /**
     * Exposes pageSize, which stays 0 until initRecyclerView sets it to THE_SIZE.
     */
    public static int getPageSize(FragmentWeekReceipts receipts) {
        return receipts.pageSize;
    }

    /**
     * 初始化刷新操作
     */
    public final void initRefresh() {
        // Pull gestures are switched off here, so loading is driven by lazyLoad, scrollListener
        // and the retry listeners.
        RefreshCircleHeader header = new RefreshCircleHeader(attachedActivity);
        mSrl.setRefreshHeader(header);
        mSrl.setEnableRefresh(false);
        mSrl.setEnableLoadMore(false);
        mSrl.setEnableAutoLoadMore(false);
        mSrl.setEnableOverScrollBounce(true);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    /**
     * 初始化列表操作
     */
    public final void initRecyclerView() {
        // The loading view wraps mSrl and shows a loading text until renderReceipts restores it
        // after a non-empty page.
        loadViewHelper = new LoadViewHelper(mSrl);
        loadViewHelper.showLoadingWithText(getResources().getString(R.string.loading));
        goodsList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(attachedActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        trainAdapter    = new TrainItemAdapter(attachedActivity, R.layout.item_push_goods, goodsList);
        // The item adapter is wrapped so that a footer can be added below the rows.
        headerAdapter   = new HeaderAndFooterRecyclerViewAdapter(trainAdapter);
        mRecyclerView.setAdapter(headerAdapter);

        loadingFooter   = new LoadingFooterMore(attachedActivity);
        // pageSize and the footer style use THE_SIZE (10), not the 20-row DEFAULT_SIZE of each
        // request.
        pageSize        = THE_SIZE;
        loadingFooter.setStyle(THE_SIZE);
        loadingFooter.setLoadingFooterBackGround(R.color.color_F2F5F7);
        RecyclerViewUtils.addFooter(mRecyclerView, loadingFooter);
    }

    /**
     * 展示为空界面
     */
    public final void showEmpty() {
        // Retrying from the empty view reloads from page 0 through retryListener.
        loadViewHelper.showEmpty(Cxt.getString(R.string.no_data), R.mipmap.no_data_icon, 0, retryListener);
    }

    /**
     * 给列表设置尾部
     */
    public final void markTheEnd() {
        RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.TheEnd);
    }

    /**
     * 初始化页面
     */
    @Override
    public void initViews() {
        // initRecyclerView must run before setupScrollListener, because the layout callback there
        // reads layoutManager and removes the footer added here.
        initRecyclerView();
        initRefresh();
        readArguments();
        setupScrollListener();
        registerEventBus();
    }

    /**
     * 响应错误操作，当页面加载失败时候
     */
    public final void showError() {
        loadViewHelper.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This retry repeats the failed request: a refresh reloads from page 0, and a
                // next-page load keeps pageIndex.
                loadData(isRefreshing);
            }
        });
    }

    /**
     * 加载完成数据之后，刷新列表数据
     * @param  data 要加载的数据
     */
    @Override
    public void renderReceipts(GoodsProfitDetailBo data) {
        // A null response, a non-zero errorCode or a missing data body all count as failure. The
        // pull state is closed in the mode that started the request, and loadFailed makes the next
        // lazyLoad retry.
        if (data == null || data.errorCode != 0 || data.getData() == null) {
            finishRefreshing(isRefreshing);
            showError();
            loadFailed = true;
            return;
        }

        // A refresh replaces the rows, so the old ones are dropped before the new page is added.
        if (isRefreshing) {
            goodsList.clear();
            headerAdapter.notifyDataSetChanged();
        }

        // The total is written only for the first page. The check runs before pageIndex is raised
        // below, and later pages leave the total unchanged.
        if (pageIndex == 0) {
            mSumTv.setText("¥" + NumUtils.formatMoneyWan(data.getData().getSumProfit()));
        }

        // A page of 20 rows moves pageIndex to 1 and sets the footer to Loading. A page of 7 rows
        // marks the end. An empty page sets lastCount to 0 and marks the end without advancing
        // pageIndex.
        if (EmptyUtils.isNotEmpty(data.getData().getList())) {
            lastCount = data.getData().getList().size();
            goodsList.addAll(data.getData().getList());
            pageIndex++;
            if (lastCount < DEFAULT_SIZE) {
                markTheEnd();
            } else {
                RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Loading);
            }
            headerAdapter.notifyDataSetChanged();
            loadViewHelper.restore();
        } else {
            lastCount = 0;
            markTheEnd();
        }

        // The empty view appears only when no rows are loaded at all. An empty later page just
        // marks the end under the existing rows.
        if (goodsList.size() == 0) {
            showEmpty();
        }

        finishRefreshing(isRefreshing);
        loadFailed = false;
    }

    /**
     * 完成当前页面操作
     * @param  isRefresh 当前是否为刷新状态
     */
    public final void finishRefreshing(boolean isRefresh) {
        if (isRefresh) {
            mSrl.finishRefresh();
        } else {
            mSrl.finishLoadMore();
        }
    }

    /**
     * 加载数据
     * @param  refresh   是否刷新数据
     */
    public void loadData(boolean refresh) {
        // Stored first, so that a failure here or in renderReceipts finishes the right pull state
        // and showError retries in the same mode.
        isRefreshing = refresh;
        if (!NetworkUtils.isNetworkAvailable(attachedActivity)) {
            finishRefreshing(refresh);
            showError();
            loadFailed = true;
            return;
        }

        // A refresh restarts at page 0 and clears lastCount with it.
        if (refresh) {
            pageIndex = 0;
            lastCount = 0;
        }
        // Model 1 makes the presenter send queryTime=date, pageSize 20 and the current pageIndex.
        // The profitType of -1 is not sent in that mode.
        getPresenter().loadReceiptDetail(1, type, date, -1, DEFAULT_SIZE, pageIndex);
    }

    /**
     * 滑动到底部时加载下一页
     */
    public final EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            if (mRecyclerView == null) {
                return;
            }
            // lastCount holds the size of the last page. After a 20-row page the next page is
            // requested; after a 12-row page the footer only shows the end.
            if (lastCount < DEFAULT_SIZE) {
                markTheEnd();
            } else {
                RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Loading);
                loadData(false);
            }
        }
    };


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first visible call loads page 0 and flips firstLoad. Later calls reload only when
        // the last request failed, so returning to a loaded page does not fetch it again.
        if (firstLoad) {
            loadData(true);
            firstLoad = false;
        } else if (loadFailed) {
            loadData(true);
        }
    }

    /**
     * 点击重试按钮而监听
     */
    public final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    public static FragmentWeekReceipts newInstance(String date, int type) {
        FragmentWeekReceipts fragment = new FragmentWeekReceipts();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATE, date);
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the arguments Bundle set by newInstance. A missing type key reads as 0.
     */
    public final void readArguments() {
        date = getArguments().getString(ARG_DATE);
        type = getArguments().getInt(ARG_TYPE);
    }

    /**
     * 为RecyclerView增加ViewTreeObserver来监听布局的变化
     */
    public final void setupScrollListener() {
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With no children yet, the check waits for a later layout pass and the listener
                // stays registered.
                if (mRecyclerView.getChildCount() <= 0) {
                    return;
                }
                int rv = mRecyclerView.getMeasuredHeight();
                View firstVisibleItem = layoutManager.getChildAt(0);
                int firstItemHeight = firstVisibleItem.getMeasuredHeight();
                // Estimates how many rows of the first row's height fill the list. For example, a
                // 1000 px list with 300 px rows gives ceil(3.33) = 4.
                int filledItemCount = (int) Math.ceil((float) rv / firstItemHeight);

                int recyclerViewItemCount = layoutManager.getChildCount();
                // When fewer children are attached than would fill the view, such as 2 against 4,
                // the footer is removed because the content is shorter than the list.
                if (filledItemCount > recyclerViewItemCount) {
                    RecyclerViewUtils.removeFooter(mRecyclerView);
                }
                // The listener removes itself after the first pass that has children, so the check
                // runs once. Below API 16 the older removeGlobalOnLayoutListener name is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        EventBus.getDefault().unregister(this);
        // This clears the sticky events of the default bus for every subscriber, not only for this
        // fragment.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives the sticky String on the main thread and does nothing with it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFrameTime(String frameTime) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    @Nullable
    public ITweetPresenter createPresenter() {
        // This constructor sets the month-receipts view, so responses come back through
        // renderReceipts.
        return new TweetPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_receipts;
    }
}
