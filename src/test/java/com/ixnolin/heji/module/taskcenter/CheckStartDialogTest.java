/*
 * Checks the monthly entrance dialog that the main screen shows after login: its text, and the
 * stored entrance time that must fall in this month. Tapping tvCheck starts ACT_NoTitleWebView
 * with the group-type animation URL and closes the dialog, and the achievement dialog follows. A
 * reopen in the same month keeps no entrance dialog, and a dialog built by hand with the first
 * one's checkData closes from ivClose without starting anything; a stored time one year back makes
 * the dialog show again.
 */
package com.ixnolin.heji.module.taskcenter;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.AchievementDialog;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.MainScreen;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.DateUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The monthly activity-entrance card, before the home popouts. */
@RunWith(RobolectricTestRunner.class)
public class CheckStartDialogTest {

    @Test
    public void theEntranceCardShowsOnceAMonthBeforeThePopoutsAndOpensTheGroupAnimation() throws Exception {
        TestBackend.login();
        ActivityController<MainActivity> main = MainScreen.open(0);

        CheckStartDialog check = awaitDialog(CheckStartDialog.class);
        assertEquals("本月社群等级已更新，快来看看吧", check.tvContent.getText().toString());
        // The stored entrance time must already be in the current month; the reopen below depends
        // on it to skip the dialog.
        assertTrue(DateUtils.isSameMonth(HJPreferences.getInstance().getCheckEntranceTime()));
        // Takes one already-started activity off the queue, so the call after the click returns
        // the one the tap starts.
        TestScreens.nextActivity();
        click(check.tvCheck);
        Intent animation = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), animation.getComponent().getClassName());
        assertEquals(CommonUrl.getGroupTypeAnimateUrl(), animation.getStringExtra("url"));
        assertFalse(check.isShowing());
        awaitDialog(AchievementDialog.class).dismiss();

        MainActivity again = MainScreen.reopen(main, 0).get();
        awaitDialog(AchievementDialog.class);
        // Same month as the first showing, so the home dialog manager holds no entrance dialog on
        // this reopen.
        assertNull(again.homePageDialogManager.checkStartDialog);

        // The entrance card shown again: its close button only closes it.
        CheckStartDialog second = new CheckStartDialog(again);
        second.setCheckData(check.checkData);
        TestBackend.settle(second::isShowing);
        // Clears the started activities so the null check at the end sees only what the close tap
        // starts.
        TestScreens.drainStarted();
        click(second.ivClose);
        assertFalse(second.isShowing());
        assertNull(TestScreens.nextActivity());
    }

    @Test
    public void theEntranceCardSeenInThisMonthLastYearShowsAgain() throws Exception {
        TestBackend.login();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Same month number one year earlier: the month check has to compare the year too, or this
        // stored time would keep the dialog hidden.
        HJPreferences.getInstance().putLong("check_entrance_time", lastYear.getTimeInMillis());
        MainScreen.open(0);

        CheckStartDialog check = awaitDialog(CheckStartDialog.class);
        assertEquals("本月社群等级已更新，快来看看吧", check.tvContent.getText().toString());
    }
}
