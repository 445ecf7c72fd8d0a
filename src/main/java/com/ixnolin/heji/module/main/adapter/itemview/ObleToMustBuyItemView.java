/*
 * Binds one daily-task card from the model's war-room data and keeps its time-dependent parts
 * current. bindView does the one-time setup: click handling, title, images chosen by room type,
 * subtitle and tags. It then hands off to refreshCountDown, which re-derives colours, price or
 * award text, background and the status line from the model. refreshCountDown changes the model
 * itself when a countdown runs out, so later calls see the ended state. The two text builders
 * share the bold typeface field, and viewType decides whether the award text carries a second
 * amount.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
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
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.TagsView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class ObleToMustBuyItemView implements DailyTaskItemView {
    /**
     * Shared by every amount span built in buildAwardText and buildPriceText.
     */
    public final Typeface typeface = TypeFaceUtils.getDinBoldTypeface();
    /**
     * Only the value 2 changes the output: it adds the second award amount in buildAwardText.
     */
    public final int viewType;

    public ObleToMustBuyItemView(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public void bindView(ViewHolder holder, DailyTaskBo bo, String tabName, int pos) {
        final DailyTaskBo.WarRoomBo warRoomBo = bo.warRoomBo;
        // Cards without war-room data are left as they were. This early return also keeps
        // refreshCountDown, which does not check for null, from being reached with a null model.
        if (warRoomBo == null) {
            return;
        }
        // Stores the bound model on the item view under the obletoMustBuyCl id, so other code that
        // holds only the view can reach it.
        holder.itemView.setTag(R.id.obletoMustBuyCl, bo);
        CommonTools.setClickListener(holder.itemView, new Consumer() {
            @Override
            public void accept(Object o) {
                try {
                    // The activity is looked up at click time rather than bind time, so the web
                    // page opens over whatever activity is on top when the user taps.
                    Activity topActivity = ActivityManagers.getInstance().getTopActivity();
                    ACT_NoTitleWebView.launch(topActivity, CommonUrl.getHotUrl(warRoomBo.roomId, warRoomBo.itemId, 1));

                    // The click is reported with fixed page and point ids, the room id as content
                    // id and the tab this card was bound under. It is sent only after the launch
                    // call returns without throwing.
                    HashMap<String, String> argvs = new HashMap<String, String>() {
                        {
                            put("page_id", "80878");
                            put("point_id", "28516");
                            put("content_id", warRoomBo.roomId + "");
                            put("tab_name", tabName);
                        }
                    };
                    YJReportTrack.trackClick(argvs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TextView roomNameTv = (TextView) holder.getView(R.id.roomNameTv);
        roomNameTv.setText(warRoomBo.roomName);
        TextPaint paint = roomNameTv.getPaint();
        // Fake bold is set on the title's paint directly, so it applies on top of whatever
        // typeface the layout gives.
        paint.setFakeBoldText(true);


        final View itemView = holder.itemView;
        ImageView itemIv = (ImageView) holder.getView(R.id.itemIv);
        View priceAwardLl = holder.getView(R.id.priceAwardLl);
        View imagesLl = holder.getView(R.id.imagesLl);
        String imgUrl;
        // room types 3 to 5 show a row of item images instead of price and award
        if (warRoomBo.roomType >= 3 & warRoomBo.roomType <= 5) {
            ImageView imageIv1;
            ImageView imageIv2;
            ImageView imageIv3;
            List<String> imgList = warRoomBo.itemImgList;
            int imgCount = 0;
            // The first image goes to the large itemIv, and entries 1 to 3 feed the three small
            // views. With no list, innerImgUrl is used and imgCount stays 0, so all three small
            // views are hidden and imgList is never read.
            if (imgList != null && !imgList.isEmpty()) {
                imgCount = imgList.size();
                imgUrl = imgList.get(0);
            } else {
                imgUrl = warRoomBo.innerImgUrl;
            }

            priceAwardLl.setVisibility(View.GONE);
            imagesLl.setVisibility(View.VISIBLE);
            imageIv1 = (ImageView) holder.getView(R.id.imageIv1);
            imageIv2 = (ImageView) holder.getView(R.id.imageIv2);
            imageIv3 = (ImageView) holder.getView(R.id.imageIv3);
            ImageView[] imageIvs = new ImageView[]{null, imageIv1, imageIv2, imageIv3};
            for (int i = 1; i <= 3; i++) {
                ImageView imageIv = imageIvs[i];
                // Small view i shows only when the list has more than i entries. Example: a list
                // of 3 URLs shows imageIv1 and imageIv2 and hides imageIv3, while a list of 1
                // hides all three.
                if (i < imgCount) {
                    imageIv.setVisibility(View.VISIBLE);
                    GlideUtils.Builder builder = GlideUtils.newBuilder();
                    builder.setUrl(imgList.get(i));
                    builder.build().loadRoundedCornersOnly(imageIv, PhoneUtils.dp2px(itemView.getContext(), 6.0F));
                } else {
                    imageIv.setVisibility(View.GONE);
                }
            }

        } else {
            imgUrl = warRoomBo.innerImgUrl;
            priceAwardLl.setVisibility(View.VISIBLE);
            imagesLl.setVisibility(View.GONE);
        }
        // Runs for both layouts; only the URL that is loaded differs.
        GlideUtils.newBuilder().build().loadRoundedCorners(itemIv, imgUrl, 12, GlideUtils.CornerType.TOP_LEFT);
        holder.setText(R.id.subtitleTv, warRoomBo.subTitle);

        TagsView tagsView = (TagsView) holder.getView(R.id.tagsView);
        tagsView.setTags(warRoomBo.tagList);


        // Called last, so the state-dependent styling is applied over the freshly bound card. It
        // sets the price/image row visibility again to the same values chosen above.
        refreshCountDown(itemView, bo);
    }

    /**
     * Rebuilds all state-dependent parts from the model using only the item view, so it can be
     * called again on an already bound card without going through bindView. Precondition:
     * bo.warRoomBo must be non-null.
     */
    @Override
    public void refreshCountDown(View itemView, DailyTaskBo bo) {
        final DailyTaskBo.WarRoomBo warRoomBo = bo.warRoomBo;
        TextView roomNameTv = (TextView) itemView.findViewById(R.id.roomNameTv);
        TextView stateTv = (TextView) itemView.findViewById(R.id.stateTv);
        TextView priceTv = (TextView) itemView.findViewById(R.id.priceTv);
        TextView awardTv = (TextView) itemView.findViewById(R.id.awardTv);
        View tagsView = itemView.findViewById(R.id.tagsView);
        View priceAwardLl = itemView.findViewById(R.id.priceAwardLl);
        View imagesLl = itemView.findViewById(R.id.imagesLl);
        View stateBackgroundView = itemView.findViewById(R.id.stateBackgroundView);
        int itemStatus = warRoomBo.itemStatus;
        String itemStatusStr = warRoomBo.itemStatusStr;

        Resources resources = itemView.getContext().getResources();
        // A card counts as active for item status 1, 2, 3 or 11, and any other status greys the
        // title, amounts, images and background. Example: status 4 gives grey text, alpha 0.8 and
        // the disabled bottom image.
        boolean isEnabled = (1 <= itemStatus && itemStatus <= 3) || itemStatus == 11;
        tagsView.setEnabled(isEnabled);
        roomNameTv.setTextColor(resources.getColor(isEnabled ? R.color.color_333333 : R.color.color_AAAAAA));
        priceTv.setText(buildPriceText(warRoomBo.itemPrice, warRoomBo.minCommission, isEnabled));
        String serviceProfit = warRoomBo.serviceProfit;
        // A non-empty serviceProfit replaces the built award text and is parsed as HTML.
        // bestlaServiceProfit is appended after one space when it is also non-empty; for example
        // "A" and "B" render as "A B".
        if (StringUtils.isEmpty(serviceProfit)) {
            awardTv.setText(buildAwardText(warRoomBo.teacherAward, warRoomBo.partnerAward, isEnabled));
        } else {
            String bestlaServiceProfit = warRoomBo.bestlaServiceProfit;
            if (!StringUtils.isEmpty(bestlaServiceProfit)) {
                serviceProfit = serviceProfit + " " + bestlaServiceProfit;
            }
            awardTv.setText(Html.fromHtml(serviceProfit));
        }
        // Disabled cards fade the main image and the image row to 80% opacity.
        float alpha = isEnabled ? 1f : 0.8f;
        itemView.findViewById(R.id.itemIv).setAlpha(alpha);
        imagesLl.setAlpha(alpha);
        int bgColor = isEnabled ? R.color.white : R.color.color_CCFFFFFF;
        ShapeBuilder shapeBuilder = new ShapeBuilder();
        shapeBuilder.setSolidColor(bgColor);
        shapeBuilder.setRadius(12.0F);
        // A new rounded background drawable is built on every call: white when active, translucent
        // white when not.
        itemView.setBackground(shapeBuilder.build());
        // Repeats the room-type test from bindView so the layout and the matching short or long
        // bottom image stay in step on every refresh.
        if (warRoomBo.roomType >= 3 & warRoomBo.roomType <= 5) {
            priceAwardLl.setVisibility(View.GONE);
            imagesLl.setVisibility(View.VISIBLE);
            stateBackgroundView.setBackgroundResource(isEnabled ? R.mipmap.ic_card_bottom_short : R.mipmap.ic_card_bottom_short_disabled);
        } else {
            priceAwardLl.setVisibility(View.VISIBLE);
            imagesLl.setVisibility(View.GONE);
            stateBackgroundView.setBackgroundResource(isEnabled ? R.mipmap.ic_card_bottom_long : R.mipmap.ic_card_bottom_long_disabled);
        }


        // Statuses 1 and 2 show a formatted start time when one is set (greater than 0), and the
        // server text otherwise.
        if (itemStatus == 1 || itemStatus == 2) {
            long startTime = warRoomBo.activityStartTime;
            if (startTime > 0) {
                stateTv.setText(Utils.formatStartTime(startTime));
            } else {
                stateTv.setText(itemStatusStr);
            }
        } else if (itemStatus == 3 || itemStatus == 11) {
            // The countdown runs only for countDownStatus 2. Once reduceTime reaches 0, the model
            // is switched to countDownStatus 0 and itemStatus 4 (活动结束). The recursive call
            // then greys the card and shows that text, and stops after one level.
            if (warRoomBo.countDownStatus == 2) {
                long reduceTime = warRoomBo.reduceTime;
                if (reduceTime <= 0) {
                    warRoomBo.countDownStatus = 0;
                    warRoomBo.itemStatus = 4;
                    warRoomBo.itemStatusStr = "活动结束";
                    refreshCountDown(itemView, bo);
                } else {
                    // Shows the remaining time through the format_time_until_end string resource.
                    stateTv.setText(stateTv.getContext().getString(R.string.format_time_until_end, Utils.formatCountDown(reduceTime)));
                }
            } else {
                stateTv.setText(itemStatusStr);
            }
        } else {
            // Every other status, including the ended state set above, shows the server-supplied
            // text unchanged.
            stateTv.setText(itemStatusStr);
        }
    }

    /**
     * Builds the award line from the user's major identity label with a literal suffix, a yuan
     * sign and the teacher award formatted by formatMoneyWan. Each piece is appended and then
     * given its size, colour and typeface, with setFontSize calls between pieces, so new pieces
     * should follow the same order. Amounts are red when enabled and grey otherwise.
     */
    public final CharSequence buildAwardText(double teacherAward, double partnerAward, boolean isEnabled) {
        // Assumes stored user info is present; it is read again on every call.
        UserInfoBo userModel = HJPreferences.getInstance().getUserInfo();
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendText(userModel.getMajorIdent() + "赚");
        builder.setFontSizeSp(12);
        builder.setColorRes(isEnabled ? R.color.color_262626 : R.color.color_AAAAAA);
        builder.setFontSize(3);
        builder.appendYuan();
        builder.setFontSizeSp(10);
        builder.setColorRes(isEnabled ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(teacherAward));
        builder.setFontSizeSp(13);
        builder.setColorRes(isEnabled ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        // viewType 2 adds a second group with the higher identity label and the partner award.
        // This group is separated from the first by setFontSize(9) rather than 3.
        if (viewType == 2) {
            builder.setFontSize(9);
            builder.appendText(userModel.getHightMajorIdent() + "赚");
            builder.setFontSizeSp(12);
            builder.setColorRes(isEnabled ? R.color.color_262626 : R.color.color_AAAAAA);
            builder.setFontSize(3);
            builder.appendYuan();
            builder.setFontSizeSp(10);
            builder.setColorRes(isEnabled ? R.color.color_FF4335 : R.color.color_AAAAAA);
            builder.setTypeface(typeface);
            builder.setFontSize(3);
            builder.appendText(NumUtils.formatMoneyWan(partnerAward));
            builder.setFontSizeSp(13);
            builder.setColorRes(isEnabled ? R.color.color_FF4335 : R.color.color_AAAAAA);
            builder.setTypeface(typeface);
        }
        return builder.build();
    }

    /**
     * Builds the price line in this order: yuan sign, item price, slash, literal text, yuan sign,
     * minimum commission. The price is the largest piece at 20 sp, the commission is set at 14 sp
     * in red, and everything turns grey when the card is disabled.
     */
    public final CharSequence buildPriceText(double itemPrice, double minCommission, boolean isEnabled) {
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendYuan();
        builder.setFontSizeSp(12);
        builder.setColorRes(isEnabled ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(itemPrice));
        builder.setFontSizeSp(20);
        builder.setColorRes(isEnabled ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText("/");
        builder.setFontSizeSp(12);
        builder.setColorRes(isEnabled ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setFontSize(3);
        builder.appendText("赚");
        builder.setFontSizeSp(12);
        builder.setColorRes(isEnabled ? R.color.color_333333 : R.color.color_AAAAAA);
        builder.setFontSize(3);
        builder.appendYuan();
        builder.setFontSizeSp(9);
        builder.setColorRes(isEnabled ? R.color.color_EE2532 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        builder.setFontSize(3);
        builder.appendText(NumUtils.formatMoneyWan(minCommission));
        builder.setFontSizeSp(14);
        builder.setColorRes(isEnabled ? R.color.color_FF4335 : R.color.color_AAAAAA);
        builder.setTypeface(typeface);
        return builder.build();
    }

    /**
     * bindView and refreshCountDown look up their views by id in this layout, so every id they use
     * must exist in it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_obleto_must_buy;
    }

}
