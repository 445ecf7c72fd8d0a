/*
 * Hosts the app's bottom-tab shell, where five tab views map to fragments that are shown or hidden
 * by tag inside one container. The bar is drawn either from bundled resources or from a
 * server-sent activity layout whose images are downloaded to a disk LRU cache and then decoded
 * through an in-memory map. Presenter callbacks route their results to the home dialog manager,
 * the float controller and the compete-bubble state, and EventBus subscribers switch tabs or
 * refresh views. Setup order matters: initViews reads the intent tab, initToolbar creates shared
 * state and selects the first tab, and initData2 starts the presenter loads.
 */
package com.ixnolin.heji.module.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.obleto.report.news.YJReportUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.common.HomePageDialogManager;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.BottomBarBo;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.CompeteBubbleBo;
import com.ixnolin.heji.entity.bo.FloatBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.entity.eventbus.ActivityDialogReqEventBus;
import com.ixnolin.heji.entity.eventbus.CompeteBubbleEventBus;
import com.ixnolin.heji.entity.eventbus.CompeteEventBus;
import com.ixnolin.heji.entity.eventbus.MainActivityTabEventBus;
import com.ixnolin.heji.entity.eventbus.MeSwitchEventBus;
import com.ixnolin.heji.entity.eventbus.MissionCenterUpdateEventBus;
import com.ixnolin.heji.entity.eventbus.RefreshPopoutDataEventBus;
import com.ixnolin.heji.hjpush.HJPushUtils;
import com.ixnolin.heji.hjpush.OrderPlayerNew;
import com.ixnolin.heji.listener.ImageTarget;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.college.LuckySchoolAudio;
import com.ixnolin.heji.module.college.LuckySchoolFragment;
import com.ixnolin.heji.module.main.community.CommunityFragment;
import com.ixnolin.heji.module.main.sales.SalesWebFragment;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.GoHandler;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.cache.DiskLruCacheHelper;
import com.ixnolin.heji.utils.image.gif.GifLibByteBufferDecoder;
import com.ixnolin.heji.view.audio.AudioService;
import com.ixnolin.heji.view.floats.FloatController;
import com.ixnolin.heji.view.floats.FloatView;
import com.ixnolin.heji.view.floats.impls.FloatControllerImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;

