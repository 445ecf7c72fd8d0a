package com.ixnolin.heji.module.user;

import static com.ixnolin.heji.module.login.ActAccountLoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.login.ACT_LoginChooseTest;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.webview.ACT_WebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J18: a session the server no longer knows, or an H5 page that says so, sends the user back to login. */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @Test
    public void theHomeTabsUserInfoOfAnEndedSessionLeadsToLogin() throws Exception {
        TestBackend.login();
        Path data = Files.createTempDirectory("session-ended");
        Files.write(data.resolve("rules.json"), "{}".getBytes(StandardCharsets.UTF_8));
        Files.write(data.resolve("users.json"), "{\"users\": []}".getBytes(StandardCharsets.UTF_8));
        Files.write(data.resolve("getUserInfo.json"),
                "{\"errorCode\": 2, \"errorMessage\": \"登录已失效，请重新登录\"}".getBytes(StandardCharsets.UTF_8));
        StubServer ended = StubServer.start(0, data);
        try {
            HeJiApp.APP_URL = "http://127.0.0.1:" + ended.port() + "/";
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(MainActivity.class).setup();
            TestBackend.settle(() -> "登录已失效，请重新登录".equals(toast()));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null
                    && !ACT_LoginChoose.class.getName().equals(next.getComponent().getClassName())) {
            }
            assertEquals(ACT_LoginChoose.class.getName(), next.getComponent().getClassName());
        } finally {
            ended.stop();
        }
    }

    @Test
    public void anH5PageLogsOutOnAnUnboundWeChatOrALostUser() throws Exception {
        TestBackend.login();
        HJPreferences.getInstance().setLuckyCharmWxId("wx-1");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ACT_WebView.class).putExtra("url", HeJiApp.APP_URL + "static/index.html");
        ACT_WebView page = Robolectric.buildActivity(ACT_WebView.class, intent).setup().get();
        ACT_LoginChooseTest.drainStarted(app);
        WebViewClient client = shadowOf(page.mainWebView).getWebViewClient();

        // While the app still holds the user, "logininvalid" is only logged.
        client.shouldOverrideUrlLoading(page.mainWebView, "hejizixun://logininvalid");
        assertNull(shadowOf(app).getNextStartedActivity());

        client.shouldOverrideUrlLoading(page.mainWebView, "hejizixun://logininvalidWeChatUnbind");
        assertEquals(ACT_LoginChoose.class.getName(), ACT_LoginChooseTest.nextActivity(app));
        assertEquals("", HJPreferences.getInstance().getLuckyCharmWxId());

        HJPreferences.getInstance().setUserInfo(null);
        client.shouldOverrideUrlLoading(page.mainWebView, "hejizixun://logininvalid");
        assertEquals(ACT_LoginChoose.class.getName(), ACT_LoginChooseTest.nextActivity(app));
    }
}
