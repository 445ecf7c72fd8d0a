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

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetailsTest;
import com.ixnolin.heji.module.college.LuckySchoolDetailActivity;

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

/** J102: a course's audio plays in AudioService, shows a float and a notification, and answers both. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    static final String AUDIO = "http://127.0.0.1/audio/lesson1.mp3";

    Application app;
    AudioService service;

    /** The system side of the service: one instance, bound by whoever asks. */
    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 10));
    }

    @Test
    public void theCourseAudioPlaysAndTheNotificationPausesIt() throws Exception {
        ACT_LukSchCourseDetails course = playLesson();
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(course.audioPlaying);
        assertEquals(View.VISIBLE, course.rlAudioFloats.getVisibility());
        assertEquals("第一课", course.rlAudioFloats.contentText.getText().toString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(538511408));

        app.sendBroadcast(new Intent("luck_school_audio").putExtra("notify_audio_id", 2));
        ShadowLooper.idleMainLooper();
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals("audio_state_pause", AudioService.playState);
        assertTrue(shadowOf(course.webView).getLastLoadedUrl().contains("audioPause"));

        TestScreens.click(course.rlAudioFloats.playLayout);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void theFloatOnACourseListReopensThePlayingCourse() throws Exception {
        ACT_LukSchCourseDetails course = playLesson();
        ACTLaunch.getInstance().openCourseList(0, 2, 10001, "");
        LuckySchoolDetailActivity list = TestScreens.open(TestScreens.nextActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.rlAudioFloats.getVisibility());

        TestScreens.click(list.rlAudioFloats.floatsLayout);
        Intent reopened = TestScreens.nextActivity();
        assertEquals(ACT_LukSchCourseDetails.class.getName(), reopened.getComponent().getClassName());
        assertEquals(course.getDetailUrl(), reopened.getStringExtra("detail_url"));

        AudioService.postAudioFloatsEvent();
        ShadowLooper.idleMainLooper();
        assertEquals("audio_state_stop", AudioService.playState);
        assertEquals(View.GONE, list.rlAudioFloats.getVisibility());
    }

    /** An audio course page (type 3) whose page asks to play its lesson. */
    public ACT_LukSchCourseDetails playLesson() throws Exception {
        ACT_LukSchCourseDetails course = ACT_LukSchCourseDetailsTest.open(HeJiApp.BASES_URL + "h5/course?id=1", false, 3);
        ShadowLooper.idleMainLooper();
        ACT_LukSchCourseDetailsTest.h5Asks(course, "obleto://lessonDetail/playAudio?audioUrl=" + AUDIO
                + "&audioTitle=%E7%AC%AC%E4%B8%80%E8%AF%BE&thumbnail=&courseId=c1");
        Intent start;
        Intent play = null;
        // Binding is recorded there too; the play request is the start that carries the lesson.
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            if (start.getParcelableExtra("AudioFloatsBo") != null) {
                play = start;
            }
        }
        service.onStartCommand(play, 0, 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return course;
    }
}
