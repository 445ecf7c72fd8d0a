/*
 * A base class for vlayout DelegateAdapter sections that show one cell. It reports one item and
 * inflates getLayoutResId through ViewHolder.create, whatever the viewType. It supplies a new
 * SingleLayoutHelper unless one was given to the constructor. refresh rebinds that cell with
 * notifyItemChanged(0), and subclasses can override getItemCount to return 0 and hide themselves.
 * sourceName is a field that subclasses pass on to their item renderers.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.view.recycleview.ViewHolder;

public abstract class SingleItemAdapter extends DelegateAdapter.Adapter<ViewHolder> {

    public Context context;
    public final LayoutHelper layoutHelper;

    public String sourceName;

    public SingleItemAdapter(Context context) {
        this(context, null);
    }

    public SingleItemAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A helper passed to the constructor is reused on every call; otherwise each call returns
        // a new SingleLayoutHelper.
        return layoutHelper == null ? new SingleLayoutHelper() : layoutHelper;
    }

    public void refresh() {
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(context, parent, getLayoutResId());
    }

    public abstract int getLayoutResId();
}
