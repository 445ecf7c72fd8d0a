package com.ixnolin.heji.adapter;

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

/**
 * 热卖说 首页推荐
 */

public class HotStyleHomeAdapter  extends CommonBaseQuickAdapter<ScheduleIndexBo, BaseViewHolder> {

    /**
     * Passed to every item view as its page type.
     */
    public int  itemOffset ;
    public boolean showAnimation  = true;
    public final Activity activity;
    public final List<HotStyleHomeItemView> itemViews;
    private final Map<BaseViewHolder, HotStyleHomeItemView> holderViews = new HashMap<>();


    public HotStyleHomeAdapter(Activity activity, @Nullable List<ScheduleIndexBo> data) {
        super(R.layout.item_hot_style_home_recommend, data);
        this.activity=activity;
        itemViews=new ArrayList<>();
    }

    @Override
    public void convertHolder(BaseViewHolder helper, ScheduleIndexBo item) {
        // Each bind creates a new item view, replacing the one previously bound to this holder in itemViews.
        final HotStyleHomeItemView itemView = new HotStyleHomeItemView(activity, helper,showAnimation);
        itemView.setPageType(itemOffset);
        // Header views come before the data rows, so the header count is subtracted to get a
        // 0-based data index.
        itemView.bindData(item,helper.getAdapterPosition()-this.getHeaderLayoutCount());//position计算要减去顶部其他视图的个数
        HotStyleHomeItemView oldView = holderViews.put(helper, itemView);
        if (oldView != null) itemViews.remove(oldView);
        itemViews.add(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Holders without a bound item view (such as headers) are skipped. Otherwise
        // blinking stops on the item view bound to this holder.
        HotStyleHomeItemView itemView = holderViews.get(holder);
        if(CollectionUtils.isEmpty(itemViews)||itemView==null)return;
        itemView.stopBlink();
    }
}
