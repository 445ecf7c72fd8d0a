/*
 * Places an empty-state view in a ListView's parent, with the list's layout params, and registers
 * it as the list's empty view.
 */
package com.ixnolin.heji.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * 设置列表的空页面：空页面加到列表的父布局中、占列表的位置，列表没有数据时代替列表显示
     */
    public static void setEmptyView(ListView listView, View emptyView) {
        ((ViewGroup) listView.getParent()).addView(emptyView, listView.getLayoutParams());
        listView.setEmptyView(emptyView);
    }

}
