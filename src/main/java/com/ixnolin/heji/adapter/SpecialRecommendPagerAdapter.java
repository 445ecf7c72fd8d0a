package com.ixnolin.heji.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the special recommend list: the hot-selling goods first, then all goods. The titles
 * follow that order, so the fragment list holds at most two pages in it.
 */
public class SpecialRecommendPagerAdapter extends FragmentAdapter<Fragment> {
    private final List<String> tabTitleList = new ArrayList<>();

    public SpecialRecommendPagerAdapter(FragmentManager fm, @NonNull List<Fragment> list) {
        super(fm, list);
        tabTitleList.add("热销");
        tabTitleList.add("全部");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }
}
