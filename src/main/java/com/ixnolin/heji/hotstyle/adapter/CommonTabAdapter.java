package com.ixnolin.heji.hotstyle.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题与页面一一对应的 tab 页适配器，两个列表按下标配对
 */
public class CommonTabAdapter extends FragmentPagerAdapter {
    private final List<String> tabTitles;
    private final List<Fragment> tabFragments;

    public CommonTabAdapter(FragmentManager fragmentManager, List<String> tabTitles, List<Fragment> tabFragments) {
        super(fragmentManager);
        this.tabTitles = tabTitles;
        this.tabFragments = tabFragments;
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
