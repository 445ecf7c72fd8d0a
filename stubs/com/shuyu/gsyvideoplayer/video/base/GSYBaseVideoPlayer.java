// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer), which no
// registry here serves.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A player that can hand its video to a full-screen copy of itself. The stand-in's player always
 * plays in its own place.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The player now showing the video: this one, as there is no full-screen copy.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return false;
    }
}
