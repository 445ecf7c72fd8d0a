/*
 * Combines a list of header layouts and their data with a wrapped adapter into one list. Positions
 * below the header count are headers, bound through onBindHeaderHolder. Every later position is
 * shifted down by that count and handed to the wrapped adapter. Header view types are built from
 * the header index, so onCreateViewHolder can map a type back to its layout.
 */
package com.ixnolin.heji.view.recycleview.headerrecycle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header rows before the rows of another adapter. Each header has its own layout and data,
 * bound by onBindHeaderHolder; the other rows go to the wrapped adapter at their own positions.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header at index i gets view type HEADER_VIEW_TYPE_BASE + i, e.g. header 2 gets 1000002;
     * onCreateViewHolder subtracts the base to get the index back.
     */
    private static final int HEADER_VIEW_TYPE_BASE = 1000000;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;
    /**
     * headerLayouts and headerDatas are kept the same length and indexed together by header
     * position.
     */
    private final List<Integer> headerLayouts = new ArrayList<>();
    private final List<Object> headerDatas = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * Sets header headerPos (replacing the one there, or adding it after the last).
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        // A headerPos past the end appends instead, so with 2 headers setHeaderView(5, ...)
        // becomes header 2; neither this nor clearHeaderView notifies observers.
        if (headerPos < headerLayouts.size()) {
            headerLayouts.set(headerPos, layoutId);
            headerDatas.set(headerPos, data);
        } else {
            headerLayouts.add(layoutId);
            headerDatas.add(data);
        }
    }

    public void clearHeaderView() {
        headerLayouts.clear();
        headerDatas.clear();
    }

    private int getHeaderViewCount() {
        return headerLayouts.size();
    }

    public abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object data);

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            return HEADER_VIEW_TYPE_BASE + position;
        }
        // Example with 2 headers: position 5 asks the wrapped adapter for position 3.
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int headerPos = viewType - HEADER_VIEW_TYPE_BASE;
        // Types outside the header range go to the wrapped adapter unchanged.
        if (headerPos >= 0 && headerPos < getHeaderViewCount()) {
            return ViewHolder.create(parent.getContext(), parent, headerLayouts.get(headerPos));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            // Header holders come from ViewHolder.create in onCreateViewHolder, which is what this
            // cast relies on.
            onBindHeaderHolder((ViewHolder) holder, position, headerLayouts.get(position), headerDatas.get(position));
        } else {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + innerAdapter.getItemCount();
    }
}
