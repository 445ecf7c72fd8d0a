/*
 * Serves a fixed fragment list to a ViewPager and gives each page a title from five preset labels.
 * Titles are looked up by the same index as fragments. The list therefore must follow the label
 * order and hold at most five fragments, or getPageTitle fails for later positions.
 */
package com.ixnolin.heji.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewPagerAdapter extends FragmentPagerAdapter {
    @NonNull
    private final List<Fragment> list;
    private final List<String> tabTitleList = new ArrayList<>();


    public SharePreviewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);

        tabTitleList.clear();
        tabTitleList.add("视频");
        tabTitleList.add("多图");
        tabTitleList.add("单图");
        tabTitleList.add("四宫格");
        tabTitleList.add("长图");
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    // 如果ViewPager需要设置TabLayout标题就需要重写此方法
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }
}
