/*
 * Tests the pre-sale deposit detail. When it is opened through a router link, the query parameters
 * do not arrive as the string extras it reads, so its order request fails into the retry view.
 * When it is opened by an explicit intent carrying type, itemId and itemName, it shows the
 * product, its paid count and the order list, and the title bar's right icon hides the header.
 * Both tests log in first.
 */
package com.ixnolin.heji.module.deposit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.ixnolin.heji.TestScreens;

/**
 * No code of the app starts the pre-sale detail; a router link reaches it without the extras it reads
 * (its route declares none), and the order request with no item then fails into the retry page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActDepositPreSaleDetailTest {

    @Test
    public void aRouterLinkCarriesNoExtrasSoTheRetryPageShows() throws Exception {
        TestBackend.login();
        ActDepositPreSaleDetail page = RouteScreens.openLink(
                "hejizixun://router/sale/DepositPreSaleDetail?type=2&itemId=20001&itemName=示例商品A&itemImg=");
        // The retry view shows, and a null type extra proves the link's type=2 was not delivered
        // as a string extra.
        TestBackend.settle(() -> page.netOutOfWork.getVisibility() == View.VISIBLE);
        assertEquals(null, page.getIntent().getStringExtra("type"));
    }

    @Test
    public void withTheExtrasItReadsAProductsOrdersShowAndTheHeaderHides() throws Exception {
        TestBackend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActDepositPreSaleDetail.class);
        intent.putExtra("type", "2");
        intent.putExtra("itemId", "20001");
        intent.putExtra("itemName", "示例商品A");
        // setup() runs the activity through create, start and resume with this intent, so the
        // request starts without a router.
        ActDepositPreSaleDetail page = Robolectric.buildActivity(ActDepositPreSaleDetail.class, intent).setup().get();
        // The paid-count text is empty until the order data arrives, so a non-empty value marks
        // the end of loading.
        TestBackend.settle(() -> page.productPayNumText.getText().length() > 0);
        assertEquals(View.VISIBLE, page.rlOrderList.getVisibility());
        assertEquals("示例商品A", page.productDescText.getText().toString());
        assertEquals("128", page.productPayNumText.getText().toString());
        assertEquals(View.VISIBLE, page.flHeaderContainer.getChildAt(0).getVisibility());

        // The header is the first child of flHeaderContainer. It is visible after loading and gone
        // after the right icon is tapped.
        TestScreens.click(page.titleView.findViewById(R.id.iv_right));
        assertEquals(View.GONE, page.flHeaderContainer.getChildAt(0).getVisibility());
    }
}
