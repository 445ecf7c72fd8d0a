/*
 * Binds one hot-recommend room card and refreshes its status-dependent parts. bindView sets the
 * room name, sizes the card and its bottom row from itemStyle and roomType, and sets up an image
 * carousel. It also wires a click that opens the room's web page and logs a tracking event, and
 * finishes by calling refreshCountDown. refreshCountDown, which can also run alone on each tick,
 * derives an active flag from itemStatus, recolors the card and fills the price or item-count
 * texts. It then sets the state label and image, and moves the bo to an ended state once its
 * countdown runs out. buildPriceText and setTextColors serve refreshCountDown, and BannerHolder
 * renders each carousel page.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.adapter.DailyTaskItemView;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.TypeFaceUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class HotRecommendItemView implements DailyTaskItemView {

    /**
     * Used only by buildPriceText, for the price, the "赚" text and the commission.
     */
    public final Typeface typeface = TypeFaceUtils.getDinBoldTypeface();

    /**
     * itemStyle 1 gives the shorter card and hides the partner award line when no serviceProfit is
     * present; any other value gives the taller card and shows that line.
     */
    public final int itemStyle;

    public HotRecommendItemView(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_hot_recommend;
    }

    @Override
    public void bindView(ViewHolder holder, DailyTaskBo bo, String tabName, int position) {
        final DailyTaskBo.WarRoomBo warRoomBo = bo.warRoomBo;
        if (warRoomBo == null) {
            return;
        }

        // The bo is stored under the R.id.hotRecommendCl key rather than as the plain view tag.
        holder.itemView.setTag(R.id.hotRecommendCl, bo);
        CommonTools.setClickListener(holder.itemView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The launch and the tracking share one try block. If getting the top activity or
                // launching throws, the exception is only printed and no tracking event is sent.
                try {
                    Activity activity = ActivityManagers.getInstance().getTopActivity();
                    ACT_NoTitleWebView.launch(activity, CommonUrl.getHotUrl(warRoomBo.roomId, warRoomBo.itemId, 2));

                    HashMap<String, String> map = new HashMap<String, String>() {
                        {
                            put("page_id", "80878");
                            put("point_id", "28517");
                            put("content_id", "" + warRoomBo.roomId);
                            put("tab_name", "" + tabName);
                        }
                    };
                    YJReportTrack.trackClick(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        TextView roomNameTv = holder.getView(R.id.roomNameTv);
        roomNameTv.setText(warRoomBo.roomName);

        View itemView = holder.itemView;
        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        View bottomLl = holder.getView(R.id.bottomLl);
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
        int roomType = warRoomBo.roomType;
        // Room types 3, 4 and 5 count as shown-type rooms; they get the taller bottom margin, the
        // image carousel and an item count instead of a price.
        boolean isShow = roomType >= 3 & roomType <= 5;
        Context context = itemView.getContext();
        // For example, itemStyle 1 with roomType 4 gives a 171 dp card and a 26 dp margin, while
        // itemStyle 2 with roomType 1 gives a 184 dp card and a 9 dp margin.
        if (itemStyle == 1) {
            itemParams.height = PhoneUtils.dpToPx(context, 171);
            bottomParams.topMargin = isShow ? PhoneUtils.dpToPx(context, 26) : PhoneUtils.dpToPx(context, 9);
        } else {
            itemParams.height = PhoneUtils.dpToPx(context, 184);
            bottomParams.topMargin = isShow ? PhoneUtils.dpToPx(context, 33) : PhoneUtils.dpToPx(context, 9);
        }
        // Setting the changed params back onto the views applies the new height and margin.
        itemView.setLayoutParams(itemParams);
        bottomLl.setLayoutParams(bottomParams);

        List<String> urlList;
        // Only shown-type rooms with a non-empty image list get a multi-image carousel. Every
        // other case gets a single page holding innerImgUrl.
        if (isShow && warRoomBo.itemImgList != null && !warRoomBo.itemImgList.isEmpty()) {
            urlList = warRoomBo.itemImgList;
        } else {
            urlList = Collections.singletonList(warRoomBo.innerImgUrl);
        }
        ConvenientBanner bannerView = holder.getView(R.id.bannerView);
        bannerView.setManualPageable(false);
        bannerView.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, urlList);

        // Looping and turning every 3000 ms happen only with two or more pages. A single page gets
        // turning stopped, so a recycled view does not keep cycling images from a previous bind.
        if (urlList.size() > 1) {
            bannerView.setCanLoop(true);
            bannerView.startTurning(3000);
        } else {
            bannerView.setCanLoop(false);
            bannerView.stopTurning();
        }

        View stateTv = holder.getView(R.id.stateTv);
        ShapeBuilder stateBuilder = new ShapeBuilder();
        stateBuilder.setSolidColor(R.color.color_99000000);
        stateBuilder.setRadius(2);
        stateTv.setBackground(stateBuilder.build());

        // Ending the bind through refreshCountDown means the first bind and later ticks share one
        // path for all status-dependent rendering.
        refreshCountDown(itemView, bo);
    }

    @Override
    public void refreshCountDown(View view, DailyTaskBo bo) {
        DailyTaskBo.WarRoomBo warRoomBo = bo.warRoomBo;

        ImageView stateIv = view.findViewById(R.id.stateIv);
        TextView stateTv = view.findViewById(R.id.stateTv);
        TextView priceTv = view.findViewById(R.id.priceTv);
        TextView teacherAwardTv = view.findViewById(R.id.teacherAwardTv);
        TextView partnerAwardTv = view.findViewById(R.id.partnerAwardTv);

        int itemStatus = warRoomBo.itemStatus;
        String statusStr = warRoomBo.itemStatusStr;
        // Statuses 1, 2, 3 and 11 count as active. Any other value, for example 5, gives grey
        // texts, banner alpha 0.8 and the color_CCFFFFFF background instead of white.
        boolean activity = (itemStatus >= 1 && itemStatus <= 3) || itemStatus == 11;

        // 设置颜色
        setTextColors(view, activity);
        view.findViewById(R.id.bannerView).setAlpha(activity ? 1.0f : 0.8f);
        int bgResId = activity ? R.color.white : R.color.color_CCFFFFFF;
        // A fresh rounded background with radius 9 is built on every refresh, so it always matches
        // the current active flag.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setSolidColor(bgResId);
        builder.setRadius(9);
        view.setBackground(builder.build());

        Context context = view.getContext();
        List<String> mItemImgList = warRoomBo.itemImgList;
        int roomType = warRoomBo.roomType;
        boolean isShow = roomType >= 3 & roomType <= 5;
        // Shown-type rooms hide the price and the partner line and reuse teacherAwardTv for the
        // formatted item count.
        if (isShow) {
            priceTv.setVisibility(View.GONE);
            String teacherAward = context.getString(R.string.format_item_count, warRoomBo.itemCount);
            teacherAwardTv.setText(teacherAward);
            partnerAwardTv.setVisibility(View.GONE);
        } else {
            UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(buildPriceText(warRoomBo.itemPrice, warRoomBo.minCommission, activity));
            // Without serviceProfit, both award lines combine the user's identity labels with the
            // teacherAward and partnerAward amounts formatted by NumUtils.formatMoneyWan. With it,
            // serviceProfit and bestlaServiceProfit are rendered as HTML, and the partner line is
            // hidden when bestlaServiceProfit is empty.
            if (StringUtils.isEmpty(warRoomBo.serviceProfit)) {
                teacherAwardTv.setText(String.format("%s赚¥ %s", userInfoBo.getMajorIdent(), NumUtils.formatMoneyWan(warRoomBo.teacherAward)));
                if (itemStyle == 1) {
                    partnerAwardTv.setVisibility(View.GONE);
                } else {
                    partnerAwardTv.setVisibility(View.VISIBLE);
                    partnerAwardTv.setText(String.format("%s赚¥ %s", userInfoBo.getHightMajorIdent(), NumUtils.formatMoneyWan(warRoomBo.partnerAward)));
                }
            } else {
                teacherAwardTv.setText(Html.fromHtml(warRoomBo.serviceProfit));
                if (StringUtils.isEmpty(warRoomBo.bestlaServiceProfit)) {
                    partnerAwardTv.setVisibility(View.GONE);
                } else {
                    partnerAwardTv.setVisibility(View.VISIBLE);
                    partnerAwardTv.setText(Html.fromHtml(warRoomBo.bestlaServiceProfit));
                }
            }
        }

        // Status 3 and 11 both show the countdown state
        if (itemStatus == 11 || itemStatus == 3) {
            stateIv.setVisibility(View.GONE);
            int mCountDownStatus = warRoomBo.countDownStatus;
            if (mCountDownStatus == 2) {
                long mReduceTime = warRoomBo.reduceTime;
                // Switching to itemStatus 4 (活动结束) keeps the recursive call out of this
                // branch. That pass then greys the card and shows the ended text and image.
                if (mReduceTime <= 0) {
                    // The countdown is switched off as well, so the ended state does not depend on
                    // reduceTime again.
                    warRoomBo.countDownStatus = 0;
                    warRoomBo.itemStatus = 4;
                    warRoomBo.itemStatusStr = "活动结束";
                    refreshCountDown(view, bo);
                } else {
                    String countDown = Utils.formatCountDown(mReduceTime);
                    stateTv.setText(countDown);
                }
            } else {
                stateTv.setText(statusStr);
            }
        } else {
            // Status values outside 1, 2 and 4 to 7, such as 8, match no case and leave the label
            // and image as they were.
            switch (itemStatus) {
                case 1:
                case 2: {
                    stateIv.setVisibility(View.GONE);
                    // A positive activityStartTime is shown formatted; otherwise the status string
                    // from the bo is shown.
                    long startTime = warRoomBo.activityStartTime;
                    if (startTime > 0) {
                        stateTv.setText(Utils.formatStartTime(startTime));
                    } else {
                        stateTv.setText(statusStr);
                    }
                    break;
                }
                // Each of statuses 4 to 7 shows the status string plus an image: 4 and 7 share the
                // ended image, 5 uses the sold-out image and 6 uses the off-sale image.
                case 4:
                case 7:
                    stateTv.setText(statusStr);
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_activity_end);
                    break;
                case 5:
                    stateTv.setText(statusStr);
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_item_sold_out);
                    break;
                case 6:
                    stateTv.setText(statusStr);
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_item_off_sale);
                    break;
            }
        }
    }

    /**
     * Builds the price line as a yuan sign and price, then "赚", then a yuan sign and the
     * commission, with both amounts formatted by NumUtils.formatMoneyWan. Font size, color and
     * typeface are set again before each append. Inactive cards use color_AAAAAA throughout;
     * active cards use color_333333 for the price and color_FF4335 for the commission.
     */
    public final CharSequence buildPriceText(double mItemPrice, double mMinCommission, boolean activity) {
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        //the price
        builder.appendYuan();
        builder.setFontSizeSp(13);
        builder.setColorRes(activity ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(mItemPrice));

        builder.setFontSizeSp(13);
        builder.setColorRes(activity ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText("赚");

        //the commission
        builder.setFontSizeSp(11);
        builder.setColorRes(activity ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setFontSize(3);
        builder.appendYuan();
        builder.setFontSizeSp(13);
        builder.setColorRes(activity ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(mMinCommission));
        builder.setFontSizeSp(13);
        builder.setColorRes(activity ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        return builder.build();
    }

    /**
     * The room name and both award lines are greyed together when inactive. When active, the name
     * uses color_0F0F11 and both award lines use color_666666.
     */
    public final void setTextColors(View view, boolean activity) {
        TextView roomNameTv = view.findViewById(R.id.roomNameTv);
        TextView teacherAwardTv = view.findViewById(R.id.teacherAwardTv);
        TextView partnerAwardTv = view.findViewById(R.id.partnerAwardTv);

        Resources resources = view.getContext().getResources();
        int colorAAAAAA = resources.getColor(R.color.color_AAAAAA);
        if (activity) {
            int color0F0F11 = resources.getColor(R.color.color_0F0F11);
            roomNameTv.setTextColor(color0F0F11);
            int color666666 = resources.getColor(R.color.color_666666);
            teacherAwardTv.setTextColor(color666666);
            partnerAwardTv.setTextColor(color666666);
        } else {
            roomNameTv.setTextColor(colorAAAAAA);
            teacherAwardTv.setTextColor(colorAAAAAA);
            partnerAwardTv.setTextColor(colorAAAAAA);
        }
    }

    /**
     * createView must run before updateUI, because updateUI loads into the imageView field that
     * createView assigns.
     */
    public static class BannerHolder implements Holder<String> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, String data) {
            // Each page's URL is loaded through GlideUtils with only the top corners rounded, at
            // radius 9.
            GlideUtils.newBuilder().build().loadRoundedCorners(imageView, data, 9, GlideUtils.CornerType.TOP);
        }
    }
}
