/*
 * Binds one home-list schedule card to a BaseViewHolder without being a View itself. The
 * constructor works out the card sizes from the screen width and then looks up every child view.
 * bindData then fills them from a ScheduleIndexBo: cover, status badge, join count, recommend
 * mark, push time, blinking dot, title, tags, scrolling messages, price or multi-product images,
 * and click listeners. updateStatus writes a business-state label into the bo, and the click
 * tracking in reportClick sends that label with the page ids chosen by pageType. One blink
 * animation per instance is reused across binds and can be stopped through stopAnimation.
 */
package com.ixnolin.heji.hotstyle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the views of a single holder. A new instance is needed for each holder, because every
 * field is set from the holder passed to the constructor.
 */
public class HotStyleHomeItemView {

    private final Context context;

    /**
     * Chooses the tracking payload in reportClick. Only 101, 102 and 103 send anything, and the
     * default 0 sends nothing until setPageType is called.
     */
    private int pageType;
    /**
     * Replaced by a new adapter on every setTagList call.
     */
    private CommonBaseQuickAdapter<String, BaseViewHolder> tagAdapter;
    private int itemWidth;
    private int coverHeight;
    /**
     * When false, bindViews sets the card's top margin from the adapter position. When true, the
     * margin from the layout is left alone.
     */
    private boolean withTopMargin = true;
    /**
     * 12dp turned into pixels with the application context, for example 36px at a density of 3.
     */
    private int topMarginPx = PhoneUtils.dip2px(Cxt.getAppContext(), 12f);
    /**
     * Kept so that bindClickListeners can attach the whole-card click to holder.itemView.
     */
    private BaseViewHolder holder;

    //卡片
    private CardView contentCard;
    //更多爆款数据/奖品
    private Group moreBuyPrizesFlag;
    //爆款/奖品文案
    private TextView sellText, rewardText;

    //图片
    private ImageView coverImage;
    /**
     * Overlay drawn over the cover for the ended states 4, 5 and 6. It is sized like the cover.
     */
    private ImageView coverStatusImage;
    /**
     * Side length of each square multi-product image, worked out once in the constructor.
     */
    private int tagImageSize;
    //状态
    private RelativeLayout statusLayout;
    /**
     * Status badge inside statusLayout, used for states 1–3 and 8–11.
     */
    private ImageView tagTypeImage;
    private TextView joinText;
    //时间
    private TextView timeText;
    private ImageView greenPointImage;
    /**
     * Button that opens the same room screen as a card click but reports a different guide_type.
     */
    private ImageView sellImage;
    //标题
    private TextView titleText;
    //标签
    private RecyclerView tagRecyclerView;
    //高亮消息
    private LinearLayout marqueeLayout;
    /**
     * Rebuilt from the message list on each bind.
     */
    private ViewFlipper marqueeFlipper;
    //推荐标
    private ImageView recommendFlag;

    //商品/佣金
    private TextView priceText;
    private TextView profitText;

    //多商品
    private LinearLayout multiProductLayout;
    /**
     * Shown for normal rooms. Multi-product rooms (roomType 3) show multiProductLayout and
     * multiProductDesc instead.
     */
    private LinearLayout priceCommissionLayout;
    private TextView multiProductDesc;

    /**
     * Created once in bindViews and reused across binds. bindData starts or cancels it, and
     * stopAnimation cancels it.
     */
    private AlphaAnimation blinkAnimation;

    /**
     * The sizes must be set before bindViews, because bindViews applies them to the cover views.
     */
    public HotStyleHomeItemView(@NonNull Context context, BaseViewHolder holder, boolean withTopMargin) {
        this.context = context;
        this.withTopMargin = withTopMargin;
        if (itemWidth == 0) {
            // Card width is the screen width minus 24dp. For example, a 1080px screen at density 3
            // gives 1080 − 72 = 1008px.
            itemWidth = CommonTools.getScreenWidth(this.context) - CommonTools.dpToPx(this.context, 24);
            // The cover height follows the width at a fixed ratio: 1008 / 2.1960785 gives 458px
            // after truncation.
            coverHeight = (int) (itemWidth / 2.1960785f);
            // With the 1008px example: (1008 − 126) / 3 = 294px per multi-product image.
            tagImageSize = (int) ((itemWidth - PhoneUtils.dip2px(Cxt.getAppContext(), 42f)) / 3.0);
        }
        bindViews(holder);
    }

