/*
 * Shows a training ranking: a header with the user's team, a count and the chosen period, above a
 * paged list with a load footer. initToolbar prepares the status bar, header and list, then asks
 * the presenter for the summary; the user-info callback fills the header and requests the first
 * page, and the ranking callback appends each page to bossList. canLoadMore gates requests: the
 * summary request, the scroll loader and the footer retry clear it, and the callbacks reopen it
 * except when the list has ended. Choosing a new period in the time picker empties the list and
 * starts again from the summary request.
 */
package com.ixnolin.heji.module.ranking;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.ixnolin.heji.adapter.TrainRankingAdapter;
import com.ixnolin.heji.entity.bo.TrainRankingBo;
import com.ixnolin.heji.entity.bo.UserBaseInfoBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.listener.EndlessRecyclerOnScrollListener;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.RecyclerViewStateUtilsMore;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.view.loadview.LoadViewHelper;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Registered under this ARouter path so other screens can open it by path.
 */
@Route(path = "/team/TrainPerformanceRanking")
public class ACT_TrainPerformanceRanking extends BaseActivityNew<RankingContract.IRankingPresenter> implements RankingContract.ITrainPerformanceRankingVoew{

    @BindView(R.id.img_back)
    public ImageView mImgBack;
    @BindView(R.id.img_time_select)
    public ImageView mImgTimeSelect;
    @BindView(R.id.tv_month)
    public TextView mTvMonth;
    @BindView(R.id.img_user_head)
    public ImageView mImgUserHead;
    @BindView(R.id.tv_team)
    public TextView mTvTeam;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.paddingView)
    public View paddingView;
    @BindView(R.id.layout_load)
    public View mLayoutLoad;

    @BindView(R.id.layout_list)
    public LinearLayout mLayoutList;

    @BindView(R.id.tv_tips)
    public TextView mTvTips;

    /**
     * Size of the last non-empty page as received, not as requested; compared with 20, the size
     * asked for per page, to decide whether more pages exist.
     */
    public int pageSize = 10;
    /**
     * Pages received since the last reset, sent as the next page index; it only advances on a
     * non-empty page, so a retry asks for the same page.
     */
    public int pageIndex = 0;
    /**
     * Replaced by the server time from user info and passed to the time picker.
     */
    public long currentTime = System.currentTimeMillis();
    public long startTime = System.currentTimeMillis();
    /**
     * Stays 0 for a single month and holds the end of a chosen range.
     */
    public long rangeEndTime;
    /**
     * 1 means a single month; any other value from the picker means a start-to-end range.
     */
    public int selectionType = 1;
    public int orgType;
    public final ArrayList<TrainRankingBo.DataBean.BossListBean> bossList = new ArrayList<>();
    public LoadViewHelper loadViewHelper;
    public UserInfoBo userInfo;
    public boolean canLoadMore = true;
    public HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_train_performance_ranking;
    }

    @Nullable
    @Override
    public RankingContract.IRankingPresenter createPresenter() {
        return new RankingPresenter(this);
    }

    @Override
    public void initToolbar() {
        initStatusBar();
        initDateHeader();
        initRecyclerView();
        requestDataIfNeeded();
    }

    @OnClick({R.id.img_back, R.id.img_time_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_time_select:
                // Request code 1001; the result is recognised by resultCode 1001 in
                // onActivityResult.
                ARouter.getInstance()
                        .build("/team/TrainRankingTimePicker")
                        .withLong("currentTime", currentTime)
                        .navigation(this, 1001);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the gate before the summary request, so repeated calls send one request until a
     * callback reopens it.
     */
    public final void requestDataIfNeeded() {
        if(canLoadMore) {
            canLoadMore = false;
            getPresenter().loadRankingSummary(selectionType, orgType, startTime, rangeEndTime);
        }
    }

    /**
     * Accepts any non-null result whose resultCode is 1001; requestCode is not checked. Missing
     * times read as 0, fail the > 0 checks and leave the current period and list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;

        if (1001 != resultCode)
            return;

        //回传的值：selectionType, startTime, endTime, dateType
        selectionType = data.getIntExtra("selectionType", 0);
        long startTime = data.getLongExtra("startTime", 0);
        long endTtime = data.getLongExtra("endTime", 0);
        // A single month needs only a start and clears rangeEndTime; a range needs both ends.
        if (selectionType == 1) {
            if (startTime > 0) {

                this.startTime = startTime;
                this.rangeEndTime = 0;
                String month = DateUtils.getMonthOfDate(DateUtils.formatDashDateOrEmpty(startTime));
                mTvMonth.setText(String.format(Cxt.getFormattedString(R.string.new_add_ranking,(month + "月")), Locale.getDefault()));
                resetAndReload();
            }
        } else {
            if (startTime > 0 && endTtime > 0) {
                this.startTime = startTime;
                this.rangeEndTime = endTtime;
                String startTimeStr;
                String endTimeStr;
                // dateType 0 shows month and day only; any other value shows full dates.
                if(data.getIntExtra("dateType",0) == 0){
                    startTimeStr = DateUtils.formatChineseMonthDayMillis(startTime);
                    endTimeStr = DateUtils.formatChineseMonthDayMillis(endTtime);
                }else {
                    startTimeStr = DateUtils.formatFullChineseDate(new Date(startTime));
                    endTimeStr = DateUtils.formatFullChineseDate(new Date(endTtime));
                }
                mTvMonth.setText(String.format(Cxt.getFormattedString(R.string.new_add_ranking,(startTimeStr + "--" + endTimeStr)), Locale.getDefault()));
                resetAndReload();
            }
        }
    }

    /**
     * Resets paging and reopens the gate first, because requestDataIfNeeded does nothing while the
     * gate is closed; the reload restarts from the summary request.
     */
    public final void resetAndReload() {
        showLoadingState();
        mRecyclerView.scrollToPosition(0);
        pageIndex = 0;
        bossList.clear();
        canLoadMore = true;
        loadViewHelper.showLoadingWithText(getResources().getString(R.string.loading));
        requestDataIfNeeded();
    }

    public final void showEmptyView() {
        showLoadingState();
        loadViewHelper.showEmptyTop100(getResources().getString(R.string.ranking_empty_tips)
                , null, R.mipmap.no_data_icon, 5, null);
    }

    public final void showListContent() {
        mLayoutLoad.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mLayoutList.setVisibility(View.VISIBLE);
    }

    public final void showLoadingState() {
        mLayoutLoad.setVisibility(View.VISIBLE);
        mTvTips.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.GONE);
    }


    /**
     * Closes the gate so scrolling sends no more requests; the end footer appears only with at
     * least 10 entries listed, so a short list shows no end marker.
     */
    public final void showTheEnd()
    {
        canLoadMore = false;
        if (bossList.size() < 10)
        {
            return;
        }
        RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.TheEnd);
    }

    /**
     * Full-page error whose retry asks for the current page directly; showLoadError has already
     * reopened the gate.
     */
    public final void showNetworkError()
    {
        showLoadingState();
        loadViewHelper.showErrorTop100(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRankingPage();
                }
        });
    }

    /**
     * With nothing listed the error replaces the list, otherwise only the footer shows it with
     * retryClickListener; the gate reopens either way so scrolling can try again.
     */
    public final void showLoadError()
    {
        if (bossList.size() == 0)
        {
            showNetworkError();
        }
        else
        {
            RecyclerViewStateUtilsMore.updateFooterAndScroll(this, mRecyclerView,
                20, LoadingFooterMore.State.NetWorkError, retryClickListener,10);
        }
        canLoadMore = true;
    }



    @Override
    public void showRankingList(TrainRankingBo trainRankingBo) {
        if(trainRankingBo == null || trainRankingBo.errorCode != 0){
            showLoadError();
        }else {
            handleRankingData(trainRankingBo);
        }
    }

    /**
     * Appends a non-empty page and advances pageIndex; pageSize takes the size before the null is
     * removed. A page of 15 is under 20 and ends paging, a page of 20 leaves the footer normal.
     * The gate reopens after showTheEnd, but onLoadNextPage checks pageSize again and stops. An
     * empty page ends paging, and if nothing was ever received the empty view shows.
     */
    public final void handleRankingData(TrainRankingBo trainRankingBo) {
        if(EmptyUtils.isNotEmpty(trainRankingBo.getData())
                && EmptyUtils.isNotEmpty(trainRankingBo.getData().getBossList())){
            pageSize = trainRankingBo.getData().getBossList().size();
            trainRankingBo.getData().getBossList().remove(null);
            bossList.addAll(trainRankingBo.getData().getBossList());
            pageIndex ++;
            if (pageSize < 20)
            {
                showTheEnd();
            }
            else
            {
                RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Normal);
            }
            canLoadMore = true;
            headerFooterAdapter.notifyDataSetChanged();
            showListContent();
            loadViewHelper.restore();
        }else {
            showTheEnd();
        }
        if(bossList.size() == 0){
            showEmptyView();
        }
    }

    public final void requestRankingPage() {
        // Asks for page pageIndex of 20 entries for the current period and org type.
        getPresenter().loadRankingPage(selectionType,orgType,startTime,rangeEndTime,20,pageIndex);
    }

    @Override
    public void showUserInfo(UserBaseInfoBo userBaseInfoBo) {
        if (userBaseInfoBo != null && userBaseInfoBo.errorCode == 0) {
            showUserInfoData(userBaseInfoBo);
        } else {
            showUserInfoError();
        }
    }

    public final void showUserInfoData(UserBaseInfoBo userBaseInfoBo) {
        mTvTeam.setText(String.format(getString(R.string.ranking_team_name), userBaseInfoBo.getData().getNickName()));
        mTvNumber.setText(String.format(getString(R.string.shop_numbers), userBaseInfoBo.getData().getCount()));
        // Long.parseLong throws NumberFormatException if the server time is null or not numeric.
        currentTime = Long.parseLong(userBaseInfoBo.getData().getCurrentTime());
        if (!TextUtils.isEmpty(userBaseInfoBo.getData().getHeadUrl())) {

            GlideUtils.Builder builder=new GlideUtils.Builder();
            builder.setUrl(userBaseInfoBo.getData().getHeadUrl());
            builder.build().loadCrossFadeImage(mImgUserHead);
        }
        // The first ranking page is requested only once the header has valid user info.
        requestRankingPage();
    }

    /**
     * Falls back to the locally stored userInfo with a count of 0 and shows a full-page error
     * whose retry repeats the summary request; reopening the gate lets that retry pass
     * requestDataIfNeeded. Needs initDateHeader to have loaded userInfo.
     */
    public final void showUserInfoError() {

        mTvTeam.setText(String.format(getString(R.string.ranking_team_name), userInfo.getName()));
        mTvNumber.setText(String.format(getString(R.string.shop_numbers), 0));
        GlideUtils.Builder builder=new GlideUtils.Builder();
        builder.setUrl(userInfo.getHeadUrl());
        builder.build().loadCrossFadeImage(mImgUserHead);
        showLoadingState();
        loadViewHelper.showErrorTop100(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    requestDataIfNeeded();
                }
        });
        canLoadMore = true;
    }

    /**
     * Sizes paddingView to the status bar height so content starts below the translucent bar.
     */
    public final void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
        ViewGroup.LayoutParams lp = paddingView.getLayoutParams();
        lp.height = PhoneUtils.getStatusBarHeight(this.getApplicationContext());
    }

    /**
     * orgType is the stored org type plus one; the header shows the current month until a period
     * is picked.
     */
    public final void initDateHeader() {
        userInfo = HJPreferences.getInstance().getUserInfo();
        orgType = userInfo.getOrgType() + 1;
        String date = DateUtils.formatDashDateOrEmpty(System.currentTimeMillis());
        String month = DateUtils.getMonthOfDate(date);
        mTvMonth.setText(String.format(Cxt.getFormattedString(R.string.new_add_ranking,(month + "月")), Locale.getDefault()));

    }

    /**
     * Must run before the first request, because the callbacks use loadViewHelper,
     * headerFooterAdapter and the footer added here. The row adapter shares bossList, so appending
     * to it and notifying headerFooterAdapter refreshes the rows.
     */
    public final void initRecyclerView() {

        loadViewHelper = new LoadViewHelper(mLayoutLoad);
        loadViewHelper.showLoadingWithText(getResources().getString(R.string.loading));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        TrainRankingAdapter trainRankingAdapter = new TrainRankingAdapter(this
                , R.layout.item_train_ranking
                , bossList);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(trainRankingAdapter);
        mRecyclerView.setAdapter(headerFooterAdapter);
        LoadingFooterMore loadingFooterMore = new LoadingFooterMore(this);
        loadingFooterMore.setStyle(10);
        loadingFooterMore.setLoadingFooterBackGround(R.color.white);
        RecyclerViewUtils.addFooter(mRecyclerView, loadingFooterMore);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Built at construction, before initRecyclerView registers it. At the list end it asks for the
     * next page only when the gate is open and the last page was full (20 entries); otherwise it
     * shows the end state.
     */
    public final EndlessRecyclerOnScrollListener scrollListener
            = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View currentView) {
            // Guards calls that arrive before the views are bound.
            if (mRecyclerView == null)
            {
                return;
            }
            if(!canLoadMore)
                return;
            canLoadMore = false;
            if (pageSize < 20) {
                showTheEnd();
            } else {
                RecyclerViewStateUtilsMore.setFooterState(mRecyclerView
                        , LoadingFooterMore.State.Loading);
                requestRankingPage();
            }
        }
    };

    /**
     * Footer retry: sets the footer back to loading, closes the gate and asks for the same
     * pageIndex again, since a failed page never advanced it.
     */
    public final View.OnClickListener retryClickListener
            = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            RecyclerViewStateUtilsMore.updateFooterAndScroll(ACT_TrainPerformanceRanking.this
                    , mRecyclerView,
                20, LoadingFooterMore.State.Loading,null,10);
            canLoadMore = false;
            requestRankingPage();
        }
    };
}
