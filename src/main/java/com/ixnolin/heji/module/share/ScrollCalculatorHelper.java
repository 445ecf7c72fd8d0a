/*
 * Picks and starts a video in a RecyclerView once scrolling stops. ScrollStateListener forwards
 * scroll-state changes to handleScrollState, which calls autoPlayVideo when the list is idle and
 * Wi-Fi is connected. autoPlayVideo scans the attached children top to bottom, resumes a paused
 * tagged player, or posts a delayed PlayRunnable for the first tagged player in the normal or
 * error state. PlayRunnable starts playback only while the fragment is resumed. The caller must
 * set recyclerView, fragment and playViewId; with a null recyclerView, autoPlayVideo does nothing.
 */
package com.ixnolin.heji.module.share;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.utils.log.KLog;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class ScrollCalculatorHelper {

    /**
     * The id used to look up the player view inside each list item.
     */
    public int playViewId;
    /**
     * A Handler built with no arguments uses the looper of the thread that creates it.
     */
    public final Handler handler = new Handler();
    public RecyclerView recyclerView;
    public Fragment fragment;
    /**
     * The start that is waiting to run. run clears it, and autoPlayVideo cancels and replaces it
     * when a different player is picked.
     */
    public PlayRunnable playRunnable;


    /**
     * Static accessor for the fragment field.
     */
    public static Fragment getFragment(ScrollCalculatorHelper helper) {
        return helper.fragment;
    }

    public void handleScrollState(final RecyclerView recyclerView, int newState) {
        // Only the idle state goes on to the auto-play check. Dragging and settling are ignored.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (CommonUtil.isWifiConnected(recyclerView.getContext())) {
            autoPlayVideo();
        }
    }

    public final void autoPlayVideo() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // 自动播放比播放控件只自上而下的第一个
        boolean isPlaying = false;
        GSYBaseVideoPlayer videoPlayer = null;
        // Walks the attached child views in layout order, so the topmost qualifying item wins.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View itemView = layoutManager.getChildAt(i);
            if (itemView == null) continue;

            Rect rect = new Rect();

            if (itemView.getLocalVisibleRect(rect)) {
                // Zero-height items are skipped so the visibility ratio never divides by zero.
                if (itemView.getHeight() == 0) {
                    continue;
                }
                // For a 400 px item, a visible rect 150 px tall gives 0.375 and is skipped. One
                // 250 px tall gives 0.625 and is considered.
                double percentage = (rect.bottom - rect.top) / (itemView.getHeight() * 1d);
                if (percentage < 0.5) {
                    continue;
                }
                if (itemView.findViewById(playViewId) == null) continue;

                GSYBaseVideoPlayer player = layoutManager.getChildAt(i).findViewById(playViewId);
                if (player != null && player.getParent() != null) {
                    // Only players whose tag is Boolean true are candidates. A tag of any other
                    // type would fail the cast.
                    if (player.getTag() != null && (boolean) player.getTag()) {
                        if (player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                            /*发现已经暂停的视频，恢复它的播放。*/
                            player.onVideoResume(true);
                            // Resuming a paused video ends the scan, so nothing new is posted.
                            return;
                        } else if (player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL || player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                            videoPlayer = player;
                            isPlaying = true;
                            break;
                        }
                    }
                    // Records the player without setting isPlaying, so it alone never triggers a
                    // start. A later item may still be chosen.
                    videoPlayer = player;
                }
            }
        }

        if (videoPlayer != null && isPlaying) {
            // A pending start for the same player is kept; one for another player is cancelled
            // before a new one is queued, so at most one start is waiting.
            if (playRunnable != null) {
                GSYBaseVideoPlayer player = playRunnable.player;
                if (player == videoPlayer) {
                    return;
                }
                handler.removeCallbacks(playRunnable);
                playRunnable = null;
            }
            playRunnable = new PlayRunnable(videoPlayer);
            // The start runs 100 ms later on the handler's thread.
            handler.postDelayed(playRunnable, 100);
        }
    }

    public class PlayRunnable implements Runnable {

        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            // Cleared before the check, so a later autoPlayVideo can queue a new start even when
            // this one does nothing.
            playRunnable = null;
            // A player in a fragment that is not in the foreground is not started.
            if (player != null && ScrollCalculatorHelper.this.fragment != null && ScrollCalculatorHelper.this.fragment.isResumed()) { // 当不处于前台的时候，视频不需要开启
                player.startPlayLogic();
            }
        }
    }


    /**
     * Starts its player with no fragment check, and player must be set before run.
     */
    public static class StartPlayTask implements Runnable {
        public GSYBaseVideoPlayer player;


        @Override
        public void run() {
            player.startPlayLogic();
        }
    }

    /**
     * helper must be assigned before the listener is attached, or the forwarded call has no
     * target.
     */
    public static class ScrollStateListener extends RecyclerView.OnScrollListener {
        public ScrollCalculatorHelper helper;

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            KLog.debug("ScrollCalculatorHelper", "onScrollStateChanged newState = " + newState);
            helper.handleScrollState(recyclerView, newState);
        }
    }
}
