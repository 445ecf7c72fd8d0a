/*
 * Shows a paged list of team members for one month, asking the presenter for pages of 20 and
 * appending each returned boss list to memberList. The members adapter renders that list inside a
 * vlayout DelegateAdapter. handleArguments fills orgType, month and userId, and initViews resets
 * the list and page before requesting page 0. onMemberLoaded advances page and switches the
 * load-more, empty and error views. refreshByMonth clears the state and reloads for another month,
 * while load-more and the reload button both call loadData with the current page.
 */
package com.ixnolin.heji.module.team;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.TeamTopListMembersAdapter;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.TeamTopDateBo;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.sale.CheckBelongHandler;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamTopListItemFragment extends BaseFragmentNew<TeamContract.ITeamTopListPresenter> implements TeamContract.ITeamTopListView {
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout mNetOutOfWorkLayout;
    @BindView(R.id.empty_view)
    public EmptyTipPageLayout emptyPageView;
    @BindView(R.id.loading_page)
    public LoadingPageLayout mLoadingPage;
    public VirtualLayoutManager layoutManager;
    /**
     * Final so the list handed to the adapter in initViews stays the same instance that is cleared
     * and appended to later.
     */
    public final List<TeamTopMemberBo.DataBean.ListBean> memberList = new ArrayList<>();
    public TeamTopListMembersAdapter membersAdapter;
    /**
     * Zero-based index of the next page to request; onMemberLoaded raises it only on a successful
     * response, so a retry after a failure asks for the same page again.
     */
    public int page = 0;
    public String month;
    public String userId;
    public int orgType;


    /**
     * The arguments are read back in handleArguments, which falls back to orgType 2 when none was
     * stored.
     */
    public static TeamTopListItemFragment newInstance(int orgType, String month, String userId) {
        TeamTopListItemFragment fragment = new TeamTopListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orgType", orgType);
        bundle.putString("month", month);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onMonthDataLoaded(TeamTopDateBo bo) {

    }

    @Override
    public void initViews() {
        super.initViews();
        // The layout manager, DelegateAdapter and members adapter are rebuilt each time, since the
        // RecyclerView may be a new one.
        layoutManager = new VirtualLayoutManager(attachedActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        DelegateAdapter tdelegateAdapter = new DelegateAdapter(layoutManager);
        mSmartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setAdapter(tdelegateAdapter);
        emptyPageView.setEmptyTipTextViewText("暂无数据");
        memberList.clear();
        page = 0;
        membersAdapter = new TeamTopListMembersAdapter(attachedActivity, new LinearLayoutHelper(0), memberList);
        membersAdapter.onCountChanged(orgType);
        membersAdapter.setFragment(this);
        tdelegateAdapter.addAdapter(membersAdapter);
        // Requests page 0 with the arguments read in handleArguments.
        loadData();
    }

    @Override
    public void onMemberLoaded(TeamTopMemberBo bo) {
        // Called before the success check so the load-more footer stops on both success and
        // failure.
        mSmartRefreshLayout.finishLoadMore();
        mLoadingPage.setVisibility(View.GONE);
        if (bo == null || bo.errorCode != 0) {
            // The error layout appears only when the first page fails; a failed later page keeps
            // the rows already shown, and since page is unchanged the next load-more retries it.
            if (page == 0) {
                mNetOutOfWorkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Advanced even for an empty list, so page counts answered requests.
            page += 1;
            if (bo.getData() == null || bo.getData().getBossList() == null || bo.getData().getBossList().size() == 0) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    membersAdapter.setNoMoreData(true);
                }
            } else {
                memberList.addAll(bo.getData().getBossList());
                membersAdapter.setData(memberList);
                membersAdapter.notifyDataSetChanged();
                if (mSmartRefreshLayout != null) {
                    // The 20 matches the page size sent in loadData: a full page of 20 keeps
                    // load-more on, while 13 rows turns it off and marks the adapter as having no
                    // more data.
                    mSmartRefreshLayout.setEnableLoadMore(bo.getData().getBossList().size() >= 20);
                    membersAdapter.setNoMoreData(bo.getData().getBossList().size() < 20);
                }
            }
            // Checks the accumulated list, not this page, so an empty later page after earlier
            // rows keeps the empty view hidden.
            if (memberList.size() == 0) {
                emptyPageView.setVisibility(View.VISIBLE);
            } else {
                emptyPageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Null checks cover a call before the views are bound. Clearing and notifying first removes
     * the old month's rows at once, and load-more is re-enabled because a short last page may have
     * turned it off.
     */
    public void refreshByMonth(String month) {
        page = 0;
        memberList.clear();
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        if (mLoadingPage != null) {
            mLoadingPage.setVisibility(View.VISIBLE);
        }
        // Must be set before loadData, which reads the month field.
        this.month = month;
        loadData();
    }


    @Override
    public void handleArguments(Bundle args) {
        super.handleArguments(args);
        orgType = args.getInt("orgType", 2);
        month = args.getString("month");
        userId = args.getString("userId");

    }


    /**
     * Every request uses the current page, a fixed size of 20 and the stored month, userId and
     * orgType; the answer comes back through onMemberLoaded.
     */
    public final void loadData() {
        getPresenter().loadMemberList(page, 20, month, userId, orgType);
    }

    @Override
    public void onCheckBelong(CheckBelongBo bo) {
        CheckBelongHandler.handleCheckBelong(bo);
    }

    /**
     * The presenter's result, or its default error object, arrives later through onCheckBelong.
     */
    public void checkBelong(String toBindInviteUserId, int toBindOrgType) {
        getPresenter().checkBelong(toBindInviteUserId, toBindOrgType);
    }

    @Override
    public void initData() {
        super.initData();
        // Load-more asks for the page index already advanced by the last success.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(TeamTopListItemFragment.this));
        // Retries the current page and swaps the error layout for the loading page until
        // onMemberLoaded hides it.
        mNetOutOfWorkLayout.setOnReloadClickListener(v -> {
            loadNextPage(TeamTopListItemFragment.this);
            mNetOutOfWorkLayout.setVisibility(View.GONE);
            mLoadingPage.setVisibility(View.VISIBLE);
        });
    }

    public static void loadNextPage(TeamTopListItemFragment fragment) {
        fragment.loadData();
    }

    @Nullable
    @Override
    public TeamContract.ITeamTopListPresenter createPresenter() {
        return new TeamTopListPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_top_list_layout;
    }
}
