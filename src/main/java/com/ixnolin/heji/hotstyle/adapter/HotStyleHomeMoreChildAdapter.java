/*
 * Grid adapter for the "more" section. For each ScheduleIndexBo it wraps the holder in a
 * HotStyleHomeMoreItemView, passes styleId as the source type, and binds the item with a position
 * that does not count header rows.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.hotstyle.view.HotStyleHomeMoreItemView;

import java.util.List;

public class HotStyleHomeMoreChildAdapter extends CommonBaseQuickAdapter<ScheduleIndexBo, BaseViewHolder> {

	private int styleId;
	private Activity activity;

	public HotStyleHomeMoreChildAdapter(Activity context, @Nullable List<ScheduleIndexBo> data) {
		super(R.layout.item_hot_style_home_more_hot_style, data);
		this.activity = context;
	}

	@Override public void convertHolder(BaseViewHolder helper, ScheduleIndexBo item) {
		HotStyleHomeMoreItemView hotStyleHomeMoreItemView = new HotStyleHomeMoreItemView(activity, helper);
		hotStyleHomeMoreItemView.setSourceType(styleId);
		// Subtracting the header count makes the first data row index 0. For example, with one
		// header, adapter position 1 becomes 0.
		hotStyleHomeMoreItemView.bindData(item, helper.getAdapterPosition() - getHeaderLayoutCount());
	}

	/**
	 * Read on every convertHolder, so set it before items bind; until then it is 0.
	 */
	public void setStyleId(int styleId) {
		this.styleId = styleId;
	}
}
