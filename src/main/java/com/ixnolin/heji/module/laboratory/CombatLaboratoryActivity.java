/*
 * Runs a combat-room screen: a RecyclerView built from up to five delegate adapters (head,
 * optional middle, banner, news list, footer) inside a pull-to-refresh layout. Intent extras
 * become a ScheduleIndexBo and the current room, item and status ids; loadPageData then sends
 * presenter requests, and the presenter's show* callbacks fill the adapters, update the shared
 * schedule and send tracking events. Pull-to-refresh resets the paging counters and filters, and
 * load-more advances pageIndex. When scrolling stops, the screen starts the video in the most
 * visible row on Wi-Fi and reports news rows not yet reported. initToolbar reads the intent before
 * building the recycler, because the adapter set-up reads hideOpera, the current ids and the
 * schedule.
 */
package com.ixnolin.heji.module.laboratory;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.LaboratoryBannerAdapter;
import com.ixnolin.heji.adapter.LaboratoryFootAdapter;
import com.ixnolin.heji.adapter.LaboratoryHeadAdapter;
import com.ixnolin.heji.adapter.LaboratoryMiddleAdapter;
import com.ixnolin.heji.adapter.LaboratoryNormalAdapter;
import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.entity.bo.AllBrandGoodsInnerBo;
import com.ixnolin.heji.entity.bo.AllBrandGoodsInnerItemBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;
import com.ixnolin.heji.entity.bo.PotentialUserBo;
import com.ixnolin.heji.entity.bo.RelationActivityListBo;
import com.ixnolin.heji.entity.bo.SimpleStringBo;
import com.ixnolin.heji.entity.bo.StoreItemShareBo;
import com.ixnolin.heji.entity.bo.TaskItemListBo;
import com.ixnolin.heji.entity.bo.UserNewsDetailBo;
import com.ixnolin.heji.entity.bo.UserNewsStatisticsBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomBubbleMessageBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationDataBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.entity.bo.WholeCountryRankBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.hotstyle.base.ExposureTrackUtils;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the view side of the laboratory contract; createPresenter supplies a
 * LaboratoryPresenter, and each request sent from here is answered through one of the show*
 * overrides below.
 */
public class CombatLaboratoryActivity extends BaseActivityNew<LaboratoryContract.ILaboratoryPrecenter> implements LaboratoryContract.ILaboratoryView {

    @BindView(R.id.common_back_img)
    ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    /**
     * Error view shown only when the war-room response has a non-zero error code; tapping it hides
     * it and repeats loadPageData.
     */
    @BindView(R.id.error_layout)
    View mError;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Pull header whose progress colour and arrow image are switched by applyHeaderTheme between a
     * white style and a grey style.
     */
    @BindView(R.id.refresh_circle_header)
    RefreshCircleHeader refreshCircleHeader;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Joins the sub-adapters in the order initRecycler adds them, so adapter positions follow
     * head, middle (unless hidden), banner, news list, footer.
     */
    private DelegateAdapter delegateAdapter;
    private LaboratoryHeadAdapter headAdapter;//头部
    private LaboratoryBannerAdapter bannerAdapter;//栏目


    /**
     * Added to the delegate only when hideOpera is false, but it is still created and still
     * receives data and listeners either way.
     */
    private LaboratoryMiddleAdapter middleAdapter;
    private LaboratoryNormalAdapter normalAdapter;//新鲜事
    private LaboratoryFootAdapter footAdapter;//翻页

    /**
     * Page number for the potential-user request; showOperationMessage clears the news list only
     * while it is 0, so page 0 replaces rows and later pages append.
     */
    private int pageIndex = 0;
    /**
     * Page number for the war-room request; it is raised by the head adapter's load-more callback
     * and reset to 0 on refresh.
     */
    private int listPage = 0;
    /**
     * Counts bubble-end events since the last refresh and is sent as the page of the
     * relation-activity request; events 1 to 4 trigger a load, and the fifth and later do not.
     */
    private int refreshCount = 0;
    /**
     * Holds one empty-string placeholder after initRecycler and serves as the one-row item list
     * for the head and banner adapters, and for the middle and footer adapters when they should
     * show a row.
     */
    private final List<String> headerItems = new ArrayList<>();
    /**
     * Head-adapter payload (adapter type 0) carrying the war-room response and, once available,
     * the bubble messages.
     */
    private final UserTextBo headerBo = new UserTextBo();
    private final List<UserTextBo> userTextList = new ArrayList<>();//用户文集
    /**
     * Middle-adapter payload (adapter type 1) that collects the war-room response, the operation
     * data and the nationwide rank as each arrives.
     */
    private final UserTextBo warRoomTextBo = new UserTextBo();
    /**
     * Date filter for the user-news request; an empty string means all dates.
     */
    private String dateFilter = "";
    @Autowired(name = "roomName")
    String roomName;
    @Autowired(name = "roomId")
    int roomId;
    @Autowired(name = "itemId")
    int itemId;
    @Autowired(name = "activityStatus")
    int activityStatus;
    /**
     * Built in initIntentData from the extras and later changed by responses (room id, activity
     * status, business state); the head, middle and news adapters are all given this same object.
     */
    ScheduleIndexBo schedule;
    @Autowired(name = "isReward")
    boolean rewardMode;
    @Autowired(name = "isShowReward")
    int showReward;
    @Autowired(name = "isHideOpera")
    boolean hideOpera;

