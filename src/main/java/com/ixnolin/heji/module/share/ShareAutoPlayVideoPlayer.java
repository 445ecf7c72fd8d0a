/*
 * Video player for the share screen, built on GSYVideoPlayer's standard player, with its own
 * layout, a cover image and a remaining-time label. Playback starts through startPlayLogic only
 * when both URL fields are set and the network is available. The start icon, a tap on the
 * thumbnail layout and a tap on the video do not start playback themselves; they forward to the
 * single OnClickButtonListener. The setViewShowState override lets the parent's UI-state methods
 * show the thumbnail layout but never hide it, so onSurfaceUpdated hides it directly once the
 * surface updates. updateProgress drives the remaining-time text and the bottom progress bar.
 */
package com.ixnolin.heji.module.share;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NetworkUtils;

import io.reactivex.functions.Consumer;

/**
 * 分享页自动播放视频播放器
 */
public class ShareAutoPlayVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Set to true by onClickUiToggle; nothing in this class resets it.
     */
    public boolean uiToggled;
    /**
     * Found by the thumbImage id in init; loadCoverImage loads into it.
     */
    public ImageView coverImageView;
    public TextView timeProgressText;
    /**
     * Single receiver for start-icon, thumbnail and toggle taps; it may be null, and every caller
     * checks for that.
     */
    public OnClickButtonListener clickButtonListener;


    public ShareAutoPlayVideoPlayer(Context context) {
        super(context);
    }

    public ShareAutoPlayVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Must run after super.init, which inflates the layout from getLayoutId and sets up the
        // parent's view fields used here.
        coverImageView = (ImageView) findViewById(R.id.thumbImage);
        // State -1 is accepted along with normal and error, so the cover also shows before any
        // state has been set.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        timeProgressText = (TextView) findViewById(R.id.time_progress_tv);
        // The layout must contain time_progress_tv, because the text is set here without a null
        // check.
        timeProgressText.setText("");
        bindThumbClick();

    }

    /**
     * 设置点击按钮的回调
     *
     * @param listener 回调
     */
    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.clickButtonListener = listener;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    /**
     * Shows and then hides the thumbnail layout. setVisibility is called directly because the
     * setViewShowState override ignores any request to hide that layout.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Only the thumbnail layout is filtered: showing it passes through, while INVISIBLE or
        // GONE is dropped. All other views go to the parent unchanged.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * 绑定点击事件,点击封面时回调点击按钮监听.
     */
    public final void bindThumbClick() {
        // A tap on the thumbnail layout only notifies the listener; it does not start playback.
        CommonTools.setClickListener(mThumbImageViewLayout, new Consumer() {
            @Override
            public void accept(Object aVoid) throws Exception {
                if (clickButtonListener != null) {
                    clickButtonListener.onButtonClick();
                }
            }
        });

    }

    /**
     * 加载图片
     *
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void loadImage(String url, ImageView imageView) {
        loadImageOptions(url, imageView, false, false);
    }

    /**
     * 加载图片
     *
     * @param url             图片地址
     * @param imageView       imageView
     * @param centerCorp      centerCorp
     * @param withImageHeight withImageHeight
     */
    public static void loadImageOptions(String url, ImageView imageView, boolean centerCorp, boolean withImageHeight) {
        if (imageView != null) {
            // centerCrop scales the image to fill the view and crops the overflow; without it
            // Glide uses its default fitting. withImageHeight does not affect the request.
            if (centerCorp) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(new RequestOptions().centerCrop())
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .load(url)
                        .into(imageView);
            }
        }
    }

    public void loadCoverImage(String url) {
        loadImage(url, coverImageView);
    }

    public ImageView getCoverImageView() {
        return coverImageView;
    }

    /**
     * 重写修改UI
     */
    @Override
    public void changeUiToNormal() {
        // The cover, the thumbnail and its layout are shown again, and the time label is hidden,
        // after the parent resets the normal-state UI.
        super.changeUiToNormal();
        setViewShowState(coverImageView, VISIBLE);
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
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        setViewShowState(mStartButton, GONE);
    }

    @Override
    public void startAfterPrepared() {
        // Repeats the preparing-state hiding because the parent may show these controls again once
        // playback begins.
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // Paused state keeps the bottom bar visible alongside the start button.
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow visible " + mTextureViewContainer.getVisibility());
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, GONE);
        // Shows the bottom bar only if it is hidden; see setProgressVisibility.
        setProgressVisibility(true);
        setViewShowState(timeProgressText, VISIBLE);
    }

    @Override
    public void clickStartIcon() {
        // The parent's start handling is not called, so this icon never plays by itself. The
        // listener is notified only when both mUrl and mOriginUrl are non-empty.
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mOriginUrl)) {
            OnClickButtonListener listener = this.clickButtonListener;
            if (listener != null) {
                listener.onButtonClick();
            }
        }
    }

    /**
     * Replaces the parent's control toggling: each tap shows the time, progress and start controls
     * and hides the bottom container and fullscreen button, so repeated taps do not hide them.
     */
    @Override
    public void onClickUiToggle() {
        uiToggled = true;
        setViewShowState(mProgressBar, VISIBLE);
        setViewShowState(mFullscreenButton, GONE);
        setViewShowState(mCurrentTimeTextView, VISIBLE);
        setViewShowState(mTotalTimeTextView, VISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(timeProgressText, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        // The listener is called with no URL check, unlike clickStartIcon.
        OnClickButtonListener listener = this.clickButtonListener;
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_auto_play_video_layout;
    }

    /**
     * 不显示流量提示窗
     */
    @Override
    public void showWifiDialog() {

    }

    /**
     * 底部进度条未显示时设置其显示状态
     *
     * @param progress 是否显示
     */
    private void setProgressVisibility(boolean progress) {
        // Once visible, the bar stays visible, so a call with false cannot hide it.
        if (mBottomProgressBar.getVisibility() == VISIBLE) {
            return;
        }
        setViewShowState(mBottomProgressBar, progress ? VISIBLE : GONE);
    }

    /**
     * 更新启动图片
     */
    @Override
    public void updateStartImage() {
        // Always uses the same play icon, whatever the current state.
        mStartButton.setBackgroundResource(R.mipmap.icon_share_play);
    }


    /**
     * @param startMs 开始时间
     * @param totalMs 结束时间
     * @return 剩余时间转换为(00:00)样式的String
     */
    public final String formatTime(int startMs, int totalMs) {
        // Gives the remaining time, e.g. (3000, 10000) gives 7000 ms for DateUtils to format.
        return DateUtils.formatMinutesSeconds(totalMs - startMs);
    }

    /**
     * 清除时间显示
     */
    public void clearTimeText() {
        if (timeProgressText != null) {
            timeProgressText.setText("");
        }
        // Runs even when the label is null; it only hides the label.
        setViewShowState(timeProgressText, GONE);

    }

    /**
     * 更新进度条和时间
     */
    public void updateProgress(int progress, int secProgress, int currentTime) {
        int averageDuration = currentTime;
        // Takes the smaller of secProgress and currentTime, so the difference is never negative.
        // For example, secProgress 3000 and currentTime 10000 give a 7000 ms label, while
        // secProgress 12000 gives 0.
        int position = secProgress > currentTime ? currentTime : secProgress;
        String text = formatTime(position, averageDuration);
        if (!TextUtils.isEmpty(text)) {
            timeProgressText.setText(text);
        }
        setViewShowState(timeProgressText, VISIBLE);
        ProgressBar bottomProgressBar = this.mBottomProgressBar;
        if (bottomProgressBar != null) {
            // Animated setProgress needs API 24 (N); older versions jump straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomProgressBar.setProgress(progress, true);
            } else {
                bottomProgressBar.setProgress(progress);
            }
            setProgressVisibility(true);
        }
    }

    /**
     * 点击按钮接口
     */
    public interface OnClickButtonListener {
        void onButtonClick();
    }

    /**
     * 开始播放
     */
    @Override
    public void startPlayLogic() {
        // Without both URLs this does nothing; with them but no network, it also does nothing, and
        // the parent's start logic never runs.
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mOriginUrl)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                super.startPlayLogic();
            }
            String str = "startPlayLogic:   " + uiToggled + " visible " + mTextureViewContainer.getVisibility();
        }
    }
}
