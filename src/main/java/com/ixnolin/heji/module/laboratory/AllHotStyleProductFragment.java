/*
 * Shows a paged list of task items from LaboratoryPresenter, ten per request, using the venue id
 * and room type taken from its fragment arguments. Pull-to-refresh resets to page 0 and replaces
 * the list. Load-more waits two seconds, then asks for the next page and appends it.
 * showHotStyleList reads the shared pageIndex and refreshing state to merge each response.
 * showStoreItemShare turns a share response into a ShareBo and passes it to WXUtils. The adapter
 * receives the presenter, so rows can start requests whose results come back through this view.
 */
package com.ixnolin.heji.module.laboratory;

import android.os.Bundle;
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
import com.ixnolin.heji.adapter.AllHotStyleProductAdapter;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.StoreItemShareBo;
import com.ixnolin.heji.entity.bo.TaskItemListBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.WXUtils;

import java.util.ArrayList;
import java.util.List;

public class AllHotStyleProductFragment extends BaseFragmentNew<LaboratoryContract.ILaboratoryPrecenter> implements LaboratoryContract.IHotStyleProductView {

    @BindView(R.id.recyclerView)
    public RecyclerView mRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;

    public int pageIndex = 0;
    public boolean refreshing = true;
    public AllHotStyleProductAdapter adapter;
    public List<TaskItemListBo.TaskItemVo> taskItems;
    public int planActivityId;
    public int roomType;
    public static AllHotStyleProductFragment newInstance() {
        return new AllHotStyleProductFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allbrandgoods;
    }

    @Override
    public void initViews() {
        // Arguments must be set before this runs, as AllBrandedGoodsActivity does; without them,
        // getArguments returns null and the next line throws. Missing keys read as 0.
        Bundle bundle = getArguments();
        planActivityId = bundle.getInt("PlanActivityId");
        bundle.getString("titleStr");
        roomType = bundle.getInt("roomType");
        initListeners();
        initAdapter();
    }

    @Nullable
    @Override
    public LaboratoryContract.ILaboratoryPrecenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    public final void initAdapter() {
        taskItems = new ArrayList<>();
        adapter = new AllHotStyleProductAdapter(attachedActivity, taskItems, getPresenter());
        adapter.bindToRecyclerView(mRv);
        mRv.setLayoutManager(new LinearLayoutManager(attachedActivity));
        mRv.setAdapter(adapter);
    }

    public final void initListeners() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                refreshing = true;
                pageIndex = 0;
                reloadData();
                // Ends the refresh animation 2000 ms later, whether or not the data has arrived.
                mSmartRefreshLayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view binding sets this field to null on unbind, so a delayed
                        // load-more that fires after the view is gone does nothing.
                        if (mSmartRefreshLayout == null) return;
                        refreshing = false;
                        pageIndex++;
                        reloadData();
                        mSmartRefreshLayout.finishLoadMore();

                    }
                }, 2000L);

            }
        });
    }

    /**
     * 请求更多热销商品
     */
    public final void reloadData() {
        // The argument order is room type, page, page size, then venue id, and it must match the
        // order loadStoreItems expects.
        getPresenter().loadStoreItems( roomType, pageIndex, 10, planActivityId);
    }

    @Override
    public void lazyLoad() {
        reloadData();
    }

    public final void showEmptyView() {
        adapter.setEmptyText(R.layout.load_empty_new, "\u6682\u65e0\u5546\u54c1");
    }

    public final void showErrorView() {
        // Tapping retry reloads from page 0 without changing the refreshing flag.
        adapter.setEmptyViewWithRetry(R.layout.load_error_new, v -> {
            pageIndex = 0;
            reloadData();
        });
    }

    @Override
    public void showHotStyleList(TaskItemListBo taskItemListBo) {
       // A missing response or missing data shows the retry view on page 0. On any later page, it
       // steps pageIndex back by one, so the next load-more asks for the same page again.
       if (null == taskItemListBo || null == taskItemListBo.data) {
            if (pageIndex == 0) showErrorView();
            else pageIndex--;
        } else {
            List<TaskItemListBo.TaskItemVo> newTaskItems = taskItemListBo.data.taskItemVos;
            if (null != newTaskItems && newTaskItems.size() > 0) {
                // Refresh replaces the items and load-more appends them; both change the list the
                // adapter holds in place.
                if (refreshing) {
                    taskItems.clear();
                    taskItems.addAll(newTaskItems);
                } else {
                    taskItems.addAll(newTaskItems);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty text; an empty later page only stops the
                // load-more animation.
                if (pageIndex == 0) showEmptyView();
                else mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showStoreItemShare(StoreItemShareBo storeItemShareBo) {
        // Shares only when the response exists, has errorCode 0 and carries data; otherwise
        // nothing happens and no message is shown.
        if (null != storeItemShareBo && storeItemShareBo.errorCode == 0 && null != storeItemShareBo.data) {
            ShareBo shareBo = new ShareBo();
            // Each field is concatenated with an empty string to make it a String before it is set
            // on the share object.
            shareBo.setMainTitle(storeItemShareBo.data.itemName + "");
            shareBo.setDesc(storeItemShareBo.data.subtitle + "");
            shareBo.setImgUrl(storeItemShareBo.data.itemImgBigUrl + "");
            String url = storeItemShareBo.data.itemShareUrl + "";
            shareBo.setUrl(url);
            WXUtils.getInstance().shareWebpageToSessionDefault(attachedActivity, shareBo);
        }
    }
}
