/*
 * Tests the day-tabbed challenge screen opened by the /explosive/challenge route. Its fragments
 * list stays null until the timeline loads, and each day's FmExplosiveChallenge then loads that
 * day's chosen rooms into scheduleList. Goods are picked in a popup whose confirm label tracks the
 * picks still missing. Confirming enrols, after which today's room list grows to three. The
 * failure test points HeJiApp.APP_URL at an unserved path.
 */
package com.ixnolin.heji.module.explosivechallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The explosive-goods challenge by day: the chosen rooms, then picking the optional goods and enrolling. */
@RunWith(RobolectricTestRunner.class)
public class ActExplosiveChallengeTest {

    @After
    public void forgetThePicks() {
        // After each test the canned answer for the day's chosen rooms is put back, so a later
        // test starts with two rooms again.
        TestBackend.restore("/performanceweb/activity/room/queryRoomHaveChoseListByDay.json");
    }

    @Test
    public void todaysRoomsAreModifiedByPickingAnotherOptionalGood() throws Exception {
        TestBackend.login();
        ActExplosiveChallenge challenge = RouteScreens.open("/explosive/challenge");
        // The fragments list stays null until the timeline has loaded.
        TestBackend.settle(() -> challenge.fragments != null);
        assertEquals(Arrays.asList("今日", "明日"), challenge.dayList.subList(0, 2));
        // The pager's current page at open is today's fragment, and it has two rooms at first.
        FmExplosiveChallenge today = (FmExplosiveChallenge) challenge.fragments.get(challenge.mViewPager.getCurrentItem());
        TestBackend.settle(() -> today.scheduleList != null);
        assertEquals(2, today.scheduleList.size());
        assertEquals(View.VISIBLE, today.mClBottom.getVisibility());

        TestScreens.click(today.mTvSelect);
        TestBackend.settle(() -> today.popupWindow != null);
        // Opening the picker fills the ids already chosen: one platform good and one optional
        // good.
        assertEquals("10001", today.platformIds);
        assertEquals("10002", today.optionalIds);
        View picks = today.popupWindow.getContentView();
        TextView confirm = picks.findViewById(R.id.tv_select);
        // With one optional good chosen, the confirm label still asks for one more pick.
        assertEquals("再选择1款", confirm.getText().toString());

        RecyclerView goods = picks.findViewById(R.id.ry);
        // Tapping the cell at position 4 completes the picks, so the label turns into the plain
        // confirm text.
        TestScreens.click(RouteScreens.item(goods, 4));
        assertEquals("确定", confirm.getText().toString());
        TestScreens.click(confirm);
        // The wait needs both the popup closed and the third room loaded. The new room at position
        // 2 shows the picked good's price.
        TestBackend.settle(() -> !today.popupWindow.isShowing() && today.scheduleList.size() == 3);
        TextView picked = RouteScreens.item(today.mRy, 2).findViewById(R.id.tv_title);
        assertEquals("98.00", picked.getText().toString());

        // Tomorrow keeps its own rooms, not today's enrolment.
        TestScreens.click(TestScreens.withText(challenge.mTabLayout, "明日"));
        // Tomorrow's fragment loads its own two rooms, and its second row keeps its own price.
        FmExplosiveChallenge tomorrow = (FmExplosiveChallenge) challenge.fragments.get(challenge.mViewPager.getCurrentItem());
        TestBackend.settle(() -> tomorrow.scheduleList != null);
        assertEquals(2, tomorrow.scheduleList.size());
        assertEquals("66.00", ((TextView) RouteScreens.item(tomorrow.mRy, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aFailedTimeLineShowsTheRetryView() throws Exception {
        TestBackend.login();
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActExplosiveChallenge challenge = RouteScreens.open("/explosive/challenge");
        // A failed timeline shows the retry view and must also hide the loading page.
        TestBackend.settle(() -> challenge.mNetOutOfWork.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, challenge.mLoadingPage.getVisibility());
    }
}
