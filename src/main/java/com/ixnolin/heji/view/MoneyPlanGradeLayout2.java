/*
 * Draws a five-step sales progress bar with its milestone labels, plus one of three status panels
 * for a money plan. setMoneyPlanBo copies the plan's shopAvgSaleList into thresholds, fills the
 * milestone labels and picks the status panel. animateProgress then maps a sales value to a level
 * and a pixel width, either once or on every frame of a one-second animation. findLevel and
 * updateProgress read thresholds and maxSaleThreshold, so setMoneyPlanBo must run before
 * animateProgress for the bar to follow the plan. Bar geometry comes from the screen width,
 * computed once at construction, not from this view's measured size.
 */
package com.ixnolin.heji.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyPlanGradeLayout2 extends FrameLayout {
    @BindView(R.id.iv_progress)
    protected ImageView ivProgress;
    @BindView(R.id.ll_need_sale)
    protected LinearLayout llNeedSale;
    @BindView(R.id.tv_needSale)
    protected TextView tvNeedSale;
    @BindView(R.id.tv_will_profit)
    protected TextView tvWillProfit;
    @BindView(R.id.ll_history_sale)
    protected LinearLayout llHistorySale;
    @BindView(R.id.tv_all_sale)
    protected TextView tvAllSale;
    @BindView(R.id.tv_join_count)
    protected TextView tvJoinCount;
    @BindView(R.id.tv_full_star_tip)
    protected TextView tvFullStarTip;

    // 存储数据
    private MoneyPlanBo moneyPlanBo;
    /**
     * Top of the sale scale: any progress at or above it is level 5. It is copied from the last
     * entry of shopAvgSaleList.
     */
    private int maxSaleThreshold;
    /**
     * Sale boundaries copied from shopAvgSaleList. findLevel treats entries i-1 and i as the band
     * for level i-1, and updateProgress interpolates between entries level and level+1.
     */
    private List<Integer> thresholds = new ArrayList<>();

    // 视图数据
    private List<View> bgViews = new ArrayList<>();
    /**
     * Parallel to bgViews: index i of both lists is marked selected when i is below the current
     * level.
     */
    private List<View> selectViews = new ArrayList<>();
    /**
     * Five milestone labels. Label i shows shopAvgSaleList entry i+1, so entry 0 never gets a
     * label.
     */
    private List<TextView> pointViews = new ArrayList<>();

    /**
     * Phrases that end the need-sale sentence. starLevel 1 to 4 picks its own index, 0 or below
     * picks entry 0, and 5 or above picks the last entry.
     */
    private List<String> levelNames = new ArrayList<>();

    // 进度参数
    private int level;
    /**
     * Pixel width of each of the four segments that follow the first stretch of the bar.
     */
    private int segmentWidth;
    /**
     * Pixel width of the first stretch of the bar, which level 0 fills before any segment starts.
     */
    private int startOffset;
    /**
     * A progress value equal to this is level 0, checked before any threshold is looked at.
     */
    private int minValue;
    /**
     * Last computed pixel width of ivProgress. animateProgress resets it to 0.
     */
    private int progressPx;

    // 尺寸参数
    private int fullWidth;
    /**
     * Length left after subtracting both side allowances from fullWidth; it is split into four
     * segments.
     */
    private int barLength;

    /**
     * Kept so that a tap while the profit dialog is showing does not open a second one.
     */
    private YJDialog dialog;

    /**
     * levelNames is filled before initViews so that it is ready for any later updateStatusView
     * call.
     */
    public MoneyPlanGradeLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        levelNames.add("可点亮图标");
        levelNames.add("可升级为白银");
        levelNames.add("可升级为黄金");
        levelNames.add("可升级为铂金");
        levelNames.add("可升级为钻石");

        minValue = 0;
        progressPx = 0;
        initViews();
    }

    public MoneyPlanBo getMoneyPlanBo() {
        return moneyPlanBo;
    }

    /**
     * When shopAvgSaleList is null or empty, thresholds are left empty and maxSaleThreshold keeps
     * its previous value.
     */
    public void setMoneyPlanBo(MoneyPlanBo moneyPlanBo) {
        this.moneyPlanBo = moneyPlanBo;
        // A null plan is stored, but thresholds and all views keep what they showed before.
        if (this.moneyPlanBo != null) {
            // Clearing first keeps a shorter new list from leaving stale boundaries behind it.
            thresholds.clear();
            if (this.moneyPlanBo.shopAvgSaleList != null && !this.moneyPlanBo.shopAvgSaleList.isEmpty()) {
                thresholds.addAll(this.moneyPlanBo.shopAvgSaleList);
                // The list is non-empty here, so its last entry can be read as the top threshold.
                maxSaleThreshold = this.moneyPlanBo.shopAvgSaleList.get(thresholds.size() - 1);
            }
            // Labels and the status panel refresh here. The bar itself only moves once
            // animateProgress is called.
            updatePointTexts();
            updateStatusView();
        }
    }

    private void initViews() {
        // The layout must be inflated into this view before ButterKnife.bind and findViewById can
        // reach its children. The click listener set at the end needs tvWillProfit to be bound
        // already.
        inflate(getContext(), R.layout.star_progress2, this);
        ButterKnife.bind(this);
        // 初始化视图组件
        bgViews.clear();
        bgViews.add(findViewById(R.id.iv_b_1));
        bgViews.add(findViewById(R.id.iv_b_2));
        bgViews.add(findViewById(R.id.iv_b_3));
        bgViews.add(findViewById(R.id.iv_b_4));
        bgViews.add(findViewById(R.id.iv_b_5));

        selectViews.clear();
        selectViews.add(findViewById(R.id.iv_select_1));
        selectViews.add(findViewById(R.id.iv_select_2));
        selectViews.add(findViewById(R.id.iv_select_3));
        selectViews.add(findViewById(R.id.iv_select_4));
        selectViews.add(findViewById(R.id.iv_select_5));

        pointViews.clear();
        pointViews.add((TextView) findViewById(R.id.tv_point1));
        pointViews.add((TextView) findViewById(R.id.tv_point2));
        pointViews.add((TextView) findViewById(R.id.tv_point3));
        pointViews.add((TextView) findViewById(R.id.tv_point4));
        pointViews.add((TextView) findViewById(R.id.tv_point5));

        // Sizes are computed once, from the app context's screen width, so they follow the screen
        // rather than this view's own width.
        computeSizes();
        setupClickListener();
    }

    /**
     * Maps a sales value to a level from 0 to 5. It walks thresholds from the top down and returns
     * i-1 for the first pair with thresholds[i-1] <= progress <= thresholds[i]. With thresholds
     * 0,100,200,300,400,500: 150 fails the pairs ending at 500, 400 and 300, then matches 100..200
     * and gives 1. Exactly 100 also gives 1, because 100..200 is checked before 0..100. 500 or
     * more gives 5 before the loop.
     */
    private int findLevel(int progress) {
        if (progress == minValue) {
            return 0;
        }

        if (progress >= maxSaleThreshold) {
            return 5;
        }

        // With a non-empty list the loop always returns, at the latest with 0 when i reaches 0.
        for (int i = thresholds.size() - 1; i >= 0; i--) {
            if (i <= 0) {
                return 0;
            }
            int threshold = thresholds.get(i);
            if (progress <= threshold) {
                int low = thresholds.get(i - 1);
                if (progress >= low) {
                    return i - 1;
                }
            }
        }

        // Reached only when thresholds is empty. It then keeps the level from the previous call,
        // which animateProgress resets to 0.
        return level;
    }

    /**
     * Worked example where 1dp is 3px on a 1080px screen: fullWidth = 1080 - 132 = 948, barLength
     * = 948 - 138 - 120 = 690, segmentWidth = 172 after integer division, startOffset = 138 + 60 =
     * 198.
     */
    private void computeSizes() {
        // 计算进度条可用宽度
        // 屏幕宽 - 两侧边距
        fullWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext())
                - PhoneUtils.dip2px(Cxt.getAppContext(), 44);
        barLength = fullWidth
                - PhoneUtils.dip2px(Cxt.getAppContext(), 46)
                - PhoneUtils.dip2px(Cxt.getAppContext(), 40);

        // 每个等级分段的目标宽度（4 段）
        segmentWidth = barLength / 4;
        startOffset =
                PhoneUtils.dip2px(Cxt.getAppContext(), 46) +
                        PhoneUtils.dip2px(Cxt.getAppContext(), 20);
    }

    /**
     * Turns a sales value into the bar width. Level 0 fills a fraction of startOffset. A level L
     * of 1 or more starts at startOffset plus L-1 segments and adds its fraction of one segment.
     * With thresholds 0,100,...,500 and the sizes from computeSizes' example, progress 150 is
     * level 1 with rate 0.5, giving 198 + 0 + 86 = 284px.
     */
    private void updateProgress(int progress) {
        level = findLevel(progress);

        // At or past the last index there is no next threshold, so the bar is filled to fullWidth
        // instead of reading level + 1. With no thresholds at all, level 0 leaves it empty.
        if (level >= thresholds.size() - 1) {
            progressPx = level == 0 && thresholds.isEmpty() ? 0 : fullWidth;
        } else {
            int start = thresholds.get(level);
            int end = thresholds.get(level + 1);
            // Multiplying by 1.0f makes this a float division; integer division would turn every
            // rate inside a band into 0.
            float rate = (progress - start) / ((end - start) * 1.0f);
            if (level == 0) {
                progressPx = (int) (rate * startOffset);
            } else {
                progressPx =
                        (int) (startOffset
                                + (level - 1) * segmentWidth
                                + segmentWidth * rate);
            }
        }
        applyProgressWidth();
        // updateSelection reads the level field set at the top of this method, so it must run
        // after findLevel.
        updateSelection();
    }

    /**
     * At level 2, indices 0 and 1 of both lists are selected and 2 to 4 are cleared. Level 5
     * selects all five, and level 0 clears them all.
     */
    private void updateSelection() {
        for (int i = 0; i < bgViews.size(); i++) {
            if (i < level) {
                bgViews.get(i).setSelected(true);
                selectViews.get(i).setSelected(true);
            } else {
                bgViews.get(i).setSelected(false);
                selectViews.get(i).setSelected(false);
            }
        }
    }

    private void updatePointTexts() {
        // Labels are filled only for a list of exactly six entries. Any other size leaves the
        // previous texts in place.
        if (moneyPlanBo == null || moneyPlanBo.shopAvgSaleList == null || moneyPlanBo.shopAvgSaleList.size() != 6) {
            return;
        }
        for (int i = 0; i < moneyPlanBo.shopAvgSaleList.size(); i++) {
            if (i > 0) {
                int value = moneyPlanBo.shopAvgSaleList.get(i);
                if (i == moneyPlanBo.shopAvgSaleList.size() - 1) {
                    // The sixth entry is shown with a trailing plus sign, while entries 1 to 4
                    // show the bare number.
                    pointViews.get(i - 1).setText(value + "" + "+");
                } else {
                    pointViews.get(i - 1).setText(value + "" + "");
                }
            }
        }
    }

    /**
     * Resets level and progressPx, then either steps the value from start to end over 1000ms with
     * a linear interpolator, calling updateProgress on every frame, or jumps straight to end.
     * Because of the reset, a value findLevel cannot place starts from level 0 rather than from an
     * older level.
     */
    public void animateProgress(int start, int end, boolean animate) {
        level = 0;
        progressPx = 0;

        if (animate) {
            animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());

            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            // The animated value is an Integer because the animator was built with
                            // ofInt.
                            int progress = (int) animator.getAnimatedValue();
                            updateProgress(progress);
                        }
                    }
            );
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        } else {
            updateProgress(end);
        }
    }

    /**
     * The cast requires ivProgress's layout params to be FrameLayout.LayoutParams. Setting the
     * params back is what applies the new width.
     */
    private void applyProgressWidth() {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) ivProgress.getLayoutParams();
        params.width = progressPx;
        ivProgress.setLayoutParams(params);
    }

    /**
     * The running progress animator, kept so that onDetachedFromWindow can stop it.
     */
    private ValueAnimator animator;

    /**
     * Chooses one of three panels. The full-star tip shows when highestStarLevel is non-zero and
     * reached. The need-sale panel shows when frameTime's text starts with nowFrameTime. The
     * history panel shows otherwise. For the need-sale sentence, starLevel 3 takes levelNames[3],
     * 7 takes the last entry, and 0 takes entry 0.
     */
    private void updateStatusView() {
        if (moneyPlanBo != null) {
            if (moneyPlanBo.highestStarLevel != 0 && moneyPlanBo.starLevel == moneyPlanBo.highestStarLevel) {
                showOnly(tvFullStarTip);
            } else if ((moneyPlanBo.frameTime + "").startsWith(moneyPlanBo.nowFrameTime)) { // 当月
                showOnly(llNeedSale);
                String currentLevelName = levelNames.get(0);
                if (moneyPlanBo.starLevel > 0) {
                    if (moneyPlanBo.starLevel > 0 && moneyPlanBo.starLevel < 5) {
                        currentLevelName = levelNames.get(moneyPlanBo.starLevel);
                    } else {
                        currentLevelName = levelNames.get(levelNames.size() - 1);
                    }
                }

                // Html.fromHtml renders the amount bold and coloured. The &nbsp; entities keep the
                // currency sign attached to the number.
                tvNeedSale.setText(Html.fromHtml(
                        "再多&nbsp;" +
                                "<b><font color='#F55636'>¥&nbsp;" +
                                NumUtils.formatMoneyWan(moneyPlanBo.needSale) +
                                "</font></b>" +
                                "总销售额" +
                                currentLevelName));

                tvWillProfit.setText(Html.fromHtml("预计总利润将增加&nbsp;" +
                        "<b><font color='#F55636'>¥&nbsp;" +
                        NumUtils.formatMoneyWan(moneyPlanBo.estimateTeamProfit) +
                        "</font></b>"));

            } else { // 历史月
                showOnly(llHistorySale);
                tvAllSale.setText(Html.fromHtml("总销售额&nbsp;" +
                        "<b><font color='#F55636'>¥&nbsp;" +
                        NumUtils.formatMoneyWan(moneyPlanBo.sale) +
                        "</font></b>"));
                // The history panel shows total sales and the number of people assessed, with no
                // level phrase.
                tvJoinCount.setText("考核人数" + moneyPlanBo.joinCount + "人");
            }
        }
    }

    /**
     * Hides all three panels before showing the target, so exactly one of them is visible
     * afterwards.
     */
    private void showOnly(View target) {
        llHistorySale.setVisibility(GONE);
        llNeedSale.setVisibility(GONE);
        tvFullStarTip.setVisibility(GONE);
        target.setVisibility(VISIBLE);
    }

    /**
     * Listeners are removed before cancel so that cancelling does not call back into this view.
     * The field is cleared only when an animation was still running.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only tvWillProfit reacts to taps here; it opens the profit explanation.
     */
    private void setupClickListener() {
        tvWillProfit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProfitDialog();
            }
        });
    }

    private void showProfitDialog() {
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated taps while it is open do nothing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new YJDialog(getContext());
            dialog.setStyle(YJDialog.Style.Style10);
            dialog.setConfirmText("我知道了");
            TextView tv = new TextView(getContext());
            tv.setMaxLines(10);
            tv.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setText("预计总利润金额根据平台平均商品利润估算，" + "仅做参考");
            // The text view fills the dialog's width with a 20dp top margin and centred text of up
            // to ten lines.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(params);
            dialog.setCustomView(tv);
            dialog.setClickListener(new YJDialog.OnDialagClickListener() {
                @Override
                public void onCancel2() {

                }

                @Override
                public void onConfirm() {

                }
            });
            dialog.show();
        }

    }


}
