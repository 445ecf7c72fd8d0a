/*
 * Shows a paged feedback list. It asks the presenter for pages of ten items, and the presenter
 * answers through showFeedbackList. That method appends or replaces the shared item list, moves
 * page back on failure, and picks which of four state views is shown. Pull-to-refresh, load-more
 * and the reload button set page and call requestList, whose refreshing flag tells the answer
 * whether to replace or append. On the first refresh that returns items, it may scroll after a
 * delay to the item with an unseen reply, using a two-step scroll that onScrolled finishes.
 */
package com.ixnolin.heji.module.suggestion;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.FeedbackListAdapter;
import com.ixnolin.heji.entity.bo.FeedbackListBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈列表
 */
@Route(path = "/user/MySuggestionFeedbackList")
public class ActMySuggestionFeedbackList extends
    BaseActivityNew<SuggestionContract.ISuggestionPresenter> implements
    SuggestionContract.ISuggestionListView {

    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_feedback_list)
    public RecyclerView rvFeedbackList;
    @BindView(R.id.net_out_of_work)
    public NetOutOfWorkLayout netOutOfWork;
    @BindView(R.id.empty_view)
    public EmptyTipPageLayout emptyView;
    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;

    public FeedbackListAdapter adapter;
    /**
     * Zero-based page index sent to the server. It is raised before a load-more request and
     * lowered again in showFeedbackList if that request fails.
     */
    public int page;
    /**
     * Backing list for the adapter, which receives this same reference, so every clear or addAll
     * here is followed by notifyDataSetChanged.
     */
    public final List<FeedbackListBo.FeedbackListItem> feedbackItems = new ArrayList<>();
    /**
     * Data of the last successful refresh. Its id and newReplyTime choose the item the first load
     * scrolls to.
     */
    public FeedbackListBo.FeedbackListData feedbackData;
    public LinearLayoutManager layoutManager;
    /**
     * scrollPending and targetPosition carry a scroll that scrollToPosition could only start;
     * onScrolled finishes it once the target row is laid out.
     */
    public boolean scrollPending;
    public int targetPosition;
    /**
     * Set by requestList and read by showFeedbackList. There is only one flag, so an answer is
     * handled as the kind of the latest request.
     */
    public boolean refreshing;
    /**
     * Set in onDestroy so the delayed scroll runnable does nothing after the screen is gone.
     */
    public boolean destroyed = false;
    /**
     * Reply time stored before this screen opened. It stays unchanged when showFeedbackList saves
     * a newer one, so the jump check still compares against the old value.
     */
    public long lastReplyTime;
    /**
     * Limits the jump to a new reply to the first successful refresh that has items; later
     * refreshes leave the scroll position alone.
     */
    public boolean firstLoad = true;


    @Override public int getLayoutId() {
        return R.layout.act_suggestion_feedback_list;
    }

    @Override public void initData2() {
        super.initData2();
        // Any failure to parse the stored value as a long, including null, falls back to 0, so
        // every reply time above 0 counts as new.
        try {
            lastReplyTime = Long.parseLong(HJPreferences.getInstance().getFeedbackListReplyTime());
        } catch (Exception e) {
            lastReplyTime = 0;
        }
        // The adapter must exist before the first answer arrives, because showFeedbackList calls
        // it directly.
        initRecyclerView();
        showStatusView(loadingPageLayout);
        requestList(true);
    }

    @Override public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from page 0, and showFeedbackList clears the old
                // items when the answer comes.
                page = 0;
                requestList(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. A failed answer lowers it again, so the
                // next try asks for the same page.
                page++;
                requestList(false);
            }
        });
        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override public void onReload(View root) {
                // The network error view is only shown while page is 0 and no items are loaded, so
                // this reload asks for page 0 again.
                showStatusView(loadingPageLayout);
                requestList(true);
            }
        });

        rvFeedbackList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KLog.log("onScrolled:" + rvFeedbackList.getScrollY());
                // Second step of scrollToPosition's far case. Once the target is on screen, its
                // child index comes from the first visible position; for example, target 14 with
                // first visible 9 gives child 5. Scrolling by that child's top then moves it to
                // the top edge.
                if (scrollPending) {
                    scrollPending = false;
                    int index = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    // If the target is not among the laid-out children, the pending scroll is
                    // dropped, since scrollPending was already cleared.
                    if (index < 0 || index >= rvFeedbackList.getChildCount()) {
                        return;
                    }
                    int top = rvFeedbackList.getChildAt(index).getTop();
                    rvFeedbackList.scrollBy(0, top);
                }
            }
        });
    }

    @Override public void initToolbar() {
        super.initToolbar();
        emptyView.setEmptyTipTextViewText("还未提意见建议哦～");
    }

    /**
     * Gives the adapter and the RecyclerView one shared LinearLayoutManager, which
     * scrollToPosition and onScrolled later query for visible positions, and adds a divider
     * between rows.
     */
    public final void initRecyclerView() {
        adapter = new FeedbackListAdapter(this, R.layout.act_suggestion_feedback_list_item,
            feedbackItems);
        layoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(layoutManager);
        rvFeedbackList.setLayoutManager(layoutManager);
        rvFeedbackList.addItemDecoration(
            new HorizontalDividerItemDecoration.Builder(this).color(
                ContextCompat.getColor(this, R.color.color_EEEEEE))
                .sizeResId(R.dimen.divider_8)
                .build());
        rvFeedbackList.setAdapter(adapter);
    }

    @Nullable @Override public SuggestionContract.ISuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    @Override ////////////////////////////////////////////////////View
    public void showFeedbackList(FeedbackListBo suggestionListBo) {
        // On failure the page is rolled back, never below 0; a failed refresh restores the page of
        // the items still shown. The error page replaces the list only when nothing has been
        // loaded yet.
        if (suggestionListBo == null || suggestionListBo.errorCode != 0) {
            // On a refresh failure, the page becomes the last page the kept items fill. For
            // example, 25 items give (25 - 1) / 10 = 2, and an empty list gives 0.
            if (refreshing) {
                page = feedbackItems.isEmpty() ? 0 : (feedbackItems.size() - 1) / 10;
            } else if (page > 0) {
                page--;
            }
            if (refreshing) {
                smartRefreshLayout.finishRefresh(false);
            } else {
                smartRefreshLayout.finishLoadMore(false);
            }
            if (page == 0 && feedbackItems.isEmpty()) {
                showStatusView(netOutOfWork);
            } else {
                showStatusView(rvFeedbackList);
            }
            return;
        }
        // On a refresh, the old items are dropped and the new data is saved before the new page is
        // appended.
        if (refreshing) {
            feedbackItems.clear();
            feedbackData = suggestionListBo.data;

            // A newReplyTime of 0 leaves the stored reply time unchanged.
            if (feedbackData != null && feedbackData.newReplyTime != 0) {
                HJPreferences.getInstance().setFeedbackListReplyTime(feedbackData.newReplyTime);
            }
        }
        if (suggestionListBo.data != null) {
            adapter.setHeaderUrl("" + suggestionListBo.data.bossImgUrl);
        }
        List<FeedbackListBo.FeedbackListItem> items =
            suggestionListBo.data != null ? suggestionListBo.data.list : null;
        if (items != null) {
            feedbackItems.addAll(items);
        }
        if (refreshing) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
        }
        // An empty or missing list means no further page, even when the item count is a multiple
        // of ten.
        boolean nodata = suggestionListBo.data == null
            || suggestionListBo.data.list == null
            || suggestionListBo.data.list.isEmpty();
        updateLoadMoreState(nodata);
        if (feedbackItems.isEmpty()) {
            showStatusView(emptyView);
            smartRefreshLayout.setBackgroundColor(
                ContextCompat.getColor(Cxt.getAppContext(), R.color.color_F5F6F7));
        } else {
            smartRefreshLayout.setBackgroundColor(
                ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            showStatusView(rvFeedbackList);
        }
        // The status view and load-more state are set before the adapter redraws with the changed
        // list.
        adapter.notifyDataSetChanged();
        if (refreshing && !feedbackItems.isEmpty()) {
            if (!firstLoad) {
                return;
            }
            firstLoad = false;
            // scroll to the first replied item that has a reply newer than the last seen one
            for (int index = 0; index < feedbackItems.size(); index++) {
                // Only items with status 1 and a non-zero id are checked, and only the one whose
                // id equals the response data's id can match. The loop ends at the first match.
                long id = feedbackItems.get(index).id;
                if (feedbackItems.get(index).status == 1 && id != 0) {
                    if (id == feedbackData.id && feedbackData.newReplyTime > lastReplyTime) {
                        final int finalPosition = index;
                        // The scroll runs 800 ms later on GoHandler, and the destroyed check stops
                        // it if the screen was destroyed in between.
                        GoHandler.getInstance().postDelayed(new Runnable() {
                            @Override public void run() {
                                if (destroyed) {
                                    return;
                                }
                                scrollToPosition(finalPosition);
                            }
                        }, 800);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Brings item n to the top edge of the list in one of three ways. At or above the first
     * visible row, RecyclerView.scrollToPosition is used alone. Between the first and last visible
     * rows, the child at n minus first is scrolled up by its top; for example, n 6 with first 4
     * gives child 2. Further down, scrollToPosition only brings the row into view, so
     * scrollPending lets onScrolled finish the move.
     */
    public void scrollToPosition(int n) {
        targetPosition = n;
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            rvFeedbackList.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = rvFeedbackList.getChildAt(n - firstItem).getTop();
            rvFeedbackList.scrollBy(0, top);
        } else {
            rvFeedbackList.scrollToPosition(n);
            scrollPending = true;
        }
    }

    /**
     * Records the kind of request for showFeedbackList, then asks for the current page with a page
     * size of 10, the same size the page arithmetic in this class divides by.
     */
    public final void requestList(boolean refreshing) {
        this.refreshing = refreshing;
        getPresenter().loadFeedbackList(page + "", "10");
    }

    /**
     * Load-more is turned off and the adapter's no-data flag is set in three cases. These are an
     * empty list, a count that is not a multiple of ten (25 items give 25 % 10 = 5, a short last
     * page), or an empty latest page. For example, 20 items with a full last page keep load-more
     * on.
     */
    public final void updateLoadMoreState(boolean noData) {
        if (feedbackItems.isEmpty() || feedbackItems.size() % 10 > 0 || noData) {
            smartRefreshLayout.setEnableLoadMore(false);
            adapter.setShowNoData(true);
        } else {
            adapter.setShowNoData(false);
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override public void onDestroy() {
        // The flag is set before super.onDestroy so a pending delayed scroll sees it.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Hides all four state views and then shows the given one, so when it is one of the four,
     * exactly one is visible.
     */
    public void showStatusView(View view) {
        rvFeedbackList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        netOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
