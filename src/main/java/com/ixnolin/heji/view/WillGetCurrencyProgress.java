/*
 * Draws a horizontal progress track with a filled bar, an indicator and a cursor on it, a tip
 * label above that follows the fill, and an end-amount label. The layout is inflated in the
 * constructor and its views bound through ButterKnife; the binding is dropped on detach and redone
 * on reattach. updateProgress clamps the fraction to 0..1 and converts it to pixel offsets from
 * the track's measured width, so it places things correctly only once the track has been measured.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * +---------------------+
 * |    15000,999       |
 * +---------------------+
 * |      ↓              |
 * +--------+------------+
 * |########|            |
 * +--------+------------+
 * |50,0000,9999        |
 * +---------------------+
 */
public class WillGetCurrencyProgress extends ConstraintLayout {
    @BindView(R.id.tv_progress_tip)
    public TextView tvProgressTip;
    @BindView(R.id.v_progress_cursor)
    public View vProgressCursor;
    @BindView(R.id.v_progress)
    public View vProgress;
    @BindView(R.id.v_progress_indicator)
    public View vProgressIndicator;
    @BindView(R.id.tv_progress_end)
    public TextView tvProgressEnd;
    @BindView(R.id.fl_progress)
    public FrameLayout flProgress;

    /**
     * Pixel sizes taken from dp once at construction; tipOffset is added to the fill end when
     * centring the tip.
     */
    public final float indicatorWidth = PhoneUtils.dip2px(Cxt.getAppContext(), 8);
    public final float cursorWidth = PhoneUtils.dip2px(Cxt.getAppContext(), 2);
    public final float tipOffset = PhoneUtils.dip2px(Cxt.getAppContext(), 12);

    public Unbinder unbinder;
    public double progress;

    public WillGetCurrencyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.dialog_activity_will_get_currency_progress, this);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * A null tip shows as "null" through the string concatenation, and end is shown after ¥. The
     * bound fields are null between detach and reattach, so calling this then fails.
     */
    public void updateProgress(double progress, String tip, String end) {
        this.progress = progress;
        tvProgressTip.setText("" + tip);
        tvProgressEnd.setText(String.format("¥%s", end));

        if (this.progress < 0) {
            this.progress = 0;
        } else if (this.progress > 1) {
            this.progress = 1;
        }
        // The measured width is 0 before layout, which collapses every offset below to 0.
        float progressTotalWidth = flProgress.getMeasuredWidth();
        // The tip may reach 24dp past the track's right edge.
        float maxValue = progressTotalWidth + PhoneUtils.dip2px(Cxt.getAppContext(), 24);
        float progressWidth = (float) (progressTotalWidth * this.progress);
        // Tip width is the text width plus 14dp, halved below.
        float tipHalfWidth = tvProgressTip.getPaint().measureText(tvProgressTip.getText().toString()) + PhoneUtils.dip2px(Cxt.getAppContext(), 14);

        tipHalfWidth = tipHalfWidth / 2;

        // set tip position
        if ((progressWidth + tipOffset) < tipHalfWidth) {
            tvProgressTip.setTranslationX(0);
        } else if ((progressWidth + tipOffset) > (maxValue - tipHalfWidth)) {
            tvProgressTip.setTranslationX(maxValue - 2 * tipHalfWidth);
        } else {
            tvProgressTip.setTranslationX(progressWidth + tipOffset - tipHalfWidth);
        }

        // set indicator position
        float indicnatorOffset;
        // The indicator is centred on the fill end but kept inside the track: with a 24px
        // indicator, fill 300 gives 288, fill under 12 gives 0, fill over 576 gives 576.
        if (progressWidth < (indicatorWidth / 2)) {
            indicnatorOffset = 0;
        } else if (progressWidth > (progressTotalWidth - indicatorWidth)) {
            indicnatorOffset = progressTotalWidth - indicatorWidth;
        } else {
            indicnatorOffset = progressWidth - indicatorWidth / 2;
        }
        vProgressIndicator.setTranslationX(indicnatorOffset);

        // set cursor position
        vProgressCursor.setTranslationX(indicnatorOffset + indicatorWidth / 2 - cursorWidth / 2);

        // set progress
        if (progressWidth > progressTotalWidth) {
            progressWidth = progressTotalWidth;
        }
        // Changing the width on the params alone does not re-lay the view, hence requestLayout.
        vProgress.getLayoutParams().width = (int) progressWidth;
        vProgress.requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach cleared the binding; the constructor already bound once.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls all six view fields.
        unbinder.unbind();
        unbinder = null;
    }
}
