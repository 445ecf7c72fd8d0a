/*
 * Drives the home header's scroll-linked visuals: the constructor finds the RecyclerView under the
 * root view, caches its VirtualLayoutManager, registers listeners and installs the normal title
 * handler. A layout listener stores the negative height of the activity head background in
 * headerTranslation. While the pull-to-refresh header moves, the refresh listener repositions
 * either the main header background (through its topMargin) or the activity head background
 * (through translationY). List scrolling forwards the current offsets to whichever title handler
 * is active. updateActivityConfig stores the config, then chooses between the reward-activity
 * layout and the normal layout, which sets visibilities, the title handler, the sticky offset and
 * the background images; activityConfig must be set before isRewardActivity or applyHeaderLayout
 * reads it.
 */
package com.ixnolin.heji.module.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HotStyleHomeHeadAdapter;
import com.ixnolin.heji.adapter.MainHeader3Adapter;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.main.sales.ActivityTitleScrollHandler;
import com.ixnolin.heji.module.main.sales.ITitleScrollHandler;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.GenericViewHolder;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

/**
 * @Description 首页整个header的滚动处理
 */
public class MainHeaderScrollHandler {

    /**
     * Every view is looked up by id through this holder, which wraps the root passed to the
     * constructor.
     */
    public final GenericViewHolder viewHolder;
    public final MainHeader3Adapter mainAdapter;
    public final HotStyleHomeHeadAdapter headAdapter;
    /**
     * Its offset is set only in updateActivityConfig, after the measured header height is
     * available.
     */
    public final StickyLayoutHelper stickyHelper;

    /**
     * The active title handler; it is replaced only through switchTitleHandler and fed scroll
     * offsets by updateTitleScroll.
     */
    public ITitleScrollHandler titleScrollHandler;
    /**
     * Filled lazily by ensureLayoutManager; the cast assumes the RecyclerView uses a
     * VirtualLayoutManager.
     */
    public VirtualLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    /**
     * Minus the activity head background's measured height, so that view sits one full height
     * above its slot. For example, a 300px view gives -300, and with the RecyclerView at Y 120 its
     * translationY becomes -180.
     */
    public float headerTranslation;
    // 顶部背景图 topMargin 的初始偏移量
    public final int stickyOffset = -PhoneUtils.dp2px(Cxt.getAppContext(), 404.0F);
    /**
     * The last config passed to updateActivityConfig; isRewardActivity and applyHeaderLayout read
     * it without a null check, so it must be set first.
     */
    public ActivityConfigBo.ActivityConfigData activityConfig;

    /**
     * The order matters: recyclerView is resolved before ensureLayoutManager reads it, and the
     * listeners exist before switchTitleHandler forces the first title update.
     */
    public MainHeaderScrollHandler(View root, MainHeader3Adapter mainAdapter, HotStyleHomeHeadAdapter headAdapter, StickyLayoutHelper stickyHelper) {
        this.viewHolder = new GenericViewHolder(root);
        this.mainAdapter = mainAdapter;
        this.headAdapter = headAdapter;
        this.stickyHelper = stickyHelper;
        this.recyclerView = (RecyclerView) viewHolder.getView(R.id.main_content_recyclerview);

        ensureLayoutManager();
        addListeners();
        switchTitleHandler(NormalTitleScrollHandler.class);
    }

    /**
     * Reads the manager only while the cache is null; later calls keep the first instance.
     */
    public final void ensureLayoutManager() {
        if (layoutManager == null) {
            layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        }
    }

    /**
     * Passes the RecyclerView's current computed horizontal and vertical offsets; force is true
     * when a handler has just been installed and false for ordinary scroll events.
     */
    public void updateTitleScroll(boolean force) {
        if (titleScrollHandler == null || recyclerView == null) {
            return;
        }
        titleScrollHandler.scroll(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset(), force);
    }

