/*
 * Binds home recommendation rows by wrapping each view holder in a HotStyleHomeItemView, which
 * renders the item with the current style and animation flag. A holder-to-wrapper map keeps one
 * live wrapper per holder. When a row leaves the window, its wrapper's blinking is stopped.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.module.hotstyle.view.HotStyleHomeItemView;
import com.ixnolin.heji.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotStyleHomeAdapter extends CommonBaseQuickAdapter<ScheduleIndexBo, BaseViewHolder> {
    private int style;
    private Activity activity;
    /**
     * 缓存，回收
     */
    private List<HotStyleHomeItemView> itemViews;
    /**
     * One entry per holder that has been bound; itemViews holds the same wrappers as this map's
     * values.
     */
    private final Map<BaseViewHolder, HotStyleHomeItemView> holderItemViews = new HashMap<>();
    private boolean animated = true;

    public HotStyleHomeAdapter(Activity activity, @Nullable List<ScheduleIndexBo> data) {
        super(R.layout.item_hot_style_home_recommend, data);
        this.activity = activity;
        itemViews = new ArrayList<>();
    }

    @Override
    public void convertHolder(BaseViewHolder helper, final ScheduleIndexBo bo) {
        // Each bind creates a new wrapper that replaces the holder's previous one. recycleItem later
        // looks wrappers up by holder.
        HotStyleHomeItemView oldItemView = holderItemViews.get(helper);
        if (oldItemView != null) {
            itemViews.remove(oldItemView);
        }
        HotStyleHomeItemView itemView = new HotStyleHomeItemView(activity, helper, animated);
        itemView.setPageType(style);
        // The position passed excludes header rows, so the first data row is 0 even when there is
        // one header.
        itemView.bindData(bo, helper.getAdapterPosition() - getHeaderLayoutCount());
        itemViews.add(itemView);
        holderItemViews.put(helper, itemView);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder helper) {
        recycleItem(helper);
    }

    /**
     * 回收
     */
    public void recycleItem(BaseViewHolder helper) {
        // Runs the base detach handling first; a holder that was never bound has no wrapper and is
        // skipped.
        super.onViewDetachedFromWindow(helper);
        HotStyleHomeItemView itemView = holderItemViews.get(helper);
        if (itemView != null) {
            itemView.stopBlink();
        }
    }

    /**
     * 首页风格
     */
    public void setStyle(int style) {
        // Only wrappers created on later binds pick up the new style; existing rows keep theirs
        // until they are rebound.
        this.style = style;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
