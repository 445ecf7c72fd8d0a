/*
 * Footer row built in code: a small spinner followed by a grey caption. setState is the one place
 * that keeps the two in step, showing the spinner only for Loading and choosing the caption for
 * each state; Normal leaves the caption blank. The constructor starts it with 10 dp of vertical
 * padding and the Normal state, and updateState changes padding and state in one call.
 */
package com.ixnolin.heji.view.loadview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Footer row of a paged list: loading, end of list, or a network error to tap for a retry.
 */
public class LoadingFooterMore extends LinearLayout {

    public enum State {
        /**
         * Nothing to show: the footer is blank.
         */
        Normal,
        TheEnd,
        Loading,
        NetWorkError
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * Kept so callers can read the current state back through getState.
     */
    private State state = State.Normal;

    public LoadingFooterMore(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The spinner is a fixed 16 dp square so it lines up with the 12 sp caption.
        int progressSize = dp(16);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(progressSize, progressSize));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xFF999999);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(6);
        addView(textView, textParams);
        setStyle(10);
        setState(State.Normal);
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen; the cast drops the fraction, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The style is the footer's top and bottom padding, in dp.
     */
    public void setStyle(int style) {
        setPadding(0, dp(style), 0, dp(style));
    }

    public void setLoadingFooterBackGround(int colorRes) {
        // Takes a color resource id, not a color value; it is resolved against the view's context.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // The spinner is GONE, not INVISIBLE, outside Loading, so the caption centres on its own.
        progressBar.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        switch (state) {
            case Loading:
                textView.setText("正在加载...");
                break;
            case TheEnd:
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                textView.setText("网络不给力，点击重试");
                break;
            default:
                // Normal, and any other state, clears the caption.
                textView.setText("");
        }
    }

    public void updateState(State state, int style) {
        setStyle(style);
        setState(state);
    }
}
