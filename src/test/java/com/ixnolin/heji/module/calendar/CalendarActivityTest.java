package com.ixnolin.heji.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.NewMainFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J46: the calendar strip's "all" opens the month calendar; a day picked there becomes the home tab's day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CalendarActivityTest {

    @Test
    public void aDayPickedInTheCalendarIsSelectedOnTheHomeStrip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        Intent main = new Intent(app, MainActivity.class).putExtra("NORMAL_KEY", 0);
        NewMainFragment3 home = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get().newMainFragment;
        TestBackend.settle(() -> home.selectedDay != null);
        TestBackend.settle();

        home.mRecycleview.findViewById(R.id.allCalendarCl).performClick();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && !CalendarActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, next).setup().visible().get();
        TestBackend.settle(() -> calendar.data != null);
        TestBackend.settle();

        assertEquals("2024年5月", calendar.monthTitles.get(0));
        RecyclerView days = calendar.mRecyclerView;
        assertEquals(4, days.getAdapter().getItemCount());
        TextView firstDay = days.getChildAt(1).findViewById(R.id.dayTv);
        assertEquals("20", firstDay.getText().toString());

        days.getChildAt(3).findViewById(R.id.dayLayoutLl).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(calendar.isFinishing());
        assertEquals("20240522", home.selectedDay.yearMonthDay);
        assertTrue(home.dayList.get(2).isSelected());
    }
}
