/*
 * Checks the two ways the app leaves a session: a user-info answer that reports the session has
 * ended, met while the main screen sets up its home tab, and the logout schemes an H5 page can
 * send. Both paths end by starting ACT_LoginChoose. The H5 case also shows when a plain
 * logininvalid scheme starts nothing.
 */
package com.ixnolin.heji.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.UrlJumpHandlerTest;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.webview.ACT_WebView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A session the server no longer knows, or an H5 page that says so, sends the user back to login. */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @Test
    public void theHomeTabsUserInfoOfAnEndedSessionLeadsToLogin() throws Exception {
        TestBackend.login();
        // The changed answer carries errorCode 2 with a message and no data field; the test
        // expects that message as a toast and a login screen among the started activities.
        StubServer ended = new BackendCopy().change("performanceweb/getUserInfo.json", answer -> {
            answer.addProperty("errorCode", 2);
            answer.addProperty("errorMessage", "登录已失效，请重新登录");
            answer.remove("data");
        }).serve();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(MainActivity.class).setup();
            TestBackend.settle(() -> RouteScreens.toasts().contains("登录已失效，请重新登录"));
            boolean toLogin = false;
            // Several activities may start while MainActivity sets up, so every started intent is
            // drained, and any one that names ACT_LoginChoose counts.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                toLogin |= next.getComponent() != null && ACT_LoginChoose.class.getName().equals(next.getComponent().getClassName());
            }
            assertTrue(toLogin);
        } finally {
            BackendCopy.stop(ended);
        }
    }

    @Test
    public void anH5PageLogsOutOnAnUnboundWeChatOrALostUser() throws Exception {
        ACT_WebView page = UrlJumpHandlerTest.openH5Page();
        // A stored WeChat id is set first, so the unbind scheme can be seen to clear it to the
        // empty string.
        HJPreferences.getInstance().setLuckyCharmWxId("wx-1");
        Application app = RuntimeEnvironment.getApplication();

        // While the app still holds the user, "logininvalid" is only logged.
        RouteScreens.h5(page, "hejizixun://logininvalid");
        assertNull(shadowOf(app).getNextStartedActivity());

        RouteScreens.h5(page, "hejizixun://logininvalidWeChatUnbind");
        assertEquals(ACT_LoginChoose.class.getName(), TestScreens.nextActivityName());
        assertEquals("", HJPreferences.getInstance().getLuckyCharmWxId());

        // Clearing the stored user info is what makes the same logininvalid scheme start the login
        // screen instead of only being logged.
        HJPreferences.getInstance().setUserInfo(null);
        RouteScreens.h5(page, "hejizixun://logininvalid");
        assertEquals(ACT_LoginChoose.class.getName(), TestScreens.nextActivityName());
    }
}
