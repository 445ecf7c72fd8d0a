/*
 * Adapts the GSY standard player into a view with its own elapsed-time and remaining-time labels
 * and a 0 to 100 seek bar, while the base bottom controls stay hidden. Tapping the surface
 * container goes through clickStartIcon, which runs the base start or pause handling and then
 * notifies clickButtonListener. Visibility changes made through setViewShowState cannot hide the
 * cover layout, so onSurfaceUpdated hides it directly once a frame is drawn. updateProgress fills
 * the labels and the seek bar from its caller's values, and user drags on the seek bar seek the
 * player in turn.
 */
package com.ixnolin.heji.view.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.log.KLog;

public class FullScreenPlayVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * costTimeText shows elapsed time and onlyTimeText shows remaining time; updateProgress sets
     * both.
     */
    public TextView costTimeText, onlyTimeText;
    public RelativeLayout surfaceContainer;
    /**
     * Treated as a percentage: completion sets it to 100 and drags divide its progress by 100.
     */
    public SeekBar seekBar;

    public FullScreenPlayVideoPlayer(Context context) {
        super(context);
    }

    public FullScreenPlayVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.full_screen_play_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);
        costTimeText = findViewById(R.id.tv_time_cost);
        onlyTimeText = findViewById(R.id.tv_time_only);
        seekBar = findViewById(R.id.sb_video_play_bar);
        coverImage = (ImageView) findViewById(R.id.thumbImage);

        if (mThumbImageViewLayout != null && (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
        // Must follow the lookups above, since setupListeners uses surfaceContainer and seekBar
        // without null checks.
        setupListeners();
    }

    public void resetUi() {

    }

    public boolean clickToggled;

    @Override
    public void onClickUiToggle() {
        // Hides the controls rather than toggling them, so they never come back from a toggle.
        clickToggled = true;
        setViewShowState(mProgressBar, GONE);
        setViewShowState(mFullscreenButton, GONE);
        setViewShowState(mCurrentTimeTextView, GONE);
        setViewShowState(mTotalTimeTextView, GONE);
        setViewShowState(mBottomContainer, GONE);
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
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (seekBar != null) {
            // Pins the bar to its end when playback completes.
            seekBar.setProgress(100);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Cleared on return to normal; while true, changeUiToPlayingShow leaves the base controls
        // as they are.
        this.hideControls = false;
        setViewShowState(coverImage, VISIBLE);
        setViewShowState(mThumbImageView, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        // Skips super, so only the bottom bar is hidden and the start button appears as the pause
        // cue; during preparing, playing and buffering the button stays INVISIBLE.
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mStartButton, VISIBLE);
    }

    public boolean hideControls;
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        clickToggled = false;
        // hide controls when starting play
        if(!hideControls) {
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomContainer, GONE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {

        super.onSurfaceUpdated(surface);

        // This VISIBLE call passes the filter; the check below then hides the cover with
        // setVisibility, the only path that can hide it.
        setViewShowState(this.mThumbImageViewLayout, View.VISIBLE);
        //第一帧出来后才隐藏封面
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            this.mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    // the cover layout may only be made visible through here
    @Override
    public void setViewShowState(View view, int visibility) {
        // Drops every request, the base class's included, to make the cover layout GONE or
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
        // Base start or pause handling runs first, whatever the URLs; the listener is notified
        // only when both URLs are non-empty.
        super.clickStartIcon();
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mOriginUrl))
            return;
        if (clickButtonListener != null) {
            clickButtonListener.onClick();
        }
    }

    /**
     * Elapsed time. Example: 65,000 ms formats as "01:05".
     */
    public final String formatTime(int millis) {
        return DateUtils.formatMinutesSeconds(millis);
    }

    public final String formatRemaining(int currentPosition, int duration) {
        // Duration 90,000 ms at position 25,000 ms leaves 65,000 ms, formatted as 01:05.
        return DateUtils.formatMinutesSeconds(duration - currentPosition);
    }

    private void setProgressVisibility(boolean shouldBeVisible) {
        if (mBottomProgressBar.getVisibility() == VISIBLE)
            return;
        setViewShowState(mBottomProgressBar, shouldBeVisible ? View.VISIBLE : View.GONE);
    }

    public void updateProgress(int secondaryProgress, int currentPosition, int duration) {
        // Clamped so elapsed time never exceeds duration and remaining time never goes below 0.
        currentPosition = currentPosition > duration ? duration : currentPosition;
        String str = formatRemaining(currentPosition, duration);
        if (!TextUtils.isEmpty(str)) {
            onlyTimeText.setText("" + str);
        }
        str = formatTime(currentPosition);
        if (!TextUtils.isEmpty(str)) {
            costTimeText.setText("" + str);
        }
        // Expected on the seek bar's 0 to 100 scale; fromUser is false here, so this does not
        // trigger a seek.
        seekBar.setProgress(secondaryProgress);
    }

    public void loadCover(String url) {
        GlideUtils.showImage(url, coverImage);
    }

    public interface OnClickButtonListener {
        void onClick();
    }

    public OnClickButtonListener clickButtonListener;

    public final void setupListeners() {
        // Tapping the video area acts like tapping the start icon.
        CommonTools.setClickListener(surfaceContainer, o -> clickStartIcon());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps percent to ms: progress 40 of a 150,000 ms video seeks to 0.4 × 150,000
                    // = 60,000 ms.
                    seekTo((long) (progress / 100f * getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
