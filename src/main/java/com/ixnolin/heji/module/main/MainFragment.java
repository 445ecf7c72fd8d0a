/*
 * Builds the home screen as one RecyclerView of stacked sections. Each section is its own adapter
 * with a SingleLayoutHelper, placed in a vlayout DelegateAdapter. The fragment asks the presenter
 * for every section's data, and the presenter answers through the show* callbacks. Those callbacks
 * fill the adapters and turn sections on or off by giving them either the shared one-item
 * placeholders list or null. The fragment also runs the header (avatar, name, organisation,
 * message badge, honour icon) and a floating task-center entry that slides mostly off screen while
 * the list scrolls down. The user info, task-center data, hierarchy and notice count stored by
 * these callbacks are later read by the click handlers, so those handlers do nothing until their
 * data has arrived.
 */
package com.ixnolin.heji.module.main;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.stat.StatService;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.MainAdAdapter;
import com.ixnolin.heji.adapter.MainBPlanAdapter;
import com.ixnolin.heji.adapter.MainChartAdapter;
import com.ixnolin.heji.adapter.MainDynamicAdapter;
import com.ixnolin.heji.adapter.MainGalaxyPlanAdapter;
import com.ixnolin.heji.adapter.MainHeadAdapter;
import com.ixnolin.heji.adapter.MainHeadlineAdapter;
import com.ixnolin.heji.adapter.MainToolsAdapter;
import com.ixnolin.heji.adapter.MainWeChatRobotAdapter;
import com.ixnolin.heji.adapter.SaleMainDepositSaleAdapter;
import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBoNew;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.CurrentMonthSalaryBo;
import com.ixnolin.heji.entity.bo.DailyBossListBo;
import com.ixnolin.heji.entity.bo.DaysSalaryBo;
import com.ixnolin.heji.entity.bo.GalaxyEntranceBo;
import com.ixnolin.heji.entity.bo.HeadLineInfoBo;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.HomePageReward;
import com.ixnolin.heji.entity.bo.MainDyncSwitchBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.SpeechNumberBo;
import com.ixnolin.heji.entity.bo.TaskCenterEntranceBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.entity.eventbus.InstitutEventBus;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.AchievementImgContainer;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.loadview.GifView;
import com.ixnolin.heji.view.widget.HeaderScrollingBehavior;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the main view contract so the presenter can push each response back into a matching
 * show* method.
 */
