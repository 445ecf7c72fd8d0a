/*
 * Checks the money-plan star-up pop-up, popout 13, end to end. The served popout fills the level
 * name and the sales-power line, and a tap on the read button must open ActMoneyPlan2 and close
 * the dialog. The main screen is then reopened on the same controller. Once one new popup request
 * has been made, the dialog must still have been shown only once, which is how the once-per-level
 * rule is observed.
 */
package com.ixnolin.heji.dialog;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.MainScreen;
import com.ixnolin.heji.module.moneyplan.ActMoneyPlan2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Popout type 13, the money-plan star-up, once per level. */
@RunWith(RobolectricTestRunner.class)
public class MoneyPlanStarUpDialog1Test {

    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void theStarUpShowsOncePerLevelAndLeadsToTheMoneyPlan() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(13);
        ActivityController<MainActivity> main = MainScreen.open(0);

        MoneyPlanStarUpDialog1 starUp = awaitDialog(MoneyPlanStarUpDialog1.class);
        // Both texts come from the served popout data, so a change to that data changes these
        // expectations.
        assertEquals("三星社群", starUp.tvStarLevelName.getText().toString());
        assertTrue(starUp.tvStarPowerAdd.getText().toString().startsWith("您社群平均销售能力已达1280"));
        TestScreens.drainStarted();
        // The read button both navigates and dismisses; the two asserts below check each effect
        // separately.
        click(starUp.tvReadOnce);
        assertEquals(ActMoneyPlan2.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        assertFalse(starUp.isShowing());

        // Created before the reopen so that its count reflects only requests made by the reopened
        // main screen.
        MainScreen.ActivityPopupRequests requests = new MainScreen.ActivityPopupRequests();
        MainScreen.reopen(main, 0);
        // Waiting for exactly one new request ensures the popup decision has run before shownCount
        // is read; a count of 1 means the level already seen was not shown again.
        TestBackend.settle(() -> requests.count == 1);
        assertEquals(1, MainScreen.shownCount(MoneyPlanStarUpDialog1.class));
    }
}
