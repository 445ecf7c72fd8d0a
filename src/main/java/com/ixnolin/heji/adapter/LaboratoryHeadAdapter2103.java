/*
 * Binds one header item for a product room: stock, price and commission text, reward text, product
 * image, tag labels, a countdown that depends on the item status, and a rotating speech bubble of
 * avatars and messages. convert draws only after setUserText has supplied a UserTextBo. bindItem
 * stores the countdown and message views in fields, and the two timers write through those fields.
 * Two RxJava one-second intervals on the main thread share the adapter state. The countdown lowers
 * reduceTime and reports its end through countDownFinishCallback. The bubble timer steps
 * bubbleIndex through headUrls and bubbleTexts and reports a finished round through
 * timeRangeCallback. disposeAll stops both timers.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomBubbleMessageBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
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

public class LaboratoryHeadAdapter2103 extends BaseLinearAdapter<String> {
    /**
     * Fetched once in the constructor; buildEarnPrice reads its org type from this object to
     * decide whether to add the service manager reward.
     */
    private final UserInfoBo userInfo;
    /**
     * Overwritten on every bind; the bubble timer shows, hides and fills the bubble through these
     * fields, so it always targets the views bound last.
     */
    private RelativeLayout messageLayout;
    private TextView messageText;
    private final List<String> headUrls = new ArrayList<>();//界面显示头像列表
    private final List<String> bubbleTexts = new ArrayList<>();//界面显示文案列表
    /**
     * Index of the next bubble to show. It equals the list size once a round has ended, and only
     * setUserText sets it back to 0, so a rebind resumes the rotation where it stopped.
     */
    private int bubbleIndex = 0;//气泡的位置
    /**
     * Both countdown views stay null until the first bindItem, and updateCountDownText skips its
     * work while timeText is null.
     */
    TextView preTimeText; //剩 倒计时
    TextView timeText; //后的倒计时
    /**
     * 剩余的时间
     */
    private long reduceTime = -1;

    private final LaboratoryContract.ILaboratoryPrecenter presenter;
    /**
     * The presenter is kept only for the share action, and the user info is read here once rather
     * than on each bind.
     */
    public LaboratoryHeadAdapter2103(Activity context, List<String> cates, LaboratoryContract.ILaboratoryPrecenter precenter) {
        super(context, new SingleLayoutHelper(), cates, R.layout.act_laboratory_header_layout);
        this.presenter = precenter;
        userInfo = HJPreferences.getInstance().getUserInfo();

    }

    private String dataKey;
    public void setExtraOffset(int offset) {
    }

    public void setSubtitle(String subtitle) {
    }

    public void setActivityHeaderShown(boolean shown) {
    }

    public void setPlanActivityId(int planActivityId) {
    }

    public void setCommunityName(String communityName) {
    }

    /**
     * Rebinds everything so bindItem can apply a top margin of 0 for the first item, or 10dp
     * otherwise.
     */
    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
        notifyDataSetChanged();
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * Resets bubbleIndex and sets reduceTime back to -1. The next bind then restarts the bubbles
     * from the first message and reloads the countdown from the new room data. bubbleTick and
     * bubbleToggle keep their values.
     */
    public void setUserText(UserTextBo bo) {
        this.userText = bo;
        bubbleIndex=0;
        reduceTime = -1;
        notifyDataSetChanged();
    }


    private boolean firstItem;
    private UserTextBo userText;

    /**
     * The String item and its position are ignored; the whole header is drawn from userText, and
     * nothing is bound while it is null.
     */
    @Override
    public void convert(ViewHolder holder, String data, int position) {
        if (userText != null) {
            bindItem(holder,userText);//单品
        }
    }

    /**
     * Views are looked up again on every call. The bubble rotation starts before the room data
     * check, so it runs even when the room data is missing. In that case the return below leaves
     * the remaining views showing whatever they held before.
     */
    public final void bindItem(ViewHolder holder, UserTextBo bo) {
        LinearLayout rl_top_combat_item = holder.getView(R.id.rl_top_combat_item);
        VirtualLayoutManager.LayoutParams params = (VirtualLayoutManager.LayoutParams) rl_top_combat_item.getLayoutParams();
        params.topMargin = firstItem ? 0 : PhoneUtils.dip2px(Cxt.getAppContext(), 10);

        ImageView iv_message_head = holder.getView(R.id.iv_message_head);// 评论头像
        // Stored in fields rather than locals because the bubble timer's callbacks reach them
        // after this method returns.
        messageText = holder.getView(R.id.tv_message);//评论
        messageLayout = holder.getView(R.id.rl_message);
        RelativeLayout rl_simgle_product= holder.getView(R.id.rl_simgle_product);

        if (bo.getWarRoomBo() != null && bo.getWarRoomBo().getData() != null) {
            bo.getWarRoomBo().getData().getRoomType();
        }
        rl_simgle_product.setVisibility(View.VISIBLE);

        // Started for every bind; the status check further down stops it again unless the item
        // status is 3.
        startBubbleRotation(bo, iv_message_head);

        TextView tv_price_commission = holder.getView(R.id.tv_price_commission);// 利润
        TextView tv_earn = holder.getView(R.id.tv_earn);// 赚到的钱
        TextView tv_num = holder.getView(R.id.tv_num);// 库存
        WarRoomBo warRoomBo = bo.getWarRoomBo();
        // Without room data nothing below is refreshed: stock, prices, image, tags and countdown
        // keep their previous content.
        if (warRoomBo == null || warRoomBo.getData() == null) {
            return;
        }
        WarRoomBo.RoomBo roomBo = warRoomBo.getData();
        // The stock is turned into a string and inserted into the deposit_stock resource with
        // String.format.
        tv_num.setText(String.format(activity.getResources().getString(R.string.deposit_stock), roomBo.getStock() + ""));
        tv_price_commission.setText(buildCommissionPrice(NumUtils.formatMoneyWan(roomBo.getItemPrice()), NumUtils.formatMoneyWan(roomBo.getMinCommission())));
        tv_earn.setText(buildEarnPrice(roomBo.teacherAward, roomBo.partnerAward));

        ImageView iv_left = holder.getView(R.id.iv_left);// 商品图片
        TextView tv_key_share = holder.getView(R.id.tv_key_share);
        TextView tv_introducntion = holder.getView(R.id.tv_introduction);
        String ImgUrl = roomBo.getInnerImgUrl();
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl(ImgUrl);
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.build().loadRoundedCornersOnly(iv_left, PhoneUtils.dip2px(Cxt.getAppContext(), 4));
        //点击打开商品详情
        Consumer ExitCallback = new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                // The tracking event is sent before the status check, so every tap is recorded,
                // even one that opens nothing.
                YJReportTrack.trackOthers(new HashMap<String, String>(){{
                    put("page_id","80125");
                    put("point_id","27796");
                }});

                // Statuses 4, 5 and 6 get the end, sold-out and off-sale masks in the switch
                // below; for these a tap does not open the product detail page.
                if (roomBo != null && roomBo.itemStatus != 4 && roomBo.itemStatus != 5 && roomBo.itemStatus != 6) {
                    UrlJumpHandler.openProductDetail(activity, roomBo.itemId + "");
                }
            }
        };
        // The product image and the introduction text share one handler, so both open the same
        // detail page.
        CommonTools.setClickListener(iv_left, ExitCallback);
        CommonTools.setClickListener(tv_introducntion, ExitCallback);
        CommonTools.setClickListener(tv_introducntion, ExitCallback);
        //点击商品分享
        Consumer ExitCallbackShare = new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                // Reads itemId through warRoomBo when the tap happens, so it uses whatever data
                // that object holds at that moment; the second argument is always empty.
                presenter.shareStoreItem(warRoomBo.getData().itemId, ""); //显示分享
            }
        };
        CommonTools.setClickListener(tv_key_share, ExitCallbackShare);

        TextView tv_item_name = holder.getView(R.id.tv_item_name);
        // An empty or null name leaves the text the recycled view already showed.
        if (!EmptyUtils.isEmpty(roomBo.getItemName())) {
            tv_item_name.setText(roomBo.getItemName());
        }
        final LinearLayout label_layout = holder.getView(R.id.ll_label);//标签根布局
        preTimeText = holder.getView(R.id.tv_time_pre);//剩 倒计时时间
        final LinearLayout ll_time = holder.getView(R.id.ll_time);
        timeText = holder.getView(R.id.tv_time);//后的倒计时时间
        // reduceTime starts at -1 as a "not yet loaded" mark, so only the first bind after
        // setUserText copies the value from roomBo. Later binds keep the value the running countdown has already reduced,
        // instead of jumping back to the server value.
        if (-1 == reduceTime) {
            reduceTime = roomBo.getReduceTime();
        }
        // Only 0 hides the time row; any other value shows it.
        if(roomBo.getCountDownStatus()==0){//0不显示倒计时 1显示倒计时
            ll_time.setVisibility(View.GONE);
        }else{
            ll_time.setVisibility(View.VISIBLE);
        }
        // Bubbles keep running only while the item status is 3. For any other status, the rotation
        // started earlier in this same bind is stopped at once and the bubble is hidden.
        if(3!=roomBo.getItemStatus()){
            if (null != bubbleDisposable){
                bubbleDisposable.dispose();
            }
            messageLayout.setVisibility(View.GONE);
        }
        fillTagLabels(label_layout, roomBo.getTagList());//标签

        ImageView iv_item = holder.getView(R.id.iv_item);// 背景
        ImageView iv_item_left = holder.getView(R.id.iv_item_left);// 状态
        ImageView iv_left_mask = holder.getView(R.id.iv_left_mask);//商品图片下面的蒙版
        ImageView iv_skip = holder.getView(R.id.iv_skip);//跳转
        // -1 from DrawableContainer means the status has no icon, so the icon view is hidden.
        int resId = DrawableContainer.getHotStateGrayIcon(roomBo.itemStatus);
        if (resId != -1) {
            iv_item_left.setVisibility(View.VISIBLE);
            iv_item_left.setImageResource(resId);
        } else {
            iv_item_left.setVisibility(View.GONE);
        }
        iv_item.setBackgroundResource(R.drawable.shape_item_8_top_white);
        // Statuses 3 and 11 get white text and a white border because the switch puts the deposit
        // background image behind them; all other statuses use dark grey on the white card.
        int color = ContextCompat.getColor(activity, roomBo.itemStatus == 3 || roomBo.itemStatus == 11 ? R.color.white : R.color.color_333333);
        preTimeText.setTextColor(color);
        timeText.setBackground(ContextCompat.getDrawable(activity, roomBo.itemStatus == 3 || roomBo.itemStatus == 11 ? R.drawable.bg_border_fff_1dp_rounded_11dp : R.drawable.bg_border_1_c6c6c6_rounded_15));
        timeText.setTextColor(color);
        // Defaults are reset before the switch because the views are reused. Only statuses 4, 5
        // and 6 turn the mask back on and hide the jump arrow.
        iv_left_mask.setVisibility(View.GONE);
        iv_skip.setVisibility(View.VISIBLE);
        // Each countdown case refreshes the text first, so the current value appears before the
        // timer's first tick. Statuses not listed here, such as 7, start no timer and keep the
        // previous label and time text.
        switch (roomBo.itemStatus) {
            case 1:
                updateCountDownText();
                startCountDown();
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_count_dowm_pre_buy));
                break;
            case 2:
                updateCountDownText();
                startCountDown();
                preTimeText.setText("倒计时");
                break;
            case 3:
                updateCountDownText();
                startCountDown();
                iv_item.setBackgroundResource(R.mipmap.icon_hot_bg_state_deposit_ing);
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                break;
            // The ended state shows only the mask. It neither refreshes nor starts the countdown,
            // so a timer started by an earlier bind keeps running.
            case 4:
                iv_left_mask.setVisibility(View.VISIBLE);
                iv_skip.setVisibility(View.GONE);
                GlideUtils.newBuilder().build().loadResourceRoundedCorners(iv_left_mask, R.mipmap.icon_hot_item_state_end, 4, GlideUtils.CornerType.ALL);
                break;
            case 5:
                updateCountDownText();
                startCountDown();
                iv_left_mask.setVisibility(View.VISIBLE);
                iv_skip.setVisibility(View.GONE);
                GlideUtils.newBuilder().build().loadResourceRoundedCorners(iv_left_mask, R.mipmap.icon_hot_item_state_sale_end, 4, GlideUtils.CornerType.ALL);
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                break;
            case 6:
                updateCountDownText();
                startCountDown();
                iv_left_mask.setVisibility(View.VISIBLE);
                iv_skip.setVisibility(View.GONE);
                GlideUtils.newBuilder().build().loadResourceRoundedCorners(iv_left_mask, R.mipmap.icon_hot_item_state_off_sale, 4, GlideUtils.CornerType.ALL);
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                break;
            case 8:
                updateCountDownText();
                startCountDown();
                preTimeText.setText("剩");
                break;
            case 9:
                updateCountDownText();
                startCountDown();
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                break;
            case 10:
                updateCountDownText();
                startCountDown();
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                break;
            case 11:
                updateCountDownText();
                startCountDown();
                iv_item.setBackgroundResource(R.mipmap.icon_hot_bg_state_deposit_ing);
                preTimeText.setText(activity.getResources().getString(R.string.deposit_war_room_end_of_distance));
                break;
        }
    }

    /**
     * 倒计时结束之后的回调
     */
    private Consumer<String> countDownFinishCallback;
    /**
     * Set in onSubscribe; holds the running countdown so disposeCountDown can stop it.
     */
    private Disposable countDownDisposable;

    /**
     * 关闭定时器
     */
    public void disposeCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    //启动定时器
    public final void startCountDown() {
        // Every bind calls this method. Disposing first keeps a single interval alive; two
        // intervals would each take 1000 off reduceTime every second.
        disposeCountDown();
        long trim = 0;
        // Only a positive remaining time starts a timer. Zero or negative server values leave the
        // text that updateCountDownText has already drawn.
        if (trim < reduceTime) {
            // interval emits its first value immediately, so one second is taken off right after
            // subscribing, then once per second.
            final Observable<Long> longObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
            longObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            countDownDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // reduceTime is in milliseconds. Starting from 3500 the ticks give
                            // 2500, 1500 and then 500. Starting from 3000 they give 2000, 1000 and
                            // then 0.
                            reduceTime -= 1000L;
                            updateCountDownText();
                            // The end window is any value strictly between -1000 and 1000, so an
                            // odd remainder such as 500 also counts as finished. Without a
                            // callback the timer never stops and keeps counting below zero. If the
                            // callback throws, the exception is printed, dispose is skipped and
                            // ticking goes on.
                            if (-1000 < reduceTime && reduceTime < 1000 && countDownFinishCallback != null) {
                                try {
                                    countDownFinishCallback.accept("");
                                    disposeCountDown();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            disposeCountDown();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 更新时间的显示
     */
    public final void updateCountDownText() {
        if (null != timeText) {
            long millis = reduceTime;
            timeText.setText(formatCountdown(millis));
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds with division and remainder. For
     * example, 90061000 ms gives "01天 01:01:01", and 3661000 ms gives "01:01:01". Negative values
     * come out as "00" parts through padTimeUnit.
     */
    public static String formatCountdown(long millis) {
        // 86400 * 1000 is computed as int, which fits: 86400000 is well below the int maximum.
        long unitDay = 86400 * 1000;
        long unitHour = unitDay / 24;
        long unitMin = unitHour / 60;
        long day = millis / unitDay;
        long hour = millis % unitDay / unitHour;
        long min = millis % unitHour / unitMin;
        long sec = millis % unitMin / 1000;
        String dd = padTimeUnit(day);
        String hh = padTimeUnit(hour);
        String mm = padTimeUnit(min);
        String ss = padTimeUnit(sec);
        StringBuilder hms = new StringBuilder();
        // The day part and its space appear only when the day count is not zero.
        if (day != 0)
            hms.append(dd).append("天").append(" ");
        hms.append(hh).append(":").append(mm).append(":").append(ss);
        return hms.toString();
    }

    /**
     * Values 1 to 9 get a leading zero, values below 1 (including negatives) give "00", and 10 or
     * more are returned unchanged, so 123 days show as "123".
     */
    public static String padTimeUnit(long val) {
        if (val < 10 && val >= 1)
            return "0" + val;
        if (val < 1) {
            return "00";
        }
        return val + "";
    }

    /**
     * Builds the reward text: the "店长" label, a yuan sign and the formatted teacher award in bold.
     * For org type 2 it adds " / 服务经理赚", another yuan sign and the partner award in red bold.
     */
    public final CharSequence buildEarnPrice(double teacherAward, double partnerAward) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendText("店长");
        priceBuilder.setFontSizeSp(10);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.appendYuan();
        priceBuilder.setFontSizeSp(10);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.appendText(NumUtils.formatMoneyWan(teacherAward));
        priceBuilder.setFontSizeSp(10);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.setBold();
        // The org type comes from the user info object fetched in the constructor.
        if (userInfo.getOrgType() == 2) {
            priceBuilder.setFontSize(6);
            priceBuilder.setFontSize(5);
            priceBuilder.appendText(" / ");
            priceBuilder.setFontSizeSp(10);
            priceBuilder.setColorRes(R.color.color_333333);
            priceBuilder.setFontSize(5);
            priceBuilder.appendText("服务经理赚");
            priceBuilder.setFontSizeSp(10);
            priceBuilder.setColorRes(R.color.color_333333);
            priceBuilder.appendYuan();
            priceBuilder.setFontSizeSp(10);
            priceBuilder.setColorRes(R.color.color_FF484B);
            priceBuilder.appendText(NumUtils.formatMoneyWan(partnerAward));
            priceBuilder.setFontSizeSp(11);
            priceBuilder.setColorRes(R.color.color_FF484B);
            priceBuilder.setBold();
        }
        return priceBuilder.build();
    }

    /**
     * Builds the text as yuan sign, sell price, "/", "赚" and the commission, using dark and red
     * text at several sizes. A null or empty price or commission shows as "0".
     */
    public final CharSequence buildCommissionPrice(String sellPrice, String ourCommission) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendYuan();
        priceBuilder.setFontSizeSp(9);
        priceBuilder.setColorRes(R.color.color_212121);
        priceBuilder.setBold();
        priceBuilder.appendText(TextUtils.isEmpty(sellPrice) ? "0" : sellPrice);
        priceBuilder.setFontSizeSp(14);
        priceBuilder.setColorRes(R.color.color_212121);
        priceBuilder.appendText("/");
        priceBuilder.setFontSizeSp(10);
        priceBuilder.setColorRes(R.color.color_333333);
        priceBuilder.appendText("赚");
        priceBuilder.setFontSizeSp(12);
        priceBuilder.setColorRes(R.color.color_FC5751);
        priceBuilder.appendText(TextUtils.isEmpty(ourCommission) ? "0" : ourCommission);
        priceBuilder.setFontSizeSp(14);
        priceBuilder.setColorRes(R.color.color_FC5751);
        priceBuilder.setBold();
        return priceBuilder.build();
    }

    /**
     * 填充标签
     */
    public final void fillTagLabels(LinearLayout label_layout, List<String> tagList) {
        // Old labels are removed first because the layout is reused across binds.
        label_layout.removeAllViews();
        if (tagList == null || tagList.isEmpty()) {
            label_layout.setVisibility(View.GONE);
            return;
        }
        label_layout.setVisibility(View.VISIBLE);
        DisplayMetrics dm = PhoneUtils.getDisplayMetrics(activity);
        // Tags may fill the screen width minus 158dp.
        int totalWidth = dm.widthPixels - PhoneUtils.dip2px(Cxt.getAppContext(), 158);
        int totalLength = 0;
        List<String> list = new ArrayList<>();
        for (String string : tagList) {
            // Empty tags are skipped. If every tag is empty, the layout stays visible but holds no
            // labels.
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            // Each tag costs its measured text width plus 10dp. On a 1080 px screen at density 3
            // the budget is 1080 - 474 = 606 px. Tags of 150 px plus 30 px each add up to 180,
            // 360, 540 and then 720, so only three are shown.
            totalLength += StringUtils.getTextBounds(string, 10).width() + PhoneUtils.dip2px(Cxt.getAppContext(), 10);
            // The first tag that reaches the budget ends the loop, so shorter tags after it are
            // never tried.
            if (totalLength >= totalWidth) {
                break;
            }
            list.add(string);
        }
        for (int index = 0; index < list.size(); ++index) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, PhoneUtils.dip2px(Cxt.getAppContext(), 14));
            // Labels are 14dp high, with an 8dp gap before the first label and 6dp before each
            // later one.
            lp.leftMargin = PhoneUtils.dip2px(Cxt.getAppContext(), index == 0 ? 8 : 6);

            TextView tv = new TextView(activity);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tv.setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 2), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 2), 0);
            tv.setBackgroundResource(R.drawable.shape_item_3_fc5751);
            tv.setGravity(Gravity.CENTER);
            tv.setText(list.get(index));
            tv.setTextColor(ContextCompat.getColor(activity, R.color.color_FC5751));
            label_layout.addView(tv, lp);
        }
    }

    /**
     * 取消RxJava的消息订阅
     */
    public void disposeAll() {
        // Call when the host screen goes away; both intervals would otherwise keep firing on the
        // main thread and touching the stored views.
        if (null != countDownDisposable) {
            countDownDisposable.dispose();
        }
        if (null != bubbleDisposable) {
            bubbleDisposable.dispose();
        }
    }

    //轮播头像的回调
    private Consumer<String> timeRangeCallback;
    /**
     * Set in onSubscribe; startBubbleRotation, the status check in bindItem, disposeAll and
     * finishBubbleRound all stop the rotation through it.
     */
    private Disposable bubbleDisposable;
    /**
     * Counts seconds since the last show or hide. It is reset to 0 at each step, so it never goes
     * past 3.
     */
    private int bubbleTick = 0;
    /**
     * True means the next step shows a bubble; false means a bubble is on screen and the next step
     * hides it.
     */
    private boolean bubbleToggle = true;

    /**
     * 开始气泡轮播
     */
    public final void startBubbleRotation(UserTextBo userTextBo,ImageView iv_message_head) {
        // Runs only when bubble data is present, and it reloads the lists and restarts the timer
        // on every call. bubbleIndex is kept, so a rebind continues the current round rather than
        // starting over.
        WarRoomBubbleMessageBo warRoomBubbleMessageBo = userTextBo.getWarRoomBubbleMessageBo();
        if (warRoomBubbleMessageBo != null && warRoomBubbleMessageBo.getData() != null) {
            WarRoomBubbleMessageBo.BubbleMessageBo data = warRoomBubbleMessageBo.getData();
            List<WarRoomBubbleMessageBo.BubbleMessageBo.MessageItemBo> bubbleList = data.getBubbleList();
            // An empty list leaves headUrls and bubbleTexts as they were, so messages from an
            // earlier bind can replay.
            if (bubbleList.size() > 0) {
                /**
                 * 清除旧数据
                 */
                headUrls.clear();
                // Both lists are filled from the same items in the same order, so they always have
                // equal size and matching indexes.
                bubbleTexts.clear();
                for (int i = 0; i < bubbleList.size(); i++) {
                    headUrls.add(bubbleList.get(i).getHeadUrl());
                    bubbleTexts.add(bubbleList.get(i).getBubbleText());
                }
            }
            try {
                if (headUrls.size() > 0) {
                    // Disposing the old subscription first keeps one rotation running; two would
                    // advance the ticks twice as fast.
                    if (null != bubbleDisposable && !bubbleDisposable.isDisposed()){
                        bubbleDisposable.dispose();
                    }
                    final Observable<Long> longObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
                    longObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    bubbleDisposable = d;
                                }

                                @Override
                                public void onNext(@NonNull Long aLong) {
                                    // With fresh state the tick reaches 2 at second 1 and the
                                    // first bubble shows. The bubble is hidden at second 4 when
                                    // the tick reaches 3, and the next one shows at second 6. Each
                                    // bubble is therefore visible for about 3 seconds with 2
                                    // seconds between bubbles.
                                    bubbleTick++;
                                    if (2 == bubbleTick ||
                                            3 == bubbleTick) {// 气泡出现、停留，按第2、3秒处理
                                        if (bubbleToggle) {
                                            // The round has already ended (for example on a rebind
                                            // after the last bubble), so the rotation is ended
                                            // again without showing anything.
                                            if (bubbleIndex == bubbleTexts.size()) {
                                                finishBubbleRound(data.getStartTime(), data.getEndTime(), messageLayout);
                                                return;
                                            }
                                            messageLayout.setVisibility(View.VISIBLE);
                                            if (bubbleIndex < bubbleTexts.size()) {
                                                messageText.setText(bubbleTexts.get(bubbleIndex));
                                            }
                                            if (bubbleIndex < headUrls.size()) {
                                                GlideUtils.Builder builder = GlideUtils.newBuilder();
                                                builder.setUrl(headUrls.get(bubbleIndex));
                                                builder.setPlaceholderResId(R.mipmap.icon_new2018cirle);
                                                builder.build().loadRoundedCornersOnly(iv_message_head, PhoneUtils.dip2px(Cxt.getAppContext(), 24));
                                            }
                                            bubbleIndex++;
                                            bubbleToggle = !bubbleToggle;
                                            bubbleTick = 0;
                                        } else {
                                            // In the hidden phase a tick of 2 does nothing. The
                                            // bubble disappears on 3, which sets up the next show
                                            // two ticks later.
                                            if (3 == bubbleTick) {// 气泡消失
                                                //隐藏气泡消息
                                                messageLayout.setVisibility(View.GONE);
                                                bubbleToggle = !bubbleToggle;
                                                bubbleTick = 0;
                                            }
                                        }
                                        // Checked on every tick of 2 or 3. It only acts once
                                        // bubbleIndex has moved past the last message, right after
                                        // the last bubble was shown.
                                        finishBubbleRound(data.getStartTime(), data.getEndTime(), messageLayout);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    if (null!=bubbleDisposable && !bubbleDisposable.isDisposed()){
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
    }


    /**
     * 一轮数据结束
     */
    public final void finishBubbleRound(long startTime, long endTime, RelativeLayout bubbleLayout) {
        // A round counts as finished when the index has reached the list size. Before that, this
        // method does nothing.
        if (bubbleIndex >= headUrls.size()) {
            if (null != bubbleDisposable) {
                bubbleDisposable.dispose();
                // When the last bubble is still visible, it is hidden 3 seconds later, matching
                // the normal visible time, because the stopped timer will not hide it.
                if (!bubbleToggle) {
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != bubbleLayout) {
                                bubbleLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 3000);
                }
            }
            // 时间段结束，回调时间段
            if (timeRangeCallback != null) {
                try {
                    // The caller receives the round's time range joined by an underscore: a start
                    // of 1000 and an end of 2000 give "1000_2000". Exceptions from the callback
                    // are only printed.
                    timeRangeCallback.accept(startTime + "_" + endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called with an empty string when the countdown reaches its end window; without it the
     * countdown never stops by itself.
     */
    public void setCountDownFinishCallback(Consumer<String> c) {
        this.countDownFinishCallback = c;
    }

    /**
     * Receives the "start_end" string each time finishBubbleRound finds the round complete, which
     * can happen more than once if the rotation is restarted after its end.
     */
    public void setTimeRangeCallback(Consumer<String> callback) {
        this.timeRangeCallback = callback;
    }

    private Consumer<String> closeCallback;

    public void setCloseCallback(Consumer<String> callback) {
        this.closeCallback = callback;
    }

    public void setScheduleInfo(ScheduleIndexBo index) {
    }

    public String getDataKey() {
        return dataKey;
    }

}
