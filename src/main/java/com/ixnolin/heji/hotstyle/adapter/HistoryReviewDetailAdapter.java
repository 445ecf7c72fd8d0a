/*
 * Binds each schedule item card in a day's history grid: cover image, status badge, title and, for
 * room type 3, a two- or three-image strip. A click opens the battle page and sends a tracking
 * event. convertHolder first stores the row's two status views in fields. updateStatus then draws
 * the badge into them and writes a business-state label back into the item. The click handler
 * sends that label later, so the event reflects the status at the last bind.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class HistoryReviewDetailAdapter extends CommonBaseQuickAdapter<ScheduleIndexBo, BaseViewHolder> {

    /**
     * These point at the views of the row currently being bound. updateStatus relies on convertHolder
     * setting them first.
     */
    private ImageView coverStatusView;
    private ImageView statusView;
    private Activity activity;

    public HistoryReviewDetailAdapter(Activity activity, @Nullable List<ScheduleIndexBo> data) {
        super(R.layout.item_history_review_detail, data);
        this.activity = activity;
    }

    /**
     * Room type 3 loads the back image with a multi-goods placeholder; other types load the index
     * image with a flat placeholder.
     */
    @Override
    public void convertHolder(BaseViewHolder helper, final ScheduleIndexBo bo) {
        //商品图
        ImageView ivCover = helper.getView(R.id.iv_cover);
        //商品图右上角活动状态
        coverStatusView = helper.getView(R.id.iv_cover_stauts);
        //商品名称
        TextView tvTitle = helper.getView(R.id.tv_title);
        //底部活动状态
        statusView = helper.getView(R.id.iv_stauts);

        //3张图
        RelativeLayout rlThirdPic = helper.getView(R.id.rl_third_pic);
        //两张图
        RelativeLayout rlTwoPic = helper.getView(R.id.rl_two_pic);
        //3张图
        ImageView ivThird1 = helper.getView(R.id.iv_third_1);
        ImageView ivThird2 = helper.getView(R.id.iv_third_2);
        ImageView ivThird3 = helper.getView(R.id.iv_third_3);
        //两张图
        ImageView ivTwo1 = helper.getView(R.id.iv_two_1);
        ImageView ivTwo2 = helper.getView(R.id.iv_two_2);

        //设置商品图
        new GlideUtils.Builder()
                .setPlaceholderResId(3 == bo.getRoomType() ? R.mipmap.icon_background_multi_goods_default : R.drawable.shape_f0f0f0_top_8)
                .setUrl(bo.getRoomType() == 3 ? bo.getBackImgUrl() + "" : bo.getIndexImgUrl())
                .build()
                .loadDefaultImage(ivCover);

        //设置状态
        updateStatus(bo);

        if (!StringUtils.isEmpty(bo.getSaleCopywriter())) {
            tvTitle.setText(bo.getSaleCopywriter());
        } else {
            // Uses the default room-name resource when StringUtils.isEmpty reports the sale copy
            // empty.
            tvTitle.setText(Cxt.getString(R.string.default_room_name));
        }

        //多图轮播
        rlThirdPic.setVisibility(View.GONE);
        // Both strips are hidden first, so a reused row does not keep showing the previous item's
        // images.
        rlTwoPic.setVisibility(View.GONE);
        if (3 == bo.getRoomType()) {
            List<String> itemUrlList = bo.getItemUrlList();
            // A strip shows only for exactly two or three URLs; for example, one URL or four URLs
            // leave both strips hidden.
            if (itemUrlList != null && itemUrlList.size() > 1) {
                //两张图
                if (2 == itemUrlList.size()) {
                    rlThirdPic.setVisibility(View.GONE);
                    rlTwoPic.setVisibility(View.VISIBLE);
                    // Each image is loaded with rounded corners of radius 4 on all corners, in
                    // list order.
                    GlideUtils.newBuilder().build().loadRoundedCorners(ivTwo1, itemUrlList.get(0), 4, GlideUtils.CornerType.ALL);
                    GlideUtils.newBuilder().build().loadRoundedCorners(ivTwo2, itemUrlList.get(1), 4, GlideUtils.CornerType.ALL);
                    //3张图
                } else if (3 == itemUrlList.size()) {
                    rlThirdPic.setVisibility(View.VISIBLE);
                    rlTwoPic.setVisibility(View.GONE);
                    // Indexes 0 to 2 are in range here because the size check above requires
                    // exactly 3.
                    GlideUtils.newBuilder().build().loadRoundedCorners(ivThird1, itemUrlList.get(0), 4, GlideUtils.CornerType.ALL);
                    GlideUtils.newBuilder().build().loadRoundedCorners(ivThird2, itemUrlList.get(1), 4, GlideUtils.CornerType.ALL);
                    GlideUtils.newBuilder().build().loadRoundedCorners(ivThird3, itemUrlList.get(2), 4, GlideUtils.CornerType.ALL);
                }
            }
        }

        // isReward is true only when the reward list is non-null and non-empty; the route also
        // receives room name, room id, item id and activity status as extras.
        CommonTools.setClickListener(helper.itemView, new Consumer() {
            @Override
            public void accept(Object o) {
                //进战场
                ARouter.getInstance()
                        .build("/bursting/BattleHome")
                        .withString("roomName", bo.getRoomName())
                        .withInt("roomId", bo.getRoomId())
                        .withInt("itemId", bo.getItemId())
                        .withBoolean("isReward", bo.getRewardList() != null && !bo.getRewardList().isEmpty())
                        .withInt("activityStatus", bo.getActivityStatus())
                        .navigation();
                // Sized for the nine entries below. business_state is the label updateStatus wrote
                // during bind, and the ids are sent as decimal strings.
                YJReportTrack.trackClick(new HashMap<String, String>(9) {
                    {
                        put("page_id", "80124");
                        put("point_id", "21312");
                        put("item_id", bo.getItemId() + "");
                        put("guide_type", "图点击");
                        put("activity_id", bo.getRoomId() + "");
                        put("content_name", bo.getRoomName());
                        put("tab_name", "精彩回顾");
                        put("point_name", "作战室进入模块多点点击");
                        put("business_state", bo.getBusinessState());
                    }
                });
            }
        });
    }

    /**
     * Must run after convertHolder has stored the row's coverStatusView and statusView, because it
     * draws into whichever row was bound last.
     */
    private void updateStatus(ScheduleIndexBo data) {

        // Statuses 4, 5 and 6 show their badge on the cover and hide the bottom one; statuses 1,
        // 2, 3, 8, 9, 10 and 11 do the reverse.
        if (data.getActivityStatus() == 1) { //未开始
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.warm_no_start);
            // Each branch also stores a text label on the item, which the click event reads later.
            data.setBusinessState("未开始");
        } else if (data.getActivityStatus() == 2) { //预热
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.warm_up);
            data.setBusinessState("预热");
        } else if (data.getActivityStatus() == 3) { //热卖
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.hot_sale);
            data.setBusinessState("热卖");
        } else if (data.getActivityStatus() == 4) { //活动结束
            coverStatusView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            coverStatusView.setImageResource(R.mipmap.banner_status_finish);
            data.setBusinessState("活动结束");
        } else if (data.getActivityStatus() == 5) {  //售罄
            coverStatusView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            coverStatusView.setImageResource(R.mipmap.banner_status_sell_out);
            data.setBusinessState("售罄");
        } else if (data.getActivityStatus() == 6) {  //下架
            coverStatusView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            coverStatusView.setImageResource(R.mipmap.banner_status_sold_out);
            data.setBusinessState("下架");
        } else if (data.getActivityStatus() == 8) {
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.main_desposit_pay);
            data.setBusinessState("订金支付");
        } else if (data.getActivityStatus() == 9) {
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.main_desposit_pay_pre);
            data.setBusinessState("待付到手价");
        } else if (data.getActivityStatus() == 10) {
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.main_desposit_pay_ing);
            data.setBusinessState("到手价支付");
        } else if (data.getActivityStatus() == 11) {  //进行中
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.warm_ing);
            data.setBusinessState("进行中");
        } else {
            coverStatusView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            data.setBusinessState("");
        }

    }

}
