/*
 * Logs in through the account screen against TestBackend and checks what each account ends with.
 * The demo account reaches the certificate screen with its ticket, shop id and user stored. A
 * second account sees its own name on the mine tab. A whitespace password keeps the button
 * disabled, and a wrong password shows the server's message and stores no ticket. The shared logIn
 * helper starts the backend, opens the screen by route, fills both fields, taps commit and waits
 * for the next screen.
 */
package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;
import com.ixnolin.heji.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account and password login, each account then seeing its own data. */
@RunWith(RobolectricTestRunner.class)
public class ActAccountLoginTest {

    @Test
    public void theSampleAccountLogsInAndTheCertificateOpens() throws Exception {
        logIn("demo", "demo1234");
        assertEquals(ActFirstShowCertificateDetail.class.getName(), TestScreens.nextActivityName());
        // The backend builds tickets from a fixed prefix plus the user id, so only the prefix is
        // compared.
        assertTrue(HeJiApp.getInstance().getTicket().startsWith("sample-ticket-10001-"));
        assertEquals("50001", HJPreferences.getInstance().getShopId());
        assertEquals("王小明", HJPreferences.getInstance().getUserInfo().getName());
    }

    @Test
    public void aSecondAccountSeesItsOwnNameOnTheMineTab() throws Exception {
        logIn("lucky", "lucky1234");
        ActFirstShowCertificateDetail certificate = TestScreens.open(TestScreens.nextActivity());
        // Closing the certificate starts MainActivity, and its intent is taken as the next started
        // activity below.
        TestScreens.click(certificate.tvClose);

        // visible() attaches and lays out the views, which the tab click and the list row read
        // below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestScreens.nextActivity()).setup().visible().get();
        // The mine tab is opened only after the home fragment has loaded the user info, so the
        // header shows the logged-in account.
        TestBackend.settle(() -> main.newMainFragment.userInfoLoaded);
        TestScreens.click(main.rlMainTabMine);
        // Row 0 of the mine list is the header that carries the user name.
        View header = RouteScreens.item(main.mineFragment.rvMine, 0);
        assertEquals("李华", ((TextView) header.findViewById(R.id.tv_username)).getText().toString());
    }

    /** Types an account and its password on the login screen and taps login, until the app opens what follows. */
    static void logIn(String account, String password) throws Exception {
        TestBackend.start();
        ActAccountLogin activity = RouteScreens.open("/login/AccountLogin");
        activity.accountEt.setText(account);
        activity.passwordEt.setText(password);
        TestScreens.click(activity.findViewById(R.id.account_login_commit_tv));
        // peek leaves the started intent queued, so callers can still take it with
        // TestScreens.nextActivity.
        TestBackend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void theButtonWaitsForBothFieldsAndAWrongPasswordShowsTheServersError() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActAccountLogin activity = RouteScreens.open("/login/AccountLogin");

        activity.accountEt.setText("demo");
        // A password of only spaces counts as empty, so the button stays disabled.
        activity.passwordEt.setText("   ");
        assertFalse(activity.accountLoginTv.isEnabled());
        activity.passwordEt.setText("wrong");
        assertTrue(activity.accountLoginTv.isEnabled());

        TestScreens.click(activity.accountLoginTv);
        // The refusal arrives as a toast carrying the server's own error message.
        TestBackend.settle(() -> RouteScreens.toasts().contains("账号或密码错误"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // No ticket is stored after a refused login.
        assertEquals("", HeJiApp.getInstance().getTicket());
    }
}
