/*
 * Turns a single-layout list into a MultiItemTypeAdapter by registering one delegate that accepts
 * every item, uses layoutId and forwards binding to the abstract convert. Subclasses implement
 * only convert, and replaceData swaps the backing list and refreshes.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.ixnolin.heji.view.recycleview.ItemViewDelegate;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T>
        extends MultiItemTypeAdapter<T> {
    public Context context;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        this.context = context;
        LayoutInflater.from(context);
        // The caller's list is stored by reference, so changes the caller makes to it appear after
        // the next notify.
        mData = datas;

        addItemViewDelegate(new ItemViewDelegate<T>() {


            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Replaces the reference without copying and redraws every row.
     */
    public void replaceData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

}
