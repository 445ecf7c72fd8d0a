/*
 * Checks the home tab while the backend reports a reward activity. Setup logs in and serves a
 * backend copy whose atmosphere config has the reward switch on at activity stage 2. It then opens
 * MainActivity and waits until the header adapter has built its web view. One test loads the
 * page's sales-award link to fill the sales and reward figures, then taps the sales figure and
 * expects a web screen for its link. The other feeds an order push and expects it handed to the
 * page as a javascript url. Each test stops the copy server afterwards.
 */
package com.ixnolin.heji.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.hjpush.PushMsgManager;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.NewMainFragment3;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.view.WebUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** During a reward activity the home tab's header is the activity's web page, fed by its links and the sales pushes. */
@RunWith(RobolectricTestRunner.class)
public class HotStyleHomeHeadAdapterTest {

    /**
     * Kept in a field so stopCopy can shut this server down after each test.
     */
    public StubServer activityServer;
    public NewMainFragment3 home;

    @Before
    public void openHomeDuringTheActivity() throws Exception {
        TestBackend.login();
        activityServer = new BackendCopy().change("performanceweb/activity/atmosphere/getActivityAtmosphereConfigForApp.json", json -> {
            json.getAsJsonObject("data").addProperty("rewardSwitch", 1);
            json.getAsJsonObject("data").addProperty("activityStage", 2);
        }).serve();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainActivity.class).putExtra("NORMAL_KEY", 0);
        home = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get().newMainFragment;
        // The first settle waits until the activity web view exists, and the second lets the
        // remaining requests finish. drainStarted then drops the screens asked for while opening,
        // so nextActivity in a test returns only what its own tap starts.
        TestBackend.settle(() -> home.hotStyleHeadAdapter.activityWebView != null);
        TestBackend.settle();
        TestScreens.drainStarted();
    }

    @After
    public void stopCopy() {
        BackendCopy.stop(activityServer);
    }

    @Test
    public void theActivityPageTakesTheHeaderAndItsSalesFigureOpensItsLink() {
        WebView page = home.hotStyleHeadAdapter.activityWebView;
        // While the activity page holds the header, the plain header adapter has no items.
        assertEquals(0, home.mainHeaderAdapter.getItemCount());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/h5/index.html"));

        // Calling the web view client's override with the header sales-award url acts as if the
        // page went to that link. Its query carries both titles and both figures, the sales link
        // and salesJumpType 0. The titles then show in tvSaleTitle and tvRewardTitle, and
        // gSaleReward becomes visible.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, WebUtils.headerSalesAwardUrl
                + "?sales=12800&award=356&salesTitle=今日销售&awardTitle=今日奖励&salesLink=http://127.0.0.1/h5/sales.html&salesJumpType=0");
        ShadowLooper.idleMainLooper();
        assertEquals("今日销售", home.tvSaleTitle.getText().toString());
        assertEquals("今日奖励", home.tvRewardTitle.getText().toString());
        assertEquals(View.VISIBLE, home.gSaleReward.getVisibility());

        // The list is scrolled before the tap because tap refuses a view that is hidden or whose
        // centre lies outside the window.
        home.mRecycleview.scrollBy(0, 1200);
        ShadowLooper.idleMainLooper();
        TestScreens.click(home.vItem1);
        Intent sales = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), sales.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/sales.html", sales.getStringExtra("url"));
    }

    @Test
    public void aSalesPushIsHandedToThePage() throws Exception {
        WebView page = home.hotStyleHeadAdapter.activityWebView;
        // settle waits until the page's last loaded url is a javascript: one. The assertion
        // expects the push body to be passed unchanged to hejiTNDEAwardAppPush.
        PushMsgManager.getInstance().receiveMsg("{\"msgType\":\"HEJI_ORDER\",\"body\":{\"bizId\":7,\"orderId\":\"A1\"}}");
        TestBackend.settle(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("hejiTNDEAwardAppPush({\"bizId\":7,\"orderId\":\"A1\"})"));
    }
}
