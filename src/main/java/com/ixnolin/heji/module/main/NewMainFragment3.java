/*
 * Runs the home screen as the view side of MainContract. It builds one RecyclerView out of a fixed
 * chain of vlayout sub-adapters. Requests go out through the presenter, and replies come back
 * through the show* callbacks, which refill lists shared with those adapters and then refresh
 * them. Setup runs in a fixed order: initViews creates the dialog manager, then initLayout reads
 * the cached user, builds the adapters and calls loadData. Later, showUserInfo leads to
 * loadCalendar and showCalendar, and each date selection sends three page queries whose replies
 * are routed by queryType in showDailyTasks. EventBus subscriptions live only between onCreateView
 * and onDestroyView.
 */
package com.ixnolin.heji.module.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.stat.StatService;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HotStyleHomeHeadAdapter;
import com.ixnolin.heji.adapter.Main3FollowUpAdapter;
import com.ixnolin.heji.adapter.MainAdAdapter;
import com.ixnolin.heji.adapter.MainHeader3Adapter;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.common.HomePageDialogManager;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.dialog.ActivityOpenRedPackageDialog;
import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBoNew;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.DailyTaskListBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.PendingListBo;
import com.ixnolin.heji.entity.bo.PushMsgBo;
import com.ixnolin.heji.entity.bo.SaleRewardBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.eventbus.ActivityInfoRefreshEventBus;
import com.ixnolin.heji.entity.eventbus.InstitutEventBus;
import com.ixnolin.heji.entity.eventbus.RefreshPopoutDataEventBus;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.main.adapter.AwardTaskAdapter;
import com.ixnolin.heji.module.main.adapter.AwardTaskHeaderAdapter;
import com.ixnolin.heji.module.main.adapter.AwardTaskTabAdapter;
import com.ixnolin.heji.module.main.adapter.CalendarBarAdapter;
import com.ixnolin.heji.module.main.adapter.HotRecommendLayoutAdapter;
import com.ixnolin.heji.module.main.adapter.MainFooterAdapter;
import com.ixnolin.heji.module.main.adapter.NoFavoriteAdapter;
import com.ixnolin.heji.module.main.adapter.ObleToMustBuyLayoutAdapter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.ItemClickView;
import com.ixnolin.heji.view.MainHeaderView;
import com.ixnolin.heji.view.recycleview.WrapVirtualLayoutManager;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as MainContract.IMainFragmentView and gets its presenter from createPresenter. Most state
 * is held in public fields, and anonymous listeners also read it through the static accessors
 * further down.
 */
public class NewMainFragment3 extends BaseFragmentNew<MainContract.IMainPresenter> implements MainContract.IMainFragmentView {

    @BindView(R.id.main_content_recyclerview)
    public RecyclerView mRecycleview;
    @BindView(R.id.mhv_main_header_float)
    public MainHeaderView mainHeaderView;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The alpha of this title bar decides two things: whether it swallows touches (alpha above
     * 0.4) and whether the sales and reward clicks open a page (alpha above 0).
     */
    @BindView(R.id.cl_activity_title)
    public ConstraintLayout clActivityTitle;
    /**
     * Gets the status bar inset as top padding in initLayout, and its measured height sets the
     * sticky offset of the calendar bar.
     */
    @BindView(R.id.fl_main_header_float)
    public FrameLayout flMainHeaderFloat;
    @BindView(R.id.iv_activity_title_bg)
    public ImageView ivActivityTitleBg;
    @BindView(R.id.tv_hot_style_sales)
    public TextView tvHotStyleSales;
    @BindView(R.id.v_item_1)
    public ItemClickView vItem1;
    @BindView(R.id.tv_sale_title)
    public TextView tvSaleTitle;
    @BindView(R.id.tv_reward_title)
    public TextView tvRewardTitle;
    @BindView(R.id.tv_reward)
    public TextView tvReward;
    @BindView(R.id.v_item_2)
    public ItemClickView vItem2;
    @BindView(R.id.g_sale_reward)
    public Group gSaleReward;
    @BindView(R.id.refresh_circle_header)
    public RefreshCircleHeader refreshCircleHeader;

    /**
     * Must-buy section adapter; it shows mustBuyTasks, which renderMustBuyTasks clears and
     * refills.
     */
    public ObleToMustBuyLayoutAdapter mustBuyAdapter;
    /**
     * Hot recommend section adapter; it shows hotRecommendTasks, filled by renderHotRecommendTasks
     * with at most eight tasks plus an optional view-more entry.
     */
    public HotRecommendLayoutAdapter hotRecommendAdapter;
    public AwardTaskHeaderAdapter awardTaskHeaderAdapter;
    public AwardTaskTabAdapter awardTaskTabAdapter;
    public AwardTaskAdapter awardTaskAdapter;
    /**
     * Not added to delegateAdapter when it is built; renderAwardTasks removes it on every call and
     * inserts it again only for the empty second-tab case.
     */
    public NoFavoriteAdapter noFavoriteAdapter;


