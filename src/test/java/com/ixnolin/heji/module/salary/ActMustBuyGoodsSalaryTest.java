/*
 * Drives the must-buy goods reward page under Robolectric: it logs in, opens the income page, taps
 * its fourth reward tile, and checks the current month's reward, the order-type popup, the search
 * link and a switch to a past month. The static shown helper flushes pending fragment transactions
 * before looking up the container's fragment, so it returns the fragment that the last month
 * switch put there. Each wait goes through TestBackend.settle with a condition, because the reward
 * data and the month picker appear only after loading.
 */
package com.ixnolin.heji.module.salary;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.income.ActIncome;
import com.ixnolin.heji.module.income.ActIncomeTest;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The must-buy goods reward of a month, with the order filter, the search and a past month. */
@RunWith(RobolectricTestRunner.class)
public class ActMustBuyGoodsSalaryTest {

    public static MustBuyGoodsSalaryFragment shown(ActMustBuyGoodsSalary page) {
        // Without this flush, a replace committed by the month picker would not yet be attached,
        // and findFragmentById would still return the previous month's fragment.
        page.getSupportFragmentManager().executePendingTransactions();
        return (MustBuyGoodsSalaryFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_fragments);
    }

    @Test
    public void thisMonthsRewardFiltersOrdersAndAPastMonthReloads() throws Exception {
        TestBackend.login();
        ActIncome income = ActIncomeTest.openIncome();
        ActMustBuyGoodsSalary page = TestScreens.open(ActIncomeTest.tapReward(income, R.id.income_reward_4));
        assertEquals("必买好货商品奖励", page.yjTitleView.titleText.getText().toString());
        MustBuyGoodsSalaryFragment reward = shown(page);
        // The month picker is awaited as well as the detail, because pickMonth later taps the
        // title and expects a dialog to drive.
        TestBackend.settle(() -> reward.salaryDetail != null && page.monthPickerDialog != null);
        assertFalse("the grey loading page still lies over the reward", reward.loadingPageLayout.isShown());
        assertEquals(NumUtils.formatMoneyWan(1280.5), reward.tvResultSalary.getText().toString());
        assertEquals("本月预计发放(元)", reward.tvWillGetValueTips.getText().toString());

        click(reward.tvOrderSelectType);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_refund_order));
        // Choosing the refund entry of the popup sets the fragment's selected order type to "1".
        assertEquals("1", reward.selectedOrderType);
        click(reward.tvSearchOrder);
        Intent search = TestScreens.nextActivity();
        assertTrue(search.getStringExtra("url").length() > 0);

        // Year index 0 and month index 1 give 2024-04, as the title check shows; the fragment is
        // replaced, so it is looked up again below.
        ActSaleAndTutorRewardTest.pickMonth(page.tvRight, 0, 1);
        assertEquals("2024-04", page.tvRight.getText().toString());
        MustBuyGoodsSalaryFragment april = shown(page);
        assertEquals("4月应发(元)", april.tvWillGetValueTips.getText().toString());
        // The fragment keeps the month as six digits without the dash, while the title shows it
        // with one.
        assertEquals("202404", april.frameMonth);
        TestBackend.settle(() -> april.salaryDetail != null);
        assertEquals(NumUtils.formatMoneyWan(320.6), april.tvResultSalary.getText().toString());
    }
}
