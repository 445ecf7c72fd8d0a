/*
 * Shows a paged list of goods profit records for one month, with pull-to-refresh, a scroll-driven
 * footer for further pages, and a switch between all profit and refund-only profit. initToolbar
 * wires the views, reads the intent extras and requests page 0. requestData records in refreshing
 * whether the call is a refresh and asks the presenter for 20 rows at pageIndex; renderReceipts
 * consumes the reply, appends rows, advances pageIndex and sets the footer to Loading or TheEnd.
 * pageIndex, lastLoadCount, refreshing and firstLoad are the state shared between these steps, so
 * refreshing must be set before the reply arrives.
 */
package com.ixnolin.heji.module.tweet;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.ixnolin.heji.adapter.TrainItemAdapter;
import com.ixnolin.heji.entity.bo.GoodsProfitDetailBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBo;
import com.ixnolin.heji.listener.EndlessRecyclerOnScrollListener;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.RecyclerViewStateUtilsMore;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.YJTitleView;
import com.ixnolin.heji.view.loadview.LoadViewHelper;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter; the screen reads the "month", "type" and "frameTime" extras.
 */
@Route(path = "/sale/MonthReceipts")
public class ACT_MonthReceipts extends BaseActivityNew<TweetContract.ITweetPresenter> implements View.OnClickListener,
		TweetContract.IMonthReceiptsActivityView {

	@BindView(R.id.month_receipts_title_view)
	public YJTitleView mTitleView;
	@BindView(R.id.month_receipts_rv)
	public RecyclerView mRecyclerView;
	@BindView(R.id.month_receipts_srl)
	public SmartRefreshLayout mSrl;
	@BindView(R.id.month_receipts_sum_tv)
	public TextView mSumTv;
	@BindView(R.id.month_receipts_refund_tv)
	public TextView mOnlyShowRefundTv;
	@BindView(R.id.month_receipts_refund_container)
	public View mOnlyContainer;
	@BindView(R.id.month_receipts_tv)
	public TextView mProfitDescTv;

	/**
	 * Next page to request: reset to 0 by a refresh and advanced only when a non-empty page
	 * arrives, so an empty or failed reply leaves the same page to be fetched again.
	 */
	public int pageIndex = 0;
	public TrainItemAdapter itemAdapter;
	public HeaderAndFooterRecyclerViewAdapter headerAdapter;
	/**
	 * Row count of the last page; a value below 20 marks the final page and stops the scroll
	 * listener from requesting more.
	 */
	public int lastLoadCount;
	public LinearLayoutManager layoutManager;
	/**
	 * Stays true until the first reply that passes the error check is rendered; the refund filter
	 * entry is shown only if that reply has rows.
	 */
	public boolean firstLoad = true;

	public int saleType;
	/**3：全部收益，4：仅退款收益*/
	public int profitType;
	public String frameTime;
	public List<GoodsProfitListBo.ListBean> goodsList;
	public LoadViewHelper loadViewHelper;
	public LoadingFooterMore loadingFooter;
	public int footerStyle;
	/**
	 * Mode of the request in flight, read by renderReceipts and by the error retry to pick between
	 * clearing the list or appending to it.
	 */
	public boolean refreshing;

	/**
	 * Order matters: setupRecyclerView creates layoutManager and goodsList, which
	 * setupRecyclerScroll and renderReceipts use, and initData must run before requestData because
	 * the request sends saleType, frameTime and profitType.
	 */
	@Override
	public void initToolbar() {
		setupTitle();
		mTitleView.attachActivity(this);
		mTitleView.setSearchClickListener(this);
		setupRecyclerView();
		setupRefresh();
		initData();
		setupRecyclerScroll();
		requestData(false);
	}

	/**
	 * The tag of mOnlyShowRefundTv holds the filter state, read through toString so that an
	 * Integer tag and a String tag both parse: 1 switches to profitType 4 and sets the tag to 2; 2
	 * switches back to 3 and sets the tag to 1; any other value changes nothing.
	 */
	public final void toggleRefundFilter() {
		String state = mOnlyShowRefundTv.getTag().toString();

		if (Integer.parseInt(state) == 1) {
			profitType = 4;
			Drawable drawable = getResources().getDrawable(R.mipmap.month_profit_selected);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its
			// intrinsic size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			mOnlyShowRefundTv.setCompoundDrawables(drawable, null, null, null);
			mOnlyShowRefundTv.setTag(2);
		} else if (Integer.parseInt(state) == 2) {
			profitType = 3;
			Drawable drawable = getResources().getDrawable(R.mipmap.month_profit_unselected);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			mOnlyShowRefundTv.setCompoundDrawables(drawable, null, null, null);
			mOnlyShowRefundTv.setTag(1);
		}
	}

	/**
	 * Stops whichever SmartRefreshLayout animation matches the request mode.
	 */
	public final void finishRefreshOrLoad(boolean refresh) {
		if (refresh) {
			mSrl.finishRefresh();
		} else {
			mSrl.finishLoadMore();
		}
	}

	@Nullable
	@Override
	public TweetContract.ITweetPresenter createPresenter() {
		return new TweetPresenter(this);
	}

	@Override
	public void renderReceipts(GoodsProfitDetailBo detailBo) {
		// A null reply, a non-zero errorCode or missing data ends the animation and shows the
		// error view, leaving list and pageIndex as they were.
		if (detailBo == null || detailBo.errorCode != 0 || detailBo.getData() == null) {
			finishRefreshOrLoad(refreshing);
			showErrorView();
			return;
		}

		/**刷新时，清空数据源*/
		if (refreshing) {
			goodsList.clear();
			headerAdapter.notifyDataSetChanged();
		}

		// The total is written only for the first page, which after a refresh is page 0 again.
		if (pageIndex == 0) {
			mSumTv.setText("¥" + NumUtils.formatTruncated(detailBo.getData().getSumProfit()));
		}

		if (profitType == 3) {
			mProfitDescTv.setText(Cxt.getString(R.string.month_all_profit));
		} else if (profitType == 4) {
			mProfitDescTv.setText(Cxt.getString(R.string.month_only_refund_profit));
		}

		if (EmptyUtils.isNotEmpty(detailBo.getData().getList())) {
			/**首次加载到数据时显示仅看退款入口*/
			if (firstLoad) {
				mOnlyContainer.setVisibility(View.VISIBLE);
			}

			// Example: a full page of 20 rows moves pageIndex from 0 to 1 and keeps the footer on
			// Loading; a page of 7 rows shows TheEnd.
			lastLoadCount = detailBo.getData().getList().size();
			goodsList.addAll(detailBo.getData().getList());
			pageIndex++;

			if (lastLoadCount < 20) {
				showTheEnd();
			} else {
				RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Loading);
			}

			headerAdapter.notifyDataSetChanged();
			loadViewHelper.restore();
		} else {
			// An empty page sets lastLoadCount to 0, so the scroll listener stops requesting.
			lastLoadCount = 0;
			showTheEnd();
		}

		// The empty view appears only when nothing has been collected at all, for example a
		// refresh that returns no rows.
		if (goodsList.size() == 0) {
			showEmptyView();
		}

		finishRefreshOrLoad(refreshing);
		firstLoad = false;
	}

	public void requestData(boolean refresh) {
		refreshing = refresh;

		// Without a network connection the animation is ended and the error view is shown; its
		// retry repeats the call in the same mode.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			finishRefreshOrLoad(refresh);
			showErrorView();
			return;
		}

		// A refresh restarts from page 0, and renderReceipts clears the old rows once the reply
		// arrives.
		if (refresh) {
			pageIndex = 0;
			lastLoadCount = 0;
		}

		getPresenter().loadReceiptDetail(2, saleType, frameTime, profitType, 20, pageIndex);
	}

	public final void setupRecyclerScroll() {
		mRecyclerView.addOnScrollListener(scrollListener);
		// After the first layout that has children, estimates how many rows fit on screen.
		// Example: a list 1000 px high with 150 px rows gives ceil(6.67) = 7; if fewer children
		// are laid out, the list does not fill the screen and the footer is removed. The listener
		// then removes itself, using the removal method that exists on the running API level.
		mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mRecyclerView.getChildCount() > 0) {
					int visibleItemCount = (int) Math.ceil(mRecyclerView.getMeasuredHeight() / (float) layoutManager.getChildAt(0).getMeasuredHeight());

					//检查条目数量是否小于一页条目数量
					if (visibleItemCount > layoutManager.getChildCount()) {
						RecyclerViewUtils.removeFooter(mRecyclerView);
					}

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			}
		});
	}

	/**
	 * Retry from the empty view is always a full refresh.
	 */
	public final View.OnClickListener emptyRetryListener = v -> {
		requestData(true);
	};

	public final EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

		@Override
		public void onLoadNextPage(final View contentView) {
			if (mRecyclerView == null) {
				return;
			}
			if (lastLoadCount < 20) {
				showTheEnd();
			} else {
				RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.Loading);
				requestData(false);
			}
		}

	};

	public final void setupTitle() {
		// Drops one leading zero, so "03" becomes "3", while a single "0" is kept as is.
		String month = getIntent().getStringExtra("month");

		if (month != null && month.length() > 1 && month.charAt(0) == '0') {
			month = month.substring(1);
		}

		mTitleView.setTitle(getString(R.string.month_profit_title, month));
	}

	public final void setupRecyclerView() {
		// The loading overlay covers the refresh layout until a page with rows calls restore.
		loadViewHelper = new LoadViewHelper(mSrl);
		loadViewHelper.showLoadingWithText(getResources().getString(R.string.loading));

		goodsList = new ArrayList<>();
		layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(true);
		itemAdapter = new TrainItemAdapter(this, R.layout.item_push_goods, goodsList);
		headerAdapter = new HeaderAndFooterRecyclerViewAdapter(itemAdapter);
		mRecyclerView.setAdapter(headerAdapter);

		loadingFooter = new LoadingFooterMore(this);
		footerStyle = 10;
		loadingFooter.setStyle(footerStyle);
		loadingFooter.setLoadingFooterBackGround(R.color.color_F2F5F7);
		// The footer is added to the RecyclerView and carries the Loading and TheEnd states.
		RecyclerViewUtils.addFooter(mRecyclerView, loadingFooter);
	}

	public final void setupRefresh() {
		RefreshCircleHeader refreshHeader = new RefreshCircleHeader(this);
		mSrl.setRefreshHeader(refreshHeader);
		// SmartRefreshLayout's own load-more is turned off; paging runs through the RecyclerView
		// footer and the scroll listener.
		mSrl.setEnableLoadMore(false);
		mSrl.setEnableAutoLoadMore(false);

		mSrl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				ACT_MonthReceipts.this.requestData(true);
			}
		});
	}

	public final void showEmptyView() {
		loadViewHelper.showEmpty(Cxt.getString(R.string.no_data), R.mipmap.no_data_icon, 0, emptyRetryListener);
	}

	public final void showTheEnd() {
		RecyclerViewStateUtilsMore.setFooterState(mRecyclerView, LoadingFooterMore.State.TheEnd);
	}

	public final void showErrorView() {
		// Each call builds a new retry listener that reads refreshing when clicked, not when the
		// error view was shown.
		loadViewHelper.showError(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries in the mode that failed: a refresh reloads page 0 and clears the list,
				// a load-more keeps pageIndex so the failed page is fetched again.
				requestData(refreshing);
			}
		});
	}

	public final void initData() {
		// Defaults to sale type 1 when the extra is absent; the filter starts at 3, all profit.
		saleType = getIntent().getIntExtra("type", 1);
		frameTime = getIntent().getStringExtra("frameTime");
		profitType = 3;
	}

	/**
	 * search_container is not bound here; its clicks come from the title view through
	 * setSearchClickListener(this).
	 */
	@OnClick({R.id.month_receipts_refund_container, R.id.month_receipts_refund_tv})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.month_receipts_refund_container:
			case R.id.month_receipts_refund_tv:
				// Toggling the filter forces a refresh, so rows of the old filter are cleared once
				// the new reply arrives.
				toggleRefundFilter();
				requestData(true);
				break;
			case R.id.search_container:
				// The search screen gets the current sale type and period but always profitType 3,
				// whatever the filter shows.
				ARouter.getInstance().build("/sale/SearchPushGoods")
						.withInt("type", saleType)
						.withString("frameTime", frameTime)
						.withInt("profitType", 3)
						.navigation();
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_act_month_receipts;
	}

	@Override
	public void onDestroy() {
		// The scroll listener is detached only while the RecyclerView field is still set.
		if (mRecyclerView != null)
			mRecyclerView.removeOnScrollListener(scrollListener);
		super.onDestroy();
	}

}