@Route(path = "/main/Main")
public class MainActivity extends BaseActivityNew<MainContract.IMainPresenter>
        implements MainContract.IMainActivityView, LuckySchoolAudio, FloatView.OnFloatClickListener {

    /**
     * ButterKnife binds these views from act_main_new; until binding has run they are null, which
     * updateTabSelection guards against by checking rlMainTabMine.
     */
    @BindView(R.id.rootView)
    public ViewGroup mRootView;
    @BindView(R.id.iv_main_tab_home)
    public ImageView ivMainTabHome;
    @BindView(R.id.tv_main_tab_home)
    public TextView tvMainTabHome;
    @BindView(R.id.rl_main_tab_home)
    public RelativeLayout rlMainTabHome;
    @BindView(R.id.iv_main_tab_sale)
    public ImageView ivMainTabSale;
    @BindView(R.id.tv_main_tab_sale)
    public TextView tvMainTabSale;
    @BindView(R.id.rl_main_tab_sale)
    public RelativeLayout rlMainTabSale;
    @BindView(R.id.iv_main_tab_community)
    public ImageView ivMainTabCommunity;
    @BindView(R.id.tv_main_tab_community)
    public TextView tvMainTabCommunity;
    @BindView(R.id.rl_main_tab_community)
    public RelativeLayout rlMainTabCommunity;
    @BindView(R.id.iv_main_tab_mine)
    public ImageView ivMainTabMine;
    @BindView(R.id.tv_main_tab_mine)
    public TextView tvMainTabMine;
    @BindView(R.id.rl_main_tab_mine)
    public RelativeLayout rlMainTabMine;
    @BindView(R.id.home_container)
    public FrameLayout flHomeContainer;
    @BindView(R.id.iv_main_tab_mine_point)
    public ImageView ivMinePoint;
    @BindView(R.id.ll_main_bar)
    public LinearLayout llMainBar;
    @BindView(R.id.iv_luck_draw)
    public ImageView ivLuckDraw;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.iv_main_tab_lucky)
    public ImageView ivMainTabLucky;
    @BindView(R.id.tv_main_tab_lucky)
    public TextView tvMainTabLucky;
    @BindView(R.id.rl_main_tab_lucky)
    public RelativeLayout rlMainTabLucky;
    @BindView(R.id.v_bottom_line)
    public View vBottomLine;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    /**
     * Holds the most recent hide/show transaction built in switchTabFragment; a new one is begun
     * on every tab switch.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Time of the last back press that showed the exit toast, compared against a 2000 ms window in
     * onBackPressed.
     */
    public long lastBackPressTime;

    public MineFragment2103 mineFragment;
    public NewMainFragment3 newMainFragment;
    public LuckySchoolFragment luckySchoolFragment;
    public SalesWebFragment saleFragment;

    /**
     * Selected tab index: 0 home, 1 sale, 2 community, 3 mine, 5 lucky; 4 is never stored because
     * selectTabIndex sends it to the sale tab.
     */
    public int currentTab;
    /**
     * Set to true only by the version-update listener, and only when the mine fragment already
     * exists.
     */
    public boolean versionUpdated;

    public HomePageDialogManager homePageDialogManager = null;

    /**
     * Created by initDiskCache; stays null if opening the cache throws, and that null sends the
     * bar back to default styling.
     */
    public DiskLruCacheHelper diskCache;

    // 1：使用活动配置底部栏，0：使用默认底部栏
    public int bottomBarState;

    /**
     * Activity bar config kept from the last successful loadBottomBarImages call;
     * updateTabSelection reads it only while bottomBarState is 1.
     */
    public BottomBarBo.ActivityBottomAppData bottomBarData = null;
    //是否加载过底部五张图片
    public AtomicBoolean loadingFlag;
    // 记录磁盘底部五张图片数量
    public volatile int loadedImageCount = 0;

    /**
     * URLs of the bar images still being downloaded, kept so onDestroy can cancel those downloads.
     */
    public final List<String> tabImageUrls = new ArrayList<>();

    /**
     * Tab requested through the NORMAL_KEY extra; -1 makes initToolbar fall back to the saved
     * bottom-bar index.
     */
    public int initialTab = -1;
    /**
     * Guards registerPushOnce so push setup runs once per activity instance even though onResume
     * fires many times.
     */
    public boolean pushRegistered = false;
    //用来存放底部栏图片的 key:camp url
    public HashMap<String, byte[]> imageCache;
    /**
     * Created lazily on the first successful float response and reused afterwards, so later tab
     * switches can pass the current tab to it.
     */
    public FloatController<FloatBo> floatController;
    /**
     * Last bubble data applied; showCompeteBubble compares against it so an identical response
     * neither repaints nor posts an event.
     */
    public CompeteBubbleBo.CompeteBubbleData competeBubbleData;

    /**
     * 切换开关集合
     */
    public int switchFlags;

    /**
     * Presenter callback for the activity bar config; any error code or missing data keeps the
     * default bar and skips all image loading.
     */
    @Override
    public void showBottomBar(BottomBarBo bottomBarBo) {
        if (bottomBarBo == null || bottomBarBo.errorCode != 0 || bottomBarBo.data == null) {
            // 底部活动配置未下发或请求失败，使用默认底部栏
            bottomBarState = 0;
            return;
        }
        loadBottomBarImages(bottomBarBo.data);
    }

    /**
     * Hands popout data to the dialog manager, which owns display and ordering; nothing happens
     * before initToolbar has created it.
     */
    @Override
    public void showPopout(PopoutBo bo) {
        if (homePageDialogManager != null) {
            homePageDialogManager.onPopoutResult(bo);
        }
    }

    /**
     * Reports playback state from the lucky school fragment, and false while that field is null.
     */
    @Override
    public boolean isAudioPlaying() {
        if (luckySchoolFragment != null) {
            return luckySchoolFragment.isAudioPlaying();
        }
        return false;
    }

    @Override
    public void stopAudio(boolean stop) {
        if (luckySchoolFragment != null) {
            luckySchoolFragment.stopAudio();
        }
    }

    /**
     * An error response still passes null to an existing controller, while a success creates the
     * controller if needed; the listener, current tab and home list scroll hook are attached only
     * when addToContainer reports that the float was added.
     */
    @Override
    public void showFloat(FloatBo bo) {
        if (bo == null || bo.errorCode != 0) {
            if (floatController != null) {
                floatController.addToContainer(mRootView, null);
            }
            return;
        }
        if (floatController == null) {
            floatController = new FloatControllerImpl();
        }
        if (floatController.addToContainer(mRootView, bo)) {
            floatController.addFloatClickListener(this);
            floatController.setData(currentTab);
            if (newMainFragment != null) {
                floatController.attachToRecyclerView(newMainFragment, newMainFragment.mRecycleview);
            }
        }
    }

    /**
     * Only a successful, changed bubble triggers work: the icons are repainted so the red
     * community icon can appear, and a CompeteBubbleEventBus is posted for other subscribers.
     */
    @Override
    public void showCompeteBubble(CompeteBubbleBo bo) {
        if (bo != null && bo.errorCode == 0 && bo.data != null) {
            if (competeBubbleData == null || !competeBubbleData.equals(bo.data)) {
                competeBubbleData = bo.data;
                refreshCurrentTab();
                EventBus.getDefault().post(new CompeteBubbleEventBus());
            }
        }
    }

    /**
     * The dialog manager decides whether to prompt, and any non-null response is also saved as
     * JSON in preferences.
     */
    @Override
    public void showVersion(VersionBo bo) {
        if (homePageDialogManager != null) {
            homePageDialogManager.onVersionResult(bo);
        }
        if (bo != null) {
            HJPreferences.getInstance().setVersionData(GsonUtils.getGson().toJson(bo));
        }
    }

    @Override
    public void showCheckEntrance(CheckEntranceBo entranceBo) {
        if (homePageDialogManager != null) {
            homePageDialogManager.onCheckEntranceResult(entranceBo);
        }
    }

    /**
     * On a successful response, records the renewal time in preferences so isRenewalDue can later
     * skip the feedback entry request.
     */
    @Override
    public void showResult(BaseYJBo baseYJBo) {
        if (baseYJBo == null || baseYJBo.errorCode != 0) {
            return;
        }
        HJPreferences.getInstance().setRenewalTime();
    }

    /**
     * Dereferences homePageDialogManager without a null check, so initToolbar must already have
     * created it; the feedback entry is requested only when preferences say renewal is due.
     */
    @Override
    public void initData2() {
        super.initData2();
        getPresenter().loadPopout();
        homePageDialogManager.setManualCheck(false);
        getPresenter().loadBottomBar();
        getPresenter().loadUserInfo();
        // 判断续费是否到期
        if (HJPreferences.getInstance().isRenewalDue()) {
            getPresenter().loadFeedbackEntry();
        }
    }

    /**
     * The update listener marks versionUpdated and repaints the bar, but returns early when the
     * mine fragment has not been created yet.
     */
    @Override
    public void initListeners() {
        homePageDialogManager.setVersionUpdateListener(new HomePageDialogManager.VersionUpdateListener() {
            @Override
            public void onUpdateAvailable() {
                if (mineFragment == null) {
                    return;
                }
                versionUpdated = true;
                refreshCurrentTab();
            }
        });
    }

    /**
     * Reads the requested tab before initToolbar, which consumes initialTab to pick the first tab.
     */
    @Override
    public void initViews() {
        super.initViews();
        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra("NORMAL_KEY", -1);
        }
    }

    @Override
    public void finishActivity() {

    }

    /**
     * Sets up state that later callbacks depend on: loadingFlag, the EventBus registration, and
     * the dialog manager used by initData2 and the show callbacks. It also closes every other
     * activity and applies the achievement switch from preferences. When a lucky-charm id is
     * saved, the lucky tab is shown, and without user info the activity opens tab 5 with the whole
     * bottom bar hidden and returns early.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        loadingFlag = new AtomicBoolean(false);
        HeJiApp.isStart = true;
        EventBus.getDefault().register(this);
        ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
        homePageDialogManager = new HomePageDialogManager(this);
        changeSwitchOnOrOff(new MeSwitchEventBus(MeSwitchEventBus.ME_ACHIEVEMENT, HJPreferences.getInstance().isAchievementNotClicked()));
        if (!TextUtils.isEmpty(HJPreferences.getInstance().getLuckyCharmWxId())) {
            rlMainTabLucky.setVisibility(View.VISIBLE);
            if (HJPreferences.getInstance().getUserInfo() == null) {
                selectTabIndex(5);
                llBottom.setVisibility(View.GONE);
                return;
            }
        }

        // Runs unless the lucky branch opened tab 5. initialTab is the NORMAL_KEY extra read
        // in initViews, and -1 means none was passed.
        if (initialTab == -1) {
            selectTabIndex(HJPreferences.getInstance().getBottomBarIndex());
        } else {
            selectTabIndex(initialTab);
        }
    }

    /**
     * 根据底部栏tab下标选中对应tab
     */
    public final void selectTabIndex(int currentTab) {
        // Tabs are selected by simulating a click so that barItemClick runs the full switch; for
        // example 4 opens sale, 3 falls to the default branch and opens mine, and -1 or 6 open
        // home.
        if (currentTab >= 0 && currentTab <= 5) {
            switch (currentTab) {
                case 0:
                    rlMainTabHome.performClick();
                    break;
                case 1:
                case 4:
                    rlMainTabSale.performClick();
                    break;
                case 2:
                    rlMainTabCommunity.performClick();
                    break;
                case 5:
                    rlMainTabLucky.performClick();
                    break;
                default:
                    rlMainTabMine.performClick();
                    break;
            }
        } else {
            rlMainTabHome.performClick();
        }
    }

    /**
     * Passing true asks ImmersionBar for dark status-bar text, which switchTabFragment does for
     * the community and mine tabs.
     */
    public final void setStatusBar(boolean isLight) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(isLight, 1f)
                .init();
    }

    /**
     * 底部栏tab点击
     *
     * @param view 点击的tab
     */
    @OnClick({R.id.rl_main_tab_home, R.id.rl_main_tab_sale, R.id.rl_main_tab_community, R.id.rl_main_tab_mine,
            R.id.rl_main_tab_lucky})
    public void barItemClick(View view) {
        // Every tab change, whether tapped or triggered by performClick, goes through
        // switchTabFragment.
        switchTabFragment(view);
    }

    @Override
    public boolean onFloatClick(@Nullable View view, int floatType) {
        // The float's type is passed to the presenter as a tab selection, and false is returned to
        // the float view.
        getPresenter().selectTab(floatType);
        return false;
    }

    /**
     * Download callback for one bar image, keyed by its URL, that writes the bytes to the disk
     * cache and switches to the activity bar once enough images are stored.
     */
    public class BottomBarTarget implements ImageTarget {
        public final String url;

        /**
         * @param url 图片地址
         */
        public BottomBarTarget(String url) {
            this.url = url;
        }

        @Override
        public void onLoadStarted() {
            // A new download means the image set is incomplete again, so the loaded flag is
            // cleared.
            loadingFlag.set(false);
        }

        @Override
        public synchronized void onImageLoaded(byte[] bytes) {
            try {
                // Each successful write raises the shared count; the switch happens when the count
                // reaches the icon count or the cache already holds more files than icons. For
                // example, with getIconNum() of 10, the tenth write makes the count 10 and
                // triggers the switch.
                diskCache.write(url, bytes);
                loadedImageCount++;
                // 所有图片写入磁盘后切换为活动底部栏
                if (diskCache.getFileCount() > bottomBarData.getIconNum()
                        || loadedImageCount == bottomBarData.getIconNum()) {
                    // Flushes the cache before the flag is set, so readers that see the flag find
                    // the files committed; the repaint is posted through GoHandler rather than run
                    // inside the callback.
                    diskCache.flush();
                    loadingFlag.set(true);
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (currentTab > 0) {
                                refreshCurrentTab();
                            } else {
                                updateTabSelection(0);
                            }
                        }
                    });
                } else {
                    // Not all images are stored yet, so the flag stays false and the repaint waits
                    // for a later callback.
                    loadingFlag.set(false);
                }
            } catch (Exception e) {
                // A failed write leaves the flag false, and the loaded count is not advanced for
                // this image.
                loadingFlag.set(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards a tab name and its shown state to the presenter for click reporting.
     */
    public void updateMainState(String tabName, int isShow) {
        getPresenter().reportClick(tabName, isShow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSwitchOnOrOff(MeSwitchEventBus meSwitchEventBus) {
        if (meSwitchEventBus == null) {
            return;
        }
        if (meSwitchEventBus.on) {
            if ((switchFlags & meSwitchEventBus.vaule) != meSwitchEventBus.vaule) {
                switchFlags += meSwitchEventBus.vaule;
            }
        } else {
            if ((switchFlags & meSwitchEventBus.vaule) == meSwitchEventBus.vaule) {
                switchFlags -= meSwitchEventBus.vaule;
            }
        }
        refreshCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchBottomTab(MainActivityTabEventBus mainActivityTabEventBus) {
        // Lets any component change tabs by posting an index, which selectTabIndex maps and
        // clamps.
        selectTabIndex(mainActivityTabEventBus.tabIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaskCenterEnter(MissionCenterUpdateEventBus missionCenterUpdateEventBus) {
        // The mission-center event reaches the home fragment only if it has already been created.
        if (newMainFragment == null) {
            return;
        }
        newMainFragment.onEmptyHook();
    }

    /**
     * 获取个人信息修改用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoBo userInfoBo) {
        if (userInfoBo == null) {
            return;
        }
        if (mineFragment != null) {
            mineFragment.refreshHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPopoutData(RefreshPopoutDataEventBus refreshPopoutDataEventBus) {
        if (homePageDialogManager != null) {
            homePageDialogManager.requestNextPopout();
        }
        getPresenter().loadPopout();
    }

    /**
     * 刷新底部栏选中状态
     *
     * @param currentTab 当前选中tab
     */
    public final void updateTabSelection(int currentTab) {
        if (rlMainTabMine == null) {
            return;
        }
        // A partial setup falls to the default path; for example, state 1 with a null diskCache
        // still draws bundled icons.
        if (bottomBarState == 1 && bottomBarData != null && diskCache != null) {
            applyActivityBottomStyle(bottomBarData, currentTab);
            setBottomBarBackground(bottomBarData.barBackground);
        } else {
            llMainBar.setBackgroundColor(0xffffffff);
            // Compact sizing is undone only when state 1 was set, because in state 0 the bar was
            // never made compact.
            if (bottomBarState == 1) {
                setTabLayoutCompact(false);
            }
            // An index with no case, such as 4, leaves icons and text colors untouched.
            switch (currentTab) {
                case 0:
                    updateTabTextColor(null, tvMainTabHome);
                    selectTabIcon(R.mipmap.home_selected_icon, ivMainTabHome);
                    break;
                case 2:
                    updateTabTextColor(null, tvMainTabCommunity);
                    selectTabIcon(isCompeteBubbleActive() ? R.mipmap.community_selected_red_icon
                            : R.mipmap.community_selected_icon, ivMainTabCommunity);
                    break;
                case 1:
                    updateTabTextColor(null, tvMainTabSale);
                    selectTabIcon(R.mipmap.sale_selected_icon, ivMainTabSale);
                    break;
                case 5:
                    updateTabTextColor(null, tvMainTabLucky);
                    selectTabIcon(R.mipmap.lucky_selected_icon, ivMainTabLucky);
                    break;
                case 3:
                    updateTabTextColor(null, tvMainTabMine);
                    selectTabIcon(R.mipmap.mine_selected_icon, ivMainTabMine);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 切换不同的底部Tab
     *
     * @param view 具体样式
     */
    public final void switchTabFragment(View view) {
        // An id outside the five tabs leaves the tag empty, so no tagged fragment matches and
        // every tab fragment is hidden.
        String tag = "";
        switch (view.getId()) {
            case R.id.rl_main_tab_community:
                currentTab = 2;
                setStatusBar(true);
                tag = "COMMUNITY";
                break;
            case R.id.rl_main_tab_sale:
                currentTab = 1;
                setStatusBar(false);
                tag = "SALE";
                break;
            case R.id.rl_main_tab_lucky:
                currentTab = 5;
                setStatusBar(false);
                tag = "LUCKY";
                break;
            case R.id.rl_main_tab_home:
                currentTab = 0;
                setStatusBar(false);
                tag = "NEW_HOME";
                break;
            case R.id.rl_main_tab_mine:
                currentTab = 3;
                setStatusBar(true);
                tag = "MINE";
                break;
            default:
                break;
        }
        Fragment fragment = null;
        // Any existing fragment whose tag is one of the five tab tags is shown if it matches the
        // target and hidden otherwise; fragments with other or null tags are left alone. This
        // batch is committed only when the manager already holds fragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment temp : fragments) {
                if (temp.getTag() == null) {
                    continue;
                }
                if (!temp.getTag().equals("NEW_HOME") && !temp.getTag().equals("SALE")
                        && !temp.getTag().equals("LUCKY")
                        && !temp.getTag().equals("COMMUNITY") && !temp.getTag().equals("MINE")) {
                    continue;
                }
                if (tag.equals(temp.getTag())) {
                    fragment = temp;
                    fragmentTransaction.show(temp);
                } else {
                    fragmentTransaction.hide(temp);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        // First visit to a tab: a new fragment is created and added in its own transaction under
        // the tab tag, so later switches find it by tag instead of creating another one. The lucky
        // and sale tabs both use SalesWebFragment with different URLs, and only the sale instance
        // is kept in a field.
        if (fragment == null) {
            switch (view.getId()) {
                case R.id.rl_main_tab_community:
                    fragment = CommunityFragment.newInstance();
                    break;
                case R.id.rl_main_tab_home:
                    newMainFragment = NewMainFragment3.newInstance();
                    fragment = newMainFragment;
                    break;
                case R.id.rl_main_tab_mine:
                    mineFragment = MineFragment2103.newInstance();
                    fragment = mineFragment;
                    break;
                case R.id.rl_main_tab_lucky:
                    fragment = SalesWebFragment.newInstance(CommonUrl.getJinLiMainUrl());
                    break;
                case R.id.rl_main_tab_sale:
                    saleFragment = SalesWebFragment.newInstance(CommonUrl.getSellGoodsMainUrl());
                    fragment = saleFragment;
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.home_container, fragment, tag)
                        .commitAllowingStateLoss();
            }
        }
        // Repaints the bar and tells the float which tab is current after each switch, including
        // the first.
        refreshCurrentTab();
        if (floatController != null) {
            floatController.setData(currentTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToShowCompetePage(CompeteEventBus competeEventBus) {
        // The compete event opens the community page through ACTLaunch instead of switching tabs
        // here.
        ACTLaunch.openCommunityPage(this);
    }

    /**
     * 刷新当前选中的Tab
     */
    public void refreshCurrentTab() {
        // Shortcut that repaints the bar using the stored currentTab.
        updateTabSelection(currentTab);
    }

    /**
     * 刷新首页fragment数据
     */
    public final void refreshHomeFragment() {
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return;
            }
            for (Fragment temp : fragments) {
                if (temp instanceof NewMainFragment3) {
                    if (temp.getTag() == null) {
                        continue;
                    }
                    if (temp.getTag().equals("NEW_HOME") && temp.isAdded()) {
                        ((NewMainFragment3) temp).loadData(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers push, binds the alias and reports the shop id as the logged-in user, running once
     * per instance because of pushRegistered.
     */
    public final void registerPushOnce() {
        if (pushRegistered) {
            return;
        }
        pushRegistered = true;
        HJPushUtils.initPush(this);
        HJPushUtils.bindAlias(this);
        YJReportUtils.loginUser(HJPreferences.getInstance().getShopId() + "");
    }

    /**
     * Opens a new helper on every call; an IOException leaves diskCache as it was, which is null
     * on the first call.
     */
    public final void initDiskCache() {
        try {
            diskCache = new DiskLruCacheHelper(this, "hejiicon_lrucache");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityDialogReqInfo(ActivityDialogReqEventBus dialogEventBus) {
        if (currentTab != 0 || newMainFragment == null) {
            return;
        }
        newMainFragment.showPendingPopup();
    }

    /**
     * 是否有图片未缓存到磁盘
     */
    public final boolean hasMissingImage(List<String> urls) {
        for (String url : urls) {
            if (diskCache != null && diskCache.readBytes(url) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing cache keeps the default bar. Otherwise the bar enters state 1 with a fresh memory
     * map and checks the disk: fewer files than icons plus one, or any missing URL, triggers a
     * full redownload; a complete set is painted straight away. For example, with 10 icons and 8
     * files, 8 < 11 starts the downloads.
     */
    public void loadBottomBarImages(BottomBarBo.ActivityBottomAppData data) {
        initDiskCache();
        if (diskCache == null) {
            bottomBarState = 0;
            return;
        }
        bottomBarState = 1;
        bottomBarData = data;
        imageCache = new HashMap<String, byte[]>(15);
        int fileCount = diskCache.getFileCount();
        List<String> imgs = bottomBarData.allImgs();
        if (fileCount < bottomBarData.getIconNum() + 1 || hasMissingImage(imgs)) {
            // 文件下载不完整，先清理缓存，然后使用默认底部栏，异步下载完成后再切换
            if (fileCount > 1) {
                diskCache.clear();
            }
            tabImageUrls.clear();
            loadedImageCount = 0;
            for (String url : imgs) {
                tabImageUrls.add(url);
                ImageUtils.downloadBytes(url, new BottomBarTarget(url));
            }
        } else {
            loadingFlag.set(true);
            // 底部图片资源完整，立即应用活动配置底部栏样式
            if (currentTab > 0) {
                refreshCurrentTab();
            } else {
                updateTabSelection(0);
            }
        }
        // The config's default jump is saved whenever the disk cache opened, whether images were
        // downloaded or reused.
        HJPreferences.getInstance().setDefaultJump(bottomBarData.defaultJump);
    }

    /**
     * barStyle 1 selects the compact sizing. Each tab gets its checked or unchecked image URL with
     * a bundled fallback, and only the selected tab's text color is set. The community icon
     * switches to the red variant while the compete bubble is active.
     */
    public final void applyActivityBottomStyle(BottomBarBo.ActivityBottomAppData config, int currentTab) {
        setTabLayoutCompact(config.barStyle == 1);
        // 首页
        if (currentTab == 0) {
            loadTabIcon(config.homeCheck, ivMainTabHome, R.mipmap.home_selected_icon);
            updateTabTextColor(config, tvMainTabHome);
        } else {
            loadTabIcon(config.homeUncheck, ivMainTabHome, R.mipmap.home_unselected_icon);
        }
        // 商城
        if (currentTab == 1) {
            loadTabIcon(config.hotRoomCheck, ivMainTabSale, R.mipmap.sale_selected_icon);
            updateTabTextColor(config, tvMainTabSale);
        } else {
            loadTabIcon(config.hotRoomUncheck, ivMainTabSale, R.mipmap.sale_unselected_icon);
        }
        // 社区
        if (currentTab == 2) {
            loadTabIcon(isCompeteBubbleActive() ? config.profitCheckRed : config.profitCheck, ivMainTabCommunity,
                    isCompeteBubbleActive() ? R.mipmap.community_selected_red_icon : R.mipmap.community_selected_icon);
            updateTabTextColor(config, tvMainTabCommunity);
        } else {
            loadTabIcon(isCompeteBubbleActive() ? config.profitUncheckRed : config.profitUncheck, ivMainTabCommunity,
                    isCompeteBubbleActive() ? R.mipmap.community_unselected_red_icon
                            : R.mipmap.community_unselected_icon);
        }
        // 我的
        if (currentTab == 3) {
            loadTabIcon(config.mineCheck, ivMainTabMine, R.mipmap.mine_selected_icon);
            updateTabTextColor(config, tvMainTabMine);
        } else {
            loadTabIcon(config.mineUncheck, ivMainTabMine, R.mipmap.mine_unselected_icon);
        }
        // 学院/金律
        if (currentTab == 5) {
            loadTabIcon(config.collegeCheck, ivMainTabLucky, R.mipmap.lucky_selected_icon);
            updateTabTextColor(config, tvMainTabLucky);
        } else {
            loadTabIcon(config.collegeUncheck, ivMainTabLucky, R.mipmap.lucky_unselected_icon);
        }
    }

    /**
     * A null config means default colors from resources; otherwise both colors come from the
     * config's font style. All five labels get the unchecked color first so that only the selected
     * one differs.
     */
    public final void updateTabTextColor(BottomBarBo.ActivityBottomAppData config, TextView selectedTab) {
        int uncheckColor = config != null ? config.getFontStyleUncheckColor()
                : ContextCompat.getColor(this, R.color.color_333333);
        tvMainTabHome.setTextColor(uncheckColor);
        tvMainTabSale.setTextColor(uncheckColor);
        tvMainTabLucky.setTextColor(uncheckColor);
        tvMainTabCommunity.setTextColor(uncheckColor);
        tvMainTabMine.setTextColor(uncheckColor);
        int checkColor = config != null ? config.getFontStyleCheckColor()
                : ContextCompat.getColor(this, R.color.color_FC5751);
        selectedTab.setTextColor(checkColor);
    }

    /**
     * Resizes all five tabs the same way, so the bar never mixes compact and normal tabs.
     */
    public final void setTabLayoutCompact(boolean compact) {
        resizeTab(compact, rlMainTabHome, ivMainTabHome);
        resizeTab(compact, rlMainTabSale, ivMainTabSale);
        resizeTab(compact, rlMainTabLucky, ivMainTabLucky);
        resizeTab(compact, rlMainTabCommunity, ivMainTabCommunity);
        resizeTab(compact, rlMainTabMine, ivMainTabMine);
    }

    /**
     * Compact gives a 46dp icon and a 60dp container, while normal gives a 32dp icon and a
     * container that fills its parent's height. Missing layout params are created with
     * WRAP_CONTENT width.
     */
    public final void resizeTab(boolean compact, ViewGroup container, ImageView iconView) {
        int iconHeight = compact ? PhoneUtils.dip2px(this, 46) : PhoneUtils.dip2px(this, 32);
        int containerHeight = compact ? PhoneUtils.dip2px(this, 60) : ViewGroup.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        if (iconParams != null) {
            iconParams.height = iconHeight;
        } else {
            iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconHeight);
        }
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        if (containerParams != null) {
            containerParams.height = containerHeight;
        } else {
            containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, containerHeight);
        }
        iconView.setLayoutParams(iconParams);
        container.setLayoutParams(containerParams);
    }

    /**
     * Checks only the server flag; isCompeteBubbleActive also checks whether the bubble was
     * clicked this cycle.
     */
    public boolean hasCompeteBubble() {
        return competeBubbleData != null && competeBubbleData.competeBubbleFlag == 1;
    }

    /**
     * 竞赛气泡开启且本周期未点击过
     */
    public final boolean isCompeteBubbleActive() {
        // Active means the flag is 1 and preferences hold no click for the current competeCycle;
        // once clicked, the normal community icon returns until the cycle changes.
        return hasCompeteBubble() && !HJPreferences.getInstance().isCompeteEnterClicked(competeBubbleData.competeCycle);
    }

    /**
     * Repaints a tab icon from cached bytes, skipping the decode when the view's R.id.bar tag
     * already holds this URL. An empty URL shows the fallback and clears the tag, so a later URL
     * always reloads.
     */
    public final void loadTabIcon(@NonNull String url, ImageView imageView, int defaultRes) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setTag(R.id.bar, "");
                imageView.setImageResource(defaultRes);
                return;
            }
            if (url.equals(imageView.getTag(R.id.bar))) {
                return;
            }
            // Bytes are cached in memory only when more than 3 bytes were read from disk; a
            // shorter or missing entry clears loadingFlag and, when null, leaves the icon
            // unchanged.
            byte[] imageBytes;
            if (imageCache.containsKey(url)) {
                imageBytes = imageCache.get(url);
            } else {
                imageBytes = diskCache.readBytes(url);
                if (imageBytes != null && imageBytes.length > 3) {
                    imageCache.put(url, imageBytes);
                } else {
                    loadingFlag.set(false);
                }
            }
            if (imageBytes != null) {
                // GIFs become a GifDrawable whose loop count of 0 or 1 is set to 0, which the gif
                // library treats as looping forever; other bytes are decoded as a bitmap. The tag
                // is set only after a successful load.
                if (GifLibByteBufferDecoder.isGif(imageBytes)) {
                    GifDrawable gifDrawable = new GifDrawable(imageBytes);
                    if (gifDrawable.getLoopCount() <= 1) {
                        gifDrawable.setLoopCount(0);
                    }
                    imageView.setImageDrawable(gifDrawable);
                } else {
                    imageView.setImageBitmap(BitmapTools.bytesToBitmap(imageBytes));
                }
                imageView.setTag(R.id.bar, url);
            }
        } catch (Exception e) {
            imageView.setImageResource(defaultRes);
            e.printStackTrace();
        }
    }

    /**
     * Every icon is reset to its unselected resource before the selected one is set, and the
     * community icon uses its red variant while the bubble is active.
     */
    public final void selectTabIcon(int selectedRes, ImageView imageView) {
        ivMainTabHome.setImageResource(R.mipmap.home_unselected_icon);
        ivMainTabSale.setImageResource(R.mipmap.sale_unselected_icon);
        ivMainTabLucky.setImageResource(R.mipmap.lucky_unselected_icon);
        ivMainTabCommunity.setImageResource(isCompeteBubbleActive() ? R.mipmap.community_unselected_red_icon
                : R.mipmap.community_unselected_icon);
        ivMainTabMine.setImageResource(R.mipmap.mine_unselected_icon);
        imageView.setImageResource(selectedRes);
    }

    /**
     * 设置底部栏背景图
     */
    public final void setBottomBarBackground(@NonNull String camp) {
        if (TextUtils.isEmpty(camp) || camp.equals(llMainBar.getTag(R.id.bar))) {
            return;
        }
        byte[] imageBytes;
        if (!imageCache.containsKey(camp)) {
            imageBytes = diskCache.readBytes(camp);
            imageCache.put(camp, imageBytes);
        } else {
            imageBytes = imageCache.get(camp);
        }
        if (imageBytes != null) {
            llMainBar.setBackgroundDrawable(new BitmapDrawable(BitmapTools.bytesToBitmap(imageBytes)));
        } else {
            llMainBar.setBackgroundResource(R.color.white);
        }
        llMainBar.setTag(R.id.bar, camp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_new;
    }

    @androidx.annotation.Nullable
    @Override
    public MainContract.IMainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Only request code 4096 with RESULT_OK dismisses the WeChat dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4096 && resultCode == RESULT_OK) {
            homePageDialogManager.dismissWeChatDialog();
        }
    }

    /**
     * 拦截返回按钮
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            CommonToast.showToast(getString(R.string.exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AudioService.postAudioFloatsEvent();
            ActivityManagers.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        int tabIndex = intent.getIntExtra("NORMAL_KEY", -1);
        if (tabIndex == currentTab) {
            return;
        }
        selectTabIndex(tabIndex);
    }

    @Override
    public void onResume() {
        // Push setup happens on resume, and registerPushOnce keeps it to one run.
        super.onResume();
        registerPushOnce();
    }

    @Override
    public void onRestart() {
        // On return to the foreground, the home data, dialog popouts and popout data are
        // refreshed.
        super.onRestart();
        refreshHomeFragment();
        refreshPopoutData(null);
        getPresenter().loadPopout();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        OrderPlayerNew.getInstance().release();
        HeJiApp.isStart = false;
        EventBus.getDefault().unregister(this);
        if (homePageDialogManager != null) {
            homePageDialogManager.release();
        }
        ImageUtils.cancelDownloads(tabImageUrls);
        super.onDestroy();
    }

}
