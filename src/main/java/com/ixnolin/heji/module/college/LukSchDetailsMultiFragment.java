/*
 * Shows a college detail screen with one tab per role. After the lazy-load hook asks the presenter
 * for roles, showRoles either shows the error or empty view, or builds one
 * LukSchDetailsNormalFragment per role and binds them, with their names, to the ViewPager through
 * the SlidingTabLayout. fragments, tabNames and tabIds are filled in the same loop, so index i
 * refers to the same role in each. Page swipes call selectTab to move the tab strip, and tab
 * selections send a click-tracking event with that tab's id and name. While resumed, the fragment
 * listens on EventBus for title text posted by its child tabs.
 */
package com.ixnolin.heji.module.college;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.LukSchRoleBo;
import com.ixnolin.heji.entity.bo.LukSchRoleResponse;
import com.ixnolin.heji.entity.bo.SimpleStrBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.OnTabSelectListener;
import com.ixnolin.heji.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有多个身份tab的幸运学院详情页
 */
public class LukSchDetailsMultiFragment extends BaseFragmentNew<CollegeContract.ILuckyCollegePresenter> implements CollegeContract.ILuckySchoolDetailView,
        OnTabSelectListener {
    @BindView(R.id.common_back_img)
    public ImageView                       mCommonBackImg;
    @BindView(R.id.common_title_tv)
    public TextView                        mCommonTitleTv;
    @BindView(R.id.vp)
    public ViewPager                       mVp;
    @BindView(R.id.error_layout)
    public View                            mErrorView;
    @BindView(R.id.empty_ll)
    public View                            mEmptyView;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout                mTabLayout;

    /**
     * Read from the from_type argument and passed unchanged to every child tab fragment.
     */
    public int                           fromType;
    /**
     * Read from the "id" argument and forwarded to every child tab together with fromType.
     */
    public int                           categoryId;
    /**
     * Title from the arguments; when it is non-empty it takes priority over titles posted by child
     * tabs.
     */
    public String                        title;
    /**
     * Child pages in role order; ViewPager position i shows fragments.get(i), whose label is
     * tabNames.get(i).
     */
    public final ArrayList<Fragment>     fragments = new ArrayList<>();
    public final List<String>            tabNames  = new ArrayList<>();
    public final List<Integer>           tabIds    = new ArrayList<>();
    /**
     * Set to the last role flagged as current in a response; if no role is flagged it keeps its
     * earlier value, which is 0 on the first load.
     */
    public int                           currentTab  = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luksch_multi;
    }

    @Override
    public void initViews() {
        // Makes SlidingTabLayout report taps to onTabSelected and onTabReselected.
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setBackgroundColor(attachedActivity.getResources().getColor(R.color.white));
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Without a bundle the ids stay 0 and title stays null; with a bundle, missing keys fall
        // back to 0 and "".
        if (null != bundle) {
            fromType = bundle.getInt("from_type", 0);
            categoryId = bundle.getInt("id", 0);
            title = bundle.getString("title", "");
        }
    }

    @Nullable
    @Override
    public CollegeContract.ILuckyCollegePresenter createPresenter() {
        return new LuckyCollegePresenter(this);
    }

    /**
     * Loading starts from the base class's lazy-load hook; showRoles is the view callback that
     * receives the roles response.
     */
    @Override
    public void lazyLoad() {
        requestRoles();
    }

    public final void requestRoles() {
        getPresenter().loadRoles();
    }

    /**
     * Stores the arguments under the same keys handleArguments reads, so a key renamed here must
     * also be renamed there.
     */
    public static Fragment newInstance(int fromType, int categoryId, String title) {
        Fragment fragment = new LukSchDetailsMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", fromType);
        bundle.putInt("id", categoryId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void selectTab(int position) {
        // Ignores positions with no page behind them, e.g. position 3 when only 3 fragments
        // (indices 0 to 2) exist.
        if (fragments.size() > position) {
            mTabLayout.setCurrentTab(position);
        }

    }

    @Override
    public void onTabSelected(int position) {
        // Builds the tracking payload; a position outside the lists reports "0" for tab_id and
        // tab_name instead of throwing, e.g. position 2 with tabIds [5, 8].
        HashMap<String, String> params = new HashMap<>(7);
        params.put("page_id", "80333");
        params.put("point_id", "22956");
        params.put("point_name", "点击tab");
        params.put("tab_id", tabIds.size() > position ? "" + tabIds.get(position) : "0");
        params.put("tab_name", tabNames.size() > position ? "" + tabNames.get(position) : "0");
        YJReportTrack.trackClick(params);
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onPause() {
        // Unregisters before super so no title event is delivered while paused; together with
        // onResume, each register is matched by one unregister.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(SimpleStrBo event) {
        // Title updates posted by child tabs; null events, null text or an argument title leave the
        // title unchanged.
        if (event == null || event.getData() == null || !EmptyUtils.isEmpty(title))
            return;
        mCommonTitleTv.setText(event.getData());
    }

    @Override
    public void initData() {
        // Back closes the host activity; taps go through CommonTools' throttle with the value 1.
        CommonTools.setThrottledClickListener(mCommonBackImg, 1, o -> finishActivity());

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                selectTab(position);
                KLog.log("pagerlog", "onPageSelected -- " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Retry clears the pages and hides both overlays before requesting roles again, so
        // showRoles rebuilds the tabs from scratch.
        CommonTools.setThrottledClickListener(mErrorView, 1, o -> {
            fragments.clear();
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            requestRoles();
        });
        CommonTools.setThrottledClickListener(mCommonBackImg, 1, o -> finishActivity());
    }

    @Override
    public void showRoles(LukSchRoleResponse response) {
        // A null response or a non-zero errorCode shows the retry view and hides the pager.
        if (null == response || response.errorCode != 0) {
            mVp.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        if (null == response.getData()) {
            mVp.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        List<LukSchRoleBo> roleList = response.getData();
        // An empty role list shows the empty view instead of the error view, so retry is not
        // offered.
        if (null == roleList || roleList.size() <= 0) {//为空，显示空页面
            mVp.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // Drops the previous tab names and pages before the new list is added.
        tabNames.clear();
        fragments.clear();
        for (int i = 0; i < roleList.size(); i++) {
            // Children are built with hideTitle true, so this screen's title bar is the only one,
            // and with refresh and load-more off; because refresh is off, each child posts its
            // title on EventBus, where receiveMsg picks it up.
            Fragment fragment = LukSchDetailsNormalFragment.newInstance(
                    roleList.get(i).getRoleId(), fromType,
                    categoryId, roleList.get(i).getRoleName(), true, false, false);
            fragments.add(fragment);
            tabNames.add(roleList.get(i).getRoleName());
            tabIds.add(roleList.get(i).getRoleId());
            if (roleList.get(i).isCurrentRole()) {
                currentTab = i;
            }
        }
        // An argument title is shown right away; without one, the title comes later from a child's
        // event in receiveMsg.
        if (!EmptyUtils.isEmpty(title)) {
            mCommonTitleTv.setText(title);
        }
        //超过三个tab时缩小tab宽度
        if (tabNames.size() <= 3) {
            // For example, on a 1080 px wide screen, three or fewer tabs get 360 px each and four
            // or more get 270 px each.
            mTabLayout.setTabFixWidth(PhoneUtils.getScreenWidth(attachedActivity) / 3);
        } else {
            mTabLayout.setTabFixWidth(PhoneUtils.getScreenWidth(attachedActivity) / 4);
        }

        mTabLayout.setViewPager(mVp, tabNames, (BaseActivityNew) attachedActivity, fragments);
        // The offscreen limit equals the page count, so every role page stays alive once it is
        // created.
        mVp.setOffscreenPageLimit(fragments.size());
        // Opens on the current role; selectTab then moves the tab indicator, and its size check
        // skips the move if currentTab has no page.
        mVp.setCurrentItem(currentTab);
        selectTab(currentTab);
    }
}
