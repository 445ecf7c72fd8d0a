/*
 * Plays the order alert: the order sound repeated a given number of times, then the broadcast
 * sound once. Both sounds are read from files already present in the app's external Downloads
 * folder. play resolves the two paths from HeJiApp.activityConfigData and calls playSound; the
 * completion listener then drives the repeats and the switch to the broadcast sound through the
 * shared repeatCount. All entry points and both listeners lock the singleton.
 */
package com.ixnolin.heji.hjpush;

import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.utils.Cxt;

import java.io.File;

public class OrderPlayerNew {

    public static OrderPlayerNew instance;
    public MediaPlayer mediaPlayer;
    /**
     * Remaining plays of the order sound; it is decremented when playSound starts and on each
     * repeat, and it turns negative once the broadcast sound has started.
     */
    public int repeatCount;
    public String broadcastSoundPath;
    public String orderSoundPath;

    public OrderPlayerNew() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 单例
     *
     * @return
     */
    public static synchronized OrderPlayerNew getInstance() {
        if (instance == null) {
            instance = new OrderPlayerNew();
        }

        return instance;
    }

    public synchronized void playSound(String path) {
        // The decrement counts this start even when the path is empty. Trace for play(3): this
        // makes 2; completions replay at 1 and then 0; the next completion sees 0 and starts the
        // broadcast sound, dropping to -1, so the completion after that does nothing. The result
        // is three order plays and one broadcast; play(0) gives one order play and no broadcast.
        repeatCount--;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // reset returns a player used for an earlier sound to the idle state, which
            // setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (OrderPlayerNew.this) {
                        // After release the field is null or holds a new player, so late callbacks
                        // from an old player stop here.
                        if (mediaPlayer != mp) {
                            return;
                        }
                        if (repeatCount == 0) {
                            playSound(broadcastSoundPath);
                        } else if (repeatCount > 0) {
                            repeatCount--;
                            // Repeats rewind the already prepared player instead of loading the
                            // file again.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    synchronized (OrderPlayerNew.this) {
                        if (mediaPlayer == mp) {
                            mediaPlayer.start();
                        }
                    }
                }
            });
            // Setup errors, such as an unreadable file, are swallowed and leave the alert silent.
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
        }
    }


    public String resolveLocalPath(String networkPath) {
        // Keeps only the text after the last slash, so a/b/order.mp3 gives order.mp3, and a path
        // without a slash is used whole; an empty result means the file is not present locally,
        // and play then stays silent.
        String fileName = networkPath.substring(networkPath.lastIndexOf("/") + 1);
        File vocal = new File(Cxt.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (vocal.exists()) {
            return vocal.getAbsolutePath();
        } else {
            return "";
        }
    }


    public synchronized void play(int number) {
        // Recreates the player after release, so play still works after release has been called.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Set before the early returns below, so even a silent call overwrites any count left from
        // a previous alert.
        repeatCount = number;
        ActivityConfigBo.ActivityConfigData activityConfigData = HeJiApp.activityConfigData;
        if (activityConfigData == null) return;
        if (TextUtils.isEmpty(activityConfigData.orderSoundUrl)
                || TextUtils.isEmpty(HeJiApp.activityConfigData.orderBroadcastSoundUrl)) return;
        orderSoundPath = resolveLocalPath(HeJiApp.activityConfigData.orderSoundUrl);
        broadcastSoundPath = resolveLocalPath(HeJiApp.activityConfigData.orderBroadcastSoundUrl);

        if (TextUtils.isEmpty(orderSoundPath) || TextUtils.isEmpty(broadcastSoundPath)) return;
        playSound(orderSoundPath);
    }

    /**
     * Stops and frees the player and clears the field; the next play builds a new one.
     */
    public synchronized void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }


}
