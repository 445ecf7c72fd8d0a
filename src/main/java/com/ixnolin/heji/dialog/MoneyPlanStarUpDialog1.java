/*
 * Shows a dialog for a rise in star level: a bouncing star image picked by level, the level name,
 * a sales-range line, and a button that closes the dialog and opens the money plan page through
 * ARouter. The constructor fills the star image list, sets up the window and layout, binds the
 * views with ButterKnife, then attaches the listener. setMoneyPlan must be called before show.
 * While moneyPlan is null, show does nothing and onCreate skips the content.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyPlanStarUpDialog1 extends Dialog {

    @BindView(R.id.ll_star_up_content)
    public LinearLayout llStarUpContent;
    @BindView(R.id.fl_star)
    public FrameLayout flStar;
    @BindView(R.id.iv_star)
    public ImageView ivStar;
    @BindView(R.id.tv_star_level_name)
    public TextView tvStarLevelName;
    @BindView(R.id.tv_power_add)
    public TextView tvStarPowerAdd;
    @BindView(R.id.tv_read_once)
    public TextView tvReadOnce;

    public MoneyPlanBo moneyPlan;

    /**
     * Holds the images for star levels 1 to 5 at indexes 0 to 4.
     */
    public final List<Integer> starImages = new ArrayList<>();

    public MoneyPlanStarUpDialog1(@NonNull Context context) {
        super(context, R.style.yi_dialog_star_up);



        starImages.add(R.mipmap.star_level1_big);
        starImages.add(R.mipmap.star_level2_big);
        starImages.add(R.mipmap.star_level3_big);
        starImages.add(R.mipmap.star_level4_big);
        starImages.add(R.mipmap.star_level5_big);

        initWindow();
        initListeners();
    }

    public final void initWindow() {
        setCanceledOnTouchOutside(false);

        /* 设置全屏 */
        Window window = getWindow();
        // Zero padding on the decor view lets the layout reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.money_plan_star_up_layout1);

        // Bound after setContentView so the views exist; flStar is used right below.
        ButterKnife.bind(this);

        /* 让升星动画在全屏中间 */
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flStar.getLayoutParams();
        // With a status bar 72 px tall, topMargin becomes -72, moving the star up by that amount.
        lp.topMargin = -PhoneUtils.getStatusBarHeight(getContext());
        flStar.setLayoutParams(lp);
    }

    public final void initListeners() {
        tvReadOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog closes before navigating, so it is not left behind over the new page.
                ARouter.getInstance().build("/moneyplan/ActMoneyPlan2").navigation();
            }
        });
    }

    public void setMoneyPlan(MoneyPlanBo moneyPlan) {
        this.moneyPlan = moneyPlan;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs once, when the dialog is first shown. The texts and the animation
        // therefore reflect the moneyPlan set at that moment, and a later setMoneyPlan does not
        // refresh them.
        if (moneyPlan == null)
            return;

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.money_plan_star_up_in);
        animation.setInterpolator(new BounceInterpolator());
        // The bounce interpolator and the 1500 ms duration set here replace whatever the animation
        // resource defines.
        animation.setDuration(1500);

        flStar.startAnimation(animation);

        // Any exception while filling the views is swallowed silently, leaving the views as the
        // layout defined them.
        try {
            tvStarLevelName.setText("" + moneyPlan.starLevelName);
            // A shopAvgSaleRange of "5000" produces the text ending in "5000+".
            tvStarPowerAdd.setText("您社群平均销售能力已达" + moneyPlan.shopAvgSaleRange + "+");
            ImageView ivStar = this.ivStar;
            List<Integer> list = this.starImages;
            int starLevel = moneyPlan.starLevel;
            // Maps the level to an index: 3 becomes index 2 (star_level3_big), 0 or less becomes
            // index 0, and above 5, such as 9, becomes the last index, 4.
            starLevel = starLevel <= 0 ? 0 :
                    (starLevel > 5 ? list.size() - 1 : starLevel - 1);
            ivStar.setImageResource(list.get(starLevel));
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        // Without a moneyPlan the dialog is never shown, so onCreate never runs with empty
        // content.
        if (moneyPlan != null)
            super.show();
    }
}
