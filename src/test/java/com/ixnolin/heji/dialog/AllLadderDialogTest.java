/*
 * Serves only popout type 18 and opens the home screen. The ladder dialog must show the next
 * level's target and the deadline from the served data. Its button must close the dialog and open
 * the ladder page for the logged-in user in the title-less web container.
 */
package com.ixnolin.heji.dialog;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainScreen;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Popout type 18, the all-staff ladder. */
@RunWith(RobolectricTestRunner.class)
public class AllLadderDialogTest {

    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void aReachedLevelShowsTheNextOneAndItsButtonOpensTheLadderPageForTheUser() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(18);
        MainScreen.open(0);

        AllLadderDialog ladder = awaitDialog(AllLadderDialog.class);
        TextView next = ladder.findViewById(R.id.tvNextLadder);
        // The next-level line shows because the served data has a level reached and another still
        // ahead.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("再销售 2000 元达成第三阶", next.getText().toString());
        assertEquals("活动截止 2024-05-31", ((TextView) ladder.findViewById(R.id.tvLimitTime)).getText().toString());
        // Clears earlier starts so the next activity read is the one the button starts.
        TestScreens.drainStarted();
        click(ladder.findViewById(R.id.tvButton));
        assertFalse(ladder.isShowing());
        Intent page = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), page.getComponent().getClassName());
        // The page URL is BASE_URL + "h5/index.html" with from=ladder plus the logged-in user's
        // orgType 2 and userId 10001.
        assertEquals(HeJiApp.BASE_URL + "h5/index.html?from=ladder&orgType=2&userId=10001", page.getStringExtra("url"));
    }
}
