/*
 * Binds one schedule card inside a list row that wraps a BaseViewHolder. The constructor derives
 * the card and thumbnail sizes from the screen width, then initViews looks up the child views,
 * sizes the cover images, builds the blink animation and adjusts the card's top margin. bindData
 * fills every view from a ScheduleIndexBo and rebuilds the tag list, marquee, thumbnails and click
 * listeners. While binding, bindActivityStatus writes a business-state label back into the bo. The
 * click analytics later read that label, choosing their payload by the pageType set through
 * setPageType.
 */
package com.ixnolin.heji.module.hotstyle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class HotStyleHomeItemView {
    public final Context context;
    /**
     * When false, initViews sets the card's top margin to 0 at adapter position 0 and to
     * topMarginPx at other positions; when true, the layout margin is left as it is.
     */
    public boolean hasTopGap = true;
    public BaseViewHolder holder;
    public CardView contentCard;
    public ImageView coverImage;
    public ImageView coverStatusImage;
    public RelativeLayout statusLayout;
    public ImageView tagTypeImage;
    public TextView joinNumText;
    public TextView timeText;
    public ImageView greenPointImage;
    public ImageView sellImage;
    public TextView titleText;
    public RecyclerView tagRecycler;
    public LinearLayout marqueeLayout;
    public ViewFlipper marqueeFlipper;
    public ImageView recommendFlagImage;
    public TextView priceText;
    public TextView profitText;
    public LinearLayout multiProductLayout;
    public LinearLayout priceCommissionLayout;
    public TextView multiProductDescView;
    public CommonBaseQuickAdapter<String, BaseViewHolder> tagAdapter;
    /**
     * Card size in pixels: width is the screen width minus 24dp, and height is that width divided
     * by 2.1960785.
     */
    public int cardWidth, cardHeight;
    public int multiImageSize;
    public Group moreBuyPrizesGroup;
    public TextView sellText, rewardText;
    /**
     * Selects the analytics payload in reportClick (101, 102 or 103); any other value, including
     * the default 0, sends no report.
     */
    public int pageType;

    public HotStyleHomeItemView(@NonNull Context context, BaseViewHolder holder, boolean hasTopGap) {
        this.context = context;
        this.hasTopGap = hasTopGap;
        // On a freshly constructed instance these int fields are still 0, so the sizes are
        // computed during each construction.
        if (cardWidth == 0) {
            cardWidth = CommonTools.getScreenWidth(context) - CommonTools.dpToPx(context, 24);
            // Example: a 1032px card width gives 1032 / 2.1960785 ≈ 469.93, which is truncated to
            // 469px.
            cardHeight = (int) (cardWidth / 2.1960785f);
            // Side length of each square product thumbnail: three of them share the card width
            // minus 42dp. Example at 3x density: (1032 − 126) / 3 = 302px.
            multiImageSize = (int) ((cardWidth - PhoneUtils.dip2px(Cxt.getAppContext(), 42)) / 3d);
        }
        // Must run after the sizes and hasTopGap are set, because initViews uses cardWidth,
        // cardHeight and hasTopGap. topMarginPx is a field initializer, so it is already set
        // before this constructor body runs.
        this.initViews(holder);
    }

    public final int topMarginPx = PhoneUtils.dip2px(Cxt.getAppContext(), 12);
    /**
     * Created once in initViews and shared by bindData, which starts or cancels it, and by
     * stopBlink.
     */
    public AlphaAnimation blinkAnimation;


    public void bindData(final ScheduleIndexBo bo, int pageType) {
        // A null bo returns early, leaving whatever the recycled views showed before.
        if (bo == null) {
            return;
        }
        // Exceptions from the reward binding are printed and swallowed, so the rest of the card
        // still binds.
        try {
            // Only the first reward entry is shown; a null first entry hides the prize group just
            // like an empty list does.
            if (bo.getRewardList() != null && bo.getRewardList().size() > 0 && bo.getRewardList().get(0) != null) {
                ScheduleIndexBo.Reward reward = bo.getRewardList().get(0);
                sellText.setText(reward.getSellText());
                rewardText.setText(reward.getRewardText());
                moreBuyPrizesGroup.setVisibility(View.VISIBLE);
            } else {
                moreBuyPrizesGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String coverImgUrl = "";
        if (3 == bo.getRoomType()) {
            //多商品图
            coverImgUrl = "" + bo.getBackImgUrl();
        } else {
            //直播间封面图
            coverImgUrl = bo.getIndexImgUrl();
        }
        //加载封面图
        GlideUtils.Builder builder = new GlideUtils.Builder();
        // Room type 3 gets the multi-goods placeholder; every other type gets the plain
        // rounded-top placeholder.
        builder.setPlaceholderResId(3 == bo.getRoomType() ? R.mipmap.icon_background_multi_goods_default : R.drawable.shape_f0f0f0_top_8);
        builder.setUrl(coverImgUrl);
        builder.build().loadDefaultImage(coverImage);
        // Must run before any click, because it sets the business state that reportClick sends.
        bindActivityStatus(bo);
        // The participant count appears only at 100 or more; for example, 99 hides the text and
        // 100 shows it.
        if (bo.getPartakeNum() >= 100) {
            joinNumText.setVisibility(View.VISIBLE);
            joinNumText.setText(String.format(Cxt.getString(R.string.join_num), bo.getPartakeNum()));
        } else {
            joinNumText.setVisibility(View.GONE);
        }
        long startTime = bo.getStartTime();
        long endTime = bo.getEndTime();

        String startFormat = DateUtils.formatHourMinute(startTime);
        String endFormat = DateUtils.formatHourMinute(endTime);
        //推荐标
        if (bo.getChoseTag() == 0) {//不显示推荐标
            recommendFlagImage.setVisibility(View.GONE);
        } else {
            if (bo.getChoseTag() == 1) {
                recommendFlagImage.setBackgroundResource(R.mipmap.icon_platform_recommend);
            } else if (bo.getChoseTag() == 2) {
                recommendFlagImage.setBackgroundResource(R.mipmap.icon_community_recommend);
            } else {
                recommendFlagImage.setBackgroundResource(R.color.transparent);
            }
            recommendFlagImage.setVisibility(View.VISIBLE);
        }
        //是否显示时间
        if (bo.getTimeShowType() == 1) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(String.format(Cxt.getString(R.string.push_time), startFormat + "-" + endFormat));
        } else {
            timeText.setVisibility(View.GONE);
        }

        // The dot blinks only when both isGreen and timeShowType are 1. Otherwise the shared
        // animation is cancelled, so a recycled row does not keep blinking.
        if (bo.getIsGreen() == 1 && bo.getTimeShowType() == 1) {
            //显示闪烁绿点
            greenPointImage.setVisibility(View.VISIBLE);
            if (blinkAnimation != null) {
                greenPointImage.setAnimation(blinkAnimation);
                blinkAnimation.start();
            }
        } else {
            greenPointImage.setVisibility(View.GONE);
            if (blinkAnimation != null) {
                blinkAnimation.cancel();
            }
        }

        //标题
        if (!StringUtils.isEmpty(bo.getSaleCopywriter())) {
            titleText.setText(bo.getSaleCopywriter());
        } else {
            titleText.setText(Cxt.getString(R.string.default_room_name));
        }

        //直播间标签列表
        if (!CollectionUtils.isEmpty(bo.getTagList())) {
            tagRecycler.setVisibility(View.VISIBLE);
            bindTagList(bo.getTagList());
        } else {
            tagRecycler.setVisibility(View.GONE);
        }

        //Marquee消息
        if (!CollectionUtils.isEmpty(bo.getMsgList()) && bo.getIsLocation() == 1) {
            marqueeLayout.setVisibility(View.VISIBLE);
            bindMarquee(bo.getMsgList());
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }

        // Every room type other than 3 uses the price layout.
        if (bo.getRoomType() == 3) {//多商品
            priceCommissionLayout.setVisibility(View.GONE);
            multiProductDescView.setVisibility(View.VISIBLE);
            multiProductLayout.setVisibility(View.VISIBLE);
            multiProductDescView.setText(TextUtils.isEmpty(bo.getItemText()) ? "" : bo.getItemText());
        } else {
            priceCommissionLayout.setVisibility(View.VISIBLE);
            multiProductDescView.setVisibility(View.GONE);
            multiProductLayout.setVisibility(View.GONE);
            priceText.setText(NumUtils.formatMoneyWan(bo.getItemPrice()));
            profitText.setText(NumUtils.formatMoneyWan(bo.getMinCommission()));
        }
        // Runs for every room type, so the thumbnail row is refilled even when the price layout
        // has hidden it.
        bindMultiImages(bo.getItemUrlList());
        // Listeners are reattached on each bind, so their closures capture the bo that is
        // currently bound, not a stale one from an earlier bind.
        bindJumpListeners(bo);
    }

    /**
     * Sends one click event whose fields depend on the pageType field. 101 and 102 share page and
     * point ids and differ only in tab_name; 103 uses its own ids. The type argument becomes
     * guide_type.
     */
    public final void reportClick(String type, ScheduleIndexBo bo) {
        if (pageType == 103) {
            HashMap<String, String> map = new HashMap<String, String>() {{
                put("page_id", "80122");
                put("point_id", "21300");
                put("item_id", bo.getItemId() + "");
                put("guide_type", type);
                put("activity_id", bo.getRoomId() + "");
                put("point_name", bo.getRoomName());
                // Filled by bindActivityStatus during bindData; it is an empty string for unmapped
                // statuses.
                put("business_state", bo.getBusinessState());
            }};
            YJReportTrack.trackClick(map);
        } else if (pageType == 101) {
            HashMap<String, String> map = new HashMap<String, String>() {{
                put("page_id", "80124");
                put("point_id", "21312");
                put("item_id", bo.getItemId() + "");
                put("guide_type", type);
                put("activity_id", bo.getRoomId() + "");
                put("content_name", bo.getRoomName());
                put("tab_name", "今日主推");
                put("point_name", "作战室进入模块多点点击");
                put("business_state", bo.getBusinessState());
            }};
            YJReportTrack.trackClick(map);
        } else if (pageType == 102) {
            HashMap<String, String> map = new HashMap<String, String>() {{
                put("page_id", "80124");
                put("point_id", "21312");
                put("item_id", bo.getItemId() + "");
                put("guide_type", type);
                put("activity_id", bo.getRoomId() + "");
                put("content_name", bo.getRoomName());
                put("tab_name", "明日预告");
                put("point_name", "作战室进入模块多点点击");
                put("business_state", bo.getBusinessState());
            }};
            YJReportTrack.trackClick(map);
        }
    }

    /**
     * The sell button and the whole row open the same route with the same extras. They differ only
     * in the guide_type they report. isReward is true exactly when the reward list is non-null and
     * non-empty.
     */
    public final void bindJumpListeners(final ScheduleIndexBo bo) {
        //购买跳转
        CommonTools.setClickListener(sellImage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/bursting/BattleHome")
                        .withString("roomName", bo.getRoomName())
                        .withInt("roomId", bo.getRoomId())
                        .withInt("itemId", bo.getItemId())
                        .withBoolean("isReward", bo.getRewardList() == null || bo.getRewardList().isEmpty() ? false : true)
                        .withInt("activityStatus", bo.getActivityStatus())
                        .navigation();
                // The report runs after the navigation call, using the bo captured at bind time.
                reportClick("按钮点击", bo);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/bursting/BattleHome")
                        .withString("roomName", bo.getRoomName())
                        .withInt("roomId", bo.getRoomId())
                        .withInt("itemId", bo.getItemId())
                        .withBoolean("isReward", bo.getRewardList() == null || bo.getRewardList().isEmpty() ? false : true)
                        .withInt("activityStatus", bo.getActivityStatus())
                        .navigation();
                reportClick("图点击", bo);
            }
        });
    }

    /**
     * 加载多图
     *
     * @param itemUrlList 图片地址列表
     */
    public final void bindMultiImages(List<String> itemUrlList) {
        // Clearing first keeps recycled rows from piling up old tiles; a null or empty list leaves
        // the row empty.
        multiProductLayout.removeAllViews();
        if (itemUrlList == null || itemUrlList.isEmpty()) {
            return;
        }
        // At most three tiles are drawn. Example: 5 URLs give 3 tiles, and 2 URLs give 2.
        int forCount = 3;
        if (itemUrlList.size() <= 3) {
            forCount = itemUrlList.size();
        }
        for (int i = 0; i < forCount; i++) {
            LinearLayout.LayoutParams itemView = new LinearLayout.LayoutParams(multiImageSize, multiImageSize);
            // Every tile except the last gets a 9dp gap on its right. With three tiles, the first
            // two carry the gap.
            if (i != forCount - 1) {
                itemView.rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 9);
            }
            FrameLayout itemImageView = new FrameLayout(context);
            // 5dp padding leaves a white rounded border around each center-cropped image.
            int padding = PhoneUtils.dip2px(Cxt.getAppContext(), 5);
            itemImageView.setPadding(padding, padding, padding, padding);
            itemImageView.setBackgroundResource(R.drawable.bg_ffffffff_round_4dp);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.Builder builder = GlideUtils.newBuilder();
            builder.setUrl(itemUrlList.get(i));
            builder.setPlaceholderResId(R.mipmap.placeholde_square);
            builder.build().loadDefaultImage(iv);
            LinearLayout.LayoutParams ivP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            itemImageView.addView(iv, ivP);
            multiProductLayout.addView(itemImageView, itemView);
        }
    }

    /**
     * Maps the status code to visuals and to a business-state label stored back into bo. Codes 4,
     * 5 and 6 show a full-cover overlay and hide the status label. Codes 1, 2, 3, 8, 9, 10 and 11
     * show the label icon instead. Any other code hides both and clears the state.
     */
    public final void bindActivityStatus(ScheduleIndexBo bo) {
        if (bo.getActivityStatus() == 1) {
            //未开始
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.warm_no_start);
            bo.setBusinessState("未开始");
        } else if (bo.getActivityStatus() == 2) {
            //预热
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.warm_up);
            bo.setBusinessState("预热");
        } else if (bo.getActivityStatus() == 3) {
            //热卖
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.hot_sale);
            bo.setBusinessState("热卖");
        } else if (bo.getActivityStatus() == 4) {
            //活动结束
            coverStatusImage.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_finish);
            bo.setBusinessState("活动结束");
        } else if (bo.getActivityStatus() == 5) {
            //售罄
            coverStatusImage.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sell_out);
            bo.setBusinessState("售罄");
        } else if (bo.getActivityStatus() == 6) {
            //下架
            coverStatusImage.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sold_out);
            bo.setBusinessState("下架");
        } else if (bo.getActivityStatus() == 8) {
            //订金支付
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.main_desposit_pay);
            bo.setBusinessState("订金支付");
        } else if (bo.getActivityStatus() == 9) {
            //待付到手价
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.main_desposit_pay_pre);
            bo.setBusinessState("待付到手价");
        } else if (bo.getActivityStatus() == 10) {
            //到手价支付
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.main_desposit_pay_ing);
            bo.setBusinessState("到手价支付");
        } else if (bo.getActivityStatus() == 11) {
            //进行中
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.warm_ing);
            bo.setBusinessState("进行中");
        } else {
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            bo.setBusinessState("");
        }
    }

    /**
     * Builds a new horizontal layout manager and adapter on each call. Empty tag strings are
     * hidden rather than shown as blank chips.
     */
    public final void bindTagList(List<String> tagList) {
        tagRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tagAdapter = new CommonBaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_tag, tagList) {
            @Override
            public void convertHolder(BaseViewHolder holder, String item) {
                TextView text = holder.getView(R.id.tv_room_tag);
                if (!StringUtils.isEmpty(item)) {
                    text.setText(item);
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.GONE);
                }
            }
        };
        tagAdapter.bindToRecyclerView(tagRecycler);
        tagRecycler.setAdapter(tagAdapter);
    }

    public final void bindMarquee(List<String> msgList) {

        marqueeFlipper.removeAllViews();
        // Auto-start, which begins flipping once the flipper is attached to a window, is enabled
        // only when there is more than one message, so a single message stays still.
        marqueeFlipper.setAutoStart(msgList.size() > 1);
        for (int i = 0; i < msgList.size(); i++) {
            String item = msgList.get(i);
            TextView marquee = new TextView(context);
            marquee.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            marquee.setTextColor(ContextCompat.getColor(context, R.color.color_FF824C));
            marquee.setText(item);
            marquee.setGravity(Gravity.CENTER_VERTICAL);
            marquee.setEllipsize(TextUtils.TruncateAt.END);
            marquee.setSingleLine(true);
            marqueeFlipper.addView(marquee);
        }
    }

    public void initViews(BaseViewHolder holder) {
        // The holder is kept so bindJumpListeners can attach the row click to holder.itemView.
        this.holder = holder;
        //内容卡片
        contentCard = holder.getView(R.id.cv_content);
        moreBuyPrizesGroup = holder.getView(R.id.flag_more_buy_prizes);
        sellText = holder.getView(R.id.tv_sell);
        rewardText = holder.getView(R.id.tv_reward);
        //封面图
        coverImage = holder.getView(R.id.iv_cover);
        //封面图-图片蒙层
        coverStatusImage = holder.getView(R.id.iv_cover_stauts);
        //开播状态
        statusLayout = holder.getView(R.id.rl_status);
        tagTypeImage = holder.getView(R.id.iv_tag_type);
        //参与数量
        joinNumText = holder.getView(R.id.tv_join);
        //直播时间
        timeText = holder.getView(R.id.tv_time);
        //绿点
        greenPointImage = holder.getView(R.id.iv_green_point);
        //售卖按钮
        sellImage = holder.getView(R.id.iv_sell);
        //标题
        titleText = holder.getView(R.id.tv_title);

        //标签列表
        tagRecycler = holder.getView(R.id.rv_tag);
        //Marquee
        marqueeLayout = holder.getView(R.id.ll_marquee);
        marqueeFlipper = holder.getView(R.id.vf_marquee);
        //推荐标
        recommendFlagImage = holder.getView(R.id.iv_recommend_flag);
        priceText = holder.getView(R.id.tv_price);
        profitText = holder.getView(R.id.tv_profit);
        multiProductLayout = holder.getView(R.id.ll_multi_product);
        priceCommissionLayout = holder.getView(R.id.ll_price_commission);
        multiProductDescView = holder.getView(R.id.tv_multi_product_desc);
        // Both the cover and its status overlay get the card dimensions, so the overlay covers the
        // image exactly. setImageSize requires a RelativeLayout parent.
        setImageSize(coverImage, cardWidth, cardHeight);
        setImageSize(coverStatusImage, cardWidth, cardHeight);

        // Fades from transparent to opaque over one second and then reverses, forever. One full
        // fade in and out therefore takes two seconds.
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);//永久闪烁
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        // The cast assumes the content card sits in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
        if (!hasTopGap) {
            // The position is read when the views are initialised, not in bindData. Layout params
            // are reassigned only when the margin actually changes, which avoids needless
            // relayouts.
            if (holder.getAdapterPosition() == 0) {
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0;
                    contentCard.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.topMargin != topMarginPx) {
                    layoutParams.topMargin = topMarginPx;
                    contentCard.setLayoutParams(layoutParams);
                }
            }
        }
    }


    /**
     * Lets callers halt the infinite blink. bindData starts it again when the green dot is shown.
     */
    public void stopBlink() {
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
    }

    /**
     * Overwrites the width and height of the image's existing layout params, which must be
     * RelativeLayout params or the cast throws.
     */
    public final void setImageSize(ImageView image, int w, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        image.setLayoutParams(layoutParams);
    }

    /**
     * Must be set before the card is clicked for reportClick to send anything.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
