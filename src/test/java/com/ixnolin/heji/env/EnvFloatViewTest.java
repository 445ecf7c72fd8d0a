/*
 * Checks the floating environment switcher that ActWelcome adds as the last child of its content
 * view. It starts collapsed. A tap on the center text expands it and reveals the Test2 choice, and
 * choosing it stores the TEST code. The stored hosts must equal those loaded from the debug
 * environment XML, and the ticket, user info and shop id are cleared. A toast announces the
 * restart. Scheduled restart work is removed from GoHandler so the test process keeps running.
 */
package com.ixnolin.heji.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.welcome.ActWelcome;
import com.prirarix.utils.GoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.ixnolin.heji.TestScreens;

/** The debug build's floating switcher changes the backend environment and logs out. */
@RunWith(RobolectricTestRunner.class)
public class EnvFloatViewTest {

    @Test
    public void choosingAnEnvironmentSavesItsHostsAndEndsTheSession() throws Exception {
        TestBackend.login();
        ActWelcome launcher = Robolectric.buildActivity(ActWelcome.class).setup().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The switcher is taken as the content view's last child, so it must be added after the
        // layout's own views.
        EnvFloatView switcher = (EnvFloatView) content.getChildAt(content.getChildCount() - 1);
        // Collapsed state: only the center text is shown, and the environment choices are hidden.
        assertFalse(switcher.expanded);
        assertTrue(switcher.centerText.isShown());
        assertFalse(switcher.testEnvText.isShown());

        TestScreens.click(switcher.centerText);
        assertTrue(switcher.expanded);
        assertEquals(View.VISIBLE, switcher.testEnvText.getVisibility());
        assertEquals("Test2", switcher.testEnvText.getText().toString());
        TestScreens.click(switcher.testEnvText);
        // The environment change is saved asynchronously, so the test polls the stored code rather
        // than reading it once.
        TestBackend.settle(() -> HJPreferences.getInstance().getInt(EnvManager.envCodeKey) == EnvManager.Env.TEST.code);
        // Left out: the restart 500 ms later (an alarm for the launcher, then the process ends),
        // which would end the test's JVM.
        GoHandler.getInstance().removeCallbacksAndMessages(null);

        // The saved local path must equal the host set parsed for the debug environment from the
        // app's XML.
        assertEquals(EnvXmlParseUtil.loadEnvUrls(RuntimeEnvironment.getApplication(), "debug"), HJPreferences.getInstance().getLocalPath());
        // Switching environment clears the ticket in both preferences and the app object, plus the
        // stored user and shop, so a later launch starts logged out.
        assertEquals("", HJPreferences.getInstance().getTicket());
        assertEquals("", HeJiApp.getInstance().getTicket());
        assertNull(HJPreferences.getInstance().getUserInfo());
        assertEquals("", HJPreferences.getInstance().getShopId());
        assertEquals("切换成功，请等待应用重启", ShadowToast.getTextOfLatestToast());
    }
}