    /**
     * Holds a WrapVirtualLayoutManager, which both the RecyclerView and delegateAdapter are built
     * with.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Concatenates all section adapters; the order of addAdapter calls in initAdapters is the
     * on-screen order of the sections.
     */
    public DelegateAdapter delegateAdapter;
    public MainHeader3Adapter mainHeaderAdapter;
    public HotStyleHomeHeadAdapter hotStyleHeadAdapter;
    public MainAdAdapter adAdapter;
    public Main3FollowUpAdapter followUpAdapter;
    public UserInfoBo userInfo;
    public AssociationMessageBo associationMessage;
    public NoticeMsgTotalCountBo.NoticeMsgTotalCountData noticeCountData;
    public boolean userInfoLoaded = false;
    /**
     * Holds one empty string, added in initLayout, before it is handed to the header, follow-up
     * and ad adapters; showAdConfig passes the same list back to the ad adapter.
     */
    public final List<String> placeholders = new ArrayList<>();
    /**
     * Passed to mustBuyAdapter at construction; renderMustBuyTasks clears and refills this
     * instance and never replaces it.
     */
    public List<DailyTaskBo> mustBuyTasks = new ArrayList<>();
    /**
     * Passed to hotRecommendAdapter at construction and refilled in place by
     * renderHotRecommendTasks.
     */
    public List<DailyTaskBo> hotRecommendTasks = new ArrayList<>();
    /**
     * One list shared by the award header, award tab and award list adapters, so a single refill
     * in renderAwardTasks feeds all three.
     */
    public final List<DailyTaskBo> awardTasks = new ArrayList<>();
    /**
     * Backing list of calendarBarAdapter; applyCalendarData replaces its contents.
     */
    public final List<CalendarBo.DayRo> dayList = new ArrayList<>();
    public CalendarBarAdapter calendarBarAdapter;
    /**
     * Layout helper of the calendar bar; its offset is set once the float header has been laid
     * out, and the scroll listener polls isStickyNow.
     */
    public StickyLayoutHelper stickyHelper;
    public EventBus eventBus;
    /**
     * Last SaleRewardBo received on EventBus; while it is null the two title-bar clicks do
     * nothing.
     */
    public SaleRewardBo saleReward;
    public ActivityDialogManager activityDialogManager;
    public ActivityConfigBo.ActivityConfigData activityConfigData;
    public MainHeaderScrollHandler headerScrollHandler;
    /**
     * Written by the calendar's date listener or by setSelectedDay; the award tab listener reads
     * its yearMonthDay to choose the day to query.
     */
    public CalendarBo.DayRo selectedDay;
    /**
     * Set to 0 on pull-to-refresh and to 300 when an association message arrives; showUserInfo
     * passes it to loadPendingList.
     */
    public int pendingDelay = 0;

    public static NewMainFragment3 newInstance() {
        return new NewMainFragment3();
    }

