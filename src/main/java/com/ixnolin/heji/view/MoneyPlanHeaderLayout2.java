/*
 * Fills the header of a money plan screen: star artwork and background by star level, the level
 * title, a store-average sales line, and a community link whose wording depends on whether the
 * plan's month is current. setMoneyPlanBo stores the plan and rebinds everything at once. The
 * click handlers read the stored plan at tap time, so they act on the latest one set. A frameTime
 * whose text starts with nowFrameTime counts as the current month; otherwise its month is parsed
 * from a yyyy-MM-dd string.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.MoneyPlanCommunityDialog;
import com.ixnolin.heji.dialog.MoneyPlanDialog2;
import com.ixnolin.heji.dialog.MoneyPlanShareDialog;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MoneyPlanHeaderLayout2 extends FrameLayout {

    /**
     * Header backgrounds for levels 1 to 5, read at index starLevel - 1.
     */
    private List<Integer> bgResIds = new ArrayList<>();
    /**
     * Star images for levels 0 to 5, read at index starLevel. That is six entries against five
     * backgrounds.
     */
    private List<Integer> starResIds = new ArrayList<>();

    @BindView(R.id.header_root)
    protected FrameLayout flHeaderRoot;
    @BindView(R.id.iv_star)
    protected ImageView ivStar;
    @BindView(R.id.tv_my_community)
    protected TextView tvMyCommunity;
    @BindView(R.id.tv_star_title)
    protected TextView tvStarTitle;
    @BindView(R.id.iv_star_bg)
    protected ImageView ivStarBg;
    @BindView(R.id.tv_store_sale_avg)
    protected TextView tvStoreSaleAvg;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    private MoneyPlanBo moneyPlanBo;
    /**
     * Last community dialog opened from tvMyCommunity, or null if none has been opened. It is kept
     * so that onDetachedFromWindow can close it.
     */
    private MoneyPlanCommunityDialog communityDialog;

    /**
     * Both formats use the default locale. frameTime is parsed with the first, and its month is
     * printed with the second.
     */
    private SimpleDateFormat fullDateFormat;
    private SimpleDateFormat monthFormat;

    /**
     * The resource lists and formats are filled before initHeader and the listeners run, and
     * bindData reads them later.
     */
    public MoneyPlanHeaderLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        bgResIds.add(R.mipmap.star_level1_bg);
        bgResIds.add(R.mipmap.star_level2_bg);
        bgResIds.add(R.mipmap.star_level3_bg);
        bgResIds.add(R.mipmap.star_level4_bg);
        bgResIds.add(R.mipmap.star_level5_bg);

        starResIds.add(R.mipmap.star_level0);
        starResIds.add(R.mipmap.star_level1_big);
        starResIds.add(R.mipmap.star_level2_big);
        starResIds.add(R.mipmap.star_level3_big);
        starResIds.add(R.mipmap.star_level4_big);
        starResIds.add(R.mipmap.star_level5_big);

        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthFormat = new SimpleDateFormat("MM");

        initHeader();
        setClickListeners();
    }

    public MoneyPlanBo getMoneyPlanBo() {
        return moneyPlanBo;
    }

    /**
     * A null plan is accepted: the star falls back to the level 0 artwork and the other views keep
     * their text.
     */
    public void setMoneyPlanBo(MoneyPlanBo moneyPlanBo) {
        this.moneyPlanBo = moneyPlanBo;
        bindData();
    }

    private void bindData() {
        updateStar();
        if (moneyPlanBo != null) {
            tvStarTitle.setText(moneyPlanBo.starLevelName + "");
            updateStoreSaleAvg();
            // The community link is shown only for joinType 2 and hidden for any other value.
            tvMyCommunity.setVisibility(moneyPlanBo.joinType == 2 ? View.VISIBLE : GONE);
            setCommunityText(moneyPlanBo.frameTime);
        }
    }

    private void updateStar() {
        // starLevel 3 picks bgResIds[2] and starResIds[3]. A level outside 1 to 5 takes the first
        // background and the level 0 star, and hides the star background.
        if (moneyPlanBo != null && moneyPlanBo.starLevel > 0 && moneyPlanBo.starLevel <= 5)  {
            llHeader.setBackgroundResource(bgResIds.get(moneyPlanBo.starLevel - 1));
            ivStar.setImageResource(starResIds.get(moneyPlanBo.starLevel));
            ivStarBg.setVisibility(VISIBLE);
        } else {
            llHeader.setBackgroundResource(bgResIds.get(0));
            ivStar.setImageResource(starResIds.get(0));
            ivStarBg.setVisibility(GONE);
        }
    }

    private void updateStoreSaleAvg() {
        if (moneyPlanBo != null) {
            // Here a frameTime that begins with nowFrameTime counts as current, as in the click
            // handler below.
            if ((moneyPlanBo.frameTime + "").startsWith(moneyPlanBo.nowFrameTime)) { // 当前月显示店均销售额
                tvStoreSaleAvg.setText("店均销售额" + " ¥ " + NumUtils.formatMoneyWan(moneyPlanBo.shopAvgSale));
                // The info icon is added only in the current month. The branch below removes it.
                tvStoreSaleAvg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.know_more_white_icon, 0);
            } else {
                tvStoreSaleAvg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // 显示某月店均销售额
                try {
                    // A frameTime that fails to parse clears the text.
                    String monthStr = monthFormat.format(fullDateFormat.parse(moneyPlanBo.frameTime));
                    // With the MM pattern, only 01 to 09 start with 0 and each holds one zero, so
                    // replace strips just that digit: 07 becomes 7, while 10 is left alone.
                    if (monthStr.startsWith("0")) {
                        monthStr = monthStr.replace("0", "");
                    }
                    tvStoreSaleAvg.setText(monthStr + "月店均销售额" + " ¥ " + NumUtils.formatMoneyWan(moneyPlanBo.shopAvgSale));
                } catch (Exception e) {
                    tvStoreSaleAvg.setText("");
                }

            }
        }
    }

    /**
     * Any exception, such as a parse failure or a null frameTime, falls back to the plain
     * community label. moneyPlanBo must be non-null, which bindData ensures before calling.
     */
    private void setCommunityText(String frameTime) {
        try {
            if (frameTime.startsWith(moneyPlanBo.nowFrameTime)) { // 当前月
                // An underCount of 0 shows the plain label; 3 shows the count followed by the
                // below-average text.
                tvMyCommunity.setText(moneyPlanBo.underCount == 0 ? "我的社群" : moneyPlanBo.underCount + "位客户经理低于店均销售额");
            } else { // 历史月
                String monthStr = monthFormat.format(fullDateFormat.parse(frameTime));
                if (monthStr.startsWith("0")) {
                    monthStr = monthStr.replace("0", "");
                }
                tvMyCommunity.setText(monthStr + "月社群数据");
            }
        } catch (Exception e) {
            tvMyCommunity.setText("我的社群");
        }
    }

    /**
     * On API 19 and up, the status bar height is added to both the root height and llHeader's top
     * padding, so the header grows by that height and its content moves down by the same amount.
     * Below API 19 only the fixed 409dp and 56dp are used.
     */
    private void initHeader() {
        inflate(getContext(), R.layout.act_money_play_header2, this);
        ButterKnife.bind(this);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) flHeaderRoot.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            layoutParams1.height = PhoneUtils.dip2px(Cxt.getAppContext(), 409) + statusHeight;
            llHeader.setPadding(0, PhoneUtils.dip2px(Cxt.getAppContext(), 56) + statusHeight, 0, 0);
        } else {
            layoutParams1.height = PhoneUtils.dip2px(Cxt.getAppContext(), 409);
            llHeader.setPadding(0, PhoneUtils.dip2px(Cxt.getAppContext(), 56), 0, 0);
        }
        // Setting the edited params back is what applies the new height.
        flHeaderRoot.setLayoutParams(layoutParams1);
    }

    /**
     * Each handler reads moneyPlanBo at tap time and does nothing while it is null.
     */
    private void setClickListeners() {
        tvMyCommunity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moneyPlanBo == null) {
                    return;
                }
                // A fresh dialog is built on every tap and stored in the field. The dialogs from
                // the other two handlers are only local.
                communityDialog = new MoneyPlanCommunityDialog(getContext());
                communityDialog.setMoneyPlan(moneyPlanBo);
                communityDialog.show();
            }
        });

        tvStoreSaleAvg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moneyPlanBo == null) {
                    return;
                }
                // Details open only when frameTime begins with nowFrameTime.
                if ((moneyPlanBo.frameTime + "").startsWith(moneyPlanBo.nowFrameTime)) { // 当前月
                    MoneyPlanDialog2 dialog2 = new MoneyPlanDialog2(getContext());
                    dialog2.setMoneyPlan(moneyPlanBo);
                    dialog2.show();
                }
            }
        });

        ivStar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示分享
                if (moneyPlanBo == null || moneyPlanBo.starLevel <= 0) {
                    return;
                }
                MoneyPlanShareDialog dialog = new MoneyPlanShareDialog(getContext());
                dialog.setPlan(moneyPlanBo);
                dialog.show();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the community dialog is closed here, and only while it is showing.
        if (communityDialog != null && communityDialog.isShowing()) {
            communityDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the last community dialog, which may already be dismissed, or null if none was
     * opened.
     */
    public MoneyPlanCommunityDialog getMoneyPlanCommunityDialog() {
        return communityDialog;
    }
}
