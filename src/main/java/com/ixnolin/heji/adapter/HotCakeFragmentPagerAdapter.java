/*
 * Pages through the given fragments under two fixed tab titles, one per page position.
 */
package com.ixnolin.heji.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotCakeFragmentPagerAdapter extends FragmentPagerAdapter{
    private final List<String> tabTitleList = new ArrayList<>();

    @NonNull private final List<Fragment> list;

    public HotCakeFragmentPagerAdapter(FragmentManager supportFragmentManager, List<Fragment>
        fragments) {
        super(supportFragmentManager);
        // The titles only cover positions 0 and 1, so getPageTitle works for at most two
        // fragments.
        tabTitleList.clear();
        tabTitleList.add("今日最畅销");
        tabTitleList.add("明日卖什么");
        list = fragments;
    }

    @Override public int getCount() {
        // Page count follows the fragment list, not the title list.
        return list.size();
    }

    @Override public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }
}
