// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack), which no registry here serves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told what happens to a player; each method gets the video's URL and the player. Does nothing
 * until overridden.
 */
public class GSYSampleCallBack {
    /**
     * The video is ready and playback is about to start.
     */
    public void onPrepared(String url, Object... objects) {
    }

    /**
     * The video played to its end.
     */
    public void onAutoComplete(String url, Object... objects) {
    }

    /**
     * The user tapped the playing video.
     */
    public void onClickBlank(String url, Object... objects) {
    }

    /**
     * The player went full screen. The stand-in's player stays in its place, so this is not told.
     */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /**
     * The player left full screen. The stand-in's player stays in its place, so this is not told.
     */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
