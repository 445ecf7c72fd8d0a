/*
 * Opens the money-tide plan from the star-up dialog and checks its header, grade panel, dialogs
 * and month switch. openFromStarUp builds the dialog with a star level and frame time, taps its
 * button and waits until the plan has loaded or shown its retry page. answerPlan rewrites one part
 * of the stored sample answer with a regular expression. Each test that rewrites it restores the
 * default in a finally block so later tests see the sample again. One test points the app at an
 * unanswered path to force the failure page.
 */
package com.ixnolin.heji.module.moneyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.MoneyPlanCommunityDialog;
import com.ixnolin.heji.dialog.MoneyPlanDialog2;
import com.ixnolin.heji.dialog.MoneyPlanShareDialog;
import com.ixnolin.heji.dialog.MoneyPlanStarUpDialog1;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.utils.NumUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The star-up popout's button opens the money-tide plan: months, totals, community and share card. */
@RunWith(RobolectricTestRunner.class)
public class ActMoneyPlan2Test {

    @Test
    public void thePlanShowsTheStarTotalsCommunityAndMonths() throws Exception {
        ActMoneyPlan2 plan = openFromStarUp();
        assertEquals("当月星级挑战", plan.tvCommonTitle.getText().toString());
        assertEquals("示例一", ((TextView) plan.lHeader.findViewById(R.id.tv_star_title)).getText().toString());
        assertEquals("128位客户经理低于店均销售额", ((TextView) plan.lHeader.findViewById(R.id.tv_my_community)).getText().toString());
        assertEquals(View.VISIBLE, plan.tvCommonRight.getVisibility());
        // Loading the plan stores the store average under the frame time the dialog was given;
        // 1280 is read back with 0 as the default.
        assertEquals(1280, HJPreferences.getInstance().getLastAvgSale("2024-05-20", 0));
        // This month's star level is the highest: of the grade panel's three lines, only the tip shows.
        TextView fullStar = plan.llGrade.findViewById(R.id.tv_full_star_tip);
        assertTrue(fullStar.isShown());
        assertEquals("已达最高星级", fullStar.getText().toString());
        assertFalse(plan.llGrade.findViewById(R.id.tv_needSale).isShown());
        assertFalse(plan.llGrade.findViewById(R.id.tv_all_sale).isShown());

        // The store average opens the totals dialog, which is closed before the next tap so
        // getLatestDialog returns the right one.
        TestScreens.click(plan.lHeader.findViewById(R.id.tv_store_sale_avg));
        MoneyPlanDialog2 totals = (MoneyPlanDialog2) ShadowDialog.getLatestDialog();
        assertEquals("考核人数128人", ((TextView) totals.findViewById(R.id.tv_join_count)).getText().toString());
        TestScreens.click(totals.findViewById(R.id.tv_i_see));

        assertTrue(TestScreens.onScreen(plan.lHeader.findViewById(R.id.tv_my_community)));
        TestScreens.click(plan.lHeader.findViewById(R.id.tv_my_community));
        MoneyPlanCommunityDialog community = (MoneyPlanCommunityDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView members = community.findViewById(R.id.rv_community_list);
        // The member list fills on its own request, so the test waits for three entries and then
        // checks that the third is on screen.
        TestBackend.settle(() -> members.getAdapter().getItemCount() == 3);
        assertTrue(TestScreens.onScreen(members.getChildAt(2)));
        TestScreens.click(community.findViewById(R.id.iv_dialog_close));

        TestScreens.click(plan.lHeader.findViewById(R.id.iv_star));
        MoneyPlanShareDialog card = (MoneyPlanShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("示例一", ((TextView) card.findViewById(R.id.tv_star_level_name)).getText().toString());
        TestScreens.scrollTo(card.findViewById(R.id.tv_share));
        TestScreens.click(card.findViewById(R.id.tv_share));
        // With no WeChat installed, sharing shows this toast and closes the card.
        assertEquals("您还没有安装微信", TestScreens.latestToast());
        assertTrue(!card.isShowing());

        TestScreens.click(plan.tvCommonRight);
        // The month button shows a popup window; the list's child at index 1 is the previous
        // month.
        PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout list = months.getContentView().findViewById(R.id.ll_date_list);
        assertEquals("4月数据", ((TextView) list.getChildAt(1)).getText().toString());
        TestScreens.click(list.getChildAt(1));
        assertTrue(!months.isShowing());
        // Picking a month reloads the plan, which is done once the title names that month.
        TestBackend.settle(() -> "4月星级挑战".contentEquals(plan.tvCommonTitle.getText()));
        assertEquals("示例二", ((TextView) plan.lHeader.findViewById(R.id.tv_star_title)).getText().toString());
        assertEquals("4月店均销售额 ¥ " + NumUtils.formatMoneyWan(2350.0), ((TextView) plan.lHeader.findViewById(R.id.tv_store_sale_avg)).getText().toString());
        // For a past month the total sale and join count show, while the full-star tip and the
        // needed-sale line are hidden.
        assertTrue(plan.llGrade.findViewById(R.id.tv_all_sale).isShown());
        assertTrue(plan.llGrade.findViewById(R.id.tv_join_count).isShown());
        assertFalse(fullStar.isShown());
        assertFalse(plan.llGrade.findViewById(R.id.tv_needSale).isShown());
        TestScreens.click(plan.lHeader.findViewById(R.id.tv_my_community));
        androidx.recyclerview.widget.RecyclerView april = ShadowDialog.getLatestDialog().findViewById(R.id.rv_community_list);
        // The April community has two members; the sale-average cell of item 1 is read.
        TestBackend.settle(() -> april.getAdapter().getItemCount() == 2);
        assertEquals("赵敏", RouteScreens.text(RouteScreens.item(april, 1).findViewById(R.id.tv_sale_avg)));
    }

    @Test
    public void aFailedLoadShowsTheRetryPageWithoutTheMonthButton() throws Exception {
        TestBackend.login();
        // Adding an unanswered segment to the base URL makes the plan request fail.
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActMoneyPlan2 plan = openFromStarUp();
        assertEquals(View.VISIBLE, plan.netOutOfWorkLayout.getVisibility());
        assertEquals(View.GONE, plan.tvCommonRight.getVisibility());
        // The month button is gone, so there is nothing a finger could tap there.
        assertFalse(TestScreens.onScreen(plan.tvCommonRight));
        // No popup has been shown, since the month button is hidden.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aSaleAboveTheTopOfFewerStepsFillsTheWholeBar() throws Exception {
        // The pattern matches the list from its opening bracket to the first closing one, so the
        // whole array becomes the three steps 0, 500 and 1000.
        answerPlan("\"shopAvgSaleList\": \\[[^\\]]*\\]", "\"shopAvgSaleList\": [0, 500, 1000]");
        try {
            ActMoneyPlan2 plan = openFromStarUp();
            TestBackend.settle();
            assertTrue(plan.llGrade.isShown());
            // With only three steps, a sale above 1000 still selects the fifth and last mark of
            // the bar.
            assertTrue(plan.llGrade.findViewById(R.id.iv_select_5).isSelected());
        } finally {
            TestBackend.restore(INDEX);
        }
    }

    @Test
    public void aPlanWithoutStepsStillShowsThePlan() throws Exception {
        // An empty step list still loads; the panel then shows the full-star tip and hides the
        // needed-sale line.
        answerPlan("\"shopAvgSaleList\": \\[[^\\]]*\\]", "\"shopAvgSaleList\": []");
        try {
            ActMoneyPlan2 plan = openFromStarUp();
            TestBackend.settle();
            assertEquals(View.GONE, plan.netOutOfWorkLayout.getVisibility());
            assertTrue(plan.llGrade.findViewById(R.id.tv_full_star_tip).isShown());
            assertFalse(plan.llGrade.findViewById(R.id.tv_needSale).isShown());
        } finally {
            TestBackend.restore(INDEX);
        }
    }

    @Test
    public void aTapOnTheStoreAverageOfTheCurrentMonthOpensItsDetails() throws Exception {
        // The day is cut from nowFrameTime, leaving year and month only, so the plan is treated as
        // the current month.
        answerPlan("\"nowFrameTime\": \"2024-05-20\"", "\"nowFrameTime\": \"2024-05\"");
        try {
            ActMoneyPlan2 plan = openFromStarUp();
            // For the current month the label has no month prefix, and the average 1280.5 is
            // formatted in units of ten thousand.
            assertEquals("店均销售额 ¥ " + NumUtils.formatMoneyWan(1280.5), ((TextView) plan.lHeader.findViewById(R.id.tv_store_sale_avg)).getText().toString());
            TestScreens.click(plan.lHeader.findViewById(R.id.tv_store_sale_avg));
            assertTrue(RouteScreens.shownDialog() instanceof MoneyPlanDialog2);
        } finally {
            TestBackend.restore(INDEX);
        }
    }

    /**
     * Backend path of the plan; answerPlan reads its sample from the same path under
     * stubs/server/data.
     */
    private static final String INDEX = "/performanceweb/performance/moneyTidePlanIndex.json";

    /** The stand-in answers the plan with its sample, one part of it replaced (a regular expression). */
    private static void answerPlan(String from, String to) throws Exception {
        // The path is relative to the working directory of the test run, and the file is read as
        // UTF-8.
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data" + INDEX)), StandardCharsets.UTF_8);
        // replaceAll rewrites every match, so a pattern that matches twice changes both places.
        TestBackend.answer(INDEX, sample.replaceAll(from, to));
    }

    /** The home popout of type 13 builds this dialog; its button leads to the plan. */
    public static ActMoneyPlan2 openFromStarUp() throws Exception {
        // Logs in only when no user is stored, so a test that logged in earlier keeps its own
        // setup.
        if (HJPreferences.getInstance().getUserInfo() == null) {
            TestBackend.login();
        }
        // A plain activity hosts the dialog; the plan activity it starts is opened from the
        // recorded intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MoneyPlanStarUpDialog1 starUp = new MoneyPlanStarUpDialog1(home);
        MoneyPlanBo level = new MoneyPlanBo();
        // Star level 1, its name and a frame time are all the dialog needs before show.
        level.starLevel = 1;
        level.starLevelName = "示例一";
        level.frameTime = "2024-05-20";
        starUp.setMoneyPlan(level);
        starUp.show();
        TestScreens.click(starUp.tvReadOnce);
        ActMoneyPlan2 plan = TestScreens.open(TestScreens.nextActivity());
        // Waits until the retry page shows or the header has a plan, so the helper serves both the
        // loading and the failing tests.
        TestBackend.settle(() -> plan.netOutOfWorkLayout.getVisibility() == View.VISIBLE || plan.lHeader.getMoneyPlanBo() != null);
        return plan;
    }
}
