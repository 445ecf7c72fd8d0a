/*
 * Shows a paged list of courses for one role and category, either as a standalone screen with its
 * own title bar or as a tab inside LukSchDetailsMultiFragment with the title bar hidden. initViews
 * sets up the refresh layout and the adapter, then requests page 0. Pull-to-refresh and load-more
 * each wait two seconds, set pageIndex and the refreshing flag, and request again. showSubContent
 * takes the response and uses refreshing to choose between replacing and appending the list, and
 * shows the error or empty view only on a refresh. When refresh is disabled, the title it shows is
 * also posted on EventBus for a parent screen.
 */
package com.ixnolin.heji.module.college;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.LukSchDetailsNormalAdapter;
import com.ixnolin.heji.entity.bo.LukSchSubContentBo;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.entity.bo.SimpleStrBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 无身份切换tab的幸运学院详情页
 */
public class LukSchDetailsNormalFragment extends
		BaseFragmentNew<CollegeContract.ILuckyCollegePresenter> implements CollegeContract.ILuckySchoolSubContentView {

	@BindView(R.id.common_back_img)
	public ImageView
			mCommonBackImg;
	@BindView(R.id.common_title_tv)
	public TextView
			mCommonTitleTv;
	@BindView(R.id.rv)
	public RecyclerView
			mRv;
	@BindView(R.id.smart_refresh_layout)
	public SmartRefreshLayout
			mSmartRefreshLayout;
	@BindView(R.id.error_layout)
	public LinearLayout
			mErrorView;
	@BindView(R.id.empty_ll)
	public LinearLayout
			mEmptyView;
	@BindView(R.id.rl_title)
	public RelativeLayout
			mRlTitle;

	public int                      roleId;
	public int                      fromType;
	public int                      categoryId;
	public String                   title;
	public String                   tabName;
	/**
	 * The same list instance is handed to the adapter in initAdapter, and showSubContent changes
	 * it in place so that notifyDataSetChanged shows the changes.
	 */
	public List<LukSchSubContentBo.CourseInner> courseList = new ArrayList<>();
	public LukSchDetailsNormalAdapter adapter;
	/**
	 * Zero-based page number sent with a page size of 10; it goes up before a load-more request
	 * and back down if that request fails.
	 */
	public int                       pageIndex  = 0;
	/**
	 * True means the next response replaces the list (first load, pull-to-refresh, retry); false
	 * means it is appended after load-more.
	 */
	public boolean                   refreshing = true;
	public boolean hideTitle = false;
	public boolean canRefresh = false;
	/**
	 * The default true is overwritten by handleArguments, which falls back to false when the key
	 * is absent.
	 */
	public boolean canLoadMore = true;
	/**
	 * Keeps the footer view from being added more than once.
	 */
	public boolean footerAdded = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_luksch_normal;
	}

  @Override
  public void initViews() {
		// Inside the multi-tab screen the title bar is hidden; otherwise the tab name is shown
		// until a response title replaces it.
		if (hideTitle) {
			if (null != mRlTitle) {
				mRlTitle.setVisibility(View.GONE);
			}
		} else {
			mCommonTitleTv.setText(tabName);
		}
		// The refresh layout and the adapter are set up before the first request, because
		// showSubContent uses both.
		initRefreshLayout();
		initAdapter();
		requestCourses();
	}

	@Override
	public void handleArguments(Bundle bundle) {
		if (null != bundle) {
			roleId = bundle.getInt("role_id", 0);
			fromType = bundle.getInt("from_type", 0);
			categoryId = bundle.getInt("id", 0);
			title = bundle.getString("title", "");
			tabName = bundle.getString("tab_name", "");
			// The keys "hind_title", "isCanRefrash" and "isCanLoadMore" must match those written
			// in newInstance.
			hideTitle = bundle.getBoolean("hind_title", false);
			canRefresh = bundle.getBoolean("isCanRefrash", false);
			canLoadMore = bundle.getBoolean("isCanLoadMore", false);
		}
	}

	@Nullable
	@Override
	public CollegeContract.ILuckyCollegePresenter createPresenter() {
		return new LuckyCollegePresenter(this);
	}

	public final void initAdapter() {
		// A fresh list is made here and shared with the adapter, so any later reassignment of
		// courseList would separate it from what the adapter shows.
		courseList = new ArrayList<>();
		adapter = new LukSchDetailsNormalAdapter(attachedActivity, courseList);
		adapter.setTabId(roleId);
		adapter.setTabName(tabName);
		adapter.setTabType(2);
		adapter.bindToRecyclerView(mRv);
		mRv.setLayoutManager(new LinearLayoutManager(attachedActivity));
		mRv.setAdapter(adapter);
	}

	public final void initRefreshLayout() {
		mSmartRefreshLayout.setEnableLoadMore(canLoadMore);
		mSmartRefreshLayout.setEnableRefresh(canRefresh);
		mSmartRefreshLayout.setHeaderHeight(0);
		mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@Nullable RefreshLayout refreshLayout) {
				// After a 2000 ms delay, resets to page 0 and requests again; the null check skips
				// this if the views were unbound meanwhile.
				mSmartRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mSmartRefreshLayout != null) {
							refreshing = true;
							pageIndex = 0;
							requestCourses();
							mSmartRefreshLayout.finishRefresh(true);
						}
					}
				}, 2000);
			}
		});
		mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				mSmartRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mSmartRefreshLayout != null) {
							// Append mode, e.g. pageIndex 0 becomes 1 and the second page of 10
							// courses is requested.
							refreshing = false;
							pageIndex++;
							requestCourses();
							mSmartRefreshLayout.finishLoadMore();
						}
					}
				}, 2000);
			}
		});
	}


	public final void requestCourses() {
		// Page size is 10; showSubContent uses the same 10 to decide that the last page has been
		// reached.
		getPresenter()
				.loadSubContent(1, roleId, fromType, categoryId, pageIndex, 10, canLoadMore);
	}

  @Override
  public void initData() {
    CommonTools.setThrottledClickListener(mCommonBackImg, 1, o -> finishActivity());

		// Retry restarts from page 0 in replace mode, as a pull-to-refresh would.
		CommonTools.setThrottledClickListener(mErrorView, 1, o -> {
			mErrorView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.GONE);
			refreshing = true;
			pageIndex = 0;
			requestCourses();
		});
  }

  @Override
  public void showSubContent(LukSchSubContentResponse response) {
		if (null == response || response.errorCode != 0) {
			//请求错误的情况，刷新操作显示错误页面
			if (refreshing) {
				mEmptyView.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
			} else if (pageIndex > 0) {
				// A failed load-more rolls the page back so the next attempt asks for the same
				// page again, e.g. 2 becomes 1; on a refresh the error view is shown instead.
				pageIndex--;
			}
			return;
		}
		if (null == response.getData()) {
			if (refreshing) {
				mEmptyView.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
			} else if (pageIndex > 0) {
				pageIndex--;
			}
			return;
		}
		if (refreshing) {//如果是刷新，清空
			courseList.clear();
			adapter.notifyDataSetChanged();
		}
		String titleName = response.getData().getTitleName();
		// The argument title has priority over the response title; whichever is shown is also
		// posted on EventBus, but only when refresh is off and the fragment is attached.
		if (null != titleName) {
			if (EmptyUtils.isEmpty(title)) {
				mCommonTitleTv.setText(titleName);
				//发通知改变title
				if (null != getActivity() && !canRefresh) {
					SimpleStrBo simpleStrBo = new SimpleStrBo();
					simpleStrBo.setData(titleName);
					EventBus.getDefault().post(simpleStrBo);
				}
			} else {
				mCommonTitleTv.setText(title);
				//发通知改变title
				if (null != getActivity() && !canRefresh) {
					SimpleStrBo simpleStrBo = new SimpleStrBo();
					simpleStrBo.setData(title);
					EventBus.getDefault().post(simpleStrBo);
				}
			}
		}

		List<LukSchSubContentBo.CourseInner> newCourses = response.getData().getCourseList();
		// New courses are appended to the shared list; on a refresh the list was cleared above, so
		// this replaces the content. The click-count flag follows the latest page.
		if (null != newCourses && newCourses.size() > 0) {
			courseList.addAll(newCourses);
			adapter.setShowClickNum(response.getData().showCourseClickNum == 1);
			adapter.notifyDataSetChanged();
		} else {
			// An empty page shows the empty view only on a refresh; an empty load-more page leaves
			// the list unchanged.
			if (refreshing) {
				mEmptyView.setVisibility(View.VISIBLE);
				mErrorView.setVisibility(View.GONE);
			}
		}

		try {
			// A missing page or one with fewer than 10 courses is treated as the last page, after
			// which load-more is switched off.
			if (canLoadMore && (newCourses == null || newCourses.size() < 10) && null != mSmartRefreshLayout) {
				updateListHeight();
				if(!footerAdded && canLoadMore){
					View view = getLayoutInflater().inflate(R.layout.common_luksch_footer_layout,null,false);

					// The footer is added only when the whole list holds at least 10 courses, e.g.
					// pages of 10 and 4 (14 in all) get it, but a single page of 7 does not.
					if(courseList!=null && courseList.size()>=10 && adapter!=null){
						footerAdded = true;
						adapter.addFooterView(view);
					}

				}
				mSmartRefreshLayout.finishRefresh(true);
				mSmartRefreshLayout.setEnableLoadMore(false);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	//计算列表下方剩余高度，结果未使用
	public final void updateListHeight() {
		int screenHeight = PhoneUtils.getScreenHeight(attachedActivity);
		int titleHeight = PhoneUtils.dip2px(attachedActivity, 46);
		int navigateHeight = PhoneUtils.getNavigationBarHeight(attachedActivity);

		// For example, a 2000 px screen with a 138 px title bar (46 dp at 3x) and a 120 px
		// navigation bar leaves 1742 px; three items at 342 px each (114 dp at 3x) bring it down
		// to 716.
		int restHeight = screenHeight - titleHeight - navigateHeight;
		RecyclerView.Adapter adapter = mRv.getAdapter();

		if(null != adapter){
			int itemCount = adapter.getItemCount();
			if(itemCount > 0){
				restHeight = restHeight - itemCount * PhoneUtils.dip2px(Cxt.getAppContext(), 114);
			}
		}
	}

  /**
   * Writes the keys that handleArguments reads; no title is put, so with these arguments title
   * ends up as the empty default there.
   */
  public static Fragment newInstance(int roleId, int fromType, int categoryId, String tabName, boolean hideTitle, boolean canRefresh, boolean canLoadMore) {
    Fragment fragment = new LukSchDetailsNormalFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("role_id", roleId);
    bundle.putInt("from_type", fromType);
    bundle.putInt("id", categoryId);
    bundle.putString("tab_name", tabName);
		bundle.putBoolean("hind_title", hideTitle);
		bundle.putBoolean("isCanRefrash", canRefresh);
		bundle.putBoolean("isCanLoadMore", canLoadMore);
		fragment.setArguments(bundle);
    return fragment;
  }
}
