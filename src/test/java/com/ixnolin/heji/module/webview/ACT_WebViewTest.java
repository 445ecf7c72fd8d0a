/*
 * Opens the titled web page by router path and checks the url it loads, the title it shows, and
 * how rightTvType sets the right-hand text, the home icon and back handling. page, openWebView and
 * pageTitle are shared with the other web page tests, which open their own containers on the same
 * page.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The titled web page with its typed right-hand action. */
@RunWith(RobolectricTestRunner.class)
public class ACT_WebViewTest {

    /**
     * Built from HeJiApp.BASE_URL, so every web test loads the same url and can compare it with
     * getLastLoadedUrl.
     */
    public static String page() {
        return HeJiApp.BASE_URL + "h5/index.html";
    }

    /** Opened by its route, as the app's H5 entries do. */
    public static ACT_WebView openWebView(int rightTvType, boolean homeIcon) throws Exception {
        TestBackend.login();
        TestScreens.drainStarted();
        // isShowRightText follows rightTvType, so type 0 means no right-hand text, as the home
        // icon test shows with tvRight gone.
        ARouter.getInstance().build("/webview/ACT_WebView").withString("url", page()).withInt("rightTvType", rightTvType)
                .withBoolean("isShowRightText", rightTvType != 0).withBoolean("home_icon", homeIcon).navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    /** What the page's title element tells the container. */
    public static void pageTitle(BaseWebViewActivity activity, String title) {
        WebView web = activity.mainWebView;
        // Calls the WebChromeClient's onReceivedTitle directly, the path a loaded page's title
        // takes to the container.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
    }

    @Test
    public void thePageLoadsWithItsTitleAndRightAction() throws Exception {
        // Type 2 gives the right text its explain label, and its click opens another ACT_WebView
        // whose url holds orgType=1 and a t= parameter.
        ACT_WebView activity = openWebView(2, false);
        assertEquals(page(), shadowOf(activity.mainWebView).getLastLoadedUrl());

        pageTitle(activity, "业绩数据");
        assertEquals("业绩数据", activity.webviewTitle.getText().toString());
        assertEquals("数据说明", activity.tvRight.getText().toString());
        assertEquals(View.GONE, activity.webviewHome.getVisibility());

        TestScreens.click(activity.tvRight);
        Intent explain = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), explain.getComponent().getClassName());
        assertTrue(explain.getStringExtra("url"), explain.getStringExtra("url").contains("orgType=1&t="));
    }

    @Test
    public void theHomeIconGoesToTheMainScreen() throws Exception {
        ACT_WebView activity = openWebView(0, true);
        assertEquals(View.VISIBLE, activity.webviewHome.getVisibility());
        assertEquals(View.GONE, activity.tvRight.getVisibility());
        TestScreens.click(activity.webviewHome);
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void anExamPageKeepsBackForItselfOthersClose() throws Exception {
        // Type 5 with an exam title keeps back inside the page: back runs the page's breakReturn()
        // script, and the screen stays open.
        ACT_WebView activity = openWebView(5, false);
        pageTitle(activity, "认证考试答题");
        activity.onBackPressed();
        assertEquals("javascript:breakReturn()", shadowOf(activity.mainWebView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // This received title is shown under another name, and with it, back closes the screen as
        // on any other page.
        pageTitle(activity, "竞聘考试");
        assertEquals("服务经理认证考试", activity.webviewTitle.getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
