/*
 * A one-row section that shows the "more" schedule list as a two-column grid inside its row,
 * headed by a title image from the config data. setIndexData copies the list into dataList and
 * calls refresh; each bind then builds a new grid adapter over that same list. setConfigData
 * stores the config; if the row has already been bound, it also reloads the title image straight
 * into the kept image view. The view fields hold the views from the latest bind, so both setters
 * and the image callbacks act on that row.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HotStyleHomeMoreAdapter extends BaseLinearAdapter<String> {

	private HotStyleHomeMoreChildAdapter hotStyleHomeMoreChildAdapter;
	/**
	 * Shared by reference with the grid adapter, so clearing and refilling it in setIndexData
	 * changes what the grid shows once refresh rebinds the row.
	 */
	private List<ScheduleIndexBo> dataList = new ArrayList<>();
	private ActivityConfigBo.ActivityConfigData configData;
	private HotStyleIndexBo.HotStyleIndexData data;
	private RecyclerView hotStyleList;
	private TextView challengeMoreText;
	private ImageView challengeMoreLine;

	public HotStyleHomeMoreAdapter(Activity context, LayoutHelper layoutHelper, List<String> datas) {
		super(context, layoutHelper, datas, R.layout.fragment_hot_style_home_more_layout);
	}

	@Override protected void convert(ViewHolder holder, String o, int position) {
		challengeMoreText = (TextView) holder.getView(R.id.tv_challenge_more);
		challengeMoreLine = (ImageView) holder.getView(R.id.iv_more_hot_style_bg);
		hotStyleList = (RecyclerView) holder.getView(R.id.rv_more_hot_style_list);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
		hotStyleList.setLayoutManager(gridLayoutManager);
		hotStyleHomeMoreChildAdapter = new HotStyleHomeMoreChildAdapter(activity, dataList);
		// The style id has to be set before the adapter binds its items, because the child adapter
		// reads it on every item bind and it is 0 until set.
		hotStyleHomeMoreChildAdapter.setStyleId(103);
		hotStyleHomeMoreChildAdapter.bindToRecyclerView(hotStyleList);
		hotStyleList.setAdapter(hotStyleHomeMoreChildAdapter);

		// With no config the image is hidden and the text title keeps the visibility the layout
		// gives it.
		if (configData != null) {
			if (TextUtils.isEmpty(configData.moreTitleUrl)) {
				challengeMoreLine.setVisibility(View.GONE);
			} else {
				challengeMoreLine.setVisibility(View.VISIBLE);
			}
		// The "" + prefix turns a null URL into the string "null" instead of passing null. On
		// failure the text title replaces the image; on success the text is hidden and the image
		// keeps the visibility chosen above.
		GlideUtils.loadImageWithCallback("" + configData.moreTitleUrl, challengeMoreLine, null, new GlideUtils.Callback() {
			@Override public void onFailure(Exception e) {
				challengeMoreText.setVisibility(View.VISIBLE);
				challengeMoreLine.setVisibility(View.GONE);
			}

			@Override public void onSuccess() {
				challengeMoreText.setVisibility(View.GONE);
			}
		});
		} else {
			challengeMoreLine.setVisibility(View.GONE);
		}
	}

	public void setIndexData(HotStyleIndexBo.HotStyleIndexData data) {
		this.data = data;
		// A null or empty list leaves dataList unchanged, so the previous items stay on screen;
		// refresh still runs.
		if (this.data != null && this.data.activityWarRoomMoreResVos != null  && !this.data.activityWarRoomMoreResVos.isEmpty()) {
			dataList.clear();
			dataList.addAll(this.data.activityWarRoomMoreResVos);
		}
		refresh();
	}

	@Override
	public int getItemCount() {
		// The row count is 1 whenever the list object exists, even if it is empty; the grid then
		// has no items.
		return (data != null && data.activityWarRoomMoreResVos != null) ? 1 : 0;
	}

	public void setConfigData(ActivityConfigBo.ActivityConfigData data) {
		if (data == null) {
			return;
		}
		this.configData = data;
		// Before the first bind the image view is still null, so only configData is stored here
		// and convert uses it later.
		if (challengeMoreLine != null) {
			// This branch runs only after a first bind. It has no callback, so the text title's
			// visibility stays as the last bind left it.
			GlideUtils.newBuilder().setUrl("" + configData.moreTitleUrl).setPlaceholderResId(R.drawable.bg_fafafa_bottom_round_8dp).build().loadDefaultImage(challengeMoreLine);
		}
	}
}