    /**
     * Looks up all child views once. bindData then only changes their content and visibility.
     */
    protected void bindViews(BaseViewHolder holder) {
        this.holder = holder;

        contentCard = holder.getView(R.id.cv_content);
        //更多爆款数据/奖品
        moreBuyPrizesFlag = holder.getView(R.id.flag_more_buy_prizes);
        sellText = holder.getView(R.id.tv_sell);
        rewardText = holder.getView(R.id.tv_reward);

        //图片
        coverImage = holder.getView(R.id.iv_cover);
        // setViewSize casts to RelativeLayout params, so both cover views must sit directly in a
        // RelativeLayout.
        setViewSize(coverImage, itemWidth, coverHeight);

        coverStatusImage = holder.getView(R.id.iv_cover_stauts);
        setViewSize(coverStatusImage, itemWidth, coverHeight);
        //状态
        statusLayout = holder.getView(R.id.rl_status);
        tagTypeImage = holder.getView(R.id.iv_tag_type);
        joinText = holder.getView(R.id.tv_join);
        //时间
        timeText = holder.getView(R.id.tv_time);
        greenPointImage = holder.getView(R.id.iv_green_point);
        //播放时间动画
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        sellImage = holder.getView(R.id.iv_sell);
        //标题
        titleText = holder.getView(R.id.tv_title);
        //标签
        tagRecyclerView = holder.getView(R.id.rv_tag);
        //商品
        priceText = holder.getView(R.id.tv_price);
        profitText = holder.getView(R.id.tv_profit);
        //高亮信息
        marqueeLayout = holder.getView(R.id.ll_marquee);
        marqueeFlipper = holder.getView(R.id.vf_marquee);
        //推荐
        recommendFlag = holder.getView(R.id.iv_recommend_flag);
        //多商品
        multiProductLayout = holder.getView(R.id.ll_multi_product);
        priceCommissionLayout = holder.getView(R.id.ll_price_commission);
        multiProductDesc = holder.getView(R.id.tv_multi_product_desc);

        // The cast requires the card to be a direct child of a ConstraintLayout. Any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams contentParam = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
        if (!withTopMargin) {
            // Position 0 gets no top margin and every other position gets 12dp. getAdapterPosition
            // can return NO_POSITION (−1) before the holder is bound, and that case takes the 12dp
            // branch.
            if (holder.getAdapterPosition() == 0) {
                // setLayoutParams is only called when the margin actually changes, which avoids a
                // layout request on every bind.
                if (contentParam.topMargin != 0) {
                    contentParam.topMargin = 0;
                    contentCard.setLayoutParams(contentParam);
                }
            } else {
                if (contentParam.topMargin != topMarginPx) {
                    contentParam.topMargin = topMarginPx;
                    contentCard.setLayoutParams(contentParam);
                }
            }
        }
    }

