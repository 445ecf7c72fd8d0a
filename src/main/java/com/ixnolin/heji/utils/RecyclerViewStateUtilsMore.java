/*
 * Keeps a LoadingFooterMore footer at the end of a list whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. updateFooter reuses the existing footer or creates and adds
 * one, pushes the state and event value into it, sets the click listener for the error, end and
 * loading states, and can scroll to the end. updateFooterAndScroll is updateFooter with scrolling
 * on, and setFooterState only changes the state of an existing footer. Lists with other adapter
 * types are left untouched.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;

public class RecyclerViewStateUtilsMore {

    public static void updateFooterAndScroll(Activity activity, RecyclerView recyclerView, int minAdapterCount,
                                             LoadingFooterMore.State state, View.OnClickListener listener, int events) {
        updateFooter(activity, recyclerView, true, minAdapterCount, state, listener, events);
    }

    public static void updateFooter(Activity activity, RecyclerView recyclerView, boolean bScrollToBottom,
                                    int minAdapterCount, LoadingFooterMore.State state,
                                    View.OnClickListener listener, int events) {
        // Returns without touching the list when the activity is null or finishing, so no footer
        // is built for a closing screen.
        if (activity == null || activity.isFinishing()){
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // Short lists get no footer change: 6 inner items with minAdapterCount 10 return here;
            // only the inner adapter is counted, so headers and footers don't add to it.
            if (headerAndFooterRecyclerViewAdapter.getInnerAdapter().getItemCount() < minAdapterCount) {
                return;
            }

            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                // The cast assumes the footer returned is a LoadingFooterMore, like the one added
                // in the else branch; another view type throws ClassCastException.
                LoadingFooterMore footer = (LoadingFooterMore) headerAndFooterRecyclerViewAdapter.getFooterView();
                footer.updateState(state,events);
                // For any other state the listener is not set, so an existing footer keeps the
                // listener it already had.
                if(state==LoadingFooterMore.State.NetWorkError
                        ||state==LoadingFooterMore.State.TheEnd ||state==LoadingFooterMore.State.Loading){
                    footer.setOnClickListener(listener);
                }
                if (bScrollToBottom) {
                    recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
                }

            } else {
                LoadingFooterMore footer = new LoadingFooterMore(activity);
                footer.updateState(state,events);
                if(state==LoadingFooterMore.State.NetWorkError
                        ||state==LoadingFooterMore.State.TheEnd ||state==LoadingFooterMore.State.Loading){
                    footer.setOnClickListener(listener);
                }
                // The new footer gets its state and listener before it is added to the adapter.
                headerAndFooterRecyclerViewAdapter.addFooterView(footer);

                if (bScrollToBottom) {
                    recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Creates no footer and passes no event value or listener; with no footer present it does
     * nothing.
     */
    public static void setFooterState(RecyclerView recyclerView, LoadingFooterMore.State state) {
        if (recyclerView==null){
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                LoadingFooterMore footer = (LoadingFooterMore) headerAndFooterRecyclerViewAdapter.getFooterView();
                footer.setState(state);
            }
        }

    }

}
