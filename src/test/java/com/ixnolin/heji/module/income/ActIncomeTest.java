package com.ixnolin.heji.module.income;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.salary.ActMustBuyGoodsSalary;
import com.ixnolin.heji.module.salary.ActSaleAndTutorReward;
import com.ixnolin.heji.module.tweet.ACT_ItemReceipt;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Expected income and the reward rows that lead to each reward's page. */
@RunWith(RobolectricTestRunner.class)
public class ActIncomeTest {

    public static ActIncome openIncome() throws Exception {
        ActIncome page = RouteScreens.openLink("hejizixun://router/sale/Income");
        // detailData stays null until the income request returns, so the rows below exist only
        // after this wait.
        TestBackend.settle(() -> page.rewardAdapter.detailData != null);
        return page;
    }

    /** Taps a reward row and returns the screen it asked for. */
    public static Intent tapReward(ActIncome page, int id) {
        // The rewards sit in list position 1, under the header at position 0.
        View reward = RouteScreens.item(page.rvContainer, 1).findViewById(id);
        // Later reward views can be off screen, so each one is scrolled into view before the tap.
        TestScreens.scrollTo(reward);
        click(reward);
        return TestScreens.nextActivity();
    }

    @Test
    public void showsThisMonthsIncomeAndEachRewardOpensItsPage() throws Exception {
        TestBackend.login();
        ActIncome page = openIncome();
        View header = RouteScreens.item(page.rvContainer, 0);
        // The expected text is built with the same formatter, so the test checks the value without
        // fixing the format.
        assertEquals(NumUtils.formatMoneyWan(1280.5), ((TextView) header.findViewById(R.id.tv_total_income_value)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_last_month_refund).getVisibility());

        // The sale reward opens the sale-and-tutor page with isHasTrain 1 and baseOrgType 1.
        Intent saleReward = tapReward(page, R.id.income_reward_1);
        assertEquals(ActSaleAndTutorReward.class.getName(), saleReward.getComponent().getClassName());
        assertEquals(1, saleReward.getIntExtra("isHasTrain", 0));
        assertEquals(1, saleReward.getIntExtra("baseOrgType", 0));
        // The must-buy reward opens its salary page with isDown 1.
        Intent mustBuy = tapReward(page, R.id.income_reward_4);
        assertEquals(ActMustBuyGoodsSalary.class.getName(), mustBuy.getComponent().getClassName());
        assertEquals(1, mustBuy.getIntExtra("isDown", 0));
        // Reward 3 opens the receipt page and reward 2 opens a web page.
        assertEquals(ACT_ItemReceipt.class.getName(), tapReward(page, R.id.income_reward_3).getComponent().getClassName());
        assertEquals(ACT_WebView.class.getName(), tapReward(page, R.id.income_reward_2).getComponent().getClassName());

        // The title bar's right text opens a page whose url extra is not empty.
        click(page.tvRight);
        assertTrue(TestScreens.nextActivity().getStringExtra("url").length() > 0);
    }
}
