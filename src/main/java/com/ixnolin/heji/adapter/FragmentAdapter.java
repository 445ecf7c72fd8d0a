/*
 * Pager adapter over a caller-supplied list whose elements are cast to Fragment in getItem; a null
 * list gives zero pages.
 */
package com.ixnolin.heji.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter<T> extends FragmentPagerAdapter {
    private final List<T> list;

    public FragmentAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Throws ClassCastException if the element is not a Fragment.
        return (Fragment) list.get(position);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Only delegates to the base implementation.
        return super.instantiateItem(container, position);
    }
}
