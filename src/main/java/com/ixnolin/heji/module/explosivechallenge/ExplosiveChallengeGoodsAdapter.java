/*
 * Shows challenge goods as cards in a two-column grid, each with an image, a title, a price or
 * multi-goods link, prize text, a sold-out cover, a partner badge and a select pill. For each row,
 * convert first looks up that row's views into adapter fields and then fills them, so the fields
 * only ever point at the row currently being bound. A card tap changes the item's yourChoice in
 * place and reports the new state through ChangedStatusCallBack. setSelectAll greys out the cards
 * that are not chosen and rebinds every row, and hideSelect hides the pill entirely.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class ExplosiveChallengeGoodsAdapter extends BaseLinearAdapter<RoomChoseGoods.RoomGoods> {

    /**
     * Card root view, set again on every bind and used for the item margins and the tap listener.
     */
    private CardView rootView;//卡片根布局
    private ConstraintLayout selectLayout;//选中区域
    private ImageView checkMark;//选中标识
    private TextView checkDescText;//选中描述
    private ChangedStatusCallBack statusCallBack;//选中区域状态改变监听器
    /**
     * When true, cards that are not chosen draw a grey pill and ignore taps, so a chosen card can
     * only be deselected.
     */
    private boolean selectAll;//是否全选,全选状态后，点击事件禁用，样式置灰
    /**
     * Fixed at construction; when true, the select pill is hidden on every row.
     */
    private final boolean hideSelect;//部分状态下，不展示选中区域

    public ExplosiveChallengeGoodsAdapter(Activity context, LayoutHelper layoutHelper, List<RoomChoseGoods.RoomGoods> datas, boolean hideSelect) {
        super(context, layoutHelper, datas, R.layout.item_explosive_challenge_goods);
        this.hideSelect = hideSelect;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns; setItemMargins relies on this by treating even positions as the left column
        // and odd positions as the right.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public void convert(ViewHolder viewHolder, RoomChoseGoods.RoomGoods item, int i) {
        // bindViews must run before bindData, because bindData writes into the view fields that
        // bindViews has just set for this row.
        bindViews(viewHolder, i);
        bindData(item, i);
    }

    private void bindData(RoomChoseGoods.RoomGoods roomGoods, int i) {
        if (roomGoods == null) {
            return;
        }

        //是否卖完
        updateSoldOutBanner(roomGoods);

        //图片
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        // The placeholder drawable is shown until the image at indexImgUrl loads.
        builder.setUrl(roomGoods.indexImgUrl)
                .setPlaceholderResId(R.drawable.shape_f0f0f0_top_8);
        builder.build().loadDefaultImage(goodsImage);

        //文案
        if (!StringUtils.isEmpty(roomGoods.saleCopywriter)) {
            titleText.setText(roomGoods.saleCopywriter);
        } else {
            titleText.setText(Cxt.getString(R.string.default_room_name));
        }

        //价格信息和多商品推品
        if (roomGoods.roomType == 0) {//1商品推品
            priceLayout.setVisibility(View.VISIBLE);
            multiProductLayout.setVisibility(View.GONE);
            goodsPriceText.setText(NumUtils.formatMoneyWan(roomGoods.itemPrice)); //商品价格
            earnMoneyText.setText(NumUtils.formatMoneyWan(roomGoods.minCommission));//最低赚
        } else {
            priceLayout.setVisibility(View.GONE);
            multiProductLayout.setVisibility(View.VISIBLE);
            multiProductNumText.setText(String.format("%s去查看", (TextUtils.isEmpty(roomGoods.itemText) ? "" : roomGoods.itemText + "，")));
        }

        //爆款赛奖品信息
        try {
            // Only the first reward is used, and its text is sellText followed by rewardText, and
            // only when both are non-empty; every other case clears the text so a recycled card
            // does not keep an old prize.
            if (roomGoods.rewardList != null && roomGoods.rewardList.size() > 0 && roomGoods.rewardList.get(0) != null) {
                ScheduleIndexBo.Reward prize = roomGoods.rewardList.get(0);
                if (!TextUtils.isEmpty(prize.getRewardText()) && !TextUtils.isEmpty(prize.getSellText())) {
                    prizeDescText.setText(String.format("%s%s", prize.getSellText(), prize.getRewardText()));
                } else {
                    prizeDescText.setText("");
                }
            } else {
                prizeDescText.setText("");
            }
        } catch (Exception e) {
            // Any exception while reading the reward also clears the prize text.
            e.printStackTrace();
            prizeDescText.setText("");
        }

        //添加空点击事件
        CommonTools.setClickListener(multiProductLayout, click -> {

        });

        //是否合作过
        statusImage.setVisibility(roomGoods.partnerChose == 1 ? View.VISIBLE : View.GONE);

        //更新选中区状态
        updateCheckState(roomGoods);

        //点击事件
        CommonTools.setClickListener(rootView, click -> {
            // Taps are ignored, in this order, for platform picks, sold-out items (activityStatus
            // 5), items with canModify 1, and cards that are not chosen while selectAll is set.
            if (roomGoods.platformChoice == 1) {
                //平台主推，不做处理
                return;
            }
            if (roomGoods.activityStatus == 5) {
                //售完，不做处理
                return;
            }

            if (roomGoods.canModify == 1) {
                //canModify为1，不做处理
                return;
            }

            if (selectAll && roomGoods.yourChoice == 0) {
                //如果已经全选，点击其他区域无效
                return;
            }

            //改变自己选中状态
            if (roomGoods.yourChoice == 1) {
                // This writes into the item in the caller's list, which is the same list the popup
                // later reads yourChoice from when it builds the room ids.
                roomGoods.yourChoice = 0;
            } else {
                roomGoods.yourChoice = 1;
            }

            //通知父布局数据变更
            if (statusCallBack != null) {
                // The pill is not restyled here; it changes on the next rebind, which the popup
                // triggers through setSelectAll after every change.
                statusCallBack.onStatusChanged(roomGoods.yourChoice == 1, roomGoods);
            }
        });
    }

    /**
     * 根据状态，更新选中区域显示
     */
    private void updateCheckState(RoomChoseGoods.RoomGoods roomGoods) {
        // Text colour is reset to white first; only the sold-out and greyed branches override it.
        checkDescText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
        // The branches are checked in priority order: a platform pick always shows "必选", even if
        // it is also sold out.
        if (roomGoods.platformChoice == 1) {//平台主推，样式同由选中
            selectLayout.setBackgroundResource(R.drawable.bg_ffa8a8_rounded_22dp);
            checkDescText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            checkMark.setVisibility(View.VISIBLE);
            checkDescText.setText("必选");
        } else if (roomGoods.activityStatus == 5) {//售完，样式置灰
            selectLayout.setBackgroundResource(R.drawable.bg_ffffff_board_e0e0e0_rounded_22dp);
            checkMark.setVisibility(View.GONE);
            checkDescText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_B5B5B5));
            checkDescText.setText("选择");
        } else if (roomGoods.yourChoice == 1) {
            // A chosen item with canModify 1 gets the same background as a platform pick, matching
            // the fact that taps on it are ignored.
            if (roomGoods.canModify == 1) {
                selectLayout.setBackgroundResource(R.drawable.bg_ffa8a8_rounded_22dp);
            } else {
                selectLayout.setBackgroundResource(R.drawable.bg_fc5751_rounded_22dp);
            }
            checkDescText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            checkMark.setVisibility(View.VISIBLE);
            checkDescText.setText("已选择");
        } else {
            // When the selection quota is full, the remaining cards look the same as sold-out
            // ones, e.g. with 3 allowed and 3 chosen, every other card shows a grey "选择".
            if (selectAll) {
                selectLayout.setBackgroundResource(R.drawable.bg_ffffff_board_e0e0e0_rounded_22dp);
                checkMark.setVisibility(View.GONE);
                checkDescText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_B5B5B5));
                checkDescText.setText("选择");
            } else {
                selectLayout.setBackgroundResource(R.drawable.bg_ffffff_board_fc5751_rounded_22dp);
                checkDescText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5751));
                checkMark.setVisibility(View.GONE);
                checkDescText.setText("选择");
            }
        }
    }

    private void updateSoldOutBanner(RoomChoseGoods.RoomGoods roomGoods) {//更新售完banner
        if (roomGoods == null) {
            return;
        }
        // activityStatus 5 is the sold-out value used throughout this adapter and the popup.
        if (roomGoods.activityStatus == 5) {
            coverStatusImage.setVisibility(View.VISIBLE);
            coverStatusImage.setImageResource(R.mipmap.banner_status_sell_out);
        } else {
            coverStatusImage.setVisibility(View.GONE);
        }
    }

    /**
     * 获取视图
     */
    private void bindViews(ViewHolder viewHolder, int position) {
        //卡片样式
        rootView = viewHolder.getView(R.id.root_view);
        // Margins depend on the adapter-local position passed to convert, not on the row's
        // position in the whole list.
        setItemMargins(rootView, position);

        //商品信息
        goodsImage = viewHolder.getView(R.id.iv_goods);
        coverStatusImage = viewHolder.getView(R.id.iv_cover_stauts);
        statusImage = viewHolder.getView(R.id.iv_status);
        titleText = viewHolder.getView(R.id.tv_title);
        priceLayout = viewHolder.getView(R.id.ll_price);
        TextView moneySignText = viewHolder.getView(R.id.tv_money_sign);
        goodsPriceText = viewHolder.getView(R.id.tv_goods_price);
        TextView cutText = viewHolder.getView(R.id.tv_cut);
        TextView earnText = viewHolder.getView(R.id.tv_earn);
        earnMoneyText = viewHolder.getView(R.id.tv_earn_money);
        prizeDescText = viewHolder.getView(R.id.more_buy_prizes_desc);

        //选中区域
        selectLayout = viewHolder.getView(R.id.cl_select);
        checkMark = viewHolder.getView(R.id.iv_check_mark);
        checkDescText = viewHolder.getView(R.id.tv_check_desc);

        //多商品推品
        multiProductLayout = viewHolder.getView(R.id.ll_multi_product);
        multiProductNumText = viewHolder.getView(R.id.tv_multi_product_num);

        // Visibility is set in both branches, so a recycled pill is always reset.
        if (hideSelect) {//报名成功列表中，选中区域不展示
            if (selectLayout != null)
                selectLayout.setVisibility(View.GONE);
        } else {
            selectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定状态改变接口
     */
    public void setStatusCallBack(ChangedStatusCallBack callBack) {
        statusCallBack = callBack;
    }

    /**
     * 设置是否全选
     */
    public void setSelectAll(boolean selectAll) {
        // Rebinds every row, so each pill and tap check sees the new flag.
        this.selectAll = selectAll;
        notifyDataSetChanged();
    }

    /**
     * 选中状态改变
     */
    public interface ChangedStatusCallBack {

        /**
         * isSelected is the item's yourChoice after the toggle, i.e. true when it has just been
         * chosen.
         */
        void onStatusChanged(boolean isSelected, RoomChoseGoods.RoomGoods roomGoods);
    }

    /**
     * Even positions get 12dp on the left and 4dp on the right, and odd positions the reverse,
     * leaving 8dp between the columns; the first row (positions 0 and 1) has no top margin, and
     * every other row has 8dp. For example, position 3 gets left 4, top 8, right 12, bottom 0.
     */
    private void setItemMargins(View itemView, int position) {
        if (itemView != null) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            // Existing margin params are changed in place; other params are wrapped, which keeps
            // their width and height.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            } else {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(lp);
            }
            if (position % 2 == 0) {
                marginLayoutParams.setMargins(PhoneUtils.dip2px(Cxt.getAppContext(), 12.0f), position == 0 ? 0 : PhoneUtils.dip2px(Cxt.getAppContext(), 8.0f),
                        PhoneUtils.dip2px(Cxt.getAppContext(), 4.0f), 0);
            } else {
                marginLayoutParams.setMargins(PhoneUtils.dip2px(Cxt.getAppContext(), 4.0f), position == 1 ? 0 : PhoneUtils.dip2px(Cxt.getAppContext(), 8.0f),
                        PhoneUtils.dip2px(Cxt.getAppContext(), 12.0f), 0);
            }
            itemView.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * The fields from here on are overwritten by bindViews on every bind and are read only during
     * that same bind.
     */
    private ImageView goodsImage;//商品图
    private ImageView coverStatusImage;//蒙版样式
    private ImageView statusImage;//合作状态
    private TextView titleText; //商品标题
    private LinearLayout priceLayout; //商品推品-布局
    private LinearLayout multiProductLayout;//店铺推品-布局
    private TextView multiProductNumText;//店铺推品数量
    private TextView goodsPriceText;//商品价格
    private TextView earnMoneyText;//最低赚金额
    private TextView prizeDescText;//奖品描述
}
