/*
 * Works out which list rows count as exposed. Both methods read the first and last visible
 * positions from a LinearLayoutManager and subtract a header count. They then drop either end row
 * when less than half of its height is on screen, and pass the pair to
 * ExposureIndexListener.onExposed. reportExposure takes the header count from a
 * FooterHeaderQuickAdapter, while reportExposureWithOffset takes it from the caller and accepts
 * any adapter.
 */
package com.ixnolin.heji.hotstyle.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表曝光数据采集
 */
public class ExposureTrackUtils {
    /**
     * 上报可见区域的第一个条目和最后一个条目位置
     * <p>
     * 首尾条目可见高度不足一半时，不计入可见范围；
     * 条目不可见时位置记为 0
     */
    public static void reportExposure(RecyclerView recyclerView, ExposureIndexListener listener) {
        // A missing view, layout manager or adapter returns at once, without calling the listener.
        if (recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) {
            return;
        }
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            // These stay 0 when an end row's view is not found or is fully clipped, so the
            // listener cannot tell that case apart from a real position 0.
            int firstPosition = 0;
            int lastPosition = 0;

            // Any other adapter type, or a layout manager that is not linear, ends the method with
            // no callback.
            if (adapter instanceof FooterHeaderQuickAdapter) {

                int headerSize = ((FooterHeaderQuickAdapter) adapter).getHeaderLayoutCount();
                int footerSize = ((FooterHeaderQuickAdapter) adapter).getFooterLayoutCount();

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    // Header count comes off both the first and the last position.
                    // Example: with 2 headers, first visible position 5 becomes 3.
                    int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() - headerSize;
                    int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - headerSize;

                    View firstChild = layoutManager.findViewByPosition(first);
                    Rect firstVisible = new Rect();
                    // getLocalVisibleRect fills in the on-screen part of the row and returns false
                    // when none of it is visible.
                    if (firstChild != null && firstChild.getLocalVisibleRect(firstVisible)) {
                        // Example: a 200px row showing 80px gives 80 < 100, so first moves to the
                        // next position, e.g. 3 becomes 4.
                        if ((firstVisible.bottom - firstVisible.top) < (firstChild.getHeight() * 0.5f)) {
                            first += 1;
                        }
                        firstPosition = first;
                    }

                    View lastChild = layoutManager.findViewByPosition(last);
                    Rect lastVisible = new Rect();
                    if (lastChild != null && lastChild.getLocalVisibleRect(lastVisible)) {
                        // Same half-height test at the bottom end: a 200px row showing 120px keeps
                        // its position, while one showing 90px steps back by one.
                        if ((lastVisible.bottom - lastVisible.top) < (lastChild.getHeight() * 0.5f)) {
                            last -= 1;
                        }
                        lastPosition = last;
                    }

                    // When one row is both first and last and is under half visible, first ends up
                    // one above last.
                    listener.onExposed(firstPosition, lastPosition);
                }
            }

        } catch (Exception e) {
            // Also catches anything thrown by the listener, since onExposed runs inside this try.
            e.printStackTrace();
        }
    }

    /**
     * 上报可见区域的第一个条目和最后一个条目的位置
     * <p>
     * 首尾条目可见高度不足一半时，不计入可见范围
     *
     * @param recyclerView
     * @param headerSize   将 RecyclerView 顶部的 header size 减去
     * @param listener     空位置 0，0
     */
    public static void reportExposureWithOffset(RecyclerView recyclerView, int headerSize, ExposureIndexListener listener) {
        // Same guard as reportExposure, but a wrong headerSize from the caller shifts both
        // reported positions by that amount.
        if (recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) {
            return;
        }
        try {
            int firstPosition = 0;
            int lastPosition = 0;

            if (recyclerView.getAdapter() != null) {

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    // Example: headerSize 1 with visible positions 4 to 9 gives 3 and 8 before the
                    // half-height checks.
                    int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() - headerSize;
                    int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - headerSize;

                    View firstChild = layoutManager.findViewByPosition(first);
                    Rect firstVisible = new Rect();
                    if (firstChild != null && firstChild.getLocalVisibleRect(firstVisible)) {
                        if ((firstVisible.bottom - firstVisible.top) < (firstChild.getHeight() * 0.5f)) {
                            first += 1;
                        }
                        firstPosition = first;
                    }

                    View lastChild = layoutManager.findViewByPosition(last);
                    Rect lastVisible = new Rect();
                    if (lastChild != null && lastChild.getLocalVisibleRect(lastVisible)) {
                        if ((lastVisible.bottom - lastVisible.top) < (lastChild.getHeight() * 0.5f)) {
                            last -= 1;
                        }
                        lastPosition = last;
                    }
                    listener.onExposed(firstPosition, lastPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the adjusted first and last positions, with 0 standing for an end whose row view
     * was not found or not visible.
     */
    public interface ExposureIndexListener {
        void onExposed(int firstVisibleIndex, int lastVisibleIndex);
    }

}
