/*
 * Binds one schedule entry to a list cell held by a BaseViewHolder: the constructor looks up the
 * cell's views and sizes the cover once, and bindData fills them for each entry. bindData shows
 * either a single-product price row or a multi-goods row with two or three pictures, depending on
 * whether the room type is 3. applyActivityStatus picks the cover overlay or corner tag and writes
 * a business state into the entry, which reportClick later reads when the cell is clicked. Clicks
 * open the battle room route and are reported only once setSourceType has set 101, 102 or 103.
 */
package com.ixnolin.heji.hotstyle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class HotStyleHomeMoreItemView {

    ImageView coverImage;                                       // 商品图
    ImageView coverStatusImage;                                 // 商品图上层状态图（活动结束、售罄、下架）
    ImageView activityTagImage;                                 // 商品角标图（未开始、预热、热卖等）
    TextView titleText;                                         // 商品标题
    TextView priceText;                                         // 商品价格
    TextView profitText;                                        // 收益
    TextView multiProductDescText;                              // 拼货房间描述
    LinearLayout moneyLayout;                                   // 单品布局
    LinearLayout multiGoodsLayout;                              // 拼货布局
    RelativeLayout thirdPicLayout;                              // 三图布局
    RelativeLayout twoPicLayout;                                // 两图布局
    ImageView thirdPic1;                                        // 三图1
    ImageView thirdPic2;                                        // 三图2
    ImageView thirdPic3;                                        // 三图3
    ImageView twoPic1;                                          // 两图1
    ImageView twoPic2;                                          // 两图2
    /**
     * Used only while sizing the views in bindViews; everything else goes through the app context.
     */
    private final Context context;
    /**
     * Set by bindViews and kept so bindItemClick can attach its listener to the whole cell through
     * itemView.
     */
    private BaseViewHolder viewHolder;
    /**
     * Starts at 0, which matches no branch in reportClick, so clicks send no report until
     * setSourceType sets 101, 102 or 103.
     */
    private int sourceType;                                     // 数据来源

    /**
     * View lookup and sizing happen once per instance; each bindData call only changes content,
     * visibility and the click listener.
     */
    public HotStyleHomeMoreItemView(@NonNull Context context, BaseViewHolder holder) {
        super();
        this.context = context;
        bindViews(holder);
    }

    /**
     * Every id must exist in the holder's layout, and the layout-params casts below need the
     * cover, overlay and tag to be children of a RelativeLayout, or they throw ClassCastException.
     */
    protected void bindViews(BaseViewHolder viewHolder) {
        this.viewHolder = viewHolder;

        coverImage = this.viewHolder.getView(R.id.iv_cover);
        coverStatusImage = this.viewHolder.getView(R.id.iv_cover_status);
        activityTagImage = this.viewHolder.getView(R.id.iv_activity_tag);
        titleText = this.viewHolder.getView(R.id.tv_title);
        priceText = this.viewHolder.getView(R.id.tv_price);
        profitText = this.viewHolder.getView(R.id.tv_profit);
        multiProductDescText = this.viewHolder.getView(R.id.tv_multi_product_desc);
        moneyLayout = this.viewHolder.getView(R.id.ll_money);
        multiGoodsLayout = this.viewHolder.getView(R.id.ll_multi_goods);
        thirdPicLayout = this.viewHolder.getView(R.id.rl_third_pic);
        twoPicLayout = this.viewHolder.getView(R.id.rl_two_pic);
        thirdPic1 = this.viewHolder.getView(R.id.iv_third_1);
        thirdPic2 = this.viewHolder.getView(R.id.iv_third_2);
        thirdPic3 = this.viewHolder.getView(R.id.iv_third_3);
        twoPic1 = this.viewHolder.getView(R.id.iv_two_1);
        twoPic2 = this.viewHolder.getView(R.id.iv_two_2);

        // Two cells share the screen width less 32dp. With a 1080px screen and dpToPx returning
        // 96, the width is (1080 - 96) / 2 = 492px, and the height is 492 / 2.2051282 ≈ 223.1, cut
        // to 223px by the int cast.
        final int itemWidth = (CommonTools.getScreenWidth(context) - CommonTools.dpToPx(context, 32)) / 2;
        final int itemHeight = (int) (itemWidth / 2.2051282F);

        RelativeLayout.LayoutParams coverImages = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        coverImages.width = itemWidth;
        coverImages.height = itemHeight;
        coverImage.setLayoutParams(coverImages);

        // The overlay gets the cover's exact width and height so the finished, sold-out and
        // removed images fill the cover.
        RelativeLayout.LayoutParams coverStatusImages = (RelativeLayout.LayoutParams) coverStatusImage.getLayoutParams();
        coverStatusImages.width = itemWidth;
        coverStatusImages.height = itemHeight;
        coverStatusImage.setLayoutParams(coverStatusImages);

        RelativeLayout.LayoutParams activityTagImages = (RelativeLayout.LayoutParams) activityTagImage.getLayoutParams();
        // The tag's top margin is the cover height less 8dp; with the 223px height above and
        // dip2px returning 24, the margin is 199px.
        activityTagImages.leftMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 8.0F);
        activityTagImages.topMargin = itemHeight - PhoneUtils.dip2px(Cxt.getAppContext(), 8.0F);
        activityTagImage.setLayoutParams(activityTagImages);
    }

    /**
     * A null entry returns at once, so the views keep whatever the previous binding left,
     * including the old click listener.
     */
    public void bindData(ScheduleIndexBo bo, int position) {

        if (bo == null) {
            return;
        }


        // 封面背景
        new GlideUtils.Builder().setPlaceholderResId(3 == bo.getRoomType() ? R.mipmap.icon_background_multi_goods_default : R.drawable.shape_f0f0f0_top_8).setUrl(bo.getRoomType() == 3 ? bo.getBackImgUrl() + "" : bo.getIndexImgUrl()).build().loadDefaultImage(coverImage);

        // Must run on every bind because it writes the entry's business state, which reportClick
        // sends when the cell is clicked.
        applyActivityStatus(bo);

        // 标题
        if (!StringUtils.isEmpty(bo.getSaleCopywriter())) {
            titleText.setText(bo.getSaleCopywriter());
        } else {
            // When the sale copy counts as empty, the default room name resource is shown instead.
            titleText.setText(Cxt.getString(R.string.default_room_name));
        }

        // Room type 3 also chose the back image and the multi-goods placeholder for the cover
        // above; every other type shows price and commission.
        if (3 == bo.getRoomType()) {
            // 拼货的样式
            moneyLayout.setVisibility(View.GONE);
            // Both rows are set in each branch because the same views are rebound for entries of
            // either type; setting only one would leave the other row's old state showing.
            multiGoodsLayout.setVisibility(View.VISIBLE);

            // 描述
            multiProductDescText.setText(TextUtils.isEmpty(bo.getItemText()) ? "" : bo.getItemText());

            // 图片
            List<String> itemUrlList = bo.getItemUrlList();
            // Only lists of exactly two or three URLs show a picture layout. A null list, a
            // single URL or more than three hides both layouts.
            thirdPicLayout.setVisibility(View.GONE);
            twoPicLayout.setVisibility(View.GONE);
            if (itemUrlList != null && itemUrlList.size() > 1) {
                if (2 == itemUrlList.size()) {
                    // 两张图
                    thirdPicLayout.setVisibility(View.GONE);
                    twoPicLayout.setVisibility(View.VISIBLE);
                    // Pictures load in list order, each with corner radius argument 4 on all
                    // corners.
                    GlideUtils.newBuilder().build().loadRoundedCorners(twoPic1, itemUrlList.get(0), 4, GlideUtils.CornerType.ALL);
                    GlideUtils.newBuilder().build().loadRoundedCorners(twoPic2, itemUrlList.get(1), 4, GlideUtils.CornerType.ALL);
                } else if (3 == itemUrlList.size()) {
                    // 三张图
                    thirdPicLayout.setVisibility(View.VISIBLE);
                    twoPicLayout.setVisibility(View.GONE);
                    GlideUtils.newBuilder().build().loadRoundedCorners(thirdPic1, itemUrlList.get(0), 4, GlideUtils.CornerType.ALL);
                    GlideUtils.newBuilder().build().loadRoundedCorners(thirdPic2, itemUrlList.get(1), 4, GlideUtils.CornerType.ALL);
                    GlideUtils.newBuilder().build().loadRoundedCorners(thirdPic3, itemUrlList.get(2), 4, GlideUtils.CornerType.ALL);
                }
            }

        } else {
            // 单品样式
            moneyLayout.setVisibility(View.VISIBLE);
            multiGoodsLayout.setVisibility(View.GONE);

            // 到手价
            priceText.setText(NumUtils.formatMoneyWan(bo.getItemPrice()));

            // 赚
            profitText.setText(NumUtils.formatMoneyWan(bo.getMinCommission()));
        }

        // 绑定item点击事件
        bindItemClick(bo);
    }

    /**
     * 点击跳转作战室
     */
    private void bindItemClick(final ScheduleIndexBo bo) {
        // A new listener is set on every bind, capturing this entry, so a click opens the room of
        // the entry last bound.
        CommonTools.setClickListener(viewHolder.itemView, new Consumer() {
            @Override
            public void accept(Object o) {
                // isReward is true only for a non-null, non-empty reward list; isShowReward passes
                // the entry's own value through.
                ARouter.getInstance().build("/bursting/BattleHome")
                        .withString("roomName", bo.getRoomName())
                        .withInt("roomId", bo.getRoomId())
                        .withInt("itemId", bo.getItemId())
                        .withBoolean("isReward", bo.getRewardList() != null && !bo.getRewardList().isEmpty())
                        .withInt("isShowReward", bo.getIsShowReward())
                        .withInt("activityStatus", bo.getActivityStatus())
                        .navigation();
                // Reported as a picture click, carrying the business state set by
                // applyActivityStatus.
                reportClick("图点击", bo);
            }
        });
    }

    /**
     * Sends one event chosen by sourceType: 103 uses its own page and point ids and puts the room
     * name under point_name, while 101 and 102 share ids and differ only in tab_name. Any other
     * value sends nothing. Numbers are turned into strings by appending an empty string.
     */
    private void reportClick(final String guideType, final ScheduleIndexBo bo) {
        if (sourceType == 103) {
            // The double-brace map is an anonymous HashMap subclass filled by its initializer,
            // which is why guideType and bo are final.
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                put("page_id", "80122");
                put("point_id", "21300");
                put("item_id", bo.getItemId() + "");
                put("guide_type", guideType);
                put("activity_id", bo.getRoomId() + "");
                put("point_name", bo.getRoomName());
                // Empty when the status matched no case in applyActivityStatus.
                put("business_state", bo.getBusinessState());
            }});
        } else if (sourceType == 101) {
            // 作战室进入模块多点点击：今日主推
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                put("page_id", "80124");
                put("point_id", "21312");
                put("item_id", bo.getItemId() + "");
                put("guide_type", guideType);
                put("activity_id", bo.getRoomId() + "");
                put("content_name", bo.getRoomName());
                put("tab_name", "今日主推");
                put("point_name", "作战室进入模块多点点击");
                put("business_state", bo.getBusinessState());
            }});
        } else if (sourceType == 102) {
            // 作战室进入模块多点点击：明日预告
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                put("page_id", "80124");
                put("point_id", "21312");
                put("item_id", bo.getItemId() + "");
                put("guide_type", guideType);
                put("activity_id", bo.getRoomId() + "");
                put("content_name", bo.getRoomName());
                put("tab_name", "明日预告");
                put("point_name", "作战室进入模块多点点击");
                put("business_state", bo.getBusinessState());
            }});
        }
    }

    /**
     * 设置活动状态
     */
    private void applyActivityStatus(ScheduleIndexBo bo) {
        // Statuses 1 to 3 and 8 to 11 show a corner tag and hide the overlay; 4 to 6 show a
        // full-cover overlay and hide the tag. Status 7 and any other value hide both the overlay
        // and the tag.
        // The business state strings set here are what click reports send, so changing them
        // changes reported data.
        if (bo.getActivityStatus() == 1) {
            // 未开始
            coverStatusImage.setVisibility(View.GONE);
            // Each case sets both the overlay and the tag, since a rebound cell may still show
            // either one from the previous entry.
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.warm_no_start);
            bo.setBusinessState("未开始");
        } else if (bo.getActivityStatus() == 2) {
            // 预热
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.warm_up);
            bo.setBusinessState("预热");
        } else if (bo.getActivityStatus() == 3) {
            // 热卖
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.hot_sale);
            bo.setBusinessState("热卖");
        } else if (bo.getActivityStatus() == 4) {
            // 活动结束
            activityTagImage.setVisibility(View.GONE);
            coverStatusImage.setVisibility(View.VISIBLE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_finish);
            bo.setBusinessState("活动结束");
        } else if (bo.getActivityStatus() == 5) {
            // 售罄
            activityTagImage.setVisibility(View.GONE);
            coverStatusImage.setVisibility(View.VISIBLE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sell_out);
            bo.setBusinessState("售罄");
        } else if (bo.getActivityStatus() == 6) {
            // 下架
            activityTagImage.setVisibility(View.GONE);
            coverStatusImage.setVisibility(View.VISIBLE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sold_out);
            bo.setBusinessState("下架");
        } else if (bo.getActivityStatus() == 8) {
            // 订金支付
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.main_desposit_pay);
            bo.setBusinessState("订金支付");
        } else if (bo.getActivityStatus() == 9) {
            // 待付到手价
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.main_desposit_pay_pre);
            bo.setBusinessState("待付到手价");
        } else if (bo.getActivityStatus() == 10) {
            // 到手价支付
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.main_desposit_pay_ing);
            bo.setBusinessState("到手价支付");
        } else if (bo.getActivityStatus() == 11) {
            // 进行中
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.VISIBLE);
            activityTagImage.setImageResource(R.mipmap.warm_ing);
            bo.setBusinessState("进行中");
        } else {
            // Resetting to an empty string keeps an earlier state on the same entry out of later
            // reports.
            coverStatusImage.setVisibility(View.GONE);
            activityTagImage.setVisibility(View.GONE);
            bo.setBusinessState("");
        }
    }

    /**
     * Can be called before or after binding, since reportClick reads the field only when a click
     * happens.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
