package com.ixnolin.heji.view.recycleview;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

/**
 * One section of a vlayout DelegateAdapter: every row inflates the same layout and is drawn by
 * convert. A section may show more rows than its list holds (getItemCount overridden, or
 * emptyItemCount while the list is empty); such rows are bound with a null item.
 */
public abstract class BaseLinearAdapter<T> extends DelegateAdapter.Adapter<ViewHolder> {
    public Activity activity;
    public Activity mActivity;
    public Activity context;
    public Activity mContext;
    public LayoutHelper layoutHelper;
    public List<T> dataList;
    /**
     * Rows shown while the list is null or empty.
     */
    public int emptyItemCount;
    private final int layoutId;

    public BaseLinearAdapter(Activity activity, LayoutHelper layoutHelper, List<T> dataList, int layoutId) {
        this(activity, layoutHelper, 0, dataList, layoutId);
    }

    public BaseLinearAdapter(Activity activity, LayoutHelper layoutHelper, int emptyItemCount, List<T> dataList, int layoutId) {
        this.activity = activity;
        this.mActivity = activity;
        this.context = activity;
        this.mContext = activity;
        this.layoutHelper = layoutHelper;
        this.emptyItemCount = emptyItemCount;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent.getContext(), parent, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = dataList != null && position < dataList.size() ? dataList.get(position) : null;
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null || dataList.isEmpty() ? emptyItemCount : dataList.size();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Sets the list the rows come from, kept by reference; the caller notifies.
     */
    public void setItems(List<T> items) {
        dataList = items;
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void setDataList(List<T> dataList) {
        setItems(dataList);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