    /**
     * 设置view的大小
     */
    private void setViewSize(ImageView view, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public void bindData(ScheduleIndexBo bo, int position) {
        // A null bo leaves all views showing what they showed before.
        if (bo == null) {
            return;
        }
        //更多爆款数据
        try {
            //设置奖品消息
            if (bo.getRewardList() != null && bo.getRewardList().size() > 0) {
                // Only the first reward is shown. A null first entry hides the group, the same as
                // an empty or null list.
                if (bo.getRewardList().get(0) != null) {
                    ScheduleIndexBo.Reward reward = bo.getRewardList().get(0);
                    sellText.setText(reward.getSellText());
                    rewardText.setText(reward.getRewardText());
                    moreBuyPrizesFlag.setVisibility(View.VISIBLE);
                } else {
                    moreBuyPrizesFlag.setVisibility(View.GONE);
                }
            } else {
                moreBuyPrizesFlag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //图片
        String coverUrl = "";
        // Multi-product rooms (roomType 3) use the back image and their own placeholder. Other
        // types use the index image with a plain placeholder.
        if (bo.getRoomType() == 3) {
            coverUrl += bo.getBackImgUrl();
        } else {
            coverUrl = bo.getIndexImgUrl();
        }
        new GlideUtils.Builder()
                .setPlaceholderResId(
                        //加载默认占位图
                        3 == bo.getRoomType() ? R.mipmap.icon_background_multi_goods_default : R.drawable.shape_f0f0f0_top_8
                )
                .setUrl(coverUrl)
                .build()
                .loadDefaultImage(coverImage);

        // Must run before the click listeners can fire, because it sets the business-state label
        // that reportClick sends.
        updateStatus(bo);

        //已参加多少人
        if (bo.getPartakeNum() >= 100) {
            joinText.setVisibility(View.VISIBLE);
            joinText.setText(String.format(Cxt.getString(R.string.join_num), bo.getPartakeNum()));
        } else {
            joinText.setVisibility(View.GONE);
        }

        // Both times are only used in the push-time text below.
        String startTime = DateUtils.formatHourMinute(bo.getStartTime());
        String endTime = DateUtils.formatHourMinute(bo.getEndTime());

        //推荐标记
        if (bo.getChoseTag() == 0) {
            recommendFlag.setVisibility(View.GONE);
        } else {
            if (bo.getChoseTag() == 1) {
                recommendFlag.setBackgroundResource(R.mipmap.icon_platform_recommend);
            } else if (bo.getChoseTag() == 2) {
                recommendFlag.setBackgroundResource(R.mipmap.icon_community_recommend);
            } else {
                //类型范围外默认不显示
                recommendFlag.setBackgroundResource(R.color.transparent);
            }
            recommendFlag.setVisibility(View.VISIBLE);
        }

        //时间
        if (bo.getTimeShowType() == 1) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(String.format(Cxt.getString(R.string.push_time), startTime + "-" + endTime));
        } else {
            timeText.setVisibility(View.GONE);
        }

        //播放时间动画
        if (bo.getIsGreen() == 1 && bo.getTimeShowType() == 1) {
            greenPointImage.setVisibility(View.VISIBLE);
            if (blinkAnimation != null) {
                // setAnimation only attaches the animation, so start is called explicitly.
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

        //标签
        if (!CollectionUtils.isEmpty(bo.getTagList())) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            setTagList(bo.getTagList());
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }

        //滚动消息
        if (!CollectionUtils.isEmpty(bo.getMsgList()) && bo.getIsLocation() == 1) {
            marqueeLayout.setVisibility(View.VISIBLE);
            setMarqueeMessages(bo.getMsgList());
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }

        //商品/佣金
        if (bo.getRoomType() == 3) {//多商品作战室
            priceCommissionLayout.setVisibility(View.GONE);
            multiProductDesc.setVisibility(View.VISIBLE);
            multiProductLayout.setVisibility(View.VISIBLE);
            // A null or empty itemText shows as an empty string.
            multiProductDesc.setText(TextUtils.isEmpty(bo.getItemText()) ? "" : bo.getItemText());
        } else {//普通作战室
            priceCommissionLayout.setVisibility(View.VISIBLE);
            multiProductDesc.setVisibility(View.GONE);
            multiProductLayout.setVisibility(View.GONE);
            priceText.setText(NumUtils.formatMoneyWan(bo.getItemPrice()));
            profitText.setText(NumUtils.formatMoneyWan(bo.getMinCommission()));
        }

        //多商品
        setItemImages(bo.getItemUrlList());

        // Listeners are set again on each bind so that they capture the current bo and not the one
        // from an earlier bind.
        bindClickListeners(bo);
    }

    /**
     * Both targets open the same route with the same extras. They differ only in the guide_type
     * that is reported. isReward is true for any non-null, non-empty reward list.
     */
    private void bindClickListeners(ScheduleIndexBo bo) {
        //按钮点击
        CommonTools.setClickListener(sellImage, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ARouter.getInstance()
                        .build("/bursting/BattleHome")
                        .withString("roomName", bo.getRoomName())
                        .withInt("roomId", bo.getRoomId())
                        .withInt("itemId", bo.getItemId())
                        .withBoolean("isReward", bo.getRewardList() != null && !bo.getRewardList().isEmpty())
                        .withInt("activityStatus", bo.getActivityStatus())
                        .navigation();
                reportClick("按钮点击", bo);
            }
        });

        //点击整条跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/bursting/BattleHome")
                        .withString("roomName", bo.getRoomName())
                        .withInt("roomId", bo.getRoomId())
                        .withInt("itemId", bo.getItemId())
                        .withBoolean("isReward", bo.getRewardList() != null && !bo.getRewardList().isEmpty())
                        .withInt("activityStatus", bo.getActivityStatus())
                        .navigation();
                reportClick("图点击", bo);
            }
        });
    }

    /**
     * 上报点击
     */
    private void reportClick(final String guideType, final ScheduleIndexBo bo) {
        // 103 uses its own page and point ids and sends the room name as point_name. 101 and 102
        // share ids and a fixed point_name and differ only in tab_name. Any other pageType sends
        // no event.
        if (pageType == 103) {
            // Each branch fills an anonymous HashMap subclass through an instance initializer. Ids
            // are turned into strings by concatenating them with "".
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                                put("page_id", "80122");
                                put("point_id", "21300");
                                put("item_id", "" + bo.getItemId());
                                put("guide_type", guideType);
                                put("activity_id", "" + bo.getRoomId());
                                put("point_name", bo.getRoomName());
                                put("business_state", bo.getBusinessState());
                            }}
            );
        } else if (pageType == 101) {
            //作战室入口
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                                put("page_id", "80124");
                                put("point_id", "21312");
                                put("item_id", "" + bo.getItemId());
                                put("guide_type", guideType);
                                put("activity_id", "" + bo.getRoomId());
                                put("content_name", bo.getRoomName());
                                put("tab_name", "今日主推");
                                put("point_name", "作战室进入模块多点点击");
                                put("business_state", bo.getBusinessState());
                            }}
            );
        } else if (pageType == 102) {
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                                put("page_id", "80124");
                                put("point_id", "21312");
                                put("item_id", "" + bo.getItemId());
                                put("guide_type", guideType);
                                put("activity_id", "" + bo.getRoomId());
                                put("content_name", bo.getRoomName());
                                put("tab_name", "明日预告");
                                put("point_name", "作战室进入模块多点点击");
                                put("business_state", bo.getBusinessState());
                            }}
            );
        }
    }

    /**
     * 设置状态
     */
    private void updateStatus(ScheduleIndexBo bo) {
        if (bo.getActivityStatus() == 1) {//未开始
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.warm_no_start);

            bo.setBusinessState("未开始");
        } else if (bo.getActivityStatus() == 2) {//预热
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.warm_up);

            bo.setBusinessState("预热");
        } else if (bo.getActivityStatus() == 3) {//热卖
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.hot_sale);

            bo.setBusinessState("热卖");
        } else if (bo.getActivityStatus() == 4) {//活动结束
            coverStatusImage.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_finish);

            bo.setBusinessState("活动结束");
        } else if (bo.getActivityStatus() == 5) {//售罄
            coverStatusImage.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sell_out);

            bo.setBusinessState("售罄");
        } else if (bo.getActivityStatus() == 6) {//下架
            coverStatusImage.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sold_out);

            bo.setBusinessState("下架");
        } else if (bo.getActivityStatus() == 8) {//订金支付
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.main_desposit_pay);

            bo.setBusinessState("订金支付");
        } else if (bo.getActivityStatus() == 9) {//待付到手价
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.main_desposit_pay_pre);

            bo.setBusinessState("待付到手价");
        } else if (bo.getActivityStatus() == 10) {//到手价支付
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.main_desposit_pay_ing);

            bo.setBusinessState("到手价支付");
        } else if (bo.getActivityStatus() == 11) {
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            tagTypeImage.setImageResource(R.mipmap.warm_ing);

            bo.setBusinessState("进行中");
        } else {
            coverStatusImage.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);

            bo.setBusinessState("");//没有
        }
    }

    /**
     * 跑马灯数据
     */
    private void setMarqueeMessages(List<String> messages) {
        // Clearing first keeps the messages of an earlier bind from piling up in a reused holder.
        marqueeFlipper.removeAllViews();

        // Auto-start is turned on only for two or more messages, so a single message stays still.
        marqueeFlipper.setAutoStart(messages.size() > 1);
        for (int i = 0; i < messages.size(); i++) {
            String item = messages.get(i);
            // Each message becomes one 12sp single-line TextView that is cut off with an ellipsis
            // at the end.
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_FF824C));
            textView.setText(item);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setSingleLine(true);
            marqueeFlipper.addView(textView);
        }
    }

    /**
     * 设置标签
     */
    private void setTagList(List<String> tagList) {
        // A new horizontal layout manager and adapter are made on each call, so the list always
        // shows exactly this bo's tags.
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tagAdapter = new CommonBaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_tag, tagList) {
            @Override
            protected void bindItem(BaseViewHolder helper, String item) {
                TextView tagTextView = helper.getView(R.id.tv_room_tag);
                // Empty tag strings are hidden rather than shown as blank chips.
                if (!StringUtils.isEmpty(item)) {
                    tagTextView.setText(item);
                    tagTextView.setVisibility(View.VISIBLE);
                } else {
                    tagTextView.setVisibility(View.GONE);
                }
            }
        };
        tagAdapter.bindToRecyclerView(tagRecyclerView);
        tagRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * 设置商品图片
     */
    private void setItemImages(List<String> itemImageList) {
        // Clearing comes before the empty check, so a null or empty list leaves the row empty.
        multiProductLayout.removeAllViews();
        if (itemImageList == null || itemImageList.isEmpty()) {
            return;
        }
        //最多三张图片
        int imgSize = itemImageList.size() > 3 ? 3 : itemImageList.size();
        for (int i = 0; i < imgSize; i++) {
            //item宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tagImageSize, tagImageSize);
            if (i != imgSize - 1) {
                //除了最后一个，item都有右间距
                layoutParams.rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 9.0f);
            }
            FrameLayout flImageLayout = new FrameLayout(context);
            // The 5dp padding leaves a rounded white frame visible around each center-cropped
            // image.
            int padding = PhoneUtils.dip2px(Cxt.getAppContext(), 5.0f);
            //图片设置padding
            flImageLayout.setPadding(padding, padding, padding, padding);
            flImageLayout.setBackgroundResource(R.drawable.bg_ffffffff_round_4dp);
            LinearLayout.LayoutParams imageLayerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView ivItemImage = new ImageView(context);
            ivItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.newBuilder()
                    .setUrl(itemImageList.get(i))
                    .setPlaceholderResId(R.mipmap.placeholde_square)
                    .build()
                    .loadDefaultImage(ivItemImage);
            flImageLayout.addView(ivItemImage, imageLayerParams);
            multiProductLayout.addView(flImageLayout, layoutParams);
        }
    }

    /**
     * 设置页面类型 tab
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Cancels the shared blink. A later bindData with a green, timed item starts it again.
     */
    public void stopAnimation() {
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
    }

}
