package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: account and password login. */
@RunWith(RobolectricTestRunner.class)
public class ActAccountLoginTest {

    @Test
    public void theSampleAccountLogsInAndTheCertificateOpens() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActAccountLogin activity = RouteScreens.open("/login/AccountLogin");

        activity.accountEt.setText("demo");
        activity.passwordEt.setText("demo1234");
        activity.findViewById(R.id.account_login_commit_tv).performClick();
        TestBackend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(ActFirstShowCertificateDetail.class.getName(), TestScreens.nextActivityName());
        assertEquals("sample-ticket-10001", HeJiApp.getInstance().getTicket());
        assertEquals("50001", HJPreferences.getInstance().getShopId());
        assertEquals("王小明", HJPreferences.getInstance().getUserInfo().getName());
    }

    @Test
    public void theButtonWaitsForBothFieldsAndAWrongPasswordShowsTheServersError() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActAccountLogin activity = RouteScreens.open("/login/AccountLogin");

        activity.accountEt.setText("demo");
        activity.passwordEt.setText("   ");
        assertFalse(activity.accountLoginTv.isEnabled());
        activity.passwordEt.setText("wrong");
        assertTrue(activity.accountLoginTv.isEnabled());

        activity.accountLoginTv.performClick();
        TestBackend.settle(() -> RouteScreens.toasts().contains("账号或密码错误"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", HeJiApp.getInstance().getTicket());
    }
}
