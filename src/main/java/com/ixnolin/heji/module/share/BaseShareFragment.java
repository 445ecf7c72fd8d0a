/*
 * Base fragment for paged share lists. It routes the first lazy load, pull-to-refresh, load-more
 * and network-retry into requestPage, which asks the presenter for mock data with the current page
 * index and a fixed page size of 10. lazyLoad requests only while dataList is empty, and
 * showOnlyView keeps one of the list, empty, loading and network-error views visible. Subclasses
 * supply the presenter; this class resets pageIndex to 0 on refresh but never advances it.
 */
package com.ixnolin.heji.module.share;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SharePreViewMockBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一处理加载Mock数据
 */
public abstract class BaseShareFragment extends BaseFragmentNew<SharePrePresenter> {

    @BindView(R.id.classics_header)
    public RefreshCircleHeader mClassicsHeader;
    @BindView(R.id.rl_list)
    public RecyclerView recyclerView;
    @BindView(R.id.etp_tip)
    public EmptyTipPageLayout emptyPage;
    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lp_loading)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.v_net_work)
    public NetOutOfWorkLayout netOutOfWork;

    /**
     * Sent to the presenter on every request. It is reset to 0 on refresh and not incremented
     * here, so load-more resends the current value until something else changes it.
     */
    public int pageIndex;

    /**
     * Its emptiness decides whether lazyLoad fetches the first page.
     */
    public List<SharePreViewMockBo.SharePreviewData> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_share_container;
    }



    /**
     * Each subclass returns the presenter that getPresenter later supplies to requestPage.
     */
    @Nullable
    @Override
    public abstract SharePrePresenter createPresenter();

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void lazyLoad() {
        // After the base lazy load, an already populated list skips the request, so returning to
        // the fragment does not reload.
        super.lazyLoad();

        //没有数据时请求第一页
        if (dataList.isEmpty()) {
            requestPage(true);
        }
    }

    @Override
    public void initData() {
        super.initData();

        //处理重试逻辑，以及初始化数据
        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                //重试
                showOnlyView(loadingPageLayout);
                // Retry shows the loading view first, then requests the first page again.
                loadData(BaseShareFragment.this, true);
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes true, which resets pageIndex to 0.
                loadData(BaseShareFragment.this, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false and keeps pageIndex as it is.
                loadData(BaseShareFragment.this, false);
            }
        });

    }

    public final void requestPage(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        // A refresh calls loadMockData(0, 10). A load-more with pageIndex 2 calls loadMockData(2,
        // 10).
        getPresenter().loadMockData(pageIndex, 10);
    }

    public void showOnlyView(View view) {
        // All four state views are hidden before the given one is shown. Passing any other view
        // leaves all four hidden.
        recyclerView.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);
        netOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        // Lays the refresh container out again after the visibility changes.
        smartRefreshLayout.requestLayout();
    }

    /**
     * Static helper the listeners use; it calls requestPage with the same flag.
     */
    public static void loadData(BaseShareFragment baseShareFragment, boolean isRefresh) {
        baseShareFragment.requestPage(isRefresh);
    }

}
