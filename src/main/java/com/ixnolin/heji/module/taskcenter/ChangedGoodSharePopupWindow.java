/*
 * A popup-styled activity that shows one product, a paged list of share material for it, and a
 * button that opens the product detail in another app through a custom URI scheme. initToolbar
 * injects the route extras, sizes the window, parses the list of product ids that can be cycled
 * and builds the list adapter. initData2 then requests the item info and the first page of
 * material, and the ITaskView callbacks onItemInfoLoaded and onListLoaded switch the loading,
 * error and empty layouts and fill userTextList, which the adapter shares. currentItemId and
 * pageIndex are shared state: switching product resets them before reloading, and share clicks
 * report a record built from itemData. Video autoplay runs from onResume through playVideoIfWifi
 * and playVisibleVideo, which posts a delayed PlayRunnable on the handler that onDestroy clears.
 */
package com.ixnolin.heji.module.taskcenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CombatMaterialAdapter;
import com.ixnolin.heji.entity.bo.TaskItemInfo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonDialogManager;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.utils.SimpleCrypto;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.recycleview.WrapVirtualLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Route(path = "/taskCenter/ShareTask")
public class ChangedGoodSharePopupWindow extends BaseActivityNew<TaskCenterPresenter> implements ITaskView {

    /**
     * Root of the window; a click on it closes the activity.
     */
    @BindView(R.id.root_view)
    public View view;
    @BindView(R.id.close_pop)
    public ImageView mCancel;

    @BindView(R.id.iv_product_img)
    public ImageView mIvProductImg;
    @BindView(R.id.iv_product_mask)
    public ImageView mIvProductMask;
    @BindView(R.id.tv_item_name)
    public TextView mTvItemName;
    @BindView(R.id.tv_price_commission)
    public TextView mTvPriceCommission;
    @BindView(R.id.cl_goods)
    public ConstraintLayout mClGoods;
    @BindView(R.id.tv_profit)
    public TextView mTvProfit;
    @BindView(R.id.tv_share)
    public TextView mTvShare;
    /**
     * Gets a click listener with an empty body, so taps on the content are consumed by it and do
     * not reach the root view that closes the window.
     */
    @BindView(R.id.content)
    public View mContent;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * 战斗素材错误重新加载
     */
    @BindView(R.id.ll_error_layout)
    public LinearLayout mErErrorLayout;
    /**
     * 战斗素材错误重新加载tips文字
     */
    @BindView(R.id.tv_load_error)
    public TextView mTvErLoadingError;
    /**
     * 战斗素材错误重新加载按钮
     */
    @BindView(R.id.tv_loading_again)
    public TextView mErLoadingAgain;

    /**
     * 战斗素材loading view
     */
    @BindView(R.id.ll_loading_mes)
    public View mLoadingMes;

    /**
     * Visible only when more than one switchable product id was parsed.
     */
    @BindView(R.id.iv_changed_next)
    public ImageView mIvChangedNext;

    /**
     * Read from the launch extras and 0 when absent; it is sent with contentId in every share
     * record.
     */
    @Autowired(name = "scriptId")
    public int scriptId;
    @Autowired(name = "contentId")
    public int contentId;

    @BindView(R.id.srl)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 可切换商品id集合
     */
    @Autowired(name = "itemsStr")
    public String itemsStr;

    /**
     * 当前商品id
     */
    @Autowired(name = "currentItemId")
    public String currentItemId;
    /**
     * Null until item info loads successfully and again after a product switch; the share button
     * and submitShareRecord do nothing while it is null.
     */
    public TaskItemInfo.DataBean itemData;
    public WrapVirtualLayoutManager layoutManager;
    public CombatMaterialAdapter adapter;
    /**
     * The same list instance is handed to the adapter at construction and on every setData, so
     * clearing or filling it changes what the adapter shows.
     */
    public final List<UserTextBo> userTextList = new ArrayList<>();

    /**
     * Zero-based page of share material, requested 10 at a time. It is incremented before each
     * load-more request and reset to 0 on a product switch.
     */
    public int pageIndex;


    public CommonDialogManager dialogManager;
    /**
     * 分享商品id集合
     */
    public List<String> itemIds = new ArrayList<>();

