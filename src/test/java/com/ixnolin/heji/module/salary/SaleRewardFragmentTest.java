/*
 * Opens the March 2024 sale reward page through the sale and tutor reward helpers and checks its
 * first order list. Ten orders load, a pull-up asks for a second page that adds none, the refund
 * filter reloads the list with one refund order, and the search button opens a web page that
 * finishes itself on a callback link. The reward fragment holds the order list fragments, the
 * summary and the filter popup. The order list fragment keeps the page index, the request flag and
 * the loaded items that the waits poll.
 */
package com.ixnolin.heji.module.salary;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A month's reward orders with the all/refund filter and the search page that comes back. */
@RunWith(RobolectricTestRunner.class)
public class SaleRewardFragmentTest {

    @Test
    public void ordersLoadFilterToRefundsAndTheSearchPageClosesItself() throws Exception {
        ActSaleAndTutorReward page = ActSaleAndTutorRewardTest.openFromIncome();
        ActSaleAndTutorRewardTest.pickMonth(page.tvRight, 0, 2);
        SaleRewardFragment reward = (SaleRewardFragment) ActSaleAndTutorRewardTest.shown(page);
        // The first order list fragment is the one that the filter and the pull-up act on here.
        SaleOrderListFragment orders = reward.orderListFragments.get(0);
        // The list and the reward summary are separate fields, so the wait covers both.
        TestBackend.settle(() -> orders.orderSalaryDetail != null && reward.salaryDetail != null);
        assertEquals(10, orders.orderItems.size());
        assertEquals(View.VISIBLE, orders.recycleView.getVisibility());
        assertEquals(NumUtils.formatMoneyWan(582.3), reward.tvResultSalary.getText().toString());
        assertEquals("202403", orders.frameMonth);
        assertEquals("付款时间：2024-03-12", RouteScreens.text(RouteScreens.item(orders.recycleView, 0).findViewById(R.id.tv_pay_time)));

        // Pulling up below the tenth order asks the next page: March has no more, so no order repeats.
        RouteScreens.item(orders.recycleView, 9);
        TestScreens.pull(reward.smartRefreshLayout, -600);
        // A pageIndex of 1 with no request running means the second page came back; the count
        // staying at 10 shows it added nothing.
        TestBackend.settle(() -> orders.pageIndex == 1 && !orders.isRequesting);
        assertEquals(10, orders.orderItems.size());

        click(reward.tvOrderSelectType);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_refund_order));
        // The refund entry sets the list's reward type to "1" and starts a new load, which is
        // awaited next.
        assertEquals("1", orders.rewardType);
        TestBackend.settle(() -> !orders.isRequesting);
        assertEquals("退款订单", reward.tvOrderSelectType.getText().toString());
        // Filtering replaces the list instead of appending to it: ten orders become one refund
        // order, labelled by its refund time.
        assertEquals(1, orders.orderItems.size());
        assertEquals("退款时间：2024-03-26", RouteScreens.text(RouteScreens.item(orders.recycleView, 0).findViewById(R.id.tv_pay_time)));

        click(reward.tvSearchOrder);
        Intent search = TestScreens.nextActivity();
        // The search url carries the fragment's month, 202403.
        assertTrue(search.getStringExtra("url").contains("202403"));
        ACT_WebView searchPage = TestScreens.open(search);
        // The web view client is handed the back link as if the page had navigated to it, and the
        // activity must finish in response.
        org.robolectric.Shadows.shadowOf(searchPage.mainWebView).getWebViewClient()
                .shouldOverrideUrlLoading(searchPage.mainWebView, "hejizixun://salaryRewardPlanSearchBack");
        assertTrue(searchPage.isFinishing());
    }
}