    /**
     * Posting the runnables defers reading the view heights until the pending layout has run, so
     * the sticky offset uses measured sizes rather than the values at call time.
     */
    public void updateActivityConfig(final ActivityConfigBo.ActivityConfigData config, final Activity activity) {
        activityConfig = config;
        if (stickyHelper != null && config != null) {
            // In reward mode the sticky offset equals the title background's height. Otherwise it
            // is the float header's height, minus the top inset unless rewardSwitch is 1; for
            // example, 200px minus a 60px inset gives 140.
            if (isRewardActivity()) {
                viewHolder.getView(R.id.iv_activity_title_bg).post(new Runnable() {
                    @Override
                    public void run() {
                        int height = viewHolder.getView(R.id.iv_activity_title_bg).getHeight();
                        stickyHelper.setOffset(height);
                    }
                });
            } else {
                viewHolder.getView(R.id.fl_main_header_float).post(new Runnable() {
                    @Override
                    public void run() {
                        if (config.rewardSwitch == 1) {
                            stickyHelper.setOffset(viewHolder.getView(R.id.fl_main_header_float).getHeight());
                        } else {
                            stickyHelper.setOffset(viewHolder.getView(R.id.fl_main_header_float).getHeight() - (int) PhoneUtils.getTopInset(activity, false));
                        }
                    }
                });
            }
        }
        // Both adapters receive the config even when it is null.
        if (mainAdapter != null) {
            mainAdapter.setActivityConfig(config);
        }
        if (headAdapter != null) {
            headAdapter.setActivityConfig(config);
        }
        // The layout is switched before the images load, and each background gets its own
        // placeholder while loading.
        if (config != null) {
            applyHeaderLayout(isRewardActivity(), activity);
            GlideUtils.Builder urlTitle = GlideUtils.newBuilder();
            urlTitle.setUrl(config.gatherBackgroundUrl + "");
            urlTitle.setPlaceholderResId(R.drawable.bg_fafafa_bottom_round_8dp);
            urlTitle.build().loadDefaultImage((ImageView) viewHolder.getView(R.id.iv_activity_title_bg));

            GlideUtils.Builder urlHead = GlideUtils.newBuilder();
            urlHead.setUrl(config.backgroundUrl + "");
            urlHead.setPlaceholderResId(R.mipmap.placeholde_square);
            urlHead.build().loadDefaultImage((ImageView) viewHolder.getView(R.id.iv_activity_head_bg));
        }
    }

