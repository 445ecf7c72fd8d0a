/*
 * Opens the sale and JinLi tabs of the main activity and checks the H5 page each loads into its
 * web view. openTab logs in, selects the tab by its NORMAL_KEY value and returns the fragment
 * found under the given tag. fillsTheTab checks the page's size, and touch sends a bare press to
 * the refresh area.
 */
package com.ixnolin.heji.module.main.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sale tab and the JinLi tab, each a whole H5 page in SalesWebFragment. */
@RunWith(RobolectricTestRunner.class)
public class SalesWebFragmentTest {

    /**
     * Tab 1 is found under SALE and tab 5 under LUCKY; a wrong tag gives null and the cast passes
     * it through.
     */
    public static SalesWebFragment openTab(int tab, String tag) throws Exception {
        TestBackend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("NORMAL_KEY", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        TestBackend.settle();
        return (SalesWebFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theSaleTabLoadsTheUsersSalePageAndATouchTwiceReloadsIt() throws Exception {
        SalesWebFragment sale = openTab(1, "SALE");
        String page = shadowOf(sale.webView).getLastLoadedUrl();
        assertTrue(page, page.contains("/sellGoods/main"));
        assertTrue(page, page.endsWith("orgType=1&userId=10001"));
        assertTrue(fillsTheTab(sale));

        // One press leaves the page alone; only a second press triggers the reload, as the
        // invocation count goes from 0 to 1.
        touch(sale.flRefreshArea);
        assertEquals(0, shadowOf(sale.webView).getReloadInvocations());
        touch(sale.flRefreshArea);
        assertEquals(1, shadowOf(sale.webView).getReloadInvocations());
    }

    @Test
    public void theJinLiTabOpensInLuckyCharmModeWithTheLoggedInPageType() throws Exception {
        // The lucky-charm id is stored before the tab opens, so the page is built in that mode.
        HJPreferences.getInstance().setLuckyCharmWxId("wx-lucky");
        SalesWebFragment jinLi = openTab(5, "LUCKY");
        String page = shadowOf(jinLi.webView).getLastLoadedUrl();
        assertTrue(page, page.contains("/jinli/main"));
        assertTrue(page, page.endsWith("pageType=2"));
        assertTrue(fillsTheTab(jinLi));
    }

    /** Whether the tab's web page shows and takes most of the window. */
    static boolean fillsTheTab(SalesWebFragment tab) {
        // Measures the web view's parent, the container that is laid out in the tab.
        View page = (View) tab.webView.getParent();
        // For example, with a 1920 px root the page must be taller than 960 px and on screen.
        return TestScreens.onScreen(page) && page.getHeight() > page.getRootView().getHeight() / 2;
    }

    /**
     * Sends only a down event at (10, 10), with the same down and event time, and no up; that
     * press alone is what the refresh area reacts to.
     */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}
