/*
 * Binds the one header item of a list laid out by a single-item layout helper, showing either a
 * single product card with price, rewards, tags and status artwork (any room type but 3) or a
 * horizontal picture strip with "see all" and share buttons (room type 3). Nothing is bound until
 * setUserText supplies the data, which triggers a rebind through convert and bindHeadView.
 * bindHeadView also fills a three-step deposit timeline and starts two one-second Rx tickers on
 * the main thread: a countdown over remainingTime and a rotating message bubble. Views are
 * captured from the last bound holder into fields, so later calls such as updateGoodsList,
 * setGoodsCount and updateCountdownText write to that header. updateGoodsList needs initPicList to
 * have run first, and releaseDisposables stops both tickers.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.dialog.WeChatShareMultiPop;
import com.ixnolin.heji.entity.bo.AllBrandGoodsInnerItemBo;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomBubbleMessageBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.DrawableContainer;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.utils.StringUtils;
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

/**
 * 战斗室详情页
 * 战斗室详情页头部区域
 */
public class LaboratoryHeadAdapter extends BaseLinearAdapter<String> {
    /**
     * These view fields, with messageLayout, are reassigned from the holder on every bindHeadView.
     * They stay null until the first bind, so methods that touch them before that either guard
     * against null or must not be called yet.
     */
    public RecyclerView recyclerView;
    public TextView itemNumView;
    public TextView seeAllView;
    public TextView shareView;
    /**
     * Created by initPicList, which only runs for room type 3. It is null before that and again
     * after releaseDisposables.
     */
    public SimplePicAdapter picAdapter;
    /**
     * Backing list handed to picAdapter. It is final, so the adapter keeps seeing the same
     * instance while updateGoodsList and prependBrandImage change it in place.
     */
    public final List<AllBrandGoodsInnerItemBo> goodsList = new ArrayList<>();
    public TextView preTimeView;
    public TextView countdownView;
    public TextView messageView;
    /**
     * Handle to the bubble ticker, stored from onSubscribe so the ticker can be stopped from
     * bindHeadView, onBubbleCycleEnd or releaseDisposables.
     */
    public Disposable bubbleDisposable;

    /**
     * Handle to the countdown ticker, stored from onSubscribe. startCountdown cancels it first, so
     * at most one countdown runs.
     */
    public Disposable countdownDisposable;
    /**
     * Milliseconds left, as formatDuration shows by dividing by 86400000 per day. The value -1
     * means it has not been taken from the room data yet. Only the first bind with data copies
     * getReduceTime, and later rebinds keep the value that is already ticking.
     */
    public long remainingTime = -1L;
    public Consumer<String> countdownEndListener;
    /**
     * headUrls and bubbleTexts are parallel lists filled from the same bubble entries, so index i
     * in both describes one bubble. bubbleIndex is the next index to show.
     */
    public final List<String> headUrls = new ArrayList<>();
    public final List<String> bubbleTexts = new ArrayList<>();
    public WeChatShareMultiPop shareDialog;
    public int bubbleIndex = 0;
    public RelativeLayout messageLayout;
    public Consumer<String> bubbleEndListener;
    public Consumer<String> loadMoreListener;
    /**
     * tickCount counts seconds inside the current bubble phase. bubbleToggle is true while the
     * next step is to show a bubble and false while one is on screen waiting to be hidden.
     */
    public int tickCount = 0;
    public boolean bubbleToggle = true;
    public String sourceId;
    /**
     * Copied from the room data in bindHeadView. The value 3 selects the picture-strip layout and
     * is the only value for which updateShareVisibility can show the share button.
     */
    public int roomType;
    public int marketingMode;
    /**
     * Recomputed on each room type 3 bind from whether the share link is non-empty.
     */
    public boolean shareEnabled = true;
    public UserTextBo userText;
    public ScheduleIndexBo scheduleIndex;
    /**
     * Decides whether the header gets the 10dp top margin. setFirstItem changes it and rebinds.
     */
    public boolean firstItem;

    public LaboratoryHeadAdapter(Activity activity, List<String> data) {
        // The SingleLayoutHelper places the items of this adapter as a single block using the
        // given item layout.
        super(activity, new SingleLayoutHelper(), data, R.layout.item_rv_top_combat_laboratory_new);
    }

    @Override
    public void convert(ViewHolder viewHolder, String bean, int position) {
        // The String item is not read. The whole header comes from userText, so nothing is drawn
        // until setUserText has been called.
        if (userText != null) {
            bindHeadView(viewHolder, userText);
        }
    }

    /**
     * Does nothing here. Since the method is public and not final, a subclass can override it.
     */
    public void onPositionSelected(int position) {

    }

    /**
     * Does nothing here. Since the method is public and not final, a subclass can override it.
     */
    public void onTextUpdated(String text) {

    }