    //##########################################视频播放开始
    private final List<Integer> visibleIndexes = new ArrayList<>();
    /**
     * Delayed start that is still pending; it is non-null only between postDelayed in
     * playVisibleVideo and its run, or until it is cancelled.
     */
    private PlayRunnable playRunnable;
    private GSYBaseVideoPlayer currentPlayer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity; it
     * carries the delayed video start.
     */
    private Handler handler = new Handler();

    /**
     * Returns the player most recently scheduled to start, which may since have been released; it
     * is null until playVisibleVideo schedules one.
     */
    public GSYBaseVideoPlayer getVideoPlayer() {
        return currentPlayer;
    }

    /**
     * Delayed start for one player; run clears playRunnable first, so a later playVisibleVideo no
     * longer treats this start as pending.
     */
    private class PlayRunnable implements Runnable {
        GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            playRunnable = null;
            player.startPlayLogic();
        }
    }

    //##########################################视频播放结束
    private boolean loadingMore = false;
    /**
     * True during the initial load and pull-to-refresh; it suppresses the loading overlay and lets
     * showWarRoom send the page-load event, and showWarRoom resets it.
     */
    private boolean refreshing = false;
    /**
     * Plan activity id from the last successful war-room response, used as the key of the paged
     * war-room request.
     */
    private int planActivityId;
    /**
     * Set when a brand-goods response has no items; while true the head adapter's load-more is
     * ignored, and refresh clears it.
     */
    private boolean goodsEmpty = false;
    /**
     * True until the head adapter asks for more; on the first page showAllBrandGoods sets the
     * goods count, replaces the list and prepends the brand image.
     */
    private boolean firstPage = true;
    /**
     * Copied from the schedule once in initIntentData and used for every request; a room id that
     * showOperationData later writes into the schedule does not change it.
     */
    private int currentRoomId;
    private int currentItemId;
    private int currentActivityStatus;
    //判断是否预售或者特卖
    private String reactFlag;

    /**
     * Status-bar height in pixels, left at 0 below KitKat; applyHeaderTheme adds it to the top
     * margin when the activity header is shown.
     */
    int statusBarHeight;
    @BindView(R.id.my_titel)
    FrameLayout flMyTitle;
    @BindView(R.id.fl_activity_header)
    FrameLayout flActivityHeader;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_back_white)
    ImageView ivBackWhite;
    /**
     * Last successfully received activity config; a failed later response leaves the earlier value
     * in place.
     */
    private ActivityConfigBo.ActivityConfigData activityConfig;

    @Override
    public int getLayoutId() {
        return R.layout.act_combat_laboratory;
    }

    /**
     * Returns false; this screen's page-load event is sent from showWarRoom instead.
     */
    @Override
    public boolean isReportEnabled() {
        return false;
    }

    /**
     * The order matters: the status bar is made translucent before the inset is applied, and
     * intent data is read before initRecycler uses hideOpera, the current ids and the schedule.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setTranslucentStatus(this);
        applyStatusBarInset();
        initIntentData();
        initRefreshLayout();
        initRecycler();
        addScrollListener();
    }

    /**
     * On KitKat and above the plain title bar is padded down by the status-bar height, and the
     * white back button gets a fixed 41dp top margin.
     */
    private void applyStatusBarInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ivBackWhite.getLayoutParams();
            p.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 41.0F);
            ivBackWhite.setLayoutParams(p);
            flMyTitle.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Reads four extras with 0 as the default, then lets ARouter inject all seven annotated
     * fields; the injector passes each field's current value as its default, so values read here
     * survive when an extra is missing, while roomName is read again. An exception leaves schedule
     * null, so the title and current ids keep their defaults.
     */
    private void initIntentData() {
        if (getIntent() != null) {
            try {
                roomName = getIntent().getStringExtra("roomName");
                roomId = getIntent().getIntExtra("roomId", 0);
                itemId = getIntent().getIntExtra("itemId", 0);
                activityStatus = getIntent().getIntExtra("activityStatus", 0);
                ARouter.getInstance().inject(this);
                schedule = new ScheduleIndexBo();
                schedule.setRoomName(roomName);
                schedule.setRoomId(roomId);
                schedule.setItemId(itemId);
                schedule.setActivityStatus(activityStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (schedule != null) {
            String title = schedule.getRoomName();
            // Long names are cut to 10 characters plus an ellipsis, so a 14-character room name
            // shows its first 10 characters followed by "...".
            if (title != null && title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            mCommonTitleTv.setText(title);
            currentRoomId = schedule.getRoomId();
            currentActivityStatus = schedule.getActivityStatus();
            currentItemId = schedule.getItemId();
        }
        // trackExposure dereferences this set, so it has to exist before the first exposure pass
        // from onResume or refresh.
        exposedPositions = new HashSet<>();
    }

    /**
     * Refresh reloads the whole page, while load-more requests only the next potential-user page;
     * both close their indicators after a fixed 2 seconds rather than on a response.
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                // Clears every paging state: load-more is enabled again, the footer row is
                // emptied, the bubble counter and filters are cleared, and refreshing is set so
                // loadPageData skips the overlay.
                goodsEmpty = false;
                pageIndex = 0;
                mSmartRefreshLayout.setEnableLoadMore(true);
                footAdapter.setItems(null);
                footAdapter.notifyDataSetChanged();
                refreshCount = 0;
                filterKey = null;
                filterValue = null;
                refreshing = true;
                loadPageData();

                // Reset after loadPageData; these are read only later, by the head adapter's
                // callbacks and by showAllBrandGoods.
                listPage = 0;
                firstPage = true;
                // After 2 seconds the spinner is closed and exposure is reported again from
                // scratch, whether or not the responses have arrived.
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh(true);
                        }
                        trackExposure(true);
                    }
                }, 2000);

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadingMore lets showOperationMessage close paging and show the footer row when
                // a page comes back empty.
                loadingMore = true;
                pageIndex++;
                getPresenter().loadPotentialUsers(currentRoomId, pageIndex, 10, "");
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
     * The layout manager is created once, and the delegate adapter and all sub-adapters are
     * rebuilt on each call.
     */
    private void initRecycler() {
        if (virtualLayoutManager == null) {
            virtualLayoutManager = new VirtualLayoutManager(this);
            mRv.setLayoutManager(virtualLayoutManager);
        }
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRv.setAdapter(delegateAdapter);

        headerItems.clear();
        headerItems.add("");
        headAdapter = new LaboratoryHeadAdapter(this, headerItems);
        bannerAdapter = new LaboratoryBannerAdapter(this, headerItems);
        // Middle and footer adapters start with no items and so take no rows until
        // showOperationData or an empty news page gives them the placeholder list.
        middleAdapter = new LaboratoryMiddleAdapter(this, null);
        normalAdapter = new LaboratoryNormalAdapter(this, userTextList);
        footAdapter = new LaboratoryFootAdapter(this, null);

        delegateAdapter.addAdapter(headAdapter);
        if (!hideOpera) {
            delegateAdapter.addAdapter(middleAdapter);
        }
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(normalAdapter);
        delegateAdapter.addAdapter(footAdapter);

        // Passes the current item and room ids to the news adapter before any data arrives.
        normalAdapter.setPositions(currentItemId, currentRoomId);
        //头部的订阅回调
        registerConsumers();
        middleAdapter.setActivityId(currentRoomId);
        if (schedule != null) {
            headAdapter.onTextUpdated(schedule.getRoomName());
        }
        // Each scroll-state change runs an exposure pass without reset, so only news positions not
        // yet reported are sent.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trackExposure(false);
            }
        });
    }

    /**
     * Connects the head and middle adapters' events back to requests made by this activity.
     */
    private void registerConsumers() {
        // Each head load-more raises listPage and requests the next war-room page, but only while
        // the last brand-goods page was not empty.
        headAdapter.setLoadMoreListener(new Consumer<String>() {
            @Override
            public void accept(String str) {
                if (!goodsEmpty) {
                    firstPage = false;
                    listPage++;
                    loadNextActivityPage();
                }
            }
        });
        // A key such as "a_b" sets filterKey to "a" and filterValue to "b"; extra parts are
        // ignored, and a key without an underscore or a null key keeps the previous filter. The
        // load is posted through GoHandler and skipped from the fifth event on.
        headAdapter.setBubbleEndListener(new Consumer<String>() {
            @Override
            public void accept(String keyValue) {
                refreshCount += 1;
                if (keyValue != null) {
                    if (keyValue.contains("_")) {
                        String[] split = keyValue.split("_");
                        filterKey = split[0];
                        filterValue = split[1];
                    }
                }
                GoHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshCount < 5) {
                            loadRoomItems();
                        }
                    }
                });
            }
        });
        // When the head countdown ends with a non-null time, the operation data is requested
        // again; any exception from the request is printed and dropped.
        headAdapter.setCountdownEndListener(new Consumer<String>() {
            @Override
            public void accept(String endTime) {
                if (endTime != null) {
                    try {
                        getPresenter().loadOperationData(currentRoomId, currentActivityStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The all-dates label maps to an empty filter, any other date is passed as is, and the
        // user news is requested again with it.
        middleAdapter.setDateListener(new Consumer<String>() {
            @Override
            public void accept(String date) {
                if (date != null) {
                    if ("全部日期".equals(date)) {
                        dateFilter = "";
                    } else {
                        dateFilter = date;
                    }
                    getPresenter().loadUserNews(currentRoomId, dateFilter);
                }
            }
        });
    }

    /**
     * 监听recyclerview滚动，播放视频
     */
    private void addScrollListener() {
        // A second scroll listener besides the exposure one; when scrolling stops it looks for a
        // video to play.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Null until a bubble-end event supplies an underscore key; refresh sets both back to null.
     */
    private String filterKey, filterValue;
    /**
     * Indices in userTextList already reported since the last reset, so each row is reported at
     * most once between resets.
     */
    private Set<Integer> exposedPositions;
    /**
     * Content id of the row being reported, set in trackExposure just before the event is built.
     */
    private int lastNewsId;
    /**
     * Requests 20 relation activities, using refreshCount as the page and the current bubble
     * filter.
     */
    private void loadRoomItems() {
        getPresenter().loadRelationActivities(refreshCount, 20, currentItemId, filterKey, filterValue);
    }

    /**
     * Requests 20 war-room entries of the current plan activity at page listPage.
     */
    private void loadNextActivityPage() {
        getPresenter().loadWarRoom(planActivityId, 20, listPage);
    }

    @Nullable
    @Override
    public LaboratoryContract.ILaboratoryPrecenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public void initListeners() {
        // Both back buttons close the screen through a throttled click listener; only one of them
        // is visible at a time, as set by applyHeaderTheme.
        CommonTools.setThrottledClickListener(mCommonBackImg, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
        CommonTools.setThrottledClickListener(ivBackWhite, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
        // The error view is only made visible in showWarRoom, which ends by clearing refreshing,
        // so a retry from here shows the loading overlay.
        CommonTools.setClickListener(mError, new Consumer() {
            @Override
            public void accept(Object o) {
                mError.setVisibility(View.GONE);
                loadPageData();
            }
        });

    }

    /**
     * Sets refreshing before the first load, so the overlay stays hidden and showWarRoom sends the
     * page-load event.
     */
    @Override
    public void initData2() {
        refreshing = true;
        loadPageData();
    }

    @BindView(R.id.lp_loading)
    LoadingPageLayout loadingPageLayout;

    private void loadPageData() {
        // The loading overlay is shown only for loads that are not refreshes, such as the
        // error-view retry. Both pull-to-refresh and initData2 set refreshing first.
        if (!refreshing) {
            loadingPageLayout.setVisibility(View.VISIBLE);
        }
        getPresenter().loadOperationData(currentRoomId, currentActivityStatus);
        // Relation activities are requested with the page only when the activity status is 3.
        if (3 == currentActivityStatus) {
            loadRoomItems();
        }
        getPresenter().loadUserNews(currentRoomId, dateFilter);
        getPresenter().loadTaskItems(currentRoomId, 1);
        getPresenter().loadPotentialUsers(currentRoomId, pageIndex, 10, "");

        // The source id is set from the community name in showCommunityName, so brand goods are
        // requested only until a community name has arrived.
        if (TextUtils.isEmpty(headAdapter.getSourceId())) {
            getPresenter().loadAllBrandGoods();
        }
        // The activity config is requested only when reward mode is on and showReward is 0;
        // otherwise the plain header theme is applied straight away.
        if (rewardMode && showReward == 0) {
            getPresenter().loadActivityConfig();
        } else {
            applyHeaderTheme(false);
        }
        //获取气泡信息
        getPresenter().loadBubbleMessages(roomId+"");
    }

    /**
     * On success, stores the room data in both payloads, picks the community-name request by room
     * type and marketing mode, and on the first load or refresh sends the page-load event.
     * Schedule status, overlay and refreshing are then updated for any response with data,
     * including failed ones.
     */
    @Override
    public void showWarRoom(final WarRoomBo warRoomBo) {
        if (warRoomBo != null) {
            if (warRoomBo.getErrorCode() == 0) {//头部
                final int rt = warRoomBo.getData().getRoomType();
                int marketingMode = warRoomBo.getData().getMarketingMode();
                planActivityId = warRoomBo.getData().getPlanActivityId();
                headAdapter.onPositionSelected(planActivityId);
                // Room type 3 loads the war-room list right away, using the current listPage.
                if (3 == rt) {
                    loadNextActivityPage();
                }
                headerBo.setWarRoomBo(warRoomBo);
                warRoomTextBo.setWarRoomBo(warRoomBo);
                headerBo.setAdapterType(0);
                headAdapter.setUserText(headerBo);
                normalAdapter.setScheduleFlag(rt);

                // A failure while reading the limit activity id is printed, and the rest of the
                // update goes on.
                try {
                    int shareSource = warRoomBo.getData().getLimitActivityId();
                    normalAdapter.setShareSource(shareSource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Room type 0 with marketing mode 1 asks for community name type 1; every other
                // case, for example room type 1, asks for type 0.
                if (rt == 0 && 1 == marketingMode) {//预售
                    getPresenter().loadCommunityName(1);
                } else {//特卖
                    getPresenter().loadCommunityName(0);
                }
                if (refreshing) {
                    //判断构造上报数据类型
                    headAdapter.notifyDataSetChanged();
                    final ScheduleIndexBo currentSchedule = schedule;
                    if (currentSchedule != null) {

                        // Same choice as the community-name request: type 3 gives the multi-item
                        // label, type 0 with marketing mode 1 gives the presale label, and
                        // everything else gives the flash-sale label.
                        if (3 == rt) {
                            reactFlag = "多品作战室";
                        } else {
                            if (rt == 0 && 1 == marketingMode) {
                                reactFlag = "预售作战室";
                            } else {
                                reactFlag = "特卖作战室";
                            }
                        }
                        // The business state is computed before the event because the event reads
                        // it as business_state.
                        updateBusinessState(currentSchedule);

                        YJReportTrack.setDefaultPageId("80125");
                        YJReportTrack.trackPageLoad(new HashMap<String, String>(8) {
                            {
                                put("page_id", "80125");
                                put("point_id", "21303");
                                put("content_name", schedule.getRoomName());
                                put("item_id", schedule.getItemId() == 0 ? "-1" : schedule.getItemId() + "");
                                put("activity_id", schedule.getRoomId() + "");
                                put("point_name", "作战室主页加载");
                                put("business_state", currentSchedule.getBusinessState());
                                put("react_flag", reactFlag);
                            }
                        });
                    }

                }
            } else {
                mError.setVisibility(View.VISIBLE);
            }
            // Runs even when the error code is non-zero; itemStatus replaces the schedule's
            // activity status, the business state is recomputed, and both adapters get the updated
            // schedule.
            if (warRoomBo.getData() != null) {
                //更新活动状态
                schedule.setActivityStatus(warRoomBo.getData().itemStatus);
                updateBusinessState(schedule);
                headAdapter.setScheduleIndex(schedule);
                middleAdapter.setSchedule(schedule);
            }

        }
        // Both are cleared whatever the response, so later calls count as plain loads.
        refreshing = false;
        loadingPageLayout.setVisibility(View.GONE);
    }

    /**
     * Maps the schedule's activity status to a business-state label. Code 7 and any value outside 1..11
     * give an empty label.
     */
    private void updateBusinessState(ScheduleIndexBo schedule) {
        // The label is stored on the schedule and sent as business_state by both the page-load and
        // the exposure events.
        int activityStatus = schedule.getActivityStatus();
        if(activityStatus == 1) {
            schedule.setBusinessState("未开始");
        }else if(activityStatus == 2) {
            schedule.setBusinessState("预热");
        }else if(activityStatus == 3) {
            schedule.setBusinessState("热卖");
        }else if(activityStatus == 4) {
            schedule.setBusinessState("活动结束");
        }else if(activityStatus == 5) {
            schedule.setBusinessState("售罄");
        }else if(activityStatus == 6) {
            schedule.setBusinessState("下架");
        }else if(activityStatus == 8) {
            schedule.setBusinessState("订金支付");
        }else if(activityStatus == 9) {
            schedule.setBusinessState("待付到手价");
        }else if(activityStatus == 10) {
            schedule.setBusinessState("到手价支付");
        }else if(activityStatus == 11) {
            schedule.setBusinessState("进行中");
        }else {
            schedule.setBusinessState("");
        }
    }

    @Override
    public void showCommunityName(CommunityNameBoNew cnbn) {
        if (cnbn != null) {
            if (cnbn.errorCode == 0) {
                if (cnbn.data != null && !TextUtils.isEmpty(cnbn.data.communityName)) {
                    headAdapter.setSourceId(cnbn.data.communityName);
                    middleAdapter.setCommunityName(cnbn.data.communityName);
                }
            }
        }
    }

    @Override
    public void showExplosiveMoney(ExplosiveMoneyDetails detailsBo) {

    }

    /**
     * Stores the operation data in the middle payload; the middle row is shown unless the room
     * type is 3, the data is missing, or the stored war room has isShow 0. If no war room has
     * arrived yet, the row is shown.
     */
    @Override
    public void showOperationData(WarRoomOprationDataBo warRoomOprationDataBo) {
        if (warRoomOprationDataBo.getErrorCode() == 0) {
            warRoomTextBo.setWarRoomOprationDataBo(warRoomOprationDataBo);
            warRoomTextBo.setAdapterType(1);
            if (warRoomOprationDataBo.getData() != null && 3 != warRoomOprationDataBo.getData().getRoomType()) {
                if (warRoomTextBo.getWarRoomBo() != null && warRoomTextBo.getWarRoomBo().getData() != null) {
                    if (warRoomTextBo.getWarRoomBo().getData().getIsShow() == 0) {//不展示数据和商品
                        middleAdapter.setItems(null);
                        middleAdapter.notifyDataSetChanged();
                    } else {//全部展示
                        middleAdapter.setItems(headerItems);
                        middleAdapter.setUserText(warRoomTextBo);
                    }
                } else {
                    middleAdapter.setItems(headerItems);
                    middleAdapter.setUserText(warRoomTextBo);
                }
            } else {
                middleAdapter.setItems(null);
                middleAdapter.notifyDataSetChanged();
            }
            // A non-empty room id in the response is parsed into the schedule and pushed to both
            // adapters; currentRoomId keeps its first value.
            if (warRoomOprationDataBo.getData() != null && !StringUtils.isEmpty(warRoomOprationDataBo.getData().roomId)) {
                //更新作战室ID
                if (schedule != null) {
                    schedule.setRoomId(Integer.parseInt(warRoomOprationDataBo.getData().getRoomId()));
                    headAdapter.setScheduleIndex(schedule);
                    middleAdapter.setSchedule(schedule);
                }

            }
        }
        // The overlay is hidden whatever the error code.
        loadingPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWholeCountryRank(WholeCountryRankBo wholeCountryRankBo) {
        // A successful rank is merged into the same middle payload, so the middle adapter sees
        // war-room, operation and rank data together.
        if (wholeCountryRankBo.getErrorCode() == 0) {
            if (wholeCountryRankBo.data != null) {
                warRoomTextBo.setWholeCountryRank(wholeCountryRankBo.data);
                middleAdapter.setUserText(warRoomTextBo);
            }
        }
        loadingPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSimpleString(SimpleStringBo stringBo) {
        // Data rules are handed to the middle adapter only on success with data present.
        if (stringBo != null && stringBo.errorCode == 0) {
            if (stringBo.getData() != null) {
                String dataRules = stringBo.getData().getDataRules();
                middleAdapter.setDataRules(dataRules);
            }
        }
    }

    @Override
    public void showUserNewsStatistics(UserNewsStatisticsBo bo) {

    }

    @Override
    public void showPotentialUsers(PotentialUserBo potentialUserBo) {

    }

    @Override
    public void showUserNewsDetail(UserNewsDetailBo userNewsDetailBo) {

    }

    /**
     * The first page sets the goods count, replaces the head's goods list and prepends the brand
     * image; later pages append. A missing or empty item list sets goodsEmpty, which blocks head
     * paging until a refresh.
     */
    @Override
    public void showAllBrandGoods(AllBrandGoodsBo allBrandGoodsBo) {
        if (allBrandGoodsBo != null && allBrandGoodsBo.getData() != null) {
            AllBrandGoodsInnerBo allBrandGoodsInnerBo = allBrandGoodsBo.getData();
            //首先更新时要显示是多少品牌
            if (firstPage) {
                headAdapter.setGoodsCount(allBrandGoodsBo.getData().getItemCount());
            }
            final List<AllBrandGoodsInnerItemBo> goodsList = allBrandGoodsInnerBo.getItemList();
            if (goodsList != null && goodsList.size() > 0) {
                headAdapter.updateGoodsList(goodsList, firstPage);
                if (firstPage) {
                    headAdapter.prependBrandImage();
                }
            } else {
                goodsEmpty = true;
            }
        }
    }

    @Override
    public void showStoreItemShare(StoreItemShareBo itemShareBo) {

    }

    @Override
    public void showHotStyleList(TaskItemListBo taskItemListBo) {

    }

    @Override
    public void showRelationActivities(RelationActivityListBo relationActivityListBo) {
        if (relationActivityListBo != null) {
            if (relationActivityListBo.errorCode == 0) {
                RelationActivityListBo.RelationActivityListData data = relationActivityListBo.data;
            }
        }
    }

    /**
     * The head adapter releases its disposables before its reference is dropped, and
     * releaseResources then cancels any pending video start and releases the current player. With
     * mRv null, later resumeVideo and playVisibleVideo calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headAdapter != null) {
            headAdapter.releaseDisposables();
            headAdapter = null;
        }
        if (middleAdapter != null) {
            middleAdapter = null;
        }
        delegateAdapter.clear();
        delegateAdapter = null;
        virtualLayoutManager = null;
        mRv = null;
        releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume clears the reported set, so the visible news rows are reported again, and then
     * playback is resumed or searched for.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackExposure(true);
        resumeVideo();
    }

    /**
     * Copies each item's fields onto the UserTextBo it carries, marks it adapter type 2 and
     * appends it; page 0 replaces the list first. Any exception inside is printed and dropped,
     * which can leave the list partly updated.
     */
    @Override
    public void showOperationMessage(final WarRoomOprationMessageBo warRoomOprationMessageBo) {
        try {
            if (warRoomOprationMessageBo != null && warRoomOprationMessageBo.errorCode == 0) {
                if (pageIndex == 0) {
                    userTextList.clear();
                }
                if (warRoomOprationMessageBo.getData() != null) {
                    List<WarRoomOprationMessageBo.ItemBo> list = warRoomOprationMessageBo.getData();
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            UserTextBo userTextBo = list.get(i).getUserTextBo();
                            if (userTextBo != null) {
                                userTextBo.setTitle(list.get(i).getTitle());
                                userTextBo.setPublishTime(list.get(i).getPublishTime());
                                userTextBo.setCommentContent(list.get(i).getContent());
                                userTextBo.setImgDimensionList(list.get(i).getImgDimensionList());
                                userTextBo.setImgs(list.get(i).getImgs());
                                // An image string containing ":" is split on ";", so two URLs
                                // joined by ";" give a two-entry list; a string without ":" gives
                                // a null list.
                                if (list.get(i).getImgs().contains(":")) {
                                    String[] arrays = list.get(i).getImgs().split(";");
                                    userTextBo.setImgList(new ArrayList<>(CollectionUtils.arrayToList(arrays)));
                                } else {
                                    userTextBo.setImgList(null);
                                }
                                userTextBo.setVideoCoverImg(list.get(i).getVideoCoverImg());
                                userTextBo.setRecId(list.get(i).getRecId());
                                userTextBo.setShareCount(list.get(i).getShareCount());
                                userTextBo.setVideoUrl(list.get(i).getVideoUrl());
                                userTextBo.setTextType(list.get(i).getNewsType());
                                userTextBo.setRecId(list.get(i).getRecId());
                                userTextBo.setWarRoomOprationMessageBo(warRoomOprationMessageBo);
                                userTextBo.setNewsId(list.get(i).getNewsId());
                                userTextBo.setNickName(list.get(i).nickName);
                                userTextBo.setHeadImg(list.get(i).headImg);
                                userTextBo.setUserRole(list.get(i).userRole);
                                userTextBo.setAdapterType(2);
                                userTextList.add(userTextBo);
                            }
                        }
                    } else {
                        // An empty page during load-more ends paging: load-more is switched off,
                        // and the footer gets the placeholder row, which is drawn 200ms later if
                        // the views still exist.
                        if (loadingMore) {
                            mSmartRefreshLayout.finishLoadMore(true);
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            footAdapter.setItems(headerItems);
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSmartRefreshLayout != null && footAdapter != null) {
                                        footAdapter.notifyDataSetChanged();
                                    }
                                }
                            }, 200);
                        }
                    }
                }
                // After a successful response the news adapter always gets the list and the
                // schedule and is redrawn, even when nothing was added.
                normalAdapter.setItems(userTextList);
                normalAdapter.setSchedule(schedule);
                normalAdapter.notifyDataSetChanged();

            } else {
                // A null response or a non-zero error code stops further load-more.
                mSmartRefreshLayout.finishLoadMore(true);
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBubbleMessage(WarRoomBubbleMessageBo warRoomBubbleMessageBo) {
        // Only a non-empty bubble list replaces the head's bubble data; an empty or missing list
        // keeps what was shown before.
        if(warRoomBubbleMessageBo!=null&&warRoomBubbleMessageBo.getData()!=null&&headerBo!=null){
            if(warRoomBubbleMessageBo.getData().getBubbleList()!=null&&warRoomBubbleMessageBo.getData().getBubbleList().size()>0){
                headerBo.setWarRoomBubbleMessageBo(warRoomBubbleMessageBo);
                headAdapter.setUserText(headerBo);
            }
        }
    }

    /**
     * 当前位置之前的已曝光区域统计
     *
     * @param reset 是否清空已曝光记录
     */
    public void trackExposure(boolean reset) {
        // ExposureTrackUtils reports a visible range with an offset of 1, and that range is used
        // as indices into userTextList.
        if (reset) {
            exposedPositions.clear();
        }
        ExposureTrackUtils.reportExposureWithOffset(mRv, 1, new ExposureTrackUtils.ExposureIndexListener() {
            @Override
            public void onExposureRange(int first, int last) {
                // The end of the range is clamped to the list, so with 5 rows a range of 3 to 8
                // becomes 3 to 4; an empty list reports nothing.
                if (last >= userTextList.size() && userTextList.size() > 0) {
                    last = userTextList.size() - 1;
                }
                if (!CollectionUtils.isEmpty(userTextList)) {
                    if (first >= 0 && last >= 0 && last < userTextList.size()) {
                        for (int i = first; i <= last; i++) {
                            UserTextBo userTextBo = userTextList.get(i);
                            if (userTextBo != null) {
                                // Text type 0 uses the parsed news id (0 when it is empty), types
                                // 1 and 2 use the rec id, and any other type sends 0 as the
                                // content id.
                                if (userTextBo.getTextType() == 0) {
                                    lastNewsId = StringUtils.isEmpty(userTextBo.getNewsId())?0:Integer.parseInt(userTextBo.getNewsId());
                                } else if (userTextBo.getTextType() == 1 || userTextBo.getTextType() == 2) {
                                    lastNewsId = userTextBo.getRecId();
                                } else {
                                    lastNewsId = 0;
                                }
                                if (schedule != null && !exposedPositions.contains(i)) {
                                    YJReportTrack.trackExposure(new HashMap<String, String>(8) {
                                        {
                                            put("page_id", "80125");
                                            put("point_id", "21310");
                                            put("item_id", schedule.getItemId() + "");
                                            put("activity_id", schedule.getRoomId() + "");
                                            put("content_name", schedule.getRoomName());
                                            put("content_id", lastNewsId + "");
                                            put("point_name", "作战消息曝光");
                                            put("business_state", schedule.getBusinessState());
                                        }
                                    });
                                    exposedPositions.add(i);

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The view's layout params are cast to RelativeLayout params, so the view must sit in a
     * RelativeLayout or the cast throws.
     */
    private void setTopMargin(View view, int margin) {
        RelativeLayout.LayoutParams habp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        habp.topMargin = margin;
        view.setLayoutParams(habp);
    }

    /**
     * The image load starts only when the config, new or kept from before, has rewardSwitch 1;
     * with any other value the header theme is left unchanged.
     */
    @Override
    public void showActivityConfig(final ActivityConfigBo config) {
        if (config != null && config.errorCode == 0 && config.data != null) {
            activityConfig = config.data;
        }
        // The image is loaded from detailsUrl; success switches to the activity header, and
        // failure falls back to the plain title only if the activity header is not already
        // showing, so an earlier success is kept.
        if (activityConfig != null && activityConfig.rewardSwitch == 1) {
            GlideUtils.loadImageWithCallback(activityConfig.detailsUrl + "", ivHeaderBg, null, new GlideUtils.Callback() {
                @Override
                public void onSuccess() {
                    applyHeaderTheme(true);
                }

                @Override
                public void onFailure(Exception e) {
                    if (flActivityHeader.getVisibility() != View.VISIBLE) {
                        applyHeaderTheme(false);
                    }
                }
            });
        }
    }

    /**
     * True hides the plain title, shows the activity header and pushes the list, overlay and error
     * view down by 60dp plus the status-bar height, with a white indicator; false undoes all of
     * this with a grey indicator. It returns early when the title view is not bound.
     */
    private void applyHeaderTheme(boolean valid) {
        if (flMyTitle == null) {
            return;
        }
        flMyTitle.setVisibility(valid ? View.GONE : View.VISIBLE);
        flActivityHeader.setVisibility(valid ? View.VISIBLE : View.GONE);
        int extraMargin = valid ? PhoneUtils.dip2px(Cxt.getAppContext(), 60.0F) + statusBarHeight : 0;
        setTopMargin(mSmartRefreshLayout, extraMargin);
        setTopMargin(loadingPageLayout, extraMargin);
        setTopMargin(mError, extraMargin);
        refreshCircleHeader.setProgressColor(valid ? ContextCompat.getColor(CombatLaboratoryActivity.this, R.color.color_FFFFFF) : ContextCompat.getColor(CombatLaboratoryActivity.this, R.color.color_666666));
        refreshCircleHeader.setRingImgResourceId(valid ? R.mipmap.refresh_down_arrow_white : R.mipmap.refresh_down_arrow_gray);
        headAdapter.setFirstItem(valid);
    }

    /**
     * Acts only on Wi-Fi with rows present: with no current player it searches for one, and a
     * current player that is not playing is released and started again 50ms later.
     */
    public void resumeVideo() {
        if (mRv != null && mRv.getChildCount() != 0) {
            if (CommonUtil.isWifiConnected(mRv.getContext())) {
                GSYBaseVideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer == null) {
                    playVisibleVideo();
                } else {
                    if (videoPlayer.getCurrentState() != GSYVideoView.CURRENT_STATE_PLAYING) {
                        videoPlayer.release();
                        videoPlayer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.startPlayLogic();
                            }
                        }, 50);
                    }
                }
            }
        }
    }

    /**
     * Walks the visible children and keeps the index of the most visible one at the front of
     * visibleIndexes; each later visible child is compared against that leader, and the taller of
     * the two is checked for a player tagged true. A paused player is resumed at once, and a
     * normal or errored one becomes the target.
     */
    public void playVisibleVideo() {
        visibleIndexes.clear();
        boolean needPlay = false;
        GSYBaseVideoPlayer targetPlayer = null;
        if (mRv == null) {
            return;
        }
        RecyclerView.LayoutManager lm = mRv.getLayoutManager();

        if (lm != null) {
            for (int i = 0; i < lm.getChildCount(); i++) {
                View view = lm.getChildAt(i);
                if (view == null) {
                    continue;
                }
                Rect rect = new Rect();
                boolean visible = view.getLocalVisibleRect(rect);
                if (visible) {
                    // The rect is moved to start at 0, so its bottom becomes the visible height;
                    // for example a visible part from 40 to 340 gives 300.
                    rect.right = rect.right - rect.left;
                    rect.left = 0;
                    rect.bottom = rect.bottom - rect.top;
                    rect.top = 0;
                    if (visibleIndexes.size() == 0) {
                        visibleIndexes.add(i);
                    } else {
                        int first = visibleIndexes.get(0);
                        View firstView = lm.getChildAt(first);
                        if (firstView != null) {
                            Rect firstRect = new Rect();
                            boolean firstVisible = firstView.getLocalVisibleRect(firstRect);
                            if (firstVisible) {
                                firstRect.right = firstRect.right - firstRect.left;
                                firstRect.left = 0;
                                firstRect.bottom = firstRect.bottom - firstRect.top;
                                firstRect.top = 0;
                                //最后一个
                                if (i == lm.getChildCount() - 1) {

                                    //平分秋色取上面的
                                    if (rect.bottom <= firstRect.bottom) {
                                        // On the last child a tie goes to the earlier leader; with
                                        // visible heights 200 and 200 the leader's view is
                                        // checked.
                                        view = lm.getChildAt(first);
                                    }

                                } else {
                                    if (visibleIndexes.size() > 0) {
                                        //可见高度不小于第一个时放到首位
                                        if (rect.bottom >= firstRect.bottom) {
                                            // Before the last child a tie or a larger height makes
                                            // the current child the new leader; with heights 100
                                            // then 300 the second child is checked and moved to
                                            // the front.
                                            visibleIndexes.add(0, i);
                                        } else {
                                            //取第一个
                                            view = lm.getChildAt(first);
                                        }
                                    } else {
                                        visibleIndexes.add(i);
                                        continue;
                                    }
                                }

                                if (view != null) {
                                    GSYBaseVideoPlayer player = view.findViewById(R.id.videoPlayer);
                                    if (player != null && player.getParent() != null) {
                                        // The tag is cast to boolean, so only players whose tag is
                                        // Boolean true are considered; other players are skipped
                                        // and the walk goes on.
                                        if (player.getTag() != null && ((boolean) player.getTag()) == true) {
                                            if (player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                                                player.onVideoResume(true);
                                                return;
                                            } else if (player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                                                    || player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                                                needPlay = true;
                                                targetPlayer = player;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //播放
        if (targetPlayer != null && needPlay) {
            // A pending start for the same player is kept and the method returns; a pending start
            // for another player is cancelled first.
            if (playRunnable != null) {
                GSYBaseVideoPlayer playedPlayer = playRunnable.player;
                if (playedPlayer == targetPlayer) {
                    return;
                }
                handler.removeCallbacks(playRunnable);
                playRunnable = null;
            }
            // The start is scheduled 100ms later and only on Wi-Fi for a player not already
            // playing; otherwise the target is released, and currentPlayer then still points to
            // the previous player.
            if (CommonUtil.isWifiConnected(CombatLaboratoryActivity.this) && !targetPlayer.isInPlayingState()) {
                playRunnable = new PlayRunnable(targetPlayer);
                currentPlayer = targetPlayer;
                handler.postDelayed(playRunnable, 100);
            } else {
                targetPlayer.release();
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message on this handler, including any
     * delayed start, before the current player is released.
     */
    public void releaseResources() {
        mRv = null;
        handler.removeCallbacksAndMessages(null);
        playRunnable = null;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }
}
