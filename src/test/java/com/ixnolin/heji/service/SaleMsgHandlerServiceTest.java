/*
 * Follows one live sale-order push from the push receiver through SaleMsgHandlerService to two
 * results: a batch of messages on the event bus, and the order sound on the shared player. Setup
 * leaves the app in the state a finished preload would: sound URLs in the static config, matching
 * files in Downloads, and media info registered for the order sound. It also registers the feed
 * subscriber, and teardown unregisters it and resets the static state so tests stay independent.
 * The audio switch in preferences decides whether the sound plays.
 */
package com.ixnolin.heji.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.entity.bo.PushMsgBo;
import com.ixnolin.heji.hjpush.HJGTPushIntentServiceTest;
import com.ixnolin.heji.hjpush.OrderPlayerNew;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A live sale-order push plays the order sound and feeds the home page's live list. */
@RunWith(RobolectricTestRunner.class)
public class SaleMsgHandlerServiceTest {

    /** What the home page's live header gets: each batch of order messages. */
    public static class LiveFeed {
        /**
         * A copy-on-write list lets the test thread read batches while the posting thread adds
         * them.
         */
        public final List<List<PushMsgBo>> batches = new CopyOnWriteArrayList<>();

        /**
         * EventBus matches the event by its erased type, so any List that is posted arrives here.
         * With the default thread mode, it runs on the thread that posted.
         */
        @Subscribe
        public void onOrders(List<PushMsgBo> orders) {
            batches.add(orders);
        }
    }

    final LiveFeed feed = new LiveFeed();
    File orderSound;

    @Before
    public void soundsDownloadedAtStart() throws Exception {
        // What the start's preload leaves: the config's sound URLs and their files in Downloads.
        HeJiApp.activityConfigData = new ActivityConfigBo.ActivityConfigData();
        // The local files below are named after the last segment of each sound URL.
        HeJiApp.activityConfigData.orderSoundUrl = "http://127.0.0.1/sounds/order.mp3";
        HeJiApp.activityConfigData.orderBroadcastSoundUrl = "http://127.0.0.1/sounds/broadcast.mp3";
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        orderSound = new File(downloads, "order.mp3");
        orderSound.createNewFile();
        new File(downloads, "broadcast.mp3").createNewFile();
        // The shadow player accepts a data source only if media info is registered for it; this
        // one is 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(orderSound.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The feed is registered before the push arrives, so the first batch is not missed.
        EventBus.getDefault().register(feed);
    }

    @After
    public void appStops() {
        EventBus.getDefault().unregister(feed);
        // These statics outlive a test, so they are reset here to the app-not-started state.
        HeJiApp.isStart = false;
        HeJiApp.activityConfigData = null;
    }

    /**
     * The raw push JSON is expected back unchanged on the delivered message.
     */
    static final String ORDER = "{\"throughMsg\": 1, \"msgType\": \"award_task_challenge\", \"title\": \"王小明下单了\", \"content\": \"示例商品A\"}";

    void orderArrives() throws Exception {
        Intent handler = HJGTPushIntentServiceTest.push(ORDER);
        assertEquals(SaleMsgHandlerService.class.getName(), handler.getComponent().getClassName());
        // The handler is created and started as the system would. Idling the looper then runs its
        // posted work, and settle waits for the first batch.
        Robolectric.buildService(SaleMsgHandlerService.class, handler).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestBackend.settle(() -> !feed.batches.isEmpty());
    }

    @Test
    public void anOrderPlaysTheSoundAndReachesTheLiveList() throws Exception {
        // The app counts as started, which these tests need for the live feed.
        HeJiApp.isStart = true;
        HJPreferences.getInstance().setHotStyleAudioSwitch(true);
        orderArrives();

        assertEquals(1, feed.batches.get(0).size());
        assertEquals("王小明下单了", feed.batches.get(0).get(0).getTitle());
        assertEquals(ORDER, feed.batches.get(0).get(0).getPushMsgBoStr());
        // One more idle lets the player move from prepared to started.
        ShadowLooper.idleMainLooper();
        ShadowMediaPlayer player = shadowOf(OrderPlayerNew.getInstance().mediaPlayer);
        assertEquals(DataSource.toDataSource(orderSound.getAbsolutePath()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void withTheAudioSwitchOffOrdersComeSilently() throws Exception {
        HeJiApp.isStart = true;
        HJPreferences.getInstance().setHotStyleAudioSwitch(false);
        orderArrives();
        assertEquals(1, feed.batches.size());
        // A player that never received a data source was never asked to play.
        assertNull(shadowOf(OrderPlayerNew.getInstance().mediaPlayer).getDataSource());
    }
}