    public final void bindHeadView(ViewHolder holder, UserTextBo d) {
        // The cast needs the item's parent to use VirtualLayoutManager layout params. The first
        // item gets no top margin and every other item gets 10dp.
        VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) holder.getView(R.id.rl_top_combat_item).getLayoutParams();
        layoutParams.topMargin = firstItem ? 0 : PhoneUtils.dip2px(Cxt.getAppContext(), 10f);
        ImageView ivMessageHead = holder.getView(R.id.iv_message_head);
        messageView = holder.getView(R.id.tv_message);
        messageLayout = holder.getView(R.id.rl_message);
        seeAllView = holder.getView(R.id.tv_see_all);
        shareView = holder.getView(R.id.tv_share);
        itemNumView = holder.getView(R.id.tv_item_num);
        recyclerView = holder.getView(R.id.recyclerView);
        RelativeLayout rlSimgleProduct = holder.getView(R.id.rl_simgle_product);
        RelativeLayout rlButtomWrapper = holder.getView(R.id.rl_buttom_wrapper);
        // roomType is only overwritten when room data is present. Otherwise the value from an
        // earlier bind stays and still picks the branch below.
        if (d.getWarRoomBo() != null && d.getWarRoomBo().getData() != null) {
            roomType = d.getWarRoomBo().getData().getRoomType();
        }
        // Runs for every room type before the branch. It reads the userText field, not d, and the
        // two are the same object when the call comes from convert.
        this.bindEarnestSteps(holder);
        if (3 != roomType) {
            rlSimgleProduct.setVisibility(View.VISIBLE);
            rlButtomWrapper.setVisibility(View.GONE);
            // The bubble ticker started here is disposed further down in the same bind unless the
            // item status is 3. Its emissions reach the main thread only after this bind returns,
            // so in practice bubbles only play for status 3.
            this.startBubbleAnimation(d, ivMessageHead);
            TextView tvDepositPrice = holder.getView(R.id.tv_desposit_price);
            if (d.getWarRoomBo() != null && d.getWarRoomBo().getData() != null) {
                int mode = d.getWarRoomBo().getData().getMarketingMode();
                marketingMode = mode;
                // The deposit price shows only for room type 0 with marketing mode 1.
                // bindEarnestSteps uses the same condition for the deposit timeline panel.
                if (roomType == 0 && 1 == marketingMode) {
                    tvDepositPrice.setVisibility(View.VISIBLE);
                    tvDepositPrice.setText(buildDepositPrice(NumUtils.roundToTwoPlaces(d.getWarRoomBo().getData().getDepositPrice(), false)));
                } else {
                    tvDepositPrice.setVisibility(View.GONE);
                }
            }
            TextView tvPriceCommission = holder.getView(R.id.tv_price_commission);
            TextView tvNum = holder.getView(R.id.tv_num);
            WarRoomBo warRoomBo = d.getWarRoomBo();
            if (warRoomBo == null || warRoomBo.getData() == null) {
                // Returning here also skips the status and countdown section below, which needs
                // the same room data anyway.
                return;
            }
            final WarRoomBo.RoomBo roomBo = warRoomBo.getData();
            tvNum.setText(String.format(activity.getResources().getString(R.string.deposit_stock), roomBo.getStock() + ""));
            //价格
            String price = NumUtils.formatMoneyWan(roomBo.getItemPrice());
            //佣金
            String commission = NumUtils.formatMoneyWan(roomBo.getMinCommission());
            // Price and commission are formatted with formatMoneyWan, and buildProfitText turns an
            // empty result into "0".
            tvPriceCommission.setText(buildProfitText(price, commission));
            //商品小图--左边
            ImageView ivLeft = holder.getView(R.id.iv_left);
            String innerImgUrl = roomBo.getInnerImgUrl();
            GlideUtils.newBuilder()
                    .setUrl(innerImgUrl)
                    .setPlaceholderResId(R.mipmap.placeholde_square)
                    .build()
                    .loadRoundedCornersOnly(ivLeft, PhoneUtils.dip2px(Cxt.getAppContext(), 4));
            // The product page opens unless the item status is 4, 5 or 6. These are the same three
            // statuses for which the switch below covers the image with a mask and hides the skip
            // arrow.
            CommonTools.setClickListener(ivLeft, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (roomBo != null) {
                        //跳转商品详情
                        if (roomBo.itemStatus != 4 && roomBo.itemStatus != 5
                                && roomBo.itemStatus != 6) {
                            UrlJumpHandler.openProductDetail(activity, roomBo.itemId + "");
                        }
                    }
                }
            });
            //奖赏规则
            View llRulePrizes = holder.getView(R.id.ll_rule_prizes);
            TextView tvRulePrizes = holder.getView(R.id.tv_rule_prizes);
            // The reward rule row is hidden when awardTaskText is empty, so an old text in a
            // recycled view is never shown.
            if (StringUtils.isEmpty(roomBo.awardTaskText)) {
                llRulePrizes.setVisibility(View.GONE);
            } else {
                llRulePrizes.setVisibility(View.VISIBLE);
                tvRulePrizes.setText(roomBo.awardTaskText);
            }
            //赚/及赚右边
            holder.getView(R.id.ll_profit).setVisibility(View.VISIBLE);
            ImageView ivProfitTag = holder.getView(R.id.iv_profit_tag);
            TextView tvProfit = holder.getView(R.id.tv_profit);
            // An itemTag of 2 picks the recommend icon. Every other value, including 0, picks the
            // sale icon.
            ivProfitTag.setBackgroundResource(roomBo.itemTag == 2 ? R.mipmap.icon_profit_buy_recommend : R.mipmap.icon_profit_sale);
            CharSequence profitText = buildAwardText(roomBo.teacherAward, roomBo.partnerAward);
            tvProfit.setText(profitText);
        } else {
            // For room type 3 the product card is replaced by the picture strip with its buttons.
            bindPlaceholderLayout(d, rlSimgleProduct, rlButtomWrapper);
        }

        ImageView ivItem = holder.getView(R.id.iv_item);
        ImageView ivItemLeft = holder.getView(R.id.iv_item_left);
        ImageView ivLeftMask = holder.getView(R.id.iv_left_mask);
        ImageView ivSkip = holder.getView(R.id.iv_skip);
        LinearLayout llLabel = holder.getView(R.id.ll_label);
        preTimeView = holder.getView(R.id.tv_time_pre);
        LinearLayout llTime = holder.getView(R.id.ll_time);
        countdownView = holder.getView(R.id.tv_time);
        TextView tvName = holder.getView(R.id.tv_item_name);
        TextView tvLabel1 = holder.getView(R.id.tv_label1);
        TextView tvLabel2 = holder.getView(R.id.tv_label2);
        TextView tvLabel3 = holder.getView(R.id.tv_label3);
        WarRoomBo warRoomBo = d.getWarRoomBo();
        if (warRoomBo != null && warRoomBo.getData() != null) {
            final WarRoomBo.RoomBo roomBo = warRoomBo.getData();
            // Only the first bind that has data loads the countdown. Rebinding after
            // notifyDataSetChanged keeps the already decreasing value instead of resetting it.
            if (-1 == remainingTime) {
                remainingTime = roomBo.getReduceTime();
            }

            // A countdown status of 0 only hides the time row. The switch below still starts the
            // ticker for the statuses it lists.
            if (roomBo.getCountDownStatus() == 0) {
                llTime.setVisibility(View.GONE);
            } else {
                llTime.setVisibility(View.VISIBLE);
            }
            if (3 != roomBo.getItemStatus()) {
                // Stops the bubble ticker for any status other than 3 and hides the bubble, even
                // if one is showing.
                if (bubbleDisposable != null) {
                    bubbleDisposable.dispose();
                }
                messageLayout.setVisibility(View.GONE);
            }
            // The name is only replaced when it is non-empty. Otherwise the view keeps whatever
            // text it already had.
            if (!EmptyUtils.isEmpty(roomBo.getItemName())) {
                tvName.setText(roomBo.getItemName());
            }

            renderTagList(llLabel, roomBo.getTagList());
            // -1 means no gray status icon exists for this status, so the small icon is hidden.
            int icon = DrawableContainer.getHotStateGrayIcon(roomBo.itemStatus);
            if (-1 != icon) {
                ivItemLeft.setVisibility(View.VISIBLE);
                ivItemLeft.setImageResource(icon);
            } else {
                ivItemLeft.setVisibility(View.GONE);
            }

            // The default white background is set before the switch because cases 3 and 11 replace
            // it with the deposit background image. Without this reset, a rebind to another status
            // would keep that image.
            ivItem.setBackgroundResource(R.drawable.shape_item_8_top_white);
            int colorValue;
            // Statuses 3 and 11 sit on the dark deposit background image, so the label, the
            // countdown text and the countdown border turn white. All other statuses use #333333
            // and a gray border.
            colorValue = ContextCompat.getColor(activity, ((roomBo.itemStatus == 3 || roomBo.itemStatus == 11)) ? R.color.white : R.color.color_333333);

            preTimeView.setTextColor(colorValue);
            countdownView.setBackground(ContextCompat.getDrawable(activity, ((roomBo.itemStatus == 3 || roomBo.itemStatus == 11)) ? R.drawable.bg_border_fff_1dp_rounded_11dp : R.drawable.bg_border_1_c6c6c6_rounded_15));
            countdownView.setTextColor(colorValue);

            // Defaults are restored before the switch. Only cases 4, 5 and 6 show the mask and
            // hide the skip arrow.
            ivLeftMask.setVisibility(View.GONE);
            ivSkip.setVisibility(View.VISIBLE);

            // In each countdown case updateCountdownText runs before startCountdown. This shows
            // the current value at once, even when remainingTime is 0 or less and no ticker
            // starts. Status 4 only shows the end mask and leaves the countdown alone. Statuses
            // not listed keep the defaults set above.
            switch (roomBo.itemStatus) {
                case 1:
                    updateCountdownText();
                    startCountdown();
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_count_dowm_pre_buy));
                    break;
                case 2:
                    updateCountdownText();
                    startCountdown();
                    preTimeView.setText("倒计时");
                    break;
                case 3:
                    updateCountdownText();
                    startCountdown();
                    ivItem.setBackgroundResource(R.mipmap.icon_hot_bg_state_deposit_ing);
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                    break;
                case 8:
                    updateCountdownText();
                    startCountdown();
                    preTimeView.setText("剩");
                    break;
                case 4:
                    // Status 4 is the only status in the switch that starts no countdown. It shows
                    // the end artwork over the image instead.
                    ivLeftMask.setVisibility(View.VISIBLE);
                    ivSkip.setVisibility(View.GONE);
                    GlideUtils.newBuilder()
                            .build()
                            .loadResourceRoundedCorners(ivLeftMask, R.mipmap.icon_hot_item_state_end, 4, GlideUtils.CornerType.ALL);
                    break;
                case 5:
                    updateCountdownText();
                    startCountdown();
                    ivLeftMask.setVisibility(View.VISIBLE);
                    ivSkip.setVisibility(View.GONE);
                    GlideUtils.newBuilder()
                            .build()
                            .loadResourceRoundedCorners(ivLeftMask, R.mipmap.icon_hot_item_state_sale_end, 4, GlideUtils.CornerType.ALL);
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                    break;
                case 6:
                    updateCountdownText();
                    startCountdown();
                    ivLeftMask.setVisibility(View.VISIBLE);
                    ivSkip.setVisibility(View.GONE);
                    GlideUtils.newBuilder()
                            .build()
                            .loadResourceRoundedCorners(ivLeftMask, R.mipmap.icon_hot_item_state_off_sale, 4, GlideUtils.CornerType.ALL);
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                    break;
                case 9:
                    updateCountdownText();
                    startCountdown();
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                    break;
                case 10:
                    updateCountdownText();
                    startCountdown();
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                    break;
                case 11:
                    updateCountdownText();
                    startCountdown();
                    ivItem.setBackgroundResource(R.mipmap.icon_hot_bg_state_deposit_ing);
                    preTimeView.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                    break;
            }
        }
    }

    public void cancelCountdown() {
        // Does nothing when no ticker was ever started or it is already disposed, so it can be
        // called before every restart.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Called on each room type 3 bind, and it needs seeAllView and shareView to be assigned by
     * bindHeadView first. Both listeners capture d, and the share tap reads its room data at tap
     * time.
     */
    public final void bindClickListeners(final UserTextBo d) {
        //查看全部
        CommonTools.setThrottledClickListener(seeAllView, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                // The "see all" tap only sends a tracking event here. The event is sent only when
                // a schedule index with a non-empty business state has been set.
                if (scheduleIndex != null && !StringUtils.isEmpty(scheduleIndex.getBusinessState())) {
                    YJReportTrack.trackOthers(new HashMap<String, String>() {
                        {
                            put("page_id", "80125");
                            put("point_id", "22529");
                            put("content_name", scheduleIndex.getRoomName());
                            put("item_id", "-1");
                            put("activity_id", scheduleIndex.getRoomId() + "");
                            put("point_name", "查看全部商品点击");
                            put("business_state", scheduleIndex.getBusinessState());
                        }
                    });
                }
            }
        });
        //分享
        CommonTools.setThrottledClickListener(shareView, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                // A fresh ShareBo is built on each tap from the room's share fields. The
                // description reuses the subtitle.
                ShareBo shareBo = new ShareBo();
                shareBo.setType(1);
                shareBo.setMainTitle(d.getWarRoomBo().getData().getShareTitle());
                shareBo.setSubTitle(d.getWarRoomBo().getData().getShareSubTitle());
                shareBo.setDesc(d.getWarRoomBo().getData().getShareSubTitle());
                shareBo.setImgUrl(d.getWarRoomBo().getData().getShareImgUrl());
                shareBo.setUrl(d.getWarRoomBo().getData().getShareLink());
                // The share dialog is created on the first tap with that tap's ShareBo and
                // schedule index. Later taps show the same instance again.
                if (shareDialog == null) {
                    shareDialog = new WeChatShareMultiPop(activity, shareBo);
                    shareDialog.setRoomInfo(scheduleIndex);
                }
                shareDialog.show(CommonTools.getContentView(activity));
                if (scheduleIndex != null && !StringUtils.isEmpty(scheduleIndex.getBusinessState())) {
                    YJReportTrack.trackOthers(new HashMap<String, String>() {
                        {
                            put("page_id", "80125");
                            put("point_id", "22528");
                            put("content_name", scheduleIndex.getRoomName());
                            put("item_id", "-1");
                            put("activity_id", scheduleIndex.getRoomId() + "");
                            put("point_name", "分享品牌状态点击");
                            put("business_state", scheduleIndex.getBusinessState());
                        }
                    });
                }
            }
        });
    }


    public final void initPicList() {
        // Builds a new picture adapter over the shared goodsList each time it is called, and lays
        // the strip out horizontally.
        picAdapter = new SimplePicAdapter(activity, goodsList);
        picAdapter.bindToRecyclerView(recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        // Old scroll listeners are cleared first, so repeated binds do not stack load-more
        // listeners on the same RecyclerView.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // 停止滚动且接近列表末尾时加载更多
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loading more only happens once the scroll stops, the list holds more than 7
                    // items and the last fully visible position is past size minus 3. For example,
                    // with 10 items the last fully visible position must be 8 or 9.
                    if (goodsList.size() > 7) {
                        if (goodsList.size() - 3 < layoutManager.findLastCompletelyVisibleItemPosition()) {
                            if (loadMoreListener != null) {
                                try {
                                    // The listener's exception is only printed, so a failing
                                    // load-more callback does not break scrolling.
                                    loadMoreListener.accept("");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }

    public void updateGoodsList(List<AllBrandGoodsInnerItemBo> dataList, boolean setData) {
        // setData true replaces the list and false appends to it. Either way picAdapter must
        // already exist, which means initPicList has run and releaseDisposables has not been
        // called since.
        if (setData) {
            goodsList.clear();
            goodsList.addAll(dataList);
            picAdapter.notifyDataSetChanged();
        } else {
            goodsList.addAll(dataList);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 气泡沟通动画循环完毕
     *
     * @param start     开始时间
     * @param end       结束时间
     * @param rlMessage 气泡布局
     */

    public final void onBubbleCycleEnd(long start, long end, final RelativeLayout rlMessage) {
        // Acts only after every bubble has been shown, that is when bubbleIndex has reached the
        // list size. It then stops the ticker and reports to bubbleEndListener.
        if (bubbleIndex >= headUrls.size()) {
            if (bubbleDisposable != null) {
                bubbleDisposable.dispose();
                // A false toggle means the last bubble is still on screen. It is hidden after 3000
                // ms, which matches the three seconds each bubble stays visible on the ticker.
                if (!bubbleToggle) {
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rlMessage != null) {
                                rlMessage.setVisibility(View.GONE);
                            }
                        }
                    }, 3000);
                }


            }
            if (bubbleEndListener != null) {
                try {
                    // The listener receives the start and end times joined with an underscore, for
                    // example 1000 and 2000 become "1000_2000". An exception from it is only
                    // printed.
                    bubbleEndListener.accept(start + "_" + end);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public final void updateShareVisibility() {
        // The share button shows only for room type 3 with a non-empty share link. It is hidden in
        // every other case.
        if (3 == roomType) {
            if (shareEnabled) {
                shareView.setVisibility(View.VISIBLE);
            } else {
                shareView.setVisibility(View.GONE);
            }
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    public final void updateCountdownText() {
        // Before the first bind countdownView is null, so this does nothing.
        if (countdownView != null) {
            countdownView.setText(formatDuration(remainingTime));
        }
    }

    public static String formatDuration(long millis) {
        // Splits milliseconds into days, hours, minutes and seconds with integer division. For
        // example, 90061000 ms gives "01天 01:01:01" and 3723000 ms gives "01:02:03", because the
        // day part is left out when it is 0.
        long days = millis / 86400000L;
        long hours = (millis % 86400000L) / 3600000L;
        long minutes = (millis % 3600000L) / 60000L;
        long seconds = (millis % 60000L) / 1000;

        String dayStr = padTwoDigits(days);
        String hourStr = padTwoDigits(hours);
        String minuteStr = padTwoDigits(minutes);
        String secondStr = padTwoDigits(seconds);
        StringBuilder stringBuilder = new StringBuilder();

        if (days != 0) {
            stringBuilder.append(dayStr);
            stringBuilder.append("天");
            stringBuilder.append(" ");
        }
        stringBuilder.append(hourStr);
        stringBuilder.append(":");
        stringBuilder.append(minuteStr);
        stringBuilder.append(":");
        stringBuilder.append(secondStr);

        return stringBuilder.toString();
    }

    public void releaseDisposables() {
        // Stops both tickers. Dropping recyclerView and picAdapter means updateGoodsList must not
        // be called again until a room type 3 bind has run initPicList.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (bubbleDisposable != null) {
            bubbleDisposable.dispose();
        }
        if (recyclerView != null) {
            recyclerView = null;
            picAdapter = null;
        }
    }

    public String getSourceId() {
        return sourceId;
    }

    public static String padTwoDigits(long value) {
        // Values 1 to 9 get a leading zero, for example 5 becomes "05". Zero and any negative
        // value become "00". Values of 10 or more are printed as they are, for example 123 stays
        // "123".
        if (value < 10 && value >= 1) {
            return "0" + value;
        } else if (value < 1) {
            return "00";
        } else {
            return value + "";
        }
    }

    public final void startCountdown() {
        // Any earlier countdown is cancelled first, so repeated binds never run two tickers at
        // once. No ticker starts when remainingTime is 0 or less.
        cancelCountdown();
        if (0 < remainingTime) {
            // interval(0, 1 s) emits right away and then once a second. observeOn moves each tick
            // to the main thread, where the views are updated.
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    countdownDisposable = d;
                }

                @Override
                public void onNext(@NonNull Long value) {
                    // The first tick arrives immediately and subtracts one second before drawing.
                    // So the text set by updateCountdownText drops by a second right after it is
                    // shown.
                    remainingTime -= 1000;
                    updateCountdownText();
                    // The end is detected within one second of zero on either side. For example,
                    // starting at 2500 ms the ticks give 1500 and then 500, and 500 fires the
                    // listener. The ticker is cancelled only after the listener returns normally.
                    // If no listener is set, it keeps running and the fields shown drop to "00"
                    // once the time is negative.
                    if (-1000 < remainingTime && remainingTime < 1000) {
                        if (countdownEndListener != null) {
                            try {
                                countdownEndListener.accept("");
                                cancelCountdown();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    cancelCountdown();
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    public void setFirstItem(boolean firstItem) {
        // Rebinds so that bindHeadView applies the new top margin.
        this.firstItem = firstItem;
        notifyDataSetChanged();
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final void bindEarnestSteps(final ViewHolder holder) {
        // Reads the userText field rather than the holder's bound data. Without room data the
        // whole timeline is left as it is.
        if (this.userText == null || this.userText.getWarRoomBo() == null || this.userText.getWarRoomBo().getData() == null) {
            return;
        }
        final View rlEarnest = holder.getView(R.id.rl_earnest);
        final View rlTop = holder.getView(R.id.rl_top);
        final View llTimeLineContainer = holder.getView(R.id.ll_time_line_container);
        // The timeline panel is shown only for room type 0 with marketing mode 1. Tapping the
        // collapsed header expands the timeline, and tapping the timeline collapses it back. The
        // two click handlers swap the visibility of the same two views.
        if (this.userText.getWarRoomBo().getData().getRoomType() == 0 && this.userText.getWarRoomBo().getData().getMarketingMode() == 1) {
            rlEarnest.setVisibility(View.VISIBLE);
            CommonTools.setClickListener(rlTop, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    rlTop.setVisibility(View.GONE);
                    llTimeLineContainer.setVisibility(View.VISIBLE);
                }
            });

            CommonTools.setClickListener(llTimeLineContainer, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    rlTop.setVisibility(View.VISIBLE);
                    llTimeLineContainer.setVisibility(View.GONE);
                }
            });
        } else {
            rlEarnest.setVisibility(View.GONE);
        }

        final View llPayEarnest = holder.getView(R.id.ll_pay_earnest);
        final View llPayPrice = holder.getView(R.id.ll_pay_price);

        // 文本视图
        final TextView tvPre = holder.getView(R.id.tv_pre);
        final TextView tvPay = holder.getView(R.id.tv_pay);
        final TextView tvPayment = holder.getView(R.id.tv_payment);

        // 时间视图
        final TextView tvPreTimeUp = holder.getView(R.id.tv_pre_time_up);
        final TextView tvPayTimeUp = holder.getView(R.id.tv_pay_time_up);
        final TextView tvPaymentTimeUp = holder.getView(R.id.tv_payment_time_up);
        final TextView tvPreTimeDown = holder.getView(R.id.tv_pre_time_down);
        final TextView tvPayTimeDown = holder.getView(R.id.tv_pay_time_down);
        final TextView tvPaymentTimeDown = holder.getView(R.id.tv_payment_time_down);

        // 箭头视图
        final ImageView ivPreTimeArrow = holder.getView(R.id.iv_pre_time_arrow);
        final ImageView ivPayTimeArrow = holder.getView(R.id.iv_pay_time_arrow);
        final ImageView ivPaymentTimeArrow = holder.getView(R.id.iv_payment_time_arrow);

        // 连接线
        final View vLiveLeft = holder.getView(R.id.live_left);
        final View vLiveRight = holder.getView(R.id.live_right);

        WarRoomBo warRoomBo = this.userText.getWarRoomBo();
        if (warRoomBo == null || warRoomBo.getData() == null) {
            return;
        }

        final WarRoomBo.RoomBo roomBo = warRoomBo.getData();

        // 设置时间内容
        tvPreTimeUp.setText(DateUtils.formatDashDateTimeMinute(roomBo.getActivityReleaseTime()));
        tvPreTimeDown.setText(DateUtils.formatDashDateTimeMinute(roomBo.getDepositPayStartTime()));
        tvPayTimeUp.setText(DateUtils.formatDashDateTimeMinute(roomBo.getDepositPayStartTime()));
        tvPayTimeDown.setText(DateUtils.formatDashDateTimeMinute(roomBo.getDepositPayEndTime()));
        tvPaymentTimeUp.setText(DateUtils.formatDashDateTimeMinute(roomBo.getTailMoneyPayStartTime()));
        tvPaymentTimeDown.setText(DateUtils.formatDashDateTimeMinute(roomBo.getTailMoneyPayEndTime()));

        // 根据状态设置高亮效果
        switch (warRoomBo.getData().getItemStatus()) {
            case 2:
            case 3:
                styleActive(tvPre, tvPreTimeUp, tvPreTimeDown, ivPreTimeArrow);
                styleUpcoming(tvPay, tvPayTimeUp, tvPayTimeDown, ivPayTimeArrow);
                styleUpcoming(tvPayment, tvPaymentTimeUp, tvPaymentTimeDown, ivPaymentTimeArrow);
                setLiveLineColor(vLiveLeft, false);
                setLiveLineColor(vLiveRight, false);
                // The deposit row shows only while the pre step is current. The price row shows
                // through statuses 2, 3 and 8.
                llPayEarnest.setVisibility(View.VISIBLE);
                llPayPrice.setVisibility(View.VISIBLE);
                break;
            case 8:
                styleInactive(tvPre, tvPreTimeUp, tvPreTimeDown, ivPreTimeArrow);
                styleActive(tvPay, tvPayTimeUp, tvPayTimeDown, ivPayTimeArrow);
                styleUpcoming(tvPayment, tvPaymentTimeUp, tvPaymentTimeDown, ivPaymentTimeArrow);
                setLiveLineColor(vLiveLeft, true);
                setLiveLineColor(vLiveRight, false);
                llPayEarnest.setVisibility(View.GONE);
                llPayPrice.setVisibility(View.VISIBLE);
                break;

            case 9:
                styleInactive(tvPre, tvPreTimeUp, tvPreTimeDown, ivPreTimeArrow);
                styleInactive(tvPay, tvPayTimeUp, tvPayTimeDown, ivPayTimeArrow);
                styleUpcoming(tvPayment, tvPaymentTimeUp, tvPaymentTimeDown, ivPaymentTimeArrow);
                setLiveLineColor(vLiveLeft, true);
                setLiveLineColor(vLiveRight, true);
                llPayEarnest.setVisibility(View.GONE);
                llPayPrice.setVisibility(View.GONE);
                break;

            case 10:
                styleInactive(tvPre, tvPreTimeUp, tvPreTimeDown, ivPreTimeArrow);
                styleInactive(tvPay, tvPayTimeUp, tvPayTimeDown, ivPayTimeArrow);
                styleActive(tvPayment, tvPaymentTimeUp, tvPaymentTimeDown, ivPaymentTimeArrow);
                setLiveLineColor(vLiveLeft, true);
                setLiveLineColor(vLiveRight, true);
                llPayEarnest.setVisibility(View.GONE);
                llPayPrice.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 6:
            case 11:
                styleInactive(tvPre, tvPreTimeUp, tvPreTimeDown, ivPreTimeArrow);
                styleInactive(tvPay, tvPayTimeUp, tvPayTimeDown, ivPayTimeArrow);
                styleInactive(tvPayment, tvPaymentTimeUp, tvPaymentTimeDown, ivPaymentTimeArrow);
                setLiveLineColor(vLiveLeft, true);
                setLiveLineColor(vLiveRight, true);
                llPayEarnest.setVisibility(View.GONE);
                llPayPrice.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * 设置布局内容
     *
     * @param warRoomBo 战斗室信息
     */
    public void setUserText(UserTextBo warRoomBo) {
        // Resetting bubbleIndex lets the rebind triggered by notifyDataSetChanged play the bubble
        // list from the first entry again.
        this.userText = warRoomBo;
        bubbleIndex = 0;
        notifyDataSetChanged();
    }

    public final void setLiveLineColor(View liveLine, boolean isActive) {
        // true gives the gray #E7E7E7 line and false gives the light orange #FFE4C7 line. The
        // timeline passes true for a connector once the step to its left is no longer the current
        // one.
        int color = isActive ? R.color.color_E7E7E7 : R.color.color_FFE4C7;
        liveLine.setBackgroundColor(ContextCompat.getColor(activity, color));
    }


    /**
     * buildDepositPrice
     * 构建定金价格文本
     */
    public final CharSequence buildDepositPrice(String depositPrice) {
        // Builds three segments in order: the deposit label, the currency sign and the amount.
        // Each segment is followed by its size, color and bold calls, with sizes 12, 10 and 14 sp.
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendText("定金");
        builder.setFontSizeSp(12);
        builder.setColorRes(R.color.color_212121);
        builder.setBold();

        builder.appendYuan();
        builder.setFontSizeSp(10);
        builder.setColorRes(R.color.color_212121);
        builder.setBold();

        builder.appendText(depositPrice);
        builder.setFontSizeSp(14);
        builder.setColorRes(R.color.color_212121);
        builder.setBold();
        return builder.build();
    }


    /**
     * buildAwardText
     * 构建奖励文本
     */
    public final CharSequence buildAwardText(double teacherAward, double partnerAward) {
        // Always builds the store-manager part as a label, the currency sign and the formatted
        // amount.
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendText("店长");
        builder.setFontSizeSp(11);
        builder.setColorRes(R.color.color_333333);

        builder.appendYuan();
        builder.setFontSizeSp(10);
        builder.setColorRes(R.color.color_333333);

        builder.appendText(NumUtils.formatMoneyWan(teacherAward));
        builder.setFontSizeSp(11);
        builder.setColorRes(R.color.color_333333);
        builder.setBold();

        // The separator and the service-manager part are added only when partnerAward is above 0.
        // An award of 0 or less shows the first part alone.
        if (partnerAward > 0) {
            builder.setFontSize(6);
            builder.appendText("|");
            builder.setFontSizeSp(11);
            builder.setColorRes(R.color.color_999999);

            builder.setFontSize(6);
            builder.appendText("服务经理");
            builder.setFontSizeSp(11);
            builder.setColorRes(R.color.color_333333);

            builder.appendYuan();
            builder.setFontSizeSp(10);
            builder.setColorRes(R.color.color_333333);

            builder.appendText(NumUtils.formatMoneyWan(partnerAward));
            builder.setFontSizeSp(11);
            builder.setColorRes(R.color.color_333333);
            builder.setBold();
        }
        return builder.build();
    }


    /**
     * buildProfitText
     * 构建利润文本
     *
     * @param price 价格
     * @param profit 利润
     * */
    public final CharSequence buildProfitText(String price, String profit) {
        // Builds currency sign, price, "/", "赚" and profit in that order. An empty price or profit
        // is shown as "0".
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();

        builder.appendYuan();
        builder.setFontSizeSp(9);
        builder.setColorRes(R.color.color_212121);
        builder.setBold();

        builder.appendText(TextUtils.isEmpty(price) ? "0" : price);
        builder.setFontSizeSp(14);
        builder.setColorRes(R.color.color_212121);
        builder.appendText("/");

        builder.setFontSizeSp(10);
        builder.setColorRes(R.color.color_333333);
        builder.appendText("赚");

        builder.setFontSizeSp(12);
        builder.setColorRes(R.color.color_FC5751);
        builder.appendText(TextUtils.isEmpty(profit) ? "0" : profit);

        builder.setFontSizeSp(14);
        builder.setColorRes(R.color.color_FC5751);
        builder.setBold();

        return builder.build();
    }


    /**
     * renderTagList
     * 渲染标签列表
     *
     * @param llTagContainer 标签容器
     * @param tags           标签列表
     * */
    public final void renderTagList(LinearLayout llTagContainer, List<String> tags) {
        // Old tag views are removed first because the container is reused across binds. An empty
        // or null list hides the container.
        llTagContainer.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            llTagContainer.setVisibility(View.GONE); // 没有标签时隐藏
            return;
        } else {
            llTagContainer.setVisibility(View.VISIBLE); // 有标签时显示
        }

        // 获取父容器的最大宽度
        int maxWidth = PhoneUtils.getDisplayMetrics(activity).widthPixels - PhoneUtils.dip2px(Cxt.getAppContext(),
                158); // 父容器最大宽度

        // 用于存储实际可以显示的所有标签列表
        List<String> validTags = new ArrayList<>();
        int calculatedWidth = 0;  // 已添加的所有标签的总宽度

        // 遍历每个标签并将它们添加到列表中
        for (String tag : tags) {
            // 检查标签文本的有效性
            if (TextUtils.isEmpty(tag)) {
                continue;
            }

            // 获取当前标签的宽度并加上间距
            int tagWidth = StringUtils.getTextBounds(tag, 10).width() + PhoneUtils.dip2px(Cxt.getAppContext(), 10);

            // 如果添加该标签后的总宽度不超过最大宽度，则加上标签宽度
            if (calculatedWidth + tagWidth < maxWidth) {
                validTags.add(tag);
                calculatedWidth += tagWidth;
            } else {
                break;  // 标签总宽度超过最大宽度时停止添加标签
            }
        }

        // 动态添加标签
        int index = 0;
        for (String validTag : validTags) {
            LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    PhoneUtils.dip2px(Cxt.getAppContext(), 14));
            // The first tag gets an 8 dp left margin and each later tag gets 6 dp.
            lastParams.leftMargin = PhoneUtils.dip2px(Cxt.getAppContext(), index == 0 ? 8F : 6F); // Apply left margin based on index
            TextView tagView = new TextView(activity);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tagView.setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 2), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 2), 0);
            tagView.setBackgroundResource(R.drawable.shape_item_3_fc5751);
            tagView.setGravity(Gravity.CENTER);
            tagView.setText(validTag);
            tagView.setTextColor(ContextCompat.getColor(activity, R.color.color_FC5751));
            llTagContainer.addView(tagView, lastParams);
            index++; // Increment the index
        }
    }


    /**
     * setArrowIcon
     * 设置箭头图标
     *
     * @param ivArrow  箭头图标
     * @param isArrowUp 是否使用深色箭头
     * */
    public final void setArrowIcon(ImageView ivArrow, boolean isArrowUp) {
        // true picks the dark #333333 arrow, used only for the active step. false picks the
        // default arrow.
        ivArrow.setImageResource(isArrowUp ? R.mipmap.icon_adapter_deposity_arrow_down_333333 : R.mipmap.icon_adapter_deposity_arrow_down);
    }


    /**
     * setTextColors
     * 设置文本颜色
     *
     * @param tvTimeUp 向上时间文本
     * @param tvTimeDown 向下时间文本
     * @param isActive 是否激活状态
     * */
    public final void setTextColors(TextView tvTimeUp, TextView tvTimeDown, boolean isActive) {
        // Active times use #333333 and all other times use #9A9A9A.
        if (isActive) {
            tvTimeUp.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            tvTimeDown.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        } else {
            tvTimeUp.setTextColor(ContextCompat.getColor(activity, R.color.color_9A9A9A));
            tvTimeDown.setTextColor(ContextCompat.getColor(activity, R.color.color_9A9A9A));
        }
    }


    /**
     * styleActive
     * 样式激活状态
     *
     * @param tvLabel 标签文本
     * @param tvTimeUp 向上时间文本
     * @param tvTimeDown 向下时间文本
     * @param ivArrow 箭头图标
     * */
    public final void styleActive(TextView tvLabel, TextView tvTimeUp, TextView tvTimeDown, ImageView ivArrow) {
        // The active step gets a bold label on a #FF8900 background, the dark arrow and dark
        // times.
        styleBoldTag(tvLabel);
        setArrowIcon(ivArrow, true);
        setTextColors(tvTimeUp, tvTimeDown, true);
    }

    /**
     * styleUpcoming
     * 样式即将开始状态
     *
     * @param tvLabel 标签文本
     * @param tvTimeUp 向上时间文本
     * @param tvTimeDown 向下时间文本
     * @param ivArrow 向下箭头图标
     * */
    public final void styleUpcoming(TextView tvLabel, TextView tvTimeUp, TextView tvTimeDown, ImageView ivArrow) {
        // Upcoming and inactive steps differ only in the label background: #FFD29E here and
        // #D3D3D3 for inactive.
        styleLightTag(tvLabel);
        setArrowIcon(ivArrow, false);
        setTextColors(tvTimeUp, tvTimeDown, false);
    }

    /**
     * styleInactive
     * 样式非激活状态
     *
     * @param tvLabel 标签文本
     * @param tvTimeUp 向上时间文本
     * @param tvTimeDown 向下时间文本
     * @param ivArrow 向下箭头图标
     * */
    public final void styleInactive(TextView tvLabel, TextView tvTimeUp, TextView tvTimeDown, ImageView ivArrow) {
        styleGreyTag(tvLabel);
        setArrowIcon(ivArrow, false);
        setTextColors(tvTimeUp, tvTimeDown, false);
    }


    /**
     * styleBoldTag
     * 设置标签文本的粗体效果
     *
     * @param tvTag 标签文本
     * */
    public final void styleBoldTag(TextView tvTag) {
        tvTag.setBackgroundResource(R.drawable.bg_ff8900_rounded_18dp);
        tvTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * styleLightTag
     * 设置标签文本的浅色效果
     *
     * @param tvTag 标签文本
     * */
    public final void styleLightTag(TextView tvTag) {
        tvTag.setBackgroundResource(R.drawable.bg_ffd29e_rounded_18dp);
        tvTag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * styleGreyTag
     * 设置标签文本的灰色效果
     *
     * @param tvTag 标签文本
     * */
    public final void styleGreyTag(TextView tvTag) {
        tvTag.setBackgroundResource(R.drawable.bg_d3d3d3_rounded_18dp);
        tvTag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * bindPlaceholderLayout
     * 绑定占位符布局
     *
     * @param d            UserTextBo 实体类
     * @param rlSimgleProduct RelativeLayout 实体
     * @param rlButtomWrapper RelativeLayout 实体
     * */
    public final void bindPlaceholderLayout(final UserTextBo d, RelativeLayout rlSimgleProduct, RelativeLayout rlButtomWrapper) {
        // Hides the product card and shows the strip. initPicList and bindClickListeners rely on
        // recyclerView, seeAllView and shareView, which bindHeadView assigned just before. The
        // share flag must be computed before updateShareVisibility reads it.
        rlSimgleProduct.setVisibility(View.GONE);
        rlButtomWrapper.setVisibility(View.VISIBLE);
        initPicList();
        bindClickListeners(d);
        if (d.getWarRoomBo() != null && d.getWarRoomBo().getData() != null) {
            shareEnabled = !EmptyUtils.isEmpty(d.getWarRoomBo().getData().getShareLink());
        }
        updateShareVisibility();
    }

    /**
     * prependBrandImage
     * 在商品列表的开头添加品牌图片
     * */
    public void prependBrandImage() {
        // Needs userText to be set. The brand image is inserted at position 0 as an item with only
        // an image. This method does not notify picAdapter, so the new item shows on the next
        // notify.
        if (userText.getWarRoomBo() != null && userText.getWarRoomBo().getData() != null) {
            String brandImgUrl = userText.getWarRoomBo().getData().getBrandImgUrl();
            if (!EmptyUtils.isEmpty(brandImgUrl)) {
                AllBrandGoodsInnerItemBo allBrandGoodsInnerItemBo = new AllBrandGoodsInnerItemBo();
                allBrandGoodsInnerItemBo.setItemImg(brandImgUrl);
                goodsList.add(0, allBrandGoodsInnerItemBo);
            }
        }
    }

    /**
     * setGoodsCount
     * 设置商品数量
     * @param count 商品数量
     * */
    public void setGoodsCount(int count) {
        // Ignored until a header has been bound and the count view exists.
        if (itemNumView != null) {
            itemNumView.setText(String.format(
                    activity.getResources().getString(R.string.deposit_all_goods),
                    count + ""));
        }
    }

    /**
     * setCountdownEndListener
     * 设置倒计时结束监听器
     * @param listener 监听器
     * */

    public void setCountdownEndListener(Consumer<String> listener) {
        this.countdownEndListener = listener;
    }

    /**
     * setBubbleEndListener
     * 设置气泡沟通结束监听器
     * @param listener 监听器
     * */
    public void setBubbleEndListener(Consumer<String> listener) {
        this.bubbleEndListener = listener;
    }


    /**
     * setLoadMoreListener
     * 设置加载更多监听器
     *
     * @param loadMoreListener 监听器
     * */
    public void setLoadMoreListener(Consumer<String> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * startBubbleAnimation
     * 启动气泡动画
     * @param d        userText
     * @param ivMessageHead 头像视图
     * */
    public final void startBubbleAnimation(final UserTextBo d, final ImageView ivMessageHead) {
        // Nothing happens when there is no bubble data. The ticker then stays in whatever state
        // the last bind left it.
        WarRoomBubbleMessageBo bubbleMessageBo = d.getWarRoomBubbleMessageBo();
        if (bubbleMessageBo == null || bubbleMessageBo.getData() == null) {
            return;
        }
        final WarRoomBubbleMessageBo.BubbleMessageBo bubbleMessage = bubbleMessageBo.getData();
        List<WarRoomBubbleMessageBo.BubbleMessageBo.MessageItemBo> bubbleList = bubbleMessage.getBubbleList();

        // The URL and text lists are rebuilt only when the new bubble list is non-empty. An empty
        // list keeps the previous entries.
        if (bubbleList.size() > 0) {
            headUrls.clear();
            bubbleTexts.clear();

            for (int i = 0; i < bubbleList.size(); i++) {
                headUrls.add(bubbleList.get(i).getHeadUrl());
                bubbleTexts.add(bubbleList.get(i).getBubbleText());
            }
        }
        try {
            // A ticker starts only while unshown bubbles remain. Once bubbleIndex reaches the end,
            // rebinding does not restart it until setUserText resets the index.
            if (headUrls.size() > 0 && bubbleIndex < headUrls.size()) {
                if (bubbleDisposable != null && !bubbleDisposable.isDisposed()) {
                    bubbleDisposable.dispose();
                }
                Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        bubbleDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        // With one tick per second starting at 0 s: tick 2 at 1 s shows bubble 0,
                        // tick 2 at 3 s does nothing, and tick 3 at 4 s hides it. Tick 2 at 6 s
                        // then shows bubble 1. Each bubble is therefore visible for 3 s with a 2 s
                        // gap before the next.
                        tickCount++;
                        if (2 == tickCount || 3 == tickCount) {
                            if (bubbleToggle) {
                                // This is reached when the list is already used up while hidden.
                                if (bubbleIndex == bubbleTexts.size()) {
                                    onBubbleCycleEnd(bubbleMessage.getStartTime(), bubbleMessage.getEndTime(), messageLayout);
                                    return;
                                }
                                messageLayout.setVisibility(View.VISIBLE);
                                if (bubbleIndex < bubbleTexts.size()) {
                                    messageView.setText(bubbleTexts.get(bubbleIndex));
                                }
                                if (bubbleIndex < headUrls.size()) {
                                    GlideUtils.newBuilder()
                                            .setUrl(headUrls.get(bubbleIndex))
                                            .setPlaceholderResId(R.mipmap.icon_new2018cirle)
                                            .build()
                                            .loadRoundedCornersOnly(ivMessageHead, PhoneUtils.dip2px(Cxt.getAppContext(), 24));
                                }
                                // Advancing the index, flipping to the visible phase and
                                // restarting the tick count together begin that bubble's visible
                                // period.
                                bubbleIndex++;
                                bubbleToggle = !bubbleToggle;
                                tickCount = 0;
                            } else {
                                // In the visible phase tick 2 is skipped and only tick 3 hides the
                                // bubble. That is what keeps it on screen a second longer than the
                                // gap.
                                if (3 == tickCount) {
                                    messageLayout.setVisibility(View.GONE);
                                    bubbleToggle = !bubbleToggle;
                                    tickCount = 0;
                                }
                            }
                            // Checked after every show or hide step, so the ticker is stopped as
                            // soon as the last bubble has been shown. Its delayed hide takes over
                            // from there.
                            onBubbleCycleEnd(bubbleMessage.getStartTime(), bubbleMessage.getEndTime(), messageLayout);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (bubbleDisposable != null && !bubbleDisposable.isDisposed()) {
                            bubbleDisposable.dispose();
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

    /**
     * setScheduleIndex
     * 设置档期索引
     * @param scheduleIndex ScheduleIndexBo 实体
     * */
    public void setScheduleIndex(ScheduleIndexBo scheduleIndex) {
        // Used by the tracking events and by the share dialog when it is first created.
        this.scheduleIndex = scheduleIndex;
    }
}
