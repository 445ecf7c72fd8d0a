/*
 * Builds a scrolling home page for hot-style sales events from six stacked single-layout sections,
 * and relays presenter results into them. requestData fires index, activity-config, today-hot and
 * bottom-reward requests. Replies come back through the show* callbacks in any order. The activity
 * config, shared with the app-wide static, decides title-bar style, auto-scroll and the award
 * alert. A queue of reward bubbles slides in and out one at a time, guarded by a token counter.
 * Schedule rows report exposure once per reset, and a popup chain walks through a welfare intro,
 * goods selection and submission.
 */
package com.ixnolin.heji.hotstyle.fragment;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.HotStyleRewardUseDialog;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.AwardAlertBo;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.BottomReward;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.entity.bo.PushMsgBo;
import com.ixnolin.heji.entity.eventbus.SendRedPacketEventBus;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeChallengeAdapter;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeChallengeSelectAdapter;
import com.ixnolin.heji.adapter.HotStyleHomeHeadAdapter;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeMoreAdapter;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeRecommendAdapter;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeTodayHotAdapter;
import com.ixnolin.heji.module.hotstyle.base.ExposureTrackUtils;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.ImgWelfare;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexResponse;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.explosivechallenge.Double11PopupWindow;
import com.ixnolin.heji.module.explosivechallenge.ExplosiveChallengePopupWindow;
import com.ixnolin.heji.module.main.MainContract;
import com.ixnolin.heji.module.main.MainPresenter;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.recycleview.WrapVirtualLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of the main contract: the presenter made in createMainPresenter answers each request
 * by calling one of the show* methods below on this fragment.
 */
