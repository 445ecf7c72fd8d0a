/*
 * Tests the course-list screen, which hosts either a tabbed fragment with one
 * LukSchDetailsNormalFragment per role or a collapsing-header fragment. openRoleTabs reaches the
 * tabbed form through the home's pit at position 1 and waits for three tab fragments. The other
 * tests launch it directly with ACTLaunch.openCourseList: a first argument of 1 gives the tabs and
 * 0 gives the header list. Analytics events are read back with BaseActivityNewTest.last, and
 * failures are forced by appending an unserved path to HeJiApp.BASES_URL.
 */
package com.ixnolin.heji.module.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.module.base.BaseActivityNewTest;
import com.ixnolin.heji.module.share.SharePreViewActivityTest;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's course list, with role tabs or a collapsing header, and a course tap. */
@RunWith(RobolectricTestRunner.class)
public class LuckySchoolDetailActivityTest {

    @Test
    public void aPitOpensRoleTabsWhoseCoursesLeadToTheCoursePage() throws Exception {
        LukSchDetailsMultiFragment tabs = openRoleTabs();
        assertEquals("示例一", tabs.mCommonTitleTv.getText().toString());
        assertEquals(Arrays.asList("示例一", "示例二", "示例三"), tabs.tabNames);

        // Tab fragments are indexed in tab order. The first one loads its own three courses after
        // it attaches.
        LukSchDetailsNormalFragment first = (LukSchDetailsNormalFragment) tabs.fragments.get(0);
        TestBackend.settle(() -> first.courseList.size() == 3);
        // A course tap starts the course page as a LeGao page, and its detail_url carries the
        // course id 10001.
        TestScreens.click(RouteScreens.item(first.mRv, 0).findViewById(com.ixnolin.heji.R.id.rl_contain));
        Intent course = TestScreens.nextActivity();
        assertEquals(ACT_LukSchCourseDetails.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getBooleanExtra("LeGao", false));
        assertTrue(course.getStringExtra("detail_url").contains("10001"));

        // The tab is found by its label. Switching to it makes the second fragment load a separate
        // list of two courses.
        TestScreens.click(TestScreens.withText(tabs.getView(), "示例二"));
        LukSchDetailsNormalFragment second = (LukSchDetailsNormalFragment) tabs.fragments.get(1);
        TestBackend.settle(() -> second.courseList.size() == 2);
        assertEquals("示例标题4", second.courseList.get(0).getCourseTitle());
    }

    @Test
    public void aCourseTapReportsTheRoleTabItIsUnder() throws Exception {
        LukSchDetailsMultiFragment tabs = openRoleTabs();
        TestScreens.click(TestScreens.withText(tabs.getView(), "示例二"));
        LukSchDetailsNormalFragment second = (LukSchDetailsNormalFragment) tabs.fragments.get(1);
        TestBackend.settle(() -> second.courseList.size() == 2);
        SharePreViewActivityTest.showPage(tabs.mVp);
        TestScreens.click(RouteScreens.item(second.mRv, 0).findViewById(com.ixnolin.heji.R.id.rl_contain));
        // The last click_list event must carry the second tab's id 10002 and its label, not the
        // first tab's, along with point_id 23088.
        JSONObject report = BaseActivityNewTest.last("click_list").properties;
        assertEquals("23088", report.getString("point_id"));
        assertEquals("10002", report.getString("tab_id"));
        assertEquals("示例二", report.getString("tab_name"));
    }

    /** The college home's first pit, which opens the course list with role tabs. */
    public static LukSchDetailsMultiFragment openRoleTabs() throws Exception {
        LuckySchoolFragment home = LuckySchoolMainActivityTest.openHome();
        TestBackend.settle(() -> home.gridAdapter.getItemCount() == 3);
        // Position 1 of the home grid is the pit whose intent carries courseId 10001.
        TestScreens.click(RouteScreens.item(home.mRv, 1).findViewById(com.ixnolin.heji.R.id.rl_contain));
        LuckySchoolDetailActivity list = TestScreens.open(TestScreens.nextActivity());
        LukSchDetailsMultiFragment tabs = (LukSchDetailsMultiFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Three fragments match the three tab names asserted in the first test. Callers can index
        // fragments 0 to 2 only after this wait.
        TestBackend.settle(() -> tabs.fragments.size() == 3);
        return tabs;
    }

    @Test
    public void aSubjectWithoutRolesShowsTheCollapsingHeaderList() throws Exception {
        TestBackend.start();
        // A first argument of 0 selects the collapsing-header fragment. The title passed in is
        // empty, yet the toolbar still ends up showing the first sample title, so it is filled
        // from loaded data.
        ACTLaunch.getInstance().openCourseList(0, 2, 10001, "");
        LuckySchoolDetailActivity list = TestScreens.open(TestScreens.nextActivity());
        LukSchDetailsBackGroundFragment header = (LukSchDetailsBackGroundFragment) list.getSupportFragmentManager().getFragments().get(0);
        TestBackend.settle(() -> header.courseList.size() == 3);
        assertEquals("示例一", header.mTvToolText.getText().toString());
    }

    @Test
    public void theTitleOpenedWithStaysAfterTheTabsLoad() throws Exception {
        TestBackend.start();
        // The title passed in must survive the tab load and the first tab's course load. The wait
        // on the first tab's courses makes sure all loads are done before the title is checked.
        ACTLaunch.getInstance().openCourseList(1, 1, 10001, "新人必修");
        LuckySchoolDetailActivity list = TestScreens.open(TestScreens.nextActivity());
        LukSchDetailsMultiFragment tabs = (LukSchDetailsMultiFragment) list.getSupportFragmentManager().getFragments().get(0);
        TestBackend.settle(() -> tabs.fragments.size() == 3);
        LukSchDetailsNormalFragment first = (LukSchDetailsNormalFragment) tabs.fragments.get(0);
        TestBackend.settle(() -> first.courseList.size() == 3);
        assertEquals("新人必修", tabs.mCommonTitleTv.getText().toString());
    }

    @Test
    public void failedRolesShowTheErrorLayout() throws Exception {
        TestBackend.start();
        HeJiApp.BASES_URL = HeJiApp.BASES_URL + "unserved/";
        ACTLaunch.getInstance().openCourseList(1, 1, 10001, "示例一");
        LuckySchoolDetailActivity list = TestScreens.open(TestScreens.nextActivity());
        LukSchDetailsMultiFragment tabs = (LukSchDetailsMultiFragment) list.getSupportFragmentManager().getFragments().get(0);
        // A failed role request shows the error layout and hides the pager, so no tab fragments
        // are shown.
        TestBackend.settle(() -> tabs.mErrorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.mVp.getVisibility());
    }
}
