package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J12: account and password login. */
@RunWith(RobolectricTestRunner.class)
public class ActAccountLoginTest {

    @Test
    public void theSampleAccountLogsInAndTheCertificateOpens() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActAccountLogin activity = open(ActAccountLogin.class, "/login/AccountLogin");

        activity.accountEt.setText("demo");
        activity.passwordEt.setText("demo1234");
        activity.findViewById(R.id.account_login_commit_tv).performClick();
        TestBackend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(ActFirstShowCertificateDetail.class.getName(), ACT_LoginChooseTest.nextActivity(app));
        assertEquals("sample-ticket-10001", HeJiApp.getInstance().getTicket());
        assertEquals("50001", HJPreferences.getInstance().getShopId());
        assertEquals("王小明", HJPreferences.getInstance().getUserInfo().getName());
    }

    @Test
    public void theButtonWaitsForBothFieldsAndAWrongPasswordShowsTheServersError() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActAccountLogin activity = open(ActAccountLogin.class, "/login/AccountLogin");

        activity.accountEt.setText("demo");
        activity.passwordEt.setText("   ");
        assertFalse(activity.accountLoginTv.isEnabled());
        activity.passwordEt.setText("wrong");
        assertTrue(activity.accountLoginTv.isEnabled());

        activity.accountLoginTv.performClick();
        TestBackend.settle(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", HeJiApp.getInstance().getTicket());
    }

    /** Opens a page the way the app does, through its ARouter path. */
    public static <T extends Activity> T open(Class<T> page, String path) {
        ARouter.getInstance().build(path).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The text of the last toast the app showed (CommonToast's YJToast), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_msg_tv)).getText().toString();
    }
}
