/*
 * Shows a horizontal list of daily-task cards, drawing each card with a renderer looked up in a
 * SparseArray keyed by the item's calendarTaskBizType. getItemViewType returns that type, and
 * getLayoutId maps it to the renderer's layout; a type with no renderer gets layout 0.
 * onBindViewHolder gives every card the same rounded white background and margins that depend on
 * its position, then hands the item and sourceName to the renderer. A card whose type has no
 * renderer is left unbound.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.module.main.adapter.itemview.HotRecommendItemView;
import com.ixnolin.heji.module.main.adapter.itemview.ViewMoreItemView;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class HotRecommendAdapter extends BaseAdapter<DailyTaskBo> {

    /**
     * Starts empty; HotRecommendLayoutAdapter.refresh overwrites it with its own sourceName before
     * notifying, and every bind passes it to the renderer.
     */
    public String sourceName;
    /**
     * One drawable instance is set on every card rather than built per bind.
     */
    public final Drawable background;
    public final SparseArray<DailyTaskItemView> itemViews = new SparseArray<>();

    public HotRecommendAdapter(Context context, List<DailyTaskBo> items, int viewType) {
        super(context, items);

        ShapeBuilder builder = new ShapeBuilder();
        builder.setSolidColor(R.color.white);
        builder.setRadius(9f);
        background = builder.build();
        sourceName = "";

        // Only these two types are registered, so items of any other calendarTaskBizType get
        // layout 0 and are skipped in onBindViewHolder.
        itemViews.append(DailyTaskBo.TASK_TYPE_WAR_ROOM, new HotRecommendItemView(viewType));
        itemViews.append(DailyTaskBo.TASK_TYPE_VIEW_MORE, new ViewMoreItemView(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DailyTaskItemView renderer = itemViews.get(getItemViewType(position));
        if (renderer != null) {
            View itemView = holder.itemView;
            itemView.setBackground(background);

            Context context = itemView.getContext();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            int count = getItemCount();
            // Margins are reset on every bind because holders are recycled between positions. The
            // first card gets 12dp left and 6dp right, the last gets 0 and 12dp, and the rest get
            // 0 and 6dp; a single item takes the first branch, giving 12dp and 6dp.
            if (position == 0) {
                params.leftMargin = PhoneUtils.dip2px(context, 12f);
                params.rightMargin = PhoneUtils.dip2px(context, 6f);
            } else if (position == count - 1) {
                params.leftMargin = 0;
                params.rightMargin = PhoneUtils.dip2px(context, 12f);
            } else {
                params.leftMargin = 0;
                params.rightMargin = PhoneUtils.dip2px(context, 6f);
            }
            itemView.setLayoutParams(params);

            DailyTaskBo itemData = getItem(position);
            // getItem may yield null, in which case the card keeps its background and margins but
            // no content.
            if (itemData != null) {
                renderer.bindView(holder, itemData, sourceName, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        DailyTaskBo itemData = getItem(position);
        // A null item falls back to the base type, which normally has no renderer.
        if (itemData != null) {
            return itemData.calendarTaskBizType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        DailyTaskItemView itemRenderer = itemViews.get(viewType);
        if (itemRenderer != null) {
            return itemRenderer.getLayoutResId();
        }
        return 0;
    }
}
