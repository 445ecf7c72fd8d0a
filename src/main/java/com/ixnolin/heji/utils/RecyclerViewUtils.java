/*
 * Gathers RecyclerView helpers: switching off item animations, estimating the scrolled distance
 * from the first visible child, and removing or adding one footer on a
 * HeaderAndFooterRecyclerViewAdapter. The footer helpers do nothing for other adapter types.
 */
package com.ixnolin.heji.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixnolin.heji.adapter.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerViewUtils {
    /**
     * 禁用RecyclerView移动的动画
     */
    public static void disableItemAnimations(RecyclerView recyclerView) {
        // Requires an item animator that is a SimpleItemAnimator, for the cast below; zero
        // durations and no change animations make updates appear instantly.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    /**
     * 计算RecyclerView滑动的距离(如果Item的高度是固定的,可以计算出精确的值)
     */
    public static int getScrollDistance(@NonNull RecyclerView recyclerView) {
        // Returns 0 for a null or empty list.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return 0;
        }
        // Requires a LinearLayoutManager; any other layout manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(firstItemPosition);
        if (firstVisibleChildView == null) {
            return 0;
        }
        int itemHeight = firstVisibleChildView.getHeight();
        // Treats every earlier item as having this child's height: position 5, height 100 and top
        // -30 give 5 × 100 + 30 = 530 pixels, which is exact only for fixed heights.
        return itemHeight * firstItemPosition - firstVisibleChildView.getTop();
    }
    public static void removeFooter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                // Removes the view that getFooterView returns, one footer per call.
                headerAndFooterRecyclerViewAdapter.removeFooterView(headerAndFooterRecyclerViewAdapter.getFooterView());
            }
        }
    }

    public static void addFooter(RecyclerView recyclerView, View footer) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // Adds only when no footer is present, so repeated calls leave a single footer.
            if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() == 0){
                headerAndFooterRecyclerViewAdapter.addFooterView(footer);
            }
        }
    }
}
