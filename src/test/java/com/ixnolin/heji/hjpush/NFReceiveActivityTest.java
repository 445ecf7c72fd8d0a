/*
 * Verifies where a tapped push notification leads. tap pushes one payload, takes the first
 * notification, cancels all so the next call again finds only its own, and opens NFReceiveActivity
 * with the saved tap intent. The receiver must finish itself, and the intent it started is
 * returned. h5 builds jump_h5 payloads with title t and a given style and address. The tests map
 * styles 2, 1 and 0 to three web containers, send other message types to their screens or to
 * MainActivity, and show that an older notification keeps its own payload.
 */
package com.ixnolin.heji.hjpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.suggestion.ActMySuggestionFeedbackList;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tapped push notification routes to the page its message names. */
@RunWith(RobolectricTestRunner.class)
public class NFReceiveActivityTest {

    /**
     * Loopback address used as the H5 page in every payload, so the started intent's url can be
     * compared exactly.
     */
    static final String PAGE = "http://127.0.0.1/h5/index.html";

    /** Pushes the message, taps its notification and says which screen opened. */
    static Intent tap(String payload) throws Exception {
        HJGTPushIntentServiceTest.push(payload);
        Notification notification = shadowOf(HJGTPushIntentServiceTest.notifications()).getAllNotifications().get(0);
        // Notifications pile up across pushes in one test; cancelling them keeps get(0) in the
        // next tap pointing at the new one.
        HJGTPushIntentServiceTest.notifications().cancelAll();
        // Drained so the nextActivity read after the receiver opens is the screen it routed to.
        TestScreens.drainStarted();
        NFReceiveActivity receiver = TestScreens.open(shadowOf(notification.contentIntent).getSavedIntent());
        // The receiver only routes: it must already be finishing after it starts the target
        // screen.
        assertTrue(receiver.isFinishing());
        return TestScreens.nextActivity();
    }

    static String h5(int style, String address) {
        // Title t is fixed so anOlderNotificationOpensItsOwnMessage can pick this notification out
        // by title.
        return "{\"msgType\": \"heji_msgtype_jump_h5\", \"title\": \"t\", \"body\": {\"liveAddress\": \"" + address + "\", \"style\": " + style + "}}";
    }

    @Test
    public void anH5PushOpensItsPageInTheContainerItsStyleNames() throws Exception {
        // Style 2 opens the page in ACT_NoTitleWebView, style 1 in ACT_SalePKWebView and style 0
        // in ACT_WebView, each tap on a fresh notification.
        Intent noTitle = tap(h5(2, PAGE));
        assertEquals(ACT_NoTitleWebView.class.getName(), noTitle.getComponent().getClassName());
        assertEquals(PAGE, noTitle.getStringExtra("url"));
        assertEquals(ACT_SalePKWebView.class.getName(), tap(h5(1, PAGE)).getComponent().getClassName());
        Intent titled = tap(h5(0, PAGE));
        assertEquals(ACT_WebView.class.getName(), titled.getComponent().getClassName());
        assertEquals(PAGE, titled.getStringExtra("url"));
    }

    @Test
    public void otherPushesOpenTheirScreensOrTheMainOne() throws Exception {
        // An H5 push with an empty address falls back to MainActivity, as a heji_managerBadge push
        // does.
        assertEquals(MainActivity.class.getName(), tap(h5(2, "")).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap("{\"msgType\": \"heji_managerBadge\"}").getComponent().getClassName());
        assertEquals(ActMySuggestionFeedbackList.class.getName(), tap("{\"msgType\": \"heji_problemFeedback\"}").getComponent().getClassName());
        // A liveClassMsg push opens its body's liveAddress in the titled web container.
        Intent live = tap("{\"msgType\": \"liveClassMsg\", \"body\": {\"liveAddress\": \"" + PAGE + "\"}}");
        assertEquals(ACT_WebView.class.getName(), live.getComponent().getClassName());
        assertEquals(PAGE, live.getStringExtra("url"));
    }

    @Test
    public void anOlderNotificationOpensItsOwnMessage() throws Exception {
        HJGTPushIntentServiceTest.push(h5(2, PAGE));
        HJGTPushIntentServiceTest.push("{\"msgType\": \"heji_managerBadge\", \"title\": \"newer\"}");
        // Both notifications are left in place; the older one is found by its title t, because the
        // newer has title newer.
        Notification older = shadowOf(HJGTPushIntentServiceTest.notifications()).getAllNotifications().stream()
                .filter(shown -> "t".equals(shadowOf(shown).getContentTitle().toString())).findFirst().get();
        TestScreens.drainStarted();
        // Sending the older PendingIntent after the newer push shows that each notification keeps
        // the payload it was created with.
        older.contentIntent.send();
        NFReceiveActivity receiver = TestScreens.open(TestScreens.nextActivity());
        assertTrue(receiver.isFinishing());
        Intent page = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("url"));
    }
}
