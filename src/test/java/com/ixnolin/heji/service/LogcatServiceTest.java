/*
 * Runs the log-upload service the way the system starts it, both directly and from an "uploadLog"
 * push. Each run is judged done once today's log file contains the phone info line and the
 * service's uploading flag has dropped. The push path also checks that no notification is shown.
 */
package com.ixnolin.heji.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.hjpush.HJGTPushIntentServiceTest;
import com.ixnolin.heji.utils.log.LogUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The log upload takes a token, writes the phone info to today's log and hands the file to Qiniu.
 * A push asks for that upload.
 */
@RunWith(RobolectricTestRunner.class)
public class LogcatServiceTest {

    @Test
    public void uploadsTodaysLogWithAFreshToken() throws Exception {
        TestBackend.login();
        // create then startCommand is the order the system uses. The flags are 0 and the start id
        // is 1.
        LogcatService service = Robolectric.buildService(LogcatService.class,
                new Intent(RuntimeEnvironment.getApplication(), LogcatService.class)).create().startCommand(0, 1).get();
        File log = new File(LogUtils.getLogFileName());
        // settle keeps polling until "screen=" is in the file and the upload is no longer running.
        TestBackend.settle(() -> read(log).contains("screen=") && !service.uploading);
    }

    @Test
    public void anUploadLogPushStartsTheUpload() throws Exception {
        TestBackend.login();
        Intent start = HJGTPushIntentServiceTest.push("{\"msgType\": \"uploadLog\"}");
        // The push starts the service, not an activity.
        assertEquals(LogcatService.class.getName(), start.getComponent().getClassName());
        // This push must not post a notification.
        assertEquals(0, shadowOf(HJGTPushIntentServiceTest.notifications()).size());

        LogcatService service = Robolectric.buildService(LogcatService.class, start).create().startCommand(0, 1).get();
        File log = new File(LogUtils.getLogFileName());
        TestBackend.settle(() -> read(log).contains("screen=") && !service.uploading);
    }

    /**
     * Turns any read failure into an empty string, so polling before the log file exists simply
     * reads as not done yet.
     */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
