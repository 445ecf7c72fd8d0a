/*
 * Builds tab views for a scrolling tab strip from a list of items. Each tab inflates the category
 * item layout and passes its text view and the matching item to bindItem, which subclasses
 * override to fill it.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.R;

import java.util.List;

public abstract class ScrollingTabsAdapter<T> implements TabsAdapter {


    public List<T> items;

    @Override
    public View createTabView(int position) {
        final View tabView = LayoutInflater.from(activity).inflate(R.layout.itemlist_catorage_item, null);
        TextView categoryTextView = (TextView) tabView.findViewById(R.id.category_name_text);
        // A position past the list end gives an unfilled tab. Any exception, including from a null
        // items list, is printed rather than thrown, so a view is still returned.
        try {
            if (position < items.size()) {
                bindItem(categoryTextView, items.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tabView;
    }

    public Activity activity;

    public void bindItem(TextView categoryTextView, T t) {}
}
