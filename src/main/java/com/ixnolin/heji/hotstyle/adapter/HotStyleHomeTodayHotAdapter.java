/*
 * A one-row section that shows today's hot items as a horizontal strip of rounded images, or a
 * "none" text when there are none. setHotData stores hotData and calls refresh. convert then takes
 * the views from the holder, builds the strip adapter over hotItems, and calls updateView, which
 * refills hotItems and sets visibility and clickability. Tapping an item opens HotCakeActivity;
 * tapping the row opens FlutterEnterActivity. Both taps send the same click event.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.hotstyle.activity.HotCakeActivity;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.flutter.FlutterEnterActivity;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotStyleHomeTodayHotAdapter extends BaseLinearAdapter<String> {

	/**
	 * The ViewBinding class can fill these fields, but convert overwrites them with views from
	 * the holder.
	 */
	@BindView(R.id.rv_today_hot) RecyclerView rvTodayHot;
	@BindView(R.id.tv_today_none) TextView tvTodayNone;
	@BindView(R.id.iv_hot_arrow) ImageView ivHotArrow;
	@BindView(R.id.rl_today_hot) RelativeLayout rlTodayHot;
	/**
	 * Shared by reference with the strip adapter, so updateView refills it in place and then
	 * notifies.
	 */
	private List<PageHotCakeItemVo.RecItemResponseData> hotItems = new ArrayList<>();
	private CommonBaseQuickAdapter<PageHotCakeItemVo.RecItemResponseData, BaseViewHolder> hotAdapter;
	/**
	 * Read on every bind by convert. setHotData also calls refresh so the row rebinds with the new
	 * value.
	 */
	public PageHotCakeItemVo.PageHotCakeItemVoData hotData;

	public HotStyleHomeTodayHotAdapter(Activity context, LayoutHelper layoutHelper, List<String> datas) {
		super(context, layoutHelper, datas, R.layout.fragment_hot_style_home_today_hot);
	}

	@Override protected void convert(ViewHolder holder, String o, int position) {
		rvTodayHot = (RecyclerView) holder.getView(R.id.rv_today_hot);
		tvTodayNone = (TextView) holder.getView(R.id.tv_today_none);
		ivHotArrow = (ImageView) holder.getView(R.id.iv_hot_arrow);
		rlTodayHot = (RelativeLayout) holder.getView(R.id.rl_today_hot);
		// The row starts as not clickable on every bind; updateView enables it only when records
		// exist.
		rlTodayHot.setClickable(false);
		initRecyclerView();
		updateView(hotData);
	}

	private void initRecyclerView() {
		rvTodayHot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		hotAdapter = new CommonBaseQuickAdapter<PageHotCakeItemVo.RecItemResponseData, BaseViewHolder>(R.layout.item_today_hot, hotItems) {

			@Override public void convertHolder(BaseViewHolder helper, PageHotCakeItemVo.RecItemResponseData item) {
				ImageView ivHotGoods = helper.getView(R.id.iv_hot_goods);

				// Each image loads with 4dp rounded corners and shows the placeholder drawable
				// until it is ready.
				new GlideUtils.Builder().setPlaceholderResId(R.drawable.bg_ffffff_round_2dp).setUrl(item.smallImg).build().loadRoundedCornersOnly(ivHotGoods, DensityUtil.dp2px(4f));
			}
		};
		hotAdapter.bindToRecyclerView(rvTodayHot);
		rvTodayHot.setAdapter(hotAdapter);
		// Every item tap opens the same screen whatever its position. It uses the same point id as
		// the row tap, 21297.
		hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				HotCakeActivity.start(activity);
				YJReportTrack.trackClick(new HashMap<String, String>() {
					{
						put("page_id", "80122");
						put("point_id", "21297");
						put("point_name", "今日社群热销排行点击");
					}
				});
			}
		});

		CommonTools.setClickListener(rlTodayHot, new Consumer() {
			@Override public void accept(Object o) throws Exception {
				FlutterEnterActivity.start(activity, 3, 0);
				YJReportTrack.trackClick(new HashMap<String, String>() {
					{
						put("page_id","80122");
						put("point_id","21297");
						put("point_name","今日社群热销排行点击");
					}
				});

			}
		});

	}

	private void updateView(PageHotCakeItemVo.PageHotCakeItemVoData data) {
		if (data != null) {
			// Null data and empty records lead to the same state: strip and arrow hidden, "none"
			// text shown, row not clickable. hotItems is not cleared in these cases.
			if (CollectionUtils.isEmpty(data.records)) {
				rlTodayHot.setClickable(false);
				rvTodayHot.setVisibility(View.GONE);
				tvTodayNone.setVisibility(View.VISIBLE);
				ivHotArrow.setVisibility(View.GONE);
			} else {
				rlTodayHot.setClickable(true);
				rvTodayHot.setVisibility(View.VISIBLE);
				tvTodayNone.setVisibility(View.GONE);
				ivHotArrow.setVisibility(View.VISIBLE);
				hotItems.clear();
				hotItems.addAll(data.records);
				// Needed because hotItems was changed in place, not replaced.
				hotAdapter.notifyDataSetChanged();

			}
		} else {
			rlTodayHot.setClickable(false);
			rvTodayHot.setVisibility(View.GONE);
			tvTodayNone.setVisibility(View.VISIBLE);
			ivHotArrow.setVisibility(View.GONE);
		}
	}

	public void setHotData(PageHotCakeItemVo.PageHotCakeItemVoData hotData) {
		this.hotData  = hotData;
		refresh();
	}
}
