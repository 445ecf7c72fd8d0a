/*
 * Builds the splash activity and reports the first screen it starts, checking three cases: no
 * ticket, a saved ticket with the agreement flag, and a saved ticket without that flag.
 */
package com.ixnolin.heji.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The splash sends a new user to the login chooser and a logged-in one to the main page. */
@RunWith(RobolectricTestRunner.class)
public class ActWelcomeTest {

    /**
     * Sets up the splash and lets 300 ms of main-looper time pass so any delayed routing runs. It
     * then drains the started intents and returns the first one whose component class name does
     * not end in "Service", or null if there is none.
     */
    public Intent routeFromWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ActWelcome.class).setup();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Started services are skipped, so a service the splash also launches is never
            // mistaken for the route.
            if (next.getComponent() != null && !next.getComponent().getClassName().endsWith("Service")) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void withoutTicketTheLoginChooserOpens() {
        Intent next = routeFromWelcome();
        assertEquals(ACT_LoginChoose.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withSavedTicketMainIsAskedFor() {
        // The ticket is saved encrypted in preferences, and then the in-memory copy is cleared, so
        // the splash must find it in storage.
        HJPreferences.getInstance().saveEncryptedTicket("T-1");
        // With the agreement flag set, the saved ticket is enough to reach the main page.
        HJPreferences.getInstance().setNewAgreementFlag();
        HeJiApp.getInstance().clearTicket();
        Intent next = routeFromWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewAgreementSendsEvenALoggedInUserToLogin() {
        HJPreferences.getInstance().saveEncryptedTicket("T-1");
        // Without setNewAgreementFlag, the same saved ticket still leads to the login chooser.
        HeJiApp.getInstance().clearTicket();
        Intent next = routeFromWelcome();
        assertEquals(ACT_LoginChoose.class.getName(), next.getComponent().getClassName());
    }
}
