/*
 * Shows a two-tab screen in which each tab is a HotCakeChildFragmentNew, one created with "TODAY"
 * and one with "TOMORROW", paged by a NoScrollViewPager. The pager is linked to a YJTabView, so
 * tab clicks and page changes share one current index. That index is saved to the state Bundle
 * under "currentTab" and restored later. Each page selection sends a basic page report, and each
 * tab click sends a custom report built from the current tab's label.
 */
package com.ixnolin.heji.module.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HotCakeFragmentPagerAdapter;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

import java.util.ArrayList;
import java.util.List;

public class CommunityHotCakeFragmentNew extends BaseFragmentNew {
    @BindView(R.id.ll_community_root)
    public LinearLayout llCommunityRoot;
    @BindView(R.id.tv_hot_cake_title)
    public TextView tvHotCakeTitle;
    @BindView(R.id.tb)
    public YJTabView tabView;
    @BindView(R.id.item_list_category_content_viewpager)
    public NoScrollViewPager contentPager;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> tabTitles = new ArrayList<>();
    public HotCakeFragmentPagerAdapter pagerAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_hot_cakenew;
    }

    /**
     * Both lists are cleared before filling, so running this again rebuilds exactly two pages
     * instead of adding to them.
     */
    @Override
    public void initViews() {
        super.initViews();
        adjustTitleTopMargin();
        tabTitles.clear();
        tabTitles.add("今日最畅销");
        tabTitles.add("明日卖什么");

        fragments.clear();
        fragments.add(HotCakeChildFragmentNew.newInstance("TODAY"));
        fragments.add(HotCakeChildFragmentNew.newInstance("TOMORROW"));
        // The child fragment manager scopes the page fragments to this fragment's lifecycle.
        pagerAdapter = new HotCakeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // The adapter must be set before setupWithViewPager so the tab view can read the pages.
        contentPager.setAdapter(pagerAdapter);
        tabView.setupWithViewPager(contentPager);
        // Page selections only report later changes, so the first visible page is reported here.
        reportPageView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The index is written before super so it goes into the same Bundle the framework saves.
        if (outState != null && contentPager != null) {
            outState.putInt("currentTab", contentPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && contentPager != null) {
            // getInt returns 0 when the key is absent, which falls back to the first tab.
            int currentTab = savedInstanceState.getInt("currentTab");
            contentPager.setCurrentItem(currentTab);
            // The tab view is set directly because restoring the pager index alone may not move
            // the tab highlight.
            tabView.setCurrentPosition(currentTab);
        }
        super.onViewStateRestored(savedInstanceState);
    }


    /**
     * Reads the pager's current item, not the clicked position. For item 1 with label L it gives
     * "page-40005.tab-1-2--L", and it returns an empty string if a view or label lookup throws.
     */
    public String buildTabReportText() {
        try {
            String tag = "tab" + "-1-" +
                    (contentPager.getCurrentItem() + 1) + "--" +
                    tabView.getmViews().get(contentPager.getCurrentItem()).getText();
            return "page-" + 40005 + "." + tag;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * On API 19 and up, pushes the title down by the status bar height. The cast assumes the
     * title's parent is a LinearLayout.
     */
    public final void adjustTitleTopMargin() {
        //设置状态栏高度
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvHotCakeTitle.getLayoutParams();
            layoutParams.topMargin = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            tvHotCakeTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    @Nullable
    public IPresenter createPresenter() {
        return null;
    }
    @Override
    public void initData() {
        super.initData();
        tabView.setTabClickListener(new YJTabView.TabClickListener() {

            @Override
            public void onTabClick(int position, View view) {
                // Negative positions are skipped and send no report.
                if (position >= 0) {
                    ReportNewUtils.getInstance().sendCustomReport(buildTabReportText());
                }
            }

        });
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                reportPageView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void reportPageView() {
        try {
            // Item 0 maps to "page-40030" and any other index maps to "page-40031".
            String pageId = contentPager.getCurrentItem() == 0 ? "page-40030" : "page-40031";
            ReportNewUtils.getInstance().sendBasicReport(pageId);
        } catch (Exception e) {

        }
    }
}
