/*
 * Tests WeChat login from both ends: the chooser's request to WeChat, and the answer that
 * WXEntryActivity receives. Each test starts the test backend, builds WXEntryActivity directly and
 * calls onResp with an answer from authResponse, as WeChat would. An authorization value of 1 in
 * HJPreferences is set before each answer that should count. The first test expects that value to
 * read -1 as soon as onResp returns. Login happens asynchronously, so the tests wait with
 * TestBackend.settle before checking the screen started, the ticket and toasts.
 */
package com.ixnolin.heji.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.main.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat login. The chooser asks WeChat (through its SDK) for an auth code; WeChat answers
 * through WXEntryActivity, which logs in with that code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WXEntryActivityTest {

    @Test
    public void weChatsCodeLogsTheSampleUserIn() throws Exception {
        TestBackend.start();
        // With WeChat installed, the SDK finds it and starts its entry activity.
        TestScreens.installWeChat();
        Application app = RuntimeEnvironment.getApplication();
        ACT_LoginChoose chooser = Robolectric.buildActivity(ACT_LoginChoose.class).setup().get();
        TestScreens.click(chooser.agreementCheckBox);
        TestScreens.click(chooser.findViewById(R.id.wx_login_layout));
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", toWeChat.getComponent().getClassName());
        // The request is rebuilt from the intent's extras to check the scope and the state prefix
        // the chooser sent.
        SendAuth.Req asked = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", asked.scope);
        assertTrue(asked.state.startsWith("heji_login_state"));
        // Earlier starts are dropped so that the next activity read is the screen after login.
        TestScreens.drainStarted();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(authResponse(BaseResp.ErrCode.ERR_OK, "sample-weixin-code"));
        // The value must drop to -1 before the login call returns, so a second answer for the same
        // request counts as unasked.
        assertEquals(-1, HJPreferences.getInstance().getAuthorization());
        TestBackend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(ActFirstShowCertificateDetail.class.getName(), TestScreens.nextActivityName());
        // A successful login stores a ticket that begins with the sample user's id.
        assertTrue(HeJiApp.getInstance().getTicket().startsWith("sample-ticket-10001-"));
        assertTrue(chooser.isFinishing());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aLuckyCharmWeChatWithoutUserGoesStraightToMain() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Marks a login as asked, standing in for the chooser's request.
        HJPreferences.getInstance().setAuthorization(1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // For this code the backend gives a lucky charm WeChat id and no user, so the id must be
        // saved, no user info stored, and MainActivity opened.
        entry.onResp(authResponse(BaseResp.ErrCode.ERR_OK, "charm-weixin-code"));
        TestBackend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), TestScreens.nextActivityName());
        assertEquals("wx-lucky-10003", HJPreferences.getInstance().getLuckyCharmWxId());
        assertNull(HJPreferences.getInstance().getUserInfo());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void onlyAnAskedForCodeOfABoundWeChatLogsIn() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();

        // Cancelled in WeChat.
        HJPreferences.getInstance().setAuthorization(1);
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        cancelled.onResp(authResponse(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertTrue(cancelled.isFinishing());

        // An answer that no login of this app asked for (a share, or a second answer).
        WXEntryActivity unasked = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // After the cancel is handled no login is marked as asked, so even a valid code must leave
        // the ticket empty; settle lets any pending work finish first.
        unasked.onResp(authResponse(BaseResp.ErrCode.ERR_OK, "sample-weixin-code"));
        assertTrue(unasked.isFinishing());
        TestBackend.settle();
        assertEquals("", HeJiApp.getInstance().getTicket());

        // A WeChat account bound to no shop manager.
        HJPreferences.getInstance().setAuthorization(1);
        WXEntryActivity unbound = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The backend binds this code to no account, so the entry must finish with a toast, start
        // no screen and store no ticket.
        unbound.onResp(authResponse(BaseResp.ErrCode.ERR_OK, "other-weixin-code"));
        TestBackend.settle(() -> unbound.isFinishing());
        assertTrue(RouteScreens.toasts().contains("该微信未绑定账号"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(HeJiApp.getInstance().getTicket().length() > 0);
    }

    /** WeChat's answer to the app's SendAuth request. */
    public static SendAuth.Resp authResponse(int errCode, String code) {
        // Only errCode and code are set; other response fields keep their defaults.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }
}