    /**
     * Holds child indexes of the layout manager, not adapter positions; index 0 is the child with
     * the largest visible height found so far.
     */
    public final List<Integer> visiblePositions = new ArrayList<Integer>();

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Set only when playVisibleVideo posts a play task. It is released and cleared in onDestroy.
     */
    public GSYBaseVideoPlayer currentPlayer;

    /**
     * 商品信息加载中布局
     */
    @BindView(R.id.loading_ll)
    public LinearLayout mloadingLayout;
    /**
     * 商品信息加载失败布局
     */
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;
    /**
     * 商品信息重新加载按钮
     */
    @BindView(R.id.loading_again)
    public TextView mLoadingAgain;
    @BindView(R.id.no_commander_tips)
    public EmptyTipPageLayout emptyTipPageLayout;

    @BindView(R.id.ll_price_commission)
    public LinearLayout mLlPriceCommission;
    @BindView(R.id.ll_product_tags)
    public LinearLayout mLlProductTags;

    /**
     * inject must run first because the code below reads itemsStr and currentItemId. The window is
     * widened to the full screen width and stretched to full height.
     */
    @Override
    public void initToolbar() {
        ARouter.getInstance().inject(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = PhoneUtils.getScreenWidth(Cxt.getAppContext());
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);

        // 设置空数据提示文字
        emptyTipPageLayout.setEmptyTipTextViewText("暂无素材");
        emptyTipPageLayout.setEmptyBackgroundColor(R.color.color_FFFFFF);
        mloadingLayout.setBackgroundColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.white));

        // Pushes the material error text 80dp down from the top of its layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvErLoadingError.getLayoutParams();
        layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 80.0F);
        mTvErLoadingError.setLayoutParams(layoutParams);
        // The adapter must exist before initData2 triggers onListLoaded, which calls
        // adapter.setData.
        initRecyclerView();
        // Dialog管理
        dialogManager = new CommonDialogManager(this);

        // 解析可切换商品id列表
        if (EmptyUtils.isNotEmpty(itemsStr)) {
            String[] strings = itemsStr.split(",");
            // Only a string with two or more ids replaces itemIds. For example, "a,b,c" gives
            // three ids, while "a" leaves itemIds empty, so the switch button stays hidden.
            if (strings != null && strings.length > 1)
                itemIds = Arrays.asList(strings);
        }
        if (itemIds.size() > 1) {
            mIvChangedNext.setVisibility(View.VISIBLE);
        } else {
            // Without the switch button, the product card gets a 16dp top margin instead.
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mClGoods.getLayoutParams();
            layoutParams1.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 16.0F);
            mClGoods.setLayoutParams(layoutParams1);
            mIvChangedNext.setVisibility(View.GONE);
        }

        // The anonymous HashMap reads currentItemId once, at construction, so the report carries
        // the id the page was opened with.
        HashMap<String, String> reportMap = new HashMap<String, String>() {{
            put("page_id", "80662");
            put("point_id", "26401");
            put("item_id", currentItemId);
        }};
        YJReportTrack.trackPageLoad(reportMap);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // 关闭
        CommonTools.setClickListener(mCancel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // 点击外围
        CommonTools.setClickListener(view, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // 点击内容
        CommonTools.setClickListener(mContent, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
        // 加载重试
        CommonTools.setClickListener(mLoadingAgain, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mErrorLayout.setVisibility(View.GONE);
                mloadingLayout.setVisibility(View.VISIBLE);
                initData2();
            }
        });

        // 加载重试
        CommonTools.setClickListener(mErLoadingAgain, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mErErrorLayout.setVisibility(View.GONE);
                mLoadingMes.setVisibility(View.VISIBLE);
                getPresenter().loadOperationMessage(currentItemId, pageIndex, 10);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request, so onListLoaded sees the new page
                // number and does not take its first-page path.
                pageIndex++;
                getPresenter().loadOperationMessage(currentItemId, pageIndex, 10);
            }
        });

        // 去分享：打开商品详情
        CommonTools.setClickListener(mTvShare, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Nothing happens until item info has loaded.
                if (itemData != null) {
                    try {
                        // If no installed app handles this scheme, startActivity throws
                        // ActivityNotFoundException. The share record, the report and finish below
                        // are then skipped, and the catch offers the install dialog instead.
                        Uri uri = Uri.parse("shopapp://productDetail?itemId=" + itemData.itemId);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        // The share record is submitted only after the detail page was opened.
                        submitShareRecord();
                        HashMap<String, String> reportMap = new HashMap<String, String>() {{
                            put("page_id", "80662");
                            put("point_id", "26403");
                            put("item_id", currentItemId);
                            if (itemData != null) {
                                put("content_name", itemData.itemName);
                            }
                        }};
                        YJReportTrack.trackOthers(reportMap);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e instanceof ActivityNotFoundException) {
                            if (dialogManager != null)
                                dialogManager.showInstallDialog();
                        }
                    }
                }
            }
        });

        // 切换商品
        CommonTools.setClickListener(mIvChangedNext, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                try {
                    if (itemIds != null && itemIds.size() > 1) {
                        // Advances to the next id and wraps around. With [a,b,c] and current c,
                        // indexOf gives 2, so 3 wraps to 0 and picks a. An id not in the list
                        // gives -1 + 1 = 0, the first id.
                        int currentPosition = itemIds.indexOf(currentItemId) + 1;
                        if (currentPosition >= itemIds.size()) currentPosition = 0;
                        currentItemId = itemIds.get(currentPosition);
                    }
                    // 显示加载中效果
                    mloadingLayout.setVisibility(View.VISIBLE);
                    mLoadingMes.setVisibility(View.VISIBLE);

                    // Clearing itemData blocks sharing until the new item loads. pageIndex 0 with
                    // an empty list makes onListLoaded take its first-load path, and load-more is
                    // re-enabled because the previous product may have exhausted its pages.
                    itemData = null;
                    pageIndex = 0;
                    userTextList.clear();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    initData2();
                    // The report is built after the switch, so it carries the newly selected item
                    // id.
                    HashMap<String, String> reportMap = new HashMap<String, String>() {{
                        put("page_id", "80662");
                        put("point_id", "26402");
                        put("item_id", currentItemId);
                    }};
                    YJReportTrack.trackOthers(reportMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化加载相关信息
     */
    @Override
    public void initData2() {
        super.initData2();
        // Both requests use currentItemId, so a switch must set it before this is called.
        getPresenter().loadTaskItemInfo(currentItemId);
        getPresenter().loadOperationMessage(currentItemId, pageIndex, 10);
    }

    /**
     * 展示商品信息
     */
    @Override
    public void onItemInfoLoaded(TaskItemInfo taskItemInfo) {
        // Success needs a non-null response, errorCode 0 and non-null data; anything else shows
        // the product error layout with its retry button.
        if (taskItemInfo != null && taskItemInfo.errorCode == 0 && taskItemInfo.data != null) {
            // 加载成功
            itemData = taskItemInfo.data;
            updateProductView();
            mErrorLayout.setVisibility(View.GONE);
            mloadingLayout.setVisibility(View.GONE);
        } else {
            // 加载失败
            mloadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新rv数据列表
     */
    @Override
    public void onListLoaded(WarRoomOprationMessageBo info) {
        // The load-more spinner is stopped on every response, whether it succeeded or failed.
        mSmartRefreshLayout.finishLoadMore(true);
        mLoadingMes.setVisibility(View.GONE);
        // 第一次加载布局展示
        if (pageIndex == 0 && CollectionUtils.isEmpty(userTextList)) {
            if (info != null && info.errorCode == 0) {
                if (EmptyUtils.isEmpty(info.getData()))
                    emptyTipPageLayout.setVisibility(View.VISIBLE);
                else
                    emptyTipPageLayout.setVisibility(View.GONE);
                mErErrorLayout.setVisibility(View.GONE);
            } else {
                emptyTipPageLayout.setVisibility(View.GONE);
                mErErrorLayout.setVisibility(View.VISIBLE);
            }
        }

        try {
            if (info != null && info.errorCode == 0) {
                // A first page replaces the list, so a reload at page 0 does not duplicate rows.
                if (pageIndex == 0)
                    userTextList.clear();
                if (info.getData() != null) {
                    List<WarRoomOprationMessageBo.ItemBo> items = info.getData();
                    // An empty page turns load-more off. A null data list leaves it on.
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            UserTextBo textBo = items.get(i).getUserTextBo();
                            // Items without a UserTextBo are skipped, so a page of 10 can add
                            // fewer rows.
                            if (textBo != null) {
                                textBo.setTitle(items.get(i).getTitle());
                                textBo.setPublishTime(items.get(i).getPublishTime());
                                textBo.setCommentContent(items.get(i).getContent());
                                textBo.setImgDimensionList(items.get(i).getImgDimensionList());
                                textBo.setImgs(items.get(i).getImgs());
                                // An image list is built only when the imgs string contains ':',
                                // by splitting it on ';'. For example, "x:1;y:2" gives ["x:1",
                                // "y:2"]; otherwise the list is set to null.
                                if (items.get(i).getImgs().contains(":")) {
                                    String[] strings = items.get(i).getImgs().split(";");
                                    textBo.setImgList(new ArrayList<>(CollectionUtils.arrayToList(strings)));
                                } else
                                    textBo.setImgList(null);
                                textBo.setVideoCoverImg(items.get(i).getVideoCoverImg());
                                textBo.setRecId(items.get(i).getRecId());
                                textBo.setShareCount(items.get(i).getShareCount());
                                textBo.setVideoUrl(items.get(i).getVideoUrl());
                                textBo.setTextType(items.get(i).getNewsType());
                                textBo.setRecId(items.get(i).getRecId());
                                textBo.setWarRoomOprationMessageBo(info);
                                textBo.setNewsId(items.get(i).getNewsId());
                                textBo.setNickName(items.get(i).nickName);
                                textBo.setHeadImg(items.get(i).headImg);
                                textBo.setUserRole(items.get(i).userRole);
                                textBo.setAdapterType(2);
                                userTextList.add(textBo);
                            }
                        }
                    } else
                        mSmartRefreshLayout.setEnableLoadMore(false);
                }
                // The adapter is refreshed after every successful page, including an empty one.
                adapter.setData(userTextList);
                adapter.notifyDataSetChanged();
            } else {
                // A failed page stops further load-more attempts until a product switch re-enables
                // it.
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the DelegateAdapter over a layout manager that is created only once and wraps
     * CombatMaterialAdapter in it. Pull-to-refresh is disabled, so the list only pages forward
     * through load-more.
     */
    public final void initRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new WrapVirtualLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
        }
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mSmartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setAdapter(delegateAdapter);

        adapter = new CombatMaterialAdapter(this, userTextList);
        adapter.setIdentityType("1");
        adapter.setMode(1);
        // Every click submits a share record. It is reported with the clicked value as guide_index
        // only when that value is non-null.
        adapter.setClickCallback(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                try {
                    if (o != null) {
                        HashMap<String, String> reportMap = new HashMap<String, String>() {{
                            put("page_id", "80662");
                            put("point_id", "26404");
                            put("guide_index", o.toString());
                        }};
                        YJReportTrack.trackClick(reportMap);
                    }
                    submitShareRecord();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        delegateAdapter.addAdapter(adapter);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing without attached rows or Wi-Fi. With a known current player it restarts that
     * player; otherwise it searches the visible rows for one to play.
     */
    public void playVideoIfWifi() {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0 || !CommonUtil.isWifiConnected(mRecyclerView.getContext()))
            return;
        final GSYBaseVideoPlayer player = getCurrentPlayer();
        if (player != null) {
            // 非播放中（状态2）则重新播放
            if (player.getCurrentState() != 2) {
                // The 50ms post on the player's own view lets the release settle before
                // startPlayLogic runs again.
                player.release();//释放后需要重新调用startPlayLogic
                player.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player.startPlayLogic();
                    }
                }, 50);
            }
        } else
            playVisibleVideo();
    }

    /**
     * 延迟启动播放的任务
     */
    public class PlayRunnable implements Runnable {
        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            player.startPlayLogic();
        }
    }

    /**
     * 在可见条目中选出可见高度最大的视频并决定是否播放
     */
    public final void playVisibleVideo() {
        visiblePositions.clear();
        if (mRecyclerView == null)
            return;

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        GSYBaseVideoPlayer prepareVideoPlayer = null;
        // 判断是否播放
        boolean play = false;

        if (layoutManager != null) {
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View itemView = layoutManager.getChildAt(i);
                if (itemView != null) {
                    Rect rect = new Rect();
                    if (itemView.getLocalVisibleRect(rect)) {
                        // Visible height in pixels; a row visible from top 0 to bottom 300 gives
                        // 300.
                        int area = rect.bottom - rect.top;
                        if (visiblePositions.size() == 0) {
                            visiblePositions.add(i);
                        } else {
                            int position = visiblePositions.get(0);
                            View view = layoutManager.getChildAt(position);
                            if (view != null) {
                                Rect viewRect = new Rect();
                                if (view.getLocalVisibleRect(viewRect)) {
                                    int orientation = viewRect.bottom - viewRect.top;
                                    // For the last child, the winner is chosen without updating
                                    // visiblePositions, because the walk ends here.
                                    if (i == layoutManager.getChildCount() - 1) {
                                        if (area > orientation) {
                                            view = layoutManager.getChildAt(i);
                                        } else {
                                            view = layoutManager.getChildAt(position);
                                        }
                                    } else {
                                        if (visiblePositions.size() > 0) {
                                            if (area >= orientation) {
                                                // The new index goes to the front, becoming the best
                                                // row that later children are compared against.
                                                visiblePositions.add(0, i);
                                                view = itemView;
                                            } else {
                                                view = layoutManager.getChildAt(position);
                                            }
                                        } else {
                                            visiblePositions.add(i);
                                            continue;
                                        }
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                            if (view == null) {
                                return;
                            }

                            // Rows without a videoPlayer view, or whose player is detached, are
                            // skipped.
                            GSYBaseVideoPlayer videoPlayer = (GSYBaseVideoPlayer) view.findViewById(R.id.videoPlayer);
                            if (videoPlayer == null || videoPlayer.getParent() == null) {
                                continue;
                            }
                            // Only a player whose tag is Boolean true is resumed or started from
                            // here.
                            if (videoPlayer.getTag() != null && (boolean) videoPlayer.getTag()) {
                                if (videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
                                    // 暂停中则恢复播放
                                    videoPlayer.onVideoResume(true);
                                    return;
                                } else if (videoPlayer.getCurrentPlayer().getCurrentState() == 0
                                        || videoPlayer.getCurrentPlayer().getCurrentState() == 7
                                ) {
                                    prepareVideoPlayer = videoPlayer;
                                    play = true;
                                    break;
                                }
                            }
                            // Remembered as a candidate, but play stays false, so it is not
                            // scheduled unless a later row breaks out with play set.
                            prepareVideoPlayer = videoPlayer;

                        }
                    }
                }
            }
        }

        // 取消尚未执行的播放任务
        if (prepareVideoPlayer != null && play) {
            // The pending task is always removed. When it targeted the same player, the method
            // returns without posting a new one.
            if (playRunnable != null) {//避免重复播放
                GSYBaseVideoPlayer player = playRunnable.player;
                handler.removeCallbacks(playRunnable);
                playRunnable = null;
                if (player == prepareVideoPlayer)
                    return;
            }
            // WiFi下且未在播放时延迟播放，否则释放
            if (CommonUtil.isWifiConnected(this) && !prepareVideoPlayer.isInPlayingState()) {
                // currentPlayer is recorded so onResume and onDestroy can reach the player, and
                // the start is delayed by 100ms.
                playRunnable = new PlayRunnable(prepareVideoPlayer);
                currentPlayer = prepareVideoPlayer;
                handler.postDelayed(playRunnable, 100);
            } else {
                prepareVideoPlayer.release();
            }
        }
    }

    /**
     * At most one play task is pending at a time; it is nulled after removal and in onDestroy.
     */
    public PlayRunnable playRunnable;

    /**
     * Runs the delayed play tasks; onDestroy removes everything queued on it.
     */
    public final Handler handler = new Handler();

    /**
     * 价格、佣金二合一文本
     */
    public final CharSequence buildPriceCommissionText(String itemPrice, String bossProfit) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendYuan();
        priceBuilder.setColorRes(R.color.color_212121);
        priceBuilder.setFontSizeSp(9);
        priceBuilder.appendText(NumUtils.formatMoneyWanString(itemPrice));

        priceBuilder.setFontSizeSp(13);
        priceBuilder.setColorRes(R.color.color_212121);
        priceBuilder.appendText(" / ");

        priceBuilder.setFontSizeSp(10);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.appendText("赚");

        priceBuilder.setFontSizeSp(12);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.appendText(NumUtils.formatMoneyWanString(bossProfit));
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.setFontSizeSp(13);
        return priceBuilder.build();
    }

    /**
     * 店长与服务经理佣金二合一文本，服务经理佣金大于0时才展示
     */
    public final CharSequence buildProfitText(String teacherProfit, String partnerProfit) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendText("店长");
        priceBuilder.setFontSizeSp(12);
        priceBuilder.setColorRes(R.color.color_333333);

        priceBuilder.appendYuan();
        priceBuilder.setFontSizeSp(9);
        priceBuilder.setColorRes(R.color.color_212121);
        priceBuilder.appendText(NumUtils.formatMoneyWanString(teacherProfit));
        priceBuilder.setFontSizeSp(12);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.setBold();

        try {
            if (EmptyUtils.isNotEmpty(partnerProfit) && Double.parseDouble(partnerProfit) > 0) {
                priceBuilder.appendText(" | ");
                priceBuilder.setFontSizeSp(11);
                priceBuilder.setColorRes(R.color.color_D8D8D8);
                priceBuilder.appendText("服务经理");
                priceBuilder.setFontSizeSp(12);
                priceBuilder.setColorRes(R.color.color_333333);

                priceBuilder.appendYuan();
                priceBuilder.setFontSizeSp(9);
                priceBuilder.setColorRes(R.color.color_212121);
                priceBuilder.appendText(NumUtils.formatMoneyWanString(partnerProfit));
                priceBuilder.setFontSizeSp(12);
                priceBuilder.setColorRes(R.color.color_333333);
                priceBuilder.setBold();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return priceBuilder.build();
    }

    /**
     * Requires itemData to be non-null; onItemInfoLoaded assigns it just before calling this.
     */
    public void updateProductView() {
        GlideUtils.Builder build = GlideUtils.newBuilder();
        build.setUrl(itemData.itemImgBigUrl);
        build.setPlaceholderResId(R.mipmap.placeholde_square);
        // Loads the large product image with 4dp rounded corners and a square placeholder.
        build.build().loadRoundedCornersOnly(mIvProductImg, PhoneUtils.dip2px(Cxt.getAppContext(), 4.0F));
        mTvItemName.setText(itemData.itemName);
        //价格和佣金需要处理，加入大小字体
        mTvPriceCommission.setText(buildPriceCommissionText(NumUtils.formatMoneyWanString(itemData.itemPrice), NumUtils.formatMoneyWanString(itemData.bossProfit)));
        mTvProfit.setText(buildProfitText(itemData.teacherProfit, itemData.partnerProfit));

    }

    /*上报提交数据*/
    public void submitShareRecord() {
        if (itemData != null) {
            try {
                long timestamp = System.currentTimeMillis();
                // scriptId-contentId-itemId-时间戳（毫秒）
                String sharkKey = scriptId + "-" + contentId + "-" + itemData.itemId + "-" + timestamp;
                HashMap<String, Object> param = new HashMap<>();
                param.put("scriptId", scriptId);
                param.put("itemId", itemData.itemId + "");
                param.put("contentId", contentId);
                param.put("timestamp", timestamp + "");
                param.put("versionStr", "2.3.1130");
                param.put("encryptStr", SimpleCrypto.encryptBase64(sharkKey, "ENCRYPT_KEY_PLACEHOLDER").trim());
                // The presenter sends the parameter map; this method never sees the result.
                getPresenter().submitTaskPoint(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @Nullable
    public TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_change_goods_share;
    }

    @Override
    public void onDestroy() {
        // Pending play tasks are dropped before the player is released, so no queued task starts a
        // released player.
        handler.removeCallbacksAndMessages(null);
        playRunnable = null;
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes or restarts autoplay whenever the activity returns to the foreground.
        playVideoIfWifi();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied after every finish call, including close, outside tap and
        // share.
        overridePendingTransition(R.anim.bottom_on, R.anim.bottom_off);
    }
}
