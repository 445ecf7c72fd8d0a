/*
 * Shows a paged list of brand goods from AllBrandGoodsPresenter, twenty items per request.
 * Pull-to-refresh resets to page 0 and replaces the list. Load-more waits two seconds, moves to
 * the next page and appends. The refreshing flag and pageIndex are shared by the listeners and
 * showGoods, which reads them when the response arrives to decide whether to replace, append, roll
 * back or show the empty or error view. goodsList is the adapter's backing list, so it is changed
 * in place and then the adapter is notified.
 */
package com.ixnolin.heji.module.laboratory;

import android.view.animation.DecelerateInterpolator;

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
import com.ixnolin.heji.adapter.AllBrandGoodsAdapter;
import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.entity.bo.AllBrandGoodsInnerItemBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;

import java.util.ArrayList;
import java.util.List;

public class AllBrandedGoodsFragment extends BaseFragmentNew<AllBrandGoodsContract.IAllBrandGoodsPrecenter> implements AllBrandGoodsContract.ILAllBrandGoodsView {

    @BindView(R.id.recyclerView)
    public RecyclerView mRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The zero-based page that was last requested; showGoods steps it back when a later page
     * fails.
     */
    public int pageIndex = 0;
    /**
     * Starts true so that the first lazy load replaces the list instead of appending to it.
     */
    public boolean refreshing = true;
    public AllBrandGoodsAdapter adapter;
    public List<AllBrandGoodsInnerItemBo> goodsList;
    public int planActivityId;
    public int taskId;
    public String title;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_allbrandgoods;
    }

    @Override
    public void initViews() {
        initListeners();
        initAdapter();
    }

    @Nullable
    @Override
    public AllBrandGoodsContract.IAllBrandGoodsPrecenter createPresenter() {
        return new AllBrandGoodsPresenter(this);
    }

    public final void initAdapter() {
        goodsList = new ArrayList<>();
        adapter = new AllBrandGoodsAdapter(attachedActivity, goodsList);
        adapter.bindToRecyclerView(mRv);
        adapter.setActivityId(planActivityId);
        adapter.setContentName(title);
        mRv.setLayoutManager(new LinearLayoutManager(attachedActivity));
        mRv.setAdapter(adapter);
    }

    public final void initListeners() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                // Setting the flag and resetting the page before the request makes showGoods clear
                // the old items.
                refreshing = true;
                pageIndex = 0;
                reloadData();
                // Closes the refresh animation after a 2000 ms delay, whether or not the response
                // has arrived.
                mSmartRefreshLayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The two-second delay comes before the page index changes, so the index only
                // advances when the request is actually sent.
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshing = false;
                        pageIndex++;
                        reloadData();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }, 2000L);
            }
        });
    }

    public final void reloadData() {
        // A taskId of -1 or below makes the presenter use planActivityId instead.
        getPresenter().loadGoods(planActivityId, taskId, 20, pageIndex);

    }

    @Override
    public void lazyLoad() {
        reloadData();
    }

    public final void showEmptyView() {
        adapter.setEmptyText(R.layout.load_empty_new, "\u6682\u65e0\u5546\u54c1");
    }

    @Override
    public void showGoods(AllBrandGoodsBo allBrandGoodsBo) {
        // A null response or null data on the first page shows the retry view. On later pages, the
        // index is rolled back: for example, a failed load-more for page 3 sets pageIndex back to
        // 2, so the next load-more asks for page 3 again.
        if (null == allBrandGoodsBo || null == allBrandGoodsBo.getData()) {
                if (pageIndex == 0) showErrorView();
                else pageIndex--;
            } else {
            List<AllBrandGoodsInnerItemBo> newGoodsList = allBrandGoodsBo.getData().getItemList();
            if (null != newGoodsList && newGoodsList.size() > 0) {
                // When refreshing is true, the list is replaced; otherwise the new page is
                // appended after the existing items.
                if (refreshing) {
                    goodsList.clear();
                    goodsList.addAll(newGoodsList);
                } else {
                    goodsList.addAll(newGoodsList);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty view, while an empty later page only ends
                // the load-more animation and keeps pageIndex where it is.
                if (pageIndex == 0) showEmptyView();
                else mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    public final void showErrorView(){
        // Retry resets only the page index and leaves refreshing as it was.
        adapter.setEmptyViewWithRetry(R.layout.load_error_new, v -> {
            pageIndex = 0;
            reloadData();
        });
    }

}
