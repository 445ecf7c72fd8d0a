package com.ixnolin.heji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;
import com.ixnolin.heji.module.suggestion.ActMySuggestionFeedbackList;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.welcome.SchemeFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The links a server-made H5 page hands to the app: a router link, a product in the
 * shopping app, a headline (message box) link by its type and style.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlJumpHandlerTest {

    @Test
    public void anH5RouterLinkReachesThePageThroughTheSystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACT_WebView page = openH5Page();
        RouteScreens.h5(page, "hejizixun://router/user/MySuggestionFeedbackList");

        Intent link = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager shows the link is an implicit intent matched by
        // the manifest, not a direct start of the target screen.
        assertEquals(SchemeFilterActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Running the scheme filter with that same intent finishes the hop to the feedback list.
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        assertEquals(ActMySuggestionFeedbackList.class.getName(), TestScreens.nextActivityName());
    }

    @Test
    public void aProductOpensInTheShoppingAppOrOffersToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACT_WebView page = openH5Page();
        // With activity checking on, a start that no installed activity matches fails, as on a
        // device without the shopping app, so the install prompt appears.
        shadowOf(app).checkActivities(true);
        RouteScreens.h5(page, "hejizixun://hotSaleProGoApp?itemId=1001&limitActivityId=7");
        YJDialog install = (YJDialog) ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        assertEquals("您未安装悦享app，安装后才可查看商品及素材", install.contentView.getText().toString());

        // Registers a fake activity with a VIEW filter for the obleto scheme, so the same link now
        // resolves and opens instead of prompting.
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.ProductActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shop);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("obleto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shop, filter);
        RouteScreens.h5(page, "hejizixun://hotSaleProGoApp?itemId=1001&limitActivityId=7");
        // itemId and limitActivityId are copied into the productDetail URL. The next call shows
        // that an absent limitActivityId is simply left out.
        assertEquals(Uri.parse("obleto://productDetail?itemId=1001&limitActivityId=7"), shadowOf(app).getNextStartedActivity().getData());
        RouteScreens.h5(page, "hejizixun://hotSaleProGoApp?itemId=1002");
        assertEquals(Uri.parse("obleto://productDetail?itemId=1002"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void aHeadlineOpensTheContainerOrCourseItsTypeNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACT_WebView page = openH5Page();

        // linkType 4 with style 2 opens linkValue in the title-less container.
        RouteScreens.h5(page, headline("{\"linkType\":4,\"style\":2,\"linkValue\":\"http://h5.example/a\"}"));
        Intent noTitle = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), noTitle.getComponent().getClassName());
        assertEquals("http://h5.example/a", noTitle.getStringExtra("url"));

        RouteScreens.h5(page, headline("{\"linkType\":2,\"linkValue\":\"S-9\"}"));
        // linkType 2 treats linkValue as a subject id: S-9 becomes SUBJECT_URL + "subjectId=S-9".
        assertEquals(HeJiApp.SUBJECT_URL + "subjectId=S-9", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        RouteScreens.h5(page, headline("{\"linkType\":3,\"linkValue\":\"http://h5.example/b\"}"));
        Intent shareable = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_WebView.class.getName(), shareable.getComponent().getClassName());
        // linkType 3 opens the full container with its home_icon extra set to true.
        assertTrue(shareable.getBooleanExtra("home_icon", false));

        RouteScreens.h5(page, headline("{\"linkType\":1,\"classTypeValue\":\"10001\"}"));
        // linkType 1 starts the course screen only after a backend round trip, so the start is
        // awaited before it is read. classTypeValue 10001 becomes the subject id in detail_url.
        TestBackend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_LukSchCourseDetails.class.getName(), course.getComponent().getClassName());
        assertEquals(HeJiApp.SUBJECT_URL + "subjectId=10001", course.getStringExtra("detail_url"));
    }

    /** A logged-in user's web container on a page of the stand-in. */
    public static ACT_WebView openH5Page() throws Exception {
        TestBackend.login();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ACT_WebView.class).putExtra("url", HeJiApp.APP_URL + "static/index.html");
        ACT_WebView page = Robolectric.buildActivity(ACT_WebView.class, intent).setup().get();
        // Drains starts made while the page loaded, so each test's getNextStartedActivity only
        // sees the link's own start.
        TestScreens.drainStarted();
        return page;
    }

    /**
     * Uri.encode escapes the braces, quotes, colons and commas, so the JSON survives as one query
     * value.
     */
    public static String headline(String params) {
        return "hejizixun://messageBoxJump?params=" + Uri.encode(params);
    }
}
