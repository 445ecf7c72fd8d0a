/*
 * A one-method contract that builds the view for the tab at a given position.
 */
package com.ixnolin.heji.adapter;

import android.view.View;

public interface TabsAdapter {

    // 创建Tab视图
    View createTabView(int position);
}
