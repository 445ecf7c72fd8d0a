/*
 * Pairs each tab title with the fragment at the same index. FragmentAdapter holds the fragments,
 * and this class only supplies the titles.
 */
package com.ixnolin.heji.hotstyle.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnolin.heji.adapter.FragmentAdapter;

import java.util.List;

/**
 * 标题与页面一一对应的 tab 页适配器，两个列表按下标配对
 */
public class CommonTabAdapter extends FragmentAdapter<Fragment> {
    private final List<String> tabTitles;

    public CommonTabAdapter(FragmentManager fragmentManager, List<String> tabTitles, List<Fragment> tabFragments) {
        super(fragmentManager, tabFragments);
        this.tabTitles = tabTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException for a position that has no title, so the titles list
        // needs an entry for every page.
        return tabTitles.get(position);
    }
}
