package com.ixnolin.heji.module.user;

import static com.ixnolin.heji.module.login.ActAccountLoginTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.login.ACT_LoginChooseTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: logging out from the profile page. */
@RunWith(RobolectricTestRunner.class)
public class ActProfileTest {

    @Test
    public void logOutOpensTheLoginChooserWhichForgetsTheUser() throws Exception {
        TestBackend.login();
        HJPreferences.getInstance().setLuckyCharmWxId("wx-1");
        Application app = RuntimeEnvironment.getApplication();
        ActProfile profile = open(ActProfile.class, "/user/Profile");
        TestBackend.settle();
        ACT_LoginChooseTest.drainStarted(app);

        profile.tvLogout.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_LoginChoose.class.getName(), next.getComponent().getClassName());
        assertEquals("", HJPreferences.getInstance().getLuckyCharmWxId());

        Robolectric.buildActivity(ACT_LoginChoose.class, next).setup();
        assertEquals("", HeJiApp.getInstance().getTicket());
        assertNull(HJPreferences.getInstance().getUserInfo());
    }
}
