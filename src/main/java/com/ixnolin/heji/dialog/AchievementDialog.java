/*
 * Shows an achievement popup pinned to the top of the screen. The constructor inflates the layout,
 * binds the views with ButterKnife and wires the close and challenge buttons. setPopoutData must
 * be called before show, because show does nothing while popoutData is null and onCreate fills the
 * icon, title and reason from it. After layout, an endless linear animator turns the sunshine
 * image one full turn every five seconds; detaching from the window unbinds the views and cancels
 * that animator.
 */
package com.ixnolin.heji.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DrawableContainer;
import com.ixnolin.heji.utils.PhoneUtils;

public class AchievementDialog extends Dialog {
    @BindView(R.id.ll_float)
    public LinearLayout llFloat;
    @BindView(R.id.iv_sunshine)
    public ImageView ivSunshine;
    @BindView(R.id.iv_achievement)
    public ImageView ivAchievement;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_badge_title)
    public TextView tvBadgeTitle;
    @BindView(R.id.tv_badge_reason)
    public TextView tvBadgeReason;
    @BindView(R.id.iv_challenge_other)
    public ImageView ivChallengeOther;
    public Unbinder unbinder;
    public PopoutBo.PopoutData popoutData;
    public ValueAnimator sunshineAnimator;

    /**
     * Builds the whole view in the constructor, so the bound fields exist before onCreate reads
     * them.
     */
    public AchievementDialog(@NonNull Context context) {
        super(context, R.style.yi_dialog_star_up);
        initView();
        setListeners();
    }

    public final void initView() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // 去掉 dialog 窗体的上下左右间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置显示的位置
        window.setGravity(Gravity.TOP);
        setContentView(R.layout.dialog_achievement_layout);
        unbinder = ButterKnife.bind(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llFloat.getLayoutParams();
        // Offsets the float panel to 70dp below the screen top minus the status bar, e.g. at
        // density 3 with a 72px bar: 210 - 72 = 138px.
        layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 70.0F) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
        llFloat.requestLayout();
    }

    public final void setListeners() {
        CommonTools.setClickListener(ivClose, o -> AchievementDialog.this.dismiss());
        // Records the click in preferences before routing to the achievement page, then closes the
        // dialog.
        CommonTools.setClickListener(ivChallengeOther, o -> {
            HJPreferences.getInstance().setAchievementClickFlag();
            ARouter.getInstance().build("/user/MyAchievement").navigation();
            AchievementDialog.this.dismiss();
        });
    }


    public void setPopoutData(PopoutBo.PopoutData popoutData) {
        this.popoutData = popoutData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without data the views keep their layout defaults and no animation starts.
        if (popoutData == null) return;
        ivAchievement.setImageResource(DrawableContainer.getAchievementIcon(popoutData.type, 1));
        tvBadgeTitle.setText(popoutData.name + "");
        tvBadgeReason.setText(popoutData.describe + "");

        // Posting defers the animator until the view is attached; an earlier animator is cancelled
        // first so a second onCreate never runs two rotations at once.
        ivSunshine.post(new Runnable() {
            @Override
            public void run() {
                if (sunshineAnimator != null) {
                    sunshineAnimator.removeAllUpdateListeners();
                    sunshineAnimator.removeAllListeners();
                    sunshineAnimator.cancel();
                }
                sunshineAnimator = ValueAnimator.ofInt(0, 360);
                sunshineAnimator.setDuration(5000);
                sunshineAnimator.setInterpolator(new LinearInterpolator());
                sunshineAnimator.setRepeatMode(ValueAnimator.RESTART);
                sunshineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sunshineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (ivSunshine == null) return; //视图解绑后为 null
                        int fraction = (int) animation.getAnimatedValue();
                        // Rotation pivots about the point 150dp right of and below the image's
                        // top-left corner.
                        ivSunshine.setPivotX(PhoneUtils.dip2px(Cxt.getAppContext(), 150.0F));
                        ivSunshine.setPivotY(PhoneUtils.dip2px(Cxt.getAppContext(), 150.0F));
                        ivSunshine.setRotation(fraction);
                    }
                });
                sunshineAnimator.start();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // The unbinder is nulled after use because a second unbind would throw; the animator is
        // cancelled as well so its listener stops touching views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (sunshineAnimator != null) {
            sunshineAnimator.removeAllUpdateListeners();
            sunshineAnimator.removeAllListeners();
            sunshineAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // Refusing to show without data keeps the dialog from appearing with empty views.
        if (popoutData == null) {
            return;
        }
        super.show();
    }
}
