/*
 * Robolectric tests of how `UrlJumpHandler.openHeadlineLink` treats a headline with link type 1,
 * whose `classTypeValue` holds a course id. A non-empty id is resolved through the test backend
 * and leads to the course details page, flagged for LeGao and with the id in its detail URL. An
 * empty id shows only a failure toast. `headline` builds the minimal headline that both tests feed
 * in.
 */
package com.ixnolin.heji.module.awardtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.HeadLineInfoBo;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A headline of the course kind resolves the course id to its page. */
@RunWith(RobolectricTestRunner.class)
public class LessonToolUtilsTest {

    @Test
    public void aCourseHeadlineOpensTheCoursesSubjectPage() throws Exception {
        // The backend is started only here; the empty-id case below never reaches the network.
        TestBackend.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UrlJumpHandler.openHeadlineLink(home, headline("10001"));
        AtomicReference<Intent> course = new AtomicReference<>();
        // The page starts after an asynchronous lookup, so the wait polls `nextActivity` and
        // stores the first intent that is not null; `compareAndSet(null, null)` succeeds but
        // leaves the value null, so polling goes on.
        TestBackend.settle(() -> course.get() != null || course.compareAndSet(null, TestScreens.nextActivity()) && course.get() != null);
        assertEquals(ACT_LukSchCourseDetails.class.getName(), course.get().getComponent().getClassName());
        assertTrue(course.get().getBooleanExtra("LeGao", false));
        assertTrue(course.get().getStringExtra("detail_url").contains("10001"));
    }

    @Test
    public void aHeadlineWithoutACourseIdOnlyToasts() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UrlJumpHandler.openHeadlineLink(home, headline(""));
        assertEquals("获取课程信息失败，请重试", TestScreens.latestToast());
        // An empty id starts no screen at all.
        assertNull(TestScreens.nextActivity());
    }

    /**
     * Only the link type and the course id are set; every other field keeps its default.
     */
    public static HeadLineInfoBo.HeadlineData headline(String courseId) {
        HeadLineInfoBo.HeadlineData headline = new HeadLineInfoBo.HeadlineData();
        headline.linkType = 1;
        headline.classTypeValue = courseId;
        return headline;
    }
}
