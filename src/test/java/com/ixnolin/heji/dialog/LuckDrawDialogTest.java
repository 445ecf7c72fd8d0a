/*
 * Drives the lucky-draw pop-up through the main screen. A stub server for popout 15 is started and
 * kept in a field for the @After method to stop, the main activity opens, and the test waits for
 * the dialog. A tap on the guide image must close it and start ACT_WebView with a luck-draw URL. A
 * second dialog built from the same popout data then checks that its close button dismisses it
 * without starting any screen.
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
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Popout type 15, the lucky draw. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawDialogTest {

    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void aTapOnTheLuckyDrawClosesItAndOpensItsPage() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(15);
        com.ixnolin.heji.module.main.MainActivity main = MainScreen.open(0).get();

        LuckDrawDialog luckDraw = awaitDialog(LuckDrawDialog.class);
        // Clears the activity starts queued while the main screen opened, so nextActivity below
        // returns the one started by the tap.
        TestScreens.drainStarted();
        click(luckDraw.ivLuckDrawGuide);
        assertFalse(luckDraw.isShowing());
        Intent web = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/index.html?from=luckdraw"));

        // The same pop-up shown again: its close button only closes it.
        LuckDrawDialog again = new LuckDrawDialog(main, luckDraw.popout);
        again.show();
        TestScreens.drainStarted();
        click(again.ivClose);
        assertFalse(again.isShowing());
        // A null next activity means the close tap started no screen after the drain.
        assertEquals(null, TestScreens.nextActivity());
    }
}
