package com.ixnolin.heji.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.user.ActProfile;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The mine tab's income figures, its seven-day charts and the "my tools" grid. */
@RunWith(RobolectricTestRunner.class)
public class MineFragment2103Test {

    /**
     * Set by openMine from the activity's mineFragment, and every test reads the list and its
     * adapters through it.
     */
    public MineFragment2103 mine;

    /** Where the chart and the tools lie in the mine list (header, year and month figures, chart, tools, register time). */
    static final int CHART = 2;
    static final int TOOLS = 3;

    @Before
    public void openMine() throws Exception {
        TestBackend.login();
        // Starts on tab 0, so the mine tab is reached only by the tap below, as a user would reach
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("NORMAL_KEY", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        TestBackend.settle();
        // The user taps the mine tab. As on a phone, the new tab is drawn before the stand-in's
        // answers are taken (its adapters take their figures only once bound).
        TestScreens.click(main.rlMainTabMine);
        // Attaches the mine fragment now, so the measure and layout below include its list.
        main.getSupportFragmentManager().executePendingTransactions();
        View screen = main.getWindow().getDecorView();
        // Measures and lays out the whole window at its present size, so the newly shown mine list
        // gets a height and binds the rows in view before it is swiped.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        mine = main.mineFragment;
        // The page is longer than the window: the chart and the tools below it bind once swiped into view,
        // and the chart shows its answer while it is in the window.
        RouteScreens.item(mine.rvMine, CHART);
        // The null check covers the moment before the chart row has bound; a GONE loading view
        // means the chart's answer has arrived.
        TestBackend.settle(() -> mine.chartAdapter.loadingView != null && mine.chartAdapter.loadingView.getVisibility() == View.GONE);
        RouteScreens.item(mine.rvMine, TOOLS);
        // Three tools bound is the count that eachToolOpensByItsSkipType taps through, children 0
        // to 2.
        TestBackend.settle(() -> mine.toolsAdapter.toolsRecycler != null && mine.toolsAdapter.toolsRecycler.getChildCount() == 3);
        TestBackend.settle();
        // Clears the activities started while opening, so a test's first nextActivity belongs to
        // its own tap.
        TestScreens.drainStarted();
    }

    @Test
    public void theDashboardShowsThisMonthHidesItOnTheEyeAndOpensTheProfile() {
        // TOOLS + 1, index 4, is the register-time row.
        assertTrue(((TextView) RouteScreens.item(mine.rvMine, TOOLS + 1).findViewById(R.id.tv_register_time)).getText().toString().contains("深耕了365天"));
        View months = RouteScreens.item(mine.rvMine, 1);
        TextView income = months.findViewById(R.id.tv_month_income);
        assertEquals("1280", income.getText().toString());

        TestScreens.click(mine.yearMonthAdapter.eyeIcon);
        // The eye tap stores show state 1 and masks the month figure in place of 1280.
        assertEquals(1, HJPreferences.getInstance().getMonthYearDataShowState());
        assertEquals("*****", income.getText().toString());

        TestScreens.click(mine.yearMonthAdapter.yearText);
        assertEquals(View.VISIBLE, mine.yearMonthAdapter.yearView.getVisibility());
        assertEquals(View.GONE, mine.yearMonthAdapter.monthView.getVisibility());

        // The year figures show now: the month tab brings the month's three figures back.
        TestScreens.click(mine.yearMonthAdapter.monthText);
        // The third month figure opens the web page with rightTvType 24.
        TestScreens.click(mine.yearMonthAdapter.monthView.findViewById(R.id.miv_3));
        Intent orders = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), orders.getComponent().getClassName());
        assertEquals(24, orders.getIntExtra("rightTvType", 0));

        // tv_setting sits in the header row, index 0, and opens the profile screen.
        TestScreens.click(RouteScreens.item(mine.rvMine, 0).findViewById(R.id.tv_setting));
        assertEquals(ActProfile.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void eachChartTabLoadsItsSevenDaysAndTheSelectedDayOpensItsDetail() throws Exception {
        assertEquals(View.GONE, mine.chartAdapter.loadingView.getVisibility());

        TestScreens.click(RouteScreens.item(mine.rvMine, CHART).findViewById(R.id.item_members));
        TestBackend.settle(() -> mine.chartAdapter.loadingView.getVisibility() == View.GONE);
        // The members answer has three days, and the first is 128, compared with a delta of 0 so
        // that it must match exactly.
        assertEquals(3, mine.chartAdapter.chartBoList.size());
        assertEquals(128, mine.chartAdapter.chartBoList.get(0).getValue(), 0);
        // Runs the main looper's posts that fall due within three seconds, before the message
        // layout is scrolled to and tapped.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        TestScreens.scrollTo(mine.chartAdapter.chartMsgLayout);
        TestScreens.click(mine.chartAdapter.chartMsgLayout);
        Intent members = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), members.getComponent().getClassName());
        // The selected day's detail opens the web page with rightTvType 12.
        assertEquals(12, members.getIntExtra("rightTvType", 0));
    }

    @Test
    public void aBusyOrFailedSaleAnswerShowsWhyAndATapOnItAsksAgain() throws Exception {
        StubServer busy = new BackendCopy().change("performanceweb/performance/getSevenDaySaleList.json",
                json -> json.addProperty("errorCode", 100000)).serve();
        try {
            View chart = RouteScreens.item(mine.rvMine, CHART);
            TestScreens.click(chart.findViewById(R.id.item_members));
            TestBackend.settle(() -> mine.chartAdapter.loadingView.getVisibility() == View.GONE);
            TestScreens.click(chart.findViewById(R.id.item_sale));
            TestBackend.settle(() -> "活动太火爆，数据计算中，请稍后再看".equals(mine.chartAdapter.loadingView.getText().toString()));
            assertEquals(View.VISIBLE, mine.chartAdapter.loadingView.getVisibility());
        } finally {
            // Stopped in finally, so a failed wait does not leave the busy copy answering later
            // requests.
            BackendCopy.stop(busy);
        }
        StubServer down = new BackendCopy().change("performanceweb/performance/getSevenDaySaleList.json",
                json -> json.addProperty("errorCode", 1)).serve();
        try {
            // A tap on the loading view asks again; with error code 1 it reads as a network error.
            TestScreens.click(mine.chartAdapter.loadingView);
            TestBackend.settle(() -> "网络异常，请重试!".equals(mine.chartAdapter.loadingView.getText().toString()));
        } finally {
            BackendCopy.stop(down);
        }
        TestScreens.click(mine.chartAdapter.loadingView);
        TestBackend.settle(() -> mine.chartAdapter.loadingView.getVisibility() == View.GONE);
        assertEquals(3, mine.chartAdapter.chartBoList.size());
    }

    @Test
    public void eachToolOpensByItsSkipType() {
        RecyclerView tools = mine.toolsAdapter.toolsRecycler;
        // Swiped to the page's end, so the grid lies clear of the environment bubble at the lower left.
        RouteScreens.item(mine.rvMine, TOOLS + 1);
        assertEquals("示例标题1", ((TextView) tools.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Children 0, 1 and 2 carry different skip types, so each opens a different web screen
        // class.
        TestScreens.click(tools.getChildAt(0));
        assertEquals(ACT_WebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        TestScreens.click(tools.getChildAt(1));
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        TestScreens.click(tools.getChildAt(2));
        assertEquals(ACT_SalePKWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }
}
