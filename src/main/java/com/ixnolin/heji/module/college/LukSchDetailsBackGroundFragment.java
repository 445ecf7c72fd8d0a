/*
 * Shows a paged course list under a collapsing header image whose toolbar changes look once the
 * app bar is fully collapsed. loadData asks the presenter for the page in pageIndex, and pull-up
 * loading bumps pageIndex before asking again. showSubContent appends each returned batch to
 * courseList, the same list instance the adapter displays. A batch shorter than 10 ends paging,
 * and a failed reply keeps what is already shown and steps pageIndex back so the page can be
 * requested again. Errors, empty results and missing data switch among the list, empty and error
 * views depending on whether anything has been loaded yet.
 */
package com.ixnolin.heji.module.college;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.LukSchDetailsNormalAdapter;
import com.ixnolin.heji.entity.bo.LukSchSubContentBo;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.SimpleClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class LukSchDetailsBackGroundFragment extends BaseFragmentNew<CollegeContract.ILuckyCollegePresenter>
        implements CollegeContract.ILuckySchoolSubContentView {

    @BindView(R.id.tv_tool_text)
    public TextView mTvToolText;
    @BindView(R.id.iv_background)
    public ImageView mIvBackground;
    @BindView(R.id.myToolBar)
    public Toolbar mMyToolBar;
    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appBar)
    public AppBarLayout mAppBar;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.frameLayout)
    public CoordinatorLayout mFrameLayout;
    @BindView(R.id.error_layout)
    public View mErrorView;
    @BindView(R.id.empty_ll)
    public View mEmptyView;
    @BindView(R.id.rl_iv_top_bottom)
    public RelativeLayout mRlTopBottom;
    @BindView(R.id.rl)
    public RelativeLayout mRl;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_line)
    public View mTopLine;

    public LukSchDetailsNormalAdapter courseAdapter;
    public int fromType;
    public int id;
    public String title;
    /**
     * Zero-based page number sent by loadData. It is incremented before each load-more request and
     * stepped back in showSubContent when a reply fails while items are already listed.
     */
    public int pageIndex = 0;
    /**
     * Replaced in initAdapter by the list handed to courseAdapter. Code that appends to or clears
     * this field must keep that same instance, or the adapter stops seeing the changes.
     */
    public List<LukSchSubContentBo.CourseInner> courseList = new ArrayList<>();

    public static Fragment newInstance(int fromType, int id, String title) {
        Fragment fragment = new LukSchDetailsBackGroundFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", fromType);
        bundle.putInt("id", id);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSubContent(LukSchSubContentResponse rsp) {
        // Any exception thrown while applying the reply is printed and swallowed, leaving the
        // views in whatever state they had reached.
        try {
            if (rsp != null && rsp.errorCode == 0) {
                if (rsp.getData() != null) {
                    LukSchSubContentBo data = rsp.getData();
                    int showCourseClickNum = data.getShowCourseClickNum();
                    String titleName = rsp.getData().getTitleName();
                    // A non-empty title argument wins over the server's titleName for both the
                    // toolbar text and the adapter's tab name; with an empty title and a null
                    // titleName nothing is set.
                    if (titleName != null || !EmptyUtils.isEmpty(title)) {
                        if (EmptyUtils.isEmpty(title)) {
                            mTvToolText.setText(titleName);
                            courseAdapter.setTabName(titleName);
                        } else {
                            mTvToolText.setText(title);
                            courseAdapter.setTabName(title);
                        }
                    }
                    GlideUtils.displayImageOrDefault(data.getTitleImgPath(), mIvBackground, R.color.color_F0F0F0);
                    List<LukSchSubContentBo.CourseInner> coures = data.getCourseList();
                    if (coures != null && coures.size() > 0) {
                        mRv.setVisibility(View.VISIBLE);
                        // New items are appended rather than swapped in, so pages accumulate
                        // across load-more calls; the click-count flag from this reply is applied
                        // after the refresh.
                        courseList.addAll(coures);
                        courseAdapter.notifyDataSetChanged();
                        courseAdapter.setShowClickNum(1 == showCourseClickNum);
                    } else {
                        // An empty batch shows the empty view only when nothing has been loaded
                        // before; a later empty page leaves the existing list visible.
                        if (CollectionUtils.isEmpty(courseList)) {
                            mRv.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mRv.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        }
                        mErrorView.setVisibility(View.GONE);
                        mRlTopBottom.setVisibility(View.GONE);
                    }

                    // A batch of fewer than 10 items, or no batch, is taken as the last page:
                    // load-more is switched off, and the footer is added only when at least 10
                    // items are listed in total. For example, a first page of 7 disables paging
                    // with no footer, while pages of 10 and then 4 leave 14 items and get the
                    // footer.
                    if (coures == null || coures.size() < 10) {
                        View view = getLayoutInflater().inflate(R.layout.common_luksch_footer_layout, null, false);
                        if (courseList != null && courseList.size() >= 10) {
                            courseAdapter.addFooterView(view);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                        }
                    }
                } else { //data == null
                    // Missing data is handled like an empty batch, including keeping earlier pages
                    // on screen, but here paging stays enabled.
                    if (CollectionUtils.isEmpty(courseList)) {
                        mRv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mRv.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    }
                    mRlTopBottom.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.GONE);
                }
            } else {
                // A failed reply shows the error view only when the list is empty. Otherwise the
                // loaded items stay and pageIndex is undone: a load-more that moved it from 0 to 1
                // puts it back to 0, so the next pull asks for page 1 again.
                if (CollectionUtils.isEmpty(courseList)) {
                    mRv.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    mErrorView.setVisibility(View.GONE);
                    mRv.setVisibility(View.VISIBLE);
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                }
                mRlTopBottom.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luksch_background1;
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        initAdapter();
    }

    @Override
    public void handleArguments(Bundle bundle) {
        if (bundle != null) {
            fromType = bundle.getInt("from_type", 0);
            id = bundle.getInt("id", 0);
            title = bundle.getString("title", "");
        }
    }

    @Override
    @Nullable
    public CollegeContract.ILuckyCollegePresenter createPresenter() {
        return new LuckyCollegePresenter(this);
    }

    /**
     * Reads id, so handleArguments must already have filled it for the adapter to get the argument
     * value rather than 0.
     */
    public final void initAdapter() {
        courseList = new ArrayList<>();
        courseAdapter = new LukSchDetailsNormalAdapter(attachedActivity, courseList);
        courseAdapter.setTabType(1);
        courseAdapter.setTabId(id);
        courseAdapter.bindToRecyclerView(mRv);
        mRv.setLayoutManager(new LinearLayoutManager(attachedActivity));
        mRv.setAdapter(courseAdapter);
    }

    /**
     * The refresh header is kept invisible, and pull-to-refresh finishes at once without
     * reloading, so only load-more fetches data.
     */
    public final void initRefreshLayout() {
        SimpleClassicsHeader mClassicsHeader = new SimpleClassicsHeader(attachedActivity);
        mClassicsHeader.setVisibility(View.INVISIBLE);
        mClassicsHeader.setTarget(mRl);
        mRefreshLayout.setHeaderHeight(100);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        mRefreshLayout.setHeaderMaxDragRate(1.5f);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setReboundDuration(200);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore runs right after the request is issued, not when the reply
                // arrives.
                pageIndex++;
                requestCourses(LukSchDetailsBackGroundFragment.this);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    public final void loadData() {
        // Always asks for 10 items at the current pageIndex; this is the same 10 that
        // showSubContent compares each batch against to detect the last page.
        getPresenter().loadSubContent(1, 0, fromType, id, pageIndex, 10, true);
    }

    @Override
    public void initData() {
        mMyToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(LukSchDetailsBackGroundFragment.this);
            }
        });
        // Retrying empties the shared course list and repeats the request for the current
        // pageIndex, which is not reset here.
        CommonTools.setThrottledClickListener(mErrorView, 1, o -> {
            getCourseList(LukSchDetailsBackGroundFragment.this).clear();
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            requestCourses(LukSchDetailsBackGroundFragment.this);
        });

        // Only the collapsed state shows the divider, the title text in dark color and the black
        // arrow; the expanded and intermediate states both hide the title and use the other back
        // icon.
        AbstractAppBarLayoutStateChangeListener listener = new AbstractAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case COLLAPSED:
                        mTopLine.setVisibility(View.VISIBLE);
                        mTvToolText.setVisibility(View.VISIBLE);
                        mTvToolText.setTextColor(getHostActivity(LukSchDetailsBackGroundFragment.this).getResources().getColor(R.color.color_333333));
                        mMyToolBar.setNavigationIcon(R.mipmap.left_black_arrow_icon);
                        break;
                    default:
                        mTopLine.setVisibility(View.GONE);
                        mTvToolText.setVisibility(View.GONE);
                        mMyToolBar.setNavigationIcon(R.mipmap.influence_back_icon);
                        break;
                }
            }
        };
        mAppBar.addOnOffsetChangedListener(listener);
    }

    /**
     * Turns raw app bar offsets into three states and calls onStateChanged only when the state
     * changes. An offset of 0 is expanded, an offset whose absolute value reaches
     * getTotalScrollRange is collapsed, and anything between is intermediate. With a range of 300,
     * an offset of -300 gives collapsed and -120 gives intermediate.
     */
    public abstract class AbstractAppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts as INTERMEDIATE, so a first reported intermediate offset fires no callback, while
         * a first offset of 0 does fire EXPANDED.
         */
        public State state = State.INTERMEDIATE;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.INTERMEDIATE) {
                    onStateChanged(appBarLayout, State.INTERMEDIATE);
                }
                state = State.INTERMEDIATE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    public static Activity getHostActivity(LukSchDetailsBackGroundFragment fragment) {
        return fragment.attachedActivity;
    }

    public static void goBack(LukSchDetailsBackGroundFragment fragment) {
        fragment.finishActivity();
    }

    /**
     * Post-increment returns the current page and leaves pageIndex one higher: with pageIndex at
     * 2, it returns 2 and pageIndex becomes 3.
     */
    public static int nextPage(LukSchDetailsBackGroundFragment fragment) {
        return fragment.pageIndex++;
    }

    public static List<LukSchSubContentBo.CourseInner> getCourseList(LukSchDetailsBackGroundFragment fragment) {
        return fragment.courseList;
    }

    /**
     * Requests whatever page pageIndex holds at the moment of the call.
     */
    public static void requestCourses(LukSchDetailsBackGroundFragment fragment) {
        fragment.loadData();
    }

}
