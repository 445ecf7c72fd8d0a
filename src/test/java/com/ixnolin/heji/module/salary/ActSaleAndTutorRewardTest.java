/*
 * Covers the sale and tutor reward page and provides helpers that the other reward and sales tests
 * reuse. openFromIncome reaches the page through the income page's first reward tile, pickMonth
 * drives the month dialog from a title view, and shown returns the container's fragment once
 * pending transactions have run. The first test walks months whose pages differ in kind: a tutor
 * fragment, a web view fragment, an older sale-and-tutor fragment and a sale reward fragment. The
 * second test scrolls the year wheel by touch, cancels, and checks that the month wheel still
 * holds the month picked before.
 */
package com.ixnolin.heji.module.salary;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.module.income.ActIncome;
import com.ixnolin.heji.module.income.ActIncomeTest;
import com.ixnolin.heji.module.webview.NoTitleWebViewFragment;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.SaleProgressBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** One month's sale and tutor reward; the month picker switches between the reward pages. */
@RunWith(RobolectricTestRunner.class)
public class ActSaleAndTutorRewardTest {

    public static ActSaleAndTutorReward openFromIncome() throws Exception {
        TestBackend.login();
        ActIncome income = ActIncomeTest.openIncome();
        ActSaleAndTutorReward page = TestScreens.open(ActIncomeTest.tapReward(income, R.id.income_reward_1));
        // Returns only once the month picker exists, so callers can go straight to pickMonth.
        TestBackend.settle(() -> page.monthPickerDialog != null);
        return page;
    }

    /**
     * Picks a month in the title's month picker, as the user scrolls the wheels and confirms; a second
     * after the last pick, as the title drops taps within a second of the last one.
     */
    public static void pickMonth(android.widget.TextView title, int yearIndex, int monthIndex) throws InterruptedException {
        // The sleep uses the real clock because the title compares tap times; with a shorter wait
        // the click below is dropped and no dialog appears to drive.
        Thread.sleep(1000);
        click(title);
        MonthPickerDialog picker = (MonthPickerDialog) RouteScreens.shownDialog();
        // The month index counts within the year chosen by yearIndex: in these tests (0, 0) is the
        // current month, (0, 1) gives 2024-04, (0, 2) gives 2024-03 and (1, 0) gives 2023-12.
        picker.wheelView1.setCurrentItem(yearIndex);
        picker.updateSecondWheel(yearIndex, monthIndex);
        click(picker.tvConfirm);
    }

    /**
     * Returns a plain Fragment because the picked month decides which fragment class fills the
     * container.
     */
    public static Fragment shown(ActSaleAndTutorReward page) {
        page.getSupportFragmentManager().executePendingTransactions();
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_fragments);
    }

    /** Each shown plan's progress bar is tall enough for the targets it draws in 12sp at a 36dp baseline. */
    private static void assertBarsHoldTheirTargets(View page) {
        // The bars are gathered from the whole view tree, and at least one must be shown, so a
        // page with no plans fails instead of passing vacuously.
        List<SaleProgressBar> bars = TestScreens.shownOfType(page, SaleProgressBar.class);
        assertFalse(bars.isEmpty());
        Paint label = new Paint();
        // The paint is used only to measure: its descent at 12sp is how far the label reaches
        // below its baseline, and it is added to the 36dp baseline to give the least height a bar
        // needs.
        label.setTextSize(PhoneUtils.sp2px(page.getContext(), 12));
        for (SaleProgressBar bar : bars) {
            assertTrue(bar.getHeight() >= PhoneUtils.dip2px(page.getContext(), 36) + label.descent());
        }
    }

    @Test
    public void thisMonthsTutorRewardThenOtherMonthsPages() throws Exception {
        ActSaleAndTutorReward page = openFromIncome();
        // Before any pick, the title reads "本月" instead of a year and month.
        assertEquals("本月", page.tvRight.getText().toString());
        SaleAndTutorRewardFragmentNew tutor = (SaleAndTutorRewardFragmentNew) shown(page);
        TestBackend.settle(() -> tutor.salaryInfoData != null);
        assertEquals("本月预计发放(元)", tutor.tvWillGetValueTips.getText().toString());
        // The shown total is compared with the loaded data's own totalIncome, formatted the same
        // way, not with a fixed figure.
        assertEquals(NumUtils.formatMoneyWan(tutor.salaryInfoData.totalIncome), tutor.tvWillGetValue.getText().toString());
        assertBarsHoldTheirTargets(tutor.getView());

        pickMonth(page.tvRight, 0, 1);
        assertEquals("2024-04", page.tvRight.getText().toString());
        // April 2024 is shown as a web page whose url carries the month as "2024-4", without a
        // leading zero.
        assertTrue(shown(page) instanceof NoTitleWebViewFragment);
        assertTrue(((NoTitleWebViewFragment) shown(page)).getArguments().getString("url").contains("2024-4"));

        pickMonth(page.tvRight, 1, 0);
        assertEquals("2023-12", page.tvRight.getText().toString());
        // December 2023 brings the older sale-and-tutor fragment, whose bars must meet the same
        // height rule.
        assertTrue(shown(page) instanceof SaleAndTutorRewardFragment);
        assertBarsHoldTheirTargets(shown(page).getView());

        pickMonth(page.tvRight, 0, 2);
        assertTrue(shown(page) instanceof SaleRewardFragment);
        // March 2024 brings a sale reward fragment whose label names the month.
        assertEquals("3月应发(元)", ((SaleRewardFragment) shown(page)).tvWillGetValueTips.getText().toString());
    }

    /** After a year is scrolled to and cancelled, the picker opens again on the picked month. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCancelledYearScrollKeepsThePickedMonth() throws Exception {
        ActSaleAndTutorReward page = openFromIncome();
        pickMonth(page.tvRight, 0, 1);
        assertEquals("2024-04", page.tvRight.getText().toString());

        // Waits out the title's one-second tap guard left by the pick above.
        Thread.sleep(1000);
        click(page.tvRight);
        MonthPickerDialog picker = (MonthPickerDialog) RouteScreens.shownDialog();
        // The finger turns the year wheel one item on, to the year before.
        int[] at = new int[2];
        picker.wheelView1.getLocationInWindow(at);
        float x = at[0] + picker.wheelView1.getWidth() / 2f, y = at[1] + picker.wheelView1.getHeight() / 2f;
        // The drag distance is a third of the wheel's height, taken as the height of one item, so
        // the drag moves the wheel by one item.
        float item = picker.wheelView1.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // All three events are sent through the dialog so they reach the wheel as a real drag
        // would; they share one down time and have rising event times.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - item, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - item, 0));
        // After the turn, the month wheel shows the earlier year's months with "12月" selected.
        assertEquals("12月", picker.adapter2.getItem(picker.wheelView2.getCurrentItem()));
        click(picker.tvCancel);

        Thread.sleep(1000);
        click(page.tvRight);
        // The picker reference from before is read again, so the test relies on the page reopening
        // the same dialog, whose month wheel must be back on the picked April.
        assertEquals("04月", picker.adapter2.getItem(picker.wheelView2.getCurrentItem()));
    }
}
