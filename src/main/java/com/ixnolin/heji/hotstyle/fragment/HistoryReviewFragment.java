/*
 * Shows past schedule entries in a pull-to-refresh list and reloads them through a presenter.
 * initViews creates historyList, wires the refresh listener and builds the adapter from that list.
 * lazyLoad, pull-to-refresh and the retry view all call loadData, and the presenter answers
 * through showScheduleDetail. That callback either refills historyList in place, attaches the
 * footer once and notifies the adapter, or puts an empty or retry view on the adapter.
 */
package com.ixnolin.heji.hotstyle.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.hotstyle.adapter.HistoryReviewAdapter;
import com.ixnolin.heji.hotstyle.entry.ScheduleDetailResponse;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleHistoryBo;
import com.ixnolin.heji.hotstyle.network.HotStyleContract;
import com.ixnolin.heji.hotstyle.network.HotStylePresenter;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.Cxt;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史复盘
 */
public class HistoryReviewFragment extends BaseFragmentNew implements HotStyleContract.ScheduleDetailView {

    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Null until initRecyclerView runs, which is why the loading, empty and error helpers test it
     * before use.
     */
    private HistoryReviewAdapter adapter;
    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled by
     * showScheduleDetail.
     */
    private List<ScheduleHistoryBo> historyList;
    /**
     * Inflated once and reused; showScheduleDetail attaches it to the adapter at most once.
     */
    private View footerView;

    public static HistoryReviewFragment newInstance() {
        return new HistoryReviewFragment();
    }

    /**
     * Both hooks return a new HotStylePresenter that reports to this fragment as its
     * ScheduleDetailView.
     */
    @Nullable
    public IPresenter initPresenter() {
        return createPresenter();
    }

    @Nullable
    public HotStyleContract.IHotStylePresenter createPresenter() {
        return new HotStylePresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // initRecyclerView passes historyList to the adapter, so initList has to run first.
        initList();
        initRefresh();
        initRecyclerView();
    }

    private void initList() {
        historyList = new ArrayList<>();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
                // The indicator is closed as a success 2000 ms later, whether or not
                // showScheduleDetail has been called by then.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //传入false表示刷新失败
                        mRefreshLayout.finishRefresh(true);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Sets the loading background before the request; it does nothing while the adapter is
        // still null.
        applyLoadingBackground();
        loadData();
    }

    /**
     * The history view always requests with a first argument of 0, as the request numbers the tabs
     * (0 history, 1 today, 2 tomorrow); the answer marks history with dayType 2.
     */
    private void loadData() {
        // With no presenter, nothing is requested and the list stays as it is.
        if (getPresenter() != null) {
            ((HotStyleContract.IHotStylePresenter) getPresenter()).loadScheduleDetail(0, 1);
        }
    }

    private void initRecyclerView() {
        mRvHistory.setLayoutManager(new LinearLayoutManager(attachedActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryReviewAdapter(attachedActivity, historyList);
        adapter.bindToRecyclerView(mRvHistory);
        mRvHistory.setAdapter(adapter);

        //bottom view
        footerView = LayoutInflater.from(attachedActivity).inflate(R.layout.footer_history_review, null);
    }

    /**
     * A null response, null data or nonzero errorCode shows the retry view. A dayType other than 2
     * (history) or an empty list shows the empty text.
     */
    @Override
    public void showScheduleDetail(ScheduleDetailResponse response) {
        if (response != null && response.getData() != null && response.errorCode == 0) {
            ScheduleDetailResponse.ScheduleDetailData data = response.getData();
            // For example, dayType 2 with three entries shows those three, while dayType 1 shows
            // the empty text even when the answer's historyList has entries.
            if (data.getDayType() == 2 && !CollectionUtils.isEmpty(data.getHistoryList())) {
                historyList.clear();
                historyList.addAll(data.getHistoryList());

                // Refreshes reach this branch again, and the count check keeps a second footer
                // from being added.
                if(adapter.getFooterLayoutCount() == 0){
                    adapter.addFooterView(footerView);
                }

                adapter.notifyDataSetChanged();
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void applyLoadingBackground() {
        if (adapter != null) {
            adapter.setLoadingBgColor(R.color.color_F2F2F2);
        }
    }

    private void showEmpty() {
        if(adapter != null){
            adapter.setEmptyText(R.layout.load_empty_new, Cxt.getString(R.string.history_empty));
        }
    }

    private void showError() {
        if (adapter != null) {
            // Tapping the retry view sets the loading background again and repeats the same
            // request.
            adapter.setEmptyViewWithRetry(R.layout.load_error_new, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyLoadingBackground();
                    loadData();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_detail;
    }
}
