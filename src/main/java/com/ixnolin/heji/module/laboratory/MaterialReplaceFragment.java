/*
 * Shows a paged, pull-to-refresh list of replacement materials and auto-plays the videos in it.
 * Pages of 10 are requested from the presenter. Its reply arrives in showMaterialReplace and is
 * appended to items, the same list the adapter displays. When scrolling stops, checkAndPlayVideo
 * picks the first mostly visible idle video and, on Wi-Fi, starts it after a short delay; onResume
 * restarts it and onDestroy releases it. Item exposures are reported at most once per position,
 * and that record is cleared on refresh and whenever the fragment becomes visible.
 */
package com.ixnolin.heji.module.laboratory;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.MaterialReplaceAdapter;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.hotstyle.base.ExposureTrackUtils;
import com.ixnolin.heji.utils.CollectionUtils;
import com.prirarix.utils.EmptyUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialReplaceFragment extends BaseFragmentNew<LaboratoryContract.IMaterialReplacePresenter> implements LaboratoryContract.IMaterialReplaceView {
	@BindView(R.id.rv)
	public RecyclerView mRv;
	@BindView(R.id.smart_refresh_layout)
	public SmartRefreshLayout mSmartRefreshLayout;

	public MaterialReplaceAdapter adapter;
	public int itemId;
	public int roomId;
	public int type;
	public int orderType;
	/**
	 * Zero-based page index sent with each request; refresh and retry set it back to 0, and each
	 * load-more adds 1.
	 */
	public int page = 0;
	/**
	 * True only after a load-more gesture; showMaterialReplace uses it to tell an exhausted later
	 * page from an empty first page.
	 */
	public boolean loadingMore = false;
	/**
	 * Handed to the adapter's constructor, so new rows appear by appending here and then notifying
	 * the adapter.
	 */
	public final List<MaterialReplaceBo.ReplaceBo.ReplaceItemBo> items = new ArrayList<>();
	/**
	 * Carries the delayed autoplay start; removing its callbacks is how a pending start is
	 * cancelled.
	 */
	public final Handler handler = new Handler();

	/**
	 * Last player scheduled to start; resumeVideo restarts it and releaseVideo releases it.
	 */
	public GSYBaseVideoPlayer player;
	/**
	 * A start that is posted but has not run yet, or null; it is kept so a newer candidate can
	 * cancel it.
	 */
	public PlayRunnable playRunnable;
	/**
	 * Positions already reported as exposed, so scrolling back over an item does not report it
	 * again until a reset.
	 */
	public List<Integer> exposedPositions;

	public MaterialReplaceFragment() {

	}

	/**
	 * Stores the ids under the same bundle keys that initViews reads back, including the lowercase
	 * ordertype key.
	 */
	public static MaterialReplaceFragment newInstance(int itemId, int type, int orderType, int roomId) {
		MaterialReplaceFragment fragment = new MaterialReplaceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("itemId", itemId);
		bundle.putInt("type", type);
		bundle.putInt("ordertype", orderType);
		bundle.putInt("roomId", roomId);
		fragment.setArguments(bundle);
		return fragment;
	}


	public GSYBaseVideoPlayer getPlayer() {
		return player;
	}

	/**
	 * Keeps the player it will start, so checkAndPlayVideo can compare the pending target with a
	 * new candidate.
	 */
	public class PlayRunnable implements Runnable {

		public GSYBaseVideoPlayer player;

		public PlayRunnable(GSYBaseVideoPlayer player) {
			this.player = player;
		}

		@Override
		public void run() {
			player.startPlayLogic();
		}
	}

	/**
	 * Always asks for 10 items at the current page; the answer comes back through
	 * showMaterialReplace.
	 */
	public final void requestData() {
		getPresenter().replaceMaterial(itemId, type, orderType, 10, page);
	}

	public final void addScrollListener() {
		mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Acting only once scrolling settles avoids choosing a video on every scroll
				// frame.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					checkAndPlayVideo();
				}
			}
		});
	}


	@Nullable
	@Override
	public LaboratoryContract.IMaterialReplacePresenter createPresenter() {
		return new LaboratoryPresenter(this);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Without arguments, all four ids stay 0.
		Bundle arguments = getArguments();
		if (arguments != null) {
			itemId = arguments.getInt("itemId", 0);
			type = arguments.getInt("type", 0);
			orderType = arguments.getInt("ordertype", 0);
			roomId = arguments.getInt("roomId", 0);
		}
		// Must exist before exposureTrack runs, which the refresh and visibility callbacks can
		// trigger.
		this.exposedPositions=new ArrayList<>();
		requestData();
		initRefresh();
		initAdapter();
		addScrollListener();
	}

	/**
	 * The adapter reads the shared items list. Its select callback scrolls to the chosen position
	 * and checks mRv first, because releaseVideo nulls it.
	 */
	public final void initAdapter() {
		adapter = new MaterialReplaceAdapter(attachedActivity, items);
		adapter.bindToRecyclerView(mRv);
		mRv.setLayoutManager(new LinearLayoutManager(attachedActivity));
		mRv.setAdapter(adapter);
		adapter.setType(orderType);
		adapter.setIds(itemId, roomId);
		adapter.init();
		adapter.setSelectListener(new Consumer<Integer>() {
			@Override
			public void accept(Integer integer) throws Exception {
				if (mRv != null) {
					mRv.smoothScrollToPosition(integer);
				}
			}
		});
		mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Reports exposure on every scroll state change without a reset, so positions
				// already reported are skipped.
				exposureTrack(false);
			}
		});
	}

	public final void initRefresh() {
		mSmartRefreshLayout.setEnableRefresh(true);
		mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// A refresh starts over. It goes back to the first page and re-enables load-more,
				// in case the last page had switched it off. It also removes the footer and old
				// rows before the new request.
				page = 0;
				loadingMore = false;
				mSmartRefreshLayout.setEnableLoadMore(true);
				adapter.removeAllFooterView();
				items.clear();
				adapter.notifyDataSetChanged();
				requestData();
				// The spinner closes after a fixed 2000 ms whether or not the reply has arrived.
				// Exposures are then reset and reported for what is on screen.
				mSmartRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						mSmartRefreshLayout.finishRefresh(true);
						exposureTrack(true);
					}
				}, 2000);
			}
		});
		mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				loadingMore = true;
				// The page is advanced before the request so that it asks for the next page; the
				// indicator closes after 2000 ms regardless of the reply.
				page++;
				requestData();
				mSmartRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						mSmartRefreshLayout.finishLoadMore();
					}
				}, 2000);
			}
		});
	}

	/**
	 * Walks the visible children in layout order, looking for a video to start.
	 */
	public final void checkAndPlayVideo() {
		if (mRv == null) return;
		RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
		int i = 0;
		GSYBaseVideoPlayer demoPlayer = null;
		boolean canPlay = false;
		if (layoutManager != null) {
			for (; i < layoutManager.getChildCount(); i++) {
				View itemView = layoutManager.getChildAt(i);
				if (itemView == null) continue;
				int pos = mRv.getChildAdapterPosition(itemView);
				if (adapter != null && pos >= 0 && pos < items.size()) {
					MaterialReplaceBo.ReplaceBo.ReplaceItemBo item = adapter.getItem(pos);
					// An in-range item whose video URL is empty ends the whole scan at once, so
					// nothing is started.
					if (item != null && EmptyUtils.isEmpty(item.getVideoUrl())) {
						return;
					}
				}

				Rect rect = new Rect();
				// Return false means it is completely invisible
				if (!itemView.getLocalVisibleRect(rect)) {
					continue;
				}
				int itemHeight =itemView.getHeight();
				if(itemHeight == 0) continue;
				// Partially out of sight
				int visibleHeight =rect.bottom-rect.top;
				// Needs at least half the item on screen: a 400 px item showing 150 px is skipped,
				// while one showing 250 px is considered.
				if (visibleHeight < itemHeight*0.5) {
					continue;
				}

				if ((demoPlayer = itemView.findViewById(R.id.videoPlayer)) == null)
					continue;
				if (demoPlayer.getParent() == null) continue;

				// Only players tagged with Boolean true are candidates; the tag is unboxed to
				// boolean here.
				if (null != demoPlayer.getTag()) {
					if ((boolean) demoPlayer.getTag()) {
						// 5: paused
						if (demoPlayer.getCurrentPlayer().getCurrentState() == 5) {
							// A paused candidate is simply resumed, and the scan stops without
							// scheduling anything.
							demoPlayer.onVideoResume(true);
							return;
						} else if ((demoPlayer.getCurrentPlayer().getCurrentState() == 0 || demoPlayer.getCurrentPlayer().getCurrentState() == 7)) {
							// 0: normal, 7: error
							canPlay = true;
							// The first idle or errored candidate wins; break stops later children
							// from replacing it.
							break;
						}
					}
				}

			}
		}
		if (demoPlayer != null && canPlay) {
			// A pending start is always cancelled first; if it targeted this same player, the
			// method returns with nothing rescheduled.
			if (playRunnable != null) {
				handler.removeCallbacks(playRunnable);
				GSYBaseVideoPlayer waitPlayer = playRunnable.player;
				playRunnable = null;
				if (waitPlayer == demoPlayer)
					return;
			}
			boolean wifi = CommonUtil.isWifiConnected(attachedActivity);
			// On Wi-Fi, a candidate that is not yet playing is started 100 ms later and remembered
			// as player; off Wi-Fi it is released instead.
			if (wifi && !demoPlayer.isInPlayingState()) {
				playRunnable = new PlayRunnable(demoPlayer);
				player = demoPlayer;
				handler.postDelayed(playRunnable, 100);
			} else {
				demoPlayer.release();
			}
		}
	}

	public void releaseVideo() {
		// Nulling mRv makes later checkAndPlayVideo and resumeVideo calls return at once; the null
		// token removes every pending callback on the handler.
		mRv = null;
		handler.removeCallbacksAndMessages(null);
		playRunnable = null;
		if (player != null) {
			player.release();
		}
	}

	public void resumeVideo() {
		if (mRv == null || mRv.getChildCount() == 0) {
			return;
		}
		// Acts only on Wi-Fi. A remembered player that is not in the playing state is released and
		// restarted 50 ms later; with no remembered player, a fresh scan picks one.
		if (CommonUtil.isWifiConnected(mRv.getContext())) {
			GSYBaseVideoPlayer demoPlayer = getPlayer();
			if (demoPlayer != null) {
				// 2: playing
				if (demoPlayer.getCurrentState() != 2) {
					demoPlayer.release();
					demoPlayer.postDelayed(new Runnable() {
						@Override
						public void run() {
							demoPlayer.startPlayLogic();
						}
					}, 50);
				}
			} else {
				checkAndPlayVideo();
			}
		}
	}
	/**
	 * 曝光上报
	 */
	public void exposureTrack(boolean isReset) {
		// A reset forgets reported positions, so everything visible is reported again.
		if (isReset) {
			exposedPositions.clear();
		}
		ExposureTrackUtils.reportExposure(mRv, new ExposureTrackUtils.ExposureIndexListener() {
			@Override
			public void onExposureRange(int from, int to) {
				// Reported ranges are clamped to the loaded items, so positions past the end, such
				// as a footer, are ignored.
				if(CollectionUtils.isEmpty(items)
						|| from < 0 || to < 0){
					return;
				}
				for (int i = from; i <= to && i < items.size(); i++) {
					MaterialReplaceBo.ReplaceBo.ReplaceItemBo itemBo = items.get(i);
					if (itemBo == null || exposedPositions.contains(i)) {
						continue;
					}
					YJReportTrack.trackExposure(new HashMap<String, String>() {
						{
							put("page_id", "80153");
							put("point_id", "21411");
							put("point_name", "更换素材页素材曝光");
							put("item_id", itemId+"");
							put("activity_id", roomId+"");
							// The content label depends only on whether type is 0.
							put("content_type", type == 0 ? "视频" : "图文");
							put("content_id", itemBo.getRecId());
						}});
					exposedPositions.add(i);
				}
			}
		});
	}

	@Override
	public void onVisible() {
		super.onVisible();
		// Each time the fragment is shown, visible items are reported afresh.
		exposureTrack(true);
	}

	public MaterialReplaceAdapter getAdapter(){
		if(adapter!=null){
			return adapter;
		}
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseVideo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts or picks a video when the fragment returns to the foreground.
		resumeVideo();

	}

	public RecyclerView getRecyclerView() {
		if (mRv != null) {
			return mRv;
		}
		return null;
	}

	@Override
	public void showMaterialReplace(MaterialReplaceBo materialReplaceBo) {
		// An errorCode of 0 marks success. Anything else shows an error view whose retry resets
		// page to 0 and requests again.
		if (materialReplaceBo.getErrorCode() == 0) {
			MaterialReplaceBo.ReplaceBo replaceBo = materialReplaceBo.getData();
			if (!EmptyUtils.isEmpty(replaceBo)) {
				List<MaterialReplaceBo.ReplaceBo.ReplaceItemBo> temps = replaceBo.getList();
				// An empty page 0 shows the empty view. An empty later page reached by load-more
				// closes the indicator, stops further load-more and adds the end footer.
				if (temps.size() == 0) {
					if (page == 0) {
						adapter.setEmptyText(R.layout.load_empty_new, "素材切换开小差啦");
					} else if (loadingMore) {
						mSmartRefreshLayout.finishLoadMore(true);
						mSmartRefreshLayout.setEnableLoadMore(false);
						adapter.removeAllFooterView();
						View view = getLayoutInflater().inflate(R.layout.common_footer_layout, null, false);
						adapter.addFooterView(view);
					}
				} else {
					// Rows are appended, never replaced; only a refresh clears items.
					items.addAll(temps);
				}
			} else {
				// Missing data during a load-more is treated like the end of the list.
				if(loadingMore){
					mSmartRefreshLayout.finishLoadMore(true);
					mSmartRefreshLayout.setEnableLoadMore(false);
					adapter.removeAllFooterView();
					View view = getLayoutInflater().inflate(R.layout.common_footer_layout, null, false);
					adapter.addFooterView(view);
				}

			}
			adapter.notifyDataSetChanged();
		} else {
			adapter.setEmptyViewWithRetry(R.layout.load_error_new, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					page = 0;
					requestData();
				}
			});
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_materail_replace;
	}
}
