/*
 * Opens the untitled web page by route and feeds it activity-popup scheme urls as though its page
 * had navigated to them. pageAsks and popup are shared with the sale-PK tests, which send their
 * own scheme urls the same way. The test checks that a popup request is ignored while an earlier
 * popup dialog is still showing.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.ActivityLuckPackageDialog;
import com.ixnolin.heji.dialog.ActivityOpenRedPackageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web page without a native title, and the activity pop-ups its page asks for. */
@RunWith(RobolectricTestRunner.class)
public class ACT_NoTitleWebViewTest {

    /**
     * Calls the WebViewClient's shouldOverrideUrlLoading directly, the path by which a page's link
     * to a hejizixun scheme reaches the app; the return value is ignored.
     */
    public static void pageAsks(BaseWebViewActivity activity, String url) {
        WebView web = activity.mainWebView;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    static String popup(String json) {
        // Uri.encode percent-encodes the JSON so its quotes, braces and spaces survive as one data
        // query value.
        return "hejizixun://commonRule/activityPopup?data=" + Uri.encode(json);
    }

    @Test
    public void thePageOpensOnePopupAtATime() throws Exception {
        TestBackend.login();
        TestScreens.drainStarted();
        ARouter.getInstance().build("/webview/ACT_NoTitleWebView").withString("url", ACT_WebViewTest.page()).navigation();
        ACT_NoTitleWebView activity = TestScreens.open(TestScreens.nextActivity());
        assertEquals(ACT_WebViewTest.page(), shadowOf(activity.mainWebView).getLastLoadedUrl());

        // popType 3 with a step-reach body shows ActivityLuckPackageDialog at once, without any
        // settle.
        pageAsks(activity, popup("{\"popType\": 3, \"activityStepReachVo\": {\"title\": \"恭喜达标\", \"content\": \"获得福袋\", \"buttonNum\": 1}}"));
        Dialog luckPackage = ShadowDialog.getLatestDialog();
        assertTrue(luckPackage instanceof ActivityLuckPackageDialog);
        assertTrue(luckPackage.isShowing());

        pageAsks(activity, popup("{\"popType\": 2, \"activityRedPacketVo\": {\"opening\": 1}}"));
        TestBackend.settle();
        // A red-packet request made while the luck dialog shows opens nothing: after settling, the
        // latest dialog is still the first one.
        assertSame(luckPackage, ShadowDialog.getLatestDialog());

        luckPackage.dismiss();
        // Once the first dialog is dismissed, the same request goes through, and its dialog
        // appears only after the backend has settled.
        pageAsks(activity, popup("{\"popType\": 2, \"activityRedPacketVo\": {\"opening\": 1}}"));
        TestBackend.settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityOpenRedPackageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
