/*
 * Opens the market page by router path and drives its WebView's clients directly through
 * Robolectric's shadow. The tests check the loaded url, the title relay, the rebuild after a
 * renderer crash, and full-screen video. openMarket logs in and drains earlier started intents
 * first, so the next started activity is the market page.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.prirarix.core.agentweb.AgentWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The market web page's own test (AgentWeb: title, full-screen video, and a rebuild when the
 * WebView's renderer dies): no built screen opens it (its one caller,
 * ChannelListFragment, is out of the build), so it is opened by its router path with a url.
 */
@RunWith(RobolectricTestRunner.class)
public class ACT_MarketWebViewTest {

    static ACT_MarketWebView openMarket() throws Exception {
        TestBackend.login();
        // Without draining, nextActivity could return an intent started before this navigation.
        TestScreens.drainStarted();
        ARouter.getInstance().build("/webview/ACT_MarketWebView").withString("url", ACT_WebViewTest.page()).navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void theMarketPageRebuildsItselfWhenItsRendererDies() throws Exception {
        ACT_MarketWebView activity = openMarket();
        WebView first = activity.webView;
        assertTrue(first instanceof AgentWebView);
        assertEquals(ACT_WebViewTest.page(), shadowOf(first).getLastLoadedUrl());
        shadowOf(first).getWebChromeClient().onReceivedTitle(first, "直播");
        assertEquals("直播", activity.titleView.titleTv.getText().toString());

        // onRenderProcessGone must answer true. The old WebView is destroyed, and a new one,
        // loaded with the same url, takes its place.
        assertTrue(shadowOf(first).getWebViewClient().onRenderProcessGone(first, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        }));
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertNotSame(first, activity.webView);
        assertEquals(ACT_WebViewTest.page(), shadowOf(activity.webView).getLastLoadedUrl());
        // The new WebView's grandparent must be webview_main, so the rebuilt view goes back into
        // the same layout slot.
        assertSame(activity.webView.getParent().getParent(), activity.findViewById(R.id.webview_main));
    }

    @Test
    public void fullScreenVideoTakesOverUntilBack() throws Exception {
        ACT_MarketWebView activity = openMarket();
        WebView web = activity.webView;
        View video = new View(activity);
        // A one-element array lets the anonymous callback record that the page was told its custom
        // view is hidden.
        boolean[] hidden = {false};
        shadowOf(web).getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        assertSame(video, activity.videoContainer.getChildAt(0));
        // While the video shows, the screen turns landscape and the WebView is made invisible
        // rather than gone.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.INVISIBLE, web.getVisibility());

        // The first back only leaves full screen: the callback fires, the container empties,
        // portrait returns and the WebView shows again. Only the second back finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, activity.videoContainer.getChildCount());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, web.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
