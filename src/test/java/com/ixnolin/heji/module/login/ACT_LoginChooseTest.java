/*
 * Opens the login chooser with Robolectric and checks two behaviours. Setting it up clears the
 * saved ticket, shop id and user. Its account, phone and WeChat entries do nothing until the
 * agreement box is ticked, and then each one acts.
 */
package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.bo.UserInfoBo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Entering the chooser logs out; the agreement box gates the login buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ACT_LoginChooseTest {

    @Test
    public void enteringClearsTheSavedTicketAndUser() {
        // Seeds a ticket, a shop id and a user so the test can see that the chooser clears them.
        HJPreferences.getInstance().saveEncryptedTicket("T-1");
        HJPreferences.getInstance().setShopId("S-1");
        HJPreferences.getInstance().setUserInfo(new UserInfoBo());
        HeJiApp.getInstance().clearTicket();

        // setup() runs create, start and resume, which is when the chooser logs out.
        Robolectric.buildActivity(ACT_LoginChoose.class).setup();

        // The ticket is checked both in the preferences and on the app instance, so clearing only
        // one of them would fail.
        assertEquals("", HJPreferences.getInstance().getTicket());
        assertEquals("", HeJiApp.getInstance().getTicket());
        assertEquals("", HJPreferences.getInstance().getShopId());
        assertNull(HJPreferences.getInstance().getUserInfo());
    }

    @Test
    public void theAgreementGatesTheLoginButtons() {
        Application app = RuntimeEnvironment.getApplication();
        ACT_LoginChoose activity = Robolectric.buildActivity(ACT_LoginChoose.class).setup().get();
        // Discards any activity started during setup, so the null check below sees only what the
        // clicks start.
        TestScreens.drainStarted();

        TestScreens.click(activity.findViewById(R.id.account_login_tv));
        TestScreens.click(activity.findViewById(R.id.phone_login_layout));
        TestScreens.click(activity.findViewById(R.id.wx_login_layout));
        // While the box is unticked, none of the three clicks starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The WeChat entry starts no activity, so getAuthorization is its only trace. It stays at
        // -1 here and reads 1 after the ticked click at the end.
        assertEquals(-1, HJPreferences.getInstance().getAuthorization());

        // The click is expected to tick the box, as the next assertion checks.
        TestScreens.click(activity.agreementCheckBox);
        assertTrue(activity.agreementCheckBox.isChecked());
        TestScreens.click(activity.findViewById(R.id.account_login_tv));
        assertEquals(ActAccountLogin.class.getName(), TestScreens.nextActivityName());
        TestScreens.click(activity.findViewById(R.id.phone_login_layout));
        assertEquals(ActPhoneLogin.class.getName(), TestScreens.nextActivityName());
        TestScreens.click(activity.findViewById(R.id.wx_login_layout));
        // With the box ticked, the WeChat click sets the authorization value to 1.
        assertEquals(1, HJPreferences.getInstance().getAuthorization());
    }
}
