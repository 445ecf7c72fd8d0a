/*
 * Shows at most one card listing sales-reward tasks, holding a nested horizontal list with one
 * item per task, and drives a one-second countdown tick while any task is still pending.
 * getItemCount yields a row only when entranceData is present, open and has banners. convert then
 * fetches the card views, rebuilds the inner adapter from entranceData.bannerList and sets the
 * card click. Each inner item shows either a sales progress bar or a countdown, runs an image
 * carousel, and opens a web page for the stored user when tapped. The timer posts timeDownEvent
 * through EventBus each second until no task has status 2, and is disposed on detach.
 */
package com.ixnolin.heji.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DaYueEntranceBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.eventbus.DaYueTimeDownEventBus;
import com.ixnolin.heji.module.main.sales.MaterialImageHolder;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.view.DaYueSaleProgress;
import com.ixnolin.heji.view.DaYueTimeDownView;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.convenientbanner.listener.OnItemClickListener;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SalesDaYueAdapter extends BaseLinearAdapter<String> {
    /**
     * Drives everything here: when it is null, closed (isOpen 0) or has no banners, getItemCount
     * returns 0 and nothing is bound.
     */
    public DaYueEntranceBo.DaYueEntranceData entranceData;

    public boolean timerRunning;

    public Disposable timerDisposable;

    /**
     * Posted on every tick but never created in this class, so it has to be assigned before the
     * first tick.
     */
    public DaYueTimeDownEventBus timeDownEvent;

    /**
     * Pixel width given to each inner item when the inner list has more than one task.
     */
    public int itemWidth;

    /**
     * Top margins chosen per item state in convert. In the progress state, the progress frame gets
     * normalTopMargin and the more card gets progressTopMargin. In the countdown state, the frame
     * gets timeDownTopMargin and the more card gets normalTopMargin.
     */
    public int progressTopMargin;

    public int timeDownTopMargin;

    public int normalTopMargin;

    public CommonAdapter<DaYueEntranceBo.BannerData> daYueAdapter;

    public RecyclerView daYueRecyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Backing list of the inner adapter, not created here, so it must be set before bindItems.
     * bindItems clears and refills it on each bind, and the timer scans it for pending tasks.
     */
    public List<DaYueEntranceBo.BannerData> bannerDataList;
    public ConstraintLayout cardLayout;
    public ImageView cardTitleImage;

    /**
     * Appends the amount and then the 元 unit, applying 20sp bold after the amount and 16sp after
     * the unit, and returns the built CharSequence.
     */
    public final CharSequence formatPrice(String price) {
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendText(price);
        builder.setFontSizeSp(20);
        builder.setBold();
        builder.appendText("元");
        builder.setFontSizeSp(16);
        return builder.build();
    }

    public final void bindItems() {
        String imageUrl = "";
        if (entranceData != null) {
            imageUrl = imageUrl + entranceData.titleImgUrl;
        }
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setUrl(imageUrl);
        builder.setPlaceholderResId(R.mipmap.today_hot_recommend);
        builder.build().loadDefaultImage(cardTitleImage);

        daYueRecyclerView.setVisibility(View.VISIBLE);
        bannerDataList.clear();
        // entranceData and bannerList are read without null checks. This is fine from convert,
        // because a row exists only when getItemCount has found both present and non-empty.
        bannerDataList.addAll(entranceData.bannerList);
        // A new inner adapter is built on every bind, so its click callbacks capture the current
        // entries.
        daYueAdapter = new CommonAdapter<DaYueEntranceBo.BannerData>(activity,R.layout.item_sales_da_yue_item_layout,bannerDataList) {
            @Override
            public void convert(ViewHolder holder, DaYueEntranceBo.BannerData bannerData, int i) {

                ConvenientBanner banner = holder.getView(R.id.cb_da_yue_img_list);
                TextView tvRewardTitle = holder.getView(R.id.tv_da_yue_reward_title);
                TextView tvRewardMoney = holder.getView(R.id.tv_da_yue_reward_money);
                DaYueSaleProgress progress = holder.getView(R.id.fl_progress);
                DaYueTimeDownView timeDownView = holder.getView(R.id.v_da_yue_time_down);

                FrameLayout progressTimeDownLayout = holder.getView(R.id.fl_progress_time_down);
                CardView saleRewardMoreLayout = holder.getView(R.id.cv_sale_reward_more);
                ConstraintLayout itemLayout = holder.getView(R.id.cl_da_yue_item);
                ViewGroup.MarginLayoutParams itemLayoutLp = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // This getItemCount is the inner adapter's, i.e. the number of tasks. A single
                // task spans the screen width minus 20dp: on a 1080px screen at 3x density that is
                // 1080 - 60 = 1020px.
                if (getItemCount() > 1) {
                    itemLayoutLp.width = itemWidth;
                } else {
                    itemLayoutLp.width = PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dpToPx(Cxt.getAppContext(), 20.0F);
                }
                itemLayout.setLayoutParams(itemLayoutLp);
                ViewGroup.MarginLayoutParams progressLp = (ConstraintLayout.LayoutParams) progressTimeDownLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams SaleMoreLp = (ConstraintLayout.LayoutParams) saleRewardMoreLayout.getLayoutParams();
                // A task counts as started once its status is 1 or the clock passes startTime. The
                // status is then written back as 1, which is what lets the timer loop see that no
                // task with status 2 remains and stop.
                if (bannerData.taskStatus == 1 || System.currentTimeMillis() > bannerData.startTime) {
                    bannerData.taskStatus = 1;
                    progress.setVisibility(View.VISIBLE);
                    timeDownView.setVisibility(View.GONE);
                    progressLp.topMargin = normalTopMargin;
                    SaleMoreLp.topMargin = progressTopMargin;
                } else {
                    progress.setVisibility(View.GONE);
                    timeDownView.setVisibility(View.VISIBLE);
                    progressLp.topMargin = timeDownTopMargin;
                    SaleMoreLp.topMargin = normalTopMargin;
                }
                progressTimeDownLayout.setLayoutParams(progressLp);
                saleRewardMoreLayout.setLayoutParams(SaleMoreLp);
                timeDownView.setBannerData(bannerData);
                // When the countdown view invokes this consumer, every inner item is rebound, so
                // the check above can move a task whose start time has passed into the progress
                // state.
                timeDownView.setConsumer(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        notifyDataSetChanged();
                    }
                });
                // A null image list becomes an empty one, because setupBanner reads its size.
                setupBanner(banner, bannerData.itemImgUrls == null ? new ArrayList<>() : bannerData.itemImgUrls, bannerData.taskId, bannerData.taskName);

                String rewardTitleText = String.format("销售额满%s元，最高奖", NumUtils.formatTruncatedString(bannerData.maxTargetSales));
                tvRewardTitle.setText(rewardTitleText);

                CharSequence moneySpannableStringBuilder =
                        formatPrice(NumUtils.formatTruncatedString(bannerData.maxTargetAward));

                tvRewardMoney.setText(moneySpannableStringBuilder);

                // The bar is fed the running total and the next target threshold for this task.
                progress.updateProgress(bannerData.totalSales, bannerData.nextTargetSales);

                // Tapping the item always reports the click, but opens the reward page only when a
                // user is stored; orgType is sent as orgType + 1.
                CommonTools.setClickListener(itemLayout, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        reportActivityClick(bannerData.taskId, bannerData.taskName);
                        UserInfoBo hjUserBo = HJPreferences.getInstance().getUserInfo();
                        if (hjUserBo != null) {
                            String url = CommonUrl.getDaYueSaleAward2021Url(bannerData.taskId, hjUserBo.getUserId(), hjUserBo.getOrgType() + 1);
                            ACT_NoTitleWebView.launch(SalesDaYueAdapter.this.activity, url);
                        }
                    }
                });
            }
        };
        // The layout manager is created once and reused across binds; only the adapter is swapped.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            daYueRecyclerView.setLayoutManager(layoutManager);
        }
        daYueRecyclerView.setAdapter(daYueAdapter);
        // Drops scroll listeners left on the reused RecyclerView by earlier binds.
        daYueRecyclerView.clearOnScrollListeners();

        // Safe to call on every bind, since startCountdown returns early while a live timer
        // exists.
        startCountdown();
    }


    /**
     * Sets up one task's image carousel: pages built by MaterialImageHolder, a two-drawable dot
     * indicator centred with a 6dp right margin, and a tap that reports and opens the same reward
     * page as the item. The carousel loops and turns every 3000 ms only with two or more images.
     */
    public final void setupBanner(ConvenientBanner banner, List<String> imgUrlList, int activityId, String activityName) {
        // 禁止ViewPager响应点击
        banner.getViewPager().setClickable(false);
        banner.setVisibility(View.VISIBLE);
        banner.setPages(new CBViewHolderCreator<MaterialImageHolder>() {
            @Override
            public MaterialImageHolder createHolder() {
                return new MaterialImageHolder();
            }
        }, imgUrlList);

        banner.setPageIndicator(new int[]{R.drawable.oval_24000000, R.drawable.oval_858585}, 2);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setIndicatorMargin(0, 0, PhoneUtils.dpToPx(Cxt.getAppContext(), 6.0F), 0);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                reportActivityClick(activityId, activityName);

                UserInfoBo hjUserBo = HJPreferences.getInstance().getUserInfo();
                if (hjUserBo == null) {
                    return;
                }
                String targetUrl = CommonUrl.getDaYueSaleAward2021Url(activityId, hjUserBo.getUserId(), hjUserBo.getOrgType() + 1);
                ACT_NoTitleWebView.launch(activity, targetUrl);
            }
        });

        // Manual paging is switched off, so pages change only by auto-turning.
        banner.setManualPageable(false);
        if (imgUrlList.size() > 1) {
            banner.setCanLoop(true);
            banner.startTurning(3000L);
        } else {
            // 设置不能循环
            banner.setCanLoop(false);
        }
    }

    /**
     * Caches the card views from the current holder. It must run before bindItems and
     * setCardClickListener, which read these fields.
     */
    public final void bindCardViews(ViewHolder holder) {
        cardLayout = holder.getView(R.id.cl_da_yue_card);
        cardTitleImage = holder.getView(R.id.iv_da_yue_card_title);
        daYueRecyclerView = holder.getView(R.id.rv_da_yue);
        // The inner list is kept out of nested scrolling with the outer list.
        daYueRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Tapping the card reports participation, then opens the history sales detail page for the
     * stored user; nothing opens without one.
     */
    public final void setCardClickListener() {
        CommonTools.setClickListener(cardLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                reportParticipate();

                UserInfoBo hjUserBo = HJPreferences.getInstance().getUserInfo();
                if (hjUserBo == null) {
                    return;
                }
                String targetUrl = CommonUrl.getDaYueHistorySaleDetailUrl(hjUserBo.getUserId());
                ACT_NoTitleWebView.launch(activity, targetUrl);
            }
        });
    }

    public final void startCountdown() {
        // 启动一个每秒调用一次的定时器
        if ((timerRunning && timerDisposable != null && !timerDisposable.isDisposed()) || entranceData == null) {
            // Returns when a live timer already exists or there is no data to count down.
            return;
        }
        // timerRunning is set here and never reset in this class, so a new timer starts only
        // when entranceData is present and no live subscription exists.
        timerRunning = true;
        // Disposes any earlier subscription before a new one replaces timerDisposable.
        cancelCountdown();
        // Emits at once and then every second, delivered on the main thread.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // overState stays true only if no task has status 2, and an empty
                                // list also ends the timer. Example: statuses [1, 2] post the
                                // event; once the second task is rebound as 1, the next tick
                                // cancels.
                                boolean overState = true;
                                for (DaYueEntranceBo.BannerData data : bannerDataList) {
                                    if (data.taskStatus == 2) {
                                        overState = false;
                                    }
                                }
                                if (overState) {
                                    cancelCountdown();
                                    return;
                                }
                                EventBus.getDefault().post(timeDownEvent);
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // timerRunning stays true after an error, so a later restart depends on
                        // the guard seeing the disposable as disposed.
                        cancelCountdown();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Storing the disposable lets cancelCountdown and the startup guard find
                        // the live timer.
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a click event with fixed page and point ids plus the task id and name; a null name is
     * sent as the text "null" through concatenation.
     */
    public final void reportActivityClick(int activityId, String contentName) {
        YJReportTrack.trackClick(new HashMap<String, String>() {
            {
                put("page_id", "80679");
                put("point_id", "27307");
                put("activity_id", activityId + "");
                put("content_name", contentName + "");
            }
        });
    }

    /**
     * 埋点 - 参与任务
     */
    public final void reportParticipate() {
        // No event is sent when no user is stored.
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (userInfoBo == null) {
            return;
        }
        final String userId = userInfoBo.getUserId() + "";
        YJReportTrack.trackOthers(new HashMap<String, String>() {
            {
                put("page_id", "80679");
                put("point_id", "27306");
                put("participate_user_id", userId);
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Disposes only a live subscription, so it can be called any number of times; timerRunning
        // is left unchanged.
        if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * Order matters here: bindCardViews fills the fields that bindItems and the click setup read.
     */
    @Override
    public void convert(ViewHolder viewHolder, String s, int i) {
        bindCardViews(viewHolder);
        bindItems();
        setCardClickListener();
    }

    @Override
    public int getItemCount() {
        // Example: isOpen 1 with two banners gives 1; isOpen 0 or an empty banner list gives 0,
        // hiding the card.
        return (entranceData != null && entranceData.isOpen != 0 && entranceData.bannerList != null && !entranceData.bannerList.isEmpty()) ? 1 : 0;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stops ticks and EventBus posts once the adapter leaves the list.
        cancelCountdown();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    protected SalesDaYueAdapter() {
        // Passes null for the base context, layout helper and list, and 0 for the layout id.
        super(null, null, null, 0);
    }
}
