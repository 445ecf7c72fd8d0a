/*
 * Renders one war-room card from a UserTextBo and runs two one-second RxJava timers against it.
 * setUserText stores the data and refreshes the adapter, so convert calls bindRoomView.
 * bindRoomView caches the time and bubble views in fields and builds either a horizontal product
 * strip (room types 4 and 5) or a single product card. It then sets the time line from the item
 * status. The countdown and the bubble carousel update those cached views and shared counters on
 * the main thread and report through countDownListener and bubbleFinishListener, updateTaskItems
 * fills the strip, and release stops both timers.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.dialog.CRSendRedEnvelopePopupWindow;
import com.ixnolin.heji.entity.bo.TaskItemListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomBubbleMessageBo;
import com.ixnolin.heji.module.laboratory.AllBrandedGoodsActivity;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.module.main.adapter.itemview.HotRecommendItemView;
import com.ixnolin.heji.module.main.adapter.itemview.Utils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.utils.TypeFaceUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.HotStyleProductView;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ItemViewDelegate;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.OverScrollLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 爆款模式
 * 单品展示
 */
public class CombatSingleProductAdapter extends BaseLinearAdapter<String> {
    /**
     * Milliseconds left in the countdown. -1 means not yet seeded from room data, 0 means no
     * countdown runs, and a positive value drops by 1000 on each timer tick.
     */
    public long reduceTime = -1;
    /**
     * Called with an empty string once the countdown comes within one second of zero.
     */
    public Consumer<String> countDownListener;
    /**
     * Receives the bubble data's start and end times, joined as start_end, after the last bubble
     * has been shown.
     */
    public Consumer<String> bubbleFinishListener;
    /**
     * View references cached by bindRoomView so the timer callbacks can update them between binds.
     */
    public TextView timeMsgView;
    public LinearLayout bubbleLayout;
    public ImageView bubbleImage;
    public TextView bubbleMsgView;
    /**
     * Handle of the running countdown interval. startCountDown and cancelTimer keep at most one
     * alive.
     */
    public Disposable timerSubscription;
    /**
     * Tick count at which the bubble carousel acts: a bubble is shown on tick 2 and hidden on tick
     * 3 (TAG_TIME + 1).
     */
    private static final int TAG_TIME = 2;
    public UserTextBo userText;
    /**
     * Filled together with bubbleTexts from the same bubble list, so index i in both lists belongs
     * to one message.
     */
    public final List<String> headUrls = new ArrayList<>();
    public final List<String> bubbleTexts = new ArrayList<>();
    /**
     * Index of the next bubble to show. Reaching the list size ends the carousel.
     */
    public int bubbleIndex = 0;
    /**
     * True when the next carousel step shows a bubble, false when the next step hides the one on
     * screen.
     */
    public boolean bubbleShowing = true;
    /**
     * Seconds counted since the last show or hide. Each show or hide resets it to 0.
     */
    public int tickCount = 0;
    public Disposable bubbleSubscription;
    public final LaboratoryContract.ILaboratoryPrecenter presenter;

    /**
     * activityType and pageTag are passed on, with the room type, to AllBrandedGoodsActivity.
     */
    public int activityType;
    public String pageTag;
    /**
     * Created once in bindRoomView over taskItems for room types 4 and 5, and refreshed by
     * updateTaskItems.
     */
    public MultiItemTypeAdapter taskAdapter;
    /**
     * Holds at most 9 entries because updateTaskItems caps it, so strip positions stay within 0 to
     * 8.
     */
    public final List<TaskItemListBo.TaskItemVo> taskItems = new ArrayList<>();
    public final Typeface typeface;
    /**
     * Grey rounded background built once in the constructor and reused for moreView on each bind.
     */
    public final Drawable moreBackground;
    /**
     * Read once at construction. Its org type sets card heights and decides whether partner
     * earnings show.
     */
    public final UserInfoBo userInfo;

