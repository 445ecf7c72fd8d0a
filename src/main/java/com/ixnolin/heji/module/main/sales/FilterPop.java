/*
 * Shows filter choices in a popup without a mask, marks the current choice, and reports a tapped
 * choice to a listener before closing. Callers set items, selected and listener. bindViews builds
 * the adapter from items on the first bind. Row binding reads selected and listener when each row
 * is bound or clicked, so later changes apply to rows bound afterwards.
 */
package com.ixnolin.heji.module.main.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.dialog.BasePopupWindow;
import com.ixnolin.heji.entity.bo.ItemHobbySearchCondition;
import com.ixnolin.heji.view.GenericViewHolder;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FilterPop extends BasePopupWindow {

    @Override
    public boolean shouldShowMask() {
        return false;
    }

    /**
     * Receives the tapped choice. With no listener set, a tap does nothing and the popup stays
     * open.
     */
    public Consumer<ItemHobbySearchCondition.SelectionListBean> listener;
    /**
     * Current choice, matched to rows by selectionId. When it is null, the first row is marked as
     * current.
     */
    public ItemHobbySearchCondition.SelectionListBean selected;
    public CommonAdapter<ItemHobbySearchCondition.SelectionListBean> adapter;
    /**
     * List handed to the adapter when the adapter is created. A tap passes the entry at the row's
     * position in this list to the listener.
     */
    public List<ItemHobbySearchCondition.SelectionListBean> items;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.pop_filter_layout;
    }

    @Override
    public void bindViews(GenericViewHolder holder) {
        recyclerView = holder.findView(R.id.ry_content);
        TextView tvEmpty = holder.findView(R.id.tv_error);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter, and the items list it wraps, are created on the first bind only.
        if (null == adapter) {
            adapter = new CommonAdapter<ItemHobbySearchCondition.SelectionListBean>(activity, R.layout.pop_filter_child, items) {
                @Override
                public void convert(ViewHolder holder, ItemHobbySearchCondition.SelectionListBean bean, int positon) {
                    TextView textView = holder.getView(R.id.tv_child);
                    ImageView imageView = holder.getView(R.id.iv_current);
                    textView.setText(bean.selectionName);
                    // With nothing selected, row 0 gets the check icon and the highlight colour,
                    // and every other row gets the plain colour.
                    if (null == selected) {
                        if (positon == 0) {
                            imageView.setVisibility(View.VISIBLE);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B21));
                        } else {
                            imageView.setVisibility(View.GONE);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        }
                    } else {
                        // selected.selectionId must be non-null, since equals is called on it.
                        if (selected.selectionId.equals(bean.selectionId)) {
                            imageView.setVisibility(View.VISIBLE);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B21));
                        } else {
                            imageView.setVisibility(View.GONE);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        }
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                // Any exception from the listener is printed, and the finally
                                // block still dismisses the popup.
                                try {
                                    listener.accept(items.get(positon));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    dismiss();
                                }

                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }

    protected FilterPop() {
        super(null);
    }
}
