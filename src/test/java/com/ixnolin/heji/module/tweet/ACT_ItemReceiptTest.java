/*
 * Opens the special-push goods income page from the income screen's third reward and checks the
 * two ways out of it. A month row starts ACT_MonthReceipts with the row's type, frame time and
 * two-digit month. A sevenDaysEarnings link from its web view opens ACT_WeekReceipts on the chosen
 * day, and its day buttons move the pager. openFromIncome is shared by the month and search tests,
 * which build on its three month rows.
 */
package com.ixnolin.heji.module.tweet;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.income.ActIncome;
import com.ixnolin.heji.module.income.ActIncomeTest;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Special-push goods income, its months, and the seven-day receipts its H5 area opens. */
@RunWith(RobolectricTestRunner.class)
public class ACT_ItemReceiptTest {

    /**
     * Logs in, opens income, taps reward 3 and returns only once three month rows are in the
     * linear layout; callers pick those rows by index.
     */
    public static ACT_ItemReceipt openFromIncome() throws Exception {
        TestBackend.login();
        ActIncome income = ActIncomeTest.openIncome();
        ACT_ItemReceipt page = TestScreens.open(ActIncomeTest.tapReward(income, R.id.income_reward_3));
        TestBackend.settle(() -> page.mLinearLayout.getChildCount() == 3);
        return page;
    }

    @Test
    public void listsTheMonthsAndAMonthOpensItsReceipts() throws Exception {
        ACT_ItemReceipt page = openFromIncome();
        // Row 1 is the second month row; the frame time and month extras checked below come from
        // it.
        click(page.mLinearLayout.getChildAt(1).findViewById(R.id.item_tetui_statiscs_root));
        Intent month = TestScreens.nextActivity();
        assertEquals(ACT_MonthReceipts.class.getName(), month.getComponent().getClassName());
        assertEquals(1, month.getIntExtra("type", 0));
        assertEquals("2024-05-21", month.getStringExtra("frameTime"));
        assertEquals("05", month.getStringExtra("month"));
    }

    @Test
    public void theH5AreaOpensTheSevenDayReceiptsOnTheChosenDay() throws Exception {
        ACT_ItemReceipt page = openFromIncome();
        // The custom-scheme link goes straight to the web view client, as the page's own tap
        // would; it carries three dates and index=2.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView,
                "hejizixun://sevenDaysEarnings?index=2&dateArray=2024-05-20,2024-05-21,2024-05-22&type=1");
        ACT_WeekReceipts week = TestScreens.open(TestScreens.nextActivity());
        assertEquals(3, week.receiptFragments.size());
        // index=2 selects the second date, 2024-05-21, and the pager opens at item 1: the link's
        // index counts from 1.
        assertEquals(1, week.mWeekReceiptsTabView.viewPager.getCurrentItem());
        // Three dates fill the buttons up to radioButton3, so radioButton4 stays hidden.
        assertEquals(View.VISIBLE, week.mWeekReceiptsTabView.radioButton3.getVisibility());
        assertEquals(View.GONE, week.mWeekReceiptsTabView.radioButton4.getVisibility());
        // radioButton3 shows the day of the third date, 2024-05-22, and textView3 shows its month.
        assertEquals("22", week.mWeekReceiptsTabView.radioButton3.getText().toString());
        assertEquals("5月", week.mWeekReceiptsTabView.textView3.getText().toString());
        click(week.mWeekReceiptsTabView.radioButton3); // the day number the user sees
        // Tapping the third day moves the pager to item 2, since the buttons follow the order of
        // the dates.
        assertEquals(2, week.mWeekReceiptsTabView.viewPager.getCurrentItem());
        click(week.mWeekReceiptsTabView.radioButton2);
        assertEquals(1, week.mWeekReceiptsTabView.viewPager.getCurrentItem());

        FragmentWeekReceipts day = (FragmentWeekReceipts) week.receiptFragments.get(1);
        TestBackend.settle(() -> day.goodsList != null && !day.goodsList.isEmpty());
        // The second fragment belongs to the second date in the link.
        assertEquals("2024-05-21", day.date);
        // The sum text holds 1280.5 as NumUtils.formatTruncated writes it, so the check follows
        // that formatter rather than a fixed string.
        assertEquals(true, day.mSumTv.getText().toString().contains(NumUtils.formatTruncated(1280.5)));
        assertTrue(TestScreens.onScreen(day.mSumTv));
    }
}
