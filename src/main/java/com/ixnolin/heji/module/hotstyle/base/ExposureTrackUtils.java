/*
 * Works out which data items of a RecyclerView with a LinearLayoutManager count as exposed and
 * hands the range to an ExposureIndexListener. Both methods read the first and last visible
 * adapter positions and shift them into data indexes. They move either end inward when less than
 * half of its view is visible, and set an end to 0 when its view cannot be found or shows nothing.
 * reportExposure takes the shift from the header count of a FooterHeaderQuickAdapter, while
 * reportExposureWithOffset takes it from the caller. Any exception is printed and no range is
 * reported.
 */
package com.ixnolin.heji.module.hotstyle.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.hotstyle.base.FooterHeaderQuickAdapter;

/**
 * 商品曝光埋点工具类
 */
public class ExposureTrackUtils {

    /**
     * Example: one header, visible adapter positions 3 to 7, a first view 120 px tall showing 40
     * px, and a fully shown last view. First becomes 3 - 1 = 2 and, since 40 < 60, moves to 3;
     * last becomes 7 - 1 = 6, giving onExposureRange(3, 6).
     */
    public static void reportExposure(RecyclerView mRecyclerView, ExposureIndexListener listener){
        if(mRecyclerView == null || mRecyclerView.getLayoutManager() == null ||
                mRecyclerView.getAdapter() == null){
            return;
        }

        try {
            int firstVisibleItemPosition = 0;
            int lastVisibleItemPosition = 0;
            Rect visibleRect = null;
            View firstView = null;
            View lastView = null;

            RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
            int headerLayoutCount = 0;
            int footerLayoutCount = 0;
            // The header count is known only for FooterHeaderQuickAdapter, so any other adapter
            // gets no report.
            if(mAdapter instanceof FooterHeaderQuickAdapter){
                headerLayoutCount = ((FooterHeaderQuickAdapter) mAdapter).getHeaderLayoutCount();
                footerLayoutCount = ((FooterHeaderQuickAdapter) mAdapter).getFooterLayoutCount();
            }else {
                return;
            }

            /**获取第一个可见view的位置*/
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager and passes this check; other layout
            // managers get no report.
            if (layoutManager instanceof LinearLayoutManager) {
                int mFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int mLastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Subtracting the headers turns adapter positions into indexes into the adapter's
                // data list.
                firstVisibleItemPosition = mFirstVisiblePosition - headerLayoutCount;
                lastVisibleItemPosition = mLastVisiblePosition - headerLayoutCount;
                firstView = layoutManager.findViewByPosition(mFirstVisiblePosition);
                visibleRect = new Rect();
                if(firstView != null && firstView.getLocalVisibleRect(visibleRect)){
                    if((visibleRect.bottom - visibleRect.top) < (firstView.getHeight() * 0.5f)){
                        //可见区域小于View高度的50%时, 认为是下一个view
                        firstVisibleItemPosition = firstVisibleItemPosition + 1;
                    }
                }else {
                    // A first view that is missing or wholly hidden resets the start to 0; with an
                    // empty list no position is found, both ends fall into these branches, and the
                    // range is (0, 0).
                    firstVisibleItemPosition = 0;
                }
                lastView = layoutManager.findViewByPosition(mLastVisiblePosition);
                visibleRect = new Rect();
                if(lastView != null && lastView.getLocalVisibleRect(visibleRect)){
                    if((visibleRect.bottom - visibleRect.top) < (lastView.getHeight() * 0.5f)){
                        //可见区域小于View高度的50%时, 认为是上一个view
                        lastVisibleItemPosition = lastVisibleItemPosition - 1;
                    }
                }else {
                    // The same reset applies to the end, so a hidden last view reports a range
                    // ending at 0.
                    lastVisibleItemPosition = 0;
                }
                listener.onExposureRange(firstVisibleItemPosition,lastVisibleItemPosition);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same calculation as reportExposure, but the caller gives the number of leading positions to
     * subtract, and the adapter may be of any type.
     */
    public static void reportExposureWithOffset(RecyclerView mRecyclerView,
                                                int exposureOffset,
                                                ExposureIndexListener listener){
        if(mRecyclerView == null || mRecyclerView.getLayoutManager() == null ||
                mRecyclerView.getAdapter() == null){
            return;
        }
        try {
            int firstVisibleItemPosition = 0;
            int lastVisibleItemPosition = 0;
            Rect visibleRect = null;
            View firstView = null;
            View lastView = null;
            if(mRecyclerView.getAdapter() != null){
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int mFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int mLastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    firstVisibleItemPosition = mFirstVisiblePosition - exposureOffset;
                    lastVisibleItemPosition = mLastVisiblePosition - exposureOffset;
                    firstView = layoutManager.findViewByPosition(mFirstVisiblePosition);
                    visibleRect = new Rect();
                    if(firstView != null && firstView.getLocalVisibleRect(visibleRect)){
                        if((visibleRect.bottom - visibleRect.top) < (firstView.getHeight() * 0.5f)){
                            //可见区域小于View高度的50%时, 认为是下一个view
                            firstVisibleItemPosition = firstVisibleItemPosition + 1;
                        }
                    }else {
                        firstVisibleItemPosition = 0;
                    }
                    lastView = layoutManager.findViewByPosition(mLastVisiblePosition);
                    visibleRect = new Rect();
                    if(lastView != null && lastView.getLocalVisibleRect(visibleRect)){
                        if((visibleRect.bottom - visibleRect.top) < (lastView.getHeight() * 0.5f)){
                            //可见区域小于View高度的50%时, 认为是上一个view
                            lastVisibleItemPosition = lastVisibleItemPosition - 1;
                        }
                    }else {
                        lastVisibleItemPosition = 0;
                    }
                    listener.onExposureRange(firstVisibleItemPosition,lastVisibleItemPosition);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When a single partly visible view is dropped from both ends, firstIndex comes out one above
     * and lastIndex one below its index, so firstIndex exceeds lastIndex.
     */
    public interface ExposureIndexListener {
        void onExposureRange(int firstIndex, int lastIndex);
    }
}
