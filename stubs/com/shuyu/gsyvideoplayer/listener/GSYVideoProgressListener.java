// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener), which no registry here serves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told the playback progress while a video plays: progress and secProgress (the part buffered)
 * in percent, the position and the duration in milliseconds.
 */
public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
