/*
 * Tests the college home fragment. Once its subject list and pit grid have loaded, pit 1 opens the
 * course list, pit 2 opens the activity list, and a subject header or cell opens that subject.
 * openHome starts the test backend, launches the home through ACTLaunch.openNoviceHomePage and
 * returns the activity's fragment. The other college tests build on that helper. Failed calls are
 * counted in errorCount, and three of them show the error view.
 */
package com.ixnolin.heji.module.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.ACTLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The college home (banner title, pits, subjects) leads to course and activity lists. */
@RunWith(RobolectricTestRunner.class)
public class LuckySchoolMainActivityTest {

    @Test
    public void thePitsAndSubjectsLeadToTheirLists() throws Exception {
        LuckySchoolFragment home = openHome();
        // Both the subject list and the grid must have loaded before the rows at positions 1, 2
        // and 4 exist.
        TestBackend.settle(() -> home.subjectList.size() == 3 && home.gridAdapter.getItemCount() == 3);
        assertEquals("示例标题1", home.mCommonTitleTv.getText().toString());
        assertEquals(View.GONE, home.mErrorView.getVisibility());

        // The course-list intent carries the pit's id and title as courseId and courseTitle
        // extras.
        TestScreens.click(RouteScreens.item(home.mRv, 1).findViewById(R.id.rl_contain));
        Intent courses = TestScreens.nextActivity();
        assertEquals(LuckySchoolDetailActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals(10001, courses.getIntExtra("courseId", 0));
        assertEquals("示例一", courses.getStringExtra("courseTitle"));
        TestScreens.click(RouteScreens.item(home.mRv, 2).findViewById(R.id.rl_contain));
        Intent activities = TestScreens.nextActivity();
        assertEquals(LuckySchoolActiveListActivity.class.getName(), activities.getComponent().getClassName());
        assertEquals(10002, activities.getIntExtra("activityId", 0));

        // Position 4 is the first subject's header row, and a tap on its rl_title opens its list
        // with pushSource 2.
        View subject = RouteScreens.item(home.mRv, 4);
        assertEquals("示例一", ((TextView) subject.findViewById(R.id.tv_title)).getText().toString());
        TestScreens.click(subject.findViewById(R.id.rl_title));
        assertEquals(2, TestScreens.nextActivity().getIntExtra("pushSource", 0));
    }

    /** A subject's grid cell with a Legao subject id opens that subject's page. */
    @Test
    public void aSubjectCellWithALegaoIdOpensTheSubject() throws Exception {
        LuckySchoolFragment home = openHome();
        TestBackend.settle(() -> home.subjectList.size() == 3);
        // Each subject row holds its own nested RecyclerView of cells. Cell 0 opens a LeGao page
        // whose detail_url ends with that subject's id.
        RecyclerView cells = RouteScreens.item(home.mRv, 4).findViewById(R.id.rv);
        TestScreens.click(RouteScreens.item(cells, 0));
        Intent subject = TestScreens.nextActivity();
        assertTrue(subject.getBooleanExtra("LeGao", false));
        // The URL is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(subject.getStringExtra("detail_url"), subject.getStringExtra("detail_url").endsWith("subjectId=10001"));
    }

    @Test
    public void threeFailedCallsShowTheErrorView() throws Exception {
        // The URL is broken before the home opens, so every home request fails. The wait ends once
        // the counter reaches 3.
        HeJiApp.BASES_URL = HeJiApp.BASES_URL + "unserved/";
        LuckySchoolFragment home = openHome();
        TestBackend.settle(() -> home.errorCount.get() == 3);
        assertEquals(View.VISIBLE, home.mErrorView.getVisibility());
    }

    /** As the billing-rate tile, an un-gained badge or the achievement list open it. */
    public static LuckySchoolFragment openHome() throws Exception {
        TestBackend.start();
        ACTLaunch.getInstance().openNoviceHomePage();
        LuckySchoolMainActivity activity = TestScreens.open(TestScreens.nextActivity());
        // The fragment is read only after TestScreens.open has run the activity, so the field is
        // already set.
        return activity.fragment;
    }
}
