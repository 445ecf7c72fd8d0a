/*
 * Launches one customer manager's sales page with the intent that its launch method builds. It
 * then checks the current month's figures, picks April 2024, and checks that month's figures and
 * ranking cards. The text helper reads a view inside a given row of the page's recycler and
 * returns an empty string while that row is absent, so waits can poll it without a null check. The
 * test runs in Robolectric's native graphics mode, which the on-screen and fit checks on text
 * layouts depend on.
 */
package com.ixnolin.heji.module.sale;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A service manager looks at one customer manager's sales, this month or a past one. */
@RunWith(RobolectricTestRunner.class)
public class ActSeeCustomerManagerSaleTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thisMonthsSalesThenAPastMonthPickedFromTheTitle() throws Exception {
        TestBackend.login();
        // The intent the customer manager's home page builds when its month-sales tile is tapped.
        ActSeeCustomerManagerSale.launch(Robolectric.setupActivity(Activity.class), "10002", "李华", "", "", "");
        ActSeeCustomerManagerSale page = TestScreens.open(TestScreens.nextActivity());
        // Polling the total until it matches also waits for the header row to exist.
        TestBackend.settle(() -> NumUtils.formatMoneyWan(1280.5).equals(text(page, 0, R.id.tv_total_sale_value)));
        assertEquals("本月", page.tvRight.getText().toString());
        assertEquals("李华", text(page, 0, R.id.tv_username));
        assertEquals("本月社群销售额", text(page, 0, R.id.tv_community_sale_title));
        assertEquals("退款扣除 " + NumUtils.formatMoneyWan(1280.5), text(page, 0, R.id.tv_refund_value));
        assertEquals("本月退款率 12.5%", text(page, 0, R.id.tv_refund_percent));
        assertTrue(TestScreens.onScreen(RouteScreens.item(page.rvContainer, 0).findViewById(R.id.tv_refund_percent)));

        // The picker is built when the month list arrives, which is a request of its own.
        TestBackend.settle(() -> {
            click(page.tvRight);
            return RouteScreens.shownDialog() != null;
        });
        MonthPickerDialog picker = (MonthPickerDialog) RouteScreens.shownDialog();
        // Month index 1 is April 2024, one before the current month.
        picker.wheelView2.setCurrentItem(1);
        click(picker.tvConfirm);
        assertEquals("2024-04", page.tvRight.getText().toString());
        // The sales block title changes to "04月社群销售额" once April's data is shown.
        TestBackend.settle(() -> text(page, 0, R.id.tv_community_sale_title).equals("04月社群销售额"));
        assertEquals(NumUtils.formatMoneyWan(356.2), text(page, 0, R.id.tv_total_sale_value));
        assertEquals("张伟", text(page, 2, R.id.tv_top_member_name));
        // The first TOP card's sales line shows its characters whole inside the card.
        View card = ((ViewGroup) RouteScreens.item(page.rvContainer, 2).findViewById(R.id.ll_sale_ranking_container)).getChildAt(0);
        TextView sales = card.findViewById(R.id.tv_top_member_sales);
        assertEquals("826元", sales.getText().toString());
        // The text's bottom, taken as the view's top plus its top padding plus the layout height,
        // must not pass the card's bottom.
        assertTrue(TestScreens.top(sales) + sales.getTotalPaddingTop() + sales.getLayout().getHeight() <= TestScreens.top(card) + card.getHeight());
        // April's page holds fewer than six rows.
        assertTrue(page.rvContainer.getAdapter().getItemCount() < 6);
    }

    public static String text(ActSeeCustomerManagerSale page, int position, int id) {
        View row = RouteScreens.item(page.rvContainer, position);
        // An empty string for an absent row makes a poll see a mismatch instead of an exception.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }
}