    @Nullable
    @Override
    public MainContract.IMainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main3;
    }


    /**
     * Sets a 500 ms finish duration on the refresh header and removes the item animator, so
     * adapter notifications redraw without change animations.
     */
    @Override
    public void initViews() {
        super.initViews();
        refreshCircleHeader.setFinishDuration(500);
        mRecycleview.setItemAnimator(null);
        //    仅在首次创建时初始化
        if (userInfo == null) {
            // userInfo is only assigned inside initLayout, so this branch acts as a first-creation
            // guard; the dialog manager must exist first because initAdapters hands it to the hot
            // style head adapter.
            activityDialogManager = new ActivityDialogManager(getPresenter(), attachedActivity);
            bindDialogManager();
            initLayout();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Returning true consumes the touch; with alpha 0.3 the listener returns false and the
        // touch reaches whatever lies under the faded title bar.
        this.clActivityTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (clActivityTitle == null) return false;
                return clActivityTitle.getAlpha() > 0.4;
            }
        });
        vItem1.setDataView(clActivityTitle);
        vItem2.setDataView(clActivityTitle);
        // A pull resets pendingDelay, asks popout data to refresh, moves the award tabs back to
        // the first tab and forces a full loadData. The spinner is closed after a fixed 1300 ms
        // whether or not the requests have finished.
        this.mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新逻辑实现
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pendingDelay = 0;
                EventBus.getDefault().post(new RefreshPopoutDataEventBus());
                awardTaskTabAdapter.selectTab(0);
                loadData(true);
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment's view may already be gone when the delayed runnable runs,
                        // so the binding is checked before use.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh(true);
                        }
                    }
                }, 1300);
            }
        });
        this.mainHeaderView.setOnMessageClickListener(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onMessageClick();
            }
        });
        // A one-element array lets the anonymous listener change the last sticky state it saw; it
        // starts as not sticky.
        final boolean[] handled = new boolean[]{false};
        // While the user drags, each change of the calendar bar's sticky state, such as false to
        // true, triggers one scrollToSelected; repeated scroll events in the same state and
        // scrolls that are not drags are ignored.
        this.mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                StickyLayoutHelper helper = stickyHelper;
                if (helper == null) return;
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }
                if (handled[0] == helper.isStickyNow()) return;
                handled[0] = helper.isStickyNow();
                calendarBarAdapter.scrollToSelected();
            }
        });

        // Opens the sales page only when a SaleRewardBo has arrived, its sales link is not empty
        // and the title bar is visible at all (alpha above 0).
        CommonTools.setClickListener(vItem1, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (saleReward == null || TextUtils.isEmpty(saleReward.salesLink) || clActivityTitle.getAlpha() <= 0) {
                    return;
                }
                UrlJumpHandler.openWebByStyle(attachedActivity, saleReward.salesJumpType, saleReward.salesLink + "");
            }
        });
        // Same gate as the sales click, using the award link and award jump type.
        CommonTools.setClickListener(vItem2, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (saleReward == null || TextUtils.isEmpty(saleReward.awardLink) || clActivityTitle.getAlpha() <= 0) {
                    return;
                }
                UrlJumpHandler.openWebByStyle(attachedActivity, saleReward.awardJumpType, saleReward.awardLink + "");
            }
        });

        CommonTools.setClickListener(flMainHeaderFloat, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });

    }

    /**
     * Must run before any data request: the cached user it reads is needed by initAdapters for the
     * org type, and loadData at the end assumes the adapters exist.
     */
    public final void initLayout() {
        this.placeholders.add("");
        // The top inset becomes the top margin of the refresh layout and the top padding of the
        // float header, so both start below the status bar.
        float statusBarHeight = PhoneUtils.getTopInset(attachedActivity, true);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
        layoutParams.topMargin = (int) statusBarHeight;
        mSmartRefreshLayout.setLayoutParams(layoutParams);
        int padding = layoutParams.topMargin;
        flMainHeaderFloat.setPadding(0, padding, 0, 0);
        this.layoutManager = new WrapVirtualLayoutManager(attachedActivity);
        mRecycleview.setLayoutManager(layoutManager);
        // Preferences give the user for the first render; showUserInfo later replaces it with the
        // server copy.
        this.userInfo = HJPreferences.getInstance().getUserInfo();
        this.delegateAdapter = new DelegateAdapter(layoutManager);
        initAdapters();
        refreshUserInfoViews(userInfo);
        //首次加载数据
        loadData(true);
    }


    /**
     * Adds the sections in this order: hot style head, main header, follow-up, ad, sticky calendar
     * bar, must-buy, hot recommend, award header, award tabs, award list, footer. That makes 11
     * adapters, and renderAwardTasks relies on the award list and the footer being the last two.
     */
    public final void initAdapters() {
        {
            this.hotStyleHeadAdapter = new HotStyleHomeHeadAdapter(attachedActivity, new SingleLayoutHelper(), activityDialogManager, this);
            delegateAdapter.addAdapter(hotStyleHeadAdapter);
        }
        {
            this.mainHeaderAdapter = new MainHeader3Adapter(attachedActivity, new SingleLayoutHelper(), placeholders);
            mainHeaderAdapter.setMainFragment(this);
            delegateAdapter.addAdapter(mainHeaderAdapter);
        }
        {
            this.followUpAdapter = new Main3FollowUpAdapter(attachedActivity, placeholders);
            delegateAdapter.addAdapter(followUpAdapter);
        }
        {
//            广告
            this.adAdapter = new MainAdAdapter(attachedActivity, new SingleLayoutHelper(), placeholders);
            delegateAdapter.addAdapter(adAdapter);
        }
        // Kept in a local variable as well as the field so the posted runnable and the calendar
        // adapter share the same helper.
        final StickyLayoutHelper helper = new StickyLayoutHelper();
        stickyHelper = helper;
        // Posted so the float header's height is measured first; for example, a height of 200 and
        // an inset of 60 give a sticky offset of 140. The null check covers a view that was
        // destroyed before the runnable ran.
        flMainHeaderFloat.post(new Runnable() {
            @Override
            public void run() {
                if (flMainHeaderFloat != null) {
                    helper.setOffset(flMainHeaderFloat.getHeight() - (int) PhoneUtils.getTopInset(getHostActivity(NewMainFragment3.this), false));
                }
            }
        });
        {
            this.calendarBarAdapter = new CalendarBarAdapter(attachedActivity, helper, dayList);
            calendarBarAdapter.setWeekRecyclerView(mRecycleview);
            // A date pick stores the day and sends three loadPageItems calls with query types 0, 1
            // and 2, the same values showDailyTasks switches on. The org type is passed plus one
            // (org type 1 sends 2), and the award query uses filter 2 when the first tab is
            // selected, otherwise 1.
            calendarBarAdapter.setOnDateSelectedListener(new CalendarBarAdapter.OnDateSelectedListener() {
                @Override
                public void onDateSelected(CalendarBo.DayRo dayRo) {
                    selectedDay = dayRo;
                    getPresenter().loadPageItems(selectedDay.yearMonthDay, NewMainFragment3.this.getUserInfo(NewMainFragment3.this).getOrgType() + 1, 0, 2);
                    getPresenter().loadPageItems(selectedDay.yearMonthDay, NewMainFragment3.this.getUserInfo(NewMainFragment3.this).getOrgType() + 1, 1, 2);
                    int filterType = getAwardTaskTabAdapter(NewMainFragment3.this).isFirstTabSelected() ? 2 : 1;
                    getPresenter().loadPageItems(selectedDay.yearMonthDay, NewMainFragment3.this.getUserInfo(NewMainFragment3.this).getOrgType() + 1, 2, filterType);
                }
            });
            delegateAdapter.addAdapter(calendarBarAdapter);
        }
        {
            //        必抢战
            int orgType = userInfo.getOrgType();
            this.mustBuyAdapter = new ObleToMustBuyLayoutAdapter(context, mustBuyTasks, orgType);
            delegateAdapter.addAdapter(mustBuyAdapter);
        }
        {
//            热推中心
            int orgType = userInfo.getOrgType();
            this.hotRecommendAdapter = new HotRecommendLayoutAdapter(context, hotRecommendTasks, orgType);
            delegateAdapter.addAdapter(hotRecommendAdapter);
        }
//        奖励任务头部
        this.awardTaskHeaderAdapter = new AwardTaskHeaderAdapter(context, awardTasks);
        delegateAdapter.addAdapter(awardTaskHeaderAdapter);
//        奖励任务切换
        this.awardTaskTabAdapter = new AwardTaskTabAdapter(context, awardTasks);
        // Switching tabs reloads only query type 2 for the stored selectedDay; the must-buy and
        // hot recommend sections keep their data.
        awardTaskTabAdapter.setOnTabSelectedListener(new AwardTaskTabAdapter.OnTabSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                int filterType = getAwardTaskTabAdapter(NewMainFragment3.this).isFirstTabSelected() ? 2 : 1;
                getPresenter().loadPageItems(getSelectedDay(NewMainFragment3.this).yearMonthDay, NewMainFragment3.this.getUserInfo(NewMainFragment3.this).getOrgType() + 1, 2, filterType);
            }
        });
        delegateAdapter.addAdapter(awardTaskTabAdapter);
