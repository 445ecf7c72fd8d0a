/*
 * Robolectric tests of the month calendar reached from the home tab's calendar strip. `openHome`
 * starts the main activity after login and waits until the strip has a selected day.
 * `openCalendar` taps the strip's "all" cell and builds the screen from the intent that tap
 * recorded. One test checks the month grid and that a picked day comes back as the home strip's
 * selection. The other serves a failing answer and checks for the failure toast and an empty grid.
 */
package com.ixnolin.heji.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.NewMainFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The calendar strip's "all" opens the month calendar; a day picked there becomes the home tab's day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void aDayPickedInTheCalendarIsSelectedOnTheHomeStrip() throws Exception {
        NewMainFragment3 home = openHome();
        CalendarActivity calendar = openCalendar(home);
        TestBackend.settle(() -> calendar.data != null && calendar.mRecyclerView.getChildCount() > 0);

        // The served calendar covers May 2024, which is what gives the title and the grid's
        // layout.
        assertEquals("2024年5月", calendar.monthTitles.get(0));
        RecyclerView days = calendar.mRecyclerView;
        // The whole of May 2024: three blank cells put Wednesday the 1st under "三".
        assertEquals(34, days.getAdapter().getItemCount());
        // Position 3 is the first cell after the three blanks, so it must show day 1.
        View firstDay = days.getLayoutManager().findViewByPosition(3);
        assertEquals("1", ((TextView) firstDay.findViewById(R.id.dayTv)).getText().toString());
        assertTrue(TestScreens.onScreen(firstDay));

        // Position 24 is day 24 − 3 + 1 = 22, so picking it closes the calendar and makes 20240522
        // the home tab's day, which is the strip's third entry (index 2).
        TestScreens.click(days.getLayoutManager().findViewByPosition(24).findViewById(R.id.dayLayoutLl));
        ShadowLooper.idleMainLooper();
        assertTrue(calendar.isFinishing());
        assertEquals("20240522", home.selectedDay.yearMonthDay);
        assertTrue(home.dayList.get(2).isSelected());
    }

    @Test
    public void aFailedCalendarAnswerSaysSoAndLeavesTheGridEmpty() throws Exception {
        NewMainFragment3 home = openHome();
        // Only the calendar list answer is changed, to carry `errorCode` 1; the `finally` block
        // stops the copy for later tests.
        StubServer failing = new BackendCopy().change("performanceweb/performance/activity/calendar/calendarList.json",
                json -> json.addProperty("errorCode", 1)).serve();
        try {
            CalendarActivity calendar = openCalendar(home);
            TestBackend.settle(() -> "请求失败".equals(TestScreens.latestToast()));
            // On failure the adapter is left with no cells at all, not even blank ones.
            assertEquals(0, calendar.mRecyclerView.getAdapter().getItemCount());
        } finally {
            BackendCopy.stop(failing);
        }
    }

    /** The home tab after login, with its calendar strip filled. */
    public static NewMainFragment3 openHome() throws Exception {
        // The main activity is built with `NORMAL_KEY` 0, and its home fragment is taken straight
        // from the activity's field.
        TestBackend.login();
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("NORMAL_KEY", 0);
        NewMainFragment3 home = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get().newMainFragment;
        // After the wait for a selected day, a plain settle lets the remaining requests finish.
        TestBackend.settle(() -> home.selectedDay != null);
        TestBackend.settle();
        // Drops the activity starts recorded so far, so the `nextActivity` call in `openCalendar`
        // returns the calendar's intent.
        TestScreens.drainStarted();
        return home;
    }

    /** Taps the strip's "all" and opens the screen it asks for. */
    public static CalendarActivity openCalendar(NewMainFragment3 home) throws Exception {
        // The "all" cell is looked up inside the strip's RecyclerView and brought on screen before
        // the tap.
        View all = home.mRecycleview.findViewById(R.id.allCalendarCl);
        TestScreens.scrollTo(all);
        TestScreens.click(all);
        Intent next = TestScreens.nextActivity();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the recorded intent, so it gets whatever extras the strip put
        // there.
        return Robolectric.buildActivity(CalendarActivity.class, next).setup().visible().get();
    }
}
