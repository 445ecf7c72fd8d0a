/*
 * Runs a war-room screen with one RecyclerView that stacks section adapters in a fixed order and
 * fills them from presenter callbacks. initToolbar prepares, in order, the status bar, the launch
 * parameters, the refresh layout, the sections and the EventBus registration. initData2 or a pull
 * refresh then sends the requests through reloadAllData. The show* callbacks store responses in
 * shared UserTextBo and ScheduleIndexBo objects and push them into the adapters, while list paging
 * goes to a material or member data manager picked by EventBus tab events. Scroll events drive
 * exposure reporting and Wi-Fi-only video autoplay, and onDestroy takes down the list and the
 * player.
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
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.LaboratoryBannerAdapter;
import com.ixnolin.heji.adapter.LaboratoryFootAdapter;
import com.ixnolin.heji.adapter.LaboratoryHeadAdapter2103;
import com.ixnolin.heji.adapter.LaboratoryListTitleAdapter;
import com.ixnolin.heji.adapter.LaboratoryMaterialTabAdapter;
import com.ixnolin.heji.adapter.LaboratoryMemberListAdapter;
import com.ixnolin.heji.adapter.LaboratoryMemberTabAdapter;
import com.ixnolin.heji.adapter.LaboratoryMiddleAdapter;
import com.ixnolin.heji.adapter.LaboratoryNormalAdapter;
import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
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
import com.ixnolin.heji.utils.StatusBarUtil;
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
 * Implements the laboratory view contract. The fields are public because the generated Autowired
 * injector reads and writes them directly.
 */
