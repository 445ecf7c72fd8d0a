package com.ixnolin.heji.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.widget.SaleProgressView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home tab, opened as the app does after login (MainActivity with NORMAL_KEY 0). */
@RunWith(RobolectricTestRunner.class)
public class NewMainFragment3Test {

    public Application app;
    public ActivityController<MainActivity> controller;
    public NewMainFragment3 home;

    @Before
    public void openHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        Intent intent = new Intent(app, MainActivity.class).putExtra("NORMAL_KEY", 0);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        home = controller.get().newMainFragment;
        TestBackend.settle(() -> home.mustBuyTasks.size() > 0 && home.adAdapter.getItemCount() > 0
                && home.noticeCountData != null && home.followUpAdapter.getItemCount() > 0);
        TestBackend.settle();
        TestScreens.drainStarted();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDashboardShowsTheServersData() {
        TextView name = home.mainHeaderAdapter.headerView.findViewById(R.id.tv_main_user_name);
        TextView badge = home.mainHeaderAdapter.headerView.findViewById(R.id.tv_main_msg_count);
        assertEquals("王小明", name.getText().toString());
        assertEquals("99+", badge.getText().toString());
        // The white name reads on the red header backdrop, which reaches below it.
        View backdrop = controller.get().findViewById(R.id.iv_main_header_bg);
        assertTrue(TestScreens.top(backdrop) + backdrop.getHeight() > TestScreens.top(name) + name.getHeight());
        // The org tag shows the user's identity on a plain pill: the art's middle row is one colour.
        TextView tag = home.mainHeaderAdapter.headerView.findViewById(R.id.iv_user_flag);
        assertEquals("店主", tag.getText().toString());
        assertTrue(TestScreens.onScreen(tag));
        Bitmap pill = ((BitmapDrawable) tag.getBackground()).getBitmap();
        int y = pill.getHeight() / 2;
        for (int x = y; x < pill.getWidth() - y; x++) {
            assertEquals(pill.getPixel(y, y), pill.getPixel(x, y));
        }
        assertEquals(3, home.adAdapter.imageUrls.size());
        assertEquals(3, home.dayList.size());
        assertTrue(home.dayList.get(1).isSelected());
        assertEquals("20240521", home.selectedDay.yearMonthDay);
        assertEquals(1, home.hotRecommendTasks.size());
        assertEquals(2, home.awardTasks.size());
    }

    @Test
    public void theHeavyCallsWaitUntilARefreshIsDue() throws Exception {
        long loadedAt = HJPreferences.getInstance().getLong("home_refresh_time");
        assertTrue(loadedAt > 0);

        controller.stop().restart().start().resume();
        TestBackend.settle();
        assertEquals(loadedAt, HJPreferences.getInstance().getLong("home_refresh_time"));

        HJPreferences.getInstance().putLong("home_refresh_time", loadedAt - HJPreferences.REFRESH_INTERVAL);
        controller.stop().restart().start().resume();
        TestBackend.settle();
        assertTrue(HJPreferences.getInstance().getLong("home_refresh_time") >= loadedAt);
    }

    @Test
    public void pullingDownReloadsAtOnceAndResetsTheAwardTab() throws Exception {
        long loadedAt = HJPreferences.getInstance().getLong("home_refresh_time");
        home.awardTaskTabAdapter.selectTab(1);
        SystemClock.sleep(5);
        // The answers of the opening may come in an order that leaves the list scrolled; a pull
        // starts at its top.
        home.mRecycleview.scrollToPosition(0);
        TestBackend.settle(() -> !home.mRecycleview.canScrollVertically(-1));

        TestScreens.pull(home.mSmartRefreshLayout, 600);
        TestBackend.settle();

        assertTrue(home.awardTaskTabAdapter.isFirstTabSelected());
        assertNotEquals(loadedAt, HJPreferences.getInstance().getLong("home_refresh_time"));
    }

    /**
     * Swiping along the must-buy cards of a day whose first room comes without tags, each card of
     * the other room shows its tags, also on a page that reuses a card of the first room.
     */
    @Test
    public void swipingTheMustBuyCardsShowsTheTagsOfEach() throws Exception {
        String tasks = "/performanceweb/performance/activity/calendar/dayTaskList2.json";
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data" + tasks)), StandardCharsets.UTF_8);
        TestBackend.answer(tasks, sample.replaceFirst("\"tagList\": \\[[^\\]]*\\]", "\"tagList\": []"));
        try {
            home.mRecycleview.scrollToPosition(0);
            TestBackend.settle(() -> !home.mRecycleview.canScrollVertically(-1));
            TestScreens.pull(home.mSmartRefreshLayout, 600);
            TestBackend.settle();
            TestScreens.scrollTo(home.mRecycleview.findViewById(R.id.weekRv));
            home.mRecycleview.scrollBy(0, home.mRecycleview.getHeight() / 2);
            for (int page = 1; page < 8; page += 2) {
                View card = RouteScreens.item((RecyclerView) home.mustBuyAdapter.pagerView, Integer.MAX_VALUE / 4 + page);
                assertTrue("page " + page, TestScreens.tallEnough(card.findViewById(R.id.tagsView)));
            }
        } finally {
            TestBackend.restore(tasks);
        }
    }

