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
import java.util.List;

public class HotStyleHomeAdapter extends CommonBaseQuickAdapter<ScheduleIndexBo, BaseViewHolder> {
    private int style;
    private Activity activity;
    /**
     * 缓存，回收
     */
    private List<HotStyleHomeItemView> itemViews;
    /**
     * Read when each item view is created, so a change only affects rows bound afterwards.
     */
    private boolean animated = true;

    public HotStyleHomeAdapter(Activity activity, @Nullable List<ScheduleIndexBo> data) {
        super(R.layout.item_hot_style_home_recommend, data);
        this.activity = activity;
        itemViews = new ArrayList<>();
    }

    @Override
    public void convertHolder(BaseViewHolder helper, final ScheduleIndexBo bo) {
        // Each bind creates a new wrapper and appends it. recycleItem later looks wrappers up by
        // data position.
        HotStyleHomeItemView itemView = new HotStyleHomeItemView(activity, helper, animated);
        itemView.setPageType(style);
        // The position excludes header rows, so it is zero-based over the data items.
        itemView.bindData(bo, helper.getAdapterPosition() - getHeaderLayoutCount());
        itemViews.add(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder helper) {
        recycleItem(helper);
    }

    /**
     * 回收
     */
    public void recycleItem(BaseViewHolder helper) {
        super.onViewDetachedFromWindow(helper);
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (!CollectionUtils.isEmpty(itemViews) && position >= 0 && position < itemViews.size()) {
            itemViews.get(position).stopBlink();
        }
    }

    /**
     * 首页风格
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
