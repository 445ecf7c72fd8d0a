/*
 * Opens the sale-PK web page through a home banner ad or by its router path, then drives it
 * through its WebView with page titles, scrolls and scheme urls. Scrolling sets the alpha of the
 * right-hand rules text and of the bar background in proportion to the scroll, up to
 * scrollThresholdPx. The title shows only past that band, and a click on the rules at zero alpha
 * starts nothing. The last test draws the whole window to check that the title stays readable once
 * the page is back at the top.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.NewMainFragment3;
import com.ixnolin.heji.module.main.NewMainFragment3Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The sale-PK web page; its title and rules fading in on scroll, and the PK list the page asks for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ACT_SalePKWebViewTest {

    /**
     * rightTvType chooses the page's right-hand action; isShowRightText is always true here, so
     * only the type varies between tests.
     */
    static ACT_SalePKWebView openSalePk(int rightTvType) throws Exception {
        TestBackend.login();
        TestScreens.drainStarted();
        ARouter.getInstance().build("/webview/ACT_SalePKWebView").withString("url", ACT_WebViewTest.page())
                .withInt("rightTvType", rightTvType).withBoolean("isShowRightText", true).navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void thePkPageFadesInItsTitleAndRulesOnScrollAndOpensTheCommunityList() throws Exception {
        TestBackend.login();
        // A home banner whose ad links a PK page (link type 10, sub type 104).
        StubServer pkAd = new BackendCopy().change("performanceweb/performance/getAdConfigList.json", answer -> {
            // Only the ad at index 1 is altered to link type 10, sub type 104, and clickPage below
            // opens banner page 1.
            JsonObject ad = answer.getAsJsonObject("data").getAsJsonArray("list").get(1).getAsJsonObject();
            ad.addProperty("urlType", 10);
            ad.addProperty("subType", 104);
        }).serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("NORMAL_KEY", 0);
            NewMainFragment3 home = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get().newMainFragment;
            // Waits for both the ad list and a built banner, since clickPage needs the banner view
            // to click.
            TestBackend.settle(() -> home.adAdapter.getItemCount() > 0 && home.adAdapter.banner != null);
            TestScreens.drainStarted();
            NewMainFragment3Test.clickPage(home.adAdapter.banner, 1);
            ACT_SalePKWebView activity = TestScreens.open(TestScreens.nextActivity());
            assertEquals("奖励规则", activity.tvRight.getText().toString());
            ACT_WebViewTest.pageTitle(activity, "销售PK");
            assertEquals(View.GONE, activity.tvCommonTitle.getVisibility());
            // At the top the rules text is fully transparent, and clicking it starts no activity.
            assertEquals(0f, activity.tvRight.getAlpha(), 0f);
            TestScreens.click(activity.tvRight);
            assertNull(TestScreens.nextActivity());

            // The user scrolls the page: the bar and the rules fade in, the title shows past the band.
            activity.mainWebView.scrollTo(0, activity.scrollThresholdPx / 2);
            // Half the threshold gives half alpha: with scrollThresholdPx 300, a scroll to 150
            // yields 0.5 on both the rules and vBg, within 0.05.
            assertEquals(0.5f, activity.tvRight.getAlpha(), 0.05f);
            assertEquals(0.5f, activity.vBg.getAlpha(), 0.05f);
            activity.mainWebView.scrollTo(0, activity.scrollThresholdPx);
            activity.mainWebView.scrollTo(0, activity.scrollThresholdPx * 3);
            // Past the band, alpha stays at exactly 1, not above, and the title received earlier
            // is shown.
            assertEquals(1f, activity.tvRight.getAlpha(), 0f);
            assertEquals(View.VISIBLE, activity.tvCommonTitle.getVisibility());
            assertEquals("销售PK", activity.tvCommonTitle.getText().toString());

            TestScreens.click(activity.tvRight);
            Intent rules = TestScreens.nextActivity();
            assertEquals(ACT_WebView.class.getName(), rules.getComponent().getClassName());

            ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://goComunityPkList?managerUserId=77");
            Intent pkList = TestScreens.nextActivity();
            // The community PK list opens as a web page with rightTvType 6, and its url carries
            // the managerUserId from the scheme.
            assertEquals(6, pkList.getIntExtra("rightTvType", 0));
            assertTrue(pkList.getStringExtra("url"), pkList.getStringExtra("url").contains("77"));
        } finally {
            BackendCopy.stop(pkAd);
        }
    }

    @Test
    public void aFlingPastTheBandShowsTheRulesAndTheyOpen() throws Exception {
        ACT_SalePKWebView activity = openSalePk(6);
        // One jump straight past the band, with no stop at the threshold, is enough to show the
        // rules at full alpha.
        activity.mainWebView.scrollTo(0, activity.scrollThresholdPx * 3);
        assertEquals(1f, activity.tvRight.getAlpha(), 0f);
        TestScreens.click(activity.tvRight);
        Intent rules = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), rules.getComponent().getClassName());
    }

    @Test
    public void theHomeIconOpensThePageTheWebNamed() throws Exception {
        ACT_SalePKWebView activity = openSalePk(0);
        // Hidden until the page asks for it (changeRightTitle).
        assertEquals(View.GONE, activity.webviewHome.getVisibility());

        // controlTopRightContent with show=1 reveals webviewHome, and its click opens the page
        // given in pageLink as the url extra, even though pageName is noSuchPage.
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://controlTopRightContent?show=1&type=2&content=x&pageLink=" + ACT_WebViewTest.page() + "&pageName=noSuchPage");
        assertEquals(View.VISIBLE, activity.webviewHome.getVisibility());
        TestScreens.click(activity.webviewHome);
        Intent linked = TestScreens.nextActivity();
        assertEquals(ACT_WebViewTest.page(), linked.getStringExtra("url"));
    }

    @Test
    public void theTitleReadsOverTheBarWhenThePageIsBackAtTheTop() throws Exception {
        ACT_SalePKWebView activity = openSalePk(0);
        ACT_WebViewTest.pageTitle(activity, "七七销售PK");
        activity.mainWebView.scrollTo(0, activity.scrollThresholdPx * 3);
        activity.mainWebView.scrollTo(0, 0);
        // Idling the main looper lets any change the return to the top posted to the bar finish
        // before the window is drawn.
        ShadowLooper.idleMainLooper();

        // At the top the bar turns clear and the title white: what is drawn beside the title must set it off.
        View window = activity.getWindow().getDecorView();
        // The whole decor view is drawn into an ARGB bitmap, so the title and the pixels beside it
        // are read as the screen shows them.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        int[] at = new int[2];
        activity.tvCommonTitle.getLocationInWindow(at);
        // The sampled pixel sits 8 px left of the title and halfway down it, outside the text
        // itself.
        float behind = Color.luminance(screen.getPixel(at[0] - 8, at[1] + activity.tvCommonTitle.getHeight() / 2));
        float text = Color.luminance(activity.tvCommonTitle.getCurrentTextColor());
        // WCAG contrast ratio, (lighter + 0.05) / (darker + 0.05): white on black gives 1.05 /
        // 0.05 = 21, white on white gives 1, and the test asks for at least 3.
        double contrast = (Math.max(behind, text) + 0.05) / (Math.min(behind, text) + 0.05);
        assertTrue("title contrast " + contrast, contrast >= 3);
    }
}
