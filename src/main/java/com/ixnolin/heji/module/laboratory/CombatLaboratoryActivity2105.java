/*
 * Shows one war room page reached through ARouter. initToolbar reads the Intent ids into
 * scheduleInfo and stacks a fixed set of section adapters in a VirtualLayout DelegateAdapter, and
 * initData2 then fires the page requests. The presenter answers through the show* methods, which
 * fill shared holders (warRoomInfo, operationInfo, scheduleInfo) and hand them to the adapters.
 * Load-more goes to dataLoader, which EventBus tab events switch between the material and member
 * managers. Scroll and resume events drive two more paths: message exposure reports, sent once per
 * position until a rebuild, and delayed video autoplay on Wi-Fi.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CombatSingleProductAdapter;
import com.ixnolin.heji.adapter.CombatTagsAdapter;
import com.ixnolin.heji.adapter.LaboratoryBannerAdapter;
import com.ixnolin.heji.adapter.LaboratoryFootAdapter;
import com.ixnolin.heji.adapter.LaboratoryListTitleAdapter;
import com.ixnolin.heji.adapter.LaboratoryMaterialTabAdapter;
import com.ixnolin.heji.adapter.LaboratoryMemberListAdapter;
import com.ixnolin.heji.adapter.LaboratoryMemberTabAdapter;
import com.ixnolin.heji.adapter.LaboratoryMiddleAdapter;
import com.ixnolin.heji.adapter.LaboratoryNormalAdapter;
import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;
import com.ixnolin.heji.entity.bo.PotentialUserBo;
import com.ixnolin.heji.entity.bo.RelationActivityListBo;
import com.ixnolin.heji.entity.bo.ShareBo;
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
import com.ixnolin.heji.entity.eventbus.SwitchMaterialDataEventBus;
import com.ixnolin.heji.entity.eventbus.SwitchMaterialTabEventBus;
import com.ixnolin.heji.entity.eventbus.SwitchMemberActionTabEventBus;
import com.ixnolin.heji.entity.eventbus.SwitchMemberTabEventBus;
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
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.refresh.LoadCircleFooter;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers pass roomName, roomId, itemId, activityStatus, isReward, isShowReward and isHideOpera as
 * extras under these names, and the companion Autowired class fills them.
 */
@Route(path = "/bursting/BattleHome")
public class CombatLaboratoryActivity2105 extends BaseActivityNew<LaboratoryContract.ILaboratoryPrecenter> implements LaboratoryContract.ILaboratoryView {


