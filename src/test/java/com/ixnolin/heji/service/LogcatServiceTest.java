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

/** J136: a push asks for the app's log, which goes to the upload with a token from the user host. */
@RunWith(RobolectricTestRunner.class)
public class LogcatServiceTest {

    @Test
    public void anUploadLogPushSendsTheLogFileOff() throws Exception {
        TestBackend.login();
        Intent start = HJGTPushIntentServiceTest.push("{\"msgType\": \"uploadLog\"}");
        assertEquals(LogcatService.class.getName(), start.getComponent().getClassName());
        assertEquals(0, shadowOf(HJGTPushIntentServiceTest.notifications()).size());

        File log = new File(LogUtils.getLogFileName());
        Robolectric.buildService(LogcatService.class, start).create().startCommand(0, 1);
        // With the token, the service writes the phone's details into the log and hands the file to the upload.
        TestBackend.settle(() -> read(log).contains("brand="));
    }

    static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
