/*
 * Turns the GSY standard player into a view whose start button and bottom controls stay hidden,
 * while a remaining-time label and a restyled bottom progress bar show playback. The base player's
 * state changes arrive through the changeUiTo* overrides. Visibility changes made through
 * setViewShowState cannot hide the cover layout; onSurfaceUpdated hides it directly once a frame
 * is drawn. Taps on the start icon or the cover never start playback here but are forwarded to
 * clickButtonListener. updateProgress receives progress and times from its caller and shows them
 * only on Wi-Fi.
 */
package com.ixnolin.heji.view.video;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;

public class AutoPlayVideoPlayerNew extends StandardGSYVideoPlayer {


    public AutoPlayVideoPlayerNew(Context context) {
        super(context);
    }

    public AutoPlayVideoPlayerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.auto_play_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        coverImage = (ImageView) findViewById(R.id.thumbImage);

        if (mThumbImageViewLayout != null && (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
        // The layout must contain time_progress_tv, because updateProgress writes to it without a
        // null check.
        timeProgressText = findViewById(R.id.time_progress_tv);
        timeProgressText.setText("");
        setupThumbClick();

        // Replaces the bar's progress layer with a clip of a solid rounded shape (20 dp corners),
        // so the filled part is revealed from the start edge in proportion to progress; the cast
        // needs the bar's drawable to be a LayerDrawable with an android.R.id.progress layer.
        LayerDrawable layerDrawable = (LayerDrawable) this.mBottomProgressBar.getProgressDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(PhoneUtils.dip2px(Cxt.getAppContext(), 20.0F));
        gradientDrawable.setColor(getResources().getColor(R.color.ff824c));
        Drawable drawable1 = new ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, drawable1);
    }

    /**
     * Set on every UI toggle and cleared when the playing UI shows; in this class it is read only
     * for the log in startPlayLogic.
     */
    public boolean clickToggled;

    @Override
    public void onClickUiToggle() {
        // Hides every control instead of toggling them, so tapping the video never reveals
        // controls.
        clickToggled = true;
        setViewShowState(mProgressBar, GONE);
        setViewShowState(mFullscreenButton, GONE);
        setViewShowState(mCurrentTimeTextView, GONE);
        setViewShowState(mTotalTimeTextView, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
    }

    @Override
    public void showWifiDialog() {  //改写处理wifi的情况代码块
    }

    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.clickButtonListener = listener;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // The start button goes INVISIBLE, keeping its space, while the bottom bar and the time
        // label go GONE.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Cleared on return to normal; while true, changeUiToPlayingShow leaves the controls as
        // the base class set them.
        this.hideControls = false;
        setViewShowState(coverImage, VISIBLE);
        setViewShowState(mThumbImageView, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(timeProgressText, GONE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        // Skips super, so the base pause UI is not applied and paused playback looks like playback
        // with its controls hidden.
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
    }

    public boolean hideControls;
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        clickToggled = false;
        // hide controls when starting play
        if(!hideControls) {
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(timeProgressText, GONE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow visible " + mTextureViewContainer.getVisibility());
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
        // Net result while buffering: the time label ends up visible and the bottom bar is shown
        // if it was hidden.
        setProgressVisibility(true);
        setViewShowState(timeProgressText, VISIBLE);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {

        super.onSurfaceUpdated(surface);

        // This VISIBLE call passes the filter, and the check below then hides the cover directly
        // with setVisibility, the one path that can hide it.
        setViewShowState(this.mThumbImageViewLayout, View.VISIBLE);
        //第一帧出来后才隐藏封面
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            this.mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    // the cover layout may only be made visible through here
    @Override
    public void setViewShowState(View view, int visibility) {
        // Drops any request, the base class's included, to make the cover layout GONE or
        // INVISIBLE.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        KLog.log("ColumnCoverVideo", "startPlayLogic:   " + clickToggled +
                " visible " + mTextureViewContainer.getVisibility());
    }

    public ImageView coverImage;

    @Override
    public void updateStartImage() {
    }

    @Override
    public void clickStartIcon() {
        // Does not call super, so a tap never starts playback; it needs both URLs to be set and
        // then only notifies the listener.
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mOriginUrl))
            return;
        if (clickButtonListener != null) {
            clickButtonListener.onClick();
        }
    }

    public TextView timeProgressText;

    public final String formatRemaining(int currentPosition, int duration) {
        // Both values are in ms: duration 90,000 and position 25,000 give 65,000, shown as 01:05.
        return DateUtils.formatMinutesSeconds(duration - currentPosition);
    }

    private void setProgressVisibility(boolean shouldBeVisible) {
        // A bar that is already visible is left as it is, so passing false only keeps a hidden bar
        // GONE.
        if (mBottomProgressBar.getVisibility() == VISIBLE)
            return;
        setViewShowState(mBottomProgressBar, shouldBeVisible ? View.VISIBLE : View.GONE);
    }

    public void resetTimeProgress() {
        if (timeProgressText != null) {
            timeProgressText.setText("");
        }
        setViewShowState(timeProgressText, GONE);
    }

    public void updateProgress(int secondaryProgress, int currentPosition, int duration) {
        // Off Wi-Fi the label and the bar are hidden and nothing is updated.
        if (!CommonUtil.isWifiConnected(mContext)) {
            setViewShowState(mBottomProgressBar, GONE);
            setViewShowState(timeProgressText, GONE);
            return;
        }
        // Clamping keeps the remaining time from going negative: position 95,000 with duration
        // 90,000 becomes 90,000, which leaves 0.
        currentPosition = currentPosition > duration ? duration : currentPosition;
        String str = formatRemaining(currentPosition, duration);
        if (!TextUtils.isEmpty(str)) {
            timeProgressText.setText(str);
        }
        setViewShowState(timeProgressText, VISIBLE);
        if (mBottomProgressBar != null) {
            // The animated setProgress overload exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBottomProgressBar.setProgress(secondaryProgress, true);
            } else {
                mBottomProgressBar.setProgress(secondaryProgress);
            }
            setProgressVisibility(true);
        }
    }

    public void loadCover(String url) {
        GlideUtils.showImage(url, coverImage);
    }

    public interface OnClickButtonListener {
        void onClick();
    }

    public OnClickButtonListener clickButtonListener;

    public final void setupThumbClick() {
        // Cover taps reach the listener without the URL check that clickStartIcon applies.
        CommonTools.setClickListener(mThumbImageViewLayout, o -> {
            if (clickButtonListener != null) {
                clickButtonListener.onClick();
            }
        });
    }
}