    /**
     * These fields are set twice: readIntentExtras reads roomName, roomId, itemId and
     * activityStatus by hand, then ARouter.inject writes them again from the same extras.
     */
    @Autowired(name = "roomName")
    String roomName;
    @Autowired(name = "roomId")
    int roomId;
    @Autowired(name = "itemId")
    int itemId;
    @Autowired(name = "activityStatus")
    public int activityStatus;
    @Autowired(name = "isReward")
    public boolean isReward;
    @Autowired(name = "isShowReward")
    public int isShowReward;
    //隐藏作战动态
    @Autowired(name = "isHideOpera")
    boolean isHideOpera;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.lp_loading)
    LoadingPageLayout loadingPageLayout;
    @BindView(R.id.common_back_img)
    ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;

    @BindView(R.id.refresh_circle_header)
    RefreshCircleHeader refreshCircleHeader;
    @BindView(R.id.lcf_footer)
    LoadCircleFooter loadCircleFooter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.error_layout)
    View mError;

    @BindView(R.id.my_titel)
    FrameLayout flMyTitle;

    @BindView(R.id.fl_activity_header)
    FrameLayout flActivityHeader;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_back_white)
    ImageView ivBackWhite;
    /**
     * Filled by adjustStatusBarPadding only on KITKAT and later, so it stays 0 on older systems.
     */
    private int statusBarHeight;

    /**
     * Kept across reloads: a later failed or empty config response leaves the previous data in
     * place, and showActivityConfig reuses it to decide on the header.
     */
    private ActivityConfigBo.ActivityConfigData activityConfigData;

    private VirtualLayoutManager layoutManager;
    /**
     * Recreated by each initAdapters call. The order in which section adapters are added to it is
     * the order they appear on screen.
     */
    private DelegateAdapter delegateAdapter;
    private CombatTagsAdapter tagsAdapter;
    private CombatSingleProductAdapter singleProductAdapter;
    private LaboratoryBannerAdapter bannerAdapter;
    private LaboratoryListTitleAdapter listTitleAdapter;
    private LaboratoryMaterialTabAdapter materialTabAdapter;
    private LaboratoryMemberTabAdapter memberTabAdapter;
    private LaboratoryMemberListAdapter memberListAdapter;
    private LaboratoryMiddleAdapter middleAdapter;
    private LaboratoryNormalAdapter normalAdapter;
    private LaboratoryFootAdapter footAdapter;

    /**
     * Counts bubble-finish callbacks since the last pull-to-refresh. loadMoreRecords runs only
     * while it is below 5, and its value is also the first argument of loadRelationActivities.
     */
    private int scrollCount = 0;
    /**
     * sortKey and sortOrder are parsed from a bubble key of the form key_order and reset to null
     * on pull-to-refresh.
     */
    private String sortKey;
    private String sortOrder;
    /**
     * Fixed 12, 8 and 14 dp sizes in pixels, used only as the white back icon's padding.
     */
    private final int dp12 = PhoneUtils.dp2px(
            Cxt.getAppContext(), 12);
    private final int dp8 = PhoneUtils.dp2px(
            Cxt.getAppContext(), 8);
    private final int dp14 = PhoneUtils.dp2px(
            Cxt.getAppContext(), 14);

    /**
     * Built only when the activity has an Intent. Later callbacks change its roomId,
     * activityStatus and businessState and hand it to several adapters, so they all share one
     * object.
     */
    private ScheduleIndexBo scheduleInfo;

    /**
     * Copies of the schedule's room and item ids, taken once in readIntentExtras. Most presenter
     * calls use these, while a few use roomId or itemId directly.
     */
    private int roomIdValue;
    private int itemIdValue;
    /**
     * Label of the room kind that goes into the page-load report. Only a refreshing war-room
     * response sets it.
     */
    private String reactFlag;


    // 头部背景图的基准高度
    private final int mTopHeight = PhoneUtils.dp2px(
            Cxt.getAppContext(), 88);
    // 单条占位数据，供只显示一项的Adapter使用
    private final List<String> tagList = new ArrayList<>();
    // 单品区域数据（作战室信息、气泡消息）
    private final UserTextBo warRoomInfo = new UserTextBo();
    // 消息列表数据
    private final List<UserTextBo> messageList = new ArrayList<>();
    // 经营数据区域数据
    private final UserTextBo operationInfo = new UserTextBo();
    // 会员，用户数据
    private final List<PotentialUserBo.PotentialUserItem> potentialUsers = new ArrayList<>();

    // 日期筛选参数
    private String dateFilter = "";
    /**
     * Mirrors the last SwitchMaterialDataEventBus: true sends load-more to the material manager,
     * false to the member manager.
     */
    public boolean showMaterial = false;
    // 延迟播放视频
    private final Handler handler = new Handler();
    // 当前用于加载更多的数据管理器
    private DataLoadInterface dataLoader;
    /**
     * Both managers are built in initAdapters around the same refresh layout and presenter.
     * requestPageData restarts both with setLoadMore(true).
     */
    private MaterialDataManager materialDataManager;
    private MemberDataManager memberDataManager;
    // 媒体播放控制
    private PlayRunnable playRunnable;
    /**
     * The last player that playVisibleVideo scheduled. autoPlayVideo restarts it instead of
     * searching again, and releasePlayer releases it.
     */
    private GSYBaseVideoPlayer currentVideoPlayer;
    // 正在显示的位置
    private final List<Integer> visiblePositions = new ArrayList<>();
    /**
     * Holds the content id of the message being reported. It is overwritten for each item in
     * trackExposure.
     */
    private int lastReportedId;

    /**
     * planActivityId and roomType come from the last successful war-room response. Room types 4
     * and 5 use both of them to load store items.
     */
    private int planActivityId;
    private int roomType;
    /**
     * Message positions already reported since the last rebuild. readIntentExtras creates it, so
     * trackExposure must not run before that.
     */
    private Set<Integer> exposedPositions;

    @Nullable
    @Override
    public LaboratoryContract.ILaboratoryPrecenter createPresenter() {
        // The presenter gets this view and returns each result through the matching show* method.
        return new LaboratoryPresenter(this);
    }

    /**
     * 从启动Intent中读取参数，并设置标题
     */
    private void readIntentExtras() {
        // An exception while reading extras is printed and swallowed. If it happens before
        // scheduleInfo is built, scheduleInfo stays null and the title and id copies below are
        // skipped.
        try {
            if (null != getIntent()) {
                roomName = getIntent().getStringExtra("roomName");
                roomId = getIntent().getIntExtra("roomId", 0);  //活动ID
                itemId = getIntent().getIntExtra("itemId", 0);
                activityStatus = getIntent().getIntExtra("activityStatus", 0);
                // Runs after the manual reads, so the injected values win. The int and boolean
                // extras keep the manual values as their fallbacks.
                ARouter.getInstance().inject(this);
                scheduleInfo = new ScheduleIndexBo();
                scheduleInfo.setRoomName(roomName);
                scheduleInfo.setRoomId(roomId);
                scheduleInfo.setItemId(itemId);
                scheduleInfo.setActivityStatus(activityStatus);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (scheduleInfo != null) {
            // Names longer than 10 characters are cut: a 14-character name shows its first 10
            // characters followed by "...".
            if (!TextUtils.isEmpty(scheduleInfo.getRoomName()) && scheduleInfo.getRoomName().length() > 10) {
                mCommonTitleTv.setText(scheduleInfo.getRoomName().substring(0, 10) + "...");
            } else {
                mCommonTitleTv.setText(scheduleInfo.getRoomName());
            }
            roomIdValue = scheduleInfo.getRoomId();
            itemIdValue = scheduleInfo.getItemId();
        }
        // Made here, before initAdapters adds the scroll listener that reads it.
        exposedPositions = new HashSet<>();
    }

    /**
     * 初始化RecyclerView及各类Adapter
     */
    private void initAdapters() {
        // An existing layout manager is reused, but a new DelegateAdapter always replaces any
        // previous one.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this);
            mRv.setLayoutManager(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRv.setAdapter(delegateAdapter);

        // After this, tagList holds exactly one empty string, giving every adapter built on it a
        // list of size one.
        tagList.clear();
        tagList.add("");

        // 创建并初始化各个Adapter
        tagsAdapter = new CombatTagsAdapter(this, tagList);
        singleProductAdapter = new CombatSingleProductAdapter(this, tagList, getPresenter());
        singleProductAdapter.setPageTag(roomName);
        bannerAdapter = new LaboratoryBannerAdapter(this, tagList);
        listTitleAdapter = new LaboratoryListTitleAdapter(this, tagList);
        materialTabAdapter = new LaboratoryMaterialTabAdapter(this, tagList);
        memberTabAdapter = new LaboratoryMemberTabAdapter(this, tagList);
        memberListAdapter = new LaboratoryMemberListAdapter(this, potentialUsers);
        // Starts with no items. showOperationData later sets its items to tagList or to null.
        middleAdapter = new LaboratoryMiddleAdapter(this, null);
        normalAdapter = new LaboratoryNormalAdapter(this, messageList);
        footAdapter = new LaboratoryFootAdapter(this, tagList);

        // 将各个Adapter添加到DelegateAdapter中
        delegateAdapter.addAdapter(tagsAdapter);
        delegateAdapter.addAdapter(singleProductAdapter);
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(listTitleAdapter);
        delegateAdapter.addAdapter(materialTabAdapter);

        // With isHideOpera set, the middle adapter is left out of the list. It is still created
        // and still receives data and callbacks.
        if (!isHideOpera) {
            delegateAdapter.addAdapter(middleAdapter);
        }

        delegateAdapter.addAdapter(memberTabAdapter);
        delegateAdapter.addAdapter(memberListAdapter);
        delegateAdapter.addAdapter(normalAdapter);
        delegateAdapter.addAdapter(footAdapter);

        // 设置部分Adapter的数据和属性
        normalAdapter.setPositions(itemIdValue, roomIdValue);

        // 设置各Adapter的回调监听器
        bindAdapterCallbacks();

        middleAdapter.setActivityId(roomIdValue);

        // Reports exposures on every scroll-state change without clearing the set, so only message
        // positions not yet reached are sent.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trackExposure(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 初始化数据管理器
        MaterialDataManager.Builder materialBuilder = new MaterialDataManager.Builder();
        materialBuilder.setPresenter(getPresenter());
        // Each time a load finishes, the schedule is pushed to the message adapter again.
        materialBuilder.setListener(new MaterialDataManager.MaterialDataManagerListener() {
            @Override
            public void onLoadFinished() {
                normalAdapter.setSchedule(scheduleInfo);
            }

            @Override
            public void onItemAdded() {
            }
        });
        materialBuilder.setRefreshLayout(mSmartRefreshLayout);
        materialBuilder.setAdapter(normalAdapter);
        // The material manager gets roomId as its item id, while the member manager below takes
        // roomId as target and itemId as keyword text.
        materialBuilder.setItemId(roomId);
        materialDataManager = materialBuilder.build();

        MemberDataManager.Builder memberBuilder = new MemberDataManager.Builder();
        memberBuilder.setKeyword(itemId + "");
        memberBuilder.setTargetId(roomId);
        memberBuilder.setAdapter(memberListAdapter);
        memberBuilder.setPresenter(getPresenter());
        memberBuilder.setRefreshLayout(mSmartRefreshLayout);
        // A null or empty user list switches the member tab to its full background.
        memberBuilder.setListener(new MemberDataManager.MemberDataListResultListener() {
            @Override
            public void onResult(List<PotentialUserBo.PotentialUserItem> users) {
                if (memberTabAdapter != null) {
                    memberTabAdapter.setFullBackground(users == null || users.isEmpty());
                }
            }
        });
        memberDataManager = memberBuilder.build();

        // Member data is the default load-more source until a SwitchMaterialDataEventBus selects
        // materials.
        dataLoader = memberDataManager;
    }

    /**
     * 初始化刷新布局相关配置
     */
    private void initRefreshLayout() {
        loadCircleFooter.setFinishDuration(0);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
        // Pull-to-refresh resets the bubble paging state, marks refreshing so the loading page
        // stays hidden, and reloads the whole page. The header closes after a fixed 2000 ms rather
        // than when the responses arrive, and exposures are then rebuilt.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                scrollCount = 0;
                sortKey = null;
                sortOrder = null;
                refreshing = true;
                requestPageData();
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

        // Load-more calls setLoadMore(false) on whichever manager dataLoader points to, then
        // closes the footer after 2000 ms.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // （加载会员信息 或者 素材信息）
                dataLoader.setLoadMore(false);
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * 加载计划活动
     */
    private void loadPlanActivity() {
        // Requests store items with 0 and 9 as the middle arguments, for the room type and plan
        // activity of the last war-room response.
        getPresenter().loadStoreItems(roomType, 0, 9, planActivityId);
    }

    /**
     * True for the first load and for pull-to-refresh. While it is set, requestPageData skips the
     * loading page and showWarRoom sends the page-load report; showWarRoom then clears it.
     */
    private boolean refreshing = false;

    /**
     * 自动播放可见的视频（带防抖处理）
     */
    private void playVisibleVideo() {
        // Walks the attached children in layout order and keeps at index 0 of visiblePositions the
        // child judged most visible so far. A later child whose visible height is at least the
        // best one's becomes the best; otherwise the best child's view is checked in its place.
        visiblePositions.clear();
        if (mRv == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRv.getLayoutManager();
        GSYBaseVideoPlayer activeVideoPlayer = null;
        boolean isVideoFound = false;

        // 查找可见的视频播放器
        if (manager != null) {
            for (int i = 0; i < manager.getChildCount(); i++) {
                View child = manager.getChildAt(i);
                if (child == null) {
                    continue;
                }
                Rect visibleRect = new Rect();
                if (child.getLocalVisibleRect(visibleRect)) {
                    int visibleHeight = visibleRect.bottom - visibleRect.top;
                    // The first visible child only seeds the list, and no player is looked at for
                    // it.
                    if (visiblePositions.size() == 0) {
                        visiblePositions.add(i);
                    } else {
                        int firstPosition = visiblePositions.get(0);
                        View checkView = manager.getChildAt(firstPosition);
                        Rect checkRect = new Rect();
                        if (checkView != null && checkView.getLocalVisibleRect(checkRect)) {
                            int checkHeight = checkRect.bottom - checkRect.top;
                            // The last child is never added to the list. If it is not taller than
                            // the best earlier child, that child's view is checked instead.
                            if (i == manager.getChildCount() - 1) {
                                if (visibleHeight <= checkHeight) {
                                    child = manager.getChildAt(firstPosition);
                                }
                            } else {
                                if (visiblePositions.size() > 0) {
                                    // Example: the best child shows 300 px and child i shows 400
                                    // px, so i becomes the best and its own player is checked. At
                                    // 200 px the best child's player is checked instead.
                                    if (visibleHeight >= checkHeight) {
                                        visiblePositions.add(0, i);
                                    } else {
                                        child = manager.getChildAt(firstPosition);
                                    }
                                } else {
                                    visiblePositions.add(i);
                                    continue;
                                }
                            }

                            GSYBaseVideoPlayer videoPlayer = child.findViewById(R.id.videoPlayer);
                            if (videoPlayer != null && videoPlayer.getParent() != null) {
                                // Only players tagged true are candidates. State 5 resumes the
                                // player at once and ends the method, while states 0 and 7 pick it
                                // for a delayed start and end the search.
                                if (videoPlayer.getTag() != null && (boolean) videoPlayer.getTag()) {
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
                                        videoPlayer.onVideoResume(true);
                                        return;
                                    }
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == 0
                                            || videoPlayer.getCurrentPlayer().getCurrentState() == 7) {
                                        activeVideoPlayer = videoPlayer;
                                        isVideoFound = true;
                                        // 找到第一个可播放的就跳出循环
                                        break;
                                    }
                                }
                                // A player in any other state, or without a true tag, is
                                // remembered here, but isVideoFound stays false, so the check
                                // below starts nothing.
                                activeVideoPlayer = videoPlayer;
                            }
                        }
                    }
                }
            }
        }

        if (activeVideoPlayer == null || !isVideoFound) {
            return;
        }

        // If the pending start targets the same player, it is kept and the method returns.
        // Otherwise it is cancelled. playRunnable is cleared when it runs.
        if (playRunnable != null) {
            // Example: if two scroll-idle events within 100 ms find the same player, the second
            // one returns here and the first start goes ahead.
            GSYBaseVideoPlayer player = playRunnable.player;
            if (player == activeVideoPlayer) {
                return;
            }
            handler.removeCallbacks(playRunnable);
            playRunnable = null;
        }

        // A start needs Wi-Fi and a player that is not already playing; otherwise the chosen
        // player is released. The 100 ms delay lets a newer scroll-idle event cancel a start that
        // is still pending.
        if (CommonUtil.isWifiConnected(this) && !activeVideoPlayer.isInPlayingState()) {
            playRunnable = new PlayRunnable(activeVideoPlayer);
            currentVideoPlayer = activeVideoPlayer;
            // 使用Handler来异步执行播放操作
            handler.postDelayed(playRunnable, 100);
        } else {
            activeVideoPlayer.release();
        }
    }

    /**
     * 切换活动头部与普通标题栏
     */
    private void updateHeaderState(boolean showHeader) {
        // Returns at once if the views are not bound. With the header shown, the content, loading
        // and error views are anchored below it; otherwise they are anchored below the plain title
        // bar.
        if (flMyTitle == null) {
            return;
        }
        flMyTitle.setVisibility(showHeader ? View.GONE : View.VISIBLE);
        flActivityHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);

        if (showHeader) {

            updateRefreshLayoutParams(mSmartRefreshLayout, true);
            updateRefreshLayoutParams(loadingPageLayout, true);
            updateRefreshLayoutParams(mError, true);

            ivHeaderBg.post(new Runnable() {
                @Override
                public void run() {
                    if (ivHeaderBg == null) {
                        return;
                    }
                    int height = ivHeaderBg.getHeight();
                    // Posted so the image has been laid out before its height is read. The bottom
                    // padding scales with the height over 88 dp: an image 1.5 times that tall
                    // gives dp8 * 1.5, i.e. 12 dp.
                    float scale = (height * 1.0f) / mTopHeight;
                    ivBackWhite.setPadding(dp14,
                            dp12,
                            dp12,
                            (int) (dp8 * scale));

                }
            });

            return;
        }
        updateRefreshLayoutParams(mSmartRefreshLayout, false);
        updateRefreshLayoutParams(loadingPageLayout, false);
        updateRefreshLayoutParams(mError, false);


    }

    /**
     * 释放定时器和视频播放资源
     */
    public void releasePlayer() {
        // mRv is cleared first, so playVisibleVideo and autoPlayVideo return at once from then on.
        // Removing every handler callback drops any pending PlayRunnable.
        mRv = null;
        handler.removeCallbacksAndMessages(null);
        playRunnable = null;
        if (currentVideoPlayer != null) {
            currentVideoPlayer.release();
        }
    }

    @Override
    public void showActivityConfig(ActivityConfigBo activityConfigBo) {
        // Only a successful response replaces the stored config. With rewardSwitch 1 the header
        // image is loaded and the header is shown once it loads; otherwise the plain title bar is
        // used.
        if (activityConfigBo != null && activityConfigBo.errorCode == 0 && activityConfigBo.data != null) {
            activityConfigData = activityConfigBo.data;
        }
        if (activityConfigData != null && activityConfigData.rewardSwitch == 1) {
            // Concatenating "" turns a null detailsUrl into the text "null" rather than passing
            // null.
            GlideUtils.loadImageWithCallback(activityConfigData.detailsUrl + "", ivHeaderBg, null, new GlideUtils.Callback() {
                @Override
                public void onSuccess() {
                    updateHeaderState(true);
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed load does not hide a header that an earlier successful load already
                    // showed.
                    if (flActivityHeader.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    updateHeaderState(false);
                }
            });
        } else {
            updateHeaderState(false);
        }
    }

    // 加载页面数据
    private void requestPageData() {
        // The loading page is shown only for a reload that is not a refresh, such as the
        // error-view retry. Several show* callbacks hide it, so it goes away when the first of
        // them answers.
        if (!refreshing) {
            loadingPageLayout.setVisibility(View.VISIBLE);
        }
        getPresenter().loadOperationData(roomIdValue, 1);
        getPresenter().loadUserNews(roomIdValue, dateFilter);
        getPresenter().loadTaskItems(roomIdValue, 1);
        // The bubble and rank requests pass roomId as text, while the other requests use
        // roomIdValue.
        getPresenter().loadBubbleMessages(roomId + "");
        materialDataManager.setLoadMore(true);
        memberDataManager.setLoadMore(true);
        getPresenter().loadWholeCountryRank(roomId + "");
        getPresenter().loadActivityConfig();
    }


    @Override
    public void showWholeCountryRank(WholeCountryRankBo wholeCountryRankBo) {
        // Rank data is applied only on success, but the loading page is hidden either way.
        if (wholeCountryRankBo.getErrorCode() == 0) {
            if (wholeCountryRankBo.data != null) {
                operationInfo.setWholeCountryRank(wholeCountryRankBo.data);
                middleAdapter.setUserText(operationInfo);
            }
        }
        loadingPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSimpleString(SimpleStringBo resultBo) {
        // The data rules text reaches the middle adapter only on a successful response with data.
        if (resultBo != null && resultBo.errorCode == 0 && resultBo.getData() != null) {
            String dataRules = resultBo.getData().getDataRules();
            middleAdapter.setDataRules(dataRules);
        } 
    }

    @Override
    public void showWarRoom(WarRoomBo warRoomBo) {
        // On success this records the room type and plan id, then picks a follow-up request. Room
        // types 4 and 5 load plan store items; other types load related activities only when
        // itemStatus is 3.
        if (warRoomBo != null) {
            if (warRoomBo.getErrorCode() == 0 && warRoomBo.getData() != null) {
                //活动类型
                roomType = warRoomBo.getData().getRoomType();

                int marketingMode = warRoomBo.getData().getMarketingMode();

                planActivityId = warRoomBo.getData().getPlanActivityId();

                singleProductAdapter.setActivityType(planActivityId);

                if (4 == roomType || 5 == roomType){
                    loadPlanActivity();
                } else {
                    if (3 == warRoomBo.getData().getItemStatus()) {
                        loadMoreRecords();
                    }
                }

                // warRoomBo is stored in both holders: warRoomInfo feeds the single-product
                // section, and showOperationData reads operationInfo's copy for its isShow check.
                tagsAdapter.setTags(warRoomBo.getData().tagList);
                warRoomInfo.setWarRoomBo(warRoomBo);
                operationInfo.setWarRoomBo(warRoomBo);
                warRoomInfo.setAdapterType(0);
                singleProductAdapter.setUserText(warRoomInfo);
                normalAdapter.setScheduleFlag(roomType);
                try {
                    normalAdapter.setShareSource(warRoomBo.getData().getLimitActivityId());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Room type 0 with marketing mode 1 asks for the community name with 1, and any
                // other pair asks with 0. The same pair picks the presale label below.
                if (roomType == 0 && marketingMode == 1) {
                    getPresenter().loadCommunityName(1);
                } else {
                    getPresenter().loadCommunityName(0);
                }
                // The page-load report is sent only on a refreshing response, that is the first
                // load or a pull-to-refresh.
                if (refreshing) {
                    singleProductAdapter.notifyDataSetChanged();
                    if (scheduleInfo != null) {
                        if (4 == roomType || 5 == roomType) {
                            reactFlag = "多品作战室";
                        } else {
                            if (roomType == 0 && 1 == marketingMode) {
                               reactFlag = "预售作战室";
                            } else {
                                reactFlag = "特卖作战室";
                            }
                        }
                        setBusinessStateText(scheduleInfo);
                        YJReportTrack.setDefaultPageId("80125");
                        YJReportTrack.trackPageLoad(new HashMap<String, String>(8) {
                            {
                                put("page_id", "80125");
                                put("point_id", "21303");
                                put("content_name", scheduleInfo.getRoomName());
                                // An item id of 0 is reported as -1.
                                put("item_id", scheduleInfo.getItemId() == 0 ? "-1" : scheduleInfo.getItemId() + "");
                                put("activity_id", scheduleInfo.getRoomId() + "");
                                put("point_name", "作战室主页加载");
                                put("business_state", scheduleInfo.getBusinessState());
                                put("react_flag", reactFlag);
                            }
                        });

                    }

                }
            } else {
                // A war-room response with a non-zero error code or no data shows the error view.
                mError.setVisibility(View.VISIBLE);
            }
            // The schedule's status follows the latest war-room itemStatus, and the
            // business-state label is chosen from that status.
            if (warRoomBo.getData() != null) {
                scheduleInfo.setActivityStatus(warRoomBo.getData().itemStatus);
                setBusinessStateText(scheduleInfo);
                middleAdapter.setSchedule(scheduleInfo);
            }
        }
        // Cleared after every war-room response, so repeat callbacks send no report, and the
        // error-view retry shows the loading page.
        refreshing = false;
        loadingPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCommunityName(CommunityNameBoNew wbo) {
        // An empty community name keeps whatever the middle adapter already had.
        if (wbo != null && wbo.errorCode == 0 && wbo.data != null) {
            if (!TextUtils.isEmpty(wbo.data.communityName)) {
                middleAdapter.setCommunityName(wbo.data.communityName);
            }
        }
    }

    @Override
    public void showUserNewsStatistics(final UserNewsStatisticsBo bo) {
        if (bo != null && bo.errorCode == 0) {
            if (memberTabAdapter != null) {
                memberTabAdapter.updateDateCounts(bo.data);
            }
        }
    }

    @Override
    public void showOperationData(WarRoomOprationDataBo opras) {
        // The middle section shows operationInfo only for room types other than 4 and 5, and only
        // if the stored war room is not marked isShow 0; otherwise its items become null. If no
        // war-room response has been stored yet, the isShow check does not apply.
        if (opras.getErrorCode() == 0) {
            operationInfo.setWarRoomOprationDataBo(opras);
            operationInfo.setAdapterType(1);
            if (opras.getData() != null && 4 != opras.getData().getRoomType() && 5 != opras.getData().getRoomType()) {
                if (operationInfo.getWarRoomBo() != null && operationInfo.getWarRoomBo().getData() != null && operationInfo.getWarRoomBo().getData().getIsShow() == 0) {
                    middleAdapter.setItems(null);
                    middleAdapter.notifyDataSetChanged();
                } else {
                    middleAdapter.setItems(tagList);
                    middleAdapter.setUserText(operationInfo);
                }
            } else {
                middleAdapter.setItems(null);
                middleAdapter.notifyDataSetChanged();
            }
            // A non-empty roomId in the response is parsed as an int and overwrites the schedule's
            // room id before the schedule goes to the middle adapter.
            if (opras.getData() != null && !StringUtils.isEmpty(opras.getData().roomId)) {
                if (scheduleInfo != null) {
                    scheduleInfo.setRoomId(Integer.parseInt(opras.getData().getRoomId()));
                    middleAdapter.setSchedule(scheduleInfo);
                }
            }
        }
        loadingPageLayout.setVisibility(View.GONE);
    }


    @Override
    public void showBubbleMessage(WarRoomBubbleMessageBo warRoomBubbleMessageBo) {
        // Bubbles are applied only when the list is non-empty, so an empty response keeps the
        // previous bubbles on screen.
        if (warRoomBubbleMessageBo != null && warRoomBubbleMessageBo.getData() != null && warRoomInfo != null && warRoomBubbleMessageBo.getData().getBubbleList() != null && warRoomBubbleMessageBo.getData().getBubbleList().size() > 0) {
            warRoomInfo.setWarRoomBubbleMessageBo(warRoomBubbleMessageBo);
            singleProductAdapter.setUserText(warRoomInfo);
        }
    }

    @Override
    public void showOperationMessage(WarRoomOprationMessageBo warRoomOprationMessageBo) {
        // Message, user and news responses go straight to their manager, which handles paging and
        // the adapter updates.
        materialDataManager.onDataReceived(warRoomOprationMessageBo);
    }

    @Override
    public void showPotentialUsers(PotentialUserBo potentialUserBo) {
        memberDataManager.onPotentialUsersLoaded(potentialUserBo);
    }

    @Override
    public void showUserNewsDetail(UserNewsDetailBo userNewsDetailBo) {
        memberDataManager.onUserNewsLoaded(userNewsDetailBo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription that initToolbar registered.
        EventBus.getDefault().unregister(this);
        if (middleAdapter != null) {
            middleAdapter = null;
        }
        singleProductAdapter.release();
        delegateAdapter.clear();
        delegateAdapter = null;
        layoutManager = null;
        mRv = null;
        releasePlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_combat_laboratory;
    }

    @Override
    public void initListeners() {
        // Both back icons close the page, each with a throttle value of 1 between clicks.
        CommonTools.setThrottledClickListener(mCommonBackImg, 1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        CommonTools.setThrottledClickListener(ivBackWhite, 1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // Tapping the error view hides it and retries the full load. refreshing is false at that
        // point, so the loading page is shown.
        CommonTools.setClickListener(mError, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mError.setVisibility(View.GONE);
                requestPageData();
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Order matters here: extras are read before the adapters use the ids, the refresh layout
        // is set up before the managers take it, and EventBus registers last, once the managers
        // its handlers use exist.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // 更新状态栏的填充
        adjustStatusBarPadding();
        //读取intent参数
        readIntentExtras();
        //初始化刷新组件
        initRefreshLayout();
        // Adapter 初始化
        initAdapters();
        //recyclerView滚动监听
        addScrollListener();
        // 监听事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData2() {
        // The first load counts as a refresh, so the loading page stays hidden and the page-load
        // report is sent.
        refreshing = true;
        requestPageData();
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public void showHotStyleList(TaskItemListBo taskItemListBo) {
        if (taskItemListBo != null && taskItemListBo.errorCode == 0 && taskItemListBo.data != null) {
            singleProductAdapter.updateTaskItems(taskItemListBo.data.taskItemVos);
        }
    }

    @Override
    public void showAllBrandGoods(AllBrandGoodsBo allBrandGoodsBo) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposures are rebuilt on each resume, so messages that are visible get reported again.
        trackExposure(true);
        autoPlayVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 自动播放视频
     */
    public void autoPlayVideo() {
        // Needs a non-empty list and Wi-Fi. A known player that is not in state 2 is released and
        // restarted after 50 ms; if no player is known yet, the visible children are searched.
        if (mRv == null || mRv.getChildCount() == 0) {
            return;
        }

        boolean isWifi = CommonUtil.isWifiConnected(mRv.getContext());
        if (!isWifi) {
            return;
        }
        GSYBaseVideoPlayer videoPlayer = getCurrentVideoPlayer();

        // 已有播放器且不在状态2时，重置后重新播放
        if (videoPlayer != null) {

            if (videoPlayer.getCurrentState() != 2) {
                videoPlayer.release();
                videoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.startPlayLogic();
                    }
                }, 50);
            }
        } else {
            // 没有播放器时，查找可见的视频播放
            playVisibleVideo();
        }
    }

    /**
     * 上报埋点
     */
    public void trackExposure(boolean isRebuild) {
        // With isRebuild, the set of reported positions is emptied so every visible message is
        // sent again.
        if (isRebuild) {
            exposedPositions.clear();
        }

        ExposureTrackUtils.reportExposureWithOffset(mRv, 1, new ExposureTrackUtils.ExposureIndexListener() {
            @Override
            public void onExposureRange(int firstExposed, int lastExposed) {
                // The range is clamped to messageList: with 5 messages and a range of 2 to 8,
                // lastExposed becomes 4, so positions 2 to 4 are reported.
                if (lastExposed >= messageList.size() && messageList.size() > 0) {
                    lastExposed = messageList.size() - 1;
                }

                if (CollectionUtils.isEmpty(messageList) || firstExposed < 0 || lastExposed < 0 || lastExposed >= messageList.size()) {
                    return;
                }

                for (int i = firstExposed; i <= lastExposed; i++) {
                    UserTextBo userTextBo = messageList.get(i);
                    if (userTextBo == null) {
                        continue;
                    }

                    int textType = userTextBo.getTextType();
                    // The content id is the parsed newsId for text type 0 (0 if empty), the recId
                    // for types 1 and 2, and 0 for any other type.
                    if (textType == 0) {
                        lastReportedId = StringUtils.isEmpty(userTextBo.getNewsId()) ? 0 : Integer.parseInt(userTextBo.getNewsId());
                    } else if (userTextBo.getTextType() == 1 || userTextBo.getTextType() == 2) {
                        lastReportedId = userTextBo.getRecId();
                    } else {
                        lastReportedId = 0;
                    }

                    if (scheduleInfo == null) {
                        continue;
                    }

                    // 检查当前位置是否已经曝光过
                    if (exposedPositions.contains(i)) {
                        continue;
                    }

                    // Each position is reported once until the next rebuild, and the schedule
                    // values are read when the map is built.
                    YJReportTrack.trackExposure(new HashMap<String, String>(8) {
                        {
                            put("page_id", "80125");
                            put("point_id", "21310");
                            put("item_id", scheduleInfo.getItemId() + "");
                            put("activity_id", scheduleInfo.getRoomId() + "");
                            put("content_name", scheduleInfo.getRoomName());
                            put("content_id", lastReportedId + "");
                            put("point_name", "作战消息曝光");
                            put("business_state", scheduleInfo.getBusinessState());
                        }
                    });

                    // 记录当前位置已曝光
                    exposedPositions.add(i);
                }
            }
        });
    }


    private void loadMoreRecords() {
        // Asks for a page of 20 related activities, passing scrollCount, the item id and the last
        // parsed sort.
        getPresenter().loadRelationActivities(scrollCount, 20, itemIdValue, sortKey, sortOrder);
    }

    public GSYBaseVideoPlayer getCurrentVideoPlayer() {
        return currentVideoPlayer;
    }

    /**
     * 为标题栏增加状态栏高度的顶部内边距
     */
    private void adjustStatusBarPadding() {
        // Below KITKAT the title bar gets no top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            flMyTitle.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void setBusinessStateText(ScheduleIndexBo scheduleIndexBo) {
        // The label is chosen from the schedule's activity status. Status 7 and any value outside
        // 1 to 11 give an empty label.
        int activityStatus = scheduleIndexBo.getActivityStatus();
        // Writes the label into the given object, so the caller sees it on scheduleInfo.
        if (activityStatus == 1) {
            scheduleIndexBo.setBusinessState("未开始");
        } else if (activityStatus == 2) {
            scheduleIndexBo.setBusinessState("预热");
        } else if (activityStatus == 3) {
            scheduleIndexBo.setBusinessState("热卖");
        } else if (activityStatus == 4) {
            scheduleIndexBo.setBusinessState("活动结束");
        } else if (activityStatus == 5) {
            scheduleIndexBo.setBusinessState("售罄");
        } else if (activityStatus == 6) {
            scheduleIndexBo.setBusinessState("下架");
        } else if (activityStatus == 8) {
            scheduleIndexBo.setBusinessState("订金支付");
        } else if (activityStatus == 9) {
            scheduleIndexBo.setBusinessState("待付到手价");
        } else if (activityStatus == 10) {
            scheduleIndexBo.setBusinessState("到手价支付");
        } else if (activityStatus == 11) {
            scheduleIndexBo.setBusinessState("进行中");
        } else {
            scheduleIndexBo.setBusinessState("");
        }
    }

    /**
     * 设置各Adapter的回调监听器
     */
    private void bindAdapterCallbacks() {
        // Each finished bubble adds one to scrollCount. A key such as a_b sets sortKey to a and
        // sortOrder to b, using only the first two parts. Related activities reload on the
        // GoHandler while the count is below 5, so there are at most four reloads per refresh.
        singleProductAdapter.setBubbleFinishListener(new Consumer<String>() {
            @Override
            public void accept(String keyValue) throws Exception {
                scrollCount++;
                if (keyValue != null && keyValue.contains("_")) {
                    String[] parts = keyValue.split("_");
                    sortKey = parts[0];
                    sortOrder = parts[1];
                }
                GoHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollCount < 5) {
                            loadMoreRecords();
                        }
                    }
                });
            }
        });

        // A non-null end time from the countdown reloads operation data, and any exception from
        // that call is printed.
        singleProductAdapter.setCountDownListener(new Consumer<String>() {
            @Override
            public void accept(String endTime) throws Exception {
                if (endTime != null) {
                    try {
                        getPresenter().loadOperationData(roomIdValue, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The value "全部日期" clears the filter, and any other date is used as given before user news
        // reloads. The filter also carries into the next requestPageData.
        middleAdapter.setDateListener(new Consumer<String>() {
            @Override
            public void accept(String dateStr) {
                if (dateStr != null) {
                    if ("全部日期".equals(dateStr)) {
                        dateFilter = "";
                    } else {
                        dateFilter = dateStr;
                    }
                    getPresenter().loadUserNews(roomIdValue, dateFilter);
                }
            }
        });
    }

    /**
     * 添加RecyclerView滚动监听器
     */
    private void addScrollListener() {
        // Separate from the exposure listener added in initAdapters; this one only looks for a
        // video when scrolling comes to rest.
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
     * The view must have RelativeLayout params. The BELOW rule is replaced rather than added to,
     * so switching the header back and forth keeps a single anchor.
     */
    private void updateRefreshLayoutParams(View view, boolean showHeader) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        if (showHeader) {
            params.addRule(RelativeLayout.BELOW, R.id.fl_activity_header);
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.my_titel);
        }
        view.setLayoutParams(params);
    }

    @Override
    public void showRelationActivities(RelationActivityListBo relationActivityListBo) {
        // Only the first award entry gets the switch-org hint flag.
        if (relationActivityListBo != null && relationActivityListBo.errorCode == 0 && relationActivityListBo.data != null) {
            List<DailyTaskBo.AwardTaskBo> listBo = relationActivityListBo.data.newAwardList;
            if (listBo != null && !listBo.isEmpty()) {
                listBo.get(0).setNeedShowHint(HJPreferences.getInstance().isNeedShowSwitchOrgTypeHint());
            }
            bannerAdapter.loadRelationActivities(relationActivityListBo.data);
        }
    }

    /**
     * Reloads the award cards of the banner for the given org type, as their switch icon does.
     */
    public void switchIdentity(int orgType) {
        // Each award-type task with award data triggers one card reload for the given org type.
        for (DailyTaskBo task : bannerAdapter.dailyTasks) {
            if (task.calendarTaskBizType == DailyTaskBo.TASK_TYPE_AWARD_TASK && task.awardTaskBo != null) {
                bannerAdapter.cardPresenter.loadCardInfo(task.awardTaskBo.id, orgType);
            }
        }
    }

    @Override
    public void showExplosiveMoney(ExplosiveMoneyDetails explosiveMoneyDetails) {

    }

    @Override
    public void showStoreItemShare(StoreItemShareBo storeItemShareBo) {
        // 关于分享
        if (storeItemShareBo != null && storeItemShareBo.errorCode == 0 && storeItemShareBo.data != null) {
            // Builds a WeChat session share from the item's name, subtitle, big image and share
            // URL; a null field becomes the text "null".
            ShareBo shareBo = new ShareBo();
            shareBo.setMainTitle(storeItemShareBo.data.itemName + "");
            shareBo.setDesc(storeItemShareBo.data.subtitle + "");
            shareBo.setImgUrl(storeItemShareBo.data.itemImgBigUrl + "");
            shareBo.setUrl(storeItemShareBo.data.itemShareUrl + "");
            WXUtils.getInstance().shareWebpageToSessionDefault(this,
                    shareBo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMaterialDataShow(SwitchMaterialDataEventBus eventBus) {
        // Switching the source takes load-more availability from the newly chosen manager and
        // redraws the tab, list and middle sections.
        showMaterial = eventBus.isShowMaterial;
        if (showMaterial) {
            dataLoader = materialDataManager;
        } else {
            dataLoader = memberDataManager;
        }
        mSmartRefreshLayout.setEnableLoadMore(dataLoader.canLoadMore());
        materialTabAdapter.notifyDataSetChanged();
        normalAdapter.notifyDataSetChanged();
        middleAdapter.notifyDataSetChanged();
        memberTabAdapter.notifyDataSetChanged();
        memberListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMaterialTab(SwitchMaterialTabEventBus eventBus) {
        // The tab events set the new filter or list type on their manager and restart it with
        // setLoadMore(true).
        materialDataManager.setKeyword(eventBus.recType);
        materialDataManager.setLoadMore(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberActionTab(SwitchMemberActionTabEventBus eventBus) {
        memberDataManager.setSortOrder(eventBus.userNewsType);
        memberDataManager.setLoadMore(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberTab(SwitchMemberTabEventBus eventBus) {
        memberDataManager.setListType(eventBus.memberListType);
        memberDataManager.setLoadMore(true);
    }

    /**
     * Clears playRunnable before starting, so once it has run playVisibleVideo no longer treats it
     * as pending.
     */
    private class PlayRunnable implements Runnable {

        private GSYBaseVideoPlayer player;

        PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            player = gsyBaseVideoPlayer;
        }

        @Override
        public void run() {
            playRunnable = null;
            player.startPlayLogic();
        }

    }

}
