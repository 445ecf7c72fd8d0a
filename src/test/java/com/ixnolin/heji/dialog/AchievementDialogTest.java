/*
 * Serves only popout type 1 and opens the home screen. The badge dialog must show the served title
 * and reason. Tapping its challenge button must open My Achievements, clear the not-clicked flag
 * and close the dialog.
 */
package com.ixnolin.heji.dialog;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.achievement.ActMyAchievement;
import com.ixnolin.heji.module.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Popout types 1-7, the badge. */
@RunWith(RobolectricTestRunner.class)
public class AchievementDialogTest {

    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void theBadgePopoutShowsTheBadgeAndLeadsToMyAchievements() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(1);
        MainScreen.open(0);

        AchievementDialog badge = awaitDialog(AchievementDialog.class);
        assertEquals("销售新星", badge.tvBadgeTitle.getText().toString());
        assertEquals("本月销售额突破 1 万元", badge.tvBadgeReason.getText().toString());
        // Drops activities started while the home screen opened, so the next start read comes from
        // the tap.
        TestScreens.drainStarted();
        click(badge.ivChallengeOther);
        assertEquals(ActMyAchievement.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        // The tap also records the achievement as clicked in preferences, not just the navigation.
        assertFalse(HJPreferences.getInstance().isAchievementNotClicked());
        assertFalse(badge.isShowing());
    }
}
