/*
 * Exercises MainActivity through the MainScreen helpers after TestBackend.login. It covers tab
 * choice by extra, click, new intent and event; the back-twice exit; lucky-charm mode; popouts on
 * return; the bottom bar drawn from the backend; the compete bubble; the floating buoy; ticket
 * renewal; and push alias binding. A test that needs a different backend answer serves a
 * BackendCopy with one JSON file changed and keeps it in server for the @After method to stop. A
 * test that stops its copy early sets server to null.
 */
package com.ixnolin.heji.module.main;

import static com.ixnolin.heji.TestScreens.click;
import static com.ixnolin.heji.module.main.MainScreen.isShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonElement;
import com.igexin.sdk.PushManager;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.PosterDialog;
import com.ixnolin.heji.entity.bo.BottomBarBo;
import com.ixnolin.heji.entity.eventbus.CompeteEventBus;
import com.ixnolin.heji.entity.eventbus.MainActivityTabEventBus;
import com.ixnolin.heji.hjpush.HJGTPushIntentService;
import com.ixnolin.heji.module.login.ActAccountLogin;
import com.ixnolin.heji.module.main.sales.SalesWebFragment;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The main shell: tabs and exit, bottom bar, lucky-charm mode, compete bubble, buoy, ticket renewal, push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The backend copy started by the current test, if any. Keeping it in a field lets it be
     * stopped after a failed assertion too.
     */
    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void theTabFollowsTheExtraTheBarANewIntentAndTheEvent() throws Exception {
        TestBackend.login();
        ActivityController<MainActivity> controller = MainScreen.open(1);
        MainActivity main = controller.get();
        assertTrue(isShown(main, "SALE"));
        assertTrue(main.saleFragment instanceof SalesWebFragment);

        // The home label must be laid out and on screen, not just present in the view tree.
        assertTrue(TestScreens.onScreen(TestScreens.withText(main.rlMainTabHome, "首页")));
        click(main.rlMainTabHome);
        assertTrue(isShown(main, "NEW_HOME"));
        assertFalse(isShown(main, "SALE"));

        // newIntent delivers the extra to the running activity, so the tab switches without the
        // activity being recreated.
        controller.newIntent(new Intent().putExtra("NORMAL_KEY", 4));
        assertTrue(isShown(main, "SALE"));

        // A MainActivityTabEventBus with tabIndex 0 moves the running screen back to home.
        MainActivityTabEventBus toHome = new MainActivityTabEventBus();
        toHome.tabIndex = 0;
        EventBus.getDefault().post(toHome);
        assertTrue(isShown(main, "NEW_HOME"));
        assertFalse(isShown(main, "SALE"));
    }

    @Test
    public void openingClosesTheOtherScreensAndBackTwiceExits() throws Exception {
        TestBackend.login();
        // A screen opened before the main one is finished when the main screen opens.
        Activity other = Robolectric.buildActivity(ActAccountLogin.class).setup().get();
        MainActivity main = MainScreen.open(-1).get();
        assertTrue(other.isFinishing());

        // The first back press only shows the exit toast and keeps the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app), TestScreens.latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLuckyCharmAccountGetsTheLuckyTabAndWithoutUserOnlyThatTab() throws Exception {
        // A lucky-charm id with no logged-in user shows only the lucky tab, and the bottom bar is
        // hidden.
        HJPreferences.getInstance().setLuckyCharmWxId("wx-lucky-1");
        ActivityController<MainActivity> withoutUser = MainScreen.open(-1);
        MainActivity main = withoutUser.get();
        assertEquals(View.VISIBLE, main.rlMainTabLucky.getVisibility());
        assertEquals(View.GONE, main.llBottom.getVisibility());
        assertTrue(isShown(main, "LUCKY"));

        TestBackend.login();
        // The id is set again after login before reopening.
        HJPreferences.getInstance().setLuckyCharmWxId("wx-lucky-1");
        // With a user, the lucky tab stays visible next to the full bottom bar, and the home tab
        // opens.
        main = MainScreen.reopen(withoutUser, 0).get();
        assertEquals(View.VISIBLE, main.rlMainTabLucky.getVisibility());
        assertEquals(View.VISIBLE, main.llBottom.getVisibility());
        assertTrue(isShown(main, "NEW_HOME"));
    }

    @Test
    public void comingBackToTheMainScreenAsksForThePopoutsAgain() throws Exception {
        TestBackend.login();
        // Every popout is allowed two showings, so the poster can appear again when the screen
        // comes back.
        server = MainScreen.popoutsCopy(14).change("performanceweb/popout.json", popout -> {
            for (JsonElement each : popout.getAsJsonArray("data")) {
                each.getAsJsonObject().addProperty("popupCount", 2);
            }
        }).serve();
        ActivityController<MainActivity> controller = MainScreen.open(0);
        // The first poster is dismissed so a second showing can be counted.
        MainScreen.awaitDialog(PosterDialog.class).dismiss();

        // Another screen opens over the main one and closes again.
        controller.pause().stop().restart().start().resume();
        // Coming back asks for the popouts again, and the poster is shown a second time.
        TestBackend.settle(() -> MainScreen.shownCount(PosterDialog.class) == 2);
    }

    @Test
    public void theActivityBarShowsItsDownloadedIconsAndItsDefaultTabOpensNextTime() throws Exception {
        TestBackend.login();
        server = new BackendCopy().change("performanceweb/activity/bar/room/queryActivityBarConfigApp.json",
                bar -> bar.getAsJsonObject("data").addProperty("defaultJump", 5)).serve();
        ActivityController<MainActivity> controller = MainScreen.open(0);
        MainActivity main = controller.get();
        // Loaded icons are recorded as view tags under R.id.bar. The wait ends once the home icon
        // carries the selected home image from the bar data.
        TestBackend.settle(() -> main.bottomBarData != null
                && main.bottomBarData.homeCheck.equals(main.ivMainTabHome.getTag(R.id.bar)));
        BottomBarBo.ActivityBottomAppData bar = main.bottomBarData;
        assertEquals(bar.hotRoomUncheck, main.ivMainTabSale.getTag(R.id.bar));
        assertEquals(bar.barBackground, main.llMainBar.getTag(R.id.bar));
        // Text colours are parsed from the bar's checked and unchecked font styles.
        assertEquals(Color.parseColor(bar.fontStyleCheck), main.tvMainTabHome.getCurrentTextColor());
        assertEquals(Color.parseColor(bar.fontStyleUncheck), main.tvMainTabSale.getCurrentTextColor());
        // Icons from the bar are sized to 46 dp.
        assertEquals(PhoneUtils.dip2px(main, 46), main.ivMainTabHome.getLayoutParams().height);

        // defaultJump 5 (community) is kept as the tab the next start opens.
        assertTrue(isShown(MainScreen.reopen(controller, -1).get(), "COMMUNITY"));
    }

    @Test
    public void withoutAnActivityBarTheLocalIconsShow() throws Exception {
        TestBackend.login();
        server = new BackendCopy().change("performanceweb/activity/bar/room/queryActivityBarConfigApp.json",
                bar -> bar.addProperty("errorCode", 1)).serve();
        MainActivity main = MainScreen.open(0).get();
        assertEquals(0, main.bottomBarState);
        assertEquals(R.mipmap.home_selected_icon, shadowOf(main.ivMainTabHome.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.sale_unselected_icon, shadowOf(main.ivMainTabSale.getDrawable()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.color_FC5751), main.tvMainTabHome.getCurrentTextColor());
    }

    @Test
    public void theCompeteBubbleTurnsCommunityRedUntilItsEntranceWasOpenedThisCycle() throws Exception {
        TestBackend.login();
        MainActivity main = MainScreen.open(0).get();
        // The wait ends when the community tab shows the red unchecked icon of the compete bubble.
        TestBackend.settle(() -> main.bottomBarData != null
                && main.bottomBarData.profitUncheckRed.equals(main.ivMainTabCommunity.getTag(R.id.bar)));

        // The community tab's compete entrance records the cycle when tapped.
        HJPreferences.getInstance().setCompeteEnterClick(main.competeBubbleData.competeCycle);
        click(main.rlMainTabSale);
        // After the next tab change the community icon drops its red mark for this cycle.
        assertEquals(main.bottomBarData.profitUncheck, main.ivMainTabCommunity.getTag(R.id.bar));

        // Discards one pending started intent, so the next one read is the one the compete event
        // starts.
        TestScreens.nextActivity();
        EventBus.getDefault().post(new CompeteEventBus());
        Intent compete = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), compete.getComponent().getClassName());
        // The compete page is opened in the no-title web view, with the logged-in user's id in its
        // URL.
        assertTrue(compete.getStringExtra("url").contains("userId=10001"));
    }

    @Test
    public void theBuoyFloatsOverHomeOnlyAndATapOpensItsLink() throws Exception {
        TestBackend.login();
        MainActivity main = MainScreen.open(0).get();
        List<View> buoys = new ArrayList<>();
        // The buoy is attached to a child of the root view, so the search runs through each child.
        // Two icons are expected, and the list is rebuilt on each poll so no icon is counted
        // twice.
        TestBackend.settle(() -> {
            buoys.clear();
            for (int i = 0; i < main.mRootView.getChildCount(); i++) {
                View icon = main.mRootView.getChildAt(i).findViewById(R.id.floatIconView);
                if (icon != null) {
                    buoys.add(icon);
                }
            }
            return buoys.size() == 2;
        });
        assertTrue(buoys.get(0).isShown());

        // Leaving home hides both icons.
        click(main.rlMainTabSale);
        assertFalse(buoys.get(0).isShown());
        assertFalse(buoys.get(1).isShown());
        click(main.rlMainTabHome);
        // Back on home, the second icon shows.
        assertTrue(buoys.get(1).isShown());

        // Empties the queue of started intents, so the click below is read alone.
        while (TestScreens.nextActivity() != null) {
        }
        click(buoys.get(0));
        Intent web = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), web.getComponent().getClassName());
        // A tap on the buoy opens its link, which ends with the buoy query, in the web view.
        assertTrue(web.getStringExtra("url").endsWith("/h5/index.html?from=buoy"));
    }

    @Test
    public void theBuoyComesBackOnTheReturnAfterOneWhoseAnswerFailed() throws Exception {
        TestBackend.login();
        ActivityController<MainActivity> controller = MainScreen.open(0);
        MainActivity main = controller.get();
        // True while the root view holds no buoy icon.
        BooleanSupplier noBuoy = () -> main.mRootView.findViewById(R.id.floatIconView) == null;
        TestBackend.settle(() -> !noBuoy.getAsBoolean());

        // The user leaves the app and comes back while the buoy answer fails, then once more.
        server = new BackendCopy().change("performanceweb/performance/saleActivity/luckDraw/luckDrawSwitch.json",
                answer -> answer.addProperty("errorCode", 1)).serve();
        // Coming back while the answer fails removes the buoy.
        controller.pause().stop().restart().start().resume();
        TestBackend.settle(noBuoy);
        BackendCopy.stop(server);
        // Stopped here, so null keeps the @After method from stopping it again.
        server = null;
        // The next return gets the normal answer, and the buoy is shown again.
        controller.pause().stop().restart().start().resume();
        TestBackend.settle(() -> !noBuoy.getAsBoolean());
        assertTrue(main.mRootView.findViewById(R.id.floatIconView).isShown());
    }

    @Test
    public void aDueTicketRenewalIsRecordedOnlyWhenTheServerAgrees() throws Exception {
        TestBackend.login();
        // The renewal answer carries errorCode 2, so the server refuses the renewal.
        server = new BackendCopy().change("user/renewalTicket.json", answer -> answer.addProperty("errorCode", 2)).serve();
        ActivityController<MainActivity> refused = MainScreen.open(0);
        BackendCopy.stop(server);
        server = null;
        // A refused renewal is not recorded, so it is still due.
        assertTrue(HJPreferences.getInstance().isRenewalDue());

        // Reopening against the normal backend renews the ticket and records the renewal, so it is
        // no longer due.
        MainScreen.reopen(refused, 0);
        assertFalse(HJPreferences.getInstance().isRenewalDue());
    }

    @Test
    public void resumingBindsThePushAliasOfTheShopAndTheClientIdBindsItAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        // The push alias is the prefix hjzx followed by the logged-in shop id.
        String alias = "hjzx" + HJPreferences.getInstance().getShopId();
        PushManager push = PushManager.getInstance();
        // Unbinding first removes any binding left from earlier. A true result from the later
        // unBindAlias calls is read as proof the alias was bound again in between.
        push.unBindAlias(app, alias, false);

        // Opening and resuming the main screen binds the alias.
        MainScreen.open(0);
        assertTrue(push.unBindAlias(app, alias, false));

        // Delivering a client id starts HJGTPushIntentService with an intent, which is captured
        // next.
        assertTrue(push.deliverClientId(app, "client-1"));
        Intent clientId = shadowOf(app).getNextStartedService();
        assertEquals(HJGTPushIntentService.class.getName(), clientId.getComponent().getClassName());
        // Runs the service's intent handling, which binds the alias again.
        Robolectric.buildIntentService(HJGTPushIntentService.class, clientId).handleIntent();
        assertTrue(push.unBindAlias(app, alias, false));
    }
}
