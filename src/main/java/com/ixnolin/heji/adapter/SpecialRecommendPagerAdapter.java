package com.ixnolin.heji.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the special recommend list: the hot-selling goods first, then all goods. The titles
 * follow that order, so the fragment list holds at most two pages in it.
 */
public class SpecialRecommendPagerAdapter extends FragmentPagerAdapter {
    private final List<String> tabTitleList = new ArrayList<>();
    @NonNull
    private final List<Fragment> list;

    public SpecialRecommendPagerAdapter(FragmentManager fm, @NonNull List<Fragment> list) {
        super(fm);
        tabTitleList.add("热销");
        tabTitleList.add("全部");
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }
}