//        奖励任务(活动)
        this.awardTaskAdapter = new AwardTaskAdapter(attachedActivity, awardTasks);
        awardTaskAdapter.setRecyclerView(mRecycleview);
        delegateAdapter.addAdapter(awardTaskAdapter);
        //        未收藏活动
        this.noFavoriteAdapter = new NoFavoriteAdapter(context);
        // The footer is added last and stays last; the noFavoriteAdapter insertion index counts
        // back from it.
        delegateAdapter.addAdapter(new MainFooterAdapter(context, getString(R.string.main_footer_tip)));
        mRecycleview.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();
        // Gets the root view, both header adapters and the sticky helper, so it must be created
        // after all of them.
        this.headerScrollHandler = new MainHeaderScrollHandler(rootView, mainHeaderAdapter, hotStyleHeadAdapter, helper);
        // Uses a config already cached on the application when there is one; otherwise the header
        // waits for showActivityConfig.
        if (HeJiApp.activityConfigData != null) {
            this.activityConfigData = HeJiApp.activityConfigData;
            headerScrollHandler.updateActivityConfig(activityConfigData, attachedActivity);
        }
    }

    /**
     * A null or empty day list leaves the current calendar untouched. Otherwise the first day
     * flagged isCurrentDay is marked selected on the incoming objects, and then they replace
     * dayList.
     */
    public final void applyCalendarData(CalendarBo.Data data) {
        {
            List<CalendarBo.DayRo> daysList = data.getDayRoList();
            if (daysList == null || daysList.isEmpty()) return;
            for (CalendarBo.DayRo dayRo : daysList) {
                if (dayRo.isCurrentDay) {
                    dayRo.setSelected(true);
                    break;
                }
            }
            dayList.clear();
            dayList.addAll(daysList);
            calendarBarAdapter.refresh();
        }
    }

    /**
     * Links this fragment's activity dialog manager to the host's home page dialog manager, but
     * only when the host is a MainActivity that is not finishing.
     */
    public final void bindDialogManager() {
        if (attachedActivity == null || !(attachedActivity instanceof MainActivity) || attachedActivity.isFinishing()) {
            return;
        }
        HomePageDialogManager dialogManager = ((MainActivity) attachedActivity).homePageDialogManager;
        if (dialogManager != null) {
            dialogManager.setActivityDialogManager(activityDialogManager);
        }
    }

    /**
     * Does nothing for a null user. Because the whole update is nested under the mainHeaderView
     * check, the adapter update and the EventBus post of the user are skipped as well when the
     * header view is null.
     */
    public final void refreshUserInfoViews(UserInfoBo user) {
        if (user != null) {
            if (mainHeaderView != null) {
                mainHeaderView.setUserInfo(user);
                if (mainHeaderAdapter != null) {
                    mainHeaderAdapter.setUserInfo(user);
                }
                EventBus.getDefault().post(user);
            }
        }
    }

    /**
     * Static accessors and setters that anonymous listeners use to reach fields; each setter
     * returns the value it stored.
     */
    public static UserInfoBo getUserInfo(NewMainFragment3 fragment) {
        return fragment.userInfo;
    }

    public static CalendarBarAdapter getCalendarBarAdapter(NewMainFragment3 fragment) {
        return fragment.calendarBarAdapter;
    }

    public static AwardTaskTabAdapter getAwardTaskTabAdapter(NewMainFragment3 fragment) {
        return fragment.awardTaskTabAdapter;
    }

    public static StickyLayoutHelper getStickyHelper(NewMainFragment3 fragment) {
        return fragment.stickyHelper;
    }

    public static SaleRewardBo getSaleReward(NewMainFragment3 fragment) {
        return fragment.saleReward;
    }

    public static CalendarBo.DayRo getSelectedDay(NewMainFragment3 fragment) {
        return fragment.selectedDay;
    }

    public static CalendarBo.DayRo setSelectedDay(NewMainFragment3 fragment, CalendarBo.DayRo dayRo) {
        fragment.selectedDay = dayRo;
        return dayRo;
    }

    public static Activity getAwardJumpActivity(NewMainFragment3 fragment) {
        return fragment.attachedActivity;
    }

    public static Activity getSalesJumpActivity(NewMainFragment3 fragment) {
        return fragment.attachedActivity;
    }

    public static Activity getHostActivity(NewMainFragment3 fragment) {
        return fragment.attachedActivity;
    }

    public static int setPendingDelay(NewMainFragment3 fragment, int delay) {
        fragment.pendingDelay = delay;
        return delay;
    }

    /**
     * Requests the home popup only when the host's dialog manager is idle and this fragment's
     * dialog manager has nothing on screen; the reply arrives in showHomePopup.
     */
    public void showPendingPopup() {
        if (attachedActivity == null || !(attachedActivity instanceof MainActivity) || attachedActivity.isFinishing()) {
            return;
        }
        HomePageDialogManager dialogManager = ((MainActivity) attachedActivity).homePageDialogManager;
        if (dialogManager != null && dialogManager.isIdle() && !activityDialogManager.hasShowingDialog()) {
            getPresenter().loadHomePopup();
        }


    }

    /**
     * 点击消息跳转
     */
    public void onMessageClick() {
        // The tracking event is sent before the null checks, so it is reported even when the click
        // goes no further.
        HashMap<String, String> eventValues = new HashMap<String, String>() {
            {
                put("page_id", "80645");
                put("point_id", "26310");
            }
        };
        YJReportTrack.trackOthers(eventValues);
        if (userInfo == null || mainHeaderView == null) {
            return;
        }
        // The message URL is built from the org type and the stored shop id; the message id sent
        // is the association message's id, or "-1" when none has arrived.
        String type = "" + userInfo.getOrgType();
        String url = CommonUrl.getMessageFlUrl(type, HJPreferences.getInstance().getShopId());
        ACT_WebView.startWithText1(attachedActivity,
                url, 4, associationMessage != null ? associationMessage.getMessageId() + "" : "-1");
        // Saves asCount only while the unread badge is shown; loadUserAssets later sends this
        // stored value with loadRoomChoice.
        if (noticeCountData != null && mainHeaderView != null && mainHeaderView.isMsgCountVisible()) {
            HJPreferences.getInstance().setAsCount(noticeCountData.asCount);
        }
        mainHeaderView.clearUnreadCount();
        mainHeaderAdapter.refreshHeaderView();
    }

    @Override
    public void showActivityConfig(ActivityConfigBo activityConfig) {
        // Replies with an error or no data keep the previous config.
        if (activityConfig == null || activityConfig.errorCode != 0) return;
        ActivityConfigBo.ActivityConfigData data = activityConfig.data;
        if (null != data) {
            this.activityConfigData = data;
            headerScrollHandler.updateActivityConfig(this.activityConfigData, attachedActivity);
        }
    }

    /**
     * Banner permission, notice count and float entrance are requested on every call. Update
     * check, hierarchy and user assets run only when forced or when the stored refresh time says a
     * refresh is due, and that time is then updated. The entrance check runs only when forced.
     */
    public void loadData(boolean resume) {
        requestBannerAds();
        getPresenter().loadNoticeCount();
//        强制刷新或满足刷新条件时,刷新更多信息
        if (resume || HJPreferences.getInstance().isHomeRefreshDue()) {
            getPresenter().checkUpdate();
            getPresenter().loadHierarchy(PhoneUtils.getDeviceInfo(Cxt.getAppContext()));
            loadUserAssets();
            HJPreferences.getInstance().setHomeRefreshTimes();
        }
        if (resume) {
            getPresenter().checkEntrance();
        }
        getPresenter().loadFloatEntrance();
    }

    /**
     * Reads the user again from preferences, not from the field, and skips the request when none
     * is stored.
     */
    public final void loadUserAssets() {
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        if (userInfo == null) return;
        getPresenter().loadRoomChoice(String.valueOf(userInfo.getOrgType()), HJPreferences.getInstance().getAsCount());
    }

    @Override
    public void showToBeOpened(ToBeOpenedBo tbo) {
        if (tbo == null || tbo.errorCode != 0 || tbo.data == null || tbo.data.opening != 1) {
            return;
        }
        if (tbo.data.redPackets == null || tbo.data.redPackets.size() != 4) {
            return;
        }
        //拆红包弹窗
        new ActivityOpenRedPackageDialog(context, tbo.data, activityDialogManager).show();
    }

    /**
     * Delegates to the presenter's requestPermission with the attached activity.
     */
    public final void requestBannerAds() {
        getPresenter().requestPermission(attachedActivity);
    }

    @Override
    public void showAdConfig(AdConfigListBo ad) {
        if (ad == null || ad.errorCode != 0) return;
        if (ad.getData() == null || ad.getData().isOpen != 1 || ad.data.list == null || ad.data.list.size() == 0) {
            if (adAdapter != null) {
                adAdapter.setItems(placeholders);
                adAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<AdConfigListBo.ListBean> list = ad.data.list;
        if (adAdapter != null) {
            adAdapter.setItems(placeholders);
            adAdapter.setAds(list);
        }
    }

    @Override
    public void showPendingList(PendingListBo pending) {
        if (pending == null || pending.errorCode != 0 || pending.data == null) return;
        if (followUpAdapter != null) {
            followUpAdapter.setPendingList(pending.data);
        }
    }

    /**
     * queryType echoes the third argument of loadPageItems: 0 must-buy, 1 hot recommend, 2 award
     * tasks; other values are ignored.
     */
    @Override
    public void showDailyTasks(DailyTaskListBo taskList) {
        switch (taskList.queryType) {
            case 0:
                renderMustBuyTasks(taskList);
                break;
            case 1:
                renderHotRecommendTasks(taskList);
                break;
            case 2:
                renderAwardTasks(taskList);
                break;
            default:
                break;
        }
    }

    /**
     * The list is cleared and the timer stopped before the reply is checked, so a failed or empty
     * reply ends with an empty section rather than stale tasks.
     */
    public final void renderMustBuyTasks(DailyTaskListBo taskList) {
        mustBuyTasks.clear();
        mustBuyAdapter.stopTimer();
        // Records which day the list belongs to.
        mustBuyAdapter.sourceName = taskList.yearMonthDay;
        DailyTaskListBo.Data data = taskList.data;
        if (taskList.errorCode == 0 && data != null) {
            List<DailyTaskBo> beiDouWarRooms = data.beiDouWarRooms;
            if (!CollectionUtils.isEmpty(beiDouWarRooms)) {
                mustBuyTasks.addAll(beiDouWarRooms);
            }
        }
        mustBuyAdapter.refresh();
    }

    /**
     * Shows every task when there are fewer than eight. With eight or more, only the first eight
     * are kept and a view-more entry is appended: 5 tasks give 5 items, while 8 or 12 tasks give
     * 9.
     */
    public final void renderHotRecommendTasks(DailyTaskListBo taskList) {
        hotRecommendTasks.clear();
        hotRecommendAdapter.stopTimer();
        hotRecommendAdapter.sourceName = taskList.yearMonthDay;
        DailyTaskListBo.Data data = taskList.data;
        if (taskList.errorCode == 0 && data != null) {
            List<DailyTaskBo> warRooms = data.warRooms;
            if (!CollectionUtils.isEmpty(warRooms)) {
                if (warRooms.size() < 8) {
                    hotRecommendTasks.addAll(warRooms);
                } else {
                    for (int index = 0; index < 8; index++) {
                        hotRecommendTasks.add(warRooms.get(index));
                    }
                    DailyTaskBo moreEntry = new DailyTaskBo();
                    moreEntry.calendarTaskBizType = DailyTaskBo.TASK_TYPE_VIEW_MORE;
                    hotRecommendTasks.add(moreEntry);
                }
            }
        }
        hotRecommendAdapter.refresh();
    }

    /**
     * The old item count is taken before clearing so the removal notice covers exactly the rows
     * that were shown.
     */
    public final void renderAwardTasks(DailyTaskListBo taskList) {
        int removedCount = awardTaskAdapter.getItemCount();
        awardTasks.clear();
        awardTaskAdapter.sourceTag = taskList.yearMonthDay;
        awardTaskAdapter.notifyItemRangeRemoved(0, removedCount);
        awardTaskAdapter.cancelCountDown();
        // Removed on every call so the adapter can never be inserted twice.
        delegateAdapter.removeAdapter(noFavoriteAdapter);
        DailyTaskListBo.Data data = taskList.data;
        if (taskList.errorCode == 0 && data != null) {
            List<DailyTaskBo> awardActivities = data.awardActivities;
            // An empty result adds the EMPTY entry and the no-favorite section only when the
            // second tab is selected and allActivitiesIsEmpty is false. With the usual 11 adapters
            // the insert index is 9, which places it after the tabs and before the award list.
            if (CollectionUtils.isEmpty(awardActivities)) {
                if (!awardTaskTabAdapter.isFirstTabSelected() && taskList.allActivitiesIsEmpty == false) {
                    awardTasks.add(DailyTaskBo.EMPTY);
                    delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount() - 2, noFavoriteAdapter);
                }
            } else {
                awardTasks.addAll(awardActivities);
                awardTaskAdapter.notifyItemRangeInserted(0, awardTasks.size());
                awardTaskAdapter.restartCountDown();
            }
        }
        // The tab and header adapters share awardTasks, so they are refreshed on every outcome.
        awardTaskTabAdapter.refresh();
        awardTaskHeaderAdapter.refresh();
    }

    @Override
    public void showCalendar(CalendarBo calendar) {
        // Errors and missing data leave the calendar unchanged.
        if (calendar == null || calendar.errorCode != 0 || calendar.getData() == null) return;
        applyCalendarData(calendar.getData());
    }

    @Override
    public void showNoticeCount(NoticeMsgTotalCountBo noticeCount) {
        // The stored data is used again by onMessageClick when the badge is cleared.
        if (noticeCount == null || noticeCount.errorCode != 0) return;
        this.noticeCountData = noticeCount.data;
        if (mainHeaderView != null) {
            mainHeaderView.setNoticeData(this.noticeCountData);
        }
        if (mainHeaderAdapter != null) {
            mainHeaderAdapter.setNoticeCountData(noticeCount.data);
        }
    }

    @Override
    public void showUserInfo(UserInfoBoNew inf) {
        // Replaces the cached user with the server copy. The loaded flag is set before
        // loadPendingList, which refuses to run without it, and the institution event is posted
        // last.
        if (inf == null || inf.errorCode != 0) return;
        userInfo = inf.data;
        refreshUserInfoViews(userInfo);
        userInfoLoaded = true;
        loadPendingList(this.pendingDelay);
        EventBus.getDefault().post(new InstitutEventBus());
    }

    @Override
    public void showAssociationMessage(AssociationMessageBoNew amb) {
        if (amb == null || amb.errorCode != 0) return;
        // The delay is set on any successful reply, but the stored message is replaced only when
        // the reply carries one.
        this.pendingDelay = 300;
        if (amb.associationMsg != null) {
            this.associationMessage = amb.associationMsg;
        }
    }

    @Override
    public void showHierarchy(HierarchyBo hierarchy) {
        // Hierarchy data goes to both the header adapter and the floating header view.
        if (hierarchy == null || hierarchy.errorCode != 0) return;
        if (mainHeaderAdapter != null) {
            mainHeaderAdapter.setHierarchyData(hierarchy.data);
        }
        if (mainHeaderView != null) {
            mainHeaderView.setHierarchyData(hierarchy.data);
        }
    }

    /**
     * 显示首页弹窗
     */
    @Override
    public void showHomePopup(GetHomePagePopUpBo data) {
        // The popup is passed on only when the reply has data and the dialog manager exists.
        if (data == null || data.errorCode != 0 || data.data == null) {
            return;
        }
        if (activityDialogManager != null) {
            activityDialogManager.showPopUp(data.data);
        }
    }

    public void onEmptyHook() {
    }

    /**
     * Only runs once showUserInfo has delivered a server user, so the cached preferences user
     * alone never triggers the calendar request; the reply arrives in showCalendar.
     */
    public final void loadPendingList(int delay) {
        if (!userInfoLoaded || userInfo == null) return;
        getPresenter().loadCalendar(userInfo.getOrgType() + "");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarEvent(CalendarBo.DayRo dayRo) {
        // Ignores the event before the adapters are built or after the host activity is destroyed.
        if (getCalendarBarAdapter(NewMainFragment3.this) == null || attachedActivity.isDestroyed()) return;
        getCalendarBarAdapter(NewMainFragment3.this).selectDay(dayRo);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // eventBus is assigned inside the condition and is never cleared. Registration happens
        // each time the view is created while the fragment is not registered.
        if (!(eventBus = EventBus.getDefault()).isRegistered(this)) {
            eventBus.register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with onCreateView, so the subscriber methods only run while a
        // view exists.
        super.onDestroyView();
        if (this.eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivityConfigureInfo(ActivityInfoRefreshEventBus activityInfoRefreshEventBus) {
        // Any activity info refresh event reloads the float entrance.
        getPresenter().loadFloatEntrance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSaleMsgH5EventBus(List<PushMsgBo> pushMsgBos) {
        // Forwards pushed sale messages to the hot style head adapter, if it exists yet.
        if (hotStyleHeadAdapter != null) {
            hotStyleHeadAdapter.sendPushToWeb(pushMsgBos);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTitleSalesAndReward(SaleRewardBo saleRewardBo) {
        // Stored before the checks, so a null event also clears the click target. showSales "0"
        // blanks all four texts. Otherwise each empty field is blanked, and the amounts are passed
        // through formatMoneyWanString with the 元 suffix appended.
        saleReward = saleRewardBo;
        if (tvHotStyleSales != null && saleRewardBo != null) {
            if ("0".equals(saleRewardBo.showSales)) {
                tvSaleTitle.setText("");
                tvHotStyleSales.setText("");
                tvRewardTitle.setText("");
                tvReward.setText("");
                return;
            }
            if (TextUtils.isEmpty(saleRewardBo.salesTitle)) {
                tvSaleTitle.setText("");
            } else {
                tvSaleTitle.setText(saleRewardBo.salesTitle);
            }
            if (TextUtils.isEmpty(saleRewardBo.sales)) {
                tvHotStyleSales.setText("");
            } else {
                tvHotStyleSales.setText(String.format("%s元", NumUtils.formatMoneyWanString(saleRewardBo.sales)));
            }
            if (TextUtils.isEmpty(saleRewardBo.awardTitle)) {
                tvRewardTitle.setText("");
            } else {
                tvRewardTitle.setText(saleRewardBo.awardTitle);
            }
            if (TextUtils.isEmpty(saleRewardBo.reward)) {
                tvReward.setText("");
            } else {
                tvReward.setText(String.format("%s元", NumUtils.formatMoneyWanString(saleRewardBo.reward)));
            }
        }
    }

    @Override
    public String getPointId() {
        return "27769";
    }

    @Override
    public String getPageId() {
        return "80878";
    }

    @Override
    public void onPause() {
        // Pairs with onResume so StatService sees pause and resume for the attached activity.
        StatService.onPause(attachedActivity);
        super.onPause();

    }

    @Override
    public void onResume() {
        StatService.onResume(attachedActivity);
        super.onResume();
    }
}
