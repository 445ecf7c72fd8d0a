/*
 * Runs the preload service that the splash starts, and checks that it stores the H5 path table and
 * the activity config when the backend answers. When nothing answers, it must still stop itself
 * and keep nothing. runFromSplash does the shared work: it starts the splash, takes the service
 * intent the splash queued, runs the service and waits until it stops itself.
 */
package com.ixnolin.heji.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.module.welcome.ActWelcome;
import com.ixnolin.heji.preference.UrlPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash starts the preload of the H5 path table and the activity config. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadServiceTest {

    @Test
    public void theSplashsPreloadSavesThePathsAndTheActivityConfig() throws Exception {
        TestBackend.start();
        runFromSplash();

        GlobalPathBo saved = UrlPreference.getInstance().getGlobalPath();
        // The saved path table carries the environment that matches the app's own setting.
        assertEquals(HeJiApp.ENV_SETTING, saved.data.currentEvn);
        assertEquals("示例一", HeJiApp.activityConfigData.activityName);
        assertEquals(1, HeJiApp.activityConfigData.haveActivity);
    }

    @Test
    public void withoutTheServerThePreloadStillEndsAndKeepsNothing() throws Exception {
        // Pointing APP_URL at port 1 on the loopback address makes every request fail to connect.
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        runFromSplash();
        assertNull(UrlPreference.getInstance().getGlobalPath());
        // A failed load leaves the path table and the static activity config both null.
        assertNull(HeJiApp.activityConfigData);
    }

    /** Starts the service the splash asks for, as the system does, and waits until it stops itself. */
    public static void runFromSplash() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ActWelcome.class).setup();
        // The first service the splash queued must be the preload.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PreLoadService.class.getName(), intent.getComponent().getClassName());
        // The service is built as an IntentService, but onStartCommand is called by hand with
        // start id 1, as the system would deliver it.
        PreLoadService service = Robolectric.buildIntentService(PreLoadService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // settle waits until the service has called stopSelf, which marks the preload as finished
        // whether or not it succeeded.
        TestBackend.settle(() -> shadowOf(service).isStoppedBySelf());
    }
}
