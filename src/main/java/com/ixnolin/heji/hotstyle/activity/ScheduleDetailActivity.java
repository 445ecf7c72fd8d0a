/*
 * Hosts a three-tab pager for schedule details: a history review page and two schedule pages
 * created with 101 and 102. The caller's dayType extra picks the opening tab. initViews reads that
 * extra before it builds the pager. Each later page selection sends a click-tracking event whose
 * point is chosen by the tab's title. Page id 80124 is shared by the page-load getters and the
 * click events.
 */
package com.ixnolin.heji.hotstyle.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.hotstyle.adapter.CommonTabAdapter;
import com.ixnolin.heji.hotstyle.fragment.HistoryReviewFragment;
import com.ixnolin.heji.hotstyle.fragment.ScheduleDetailFragment;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 场次详情
 */
public class ScheduleDetailActivity extends BaseActivityNew {

    @BindView(R.id.back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.tab_view)
    YJTabView mTabView;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * Filled in order from the first three entries of the schedule_detail_tab array; the page
     * listener matches these titles against that array to pick a tracking point.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    /**
     * Index of the tab opened first, from 0 to 2; it stays 0 when there is no intent.
     */
    private int currentTab;
    /**
     * Written just before each click event, because the tracking map built in onPageSelected reads
     * them from these fields.
     */
    private String pointId;
    private String pointName;

    /**
     * Example: start(context, 102) opens the third tab, which holds the schedule fragment created
     * with 102.
     */
    public static void start(Context context, int dayType) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra("dayType", dayType);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_schedule_detail;
    }

    @Override
    public void initViews() {
        // initData must run first, because initViewPager fills the lists it creates and reads
        // currentTab.
        initData();
        initBackButton();
        initViewPager();
    }

    private void initData() {
        if (getIntent() != null) {
            // dayType 100/101/102 对应标签 0/1/2，其余默认 1
            currentTab = getIntent().getIntExtra("dayType", 1);
            if (currentTab == 100) {
                currentTab = 0;
            } else if (currentTab == 101) {
                currentTab = 1;
            } else if (currentTab == 102) {
                currentTab = 2;
            } else {
                currentTab = 1;
            }

        }
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
    }

    private void initBackButton() {
        CommonTools.setClickListener(mBackIv, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    private void initViewPager() {
        // The array needs at least three entries, or the index reads below throw.
        final String[] tabNames = getResources().getStringArray(R.array.schedule_detail_tab);
        tabTitles.clear();
        tabTitles.add(tabNames[0]);
        tabTitles.add(tabNames[1]);
        tabTitles.add(tabNames[2]);
        tabFragments.clear();
        tabFragments.add(HistoryReviewFragment.newInstance());
        tabFragments.add(ScheduleDetailFragment.newInstance(101));
        tabFragments.add(ScheduleDetailFragment.newInstance(102));
        CommonTabAdapter commonTabAdapter = new CommonTabAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        mViewPager.setAdapter(commonTabAdapter);
        mTabView.setupWithViewPager(mViewPager);

        // The page listener is added after these calls, so this listener does not report the
        // opening tab as a click.
        mTabView.setCurrentPosition(currentTab);
        mViewPager.setCurrentItem(currentTab);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                mTabView.setCurrentPosition(position);
                mViewPager.setCurrentItem(position);

                // Example: selecting position 1 matches tabNames[1] and sends point 21330; if two
                // names were equal, the earlier branch would win.
                if (position < tabTitles.size()) {
                    if (tabNames[0].equals(tabTitles.get(position))) {
                        pointId = "21329";
                        pointName = "精彩回顾点击";
                    } else if (tabNames[1].equals(tabTitles.get(position))) {
                        pointId = "21330";
                        pointName = "今日主推点击";
                    } else if (tabNames[2].equals(tabTitles.get(position))) {
                        pointId = "21331";
                        pointName = "明日预告点击";
                    } else {
                        // Empty strings are sent when no title matches.
                        pointId = "";
                        pointName = "";
                    }
                    YJReportTrack.trackClick(new HashMap<String, String>() {
                        {
                            put("page_id", "80124");
                            put("point_id", pointId);
                            put("point_name", pointName);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Same page id as the one put into the click events above.
     */
    @Override
    public String getPageId() {
        return "80124";
    }

    @Override
    public String getPointId() {
        // Point id and name for the page-load event, separate from the per-tab click points.
        return "21311";
    }

    @Override
    public String getPointName() {
        return "场次明细加载";
    }
}