    /**
     * Pixel sizes converted from dp once, using the application context.
     */
    public final int smallMargin = PhoneUtils.dipToPx(Cxt.getAppContext(), 12);
    public final int bubblePadding = PhoneUtils.dipToPx(Cxt.getAppContext(), 10);
    public final int itemMargin = PhoneUtils.dipToPx(Cxt.getAppContext(), 9);
    /**
     * Negative so it can be compared with an over-scroll distance: a drag beyond 30 dp in the
     * negative direction counts as a pull to the full goods list.
     */
    public final int bubbleOffset = -PhoneUtils.dipToPx(Cxt.getAppContext(), 30);
    /**
     * Time of the last over-scroll jump, so that at most one jump happens per second.
     */
    public long lastJumpTime;

    /**
     * SingleLayoutHelper makes this a one-item vlayout section. The String data only supplies the
     * row count, because convert ignores each value.
     */
    public CombatSingleProductAdapter(Activity context, List<String> data, LaboratoryContract.ILaboratoryPrecenter presenter) {
        super(context, new SingleLayoutHelper(), data, R.layout.act_combat_single_product_layout);
        typeface = TypeFaceUtils.getDinBoldTypeface();
        ShapeBuilder bd = new ShapeBuilder();
        bd.setSolidColor(R.color.color_EDEDED);
        bd.setRadius(10);
        moreBackground = bd.build();
        this.presenter = presenter;
        this.userInfo = HJPreferences.getInstance().getUserInfo();
    }

    /**
     * Nothing is bound until setUserText supplies data, so rows keep their inflated state until
     * then.
     */
    @Override
    public void convert(ViewHolder holder, String s, int position) {
        if (userText != null) {
            bindRoomView(holder, userText);
        }
    }