    /**
     * A must-buy card and a hot-recommend card on sale (status 3) whose countdown to the end runs
     * out turn grey and read 活动结束 instead of the sale's text.
     */
    @Test
    public void cardsWhoseCountdownRunsOutShowTheActivityEnded() throws Exception {
        String tasks = "/performanceweb/performance/activity/calendar/dayTaskList2.json";
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data" + tasks)), StandardCharsets.UTF_8);
        TestBackend.answer(tasks, sample.replace("\"itemStatus\": 1,", "\"itemStatus\": 3,").replaceAll(
                "\"reduceTime\": 1716170000000,(\\s*)\"countDownStatus\": 128,(\\s*\"activityReleaseTime)",
                "\"reduceTime\": 2000,$1\"countDownStatus\": 2,$2"));
        try {
            // The hot-recommend list, next below the must-buy cards, is brought under the strip,
            // whose day is tapped to load both again.
            RecyclerView week = home.mRecycleview.findViewById(R.id.weekRv);
            TestScreens.scrollTo(week);
            home.mRecycleview.scrollBy(0, home.mRecycleview.getHeight() / 2);
            View card = RouteScreens.item((RecyclerView) home.mustBuyAdapter.pagerView, Integer.MAX_VALUE / 4);
            int down = TestScreens.top(card) + card.getHeight() - TestScreens.top(week) - week.getHeight();
            home.mRecycleview.scrollBy(0, down);
            TestScreens.click(week.getChildAt(1));
            TestBackend.settle();
            View hot = RouteScreens.item(home.hotRecommendAdapter.recyclerView, 0);
            // The countdowns tick once a second.
            TestBackend.settle(() -> !RouteScreens.text(hot.findViewById(R.id.stateTv)).contains(":"));
            assertEquals("活动结束", RouteScreens.text(hot.findViewById(R.id.stateTv)));
            assertEquals(View.VISIBLE, hot.findViewById(R.id.stateIv).getVisibility());

            home.mRecycleview.scrollBy(0, -down);
            card = RouteScreens.item((RecyclerView) home.mustBuyAdapter.pagerView, Integer.MAX_VALUE / 4);
            assertEquals("活动结束", RouteScreens.text(card.findViewById(R.id.stateTv)));
            assertFalse(card.findViewById(R.id.tagsView).isEnabled());
        } finally {
            TestBackend.restore(tasks);
        }
    }

    @Test
    public void theHeaderOpensTheHonourRulesAndTheMessageCentre() {
        View header = home.mainHeaderAdapter.headerView;
        TestScreens.click(header.findViewById(R.id.iv_main_user_identity));
        Intent honour = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_WebView.class.getName(), honour.getComponent().getClassName());
        assertEquals(18, honour.getIntExtra("rightTvType", 0));
        assertEquals("荣誉等级规则", honour.getStringExtra("text1"));

