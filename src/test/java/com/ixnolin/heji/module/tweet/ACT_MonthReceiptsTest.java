/*
 * Checks the month receipts page reached from the first month row of the item receipt page: its
 * title, sum and description, the five rows of all receipts, and the refund filter. Tapping the
 * filter sets profitType 4 and reloads only refund rows in place of the earlier ones. Two tests
 * cut the network through the Robolectric shadow of ConnectivityManager. One fails the filter
 * switch and retries it from loading_again; the other opens the page offline, finds the retry view
 * and fills the list by retrying once the network is back.
 */
package com.ixnolin.heji.module.tweet;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One month's receipts, all or refunds only, and the page without a network. */
@RunWith(RobolectricTestRunner.class)
public class ACT_MonthReceiptsTest {

    /**
     * Taps row 0, the first month, and opens the started page; the search test reuses it to reach
     * its own page.
     */
    public static ACT_MonthReceipts openMonth() throws Exception {
        ACT_ItemReceipt items = ACT_ItemReceiptTest.openFromIncome();
        click(items.mLinearLayout.getChildAt(0).findViewById(R.id.item_tetui_statiscs_root));
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void allReceiptsThenOnlyRefunds() throws Exception {
        ACT_MonthReceipts page = openMonth();
        assertEquals("5月收益", page.mTitleView.titleText.getText().toString());
        // The rows arrive after the page opens, so the sum and count are read once the list is
        // non-empty.
        TestBackend.settle(() -> !page.goodsList.isEmpty());
        assertTrue(page.mSumTv.getText().toString().startsWith("¥"));
        assertEquals(View.VISIBLE, page.mOnlyContainer.getVisibility());
        assertEquals("本月总收益", page.mProfitDescTv.getText().toString());
        assertEquals(5, page.goodsList.size());

        click(page.mOnlyShowRefundTv);
        // profitType changes at once on the tap, before the reload has answered.
        assertEquals(4, page.profitType);
        // The description switching to 本月退款收益 marks that the refund reload has been applied.
        TestBackend.settle(() -> "本月退款收益".equals(page.mProfitDescTv.getText().toString()));
        assertEquals(2, page.goodsList.size());
        for (com.ixnolin.heji.entity.bo.GoodsProfitListBo.ListBean row : page.goodsList) {
            assertEquals(1, row.getReturnMark()); // the stand-in answers profitType 4 with the refund rows only
        }
    }

    @Test
    public void aFilterSwitchThatFailedIsRetriedAsASwitch() throws Exception {
        ACT_MonthReceipts page = openMonth();
        TestBackend.settle(() -> page.goodsList.size() == 5);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the switch tap below fail for lack of a connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(page.mOnlyShowRefundTv);
        // Puts back a connected Wi-Fi network so the retry can reach the backend.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The retry has to repeat the refund switch, not reload all rows.
        click(page.findViewById(R.id.loading_again));
        TestBackend.settle(() -> "本月退款收益".equals(page.mProfitDescTv.getText().toString()));
        assertEquals(2, page.goodsList.size()); // the refund rows only, not added to the earlier rows
    }

    @Test
    public void withoutANetworkTheErrorViewOffersARetry() throws Exception {
        ACT_ItemReceipt items = ACT_ItemReceiptTest.openFromIncome();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(items.mLinearLayout.getChildAt(0).findViewById(R.id.item_tetui_statiscs_root));
        ACT_MonthReceipts page = TestScreens.open(TestScreens.nextActivity());
        View retry = page.findViewById(R.id.loading_again);
        // Opened offline, the page shows its retry view and holds no rows.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(page.goodsList.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        click(retry);
        // The test passes once the retry alone has filled the list.
        TestBackend.settle(() -> !page.goodsList.isEmpty());
    }
}