    /**
     * Disposes the countdown interval if it is still live. Calling it again, or before any timer
     * has started, does nothing.
     */
    public void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    /**
     * If the WarRoomBo or its data is null, the row keeps whatever it showed before. Otherwise
     * views are cached, the layout is chosen by room type, reduceTime is seeded, and the time line
     * is set by item status.
     */
    public final void bindRoomView(ViewHolder holder, final UserTextBo userText) {
        final View rootView = holder.getView(R.id.cl_product_root);
        timeMsgView = holder.getView(R.id.tv_time_msg);
        bubbleLayout = holder.getView(R.id.ll_msg_bubble);
        bubbleImage = holder.getView(R.id.iv_bubble);
        bubbleMsgView = holder.getView(R.id.tv_bubble_msg);
        final OverScrollLayout overScrollLayout = holder.getView(R.id.overScrollLayout);
        ImageView statusFlagView = holder.getView(R.id.iv_status_flag);
        final HotStyleProductView productView = holder.getView(R.id.hspv_item);
        final RecyclerView moreProductView = holder.getView(R.id.rv_more_product);
        final ImageView moreView = holder.getView(R.id.iv_more);
        WarRoomBo bo = userText.getWarRoomBo();
        if (bo != null && bo.getData() != null) {
            final WarRoomBo.RoomBo roomBo = bo.getData();
            int roomType = roomBo.roomType;
            // Both branches below change these margins, and they are applied to rootView once
            // after the branch.
            RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            // Room types 4 and 5 show a horizontal strip of several products instead of one
            // product card.
            if (roomType == 4 || roomType == 5) {
                rootView.setBackground(null);
                timeMsgView.setPadding(0, 0, 0, 0);
                rootLayoutParams.rightMargin = 0;
                rootLayoutParams.topMargin = 0;
                moreView.setVisibility(View.VISIBLE);
                moreView.setBackground(moreBackground);
                moreProductView.setVisibility(View.VISIBLE);
                productView.setVisibility(View.GONE);
                overScrollLayout.setOverScrollCallback(new OverScrollLayout.OverScrollCallback() {
                    @Override
                    public boolean onOverScroll(float distance) {
                        // Jumps only when the strip is full (9 entries), the drag passes
                        // bubbleOffset and more than a second has passed since the last jump.
                        // Example: if 30 dp is 90 px, a distance of -120 qualifies, and a second
                        // call 400 ms later is ignored.
                        if (taskItems.size() >= 9 && distance < bubbleOffset
                                && System.currentTimeMillis() - lastJumpTime > 1000) {
                            lastJumpTime = System.currentTimeMillis();
                            AllBrandedGoodsActivity.start(activity, activityType, pageTag, roomBo.roomType);
                        }
                        return super.onOverScroll(distance);
                    }
                });
                CommonTools.setClickListener(moreView, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Unlike the over-scroll path, string concatenation here turns a null
                        // pageTag into the text null.
                        AllBrandedGoodsActivity.start(activity, activityType, "" + pageTag, roomBo.roomType);
                    }
                });
                // The adapter is built only when the RecyclerView has none, so rebinding keeps the
                // same adapter and the shared taskItems list.
                if (moreProductView.getAdapter() == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    taskAdapter = new MultiItemTypeAdapter<TaskItemListBo.TaskItemVo>(activity, taskItems) {
                        {
                            addItemViewDelegate(new ItemViewDelegate<TaskItemListBo.TaskItemVo>() {
                                @Override
                                public int getItemViewLayoutId() {
                                    return R.layout.item_hot_recommend;
                                }

                                @Override
                                public boolean isForViewType(TaskItemListBo.TaskItemVo item, int position) {
                                    // Positions 0 to 7 are products. Position 8 is taken by the
                                    // more card from the second delegate.
                                    return position < 8;
                                }

                                @Override
                                public void convert(ViewHolder holder, TaskItemListBo.TaskItemVo taskItemVoBo, final int position) {
                                    bindTaskItemView(holder, taskItemVoBo, position);
                                }
                            });
                            addItemViewDelegate(new ItemViewDelegate<TaskItemListBo.TaskItemVo>() {
                                @Override
                                public int getItemViewLayoutId() {
                                    return R.layout.item_hot_recommend_more;
                                }

                                @Override
                                public boolean isForViewType(TaskItemListBo.TaskItemVo item, int position) {
                                    return position == 8;
                                }

                                @Override
                                public void convert(ViewHolder holder, TaskItemListBo.TaskItemVo taskItemVoBo, int position) {
                                    // Returns early when the more layout lacks its root view.
                                    final View rootView = holder.getView(R.id.ll_recommend_more_root);
                                    if (rootView == null) {
                                        return;
                                    }
                                    RecyclerView.LayoutParams moreLayoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                                    // The 171 and 184 dp heights match those set in
                                    // bindTaskItemView, so the more card lines up with the
                                    // products beside it.
                                    if (userInfo.getOrgType() == 1){
                                        moreLayoutParams.height = PhoneUtils.dipToPx(Cxt.getAppContext(), 171);
                                    } else {
                                        moreLayoutParams.height = PhoneUtils.dipToPx(Cxt.getAppContext(), 184);
                                    }
                                    rootView.setLayoutParams(moreLayoutParams);
                                    ShapeBuilder bd = new ShapeBuilder();
                                    bd.setSolidColor(R.color.color_FFFFFF);
                                    bd.setRadius(9);
                                    rootView.setBackground(bd.build());
                                    CommonTools.setClickListener(rootView, new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            AllBrandedGoodsActivity.start(CombatSingleProductAdapter.this.activity, activityType, pageTag, roomBo.roomType);
                                        }
                                    });
                                }
                            });
                        }
                    };
                    moreProductView.setLayoutManager(linearLayoutManager);
                    moreProductView.setAdapter(taskAdapter);
                }
            } else {
                // Other room types show one product card with a rounded background, an inset time
                // text and margins.
                rootView.setBackgroundResource(R.drawable.bg_ffffff_rounded_12dp);
                timeMsgView.setPadding(bubblePadding, 0, 0, 0);
                rootLayoutParams.rightMargin = rootLayoutParams.topMargin = smallMargin;
                // Restarts the bubble carousel on every bind of this branch. setUserText resets
                // bubbleIndex, so a new data set starts from its first bubble.
                startBubbleAnimation(userText, bubbleImage);
                moreView.setVisibility(View.GONE);
                overScrollLayout.setVisibility(View.GONE);
                productView.setVisibility(View.VISIBLE);
                HotStyleProductView.ProductViewInfo.Builder builder = new HotStyleProductView.ProductViewInfo.Builder();
                builder.setImageUrl(roomBo.getInnerImgUrl());
                builder.setTitle(roomBo.getItemName());
                builder.setPrice(roomBo.getItemPrice());
                builder.setPriceBonus(roomBo.getMinCommission());
                builder.setKeeperEarn(roomBo.teacherAward);
                builder.setServiceEarn(roomBo.partnerAward);
                builder.setStatus(roomBo.itemStatus);
                builder.setAvatars(roomBo.userHeadList);
                builder.setPotentialLabel("" + roomBo.userCount);
                builder.setRole(userInfo.getOrgType());
                productView.bindInfo(builder.build());
                CommonTools.setClickListener(productView, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        YJReportTrack.trackOthers(new HashMap<String, String>() {{
                            put("page_id", "80125");
                            put("point_id", "27796");
                        }});
                        // Items with status 4, 5 or 6 still log the click but do not open the
                        // product detail.
                        if (roomBo != null && (roomBo.itemStatus != 4 && roomBo.itemStatus != 5 && roomBo.itemStatus != 6)) {
                            UrlJumpHandler.openProductDetail(activity, roomBo.itemId + "");
                        }
                    }
                });

                productView.setOnKeyShareClickListener(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.shareStoreItem(roomBo.itemId, "");
                    }
                });

                productView.setOnPotentialClickListener(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CRSendRedEnvelopePopupWindow.start(activity, roomBo.itemId, -1);
                    }
                });
            }
            // Applies the margins set by whichever branch ran.
            rootView.setLayoutParams(rootLayoutParams);

            // Seeded once per data set while unseeded. If countDownStatus is not 2, the value
            // becomes 0, and startCountDown then starts no timer.
            if (-1 == reduceTime) {
                if (roomBo.countDownStatus == 2) {
                    reduceTime = roomBo.getReduceTime();
                } else {
                    reduceTime = 0;
                }
            }

            // Hidden first so a flag from an earlier status does not survive a rebind.
            statusFlagView.setVisibility(View.GONE);
            // Statuses 1 and 2 show the start time. Statuses 3, 5 and 11 show and run the
            // countdown. Statuses 4 and 6 show 已结束 with the activity date range. Other values
            // leave the time text as it was.
            switch (roomBo.itemStatus) {
                case 1:
                case 2:
                    showActivityStartTime(roomBo);
                    break;
                case 3:
                    showCountDownText();
                    startCountDown();
                    break;
                case 4:
                    // The ended label is dark and the start-to-end date range after it is grey.
                    timeMsgView.setText(Html.fromHtml("<font color='#262626'>已结束</font>" + "<font color='#AAAAAA'>&nbsp;" + DateUtils.formatDotDateFromMillis(roomBo.activityStartTime)
                            + "-" + DateUtils.formatDotDateFromMillis(roomBo.activityEndTime) + "</font>"));
                    break;
                case 5:
                    showCountDownText();
                    startCountDown();
                    // The sold-out flag appears only on the single product card, never for room
                    // types 4 and 5.
                    if (roomBo.roomType != 4 && roomBo.roomType != 5) {
                        statusFlagView.setVisibility(View.VISIBLE);
                        statusFlagView.setImageResource(R.mipmap.icon_sale_out_hs);
                    }
                    break;
                case 6:
                    // Same ended text as status 4, plus the off-shelf flag on single product
                    // cards.
                    timeMsgView.setText(Html.fromHtml("<font color='#262626'>已结束</font>" + "<font color='#AAAAAA'>&nbsp;" + DateUtils.formatDotDateFromMillis(roomBo.activityStartTime)
                            + "-" + DateUtils.formatDotDateFromMillis(roomBo.activityEndTime) + "</font>"));
                    if (roomBo.roomType != 4 && roomBo.roomType != 5) {
                        statusFlagView.setVisibility(View.VISIBLE);
                        statusFlagView.setImageResource(R.mipmap.icon_xiajia_hs);
                    }
                    break;
                case 11:
                    showCountDownText();
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * timeMsgView is null until the first bindRoomView, so calls before then do nothing.
     */
    public final void showCountDownText() {
        if (timeMsgView != null) {
            timeMsgView.setText(Html.fromHtml(formatCountDown(reduceTime)));
        }
    }

    /**
     * Builds the price line as currency sign, price, 赚, currency sign and earnings, with both
     * amounts formatted by NumUtils.formatMoneyWan. When isEnable is false every part is grey;
     * otherwise the price is dark and the earnings red.
     */
    public final CharSequence buildPriceText(double price, double priceBonus, boolean isEnable) {
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendYuan();
        builder.setFontSizeSp(13);
        builder.setColorRes(isEnable ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(price));
        builder.setFontSizeSp(13);
        builder.setColorRes(isEnable ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText("赚");
        builder.setFontSizeSp(11);
        builder.setColorRes(isEnable ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setFontSize(3);
        builder.appendYuan();
        builder.setFontSizeSp(13);
        builder.setColorRes(isEnable ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(priceBonus));
        builder.setFontSizeSp(13);
        builder.setColorRes(isEnable ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        return builder.build();
    }

    /**
     * Cancels any earlier timer first, so only one interval updates reduceTime.
     */
    public final void startCountDown() {
        cancelTimer();
        // With reduceTime at 0 or -1 no timer starts, and the text shown by showCountDownText
        // stays put.
        if (0 < reduceTime) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // onSubscribe runs before the first tick, so cancelTimer can stop the
                            // timer from inside onNext.
                            timerSubscription = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // interval emits at once, so the very first tick already subtracts a
                            // second. Example: from 3500 the ticks give 2500, 1500 and 500. 500
                            // falls inside the window, so the listener fires and the timer stops.
                            reduceTime -= 1000;
                            showCountDownText();
                            // The window check also needs a listener. With none set, the timer
                            // keeps ticking and reduceTime goes below zero.
                            if (-1000 < reduceTime && reduceTime < 1000 && countDownListener != null) {
                                try {
                                    countDownListener.accept("");
                                    cancelTimer();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            cancelTimer();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, each padded by
     * Utils.padTwoDigits. Example: 90061000 ms gives 1 day; the 3661000 ms left give 1 hour; 61000
     * ms give 1 minute; 1000 ms give 1 second.
     */
    public static String formatCountDown(long millis) {
        long day = millis / 86400000L;
        long hour = millis % 86400000L / 3600000L;
        long minute = millis % 3600000L / 60000L;
        long second = millis % 60000L / 1000L;
        String dayStr = Utils.padTwoDigits(day);
        String hourStr = Utils.padTwoDigits(hour);
        String minuteStr = Utils.padTwoDigits(minute);
        String secondStr = Utils.padTwoDigits(second);
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=\"#333333\">").append(dayStr).append("&nbsp;").append("</font>");
        sb.append("天");
        sb.append("<font color=\"#333333\">").append("&nbsp;").append(hourStr).append("&nbsp;").append("</font>");
        sb.append("时");
        sb.append("<font color=\"#333333\">").append("&nbsp;").append(minuteStr).append("&nbsp;").append("</font>");
        sb.append("分");
        sb.append("<font color=\"#333333\">").append("&nbsp;").append(secondStr).append("&nbsp;").append("</font>");
        sb.append("秒后结束");
        return sb.toString();
    }

    /**
     * A positive reduceTime is kept, so a running countdown goes on with its own value instead of
     * reloading getReduceTime. Only bubbleIndex is reset here; tickCount and bubbleShowing carry
     * over.
     */
    public void setUserText(UserTextBo userText) {
        this.userText = userText;
        // A room that was not counting down is seeded again from the new data.
        if (0 == reduceTime) {
            reduceTime = -1;
        }
        bubbleIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * Copies head URLs and texts from the bubble data, then runs a one-second carousel that shows
     * each bubble in turn. An empty bubble list leaves the previous call's lists in place. The
     * carousel starts only if headUrls is non-empty.
     */
    public final void startBubbleAnimation(final UserTextBo userText, final ImageView bubbleImage) {
        WarRoomBubbleMessageBo warRoomBubbleMessageBo = userText.getWarRoomBubbleMessageBo();
        if (null != warRoomBubbleMessageBo && warRoomBubbleMessageBo.getData() != null) {
            final WarRoomBubbleMessageBo.BubbleMessageBo msgBo = warRoomBubbleMessageBo.getData();
            List<WarRoomBubbleMessageBo.BubbleMessageBo.MessageItemBo> bubbleList = msgBo.getBubbleList();
            if (bubbleList.size() > 0) {
                headUrls.clear();
                bubbleTexts.clear();
                int length = bubbleList.size();
                for (int i = 0; i < length; i++) {
                    headUrls.add(bubbleList.get(i).getHeadUrl());
                    bubbleTexts.add(bubbleList.get(i).getBubbleText());
                }
            }
            try {
                if (headUrls.size() > 0) {
                    // 先停掉旧的消息展示
                    if (bubbleSubscription != null && !bubbleSubscription.isDisposed()) {
                        bubbleSubscription.dispose();
                    }

                    // Emits at once and then every second on the main thread, where the bubble
                    // view fields are touched.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    bubbleSubscription = d;
                                }

                                @Override
                                public void onNext(@NonNull Long aLong) {
                                    // 气泡显示 3 秒、隐藏 2 秒，交替进行
                                    ++tickCount;
                                    // Only counts 2 and 3 act. A show resets the count at 2. The
                                    // bubble then stays while the count runs 1, 2, 3 and hides at
                                    // 3, so it is up for three seconds. After that reset, it is
                                    // down for two seconds before the next show.
                                    if (TAG_TIME == tickCount || TAG_TIME + 1 == tickCount) {
                                        if (bubbleShowing) {
                                            // Reached when an earlier step already showed the last
                                            // bubble. The carousel ends here instead of showing
                                            // another bubble.
                                            if (bubbleIndex == bubbleTexts.size()) {
                                                onBubbleCycleEnd(msgBo.getStartTime(), msgBo.getEndTime(), bubbleLayout);
                                                return;
                                            }
                                            bubbleLayout.setVisibility(View.VISIBLE);
                                            if (bubbleIndex < bubbleTexts.size()) {
                                                bubbleMsgView.setText(bubbleTexts.get(bubbleIndex));
                                            }
                                            if (bubbleIndex < headUrls.size()) {
                                                GlideUtils.Builder glideBuilder = GlideUtils.newBuilder();
                                                glideBuilder.setUrl(headUrls.get(bubbleIndex));
                                                glideBuilder.setPlaceholderResId(R.mipmap.icon_new2018cirle);
                                                glideBuilder.build().loadDefaultImage(bubbleImage);
                                            }
                                            // Advancing before onBubbleCycleEnd below means the
                                            // last bubble ends the carousel right after it
                                            // appears.
                                            bubbleIndex++;
                                            bubbleShowing = !bubbleShowing;
                                            tickCount = 0;
                                        } else if (TAG_TIME + 1 == tickCount) {
                                            bubbleLayout.setVisibility(View.GONE);
                                            bubbleShowing = !bubbleShowing;
                                            tickCount = 0;
                                        }
                                        // Runs on every acting tick but does nothing until
                                        // bubbleIndex reaches the list size. Example with two
                                        // bubbles: the first shows at count 2 and hides at count
                                        // 3. The second then shows, bubbleIndex becomes 2 and the
                                        // carousel ends.
                                        onBubbleCycleEnd(msgBo.getStartTime(), msgBo.getEndTime(), bubbleLayout);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    if (bubbleSubscription != null && !bubbleSubscription.isDisposed()) {
                                        bubbleSubscription.dispose();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 所有气泡展示完后停止轮播，并回调起止时间
    public final void onBubbleCycleEnd(long start, long end, final View bubbleView) {
        // bubbleShowing false here means a bubble is on screen. GoHandler hides it 3000 ms later,
        // so the last message stays up about as long as the others. The listener is called even
        // when no subscription exists.
        if (bubbleIndex >= headUrls.size()) {
            if (bubbleSubscription != null) {
                bubbleSubscription.dispose();
                if (!bubbleShowing) {
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (bubbleView != null) {
                                bubbleView.setVisibility(View.GONE);
                            }
                        }
                    }, 3000);
                }
            }
            if (bubbleFinishListener != null) {
                try {
                    bubbleFinishListener.accept(start + "_" + end);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The listener gets an empty string when the countdown nears zero.
     */
    public void setCountDownListener(Consumer<String> listener) {
        this.countDownListener = listener;
    }

    /**
     * The listener gets start_end, built from the bubble data's times.
     */
    public void setBubbleFinishListener(Consumer<String> listener) {
        this.bubbleFinishListener = listener;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * activityStartTime must hold a numeric string, because Long.parseLong throws otherwise. Parts
     * 0, 1 and 2 from Utils.formatDateParts fill the day, hour and minute.
     */
    public final void showActivityStartTime(WarRoomBo.RoomBo roomBo) {
        String[] timeAr = Utils.formatDateParts(Long.parseLong(roomBo.activityStartTime));
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=\"#333333\">").append(timeAr[0]).append("&nbsp;").append("</font>");
        sb.append("日");
        sb.append("<font color=\"#333333\">").append("&nbsp;").append(timeAr[1]).append("&nbsp;").append("</font>");
        sb.append("时");
        sb.append("<font color=\"#333333\">").append("&nbsp;").append(timeAr[2]).append("&nbsp;").append("</font>");
        sb.append("分开始");

        timeMsgView.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * An 8-item list gets a blank ninth entry so position 8 becomes the more card; longer lists
     * are cut to 9, e.g. 12 items keep the first 9. The caller's list is changed when it has 8
     * items. taskAdapter exists only after bindRoomView has handled room type 4 or 5. A null list
     * changes nothing.
     */
    public void updateTaskItems(List<TaskItemListBo.TaskItemVo> items) {
        if (items != null) {
            taskItems.clear();
            if (items.size() == 8) {
                items.add(new TaskItemListBo.TaskItemVo());
            }
            taskItems.addAll(items.size() > 9 ? items.subList(0, 9) : items);
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Greys out the name and award texts for items that cannot be sold, and uses normal colours
     * otherwise.
     */
    public final void applyRoomTextColor(View root, boolean enable) {
        TextView roomNameTv = root.findViewById(R.id.roomNameTv);
        TextView teacherAwardTv = root.findViewById(R.id.teacherAwardTv);
        TextView partnerAwardTv = root.findViewById(R.id.partnerAwardTv);
        Resources resources = root.getContext().getResources();
        int disColor = resources.getColor(R.color.color_AAAAAA);
        if (enable) {
            roomNameTv.setTextColor(resources.getColor(R.color.color_0F0F11));
            teacherAwardTv.setTextColor(resources.getColor(R.color.color_666666));
            partnerAwardTv.setTextColor(resources.getColor(R.color.color_666666));
        } else {
            roomNameTv.setTextColor(disColor);
            teacherAwardTv.setTextColor(disColor);
            partnerAwardTv.setTextColor(disColor);
        }
    }

    /**
     * Binds one strip product: height by org type, a single-image banner, sale state, price and
     * earnings, and a tap that opens its detail.
     */
    public final void bindTaskItemView(ViewHolder holder, final TaskItemListBo.TaskItemVo item, final int position) {
        ConstraintLayout rootView = holder.getView(R.id.hotRecommendCl);
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        rootLayoutParams.rightMargin = itemMargin;
        rootView.setLayoutParams(rootLayoutParams);
        TextView nameTv = holder.getView(R.id.roomNameTv);
        nameTv.setText(item.itemName + "");
        View root = holder.itemView;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        View bottomView = holder.getView(R.id.bottomLl);
        ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        Context context = root.getContext();
        if (userInfo.getOrgType() == 1){
            layoutParams.height = PhoneUtils.dipToPx(context, 171);
        } else {
            layoutParams.height = PhoneUtils.dipToPx(context, 184);
        }
        root.setLayoutParams(layoutParams);
        bottomView.setLayoutParams(bottomLayoutParams);
        // The banner gets a single page, with manual paging and looping turned off.
        List<String> urls = Collections.singletonList(item.itemImg);
        ConvenientBanner banner = holder.getView(R.id.bannerView);
        banner.setManualPageable(false);
        banner.setPages(new CBViewHolderCreator<HotRecommendItemView.BannerHolder>() {
            @Override
            public HotRecommendItemView.BannerHolder createHolder() {
                return new HotRecommendItemView.BannerHolder();
            }
        }, urls);
        banner.setCanLoop(false);
        banner.startTurning();
        holder.getView(R.id.stateTv).setVisibility(View.GONE);
        ImageView stateIv = root.findViewById(R.id.stateIv);
        TextView stateTv = root.findViewById(R.id.stateTv);
        TextView priceTv = root.findViewById(R.id.priceTv);
        TextView teacherProfit = root.findViewById(R.id.teacherAwardTv);
        TextView partnerProfit = root.findViewById(R.id.partnerAwardTv);
        // An item is sellable only with non-zero stock and isUse equal to 0. That flag sets the
        // text colours, banner alpha and background.
        boolean canSale = item.stock != 0 && item.isUse == 0;
        applyRoomTextColor(root, canSale);
        root.findViewById(R.id.bannerView).setAlpha(canSale ? 1.0f : 0.8f);
        int bgColor = canSale ? R.color.white : R.color.color_CCFFFFFF;
        ShapeBuilder shapeBuilder = new ShapeBuilder();
        shapeBuilder.setSolidColor(bgColor);
        shapeBuilder.setRadius(9);
        root.setBackground(shapeBuilder.build());
        priceTv.setVisibility(View.VISIBLE);
        priceTv.setText(buildPriceText(item.itemPrice, item.boseProfit, canSale));
        teacherProfit.setText(Cxt.getAppContext().getString(R.string.format_teacher_award, NumUtils.formatMoneyWan(item.teacherProfit)));
        // Org type 1 hides partner earnings; other types show them formatted.
        if (userInfo.getOrgType() == 1){
            partnerProfit.setVisibility(View.GONE);
        } else {
            partnerProfit.setVisibility(View.VISIBLE);
            partnerProfit.setText(Cxt.getAppContext().getString(R.string.format_partner_award, NumUtils.formatMoneyWan(item.partnerProfit)));
        }
        // Any isUse other than 0 shows the off-sale icon whatever the stock. Otherwise zero stock
        // shows sold out.
        if (item.isUse == 0) {
            if (item.stock == 0) {
                stateIv.setVisibility(View.VISIBLE);
                stateIv.setImageResource(R.mipmap.ic_item_sold_out);
            } else {
                stateIv.setVisibility(View.GONE);
            }
        } else {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setImageResource(R.mipmap.ic_item_off_sale);
        }
        // Opens the product detail even for unsellable items.
        CommonTools.setClickListener(root, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UrlJumpHandler.openProductDetail(activity, "" + item.itemId);
            }
        });
    }

    /**
     * Stops both the countdown and the bubble timers. reduceTime and the bubble counters keep
     * their values.
     */
    public void release() {
        cancelTimer();
        if (bubbleSubscription != null) {
            bubbleSubscription.dispose();
        }
    }
}
