/*
 * Loads and shows one paged list of special-recommend items for a single time type. Requests go
 * through TweetPresenter, which answers with showSpecialRecommend. Each successful page then
 * triggers a second request for item marks, which come back in showItemMark and are written onto
 * the same item objects. The page counter and item list are shared by refresh, load-more, reload,
 * lazy loading and both callbacks. showOnlyView switches between the list, empty, network-error
 * and loading views. The code treats 10 rows as a full page.
 */
package com.ixnolin.heji.module.tweet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SpecialRecommendListAdapter;
import com.ixnolin.heji.entity.bo.ItemMarkBo;
import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentSpecialRecommendList extends BaseFragmentNew<TweetContract.ITweetPresenter>
        implements TweetContract.ISpecialRecommendFragmentView {

    @BindView(R.id.rl_product_list)
    public RecyclerView recyclerView;

    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.v_empty_tip)
    public EmptyTipPageLayout vEmptyTip;

    @BindView(R.id.v_net_work)
    public NetOutOfWorkLayout vNetOutOfWork;

    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;

    public SpecialRecommendListAdapter adapter;

    /**
     * The same list is handed to the adapter in initRecyclerView; it is only cleared and appended
     * in place, with notifyDataSetChanged after changes.
     */
    public final List<SpecialRecommendItemBo.SpecialRecommendItem> itemList = new ArrayList<>();

    /**
     * Zero-based page number sent to the server. 0 means a first load or refresh, and decides
     * which SmartRefreshLayout indicator to finish.
     */
    public int page = 0;

    /**
     * Time type read from the arguments; the hosting activity passes "1" or "0".
     */
    public String timeType;

    public static FragmentSpecialRecommendList newInstance(String timeType) {
        FragmentSpecialRecommendList fragment = new FragmentSpecialRecommendList();
        Bundle bundle = new Bundle();
        // Read back under the same key in initViews.
        bundle.putString("HOT_CAKE_TIME_TYPE", timeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public TweetContract.ITweetPresenter createPresenter() {
        return new TweetPresenter(this);
    }

    @Override
    public void initViews() {
        // Read from the arguments here because requestList sends this value with every request.
        timeType = getArguments().getString("HOT_CAKE_TIME_TYPE");
        super.initViews();
        vEmptyTip.setEmptyTipTextViewGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        vEmptyTip.setEmptyTipTextViewMarginTop(PhoneUtils.dip2px(Cxt.getAppContext(), 124.0F));
        vEmptyTip.setEmptyTipTextViewText("暂无特推商品哦");
        initRecyclerView();
    }

    /**
     * Joins the ids of the returned items with commas, e.g. items 11, 12, 13 give "11,12,13". A
     * null response or null or empty data sends no mark request.
     */
    public final void requestMarksForItems(SpecialRecommendItemBo productListItemBeanList) {
        String itemIds = null;
        if (productListItemBeanList != null && productListItemBeanList.data != null && !productListItemBeanList.data.isEmpty()) {
            StringBuilder itemIdsBuilder = new StringBuilder();
            for (int i = 0; i < productListItemBeanList.data.size(); i++) {
                itemIdsBuilder.append(productListItemBeanList.data.get(i).itemId);
                if (i != productListItemBeanList.data.size() - 1) {
                    itemIdsBuilder.append(",");
                }
            }
            itemIds = itemIdsBuilder.toString();
        }

        if (itemIds != null) {
            // The response itself travels with the request so showItemMark can write marks onto
            // these exact item objects.
            getPresenter().loadItemMark(itemIds, productListItemBeanList);
        }
    }

    @Override
    public void showSpecialRecommend(SpecialRecommendItemBo productListItemBeanList) {
        // A null response or a nonzero errorCode is treated as a failed load.
        if (productListItemBeanList == null || productListItemBeanList.errorCode != 0) {
            if (page == 0) {
                smartRefreshLayout.finishRefresh(false);
            } else {
                smartRefreshLayout.finishLoadMore(false);
            }
            // The network-error page appears only when a first page failed and there is nothing to
            // show; otherwise the rows already shown stay visible.
            if (page == 0 && itemList.isEmpty()) {
                showOnlyView(vNetOutOfWork);
            } else {
                showOnlyView(recyclerView);
            }
            // Rolls back the increment made by load-more, so the next attempt requests the same
            // page again. A failed refresh points at the last page of the rows still shown.
            if (page > 0) {
                page--;
            } else if (!itemList.isEmpty()) {
                // With 25 rows kept, (25 - 1) / 10 = 2, so a later load-more asks for page 3.
                page = (itemList.size() - 1) / 10;
            }
            return;
        }
        // A first page or refresh replaces the list; later pages append to it.
        if (page == 0) {
            itemList.clear();
        }
        if (productListItemBeanList.data != null) {
            itemList.addAll(productListItemBeanList.data);
        }
        // Marks arrive later through showItemMark; the rows are shown now without them.
        requestMarksForItems(productListItemBeanList);
        if (!itemList.isEmpty()) {
            showOnlyView(recyclerView);
            smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(attachedActivity, R.color.color_FFFFFF));
        } else {
            showOnlyView(vEmptyTip);
            smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(attachedActivity, R.color.color_F5F6F7));
        }
        // An empty page counts as no more data, whatever the row count.
        updateLoadMoreState(productListItemBeanList.data == null || productListItemBeanList.data.isEmpty());
        adapter.notifyDataSetChanged();

        // The indicator is finished only after the adapter has been told about the new rows.
        if (page == 0) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void showItemMark(ItemMarkBo itemMarkBo, SpecialRecommendItemBo specialRecommendBo) {
        // Without marks or without the items they belong to, nothing changes.
        if (itemMarkBo == null || itemMarkBo.data == null) {
            return;
        }
        if (specialRecommendBo == null || specialRecommendBo.data == null) {
            return;
        }
        List<SpecialRecommendItemBo.SpecialRecommendItem> specialRecommendItemList = specialRecommendBo.data;

        // Each item takes the first mark with its itemId. That mark is removed so later items scan
        // a shorter list, and the break right after the removal means the inner iterator is never
        // advanced after the list changes.
        for (SpecialRecommendItemBo.SpecialRecommendItem recommendInfo : specialRecommendItemList) {
            for (ItemMarkBo.MarkBean markBean : itemMarkBo.data) {
                if (recommendInfo.itemId == markBean.itemId) {
                    recommendInfo.mark = markBean.mark;
                    recommendInfo.markDescribe = markBean.markDescribe;
                    itemMarkBo.data.remove(markBean);
                    // Only codes 3, 4 and 5 set an extra field; any other code keeps just mark and
                    // markDescribe.
                    switch (markBean.mark) {
                        case 4:
                            recommendInfo.feedbackMark = true;
                            break;

                        case 5:
                            recommendInfo.markFlag = true;
                            break;
                        case 3:
                            recommendInfo.isOptional = true;
                            recommendInfo.optional = markBean.markDescribe;
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
        // The updated items are the same objects showSpecialRecommend added to itemList, so this
        // refresh shows the marks.
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more is turned off, and the adapter's no-data flag set, when the list is empty, the
     * last page was short, or the last page was empty. For example, 20 rows enable it, 23 rows
     * disable it.
     */
    public final void updateLoadMoreState(boolean noMoreData) {
        if (itemList.isEmpty() || itemList.size() % 10 > 0 || noMoreData) {
            smartRefreshLayout.setEnableLoadMore(false);
            adapter.setShowNoData(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            adapter.setShowNoData(false);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (itemList.isEmpty()) {
            if (page == 0) {
                showOnlyView(loadingPageLayout);
            }
            requestList();
        }
    }

    public final void requestList() {
        // The page number is sent as text, e.g. page 2 as "2".
        getPresenter().loadSpecialRecommend(timeType, page + "");
    }

    public final void initRecyclerView() {
        adapter = new SpecialRecommendListAdapter(attachedActivity, R.layout.fragment_special_recommend_list_item, itemList);

        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));

        FlexibleDividerDecoration itemDecoration = new HorizontalDividerItemDecoration
                .Builder(attachedActivity)
                .color(ContextCompat.getColor(attachedActivity, R.color.color_EEEEEE))
                .sizeResId(R.dimen.divider)
                .build();

        recyclerView.addItemDecoration(itemDecoration);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Newly added rows animate in over 1000 ms.
        defaultItemAnimator.setAddDuration(1000L);
        defaultItemAnimator.setSupportsChangeAnimations(true);
        recyclerView.setItemAnimator(defaultItemAnimator);
        // The RecyclerView gets the alpha-animating wrapper, while data changes are reported on
        // the inner adapter.
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter<>(adapter, recyclerView);
        recyclerView.setAdapter(alphaAnimatorAdapter);
    }

    /**
     * 显示某个控件，隐藏其它控件
     */
    public void showOnlyView(View view) {
        recyclerView.setVisibility(View.GONE);
        vEmptyTip.setVisibility(View.GONE);
        vNetOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();

        // Reload retries the current page; the full loading view appears only for page 0.
        vNetOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                if (page == 0) {
                    showOnlyView(loadingPageLayout);
                }
                requestList();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response replace the list and finish the refresh
                // indicator.
                page = 0;
                requestList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; a failed response rolls it back in
                // showSpecialRecommend.
                page++;
                requestList();
            }
        });
    }

    public interface SpecialRecommendListType {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_recommend_list_child;
    }
}
