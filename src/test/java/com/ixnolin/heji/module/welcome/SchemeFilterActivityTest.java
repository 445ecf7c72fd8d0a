/*
 * Checks the deep-link filter activity from both sides: the manifest must route the custom scheme
 * to it alone, and the activity must turn the link's path into a target screen and its query into
 * typed extras. A link whose path matches no page must still close the filter.
 */
package com.ixnolin.heji.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixnolin.heji.module.college.LuckySchoolDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hejizixun://router link opens the page its path names, with its query as typed extras. */
@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {

    @Test
    public void aRouterLinkOpensItsPageWithTypedExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hejizixun://router/noviceClass/CourseList?courseId=12&courseTitle=入门&pushSource=1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the intent through the package manager tests the manifest's intent filter
        // itself, and exactly one activity may claim it.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, handlers.size());
        assertEquals(SchemeFilterActivity.class.getName(), handlers.get(0).activityInfo.name);

        // Building the activity with the link as its intent runs the routing in onCreate, and the
        // page it starts is then waiting in the shadow application.
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(LuckySchoolDetailActivity.class.getName(), page.getComponent().getClassName());
        // Query values arrive as text, so "12" and "1" must be turned into ints for getIntExtra to
        // find them; a missing or wrongly typed extra would read the default 0.
        assertEquals(12, page.getIntExtra("courseId", 0));
        assertEquals(1, page.getIntExtra("pushSource", 0));
        assertEquals("入门", page.getStringExtra("courseTitle"));
        // The filter finishes itself after forwarding, so it never stays on the back stack.
        assertTrue(filter.isFinishing());
    }

    @Test
    public void aLinkToNoPageClosesTheBlankFilter() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hejizixun://router/noSuchGroup/NoPage"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        // An unknown path starts nothing but still finishes the filter.
        assertTrue(filter.isFinishing());
    }
}
