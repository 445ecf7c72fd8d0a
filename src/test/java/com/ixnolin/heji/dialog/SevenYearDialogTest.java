/*
 * Tests the seven-year badge pop-up, popout 20, in two outcomes. In the first, the light-up button
 * sets lightUp, the dialog closes, ACT_NoTitleWebView opens on the zone URL, and one more popup
 * request shows the queue continuing. In the second, the served light-up answer is changed to a
 * failure with a message. That message must then appear as a toast while the dialog stays open and
 * unlit.
 */
package com.ixnolin.heji.dialog;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainScreen;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Popout type 20, lighting the seven-year badge. */
@RunWith(RobolectricTestRunner.class)
public class SevenYearDialogTest {

    /**
     * Assigned by each test so stopCopy stops the server that test started.
     */
    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void lightingUpCountsDownOpensTheZoneAndTheQueueGoesOn() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(20);
        MainScreen.open(0);

        SevenYearDialog sevenYear = awaitDialog(SevenYearDialog.class);
        assertEquals("立即点亮", sevenYear.buttonText.getText().toString());
        TestScreens.drainStarted();
        // Created before the click so it counts only the request made once this dialog is gone,
        // which is how the queue moving on is detected.
        MainScreen.ActivityPopupRequests requests = new MainScreen.ActivityPopupRequests();
        // The button may lie below the visible part of the dialog, so it is scrolled into view
        // before the click.
        TestScreens.scrollTo(sevenYear.buttonText);
        click(sevenYear.buttonText);
        // The light-up result arrives asynchronously: first the flag is awaited, then the
        // dismissal, before the started page is read.
        TestBackend.settle(() -> sevenYear.lightUp);
        TestBackend.settle(() -> !sevenYear.isShowing());
        Intent zone = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), zone.getComponent().getClassName());
        assertTrue(zone.getStringExtra("url").endsWith("/h5/index.html?from=sevenyear"));
        TestBackend.settle(() -> requests.count == 1);
    }

    @Test
    public void aRefusedLightUpShowsTheServersMessageAndStaysUnlit() throws Exception {
        TestBackend.login();
        // Copies the popout-20 responses, rewrites only the light-up answer to success false with
        // a message, and serves the result.
        server = MainScreen.popoutsCopy(20).change("performanceweb/lightWarZone/lightWarZone.json", answer -> {
            answer.addProperty("success", false);
            answer.addProperty("msg", "活动已结束");
        }).serve();
        MainScreen.open(0);

        SevenYearDialog sevenYear = awaitDialog(SevenYearDialog.class);
        TestScreens.scrollTo(sevenYear.buttonText);
        click(sevenYear.buttonText);
        // The toast text must be the server's msg, here 活动已结束, not a fixed client text.
        TestBackend.settle(() -> "活动已结束".equals(TestScreens.latestToast()));
        assertFalse(sevenYear.lightUp);
        // On a refused light-up the dialog stays up, so the user can retry or close it.
        assertTrue(sevenYear.isShowing());
    }
}
