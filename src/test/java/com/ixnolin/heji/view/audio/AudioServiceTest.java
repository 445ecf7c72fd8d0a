/*
 * Plays a course's audio from start to finish. It logs in, opens the course list, taps the first
 * course and has its page ask for playback. The start intent that this produces is handed to an
 * AudioService built directly. Setup makes that one instance answer every bind to AudioService. It
 * also lets the shadow MediaPlayer accept only the course's audio URL, and only when that URL
 * really serves MP3 data. The tests then check the float bar, the notification, pausing by
 * broadcast, reopening from a course list, and stopping, partly through AudioService's static
 * playState.
 */
package com.ixnolin.heji.view.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetailsTest;
import com.ixnolin.heji.module.college.LuckySchoolDetailActivity;
import com.ixnolin.heji.module.college.LuckySchoolDetailActivityTest;
import com.ixnolin.heji.module.college.LukSchDetailsNormalFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A course's audio plays from the stand-in in AudioService, shows a float and a notification, and answers both. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    /**
     * Both are set before each test and used by playLesson; service is the single instance that
     * every bind receives.
     */
    Application app;
    AudioService service;
    /** The audio of the course a user opens, as the college list has it. */
    String audio;

    /** The system side of the service: one instance, bound by whoever asks. */
    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // Building the service by hand only creates it; playLesson later sends it the play request
        // through onStartCommand.
        service = Robolectric.buildService(AudioService.class).create().get();
        // The binder from onBind is registered so any bindService call for this component connects
        // to this same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.onBind(null));
        // The phone's player: it plays the course's audio when its source answers a part of an mp3.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(audio)) && servesMp3(audio)
                ? new ShadowMediaPlayer.MediaInfo(60000, 10) : null);
    }

    /**
     * Requests the URL from byte 0 with a Range header and returns true only for a 206 partial
     * response of type audio/mpeg whose first two bytes form an MPEG audio frame sync: a first
     * byte of all ones and the top three bits of the second set. Any IOException, such as an
     * unreachable host, gives false, so the provider returns null and the player gets no media.
     */
    static boolean servesMp3(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Range", "bytes=0-");
            try (InputStream in = connection.getInputStream()) {
                // readNBytes returns fewer bytes when the body is shorter, and the length check
                // below then rejects it.
                byte[] frame = in.readNBytes(2);
                return connection.getResponseCode() == 206 && "audio/mpeg".equals(connection.getContentType())
                        && frame.length == 2 && (frame[0] & 0xff) == 0xff && (frame[1] & 0xe0) == 0xe0;
            }
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void theCourseAudioPlaysAndTheNotificationPausesIt() throws Exception {
        ACT_LukSchCourseDetails course = playLesson();
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(course.audioPlaying);
        assertEquals(View.VISIBLE, course.rlAudioFloats.getVisibility());
        assertEquals("第一课", course.rlAudioFloats.contentText.getText().toString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's notification is looked up by the id it is posted under.
        assertNotNull(shadowOf(notifications).getNotification(538511408));

        // This broadcast plays the notification's pause action; idling the main looper delivers it
        // before the checks.
        app.sendBroadcast(new Intent("luck_school_audio").putExtra("notify_audio_id", 2));
        ShadowLooper.idleMainLooper();
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals("audio_state_pause", AudioService.playState);
        // Pausing must also tell the course page, which gets a URL containing audioPause.
        assertTrue(shadowOf(course.webView).getLastLoadedUrl().contains("audioPause"));

        // Tapping the float's play area must resume the same player.
        TestScreens.click(course.rlAudioFloats.playLayout);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void theFloatOnACourseListReopensThePlayingCourse() throws Exception {
        ACT_LukSchCourseDetails course = playLesson();
        ACTLaunch.getInstance().openCourseList(0, 2, 10001, "");
        LuckySchoolDetailActivity list = TestScreens.open(TestScreens.nextActivity());
        // The list's float is expected to show once pending main-thread work has run.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.rlAudioFloats.getVisibility());

        // Tapping the float must reopen the playing course with its own detail URL.
        TestScreens.click(list.rlAudioFloats.floatsLayout);
        Intent reopened = TestScreens.nextActivity();
        assertEquals(ACT_LukSchCourseDetails.class.getName(), reopened.getComponent().getClassName());
        assertEquals(course.getDetailUrl(), reopened.getStringExtra("detail_url"));

        // This event must stop playback, set the stop state and hide the float on the open list.
        AudioService.postAudioFloatsEvent();
        ShadowLooper.idleMainLooper();
        assertEquals("audio_state_stop", AudioService.playState);
        assertEquals(View.GONE, list.rlAudioFloats.getVisibility());
    }

    /** A course from the college's course list, whose page asks to play its lesson. */
    public ACT_LukSchCourseDetails playLesson() throws Exception {
        TestBackend.login();
        LukSchDetailsNormalFragment courses = (LukSchDetailsNormalFragment) LuckySchoolDetailActivityTest.openRoleTabs().fragments.get(0);
        // The test backend serves three courses; the click must wait until all have loaded.
        TestBackend.settle(() -> courses.courseList.size() == 3);
        // audio is set before playback is requested so the media-info provider from setup matches
        // this URL.
        audio = courses.courseList.get(0).getAudioPath();
        TestScreens.click(RouteScreens.item(courses.mRv, 0).findViewById(R.id.rl_contain));
        ACT_LukSchCourseDetails course = TestScreens.open(TestScreens.nextActivity());
        ShadowLooper.idleMainLooper();
        ACT_LukSchCourseDetailsTest.h5Asks(course, "obleto://lessonDetail/playAudio?audioUrl=" + audio
                + "&audioTitle=%E7%AC%AC%E4%B8%80%E8%AF%BE&thumbnail=&courseId=10001");
        Intent start;
        Intent play = null;
        // Binding is recorded there too; the play request is the start that carries the lesson.
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            // The loop drains the whole queue and keeps the last start that carries the lesson; if
            // none does, play stays null.
            if (start.getParcelableExtra("AudioFloatsBo") != null) {
                play = start;
            }
        }
        // The shadow only records service starts, so the request is passed to the service by hand.
        service.onStartCommand(play, 0, 1);
        // The main looper is advanced 100 ms so that the player's posted preparation and start run
        // before the checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return course;
    }
}
