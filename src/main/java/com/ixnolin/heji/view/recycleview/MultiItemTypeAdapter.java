/*
 * RecyclerView adapter that hands each row to one of several delegates. The view type of a
 * position is the index, in the delegates list, of the first delegate whose isForViewType accepts
 * the item; onCreateViewHolder maps that index back to a delegate to inflate its layout, and
 * onBindViewHolder asks the delegates again to choose who binds. Delegates must be added before
 * the list shows rows, and their order decides which one wins when more than one accepts an item.
 */
package com.ixnolin.heji.view.recycleview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from the delegates added to it: an item's row type is the first
 * delegate that takes it, and that delegate's layout and convert draw the row.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * Held by reference; changes to the list show only after the caller notifies the adapter.
     */
    protected List<T> mData;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mData = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // An item's view type is its delegate's position in the list, so two items taken by the
        // same delegate share row views.
        return delegates.indexOf(findDelegate(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.create(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured when the row is made, because a recycled
                // holder moves between positions.
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs when the row has been removed but the layout has not caught
                // up; such clicks are dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder, mData.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The listener's return value decides whether the long press is consumed.
                    return onItemClickListener.onItemLongClick(v, holder, mData.get(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    /**
     * Binds through the delegate that takes the item, whatever view type the row was made for.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemViewDelegate<T> delegate = findDelegate(position);
        if (delegate != null) {
            delegate.convert(holder, mData.get(position), position);
        }
    }

    private ItemViewDelegate<T> findDelegate(int position) {
        // Delegates are asked in the order they were added; the first match wins.
        T item = mData.get(position);
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mData == null ? 0 : mData.size();
    }

    public List<T> getDatas() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T t, int position);
    }
}
