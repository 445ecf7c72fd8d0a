/*
 * Covers the poster pop-up, popout 14, and the click statistic it reports. After the poster shows,
 * its image must fit the window width, and a tap on it must open ACT_WebView on a poster URL and
 * close the dialog. The test then polls the server's recorded click list until one entry with the
 * expected msgId and msgType appears. Reopening the main screen and waiting for one more popup
 * request must leave the poster shown only once. clicks is public and static so other tests can
 * read the same record.
 */
package com.ixnolin.heji.dialog;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.MainScreen;
import com.ixnolin.heji.module.webview.ACT_WebView;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Popout type 14, the poster, and the click statistics it posts. */
@RunWith(RobolectricTestRunner.class)
public class PosterDialogTest {

    /**
     * Set by the test so stopCopy stops the server it started.
     */
    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void aPosterTapIsCountedAndOpensItsLinkAndThePosterShowsOnlyItsPopupCount() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(14);
        ActivityController<MainActivity> main = MainScreen.open(0);

        PosterDialog poster = awaitDialog(PosterDialog.class);
        // The poster image must not be wider than the dialog's decor view, so the picture is not
        // clipped by the window.
        assertTrue(poster.getWindow().getDecorView().getWidth() >= poster.ivPoster.getWidth());
        TestScreens.drainStarted();
        click(poster.ivPoster);
        Intent web = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/index.html?from=poster"));
        assertFalse(poster.isShowing());
        // The click statistic is posted asynchronously, so the test polls until exactly one entry
        // is recorded before reading its fields.
        TestBackend.settle(() -> clicks().size() == 1);
        assertEquals("10014", clicks().get(0).getAsJsonObject().get("msgId").getAsString());
        assertEquals("2", clicks().get(0).getAsJsonObject().get("msgType").getAsString());

        // Counts only requests made after this point, that is, by the reopened main screen.
        MainScreen.ActivityPopupRequests requests = new MainScreen.ActivityPopupRequests();
        MainScreen.reopen(main, 0);
        TestBackend.settle(() -> requests.count == 1);
        // After one further popup request, a shown count of 1 means the poster was not shown
        // again.
        assertEquals(1, MainScreen.shownCount(PosterDialog.class));
    }

    /** The click statistics the stand-in kept. */
    public static JsonArray clicks() {
        // Reads the JSON the server kept for the click-statistics path and returns data.list.
        try {
            return BackendCopy.document("/performanceweb/performance/clickStat/list.json").getAsJsonObject("data").getAsJsonArray("list");
        } catch (IOException noneYet) {
            // An IOException is taken to mean no statistic has been posted yet; an empty array
            // lets settle keep polling instead of failing.
            return new JsonArray();
        }
    }
}