        TestScreens.click(header.findViewById(R.id.iv_main_msg));
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_WebView.class.getName(), messages.getComponent().getClassName());
        assertTrue(messages.getStringExtra("url").contains("orgType=1&shopId=" + HJPreferences.getInstance().getShopId()));
        assertEquals("10001", messages.getStringExtra("text1"));
        assertEquals("128", HJPreferences.getInstance().getAsCount());
        assertEquals(View.GONE, header.findViewById(R.id.tv_main_msg_count).getVisibility());
    }

    @Test
    public void eachAdOpensByItsLinkType() {
        ConvenientBanner banner = home.adAdapter.banner;
        clickPage(banner, 0);
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_WebView.class.getName(), first.getComponent().getClassName());
        assertEquals(8, first.getIntExtra("rightTvType", 0));

        clickPage(banner, 2);
        Intent third = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), third.getComponent().getClassName());
    }

    @Test
    public void aFollowUpWithoutItsTextsShowsThemEmpty() throws Exception {
        String pending = "/performanceweb/pending/getPendingList";
        TestBackend.answer(pending, "{\"errorCode\": 0, \"data\": [{\"bigTitle\": 1, \"h5Url\": \"{origin}/h5/index.html\", \"count\": 2}]}");
        try {
            home.mRecycleview.scrollToPosition(0);
            TestBackend.settle(() -> !home.mRecycleview.canScrollVertically(-1));
            TestScreens.pull(home.mSmartRefreshLayout, 600);
            TestBackend.settle(() -> home.followUpAdapter.items.size() == 1);
            RecyclerView list = home.followUpAdapter.recyclerView;
            assertEquals("2", RouteScreens.text(RouteScreens.item(list, 0).findViewById(R.id.fv_item)));
        } finally {
            TestBackend.restore(pending);
        }
    }

    @Test
    public void followUpsShowThreeUntilExpandedAndOpenTheirPage() throws Exception {
        RecyclerView list = home.followUpAdapter.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.followUpAdapter.handlerIcon.getVisibility());

        TestScreens.click(home.followUpAdapter.handlerIcon);
        assertEquals(4, list.getAdapter().getItemCount());
        TestBackend.settle(() -> list.getChildCount() == 4);

        TestScreens.click(list.getChildAt(0).findViewById(R.id.fv_item));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), page.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDayOnTheStripLoadsItsTasksAndTheAwardCardsOpenTheirPages() throws Exception {
        RecyclerView week = home.mRecycleview.findViewById(R.id.weekRv);
        // The environment bubble floats at the window's lower left: the list is swiped up first, so
        // the strip sticks under the header and the finger lands on the day, not on the bubble.
        TestScreens.scrollTo(week);
        home.mRecycleview.scrollBy(0, home.mRecycleview.getHeight() / 2);
        ShadowLooper.idleMainLooper();
        // A day of several rooms loops them from the middle of a long range of pages: the first
        // shows the day's first room; the next, of type 3, its pictures in a row that fits the list.
        assertEquals("1280.00 1280.00", mustBuyAward(Integer.MAX_VALUE / 4));
        // The price line reads whole: ¥, price, "/" and 赚 at their own sizes.
        View card = RouteScreens.item((RecyclerView) home.mustBuyAdapter.pagerView, Integer.MAX_VALUE / 4);
        assertEquals("¥(12)1280.5(20)/赚(12)¥(9)1280.5(14)", TestScreens.sizedText(card.findViewById(R.id.priceTv)));
        View room = RouteScreens.item((RecyclerView) home.mustBuyAdapter.pagerView, Integer.MAX_VALUE / 4 + 1);
        View first = room.findViewById(R.id.imageIv1), third = room.findViewById(R.id.imageIv3);
        assertTrue(TestScreens.top(third) == TestScreens.top(first) && third.getLeft() > first.getLeft());
        assertTrue(room.getHeight() < home.mRecycleview.getHeight());
        TestScreens.click(week.getChildAt(0));
        TestBackend.settle(() -> "20240520".equals(home.awardTaskAdapter.sourceTag) && "20240520".equals(home.selectedDay.yearMonthDay));
        assertTrue(home.dayList.get(0).isSelected());
        assertFalse(home.dayList.get(1).isSelected());
        assertEquals("20240520", home.mustBuyAdapter.sourceName);
        // The must-buy card of the picked day, with that day's award.
        assertEquals("356.00 356.00", mustBuyAward(0));
        assertEquals(2, home.awardTasks.size());

        home.mRecycleview.scrollToPosition(home.delegateAdapter.getItemCount() - 1);
        TestBackend.settle(() -> home.mRecycleview.findViewWithTag(home.awardTasks.get(1)) != null);
        // Each award card's progress row is as tall as its bar, dots and targets need.
        for (Object task : home.awardTasks) {
            List<SaleProgressView> progress = TestScreens.shownOfType(home.mRecycleview.findViewWithTag(task), SaleProgressView.class);
            assertEquals(1, progress.size());
            assertTrue(TestScreens.tallEnough(progress.get(0)));
        }
        TestScreens.click(home.mRecycleview.findViewWithTag(home.awardTasks.get(1)).findViewById(R.id.cardCl));
        Intent ladder = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), ladder.getComponent().getClassName());
        assertTrue(ladder.getStringExtra("url").contains("taskId=10002&userId=10001&orgType=2"));
    }

    /**
     * The award the must-buy card on the pager's given page shows, once a swipe brings the card's
     * top just under the calendar strip that sticks at the top: the card's name, price and award
     * all show between the strip and the list's bottom.
     */
    public String mustBuyAward(int page) {
        View card = RouteScreens.item((RecyclerView) home.mustBuyAdapter.pagerView, page);
        View week = home.mRecycleview.findViewById(R.id.weekRv);
        home.mRecycleview.scrollBy(0, TestScreens.top(card) - TestScreens.top(week) - week.getHeight());
        for (int id : new int[] {R.id.roomNameTv, R.id.priceTv, R.id.awardTv}) {
            View part = card.findViewById(id);
            assertTrue(TestScreens.onScreen(part) && TestScreens.top(part) >= TestScreens.top(week) + week.getHeight()
                    && TestScreens.top(part) + part.getHeight() <= TestScreens.top(home.mRecycleview) + home.mRecycleview.getHeight());
        }
        return ((TextView) card.findViewById(R.id.awardTv)).getText().toString();
    }

    /** Taps the banner page of the given ad: the page in view once the banner shows it. */
    public static void clickPage(ConvenientBanner banner, int index) {
        banner.setcurrentitem(index);
        ShadowLooper.idleMainLooper();
        ViewPager pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                TestScreens.click(page);
                return;
            }
        }
        throw new AssertionError("no page " + index);
    }
}
