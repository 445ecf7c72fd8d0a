package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.LoginBo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The app's own account login (LoginModelNew through LoginService and HttpEngine) against the
 * stand-in backend: the sample user's password gets that user's login, another the server's error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {

    private StubServer server;
    private String appUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        appUrl = HeJiApp.APP_URL;
        HeJiApp.APP_URL = "http://127.0.0.1:" + server.port() + "/performanceweb/";
        // The models deliver on the main thread; the test waits for them on that thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        RxAndroidPlugins.reset();
        HeJiApp.APP_URL = appUrl;
        server.stop();
    }

    @Test
    public void accountLoginGetsTheSampleUserOrTheServersError() throws Exception {
        LoginBo login = LoginModelNew.loginByAccount("demo", md5("demo" + "demo1234")).blockingFirst();
        assertEquals(0, login.errorCode);
        assertTrue(login.data.ticket.startsWith("sample-ticket-10001-"));
        assertEquals("王小明", login.data.userLoginResponse.name);
        assertEquals(login.data.ticket, HeJiApp.getInstance().getTicket());

        LoginBo refused = LoginModelNew.loginByAccount("demo", md5("demo" + "wrong")).blockingFirst();
        assertEquals(1, refused.errorCode);
        assertEquals("账号或密码错误", refused.errorMessage);
    }

    /** As LoginPresenter sends it: MD5 of account + password, lower-case hex. */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
