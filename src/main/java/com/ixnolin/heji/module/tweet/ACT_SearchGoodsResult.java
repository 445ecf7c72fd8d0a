/*
 * Shows the paged goods list that matches one search query passed in through intent extras,
 * fetching pages of 20 through the presenter. initToolbar reads the extras, wires the adapter and
 * its loading footer, and requests the first page. Scrolling to the end requests more pages until
 * the list holds the total the server reported. The loading flag, pageIndex and total are shared
 * by loadData, the scroll listener and showGoodsProfitList: loadData sets loading once a request
 * is sent, and showResult clears it after a response has been handled.
 */
package com.ixnolin.heji.module.tweet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.ixnolin.heji.adapter.TrainItemAdapter;
import com.ixnolin.heji.entity.bo.GoodsProfitListBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBoNew;
import com.ixnolin.heji.listener.EndlessRecyclerOnScrollListener;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonToast;
import com.prirarix.utils.IMEUtils;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.RecyclerViewStateUtilsMore;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.loadview.LoadViewHelper;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sale/SearchGoodsResult")
public class ACT_SearchGoodsResult extends BaseActivityNew<TweetContract.ITweetPresenter> implements TweetContract.ISearchGoodsResultView {
    @BindView(R.id.search_edit)
    public EditText mSearchEdit;
    @BindView(R.id.dele_iv)
    public ImageView mDeleIv;
    @BindView(R.id.new_topnav_back)
    public ImageView mBackIv;
    @BindView(R.id.iv_back_home_page)
    public ImageView mIvBackHome;
    @BindView(R.id.search_top)
    public RelativeLayout mSearchTop;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;
    public int type;
    public String searchText;
    public String frameTime;
    public int profitType;
    public int searchType;
    public boolean loading;
    public LoadViewHelper loadViewHelper;
    /**
     * Largest item count the server has reported for this query; it is compared with
     * goodsList.size() to decide whether another page exists.
     */
    public int total;
    public TrainItemAdapter itemAdapter;
    public HeaderAndFooterRecyclerViewAdapter headerAdapter;
    public int pageStatus;
    public List<GoodsProfitListBo.ListBean> goodsList;
    /**
     * Number of pages already appended, sent as the page number of the next request, so the first
     * request uses page 0.
     */
    public int pageIndex = 0;
    public LoadingFooterMore loadingFooter;
    /**
     * Runs when the list is scrolled to its end. With 45 results, pages of 20, 20 and 5 bring the
     * list to 45, which is no longer below total, so the footer switches to its end state; because
     * 45 is above 20, the scrolling variant is used.
     */
    public final EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View current) {
            // 如果正在加载数据,将不再触发新的加载请求
            if (loading) {
                return;
            }
            if (goodsList.size() < total) {
                RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Loading);
                loadData(false);
            } else {
                // A total of 20 or less fits in the single first page.
                if (total <= 20) {
                    RecyclerViewStateUtilsMore.updateFooter(ACT_SearchGoodsResult.this, mRecyclerView, false, total, LoadingFooterMore.State.TheEnd, null, pageStatus);
                } else {
                    RecyclerViewStateUtilsMore.updateFooterAndScroll(ACT_SearchGoodsResult.this, mRecyclerView, 20, LoadingFooterMore.State.TheEnd, null, pageStatus);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_search_goods_result;
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        // The helper overlays the recycler view, so the loading text stays visible until the first
        // response is handled.
        loadViewHelper = new LoadViewHelper(mRecyclerView);
        loadViewHelper.showLoadingWithText(getResources().getString(R.string.loading));
        // The list must exist before the adapter is built, because the adapter is given this same
        // list and later additions appear after notifyDataSetChanged.
        goodsList = new ArrayList<>();
        mRefreshLayout.setMaxHeadHeight(80);
        mRefreshLayout.setHeaderHeight(40);
        // Pull to refresh and pull to load are both off, so further pages come only from the
        // scroll listener.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new TrainItemAdapter(this, R.layout.item_push_goods, goodsList);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(itemAdapter);
        mRecyclerView.setAdapter(headerAdapter);
        loadingFooter = new LoadingFooterMore(this);
        loadingFooter.setStyle(4);
        loadingFooter.setLoadingFooterBackGround(R.color.color_F2F5F7);
        RecyclerViewUtils.addFooter(mRecyclerView, loadingFooter);
        // Extras must be read before the first loadData call, which uses searchType, searchText,
        // frameTime, type and profitType.
        initData();
        bindListeners();
        loadData(true);
    }

    /**
     * Retry action for the error footer: it reloads only when a network is available, and
     * otherwise shows a timeout toast and leaves the footer unchanged.
     */
    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(ACT_SearchGoodsResult.this)) {
                RecyclerViewStateUtilsMore.updateFooterAndScroll(ACT_SearchGoodsResult.this, mRecyclerView, 20, LoadingFooterMore.State.Loading, null, pageStatus);
                loadData(false);
            } else {
                CommonToast.showResToast(R.string.timeout_error);
            }
        }
    };

    // 加载数据
    public void loadData(boolean clean) {
        // Drops the call while a request is in flight, so scroll and retry events cannot send the
        // same page twice.
        if (loading) {
            return;
        }
        // Without a network nothing is requested and loading stays false. The first page gets a
        // full error view whose button retries, and later pages get an error footer that uses
        // retryListener.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (pageIndex == 0) {
                loadViewHelper.showErrorWithIcon(null, 0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            } else {
                RecyclerViewStateUtilsMore.updateFooterAndScroll(ACT_SearchGoodsResult.this, mRecyclerView, 20, LoadingFooterMore.State.NetWorkError, retryListener, pageStatus);
            }
            return;
        }

        // A clean load restarts paging at page 0 and forgets the previous total.
        if (clean) {
            pageIndex = 0;
            total = 0;
        }
        // searchType selects both the mode sent to the server (searchType plus one) and which of
        // the three text slots carries the query, leaving the other two null; for example,
        // searchType 1 becomes mode 2 with the text in the second slot.
        switch (searchType) {
            case 0:
                requestGoods(1, type, frameTime, profitType, searchText, null, null);
                break;
            case 1:
                requestGoods(2, type, frameTime, profitType, null, searchText, null);
                break;
            case 2:
                requestGoods(3, type, frameTime, profitType, null, null, searchText);
                break;
        }
        // Set after the request is dispatched; showResult resets it.
        loading = true;
    }

    public final void bindListeners() {
        // On this screen the box only displays the query: it cannot take focus, and tapping it
        // closes this screen.
        mSearchEdit.setFocusable(false);
        mSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }


    @Override
    public void showGoodsProfitList(GoodsProfitListBoNew gplbn) {
        // Only a non-null response with errorCode 0 and a non-empty list is appended. Every other
        // case, including a thrown exception, ends in showResult(true).
        if (gplbn != null && gplbn.errorCode == 0) {
            GoodsProfitListBo gplb = gplbn.data;
            try {
                if (gplb != null && !CollectionUtils.isEmpty(gplb.getList())) {
                    // Page 0 replaces whatever is already shown.
                    if (pageIndex == 0) {
                        goodsList.clear();
                        loadingFooter.setStyle(4);
                    }
                    // total only grows, so a later page that reports a smaller count does not cut
                    // paging short.
                    if (total < gplb.getCount()) {
                        total = gplb.getCount();
                    }
                    goodsList.addAll(gplb.getList());
                    // Pages are counted only after a successful append, so a failed page is
                    // requested again with the same index.
                    pageIndex++;
                    headerAdapter.notifyDataSetChanged();
                    RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Normal);
                    showResult(false);
                    return;
                }
                showResult(true);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showResult(true);
    }

    /**
     * error decides the footer only when the list already has items. An empty list always shows
     * the no-content view, while a non-empty list with error set keeps its items and shows a
     * network-error footer with retry. Every path clears loading.
     */
    public final void showResult(boolean error) {
        if (mRecyclerView != null && goodsList != null) {
            if (goodsList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                String tvStr = getResources().getString(R.string.no_search_content);
                goodsList.clear();
                loadViewHelper.showEmptyWithButton(tvStr, null, R.mipmap.no_data_icon, 5, null);
            } else {
                if (error) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    loadViewHelper.restore();
                    RecyclerViewStateUtilsMore.updateFooterAndScroll(ACT_SearchGoodsResult.this, mRecyclerView, 20, LoadingFooterMore.State.NetWorkError, retryListener, pageStatus);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    loadViewHelper.restore();
                }
            }
        }
        loading = false;
    }


    @Nullable
    @Override
    public TweetContract.ITweetPresenter createPresenter() {
        return new TweetPresenter(this);
    }

    /**
     * Always asks for page pageIndex with a page size of 20, the same size the footer logic
     * assumes.
     */
    public void requestGoods(int searchMode, int goodsType, String timeFrame, int profit, String firstText, String secondText, String thirdText) {
        getPresenter().queryGoodsProfitList(searchMode, pageIndex, 20, goodsType, timeFrame, profit, firstText, secondText, thirdText);
    }


    public final void initData() {
        Intent intent = getIntent();
        // Falls back to the current value of type, which is 0 unless it was set earlier.
        type = intent.getIntExtra("type", type);
        searchType = intent.getIntExtra("searchType", 0);
        // The extra key must match the one ACT_SearchPushGoods writes when it opens this screen.
        searchText = intent.getStringExtra("serachTxt");
        frameTime = intent.getStringExtra("frameTime");
        profitType = intent.getIntExtra("profitType", 0);
        mSearchEdit.setText(searchText);
    }


    @Override
    public void onDestroy() {
        // Removing the scroll listener keeps a late scroll event from calling loadData during
        // teardown; the retry listener reference is dropped as well.
        IMEUtils.hideSoftInput(mSearchEdit);
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        retryListener = null;
        super.onDestroy();
    }

    @OnClick({R.id.dele_iv, R.id.iv_back_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the main screen through ARouter, then asks ActivityManagers to finish the
            // other activities while keeping MainActivity.
            case R.id.iv_back_home_page:
                ARouter.getInstance().build("/main/Main").navigation();
                ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
                break;
            default:
        }
    }
}
