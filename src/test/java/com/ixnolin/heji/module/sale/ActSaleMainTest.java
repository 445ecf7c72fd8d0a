/*
 * Opens the sales home through its router link and checks the header figures, the pages its tiles
 * open, the guide, and the extra section shown for organisation type 2. openSaleMain waits until
 * every adapter the page fills has its data: the header's profit and sales figures, the channels,
 * the daily top list and the members. In the second test the guide shows on the first open and not
 * on the next, and the storekeeper section exists only after the stored user's type changes.
 */
package com.ixnolin.heji.module.sale;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sales home, its sections and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class ActSaleMainTest {

    public static ActSaleMain openSaleMain() throws Exception {
        ActSaleMain page = RouteScreens.openLink("hejizixun://router/sale/SaleMain");
        // The wait covers the data of every adapter, so the checks that follow find each section
        // filled.
        TestBackend.settle(() -> page.headerAdapter.currentMonthProfit != null && page.headerAdapter.salesAbout != null
                && !page.billingRateAdapter.channels.isEmpty() && !page.hotSaleAdapter.dayTopList.isEmpty()
                && !page.saleTopAdapter.members.isEmpty());
        return page;
    }

    @Test
    public void showsThisMonthsFiguresAndOpensTheirPages() throws Exception {
        TestBackend.login();
        ActSaleMain page = openSaleMain();
        // The first visit shows the guide over the page (it scrolls the list as it points at the
        // sections); the user taps through its pages, then swipes back to the header.
        while (page.functionGuideImage.getVisibility() == View.VISIBLE) {
            // Each tap moves the guide to its next page; the loop ends once the guide hides.
            click(page.functionGuideImage);
        }
        // Row 0 of the container is the header section.
        View header = RouteScreens.item(page.rvContainer, 0);
        assertEquals(NumUtils.formatMoneyWan(1280.5), ((TextView) header.findViewById(R.id.tv_month_profit)).getText().toString());
        assertEquals("今日 +1", ((TextView) header.findViewById(R.id.tv_today_order_value)).getText().toString());
        TextView refund = header.findViewById(R.id.tv_refund_value);
        assertEquals("退款扣除 " + NumUtils.formatMoneyWan(1280.5), refund.getText().toString());
        // The refund line must lie within the screen, not be laid out past its edge.
        assertTrue(TestScreens.onScreen(refund));

        click(header.findViewById(R.id.fl_sale_profit));
        Intent profit = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), profit.getComponent().getClassName());
        // The title's right text opens a web page whose url contains 10001.
        click(page.commonRightTv);
        Intent history = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getStringExtra("url").contains("10001"));
    }

    @Test
    public void theGuideShowsOnceAndAServiceManagerGetsTheStorekeeperSection() throws Exception {
        TestBackend.login();
        ActSaleMain first = openSaleMain();
        assertEquals(View.VISIBLE, first.functionGuideImage.getVisibility());
        // With the default login, the storekeeper section has no adapter at all.
        assertTrue(first.managerSaleDetailAdapter == null);

        UserInfoBo user = HJPreferences.getInstance().getUserInfo();
        // The stored user is changed to organisation type 2 and saved back before the page is
        // opened again.
        user.orgType = 2;
        HJPreferences.getInstance().setUserInfo(user);
        ActSaleMain again = openSaleMain();
        assertFalse(again.functionGuideImage.getVisibility() == View.VISIBLE);
        // This list is awaited on its own, since openSaleMain does not wait for it.
        TestBackend.settle(() -> !again.managerSaleDetailAdapter.detailList.isEmpty());
        assertEquals(3, again.managerSaleDetailAdapter.detailList.size());
    }
}
