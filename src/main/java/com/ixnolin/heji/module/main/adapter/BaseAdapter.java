/*
 * Generic RecyclerView adapter over a public list of items. Each view holder is inflated from the
 * layout that the subclass returns from getLayoutId for a view type. getItem and getItemCount both
 * treat a null list as empty.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * @Description: 基础RecyclerView 适配器
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public Context context;
    public List<T> items;

    public BaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(context, parent, getLayoutId(viewType));
    }

    /**
     * Subclasses map each view type to a layout resource; onCreateViewHolder inflates whatever id
     * is returned.
     */
    public abstract int getLayoutId(int viewType);

    public T getItem(int position) {
        // Returns null instead of throwing for a null list or an out-of-range position; for
        // example, with 3 items both -1 and 3 give null.
        if (null == items || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
