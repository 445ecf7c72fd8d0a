/*
 * Tests the activity-list screen reached from the college home, first from the grid pit at
 * position 2 and then from the subject header at position 5, plus its error path. Each path opens
 * the home through LuckySchoolMainActivityTest.openHome and waits with TestBackend.settle until
 * the adapters fill. It then taps a row found with RouteScreens.item and opens the intent that
 * TestScreens.nextActivity returns. The error test launches directly through ACTLaunch with
 * HeJiApp.BASES_URL pointed at an unserved path.
 */
package com.ixnolin.heji.module.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.ACTLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An activity list shows one section per herald picture, then the report grid under its title. */
@RunWith(RobolectricTestRunner.class)
public class LuckySchoolActiveListActivityTest {

    @Test
    public void aPitOpensTheHeraldsAndReports() throws Exception {
        LuckySchoolFragment home = LuckySchoolMainActivityTest.openHome();
        // Three grid items must exist before position 2 can be tapped; that position is the pit
        // whose intent carries activityId 10002 in the home test.
        TestBackend.settle(() -> home.gridAdapter.getItemCount() == 3);
        TestScreens.click(RouteScreens.item(home.mRv, 2).findViewById(com.ixnolin.heji.R.id.rl_contain));
        LukSchDetailsActionFragment activities = fragmentOf(TestScreens.open(TestScreens.nextActivity()));
        // Five sub-adapters mean every section has loaded. The item count 3 + 1 + 3 = 7 adds three
        // herald rows, one title row and three report cells.
        TestBackend.settle(() -> activities.delegateAdapter.getAdaptersCount() == 5);
        assertEquals("示例二", activities.mCommonTitleTv.getText().toString());
        assertEquals(3 + 1 + 3, activities.delegateAdapter.getItemCount());
        assertEquals(View.VISIBLE, activities.mRv.getVisibility());

        // Position 0 is the first herald. Its description must be on screen, and a tap on its
        // rl_contain opens the course detail page.
        View herald = RouteScreens.item(activities.mRv, 0);
        TextView heraldTitle = herald.findViewById(com.ixnolin.heji.R.id.tv_desc);
        assertTrue(TestScreens.onScreen(heraldTitle));
        assertEquals("示例标题1", heraldTitle.getText().toString());
        TestScreens.click(herald.findViewById(com.ixnolin.heji.R.id.rl_contain));
        assertEquals(ACT_LukSchCourseDetails.class.getName(), TestScreens.nextActivityName());

        // The subject of the same id lists its own heralds and reports.
        TestScreens.click(RouteScreens.item(home.mRv, 5).findViewById(com.ixnolin.heji.R.id.rl_title));
        // The subject header opens the same screen type, so fragmentOf works here too. The
        // subject's own data gives three adapters and 1 + 1 + 2 = 4 items.
        LukSchDetailsActionFragment subject = fragmentOf(TestScreens.open(TestScreens.nextActivity()));
        TestBackend.settle(() -> subject.delegateAdapter.getAdaptersCount() == 3);
        assertEquals(1 + 1 + 2, subject.delegateAdapter.getItemCount());
        assertEquals("示例标题4", ((TextView) RouteScreens.item(subject.mRv, 0).findViewById(com.ixnolin.heji.R.id.tv_desc)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorView() throws Exception {
        TestBackend.start();
        // The base URL is changed before the launch, so the screen's first request already misses
        // the test backend.
        HeJiApp.BASES_URL = HeJiApp.BASES_URL + "unserved/";
        ACTLaunch.getInstance().openActivityList(2, 10002);
        LukSchDetailsActionFragment activities = fragmentOf(TestScreens.open(TestScreens.nextActivity()));
        // The wait ends only when the error view shows. The list is then expected to be gone, not
        // merely empty.
        TestBackend.settle(() -> activities.mErrorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activities.mRv.getVisibility());
    }

    /**
     * Assumes the screen's first attached fragment is the action fragment. If it is another type
     * the cast throws, and if none is attached the get(0) call throws.
     */
    public static LukSchDetailsActionFragment fragmentOf(LuckySchoolActiveListActivity activity) {
        return (LukSchDetailsActionFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }
}
