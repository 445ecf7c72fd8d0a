/*
 * Shows a timeline of days as swipeable tabs, one FmExplosiveChallenge page per day. initViews
 * reads the type, target day and title from the intent, and initData2 asks the presenter for the
 * timeline of that type. The presenter answers through showTimeLine, which switches between the
 * loading, network error and empty views, then builds the tabs and picks the starting one. A
 * leading blank placeholder tab changes both the tab selection and the paging rules.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TimeLineBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.explosivechallenge.net.ExplosiveChallengeContract;
import com.ixnolin.heji.module.explosivechallenge.net.ExplosiveChallengePresenter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.CanotSlidingLeftViewpager;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.OnTabSelectListener;
import com.ixnolin.heji.view.SlidingTabLayout;
import com.ixnolin.heji.view.YJTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/explosive/challenge")
public class ActExplosiveChallenge extends BaseActivityNew<ExplosiveChallengeContract.IExplosivePresenter> implements OnTabSelectListener, ExplosiveChallengeContract.IExplosiveView {
    @BindView(R.id.my_title)
    public YJTitleView mMyTitle;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.net_out_of_work)
    public View mNetOutOfWork;
    @BindView(R.id.load_empty_tip)
    public View mLoadEmptyTip;
    @BindView(R.id.loading_again)
    public View mLoadingAgain;
    @BindView(R.id.loading_page)
    public LoadingPageLayout mLoadingPage;
    @BindView(R.id.viewpager)
    public CanotSlidingLeftViewpager mViewPager;
    /**
     * Holds the raw day strings until showTimeLine replaces each one with its display label.
     */
    public List<String> dayList;
    public ArrayList<Fragment> fragments;

    public int timeLineType;
    public String tomorrowTime;
    public String title;

    // true when a blank placeholder tab is inserted at position 0
    public boolean hasPlaceholder;

    @Override
    public void initViews() {
        super.initViews();
        // The type defaults to 1 when the intent has no extra, and initData2 and the retry button
        // both reuse it.
        timeLineType = getIntent().getIntExtra("timeLineType", 1);
        tomorrowTime = getIntent().getStringExtra("tomorrowTime");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initData2() {
        super.initData2();
        getPresenter().loadTimeLine(timeLineType);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        int screenWidth = PhoneUtils.getScreenWidth(this);
        // Three tabs fit the screen width, for example 1080 px wide gives tabs 360 px each.
        mTabLayout.setTabFixWidth(screenWidth / 3);
        mTabLayout.setOnTabSelectListener(this);
        CommonTools.setClickListener(mLoadingAgain, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Retry shows the loading page again and hides the error before reloading, so
                // showTimeLine can start from the same state.
                mLoadingPage.setVisibility(View.VISIBLE);
                mNetOutOfWork.setVisibility(View.GONE);
                getPresenter().loadTimeLine(timeLineType);
            }
        });
        if (!TextUtils.isEmpty(title))
            mMyTitle.setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_change_explosive_challenge;
    }

    @Nullable
    @Override
    public ExplosiveChallengeContract.IExplosivePresenter createPresenter() {
        return new ExplosiveChallengePresenter(this);
    }


    @Override
    public void showTimeLine(TimeLineBo bo) {
        mLoadingPage.setVisibility(View.GONE);
        mNetOutOfWork.setVisibility(View.GONE);
        // A null body or any nonzero errorCode is treated as a network failure; the empty tip is
        // only for a successful reply with no days.
        if (bo == null || bo.errorCode != 0) {
            mNetOutOfWork.setVisibility(View.VISIBLE);
            return;
        }
        if (bo.data == null || bo.data.dayList == null || bo.data.dayList.size() <= 0) {
            mLoadEmptyTip.setVisibility(View.VISIBLE);
            return;
        }
        dayList = bo.data.dayList;

        String today = bo.data.today;

        fragments = new ArrayList<>();

        // The list is the one held by bo.data, so inserting the placeholder shifts every real day
        // up by one index.
        hasPlaceholder = bo.data.period == 0;

        if (hasPlaceholder)
            dayList.add(0, " ");

        int currentPos = -1;
        // The target day is looked up before the loop below replaces the strings with labels,
        // because afterwards the raw date would no longer match. For example, days [d1, d2] with
        // period 0 become [" ", d1, d2], and tomorrowTime d2 gives 2.
        if (!TextUtils.isEmpty(tomorrowTime))
            currentPos = dayList.indexOf(tomorrowTime);

        for (int i = 0; i < dayList.size(); i++) {
            // Each page gets the raw day and today, while the tab title becomes the relative label
            // for the same index.
            fragments.add(FmExplosiveChallenge.newInstance(dayList.get(i), bo.data.today));
            dayList.set(i, DateUtils.formatRelativeDay(dayList.get(i), bo.data.today));
        }
        // With no target day found, the tab whose formatted label equals this literal is chosen
        // instead.
        if (currentPos == -1)
            currentPos = dayList.indexOf("今日");
        mTabLayout.setCanotSelectFirstPosition(hasPlaceholder);
        mTabLayout.setViewPager(mViewPager, dayList, this, fragments);
        // If still nothing matches, a placeholder list starts on index 1, the first real day, so
        // the blocked first tab is not shown; without a placeholder the tab layout's own default
        // is kept.
        if (currentPos == -1) {
            if (hasPlaceholder)
                mTabLayout.setCurrentTab(1);
        } else
            mTabLayout.setCurrentTab(currentPos);
    }


    @Override
    public void onTabSelected(int position) {
        // Paging is turned off only when a placeholder exists and the first real day, index 1, is
        // selected; every other tab turns it back on.
        mViewPager.setScrollble(!hasPlaceholder || position != 1);
    }

    @Override
    public void onTabReselected(int position) {

    }
}