public class HotStyleHomeFragment2 extends BaseFragmentNew implements MainContract.IHotStyleHomeView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_activity_header)
    ImageView ivActivityHeader;
    @BindView(R.id.ll_activity_before_title)
    LinearLayout llActivityBeforeTitle;
    @BindView(R.id.fl_activity_title)
    FrameLayout flActivityTitle;
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentLit;
    @BindView(R.id.cl_profit_notice)
    ConstraintLayout mClProfitNotice;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.tv_hot_style_sales)
    TextView tvHotStyleSales;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.ll_activity_data)
    LinearLayout llActivityData;

    /**
     * Kept across initAdapters calls so that a rebuild on the same RecyclerView reuses it; see the
     * identity check in initAdapters.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private HotStyleHomeChallengeSelectAdapter challengeSelectAdapter;
    private HotStyleHomeChallengeAdapter challengeAdapter;
    private HotStyleHomeMoreAdapter moreAdapter;
    private HotStyleHomeTodayHotAdapter todayHotAdapter;
    private HotStyleHomeRecommendAdapter recommendAdapter;
    private HotStyleHomeHeadAdapter headAdapter;
    /**
     * One-element list handed to every section adapter; initAdapters clears it before adding its
     * single empty string, so repeated calls keep exactly one element.
     */
    private List<String> dataList = new ArrayList<>();
    private boolean refreshing;
    private ActivityConfigBo.ActivityConfigData activityConfig;
    private List<ScheduleIndexBo> scheduleList;
    private LoadingDialog loadingDialog;
    /**
     * Set on the first successful award-alert response so that later stage-4 configs do not
     * request the alert again.
     */
    private boolean awardAlerted;
    private HotStyleRewardUseDialog rewardUseDialog;

    private int selectedIndex = 0;
    private boolean resumed = true;

    /**
     * Schedule indexes already reported since the last reset; trackExposure(true) empties it,
     * trackExposure(false) only adds.
     */
    private List<Integer> exposedPositions = new ArrayList<>();

    /**
     * FIFO of reward bubbles; element 0 is the one bound to the notice view, and it is removed
     * only when its slide-out animation ends.
     */
    List<BottomReward.BubbleList> bubbleList = new ArrayList<>();
    /**
     * Generation counter bumped by every showing and by resetNotice; a delayed hide runs only if
     * it still holds the value it captured.
     */
    private int noticeToken;

    private Double11PopupWindow double11Popup;
    /**
     * Per-step image texts for the welfare popup; stays null until showWelfare succeeds, and
     * callers fall back to an empty string.
     */
    private ImgWelfare.DataBean welfareData;
    private ExplosiveChallengePopupWindow challengePopup;
    /**
     * Pixel span over which the title bar fades in, converted from 100 dp once when the fragment
     * is constructed.
     */
    private int fadeDistance = PhoneUtils.dip2px(Cxt.getAppContext(), 100);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_style_2;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return createMainPresenter();
    }

    public static HotStyleHomeFragment2 newInstance() {
        return new HotStyleHomeFragment2();
    }

    @Nullable
    protected MainContract.IMainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        RecyclerViewUtils.disableItemAnimations(rvContentLit);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        setStatusBarPadding();
        initRefresh();
        initScrollListener();
        initAdapters();
    }

    /**
     * The layout manager is created once per RecyclerView and kept; the adapter chain is rebuilt on every call.
     */
    private void initAdapters() {
        // Identity comparison: a new RecyclerView from a rebuilt view has no manager or another
        // one, so it gets a fresh one, while a second call on the same view keeps the existing
        // manager.
        if (layoutManager == null || rvContentLit.getLayoutManager() != layoutManager) {
            layoutManager = new WrapVirtualLayoutManager(mActivity);
            rvContentLit.setLayoutManager(layoutManager);
        }
        // Sections stack vertically in the order they are added: head, challenge select,
        // recommend, challenge, more, today hot.
        delegateAdapter = new DelegateAdapter(layoutManager);
        rvContentLit.setAdapter(delegateAdapter);

        dataList.clear();
        dataList.add("");

        //活动页头UI
        headAdapter = new HotStyleHomeHeadAdapter(mActivity, new SingleLayoutHelper(), dataList);
        headAdapter.setFragment(this);
        delegateAdapter.addAdapter(headAdapter);

        //挑选挑战品UI
        challengeSelectAdapter = new HotStyleHomeChallengeSelectAdapter(mActivity, new SingleLayoutHelper(), dataList);
        challengeSelectAdapter.setFragment(this);
        delegateAdapter.addAdapter(challengeSelectAdapter);

        //推荐爆款 UI
        recommendAdapter = new HotStyleHomeRecommendAdapter(mActivity, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(recommendAdapter);

        //爆款作战 UI
        challengeAdapter = new HotStyleHomeChallengeAdapter(mActivity, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(challengeAdapter);

        //更多爆款 UI
        moreAdapter = new HotStyleHomeMoreAdapter(mActivity, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(moreAdapter);

        //今日热销 UI
        todayHotAdapter = new HotStyleHomeTodayHotAdapter(mActivity, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(todayHotAdapter);

        delegateAdapter.notifyDataSetChanged();
        // Applies the config cached app-wide by an earlier showActivityConfig, so a rebuilt view
        // shows activity state before the new config request returns.
        if (HeJiApp.activityConfigData != null) {
            activityConfig = HeJiApp.activityConfigData;
            updateActivityViews();
        }
    }

    private void initRefresh() {
        // The spinner is closed after one second whether or not data has arrived; showIndexData
        // also closes it, so whichever happens first ends the refresh.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefresh(true);
                        // Resets exposure so rows visible after a pull-to-refresh are reported
                        // again.
                        trackExposure(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Issues the four page requests plus the bubble request; nothing is sent when no presenter
     * exists. The replies arrive later through showIndexData, showActivityConfig, showHotCakeList
     * and showBottomReward.
     */
    public void requestData(boolean isRefresh) {
        refreshing = isRefresh;
        if (null != getPresenter()) {
            ((MainContract.IMainPresenter) getPresenter()).requestIndexData("0", "0", "3");
            ((MainContract.IMainPresenter) getPresenter()).requestActivityConfig();
            ((MainContract.IMainPresenter) getPresenter()).requestTodayHot();
            reloadData();
        }
    }

    /**
     * Clears the old bubble queue and cancels any pending hide before asking for new bubbles, so a
     * reply cannot mix with leftovers. It casts getPresenter without a null check and relies on
     * requestData having checked it.
     */
    private void reloadData() {
        resetNotice();
        ((MainContract.IMainPresenter) getPresenter()).requestBottomReward();
    }

    /**
     * Forwards a date string to the presenter; it has no null check on the presenter.
     */
    public void loadDate(String date) {
        ((MainContract.IMainPresenter) getPresenter()).requestDateData(date);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        resumed = true;
    }

    private void initScrollListener() {
        // Every scroll-state change (drag start, settling, idle) adds exposure for newly visible
        // rows without clearing earlier reports.
        rvContentLit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trackExposure(false);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置标题栏顶部状态栏高度的 padding
     */
    private void setStatusBarPadding() {
        // Pushes the pre-activity title below the status bar by padding it with the bar's height;
        // below KitKat the layout is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            llActivityBeforeTitle.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void showHotCakeList(PageHotCakeItemVo vo) {
        // Replies that arrive before initAdapters has built the section are dropped.
        if (todayHotAdapter == null) {
            return;
        }
        // An error code or missing body is passed on as null rather than ignored, so the adapter
        // receives the failure.
        todayHotAdapter.setHotData(vo == null || vo.errorCode != 0 ? null : vo.data);
    }

    @Deprecated
    @Override
    public void showScheduleIndex(ScheduleIndexResponse vo) {
    }

    @Override
    public void showBottomReward(BottomReward response) {
        // Only a successful reply with a bubble list replaces the queue; otherwise the queue stays
        // as reloadData left it, which is empty.
        if (response != null && response.errorCode == 0 && response.getData() != null && response.getData().getBubbleList() != null) {
            bubbleList.clear();
            bubbleList.addAll(response.getData().getBubbleList());
            showNextBubble();
        }
    }

    @Override
    public void showIndexData(HotStyleIndexBo bo) {
        // The spinner is stopped before any validation, so a failed or empty reply still ends the
        // refresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
        }
        if (bo == null || bo.errorCode != 0 || bo.data == null) {
            return;
        }
        if (challengeSelectAdapter != null) {
            challengeSelectAdapter.setIndexData(bo.data);
        }
        if (challengeAdapter != null) {
            challengeAdapter.setIndexData(bo.data);
        }
        if (moreAdapter != null) {
            moreAdapter.setIndexData(bo.data);
        }
        if (recommendAdapter != null) {
            recommendAdapter.setIndexData(bo.data);
        }
        // Auto-scroll runs only when a config is known and its stage lies outside 1..4; a null
        // config also stops here, after the sections have been updated.
        if (activityConfig == null || (activityConfig.activityStage >= 1 && activityConfig.activityStage <= 4)) {
            return;
        }
        if (bo.data == null || bo.data.warRoomScheduleAppIndexRes == null || bo.data.warRoomScheduleAppIndexRes.list == null
                || bo.data.warRoomScheduleAppIndexRes.list.isEmpty()) {
            return;
        }
        scheduleList = bo.data.warRoomScheduleAppIndexRes.list;
        for (int i = 0; i < scheduleList.size(); i++) {
            ScheduleIndexBo scheduleIndexBo = scheduleList.get(i);
            // The first schedule row whose isLocation is 1 is scrolled to, using a row height of
            // 234 dp; rows in the middle also subtract 170 dp and add back 50 dp. Example: if
            // those helpers give 468, 340 and 100 px, then in a 5-row list i=2 scrolls
            // 2*468-340+100=696 px, i=4 (the last row) scrolls 1872 px, and i=0 scrolls 0.
            if (scheduleIndexBo != null && scheduleIndexBo.getIsLocation() == 1) {
                int scrollY = 0;
                int actionHeight = CommonTools.dpToPx(mActivity, 170);
                int tipHeight = CommonTools.dpToPx(mActivity, 50);
                if (i == 0) {
                    scrollY = 0;
                } else if (i == scheduleList.size() - 1) {
                    scrollY += i * PhoneUtils.dip2px(Cxt.getAppContext(), 234);
                } else {
                    scrollY += (i * PhoneUtils.dip2px(Cxt.getAppContext(), 234)) - actionHeight + tipHeight;
                }
                // Jumping to the top first makes the smooth-scroll offset count from the start of
                // the list instead of from wherever the user was.
                rvContentLit.scrollToPosition(0);
                rvContentLit.smoothScrollBy(0, scrollY);
                break;
            }
        }
        // Reached only when the list was stored and scanned; exposure is reset so the freshly
        // loaded rows are reported.
        trackExposure(true);
    }

    @Override
    public void showHaveChoseList(RoomHaveChoseListBo data) {
        if (data == null || data.errorCode != 0 || data.data == null) {
            return;
        }
        if (challengeSelectAdapter != null) {
            challengeSelectAdapter.setHaveChoseData(data.data);
        }
    }

    /**
     * First load of the page: data is requested and exposure is reset at once. At that point
     * scheduleList is usually still empty and nothing is reported; showIndexData repeats the call
     * once rows exist.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        requestData(false);
        trackExposure(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(mClProfitNotice, new Consumer() {
            @Override
            public void accept(Object o) {
                // Acts on the bubble currently shown (the head of the queue), opening its battle
                // page in reward mode and sending a click event with its task fields.
                if (bubbleList != null && bubbleList.size() > 0) {
                    final BottomReward.BubbleList bubble = bubbleList.get(0);
                    ARouter.getInstance().build("/bursting/BattleHome").withString("roomName", bubble.getRoomName()).withInt("roomId", bubble.getRoomId())
                            .withInt("itemId", bubble.getItemId()).withBoolean("isReward", true)
                            .withInt("activityStatus", bubble.getActivityStatus()).navigation();
                    YJReportTrack.trackClick(new HashMap<String, String>() {
                        {
                            put("content_name", bubble.getTaskName());
                            put("content_id", bubble.getTaskId() + "");
                            //任务类型 1:累计每满销售额；其他：累计每满销量
                            put("content_type", bubble.getTaskType() == 1 ? "累计每满销售额" : "累计每满销量");
                            put("page_id", "80122");
                            put("point_id", "21602");
                            put("point_name", "社群爆款首页_多卖多奖气泡点击");
                        }
                    });
                }
            }
        });

        // The title fade only applies to the activity layout: a null config or haveActivity == 1
        // means the fading title is hidden (see updateActivityViews).
        rvContentLit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (activityConfig == null || activityConfig.haveActivity == 1) {
                    return;
                }
                if (flActivityTitle == null) {
                    return;
                }
                updateTitleAlpha();
            }
        });
    }

    /**
     * The cast assumes the installed virtual layout manager derives from LinearLayoutManager.
     */
    private void updateTitleAlpha() {
        LinearLayoutManager manager = (LinearLayoutManager) rvContentLit.getLayoutManager();
        int firstItemId = manager.findFirstVisibleItemPosition();
        float alpha = 1;
        //首项显示
        if (firstItemId == 0) {
            // While the head section is the first visible item, alpha rises linearly over the last
            // fadeDistance pixels of the header. Example: header 600 px and fade 200 px give 0 at
            // 400 px scrolled, 0.5 at 500 px and 1 at 600 px. Once the head has scrolled past,
            // alpha stays at 1.
            float distance = RecyclerViewUtils.getScrollDistance(rvContentLit) * 1f - (HotStyleHomeHeadAdapter.headerHeight - fadeDistance);
            if (distance > 0) {
                alpha = distance / fadeDistance;
            } else {
                alpha = 0;
            }
        }
        flActivityTitle.setAlpha(alpha);
    }

    /**
     * Pass true to forget earlier reports, for example after new data arrives; false only reports
     * rows not yet in exposedPositions.
     */
    public void trackExposure(boolean isReset) {
        if (isReset) {
            exposedPositions.clear();
        }
        ExposureTrackUtils.reportExposure(rvContentLit, new ExposureTrackUtils.ExposureIndexListener() {
            @Override
            public void onExposureRange(int startPosition, int endPosition) {
                // The visible range is used directly as indexes into scheduleList. If the end of
                // the range is past the list the whole range is skipped: with 3 rows, range 1..3
                // reports nothing, and range 0..2 reports each row not already recorded.
                if (CollectionUtils.isEmpty(scheduleList)) {
                    return;
                }
                int firstCompletelyVisibleItemPosition = startPosition;
                int lastCompletelyVisibleItemPosition = endPosition;
                if (firstCompletelyVisibleItemPosition < 0 || lastCompletelyVisibleItemPosition < 0) {
                    return;
                }
                if (lastCompletelyVisibleItemPosition >= scheduleList.size()) {
                    return;
                }
                for (int index = firstCompletelyVisibleItemPosition; index <= lastCompletelyVisibleItemPosition; index++) {
                    final ScheduleIndexBo scheduleBo = scheduleList.get(index);
                    if (scheduleBo == null) {
                        continue;
                    }
                    if (exposedPositions.contains(index)) {
                        continue;
                    }
                    YJReportTrack.trackExposure(new HashMap<String, String>() {
                        {
                            put("page_id", "80122");
                            put("point_id", "21302");
                            put("item_id", scheduleBo.getItemId() + "");
                            put("activity_id", scheduleBo.getRoomId() + "");
                            put("content_name", scheduleBo.getRoomName());
                            put("point_name", "作战室模块曝光");
                            put("business_state", getStatusText(scheduleBo));
                        }
                    });
                    exposedPositions.add(index);
                }
            }
        });
    }

    /**
     * Maps activity status 2 through 6 to a label for the tracking event; any other status gives
     * an empty string.
     */
    private String getStatusText(ScheduleIndexBo scheduleBo) {
        return scheduleBo.getActivityStatus() == 2 ? "预热" : (scheduleBo.getActivityStatus() == 3 ? "热卖" : (scheduleBo.getActivityStatus() == 4 ? "活动结束" : (scheduleBo.getActivityStatus() == 5 ? "售罄" : (scheduleBo.getActivityStatus() == 6 ? "下架" : ""))));
    }

    /**
     * Slides the notice in from the right screen edge over one second; fillAfter keeps it in
     * place, then after the three-second hold hideProfitNotice slides it out.
     */
    private void showProfitNotice() {
        cancelNoticeAnimation();
        // Pre-increment so the captured token equals the new current value; any later show or
        // reset makes it stale.
        final int token = ++noticeToken;
        mClProfitNotice.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(PhoneUtils.getScreenWidth(Cxt.getAppContext()), 0f, 0f, 0f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bubble is held for three seconds before sliding out. The token check stops a
                // hide meant for an earlier showing or one cleared by resetNotice.
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (token == noticeToken && mClProfitNotice != null && mClProfitNotice.getVisibility() == View.VISIBLE) {
                            hideProfitNotice();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mClProfitNotice.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Slides the notice off to the right. When the slide ends it drops the queue head and shows
     * the next bubble, so the cycle repeats until the queue is empty.
     */
    private void hideProfitNotice() {
        cancelNoticeAnimation();
        Animation animation = new TranslateAnimation(0, PhoneUtils.getScreenWidth(Cxt.getAppContext()), 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (bubbleList.size() > 0) {
                        bubbleList.remove(0);
                    }
                    showNextBubble();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mClProfitNotice.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Because both slide animations set fillAfter, the view keeps its final offset until
     * clearAnimation removes it; this runs before every new slide and on reset.
     */
    private void cancelNoticeAnimation() {
        if (mClProfitNotice != null) {
            Animation animation = mClProfitNotice.getAnimation();
            if (animation != null) {
                animation.cancel();
                mClProfitNotice.clearAnimation();
            }
        }
    }

    /**
     * With an empty queue nothing is bound or animated, and the view stays in its last state.
     */
    private void showNextBubble() {
        if (bubbleList.size() > 0) {
            bindBubble(bubbleList.get(0));
            showProfitNotice();
        }
    }

    private void bindBubble(final BottomReward.BubbleList bubble) {
        if (bubble != null) {
            if (!TextUtils.isEmpty(bubble.getReward())) {
                // Text size shrinks with the reward's length: more than 4 characters gives 10sp, 3
                // or 4 gives 12sp, and up to 2 gives 16sp. For example "8.88" gets 12sp and
                // "100.00" gets 10sp. An empty reward keeps the previous size.
                if (bubble.getReward().length() > 4) {
                    mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else if (bubble.getReward().length() > 2) {
                    mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
            mTvValue.setText(bubble.getReward());
            mTitle.setText(bubble.getTaskName());
            if (!TextUtils.isEmpty(bubble.getRewardText())) {
                mDesc.setText(Html.fromHtml(bubble.getRewardText()));
            } else {
                mDesc.setText("");
            }
            // Posted so that it runs after layout, when the description has a measured width; the
            // title is then capped to that width.
            mDesc.post(new Runnable() {
                @Override
                public void run() {
                    if (mDesc != null) {
                        int width = mDesc.getMeasuredWidth();
                        if (mTitle != null) {
                            mTitle.setMaxWidth(width);
                        }
                    }
                }
            });
            // An exposure event is sent each time a bubble is bound, so the same bubble is
            // reported again if a reload brings it back.
            YJReportTrack.trackExposure(new HashMap<String, String>() {
                {
                    put("content_name", bubble.getTaskName());
                    //任务类型 1:累计每满销售额；其他：累计每满销量
                    put("content_type", bubble.getTaskType() == 1 ? "累计每满销售额" : "累计每满销量");
                    put("content_id", bubble.getTaskId() + "");
                    put("page_id", "80125");
                    put("point_id", "21601");
                    put("point_name", "社群爆款首页_多卖多奖气泡曝光");
                }
            });
        }
    }

    /**
     * Stops the bubble cycle: the emptied queue ends showNextBubble, the token bump voids any
     * pending delayed hide, and the view is hidden. It runs on pause, on destroy and before each
     * bubble request.
     */
    private void resetNotice() {
        bubbleList.clear();
        noticeToken++;
        cancelNoticeAnimation();
        if (mClProfitNotice != null) {
            mClProfitNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        resetNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetNotice();
    }

    /**
     * A successful reply also updates the app-wide static that initAdapters reads. Stage 4 asks
     * for the award alert until one alert reply has succeeded. The views are refreshed even after
     * a failed reply, which reapplies the previous config.
     */
    @Override
    public void showActivityConfig(ActivityConfigBo bo) {
        if (bo != null && bo.errorCode == 0 && bo.data != null) {
            activityConfig = bo.data;
            HeJiApp.activityConfigData = bo.data;
            if (activityConfig.activityStage == 4 && !awardAlerted) {
                ((MainContract.IMainPresenter) getPresenter()).requestAwardAlert();
            }
        }
        updateActivityViews();
    }

    /**
     * Sends the config, possibly null, to three sections. Views change only for a non-null config:
     * haveActivity == 1 shows the pre-activity title, and any other value shows the activity
     * header with its background image. The data row is hidden while the stage is 1.
     */
    private void updateActivityViews() {
        if (headAdapter != null) {
            headAdapter.setActivityConfig(activityConfig);
        }
        if (challengeAdapter != null) {
            challengeAdapter.setConfigData(activityConfig);
        }
        if (moreAdapter != null) {
            moreAdapter.setConfigData(activityConfig);
        }
        if (activityConfig != null) {
            if (activityConfig.haveActivity == 1) {
                llActivityBeforeTitle.setVisibility(View.VISIBLE);
                flActivityTitle.setVisibility(View.GONE);
            } else {
                llActivityBeforeTitle.setVisibility(View.GONE);
                flActivityTitle.setVisibility(View.VISIBLE);
                GlideUtils.newBuilder().setUrl(activityConfig.gatherBackgroundUrl + "").setPlaceholderResId(R.drawable.bg_fafafa_bottom_round_8dp).build().loadDefaultImage(ivActivityHeader);
                llActivityData.setVisibility(activityConfig.activityStage == 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 显示双11活动弹窗
     */
    public void showDouble11Popup() {
        // A new popup is built only when none is showing. It opens at step 1 with no image, and
        // the welfare request fills the image in later through showWelfare.
        if (double11Popup == null || !double11Popup.isShowing()) {
            double11Popup = new Double11PopupWindow(mActivity, new Double11PopupWindow.Double11PopupWindowOnClicikListener() {
                @Override
                public void onStepClick(int step) {
                    // Step 1 advances to step 2 with its image. Step 2 shows the loading dialog
                    // and requests goods for the config's next-day time, with an empty string when
                    // there is no config. Any other step closes the popup.
                    if (step == 1) {
                        double11Popup.show(mClProfitNotice, welfareData == null ? "" : welfareData.Welfare02, step + 1);
                    } else if (step == 2) {
                        showLoading();
                        ((MainContract.IMainPresenter) getPresenter()).requestChoseGoods(activityConfig != null ? activityConfig.tomorrowTime : "");
                    } else {
                        double11Popup.dismiss();
                    }
                }

                @Override
                public void onDismiss(int step) {
                    headAdapter.onDouble11Dismiss();
                    requestData(false);
                }
            });
            double11Popup.show(mClProfitNotice, null, 1);
            ((MainContract.IMainPresenter) getPresenter()).requestImgWelfare();
        }
    }

    @Override
    public void showWelfare(ImgWelfare result) {
        if (result == null || result.errorCode != 0 || result.data == null) {
            return;
        }
        welfareData = result.data;
        // Re-shows the popup at its current step so the image that just arrived appears; any step
        // other than 1 or 2 uses the third image.
        if (double11Popup != null && double11Popup.isShowing()) {
            int step = double11Popup.getStep();
            if (step == 1) {
                double11Popup.show(mClProfitNotice, welfareData.Welfare01, step);
            } else if (step == 2) {
                double11Popup.show(mClProfitNotice, welfareData.Welfare02, step);
            } else {
                double11Popup.show(mClProfitNotice, welfareData.Welfare03, step);
            }
        }
    }

    @Override
    public void showChallengeGoods(RoomChoseGoods result) {
        // The loading dialog opened at popup step 2 is closed first, so it closes even when the
        // reply is null.
        hideLoading();
        if (result == null) {
            return;
        }
        if (result.errorCode == 0 && result.data != null) {
            challengePopup = new ExplosiveChallengePopupWindow(mActivity, activityConfig != null ? activityConfig.tomorrowTime : "",
                    new ExplosiveChallengePopupWindow.OnClickCallBack() {
                        @Override
                        public void onConfirm(boolean isOld, String platform, String optional, String saleOutIds) {
                            // A confirm on an old selection jumps the welfare popup to step 3.
                            // This relies on double11Popup existing, which holds because this
                            // reply only follows a step-2 click. Otherwise the chosen platform,
                            // date, optional and sold-out ids are submitted, with the reply going
                            // to showChallengeResult.
                            if (isOld) {
                                double11Popup.show(mClProfitNotice, welfareData == null ? "" : welfareData.Welfare03, 3);
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("platform", platform);
                                map.put("dateTime", activityConfig != null ? activityConfig.tomorrowTime : "");
                                map.put("optional", optional);
                                map.put("saleOutIds", saleOutIds);
                                showLoading();
                                ((MainContract.IMainPresenter) getPresenter()).submitChoseGoods(map);
                            }
                        }
                    });
            challengePopup.showWithData(mClProfitNotice, result, false);
        } else {
            CommonTools.showToast((Context) mActivity, result.errorMessage);
        }
    }

    @Override
    public void showChallengeResult(BaseYJBo result) {
        hideLoading();
        if (result == null || result.errorCode != 0) {
            return;
        }
        // On success the goods popup is re-shown in its result mode (third argument true); with no
        // popup, the reply's message is shown as a toast instead.
        if (challengePopup != null) {
            challengePopup.showWithData(mClProfitNotice, null, true);
        } else {
            CommonTools.showToast((Context) mActivity, result.errorMessage);
        }
    }

    @Override
    public void showAwardAlert(AwardAlertBo result) {
        if (result == null || result.errorCode != 0 || result.data == null) {
            return;
        }
        // Marked on any successful reply, even one that asks for no alert, so stage-4 configs
        // never request it again. A dialog that is already showing is reused and shown again
        // rather than replaced.
        awardAlerted = true;
        if (result.data.isAlert == 1) {
            if (rewardUseDialog == null || !rewardUseDialog.isShowing()) {
                rewardUseDialog = new HotStyleRewardUseDialog(mActivity);
                rewardUseDialog.setAwardAlert(result.data);
            }
            rewardUseDialog.show();
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        // Showing is skipped when the dialog is already up or the host activity is gone or
        // finishing.
        if (!loadingDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 接收推送的销售消息
     *
     * @param msgList 消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSaleMsgH5EventBus(List<PushMsgBo> msgList) {
        if (headAdapter != null) {
            headAdapter.sendPushToWeb(msgList);
        }
    }

    /**
     * 红包发送成功
     *
     * @param eventBus 红包发送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRedSuccessEventBus(SendRedPacketEventBus eventBus) {
        // Tells the head section that a red packet was sent; events before initAdapters are
        // dropped.
        if (headAdapter != null) {
            headAdapter.onRedPacketSent();
        }

    }

    @Override
    public void onDestroyView() {
        // EventBus rejects registering an already registered subscriber, so this unregister is
        // what allows onInitView to register again on the next view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void showSales(double sales, double reward) {
        // The check covers only the sales view; the reward view is assumed to be bound whenever it
        // is.
        if (tvHotStyleSales != null) {
            tvHotStyleSales.setText(NumUtils.formatMoneyWan(sales));
            tvReward.setText(NumUtils.formatMoneyWan(reward));
        }
    }

    /**
     * Page and point ids plus the name used for load tracking of this page.
     */
    @Override
    public String getPageId() {
        return "80122";
    }

    @Override
    public String getPointId() {
        return "21296";
    }

    @Override
    public String getLoadTrackName() {
        return "爆款作战室首页加载";
    }
}