    public final void addListeners() {
        // 记录奖励活动的背景下移距离
        viewHolder.getView(R.id.iv_activity_head_bg).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (viewHolder.getView(R.id.iv_activity_head_bg) != null) {
                    float viewHeight = viewHolder.getView(R.id.iv_activity_head_bg).getMeasuredHeight();
                    // A zero height, as before the first measure, leaves the previous translation
                    // in place.
                    if (viewHeight > 0) {
                        headerTranslation = -viewHeight;
                        viewHolder.getView(R.id.iv_activity_head_bg).setTranslationY(headerTranslation + recyclerView.getY());
                    }
                }
            }
        });
        // 头部拉伸时，动态调整顶部背景图位置
        SmartRefreshLayout srl = (SmartRefreshLayout) viewHolder.getView(R.id.srl);
        srl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            /**
             * 刷新头部移动时同步背景图位置
             */
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                syncHeaderTranslation();
            }

            /**
             * 刷新头部被释放时同步背景图位置
             */
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                syncHeaderTranslation();
            }

            // Runs only when the list is at its very start. The RecyclerView's Y is used as the
            // pull distance: a visible main background gets topMargin = stickyOffset + max(Y, 0),
            // and otherwise the activity background gets translationY = headerTranslation + Y.
            private void syncHeaderTranslation() {
                ensureLayoutManager();
                // 列表顶部不是第一个item时不处理
                if (layoutManager.getOffsetToStart() != 0) {
                    return;
                }
                float translationY = recyclerView.getY();
                if (viewHolder.getView(R.id.iv_main_header_bg).getVisibility() == View.VISIBLE) {
                    // Clamped so an upward shift never pulls the main background above its initial
                    // offset.
                    if (translationY < 0) {
                        translationY = 0;
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.getView(R.id.iv_main_header_bg).getLayoutParams();
                    layoutParams.topMargin = (int) (stickyOffset + translationY);
                    viewHolder.getView(R.id.iv_main_header_bg).setLayoutParams(layoutParams);
                } else {
                    viewHolder.getView(R.id.iv_activity_head_bg).setTranslationY(headerTranslation + translationY);
                }
            }
        });
        // Every scroll step sends a non-forced update to the current title handler; the
        // state-change override only calls super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleScroll(false);
            }
        });
    }

    /**
     * If the active handler already has the requested class, it is kept. An unrecognised class
     * leaves the handler unchanged. In every case a forced update follows, so the title reflects
     * the current scroll position at once.
     */
    public final void switchTitleHandler(Class<? extends ITitleScrollHandler> hClazz) {
        if (titleScrollHandler != null && titleScrollHandler.getClass() == hClazz) {

        } else if (hClazz == NormalTitleScrollHandler.class) {
            titleScrollHandler = new NormalTitleScrollHandler(viewHolder, (VirtualLayoutManager) recyclerView.getLayoutManager());
        } else if (hClazz == ActivityTitleScrollHandler.class) {
            titleScrollHandler = new ActivityTitleScrollHandler(viewHolder.getView(R.id.cl_activity_title));
        }
        updateTitleScroll(true);
    }

    /**
     * Both conditions must hold: for example, rewardSwitch 1 with an empty gatherBackgroundUrl
     * returns false, and applyHeaderLayout then takes the normal branch with reward-style margins.
     */
    public final boolean isRewardActivity() {
        return activityConfig.rewardSwitch == 1 && ! TextUtils.isEmpty(activityConfig.gatherBackgroundUrl);
    }

    /**
     * A true showTitle shows the activity backgrounds and title, installs
     * ActivityTitleScrollHandler, and shows g_sale_reward only when activityStage is 2. A false
     * value restores the main background and float header; the refresh layout's top margin is 0
     * when rewardSwitch is 1 and the top inset otherwise.
     */
    public final void applyHeaderLayout(boolean showTitle, Activity activity) {
        ConstraintLayout.LayoutParams srlParams = (ConstraintLayout.LayoutParams) viewHolder.getView(R.id.srl).getLayoutParams();
        RefreshCircleHeader header = (RefreshCircleHeader) viewHolder.getView(R.id.refresh_circle_header);
        if (showTitle) {
            srlParams.topMargin = 0;
            header.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            viewHolder.getView(R.id.iv_main_header_bg).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_activity_head_bg).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.fl_main_header_float).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.cl_activity_title).setVisibility(View.VISIBLE);
            switchTitleHandler(ActivityTitleScrollHandler.class);
            if (activityConfig.activityStage == 2) {
                viewHolder.getView(R.id.g_sale_reward).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.g_sale_reward).setVisibility(View.GONE);
            }
        } else {
            // 如果当前有打赏活动，需同步打赏活动的header布局样式
            if (activityConfig.rewardSwitch == 1) {
                srlParams.topMargin = 0;
                header.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            } else {
                srlParams.topMargin = (int) PhoneUtils.getTopInset(activity, false);
                header.setGravity(Gravity.CENTER);
            }
            viewHolder.getView(R.id.iv_main_header_bg).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.iv_activity_head_bg).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.fl_main_header_float).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.cl_activity_title).setVisibility(View.INVISIBLE);
            switchTitleHandler(NormalTitleScrollHandler.class);
        }
        // The modified params are assigned back so that the new topMargin takes effect.
        viewHolder.getView(R.id.srl).setLayoutParams(srlParams);
    }
}