public class CombatLaboratoryActivity2103 extends
        BaseActivityNew<LaboratoryContract.ILaboratoryPrecenter> implements LaboratoryContract.ILaboratoryView {


    /**
     * Holds the config from the last successful showActivityConfig response; a failed response
     * leaves the previous value in place.
     */
    public ActivityConfigBo.ActivityConfigData activityConfigData;

    @Autowired(name = "isReward")
    public boolean rewardEnabled;

    @Autowired(name = "isShowReward")
    public int showReward;
    /**
     * Page index for loadWarRoomPage. The head adapter's close callback adds one to it, and a pull
     * refresh resets it to 0.
     */
    public int rewardPage = 0;


    @Autowired(name = "roomName")
    public String roomName;

    //活动ID 非必传
    @Autowired(name = "roomId")
    public int roomId;

    //商品ID 非必传
    @Autowired(name = "itemId")
    public int itemId;

    //活动状态 非必传
    @Autowired(name = "activityStatus")
    public int activityStatus;



    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.lp_loading)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.refresh_circle_header)
    public RefreshCircleHeader refreshCircleHeader;
    @BindView(R.id.lcf_footer)
    public LoadCircleFooter loadCircleFooter;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.error_layout)
    public View mError;

    @BindView(R.id.common_back_img)
    public ImageView mCommonBackImg;
    //标题栏
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;

    @BindView(R.id.iv_header_bg)
    public ImageView ivHeaderBg;
    @BindView(R.id.fl_activity_header)
    public FrameLayout flActivityHeader;

    @BindView(R.id.iv_back_white)
    public ImageView ivBackWhite;
    @BindView(R.id.my_titel)
    public FrameLayout flMyTitle;

    //状态栏高度
    public int statusBarHeight;


    /**
     * Joins all section adapters into the single RecyclerView adapter; onDestroy clears it and
     * sets it to null.
     */
    public DelegateAdapter delegateAdapter;
    public VirtualLayoutManager layoutManager;

    public LaboratoryHeadAdapter2103 headAdapter;
    public LaboratoryBannerAdapter bannerAdapter;
    public LaboratoryListTitleAdapter listTitleAdapter;
    public LaboratoryMaterialTabAdapter materialTabAdapter;
    public LaboratoryMemberTabAdapter memberTabAdapter;
    public LaboratoryMiddleAdapter middleAdapter;
    public LaboratoryMemberListAdapter memberListAdapter;
    public LaboratoryNormalAdapter normalAdapter;
    public LaboratoryFootAdapter footAdapter;
    public int lastIndex;


    /**
     * Copies of the schedule ids taken in initIntentData. reloadAllData and the adapters use
     * these, not the live scheduleInfo, which showOperationData may change.
     */
    public int cachedRoomId;
    public int cachedActivityStatus;
    public int cachedItemId;
    public int pendingIndex;
    /**
     * Delayed start waiting on handler. It is cleared when it runs or is cancelled, and
     * autoPlayVideo checks it so it does not queue the same player twice.
     */
    public PlayRunnable playRunnable;
    /**
     * Player most recently queued to start; resumeCurrentPlayer restarts it and releasePlayer
     * releases it.
     */
    public GSYBaseVideoPlayer currentPlayer;
    /**
     * Gets one empty entry in initRecyclerView and is shared as the data list of several section
     * adapters. showOperationData also hands it to the middle adapter.
     */
    public final List<String> itemList = new ArrayList<>();
    //头部文案信息
    public final UserTextBo headUserText = new UserTextBo();
    //文案信息
    public final List<UserTextBo> feedList = new ArrayList<>();
    //中部运营数据文案信息
    public final UserTextBo bannerBo = new UserTextBo();
    //会员列表
    public final List<PotentialUserBo.PotentialUserItem> memberList = new ArrayList<>();

    //选择的日期
    public String selectedDate = "";

    //素材tab是否显示
    public boolean showMaterial = true;

    //延迟播放视频
    public final Handler handler = new Handler();
    /**
     * Indices into the layout manager's current children, rebuilt on each autoPlayVideo pass.
     * Index 0 holds the child with the largest visible height seen so far.
     */
    public final List<Integer> visibleIndexes = new ArrayList<>();
    /**
     * True while a full reload from initData2 or a pull refresh waits for showWarRoom. It keeps
     * the loading page hidden in reloadAllData and gates the page-load report, and showWarRoom
     * resets it.
     */
    public boolean reloading = false;
    /**
     * Gates the head adapter's close callback; a pull refresh sets it to false.
     */
    public boolean pendingRefresh = false;
    /**
     * Manage paging for the material feed and the member list; both are built in initRecyclerView
     * and fed by the presenter callbacks.
     */
    public MaterialDataManager materialDataManager;
    public MemberDataManager memberDataManager;
    /**
     * Loader used by pull-up load-more. It starts as materialDataManager and
     * onSwitchMaterialDataShow switches it.
     */
    public DataLoadInterface currentDataLoader;


    @Autowired(name = "isHideOpera")
    public boolean hideOpera;




    @Override
    @Nullable
    public LaboratoryContract.ILaboratoryPrecenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_combat_laboratory;
    }

    public boolean isApplySwipeBack() {
        return false;
    }




    @Override
    public void initData2() {
        // Marks this load as a reload, so reloadAllData keeps the loading page hidden and
        // showWarRoom sends the page-load report.
        reloading = true;
        reloadAllData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration at the end of initToolbar, so tab events stop reaching this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // 清理适配器
        if (headAdapter != null) {
            headAdapter.disposeAll();
            headAdapter = null;
        }
        if (middleAdapter != null) {
            middleAdapter = null;
        }
        // delegateAdapter is used here without a null check, so this relies on initRecyclerView
        // having run.
        delegateAdapter.clear();
        delegateAdapter = null;
        layoutManager = null;
        mRv = null;


        // Runs after mRv is set to null. It cancels queued video starts and releases the last
        // queued player.
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }





    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground is a full exposure pass, so the cards on screen are
        // reported again.
        reportVisibleItemsExposure(true);
        resumeCurrentPlayer();
    }

    /**
     * Feed positions already reported since the last full pass. The set is created in
     * initIntentData, so exposure reporting depends on that having run.
     */
    public Set<Integer> exposedIndexes;
    /**
     * Content id of the card last inspected in the exposure loop; each exposure event reads it.
     */
    public int lastRecId;

    //卡片曝光上报
    public void reportVisibleItemsExposure(boolean firstReport) {
        // A full pass forgets earlier reports. Scroll-driven passes use false and report only
        // positions not yet in exposedIndexes.
        if (firstReport) {
            exposedIndexes.clear();
        }
        ExposureTrackUtils.reportExposureWithOffset(mRv, 1, new ExposureTrackUtils.ExposureIndexListener() {
            @Override
            public void onExposureRange(int firstVisibleIndex, int lastVisibleIndex) {
                int last = lastVisibleIndex;

                // Clamps the range to the feed: with 5 feed items and a last visible index of 8,
                // last becomes 4. The first index is not clamped, so if it is larger than last the
                // loop does not run.
                if (last >= feedList.size() && feedList.size() > 0) {
                    last = feedList.size() - 1;
                }
                if (!CollectionUtils.isEmpty(feedList) && firstVisibleIndex >= 0 && last >= 0 && last < feedList.size()) {
                    for (int i = firstVisibleIndex; i <= last; i++) {
                        UserTextBo bo = feedList.get(i);
                        if (bo == null) continue;
                        // Text type 0 takes its id from the news id string parsed as an integer,
                        // with an empty string giving 0. Types 1 and 2 use the rec id, and any
                        // other type gives 0.
                        if (bo.getTextType() == 0) {
                            lastRecId = StringUtils.isEmpty(bo.getNewsId()) ? 0 : Integer.parseInt(bo.getNewsId());
                        } else if (bo.getTextType() == 1 || bo.getTextType() == 2) {
                            lastRecId = bo.getRecId();
                        } else{
                            lastRecId = 0;
                        }
                        // The id above is updated even for positions already reported; only the
                        // event is skipped. Nothing is sent while scheduleInfo is null.
                        if (scheduleInfo == null || exposedIndexes.contains(i)) continue;
                        int finalI = i;
                        // The double-brace map is filled when it is built, so content_id captures
                        // the lastRecId of this position.
                        YJReportTrack.trackExposure(new HashMap<String, String>(8) {
                            {
                                put("page_id", "80125");
                                put("point_id", "21310");
                                put("item_id", scheduleInfo.getItemId() + "");
                                put("activity_id", scheduleInfo.getRoomId() + "");
                                put("content_name", scheduleInfo.getRoomName());
                                put("content_id", lastRecId + "");
                                put("point_name", "作战消息曝光");
                                put("business_state", scheduleInfo.getBusinessState());
                            }
                        });
                        // Recording the position keeps later scroll passes from reporting the same
                        // card again.
                        exposedIndexes.add(finalI);
                    }

                }
            }
        });
    }

    public void setFirstItem(int currentItem) {
        pendingIndex = currentItem;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }


    public boolean refreshing;

    /**
     * Delayed task that starts one player; autoPlayVideo posts it on handler with a 100 ms delay.
     */
    public class PlayRunnable implements Runnable {

        public GSYBaseVideoPlayer player;
        public PlayRunnable(GSYBaseVideoPlayer player){
            this.player = player;
        }

        @Override
        public void run() {
            // Clearing the field first lets the next autoPlayVideo pass queue a new start instead
            // of treating this one as still pending.
            playRunnable = null;
            player.startPlayLogic();
        }
    }

    /**
     * Launch parameters built in initIntentData and later updated by showWarRoom and
     * showOperationData. They are handed to the head, middle and normal adapters and read by the
     * tracking calls.
     */
    public ScheduleIndexBo scheduleInfo;

    public final void adaptStatusBar() {
        // Runs only on API 19 and above; below that statusBarHeight stays 0, which also removes it
        // from the header margin in showActivityHeader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取状态栏高度
            statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            //对不同标题高度进行适配
            FrameLayout.LayoutParams titleIsLayoutParams = (FrameLayout.LayoutParams) ivBackWhite.getLayoutParams();
            // The white back icon gets a fixed 41 dp top margin, whatever the measured status bar
            // height.
            titleIsLayoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 41);
            ivBackWhite.setLayoutParams(titleIsLayoutParams);
            //使用空间作为撑开到状态栏等高效果
            flMyTitle.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    public final void initIntentData() {
        // Reads the four basic extras with 0 defaults, then lets ARouter inject. The generated
        // injector uses these values as defaults for missing int extras.
        if (getIntent() != null) {
            //注入参数
            try {
                this.roomName = getIntent().getStringExtra("roomName");
                this.roomId = getIntent().getIntExtra("roomId", 0);
                this.itemId = getIntent().getIntExtra("itemId", 0);
                this.activityStatus = getIntent().getIntExtra("activityStatus", 0);
                ARouter.getInstance().inject(this);
                scheduleInfo = new ScheduleIndexBo();
                scheduleInfo.setRoomName(roomName);
                scheduleInfo.setRoomId(roomId);
                scheduleInfo.setItemId(itemId);
                scheduleInfo.setActivityStatus(activityStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (scheduleInfo != null) {
            String roomName = scheduleInfo.getRoomName();
            // Titles longer than 10 characters are cut: a 14-character name shows its first 10
            // characters followed by an ellipsis.
            if (roomName != null && roomName.length() > 10) {
                roomName = roomName.substring(0, 10) + "...";
            }
            mCommonTitleTv.setText(roomName);
            cachedRoomId = scheduleInfo.getRoomId();
            cachedActivityStatus = scheduleInfo.getActivityStatus();
            cachedItemId = scheduleInfo.getItemId();
        }
        // Created whether or not an Intent was present, so exposure reporting always has a set to
        // work with.
        exposedIndexes = new HashSet<>();
    }

    /**
     * Category label chosen in showWarRoom and sent as react_flag in the page-load report.
     */
    public String roomCategory;
    /**
     * Picks the label from this activity's activityStatus field, which comes from the launch
     * extras, and writes it into the given object. Status 7 and any value outside 1 to 11 give an
     * empty label.
     */
    public final void updateBusinessState(ScheduleIndexBo scheduleIndex) {
        //根据活动状态设置运营状态文案
        if (activityStatus == 1) {
            scheduleIndex.setBusinessState("未开始");
        } else if (activityStatus == 2) {
            scheduleIndex.setBusinessState("预热");
        } else if (activityStatus == 3) {
            scheduleIndex.setBusinessState("热卖");
        } else if (activityStatus == 4) {
            scheduleIndex.setBusinessState("活动结束");
        } else if (activityStatus == 5) {
            scheduleIndex.setBusinessState("售罄");
        } else if (activityStatus == 6) {
            scheduleIndex.setBusinessState("下架");
        } else if (activityStatus == 8) {
            scheduleIndex.setBusinessState("订金支付");
        } else if (activityStatus == 9) {
            scheduleIndex.setBusinessState("待付到手价");
        } else if (activityStatus == 10) {
            scheduleIndex.setBusinessState("到手价支付");
        } else if (activityStatus == 11) {
            scheduleIndex.setBusinessState("进行中");
        } else {
            scheduleIndex.setBusinessState("");
        }
    }

    /**
     * Connects head and middle adapter events back to this activity; initRecyclerView calls it
     * once those adapters exist.
     */
    public final void initAdapterCallbacks() {

        headAdapter.setCloseCallback(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Each close adds one to rewardPage and requests the next war-room page, unless a
                // refresh is pending.
                if (!pendingRefresh) {
                    refreshing = false;
                    rewardPage++;
                    loadWarRoomPage();
                }
            }
        });
        headAdapter.setTimeRangeCallback(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // The counter goes up on every range change, and the posted task reloads only
                // while it is under 5. After the fifth change feedPage is 5, and no more feed
                // requests go out until a pull refresh resets it.
                feedPage++;
                // A value of the form start_end is split at the underscore into rangeStart and
                // rangeEnd; a value without an underscore keeps the previous range.
                if (s != null && s.contains("_")) {
                    String[] dateArray = s.split("_");
                    rangeStart = dateArray[0];
                    rangeEnd = dateArray[1];
                }
                GoHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (feedPage < 5) {
                            reloadFeed();
                        }
                    }
                });
            }
        });
        headAdapter.setCountDownFinishCallback(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // A non-null value reloads operation data with the cached ids; any exception is
                // only printed.
                if (s != null) {
                    try {
                        getPresenter().loadOperationData(cachedRoomId, cachedActivityStatus);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        middleAdapter.setDateListener(new Consumer<String>() {
            @Override
            public void accept(String s) {
                if (s != null) {
                    // The all-dates option becomes an empty selectedDate and other labels are used
                    // as they are. Member news is then reloaded with the cached room id.
                    if ("全部日期".equals(s)) {
                        selectedDate = "";
                    } else {
                        selectedDate = s;
                    }
                    getPresenter().loadUserNews(cachedRoomId, selectedDate);
                }
            }
        });

    }

    public final void initVideoScrollListener() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newSta) {
                // Autoplay is checked only when scrolling comes to rest, not on every scroll
                // offset.
                if (newSta == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo();

                }
            }

        });
    }

    public final void initRefreshLayout() {
        loadCircleFooter.setFinishDuration(0);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                // Pull refresh resets paging, the date range and the reward page, then reloads
                // everything with reloading set, so no loading page appears.
                pendingRefresh = false;
                lastIndex = 0;
                feedPage = 0;
                rangeStart = null;
                rangeEnd = null;
                reloading = true;
                reloadAllData();
                rewardPage = 0;
                refreshing = true;
                // The header closes after a fixed 2000 ms whether or not the responses have
                // arrived, and then a full exposure pass covers the new content.
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh(true);
                        }
                        reportVisibleItemsExposure(true);
                    }
                }, 2000);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false to the current loader, while tab switches pass true. The
                // footer also closes after a fixed 2000 ms.
                currentDataLoader.setLoadMore(false);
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

    public final void initRecyclerView() {
        // The layout manager is created once and reused, but each call builds a new
        // DelegateAdapter and new section adapters.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this);
            mRv.setLayoutManager(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRv.setAdapter(delegateAdapter);
        itemList.clear();
        itemList.add("");
        headAdapter = new LaboratoryHeadAdapter2103(this, itemList, getPresenter());
        bannerAdapter = new LaboratoryBannerAdapter(this, itemList);
        listTitleAdapter = new LaboratoryListTitleAdapter(this, itemList);
        materialTabAdapter = new LaboratoryMaterialTabAdapter(this, itemList);
        memberTabAdapter = new LaboratoryMemberTabAdapter(this, itemList);
        memberListAdapter = new LaboratoryMemberListAdapter(this, memberList);
        middleAdapter = new LaboratoryMiddleAdapter(this, null);

        normalAdapter = new LaboratoryNormalAdapter(this, feedList);
        footAdapter = new LaboratoryFootAdapter(this, itemList);
        // Adapters are added in display order, so this sequence sets the order of sections down
        // the list. The middle section is left out when hideOpera is set, but it is still built
        // and wired.
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(listTitleAdapter);
        delegateAdapter.addAdapter(materialTabAdapter);
        if (!hideOpera) {
            delegateAdapter.addAdapter(middleAdapter);
        }
        delegateAdapter.addAdapter(memberTabAdapter);
        delegateAdapter.addAdapter(memberListAdapter);
        delegateAdapter.addAdapter(normalAdapter);
        delegateAdapter.addAdapter(footAdapter);
        normalAdapter.setPositions(cachedItemId, cachedRoomId);
        initAdapterCallbacks();
        middleAdapter.setActivityId(cachedRoomId);
        if (scheduleInfo != null) {
            headAdapter.setSubtitle(scheduleInfo.getRoomName());
        }
        // Each scroll state change runs an incremental exposure pass, which reports only feed
        // positions not yet reported.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportVisibleItemsExposure(false);
            }
        });
        MaterialDataManager.Builder materialDataManagerBuilder =
                new MaterialDataManager.Builder();
        materialDataManagerBuilder.setPresenter(getPresenter());
        // When the material manager finishes a load, the feed adapter receives the current
        // scheduleInfo.
        materialDataManagerBuilder.setListener(new MaterialDataManager.MaterialDataManagerListener() {
            @Override
            public void onLoadFinished() {
                normalAdapter.setSchedule(scheduleInfo);
            }

            @Override
            public void onItemAdded() {

            }
        });
        materialDataManagerBuilder.setRefreshLayout(mSmartRefreshLayout);
        materialDataManagerBuilder.setAdapter(normalAdapter);
        // Both managers take roomId and itemId from the launch fields, not from the cached
        // schedule values.
        materialDataManagerBuilder.setItemId(roomId);
        materialDataManager = materialDataManagerBuilder.build();


        MemberDataManager.Builder userNewsDataManagerBuilder =
                new MemberDataManager.Builder();
        userNewsDataManagerBuilder.setKeyword(itemId+"");
        userNewsDataManagerBuilder.setTargetId(roomId);
        userNewsDataManagerBuilder.setAdapter(memberListAdapter);
        userNewsDataManagerBuilder.setPresenter(getPresenter());
        userNewsDataManagerBuilder.setRefreshLayout(mSmartRefreshLayout);
        memberDataManager = userNewsDataManagerBuilder.build();

        // Materials are the active loader until onSwitchMaterialDataShow selects members.
        currentDataLoader = materialDataManager;
    }

    @Override
    public void initListeners() {
        CommonTools.setThrottledClickListener(mCommonBackImg, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
        CommonTools.setThrottledClickListener(ivBackWhite, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });


        // Retrying hides the error view and reloads. reloading is normally false at this point, so
        // reloadAllData shows the loading page.
        CommonTools.setClickListener(mError, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mError.setVisibility(View.GONE);
                reloadAllData();
            }
        });
    }

    @Override
    public void initToolbar() {
        // Order matters. initIntentData fills scheduleInfo and the cached ids that
        // initRecyclerView passes to the adapters, and EventBus registration comes last so tab
        // events arrive only after the data managers exist.
        super.initToolbar();
        StatusBarUtil.setTranslucentStatus(this);
        adaptStatusBar();
        initIntentData();
        initRefreshLayout();
        initRecyclerView();
        initVideoScrollListener();
        EventBus.getDefault().register(this);
    }


    /**
     * 显示或隐藏活动头图，并切换刷新图标颜色
     */
    public final void showActivityHeader(boolean isWhite) {
        if (flMyTitle == null) {
            return;
        }
        // true shows the header image and hides the title bar; false does the reverse.
        flMyTitle.setVisibility(isWhite ? View.GONE : View.VISIBLE);
        flActivityHeader.setVisibility(isWhite ? View.VISIBLE : View.GONE);
        int margin = 0;
        if (isWhite) {
            // With the header shown, the content moves down by 60 dp plus the status bar; with
            // false the margin is 0. For example, at density 3 with a 72 px status bar the margin
            // is 180 + 72 = 252 px.
            margin = PhoneUtils.dip2px(Cxt.getAppContext(), 60) + statusBarHeight;

        }
        setTopMargin(mSmartRefreshLayout, margin);
        setTopMargin(loadingPageLayout, margin);
        setTopMargin(mError, margin);
        refreshCircleHeader.setProgressColor(isWhite ? ContextCompat.getColor(this, R.color.color_FFFFFF)
                : ContextCompat.getColor(this, R.color.color_666666));
        refreshCircleHeader.setRingImgResourceId(isWhite ? R.mipmap.refresh_down_arrow_white
                : R.mipmap.refresh_down_arrow_gray);
        headAdapter.setActivityHeaderShown(isWhite);
    }

    public final void setTopMargin(View view, int margin) {
        // Assumes the view sits in a RelativeLayout; layout params of any other type throw
        // ClassCastException here.
        RelativeLayout.LayoutParams titleIsLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        titleIsLayoutParams.topMargin = margin;
        view.setLayoutParams(titleIsLayoutParams);
    }

    public final void loadWarRoomPage() {
        // Requests war-room page rewardPage, 20 items per page, for the plan activity id stored by
        // the last showWarRoom, which is 0 before any response.
        getPresenter().loadWarRoom(planActivityId, 20, rewardPage);
    }

    /**
     * Set from each successful showWarRoom response and passed on to the head adapter.
     */
    public int planActivityId;
    /**
     * 作战室基本信息返回
     *
     * @param warRoomBo 作战室基本信息
     */
    @Override
    public void showWarRoom(WarRoomBo warRoomBo) {
        if (warRoomBo != null) {
            if (warRoomBo.getErrorCode() == 0) {
                int roomType = warRoomBo.getData().getRoomType();
                int marketingMode = warRoomBo.getData().getMarketingMode();
                planActivityId = warRoomBo.getData().getPlanActivityId();
                headAdapter.setPlanActivityId(planActivityId);
                // Room type 3 also fetches the first war-room page.
                if (3 == roomType) {
                    loadWarRoomPage();
                }
                // headUserText and bannerBo both keep this response; the head adapter gets the
                // first now, and the middle adapter gets bannerBo later.
                headUserText.setWarRoomBo(warRoomBo);
                bannerBo.setWarRoomBo(warRoomBo);
                headUserText.setAdapterType(0);
                headAdapter.setUserText(headUserText);

                normalAdapter.setScheduleFlag(roomType);
                try {
                    normalAdapter.setShareSource(warRoomBo.getData().getLimitActivityId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Community name is requested with 1 for room type 0 with marketing mode 1, and
                // with 0 otherwise; this matches the second category branch below.
                if (roomType == 0 && marketingMode == 1) {
                    getPresenter().loadCommunityName(1);
                } else {
                    getPresenter().loadCommunityName(0);
                }
                // Only the first war-room response of a reload refreshes the head and sends the
                // page-load report, because reloading is reset at the end of this method.
                if (reloading) {
                    headAdapter.notifyDataSetChanged();
                    if (scheduleInfo != null) {
                        // Room type 3 takes the first label, type 0 with marketing mode 1 the
                        // second, and anything else the third.
                        if (3 == roomType) {
                            roomCategory = "多品作战室";
                        } else if (roomType == 0 && 1 == marketingMode) {
                            roomCategory = "预售作战室";
                        } else {
                            roomCategory = "特卖作战室";
                        }
                        updateBusinessState(scheduleInfo);
                        // 数据上报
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
                                put("react_flag", roomCategory);
                            }
                        });
                    }

                }
            } else {
                // A non-zero error code shows the error view, and its click handler retries.
                mError.setVisibility(View.VISIBLE);
            }
            if (warRoomBo.getData() != null) {
                // The item status is copied whenever data is present, even with an error code, and
                // the updated schedule goes to both adapters.
                scheduleInfo.setActivityStatus(warRoomBo.getData().itemStatus);
                updateBusinessState(scheduleInfo);
                headAdapter.setScheduleInfo(scheduleInfo);
                middleAdapter.setSchedule(scheduleInfo);
            }
        }
        // Reached for every response, including null, so the loading page closes and the next
        // reload has to set reloading again.
        reloading = false;
        loadingPageLayout.setVisibility(View.GONE);
    }

    /**
     * 获取社区名
     *
     * @param cnbn 接口返回数据
     */
    @Override
    public void showCommunityName(CommunityNameBoNew cnbn) {
        if (cnbn != null && cnbn.errorCode == 0) {
            // Empty names are ignored, so an earlier name stays on screen.
            if (cnbn.data != null && !TextUtils.isEmpty(cnbn.data.communityName)) {
                headAdapter.setCommunityName(cnbn.data.communityName);
                middleAdapter.setCommunityName(cnbn.data.communityName);
            }
        }
    }

    /**
     * 全国榜-名次
     *
     * @param wholeCountryRankBo 接口返回的数据
     */
    @Override
    public void showWholeCountryRank(WholeCountryRankBo wholeCountryRankBo) {
        if (wholeCountryRankBo.getErrorCode() == 0) {
            if (wholeCountryRankBo.data != null) {
                // Rank data joins the operation data already held in bannerBo before the middle
                // adapter is refreshed.
                bannerBo.setWholeCountryRank(wholeCountryRankBo.data);
                middleAdapter.setUserText(bannerBo);
            }
        }
        // The loading page is hidden even when the rank request fails.
        loadingPageLayout.setVisibility(View.GONE);
    }

    /**
     * 获取弹幕数据返回
     *
     * @param warRoomBubbleMessageBo 弹幕数据
     */
    @Override
    public void showBubbleMessage(WarRoomBubbleMessageBo warRoomBubbleMessageBo) {
        if (warRoomBubbleMessageBo != null && warRoomBubbleMessageBo.getData() != null && headUserText != null) {
            // An empty bubble list leaves the previous bubbles in place.
            if (warRoomBubbleMessageBo.getData().getBubbleList() != null && warRoomBubbleMessageBo.getData().getBubbleList().size() > 0) {
                headUserText.setWarRoomBubbleMessageBo(warRoomBubbleMessageBo);
                headAdapter.setUserText(headUserText);
            }
        }
    }

    /**
     * 作战室运营数据
     *
     * @param warRoomOprationDataBo 运营数据
     */
    @Override
    public void showOperationData(WarRoomOprationDataBo warRoomOprationDataBo) {
        if (warRoomOprationDataBo.getErrorCode() == 0) {
            bannerBo.setWarRoomOprationDataBo(warRoomOprationDataBo);
            // bannerBo is given adapter type 1, while headUserText is given type 0.
            bannerBo.setAdapterType(1);
            // The middle adapter gets the shared list only when the room type is not 3 and the
            // stored war room does not have isShow 0; otherwise its data is set to null. Room type
            // 3 always clears it, and a missing war-room response counts as shown.
            if (warRoomOprationDataBo.getData() != null && 3 != warRoomOprationDataBo.getData().getRoomType()) {
                if (bannerBo.getWarRoomBo() != null && bannerBo.getWarRoomBo().getData() != null &&
                        bannerBo.getWarRoomBo().getData().getIsShow() == 0) {
                    middleAdapter.setData(null);
                    middleAdapter.notifyDataSetChanged();

                } else {
                    middleAdapter.setData(itemList);
                    middleAdapter.setUserText(bannerBo);
                }
            } else {
                middleAdapter.setData(null);
                middleAdapter.notifyDataSetChanged();
            }
            // A non-empty room id string replaces the schedule's room id and is pushed to both
            // adapters; cachedRoomId does not change.
            if (warRoomOprationDataBo.getData() != null && !StringUtils.isEmpty(warRoomOprationDataBo.getData().roomId)) {
                if (scheduleInfo != null) {
                    scheduleInfo.setRoomId(Integer.parseInt(warRoomOprationDataBo.getData().getRoomId()));
                    headAdapter.setScheduleInfo(scheduleInfo);
                    middleAdapter.setSchedule(scheduleInfo);
                }
            }
        }
        loadingPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAllBrandGoods(AllBrandGoodsBo allBrandGoodsBo) {

    }

    /**
     * 作战室排序选择后的统计信息
     *
     * @param userNewsStatisticsBo 统计信息
     */
    @Override
    public void showUserNewsStatistics(UserNewsStatisticsBo userNewsStatisticsBo) {
        if (userNewsStatisticsBo != null && userNewsStatisticsBo.errorCode == 0) {
            if (memberTabAdapter != null) {
                // Per-date counts go to the member tab so its date options can show them.
                memberTabAdapter.updateDateCounts(userNewsStatisticsBo.data);
            }
        }
    }


    @Override
    public void showHotStyleList(TaskItemListBo hotStyleListBo) {

    }

    /**
     * 会员动态数据
     *
     * @param showUserNewsDetail 会员动态数据
     */
    @Override
    public void showUserNewsDetail(UserNewsDetailBo showUserNewsDetail) {
        // Member paging state lives in memberDataManager; this callback only forwards the
        // response.
        memberDataManager.onUserNewsLoaded(showUserNewsDetail);
    }


    /**
     * 作战室爆款金额信息
     *
     * @param explosiveMoneyDetails 爆款金额信息
     */
    @Override
    public void showExplosiveMoney(ExplosiveMoneyDetails explosiveMoneyDetails) {

    }

    /**
     * 作战室运营消息
     *
     * @param warRoomOprationMessageBo 运营消息
     */
    @Override
    public void showOperationMessage(WarRoomOprationMessageBo warRoomOprationMessageBo) {
        // Material paging state lives in materialDataManager; this callback only forwards the
        // response.
        materialDataManager.onDataReceived(warRoomOprationMessageBo);
    }

    /**
     * 潜在会员列表
     *
     * @param potentialUserBo 会员信息
     */
    @Override
    public void showPotentialUsers(PotentialUserBo potentialUserBo) {
        memberDataManager.onPotentialUsersLoaded(potentialUserBo);
    }

    /**
     * 素材tab信息切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMaterialTab(SwitchMaterialTabEventBus event) {
        // A new material type sets the keyword and then triggers the manager with
        // setLoadMore(true).
        materialDataManager.setKeyword(event.recType);
        materialDataManager.setLoadMore(true);
    }

    @Override
    public void showSimpleString(SimpleStringBo simpleStringBo) {
        if (simpleStringBo != null && simpleStringBo.errorCode == 0) {
            if (simpleStringBo.getData() != null) {
                String description = simpleStringBo.getData().getDataRules();
                middleAdapter.setDataRules(description);
            }
        }
    }

    /**
     * 切换素材/会员数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMaterialDataShow(SwitchMaterialDataEventBus event) {
        // Changes which manager serves load-more, sets load-more from that manager's canLoadMore,
        // and redraws each section whose content depends on the mode.
        showMaterial = event.isShowMaterial;
        if (showMaterial) {
            currentDataLoader = materialDataManager;
        } else {
            currentDataLoader = memberDataManager;
        }
        mSmartRefreshLayout.setEnableLoadMore(currentDataLoader.canLoadMore());
        materialTabAdapter.notifyDataSetChanged();
        normalAdapter.notifyDataSetChanged();
        middleAdapter.notifyDataSetChanged();
        memberTabAdapter.notifyDataSetChanged();
        memberListAdapter.notifyDataSetChanged();
    }

    /**
     * 切换会员动态类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberActionTab(SwitchMemberActionTabEventBus event) {
        // A new action type sets the sort order and then triggers the member manager with
        // setLoadMore(true).
        memberDataManager.setSortOrder(event.userNewsType);
        memberDataManager.setLoadMore(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberTab(SwitchMemberTabEventBus event) {
        // A new member list type is set and the member manager is then triggered with
        // setLoadMore(true).
        memberDataManager.setListType(event.memberListType);
        memberDataManager.setLoadMore(true);

    }

    @Override
    public void showStoreItemShare(StoreItemShareBo storeItemShareBo) {
        if (storeItemShareBo != null && storeItemShareBo.errorCode == 0) {
            if (storeItemShareBo.data != null) {
                ShareBo bo = new ShareBo();
                // Appending an empty string turns a null field into the text null rather than
                // passing null on.
                bo.setMainTitle(storeItemShareBo.data.itemName + "");
                bo.setDesc(storeItemShareBo.data.subtitle + "");
                bo.setImgUrl(storeItemShareBo.data.itemImgBigUrl + "");
                bo.setUrl(storeItemShareBo.data.itemShareUrl + "");
                WXUtils.getInstance().shareWebpageToSessionDefault(this, bo);
            }
        }
    }


    public void resumeCurrentPlayer() {
        // There is nothing to resume without a list or rows, and playback restarts only on Wi-Fi.
        if (mRv == null || mRv.getChildCount() == 0) {
            return;
        }
        if (CommonUtil.isWifiConnected(mRv.getContext())) {
            final GSYBaseVideoPlayer gsyVideoPlayer = getCurrentPlayer();
            if (gsyVideoPlayer != null) {
                // 未处于播放状态时重新开始播放
                if (gsyVideoPlayer.getCurrentState() != 2) {
                    // The player is released first, and its start is posted on the player view 50
                    // ms later.
                    gsyVideoPlayer.release();
                    gsyVideoPlayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gsyVideoPlayer.startPlayLogic();
                        }
                    }, 50);
                }
            } else {
                // With no remembered player, the visible rows are scanned for one to start.
                autoPlayVideo();
            }
        }
    }

    /**
     * Finds the current child with the largest visible height and starts its video when the
     * player's tag is true and it is idle, or resumes it when paused.
     */
    public final void autoPlayVideo() {
        visibleIndexes.clear();
        if (mRv == null) {
            return;
        }
        GSYBaseVideoPlayer gsyVideoPlayer = null;
        int visibleHeight = 0;
        boolean isVideo = false;
        RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
        if (layoutManager != null) {
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                // 获取RecyclerView中的子View（每个列表项）
                View cur = layoutManager.getChildAt(i);
                if (cur == null) {
                    continue;
                }

                // 创建一个Rect对象来表示子View的可视区域
                Rect rect = new Rect();

                // 获取子View的可见区域
                boolean bVisible = cur.getLocalVisibleRect(rect);

                if (bVisible) {
                    visibleHeight = rect.bottom - rect.top;

                    // The first visible child becomes the candidate and is not checked by itself;
                    // later children are compared against it.
                    if (visibleIndexes.size() == 0) {
                        visibleIndexes.add(i);
                        continue;

                    }
                    View targetView = layoutManager.getChildAt(visibleIndexes.get(0));
                    if (targetView == null) {
                        continue;
                    }
                    Rect targetRect = new Rect();
                    boolean targetbVisible = targetView.getLocalVisibleRect(targetRect);
                    if (!targetbVisible) {
                        continue;
                    }

                    // Example with visible heights 300, 500 and 200: child 0 becomes the
                    // candidate; child 1 (500 ≥ 300) replaces it and is checked; child 2 is last
                    // with 200 ≤ 500, so child 1 is checked again instead.
                    int targetHeight = targetRect.bottom - targetRect.top;
                    // For the last child a tie goes to the candidate; for other children a tie
                    // goes to the new child.
                    if (i == layoutManager.getChildCount() - 1) {
                        if (visibleHeight <= targetHeight) {
                            cur = layoutManager.getChildAt(visibleIndexes.get(0));
                        }
                    } else {
                        if (visibleIndexes.size() > 0) {
                            if (visibleHeight >= targetHeight) {
                                visibleIndexes.add(0, i);
                            } else {
                                cur = layoutManager.getChildAt(visibleIndexes.get(0));
                            }
                        } else {
                            visibleIndexes.add(i);
                            continue;
                        }
                    }
                } else {
                    continue;
                }

                gsyVideoPlayer = cur.findViewById(R.id.videoPlayer);
                if (gsyVideoPlayer != null && gsyVideoPlayer.getParent() != null) {
                    // Only players whose tag is Boolean true are considered; a tag of another type
                    // throws ClassCastException at the cast.
                    if (gsyVideoPlayer.getTag() != null && (boolean) gsyVideoPlayer.getTag()) {
                        // 暂停中的视频直接恢复播放
                        if (gsyVideoPlayer.getCurrentPlayer().getCurrentState() == 5) {
                            gsyVideoPlayer.onVideoResume(true);
                            return;
                        }

                        // 未在播放的视频准备自动播放
                        if (gsyVideoPlayer.getCurrentPlayer().getCurrentState() == 0
                                || gsyVideoPlayer.getCurrentPlayer().getCurrentState() == 7) {
                            // The scan stops at the first idle player; otherwise the loop goes on,
                            // and isVideo stays false unless a later child qualifies.
                            isVideo = true;
                            break;

                        }
                    }

                }

            }

        }

        if (gsyVideoPlayer != null && isVideo) {
            // A start already queued for the same player is left alone; one queued for a different
            // player is cancelled.
            if (playRunnable != null) {
                GSYBaseVideoPlayer currentPlayer = playRunnable.player;
                if (currentPlayer == gsyVideoPlayer) {
                    // 如果当前播放器与需要播放的播放器相同，直接退出方法
                    return;
                }
                handler.removeCallbacks(playRunnable);
                playRunnable = null;
            }

            // On Wi-Fi, with the player not yet playing, a start is queued 100 ms later and the
            // player is remembered for resumeCurrentPlayer. Off Wi-Fi, or when it is already
            // playing, the player is released.
            if (CommonUtil.isWifiConnected(this) && !gsyVideoPlayer.isInPlayingState()) {
                playRunnable = new PlayRunnable(gsyVideoPlayer);
                currentPlayer = gsyVideoPlayer;
                handler.postDelayed(playRunnable, 100);

            } else {
                gsyVideoPlayer.release();
            }
        }
    }

    public void releasePlayer() {
        // Setting mRv to null makes later autoPlayVideo and resumeCurrentPlayer calls return
        // early.
        mRv = null;
        // Removing all callbacks and messages cancels any queued PlayRunnable, so no start runs
        // after teardown.
        handler.removeCallbacksAndMessages(null);
        playRunnable = null;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    /**
     * 活动配置信息返回
     *
     * @param bo 活动配置
     */
    @Override
    public void showActivityConfig(ActivityConfigBo bo) {
        if (bo != null && bo.errorCode == 0) {
            if (bo.data != null) {
                activityConfigData = bo.data;
            }
        }
        // The header image is loaded only when rewardSwitch is 1; otherwise the header keeps its
        // current state.
        if (activityConfigData != null && activityConfigData.rewardSwitch == 1) {
            GlideUtils.loadImageWithCallback(activityConfigData.detailsUrl + "", ivHeaderBg, null, new GlideUtils.Callback() {
                @Override
                public void onSuccess() {
                    showActivityHeader(true);
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed load does not hide a header that an earlier successful load is
                    // already showing.
                    if (flActivityHeader.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    showActivityHeader(false);
                }
            });
        }

    }


    /**
     * 关联活动列表
     *
     * @param bo 关联活动数据
     */
    @Override
    public void showRelationActivities(RelationActivityListBo bo) {
        if (bo != null && bo.errorCode == 0) {
            if (bo.data != null) {
                bannerAdapter.loadRelationActivities(bo.data);

            }
        }
    }

    /**
     * Date range for the relation feed, taken from the head adapter's time-range callback; a pull
     * refresh sets both back to null.
     */
    public String rangeStart;
    public String rangeEnd;

    public final void reloadFeed() {
        // Requests feed page feedPage, 20 items per page, for the cached item id and the current
        // date range.
        getPresenter().loadRelationActivities(feedPage, 20, cachedItemId, rangeStart, rangeEnd);
    }

    /**
     * Relation feed page counter, raised by each time-range change and reset by pull refresh.
     */
    public int feedPage = 0;


    public final void reloadAllData() {
        // The loading page is shown only for loads that are not reloads, such as the retry from
        // the error view.
        if (!reloading) {
            loadingPageLayout.setVisibility(View.VISIBLE);
        }
        getPresenter().loadOperationData(cachedRoomId, cachedActivityStatus);
        // The relation feed is loaded only when the cached activity status is 3.
        if (3 == cachedActivityStatus) {
            reloadFeed();
        }
        getPresenter().loadUserNews(cachedRoomId, selectedDate);
        getPresenter().loadTaskItems(cachedRoomId, 1);
        // Bubble messages and the whole-country rank use the roomId field as a string, while the
        // other requests use cachedRoomId.
        getPresenter().loadBubbleMessages(roomId + "");
        // Both data managers are triggered with setLoadMore(true), the same call the tab switches
        // use.
        materialDataManager.setLoadMore(true);
        // All-brand goods are requested only while the head adapter has no data key.
        if (TextUtils.isEmpty(headAdapter.getDataKey())) {
            getPresenter().loadAllBrandGoods();
        }
        memberDataManager.setLoadMore(true);
        getPresenter().loadWholeCountryRank(roomId + "");
        // Activity config is requested only when isReward is set and isShowReward is 0; otherwise
        // the header is hidden right away.
        if (rewardEnabled && showReward == 0) {
            getPresenter().loadActivityConfig();
        } else {
            showActivityHeader(false);
        }

        if (showReward == 0) {
            setFirstItem(pendingIndex);
        }
    }
}
