/*
 * A one-row section that shows recommended schedules in a vertical list with a footer, or only a
 * header that opens history or the next day's preview, or an empty view. setIndexData stores the
 * data and calls refresh. Each bind then rebuilds the inner adapter, refills dataList, chooses
 * jumpType and wires the click listeners, in that order. trackExposure reports each visible data
 * row once, until a call with true clears the record of reported rows.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.hotstyle.activity.ScheduleDetailActivity;
import com.ixnolin.heji.module.hotstyle.base.ExposureTrackUtils;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotStyleHomeRecommendAdapter extends BaseLinearAdapter<String> {

	/**
	 * Shared by reference with the inner HotStyleHomeAdapter. initDataList fills it and
	 * trackExposure indexes into it, so its indices match the inner list's data rows.
	 */
	private List<ScheduleIndexBo> dataList = new ArrayList<>();
	private View line;
	private TextView recommendText;
	private RelativeLayout platformRecommendLayout;
	private RecyclerView recommendList;
	private HotStyleHomeAdapter hotStyleHomeAdapter;
	private HotStyleIndexBo.HotStyleIndexData data;
	// 0: not clickable, otherwise the type passed to ScheduleDetailActivity
	private int jumpType = 0;
	/**
	 * Indices of data rows already reported, so scrolling back over a row does not report it
	 * again.
	 */
	private List<Integer> exposedPositions = new ArrayList<>();
	private boolean pendingExposure;
	/**
	 * One footer view lasts as long as this adapter and is moved into each new inner adapter,
	 * which is why initDataList detaches it from its old parent first.
	 */
	private View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_hot_style_home, null);;
	private TextView tomorrowTips = (TextView) footerView.findViewById(R.id.tv_tomorrow_tips);

	public HotStyleHomeRecommendAdapter(Activity context, LayoutHelper layoutHelper, List<String> datas) {
		super(context, layoutHelper, datas, R.layout.fragment_hot_style_home_recommend_layout);
	}

	/**
	 * initRecommendList must run first, because initDataList calls methods on the
	 * hotStyleHomeAdapter it creates.
	 */
	@Override protected void convert(ViewHolder holder, String o, int position) {
		recommendText = (TextView) holder.getView(R.id.tv_recommend_text);
		platformRecommendLayout = (RelativeLayout) holder.getView(R.id.rl_platform_recommend);
		recommendList = (RecyclerView) holder.getView(R.id.rv_recommend_list);
		recommendList.setFocusableInTouchMode(false);
		line = holder.getView(R.id.line);
		// The header starts as not clickable on every bind; initDataList turns it back on only
		// when there is a screen to open.
		platformRecommendLayout.setClickable(false);
		initRecommendList();
		initDataList();
		initClickListener();
	}

	private void initRecommendList() {
		recommendList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		// A new inner adapter is made on each bind, over the same dataList.
		hotStyleHomeAdapter = new HotStyleHomeAdapter(activity, dataList);
		hotStyleHomeAdapter.setAnimated(false);
		hotStyleHomeAdapter.setStyle(103);
		hotStyleHomeAdapter.bindToRecyclerView(recommendList);
		recommendList.setAdapter(hotStyleHomeAdapter);
	}

	private void initDataList() {
		// With data present there are three cases. A non-empty list shows the items and footer and
		// sets jumpType to 101. Otherwise, a history or tomorrow flag shows the empty view and
		// sets jumpType to 100 or 102. Failing both, the section shows the empty view and the
		// header is not clickable.
		if (data != null && data.warRoomScheduleAppIndexRes != null) {
			HotStyleIndexBo.WarRoomScheduleAppIndexRes recommendData = data.warRoomScheduleAppIndexRes;
			if (!CollectionUtils.isEmpty(recommendData.list)) {
				line.setVisibility(View.GONE);
				recommendText.setVisibility(View.VISIBLE);
				recommendText.setText(Cxt.getString(R.string.all_recommends));
				dataList.clear();
				dataList.addAll(recommendData.list);
				// A View can have only one parent, and Android throws if one that already has a
				// parent is added again. So the shared footer is removed from its previous parent
				// before it joins the new inner adapter.
				if (hotStyleHomeAdapter.getFooterLayoutCount() == 0) {
					if (footerView != null && footerView.getParent() != null) {
						((ViewGroup) footerView.getParent()).removeView(footerView);
					}
					hotStyleHomeAdapter.addFooterView(footerView);
				}
				hotStyleHomeAdapter.notifyDataSetChanged();
				jumpType = 101;
				platformRecommendLayout.setClickable(true);
			} else if (recommendData.haveHistoryData == 1 || recommendData.haveTomorrowData == 1) {
				line.setVisibility(View.VISIBLE);
				recommendText.setVisibility(View.VISIBLE);
				recommendText.setText(Cxt.getString(R.string.history_foreshow));
				dataList.clear();
				showEmpty();
				// When both flags are 1, history wins and jumpType becomes 100.
				if (recommendData.haveHistoryData == 1) {
					jumpType = 100;
				} else  if (recommendData.haveTomorrowData == 1) {
					jumpType = 102;
				}
				platformRecommendLayout.setClickable(true);
			} else {
				line.setVisibility(View.VISIBLE);
				recommendText.setVisibility(View.GONE);
				dataList.clear();
				showEmpty();
				platformRecommendLayout.setClickable(false);
			}

			// The footer tip follows isShowBottomText in all three cases above.
			if (tomorrowTips != null) {
				if (recommendData.isShowBottomText == 1) {
					tomorrowTips.setVisibility(View.VISIBLE);
				} else {
					tomorrowTips.setVisibility(View.GONE);
				}
			}

			if (pendingExposure) {
				trackExposure(true);
			}
			// The flag is cleared after use, so only one bind triggers a reset exposure report.
			pendingExposure = false;
		} else {
			line.setVisibility(View.VISIBLE);
			recommendText.setVisibility(View.GONE);
			showError();
			platformRecommendLayout.setClickable(false);
		}
	}

	private void initClickListener() {
		CommonTools.setClickListener(platformRecommendLayout,new Consumer() {
			@Override public void accept(Object o) throws Exception {
				if (jumpType != 0) {
					ScheduleDetailActivity.start(activity, jumpType);
					YJReportTrack.trackClick(new HashMap<String, String>() {
						{
							put("page_id","80122");
							put("point_id","21298");
							// The event name is the header text as shown, so it reflects which of
							// the two header strings the last bind set.
							put("point_name",recommendText.getText().toString());
						}
					});
				}
			}
		});

		CommonTools.setClickListener(footerView, new Consumer() {
			@Override public void accept(Object o) throws Exception {
				// The footer always opens type 102, whatever jumpType holds.
				ScheduleDetailActivity.start(activity, 102);
				YJReportTrack.trackClick(new HashMap<String, String>() {
					{
						put("page_id","80122");
						put("point_id","21299");
						put("point_name","明日场次预告点击");
					}
				});
			}
		});
	}

	public void setIndexData(HotStyleIndexBo.HotStyleIndexData data) {
		this.data = data;
		refresh();
	}

	private void setNoLoadingBgColor() {
		if (hotStyleHomeAdapter != null) {
			hotStyleHomeAdapter.setLoadingBgColor(R.color.color_FFFFFF);
		}
	}

	private void showError() {
		if (hotStyleHomeAdapter != null) {
			// Tapping the error view only calls setNoLoadingBgColor; it does not call setIndexData
			// or refresh.
			hotStyleHomeAdapter.setErrorView(R.layout.load_error_new, 0, R.color.color_FFFFFF, new View.OnClickListener() {
				@Override public void onClick(View v) {
					setNoLoadingBgColor();
				}
			});
		}
	}

	private void showEmpty() {
		if (hotStyleHomeAdapter != null) {
			hotStyleHomeAdapter.setEmptyTextWithIcon(R.layout.load_empty_content_center, Cxt.getString(R.string.hot_style_empty), 0, 0, R.color.color_FFFFFF);
		}
	}

	/**
	 * Passing true forgets earlier reports, so every row now in view is reported again.
	 */
	public void trackExposure(final boolean resetExposed) {
		if (resetExposed) {
			exposedPositions.clear();
		}
		ExposureTrackUtils.reportExposure(recommendList, new ExposureTrackUtils.ExposureIndexListener() {
			@Override public void onExposureRange(int firstPosition, int lastPosition) {
				if (CollectionUtils.isEmpty(dataList)) return;
				// The footer sits at index dataList.size(), so a range that reaches it is cut
				// back to the last data row. With 3 items, a visible range of 1..3 reports 1..2.
				if (firstPosition < 0 || lastPosition < 0) return;
				lastPosition = Math.min(lastPosition, dataList.size() - 1);
				while (firstPosition <= lastPosition) {
					final ScheduleIndexBo entity = dataList.get(firstPosition);
					// Each row is reported once. For example, with rows 0..4, a range of 0..2
					// reports 0, 1 and 2, and a later range of 1..3 reports only 3.
					if (entity != null && !exposedPositions.contains(firstPosition)) {
						YJReportTrack.trackExposure(new HashMap<String, String>() {
							{
								put("page_id","80122");
								put("point_id","21302");
								put("item_id",entity.getItemId()+"");
								put("activity_id",entity.getRoomId()+"");
								put("content_name",entity.getRoomName());
								put("point_name","作战室模块曝光");
								put("business_state",getBusinessState(entity));
							}
						});
						exposedPositions.add(firstPosition);
					}
					firstPosition++;
				}
			}
		});

	}

	private String getBusinessState(ScheduleIndexBo entity) {
		// Maps activity statuses 2 to 6 to fixed labels; any other status gives an empty string.
		return entity.getActivityStatus() == 2 ? "预热" : entity.getActivityStatus() == 3 ? "热卖" : entity.getActivityStatus() == 4 ? "活动结束" : entity.getActivityStatus() == 5 ? "售罄" : entity.getActivityStatus() == 6 ? "下架" : "";
	}

	@Override
	public int getItemCount() {
		// There is one row only when warRoomScheduleAppIndexRes exists; otherwise there are zero
		// rows and convert is not called.
		return (data != null && data.warRoomScheduleAppIndexRes != null) ? 1 : 0;
	}
}
