/*
 * Checks the page-driven WeChat paths up to the intents the SDK starts. A page request shows the
 * share icon, and clicking it shares an item; a page request also shares a mini program and
 * launches one. Helpers compare intent extras by their string form and wait for an intent bound
 * for WeChat to be queued. Without WeChat installed, shares stop at the not-installed hint, and a
 * launch with an empty id starts nothing.
 */
package com.ixnolin.heji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebViewTest;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.webview.ACT_WebViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing to WeChat and launching a mini program, up to the requests the WeChat SDK sends. */
@RunWith(RobolectricTestRunner.class)
public class WXUtilsTest {

    /**
     * Encodes twice so the value is still encoded after the outer link's query is decoded once;
     * for example, a space becomes %20 and then %2520.
     */
    static String twice(String value) {
        return Uri.encode(Uri.encode(value));
    }

    /**
     * Returns true when any extra, under any key, prints as the given value, so the check does not
     * depend on the SDK's key names.
     */
    static boolean carries(Intent intent, String value) {
        Bundle extras = intent.getExtras();
        for (String key : extras.keySet()) {
            if (value.equals(String.valueOf(extras.get(key)))) {
                return true;
            }
        }
        return false;
    }

    static Intent nextToWeChat() throws InterruptedException {
        // peekNextStartedActivity does not consume the intent, so the wait leaves it for
        // nextActivity to take.
        TestBackend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = TestScreens.nextActivity();
        assertEquals("com.tencent.mm", next.getComponent().getPackageName());
        return next;
    }

    @Test
    public void aPagesItemAndMiniProgramGoToWeChat() throws Exception {
        TestScreens.installWeChat();
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);

        ACT_NoTitleWebViewTest.pageAsks(activity, "obleto://performanceShareItem?mainTitle=" + Uri.encode("好物") + "&subTitle=" + Uri.encode("限时")
                + "&itemPrice=9.9&imgUrl=" + twice(HeJiApp.BASE_IMG_URL + "sample.png") + "&pageUrl=" + twice(ACT_WebViewTest.page()));
        // The page's request shows the share icon; sharing happens only when the icon is clicked.
        assertEquals(View.VISIBLE, activity.shareImg.getVisibility());
        TestScreens.click(activity.shareImg);
        Intent item = nextToWeChat();
        assertEquals("好物", item.getStringExtra("_wxobject_title"));
        // The description joins price and subtitle with nothing between them: "9.9" and the
        // subtitle become one string.
        assertEquals("9.9限时", item.getStringExtra("_wxobject_description"));

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://shareWeixinMiniprogram?params="
                + Uri.encode("{\"id\": \"gh_0001\", \"path\": \"pages/index\", \"title\": \"小程序\"}"));
        Intent miniProgram = nextToWeChat();
        assertEquals("小程序", miniProgram.getStringExtra("_wxobject_title"));
        assertTrue(carries(miniProgram, "gh_0001"));

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://evokeWeixinMiniprogramPage?params="
                + Uri.encode("{\"id\": \"gh_0001\", \"path\": \"pages/item\"}"));
        assertEquals("com.tencent.mm.ui.LauncherUI", nextToWeChat().getComponent().getClassName());
        // The last query recorded for WeChat is the launch request, and it must carry both the id
        // and the path.
        String launch = TestScreens.weChatQueries.get(TestScreens.weChatQueries.size() - 1);
        assertTrue(launch, launch.contains("gh_0001") && launch.contains("pages/item"));
    }

    @Test
    public void withoutWeChatSharesStopAtTheHint() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://shareWeixinMiniprogram?params=" + Uri.encode("{\"id\": \"gh_0001\"}"));
        // Without WeChat installed, a share request ends in the not-installed toast.
        assertEquals(activity.getString(R.string.wechat_not_installed), TestScreens.latestToast());
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://evokeWeixinMiniprogramPage?params=" + Uri.encode("{\"id\": \"\"}"));
        // An empty id starts no activity.
        assertEquals(null, TestScreens.nextActivity());
    }
}
