/*
 * Robolectric tests of the full-screen video player, started through FullScreenPlayActivity.start
 * from a bare activity. ShadowMediaPlayer is given the duration of the test video beforehand, so
 * the player can prepare and play it. A URL registered with no media info ends in the error state.
 */
package com.ixnolin.heji.module.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestScreens;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A material's video plays full screen, shows its times, pauses on a tap and closes. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayActivityTest {

    /**
     * Only its registration with ShadowMediaPlayer matters; the test never fetches it.
     */
    static final String VIDEO = "http://127.0.0.1/video/material.mp4";

    @Test
    public void theVideoPlaysPausesOnATapAndCloses() throws Exception {
        // The duration is 65500 ms with a 10 ms preparation delay. 65.5 s shows as "01:05", whole
        // seconds only.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(VIDEO)),
                new ShadowMediaPlayer.MediaInfo(65500, 10));
        FullScreenPlayActivity player = open(VIDEO);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.mVideoPlayer.getCurrentState());
        assertEquals("01:05", player.mVideoPlayer.onlyTimeText.getText().toString());
        assertEquals("00:00", player.mVideoPlayer.costTimeText.getText().toString());

        // A tap on the video surface turns playback into the pause state.
        TestScreens.click(player.mVideoPlayer.findViewById(R.id.surface_container));
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.mVideoPlayer.getCurrentState());

        TestScreens.click(player.mIvCancel);
        assertTrue(player.isFinishing());
        // Closing finishes the activity and returns the player to its normal state.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.mVideoPlayer.getCurrentState());
    }

    @Test
    public void aVideoThatCannotBeLoadedShowsTheErrorState() throws Exception {
        // This URL has no media info registered, so preparing it fails.
        FullScreenPlayActivity player = open("http://127.0.0.1/video/unknown.mp4");
        assertEquals(GSYVideoView.CURRENT_STATE_ERROR, player.mVideoPlayer.getCurrentState());
    }

    /** As the material, share and replace screens open it, with the video and its cover. */
    public static FullScreenPlayActivity open(String video) throws Exception {
        Activity material = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenPlayActivity.start(material, video, "http://127.0.0.1/img/cover.png", null);
        FullScreenPlayActivity player = TestScreens.open(TestScreens.nextActivity());
        // Running the main looper for 100 ms lets the 10 ms preparation finish, so playback has
        // started before callers assert.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return player;
    }
}
