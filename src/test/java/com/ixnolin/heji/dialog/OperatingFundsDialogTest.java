/*
 * Exercises the operating-funds pop-up, popout 19, which is a Kotlin dialog, so its views are
 * reached through the getMViewHolder getter. The test waits for the dialog and checks the title
 * and that a FundsProgressView was placed first in the content container. Then the go button must
 * close the dialog and open ACT_NoTitleWebView on a funds URL. A second dialog built from the same
 * popup info checks that the close button only dismisses.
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
import com.ixnolin.heji.view.widget.FundsProgressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Popout type 19, the operating funds (Kotlin dialog). */
@RunWith(RobolectricTestRunner.class)
public class OperatingFundsDialogTest {

    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void theThresholdProgressShowsAndTheButtonOpensTheFundsPage() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(19);
        com.ixnolin.heji.module.main.MainActivity main = MainScreen.open(0).get();

        OperatingFundsDialog funds = awaitDialog(OperatingFundsDialog.class);
        assertEquals("经营基金", funds.getMViewHolder().titleTv.getText().toString());
        // The threshold progress is added as a child view at run time, so its type is checked on
        // the container's first child.
        assertTrue(funds.getMViewHolder().contentContainer.getChildAt(0) instanceof FundsProgressView);
        // Drained before the tap so nextActivity sees only the page the go button starts.
        TestScreens.drainStarted();
        click(funds.getMViewHolder().goBtn);
        assertFalse(funds.isShowing());
        Intent page = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/h5/index.html?from=funds"));

        // The same pop-up shown again: its close button only closes it.
        OperatingFundsDialog again = new OperatingFundsDialog(main, funds.getPopInfo());
        again.show();
        TestScreens.drainStarted();
        click(again.getMViewHolder().closeBtn);
        assertFalse(again.isShowing());
        // Null here means the close button started no activity.
        assertEquals(null, TestScreens.nextActivity());
    }
}
