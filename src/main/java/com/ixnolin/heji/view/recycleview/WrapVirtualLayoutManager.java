package com.ixnolin.heji.view.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * VirtualLayoutManager that survives a layout pass running while its sections change their item
 * counts: RecyclerView's "Inconsistency detected" IndexOutOfBoundsException ends that pass only.
 */
public class WrapVirtualLayoutManager extends VirtualLayoutManager {

    public WrapVirtualLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