public class MainFragment extends BaseFragmentNew implements MainContract.IMainFragmentView{
    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.message)
    FrameLayout mMsgFl;
    @BindView(R.id.tv_msg_num)
    TextView mMsgNumTv;
    @BindView(R.id.main_msg_img)
    ImageView mMsgImg;
    @BindView(R.id.ll_header)
    LinearLayout mHeaderContainer;
    @BindView(R.id.main_userhead_img)
    ImageView mUserheadImg;
    @BindView(R.id.main_username_tv)
    TextView mUserNameTV;
    @BindView(R.id.main_useridentity_tv)
    TextView mUseridentityTv;
    @BindView(R.id.iv_useridentity)
    ImageView mUseridentityImg;
    @BindView(R.id.main_content_recyclerview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.ll_task_center_enter)
    LinearLayout llTaskCenterEnter;
    @BindView(R.id.gf_treasure_box)
    GifView mGfTreasureBox;

    private MainToolsAdapter toolsAdapter;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;

    private UserInfoBo userInfo;
    private boolean hasUserInfoLoaded;
    /**
     * Pull-to-refresh sets this to 0 and an association-message response sets it to 300.
     * onUserInfoLoaded passes it to requestOrgStats as its month argument.
     */
    private int refreshDelay;
    private NoticeMsgTotalCountBo.NoticeMsgTotalCountData noticeMsgData;
    private AssociationMessageBo associationMessage;
    private HierarchyBo hierarchy;
    private MainHeadAdapter headAdapter;
    private SaleMainDepositSaleAdapter depositSaleAdapter;
    private MainGalaxyPlanAdapter galaxyPlanAdapter;
    private MainBPlanAdapter bPlanAdapter;
    private MainAdAdapter adAdapter;
    private MainHeadlineAdapter headlineAdapter;
    private MainChartAdapter chartAdapter;
    private MainWeChatRobotAdapter weChatRobotAdapter;
    private MainDynamicAdapter dynamicAdapter;
    /**
     * initPage gives this list exactly one empty entry. An adapter holding this list shows its
     * single section row, and an adapter given null shows nothing. Every toggled section shares
     * this same list instance.
     */
    private List<String> placeholders = new ArrayList<>();

    /**
     * Holds the current slide animation of the task entry so a new slide can cancel it or skip
     * restarting it.
     */
    ValueAnimator slideAnimator;
    /**
     * The direction of the latest requested slide: true means fully visible, false means pushed
     * mostly off screen.
     */
    boolean isTaskEnterShown = true;
    int taskEnterWidth = 0;
    @BindView(R.id.tv_task_enter_tip)
    TextView tvTaskEnterTip;
    private TaskCenterEntranceBo.TaskCenterEntranceData taskCenterData;
    /**
     * Used as the tip when the server's first-time text is empty. reportTaskEnterClick also
     * compares against it to decide whether a click happened on the first-time tip.
     */
    private String defaultFirstTipText = "今日任务待完成";
    private String defaultNotFirstTipText = "做任务赢奖励";
    /**
     * Ensures the treasure-box GIF is started only once per fragment instance. Later loops come
     * from the play-end callback set in onBindListeners.
     */
    private boolean hasTreasureBoxStarted;

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // Delegates to the protected factory below, so a subclass can override that method to
        // supply a different presenter.
        return createMainPresenter();
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    protected MainContract.IMainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public String getPageTitle() {
        return "和技新首页";
    }

    @Override
    public String getPageId() {
        return "40023";
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // initPage assigns userInfo, so later onInitData calls skip rebuilding the page. If the
        // stored user info is null, the page is built again on the next call, with a new
        // DelegateAdapter and a new set of section adapters.
        if (userInfo == null) {
            initPage();
        }
    }

    private void initPage() {
        // The guard keeps a repeated initPage from adding a second placeholder, which would give
        // every toggled section two rows.
        if (placeholders.isEmpty()) {
            placeholders.add("");
        }

        // The casts require the RecyclerView to sit directly in a CoordinatorLayout whose behavior
        // is a HeaderScrollingBehavior. Any other layout fails here before anything else is set
        // up.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mRecycleview.getLayoutParams();
        HeaderScrollingBehavior behavior = (HeaderScrollingBehavior) params.getBehavior();
        // Gives the scrolling behavior the refresh layout so header scrolling and pull-to-refresh
        // can coordinate.
        behavior.setRefreshLayout(mSmartRefreshLayout);
        /* recyclerview */
        if (layoutManager == null) {
            // The layout manager is created only once and kept across rebuilds. The
            // DelegateAdapter below is built on top of it.
            layoutManager = new VirtualLayoutManager(mActivity);
            mRecycleview.setLayoutManager(layoutManager);
        }

        // Shows the user info cached in preferences right away. onUserInfoLoaded later replaces it
        // with the server copy.
        userInfo = HJPreferences.getInstance().getUserInfo();
        showUserInfo(userInfo);

        // Must exist before initAdapters, because that method adds every section adapter to it.
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecycleview.setAdapter(delegateAdapter);

        initAdapters();
        // Runs after the adapters exist so the show* callbacks have adapters to fill when
        // responses arrive.
        refreshData();
    }

    private void adjustTaskEnterWidth(String taskEnterText) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llTaskCenterEnter.getLayoutParams();
        // The width is 37dp of fixed padding and icon space plus the measured width of the tip
        // text at size 12. For example, at density 2 with 60px of text, the width is 74 + 60 =
        // 134px.
        layoutParams.width = PhoneUtils.dpToPx(Cxt.getAppContext(), 37.0F) + StringUtils.getTextBounds(taskEnterText, 12).width();
        llTaskCenterEnter.setLayoutParams(layoutParams);
    }

    private void initAdapters() {
        // A cache of 10 item views matches the ten sections added below, so off-screen sections
        // can be reused without rebinding.
        mRecycleview.setItemViewCacheSize(10);
        // The order of addAdapter calls sets the top-to-bottom order on screen. Sections created
        // with null stay hidden until their show* callback switches them on.
        headAdapter = new MainHeadAdapter(mActivity, new SingleLayoutHelper(), placeholders);
        delegateAdapter.addAdapter(headAdapter);

        galaxyPlanAdapter = new MainGalaxyPlanAdapter(mActivity, new SingleLayoutHelper(), null);
        delegateAdapter.addAdapter(galaxyPlanAdapter);

        depositSaleAdapter = new SaleMainDepositSaleAdapter(mActivity, new SingleLayoutHelper(), null);
        delegateAdapter.addAdapter(depositSaleAdapter);

        bPlanAdapter = new MainBPlanAdapter(mActivity, new SingleLayoutHelper(), placeholders);
        delegateAdapter.addAdapter(bPlanAdapter);

        headlineAdapter = new MainHeadlineAdapter(mActivity, new SingleLayoutHelper(), placeholders);
        delegateAdapter.addAdapter(headlineAdapter);
        headlineAdapter.setFragment(this);
        // The headline section is given the fragment and refreshed right after being added.
        headlineAdapter.notifyDataSetChanged();

        adAdapter = new MainAdAdapter(mActivity, new SingleLayoutHelper(), null);
        delegateAdapter.addAdapter(adAdapter);

        weChatRobotAdapter = new MainWeChatRobotAdapter(mActivity, new SingleLayoutHelper(), placeholders);
        weChatRobotAdapter.setFragment(this);
        delegateAdapter.addAdapter(weChatRobotAdapter);

        chartAdapter = new MainChartAdapter(mActivity, new SingleLayoutHelper(), placeholders);
        chartAdapter.setFragment(this);
        delegateAdapter.addAdapter(chartAdapter);

        dynamicAdapter = new MainDynamicAdapter(mActivity, new SingleLayoutHelper(), null);
        delegateAdapter.addAdapter(dynamicAdapter);

        toolsAdapter = new MainToolsAdapter(mActivity, new SingleLayoutHelper(), placeholders);
        delegateAdapter.addAdapter(toolsAdapter);

        // A pull resets refreshDelay and re-requests every section. It also asks MainActivity's
        // presenter to refresh when the host is MainActivity.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshDelay = 0;
                refreshData();
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).presenter.refresh();
                }
                // The indicator closes after 1600 ms whether or not the requests have finished.
                mSmartRefreshLayout.finishRefresh(1600);
            }
        });

        // A single notify after all ten adapters are registered, so the list lays out every
        // section at once.
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindListeners() {
        super.onBindListeners();
        // The task entry collapses while content scrolls down. It slides back when the scroll goes
        // up after an earlier collapse, or when scrolling stops.
        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateTaskEnter(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll events are ignored when the entry is hidden, for example after the server
                // turned the task center off.
                if (llTaskCenterEnter == null || llTaskCenterEnter.getVisibility() != View.VISIBLE) {
                    return;
                }

                // A positive dy means the content is moving up, so the entry slides mostly out of
                // view.
                if (dy > 0) {
                    animateTaskEnter(false);
                } else if ( llTaskCenterEnter.getTranslationX() != 0) { //说明有收起过
                    animateTaskEnter(true);
                }
            }
        });

        // Reads the user from preferences at click time. It also needs taskCenterData from
        // showTaskCenterEntrance, so a tap before that response arrives does nothing.
        CommonTools.setClickListener(llTaskCenterEnter, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                if (userInfoBo != null && taskCenterData != null) {
                    reportTaskEnterClick(userInfoBo);
                    ACT_NoTitleWebView.launch(mActivity, CommonUrl.getTaskCenterUrl(userInfoBo.getOrgType(), userInfoBo.getUserId()));
                }
            }
        });

        // When the GIF finishes, it is reset and replayed, which loops the treasure-box animation.
        // Errors from the view are swallowed so a failed replay leaves the screen as it is.
        mGfTreasureBox.setGifViewPlayEndCallBack(new GifView.GifViewPlayEndCallBack() {
            @Override
            public void onPlayEnd() {
                if (mGfTreasureBox != null) {
                    try {
                        mGfTreasureBox.reset();
                        mGfTreasureBox.replay();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Sends a click event built from the user's org type and whether the tip on screen is the
     * first-time text.
     */
    private void reportTaskEnterClick(UserInfoBo userInfoBo) {
        YJReportTrack.trackClick(new HashMap<String, String>() {
            {
                put("page_id", "40023");
                put("point_id", "23616");
                // Org type 1 maps to the first label, and every other org type maps to the second.
                put("identity_type", userInfoBo.getOrgType() == 1 ? "客户经理" : "服务经理");
                // The first-time text is the server's firstText, or the default when firstText is
                // empty. If it equals the current tip, the click is reported as first-time. For
                // example, with an empty firstText and the default tip on screen, the result is
                // first-time.
                put("click_state", (TextUtils.isEmpty(taskCenterData.firstText) ? defaultFirstTipText.equals(tvTaskEnterTip.getText().toString()) : taskCenterData.firstText.equals(tvTaskEnterTip.getText().toString())) ? "首次" : "非首次");
            }
        });
    }

    private void animateTaskEnter(boolean shown) {
        // onScrolled calls this on every frame. Returning while an animation in the same direction
        // is still running keeps it from restarting each frame.
        if (slideAnimator != null && slideAnimator.isRunning() && shown == isTaskEnterShown) {
            return;
        }

        if (llTaskCenterEnter == null) {
            return;
        }

        // Cancels any slide in the opposite direction so two animators never fight over
        // translationX.
        cancelTaskEnterAnimation();
        isTaskEnterShown = shown;
        taskEnterWidth = llTaskCenterEnter.getWidth();

        // Animates from the current offset, so a reversed slide continues smoothly. Collapsing
        // shifts the entry right by its width minus 32dp, leaving 32dp visible. For example, at
        // density 3 a 200px entry moves 104px and keeps 96px on screen.
        slideAnimator = ValueAnimator.ofFloat(llTaskCenterEnter.getTranslationX(), shown ? 0 : (taskEnterWidth - PhoneUtils.dpToPx(Cxt.getAppContext(), 32.0F)));
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Checks that the bound view still exists before each frame, since frames can
                // arrive after the view is released.
                if (llTaskCenterEnter != null) {
                    llTaskCenterEnter.setTranslationX((Float) animation.getAnimatedValue());
                }
            }
        });

        slideAnimator.start();
    }

    /**
     * Cancel errors are swallowed so teardown and direction changes never fail on a finished
     * animator.
     */
    private void cancelTaskEnterAnimation() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            try {
                slideAnimator.cancel();
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Returns early when there is no user or the header views are not bound yet.
     */
    private void showUserInfo(UserInfoBo userInfo) {
        if (null == userInfo) {
            return;
        }
        if (mUserheadImg == null) {
            return;
        }

        // Concatenating with an empty string passes a string to the image builder even when the
        // head URL is null.
        GlideUtils.newBuilder().setUrl("" + userInfo.getHeadUrl()).setPlaceholderResId(R.mipmap.defalut_head_icon).circleCrop().build().loadDefaultImage(mUserheadImg);

        String name = userInfo.getName();
        // An empty name leaves the previous name and title untouched instead of clearing them.
        if (!TextUtils.isEmpty(name)) {
            mUserNameTV.getPaint().setFakeBoldText(true);
            mUserNameTV.setText(name);
            mTitle.setText(name);
        }

        String orgname = userInfo.getOrgName();
        if (!TextUtils.isEmpty(orgname)) {
            mUseridentityTv.setText(orgname);
        }

        // Publishes the user on EventBus each time the header is filled, both for the cached
        // preferences copy and for the server copy.
        EventBus.getDefault().post(userInfo);
    }

    /**
     * Attaches the view first so the presenter has the activity, then fires every section request
     * without waiting for any of them. Responses return through the show* callbacks in whatever
     * order they finish.
     */
    private void refreshData() {
        attachPresenterView();
        ((MainContract.IMainPresenter) getPresenter()).requestHomeConfig("2.1.0213");
        ((MainContract.IMainPresenter) getPresenter()).requestSalesAndMembers();
        requestOrgInfo();
        ((MainContract.IMainPresenter) getPresenter()).requestCurrentMonthSalary();
        ((MainContract.IMainPresenter) getPresenter()).requestDynamicSwitch();
        ((MainContract.IMainPresenter) getPresenter()).requestHeadlines();
        ((MainContract.IMainPresenter) getPresenter()).requestGalaxyEntrance();
        ((MainContract.IMainPresenter) getPresenter()).requestPreSellOrder();
        refreshChart();
        // Uses the userInfo field, while requestOrgInfo reads the user again from preferences.
        requestUserStats();
        ((MainContract.IMainPresenter) getPresenter()).requestBPlanEntrance();
        ((MainContract.IMainPresenter) getPresenter()).requestMyTools();
        ((MainContract.IMainPresenter) getPresenter()).requestAdConfig();
        HJPreferences.getInstance().refresh();
        ((MainContract.IMainPresenter) getPresenter()).requestHierarchy();
        ((MainContract.IMainPresenter) getPresenter()).requestNoticeCount();
        ((MainContract.IMainPresenter) getPresenter()).requestTaskCenterEntrance();
        ((MainContract.IMainPresenter) getPresenter()).requestHomePageReward();
        loadWechatRobot();
    }

    //刷新全部
    public void reloadAll() {
        // Unlike refreshData, this always reloads the activity's data and the task-center entry.
        // All other section requests are sent only when preferences report a logged-in user.
        attachPresenterView();
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).reloadData();
        }
        ((MainContract.IMainPresenter) getPresenter()).requestTaskCenterEntrance();
        if (HJPreferences.getInstance().isLogin()) {
            ((MainContract.IMainPresenter) getPresenter()).requestHomeConfig("2.1.0213");
            ((MainContract.IMainPresenter) getPresenter()).requestSalesAndMembers();
            requestOrgInfo();
            ((MainContract.IMainPresenter) getPresenter()).requestCurrentMonthSalary();
            ((MainContract.IMainPresenter) getPresenter()).requestDynamicSwitch();
            ((MainContract.IMainPresenter) getPresenter()).requestHeadlines();
            ((MainContract.IMainPresenter) getPresenter()).requestGalaxyEntrance();
            ((MainContract.IMainPresenter) getPresenter()).requestPreSellOrder();
            refreshChart();
            requestUserStats();
            ((MainContract.IMainPresenter) getPresenter()).requestBPlanEntrance();
            ((MainContract.IMainPresenter) getPresenter()).requestMyTools();
            ((MainContract.IMainPresenter) getPresenter()).requestAdConfig();
            HJPreferences.getInstance().refresh();
            ((MainContract.IMainPresenter) getPresenter()).requestHierarchy();
            ((MainContract.IMainPresenter) getPresenter()).requestNoticeCount();
            ((MainContract.IMainPresenter) getPresenter()).requestHomePageReward();
            loadWechatRobot();
        }
    }

    @Override
    public void showAdConfig(AdConfigListBo adConfig) {
        // An error response changes nothing. A closed config or an empty list hides the section,
        // and only a usable list switches the section on with the ads.
        if (adConfig == null || adConfig.errorCode != 0) {
            return;
        }

        // isOpen must be exactly 1 to show ads. Any other value, or missing data, hides the
        // section.
        if (adConfig.getData() == null || adConfig.getData().isOpen != 1) {
            if (adAdapter != null) {
                adAdapter.setItems(null);
                adAdapter.notifyDataSetChanged();
            }
            return;
        }

        List<AdConfigListBo.ListBean> adList = adConfig.data.list;
        if (adList == null || adList.size() == 0) {
            if (adAdapter != null) {
                adAdapter.setItems(null);
                adAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (adAdapter != null) {
            adAdapter.setItems(placeholders);
            adAdapter.setAdList(adList);
        }
    }

    @Override
    public void showSalesAndMembers(SalesAndMembersBo salesInfo) {
        if (salesInfo == null || salesInfo.errorCode != 0) {
            return;
        }

        // Sales and member totals go into the head section. An error response leaves the previous
        // figures in place.
        if (headAdapter != null) {
            headAdapter.setSalesAndMembers(salesInfo.getData());
        }
    }

    @Override
    public void showCurrentMonthSalary(CurrentMonthSalaryBo currentMonthSalaryBo) {
        if (currentMonthSalaryBo == null || currentMonthSalaryBo.errorCode != 0) {
            return;
        }

        // Writes the month's salary into the head section after the same error check as the other
        // callbacks.
        headAdapter.setCurrentMonthSalary(currentMonthSalaryBo.getData());
    }

    @Override
    public void showDynamicSwitch(MainDyncSwitchBo switchBo) {
        if (switchBo == null || switchBo.errorCode != 0) {
            return;
        }

        // An open switch turns the dynamic section on. A closed switch does not change the items
        // here and only passes the switch data on below.
        if (switchBo.getData() != null && switchBo.getData().getIsOpen() == 1) {
            if (dynamicAdapter != null) {
                dynamicAdapter.setItems(placeholders);
            }
        }

        if (dynamicAdapter != null) {
            dynamicAdapter.setSwitch(switchBo.getData());
        }
    }

    @Override
    public void showDynamicSwitchUpdate(MainDyncSwitchBo switchBo) {
        // Same toggle rule as showDynamicSwitch, but the data goes to the adapter's update setter.
        if (switchBo == null || switchBo.errorCode != 0) {
            return;
        }

        if (switchBo.getData() != null && switchBo.getData().getIsOpen() == 1) {
            if (dynamicAdapter != null) {
                dynamicAdapter.setItems(placeholders);
            }
        }

        if (dynamicAdapter != null) {
            dynamicAdapter.setSwitchUpdate(switchBo.getData());
        }
    }

    @Override
    public void showDynamicSwitchExtra(MainDyncSwitchBo switchBo) {
        // Same toggle rule again, with the data going to the adapter's extra setter.
        if (switchBo == null || switchBo.errorCode != 0) {
            return;
        }

        if (switchBo.getData() != null && switchBo.getData().getIsOpen() == 1) {
            if (dynamicAdapter != null) {
                dynamicAdapter.setItems(placeholders);
            }
        }

        if (dynamicAdapter != null) {
            dynamicAdapter.setSwitchExtra(switchBo.getData());
        }
    }

    @Override
    public void showDailyBossList(DailyBossListBo dailyBossBo) {
        // Chart responses are passed through unchecked, including null or error responses, so the
        // chart adapter decides how to display them.
        if (chartAdapter != null) {
            chartAdapter.setDailyBossList(dailyBossBo);
        }
    }

    @Override
    public void showDaysSalary(DaysSalaryBo daysSalaryBo) {
        if (chartAdapter != null) {
            chartAdapter.setDaysSalary(daysSalaryBo);
        }
    }

    @Override
    public void showMustBuySalary(MustBuySalaryBo mustBuySalaryBo) {
        if (chartAdapter != null) {
            chartAdapter.setMustBuySalary(mustBuySalaryBo);
        }
    }

    @Override
    public void showManagerProfit(ManagerProfitBo profitBo) {
        if (chartAdapter != null) {
            chartAdapter.setManagerProfit(profitBo);
        }
    }

    @Override
    public void showHeadlines(HeadLineInfoBo headLineInfoBo) {
        // Headline data is also passed through unchecked for the headline adapter to handle.
        if (headlineAdapter != null) {
            headlineAdapter.setHeadLineInfo(headLineInfoBo);
        }
    }

    @Override
    public void showHomePageReward(HomePageReward homePageReward) {
        if (null == homePageReward || homePageReward.errorCode != 0) {
            return;
        }

        // Only a data value of 1 asks MainActivity to show the reward. Any other value does
        // nothing.
        if (homePageReward.getData() != 1) {
            return;
        }

        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showHomeReward();
        }
    }

    @Override
    public void showGalaxyEntrance(GalaxyEntranceBo galaxyEntranceBo) {
        if (null == galaxyEntranceBo || galaxyEntranceBo.errorCode != 0) {
            return;
        }

        // The galaxy section is shown only when data is present and isOpen equals 1. Otherwise its
        // items are cleared and the view refreshed.
        if (galaxyEntranceBo.data == null || galaxyEntranceBo.data.isOpen != 1) {
            if (galaxyPlanAdapter != null) {
                galaxyPlanAdapter.setItems(null);
                galaxyPlanAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (galaxyPlanAdapter != null) {
            galaxyPlanAdapter.setItems(placeholders);
            galaxyPlanAdapter.setGalaxyEntrance(galaxyEntranceBo.data);
        }
    }

    @Override
    public void showTaskCenterEntrance(TaskCenterEntranceBo taskCenterEntranceBo) {
        if (null == taskCenterEntranceBo || taskCenterEntranceBo.errorCode != 0) {
            return;
        }

        if (null == taskCenterEntranceBo.data) {
            return;
        }

        // Stored before the isOpen check so the click handler and click report have the latest
        // server texts even when the entry is closed.
        taskCenterData = taskCenterEntranceBo.data;

        if (taskCenterEntranceBo.data.isOpen == 1) {
            String enterTip;
            // The first-show flag is consumed by the first open response, so every later response
            // shows the not-first text. Server texts win, and the defaults fill in when they are
            // empty.
            if (HJPreferences.getInstance().isTaskEnterFirstShow()) {
                enterTip = String.format("%s", TextUtils.isEmpty(taskCenterEntranceBo.data.firstText) ? defaultFirstTipText : taskCenterEntranceBo.data.firstText);
                HJPreferences.getInstance().setTaskEnterShown();
            } else {
                enterTip = String.format("%s", TextUtils.isEmpty(taskCenterEntranceBo.data.notFirstText) ? defaultNotFirstTipText : taskCenterEntranceBo.data.notFirstText);
            }

            tvTaskEnterTip.setText(enterTip);
            // The width is resized to fit the chosen tip before the entry becomes visible, so it
            // never appears at a stale width.
            adjustTaskEnterWidth(enterTip);
            llTaskCenterEnter.setVisibility(View.VISIBLE);
            startTreasureBox();
        } else {
            // INVISIBLE keeps the entry's layout space, and the onScrolled guard then skips all
            // slide animations.
            llTaskCenterEnter.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showWechatGroup(WechatGroupDataBo wechatGroupDataBo) {
        if (wechatGroupDataBo == null || wechatGroupDataBo.errorCode != 0) {
            return;
        }

        // A response without data leaves the robot section's current content unchanged.
        if (wechatGroupDataBo.data == null) {
            return;
        }

        if (weChatRobotAdapter != null) {
            weChatRobotAdapter.setWechatGroupData(wechatGroupDataBo.data);
        }
    }

    @Override
    public void showSpeechNumbers(SpeechNumberBo speechNumberBo) {
        // A non-empty list goes straight to the robot section.
        if (speechNumberBo != null && speechNumberBo.errorCode == 0 && speechNumberBo.data != null && speechNumberBo.data.size() != 0) {
            if (weChatRobotAdapter != null) {
                weChatRobotAdapter.setSpeechNumbers(speechNumberBo.data);
            }
            return;
        }

        if (weChatRobotAdapter != null) {
            // A successful but empty response shows the no-data text, while an error or missing
            // response shows the network-error text.
            if (speechNumberBo != null && speechNumberBo.errorCode == 0) {
                weChatRobotAdapter.showStatusText("暂无数据");
            } else {
                weChatRobotAdapter.showStatusText("网络异常，请重试!");
            }
        }
    }

    private void startTreasureBox() {
        // The flag is set before playing, so even a failed start is not retried by later
        // task-center responses.
        if (!hasTreasureBoxStarted){
            hasTreasureBoxStarted = true;
            try {
                mGfTreasureBox.reset();
                mGfTreasureBox.play();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showPreSellOrder(PreSellOrderBo preSellOrderBo) {
        if (null == preSellOrderBo || preSellOrderBo.errorCode != 0) {
            return;
        }

        // The deposit-sale section is shown only when status equals 1. Any other status or missing
        // data clears it.
        if (preSellOrderBo.data == null || preSellOrderBo.data.status != 1) {
            depositSaleAdapter.setItems(null);
            depositSaleAdapter.notifyDataSetChanged();
            return;
        }

        depositSaleAdapter.setItems(placeholders);
        depositSaleAdapter.setPreSellOrder(preSellOrderBo.data);
    }

    @Override
    public void showBPlanEntrance(BPlanEntrance bPlanEntrance) {
        if (null == bPlanEntrance || bPlanEntrance.errorCode != 0) {
            return;
        }

        // isOpen must equal 1 to show the B plan. Unlike the other sections, the whole response is
        // handed to the adapter.
        if (bPlanEntrance.getData() == null || bPlanEntrance.getData().getIsOpen() != 1) {
            if (bPlanAdapter != null) {
                bPlanAdapter.setItems(null);
                bPlanAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (bPlanAdapter != null) {
            bPlanAdapter.setItems(placeholders);
            bPlanAdapter.setBPlanEntrance(bPlanEntrance);
        }
    }

    @Override
    public void showMyTools(MyToolsEntrance myToolsEntrance) {
        if (myToolsEntrance == null || myToolsEntrance.errorCode != 0) {
            return;
        }

        // Missing data leaves the tools section as it was rather than clearing it.
        if (myToolsEntrance.getData() == null) {
            return;
        }

        if (toolsAdapter != null) {
            toolsAdapter.setTools(myToolsEntrance.getData());
        }
    }

    @Override
    public void showSaleResponse(SaleResponseBoNew saleReponseBoNew) {
        if (chartAdapter != null) {
            chartAdapter.setSaleResponse(saleReponseBoNew);
        }
    }

    /**
     * Re-attaches the presenter to the current activity before each batch of requests.
     */
    private void attachPresenterView() {
        ((MainContract.IMainPresenter) getPresenter()).attachView(mActivity);
    }

    public void loadWechatRobot() {
        if (weChatRobotAdapter != null) {
            // Shows the loading text before the request so the section shows a state while waiting
            // for showSpeechNumbers.
            weChatRobotAdapter.showStatusText("数据加载中");
        }
        ((MainContract.IMainPresenter) getPresenter()).loadWechatRobot();
    }

    private void refreshChart() {
        if (chartAdapter != null) {
            chartAdapter.refresh();
        }
    }

    private void requestOrgInfo() {
        // Returns quietly without a stored user. Otherwise it sends the org type as a string and
        // the org code from preferences.
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        ((MainContract.IMainPresenter) getPresenter()).requestOrgInfo(userInfo.getOrgType() + "", HJPreferences.getInstance().getOrgCode());
    }

    private void requestUserStats() {
        if (userInfo != null) {
            ((MainContract.IMainPresenter) getPresenter()).requestUserStats(userInfo.getUserId(), userInfo.getOrgType() + 1, 0);
        }
    }

    private void requestOrgStats(int monthLabel) {
        // Runs only after onUserInfoLoaded has succeeded and set hasUserInfoLoaded.
        if (!hasUserInfoLoaded || userInfo == null) {
            return;
        }
        ((MainContract.IMainPresenter) getPresenter()).requestOrgStats(userInfo.getOrgType() + "");
    }

    @Override
    public void onResume() {
        // Statistics hooks run before the superclass callbacks in both onResume and onPause.
        StatService.onResume(mActivity);
        super.onResume();
    }

    @Override
    public void onPause() {
        StatService.onPause(mActivity);
        super.onPause();
    }

    @OnClick({R.id.main_msg_img, R.id.iv_useridentity, R.id.main_userhead_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_msg_img:
                YJReportTrack.trackOperation("btn_首页消息入口");
                openMessageCenter();
                break;
            case R.id.iv_useridentity:
                YJReportTrack.trackOperation("btn_成就入口");
                // The honour page opens only after both the user and a hierarchy with data have
                // loaded. The click is still tracked before this check.
                if (userInfo == null || hierarchy == null || hierarchy.data == null) {
                    break;
                }
                ACT_WebView.startWithText1(mActivity, CommonUrl.getHonorLevelUrl(userInfo.getName(), userInfo.getHeadUrl(), userInfo.getUserId(), userInfo.getOrgType() + ""), 18, "荣誉等级规则");
                break;
        }
    }

    /**
     * 打开消息用户中心
     */
    public void openMessageCenter() {
        // Requires a user. The association message id is passed along, or -1 when no message has
        // arrived.
        if (userInfo == null) {
            return;
        }

        String orgType = userInfo.getOrgType() + "";
        ACT_WebView.startWithText1(mActivity, CommonUrl.getMessageCenterUrl(orgType, HJPreferences.getInstance().getUserToken()),
                4, associationMessage != null ? associationMessage.getMessageId() + "" : "-1");
        // The server count is saved only while the badge is visible, meaning there were unread
        // updates. The badge is then hidden either way.
        if (noticeMsgData != null && mMsgNumTv.getVisibility() == View.VISIBLE) {
            HJPreferences.getInstance().saveMessageCount(noticeMsgData.asCount);
        }
        mMsgNumTv.setVisibility(View.GONE);
    }

    public void loadSectionOne() {
        ((MainContract.IMainPresenter) getPresenter()).loadSectionOne();
    }

    public void loadSectionTwo() {
        ((MainContract.IMainPresenter) getPresenter()).loadSectionTwo();
    }

    public void loadSectionThree() {
        ((MainContract.IMainPresenter) getPresenter()).loadSectionThree();
    }

    public void loadSectionFour() {
        ((MainContract.IMainPresenter) getPresenter()).loadSectionFour();
    }

    public void loadSectionFive() {
        ((MainContract.IMainPresenter) getPresenter()).loadSectionFive();
    }

    @Override
    public void onUserInfoLoaded(UserInfoBoNew userInfoBoNew) {
        // Errors are ignored. A good response replaces the cached user, redraws the header, marks
        // user info as loaded, requests org stats and posts an InstitutEventBus event.
        if (userInfoBoNew == null || userInfoBoNew.errorCode != 0) {
            return;
        }

        userInfo = userInfoBoNew.data;
        showUserInfo(userInfo);
        hasUserInfoLoaded = true;
        requestOrgStats(refreshDelay);
        EventBus.getDefault().post(new InstitutEventBus());
    }

    @Override
    public void showNoticeCount(NoticeMsgTotalCountBo totalCount) {
        if (totalCount == null || totalCount.errorCode != 0) {
            return;
        }

        if (totalCount.data != null) {
            this.noticeMsgData = totalCount.data;
            // The badge shows only for a positive update count, and values above 99 display as
            // 99+. For example, 150 shows 99+, 5 shows 5, and 0 hides the badge.
            mMsgNumTv.setVisibility(totalCount.data.updateCount > 0 ? View.VISIBLE : View.GONE);
            String num = totalCount.data.updateCount > 99 ? "99+" : totalCount.data.updateCount + "";
            mMsgNumTv.setText(num);
        } else {
            mMsgNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAssociationMessage(AssociationMessageBoNew associationMessageBoNew) {
        if (associationMessageBoNew == null || associationMessageBoNew.errorCode != 0) {
            return;
        }

        // The delay is set to 300 for any successful response. The previous message is kept when
        // this response carries none.
        this.refreshDelay = 300;
        if (associationMessageBoNew.associationMsg != null) {
            this.associationMessage = associationMessageBoNew.associationMsg;
        }
    }

    @Override
    public void showHierarchy(HierarchyBo hierarchy) {
        // The response is stored before validation, so the honour click guard treats a failed or
        // empty response as not loaded.
        this.hierarchy = hierarchy;
        if (hierarchy == null || hierarchy.errorCode != 0 || hierarchy.data == null) {
            mUseridentityImg.setBackground(null);
            return;
        }

        // The honour degree picks the badge image, and a bad response clears the badge background
        // above.
        mUseridentityImg.setBackgroundResource(AchievementImgContainer.getHonorIcon(hierarchy.data.honourDegree));
    }

    @Override
    public void onDestroyView() {
        // Stops the slide animation before the view is torn down, so its update listener stops
        // moving the entry.
        cancelTaskEnterAnimation();
        super.onDestroyView();
    }
}
