/*
 * Robolectric tests that open the inviter list through its router path. The first test checks the
 * loaded rows and the refresh-time popup, then follows the first row to that inviter's storekeeper
 * progress screen and its standard explanation dialog. The second test points the base URL at an
 * unserved prefix, so the first page fails and the network page shows. The class runs with native
 * graphics, so text is measured and wrapped as it would be drawn.
 */
package com.ixnolin.heji.module.storekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The inviter list (a router link) leads to one inviter's free-shop progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActInviterListTest {

    @Test
    public void anInviterRowOpensItsStorekeeperProgress() throws Exception {
        TestBackend.login();
        ActInviterList inviters = RouteScreens.open("/team/InviterList");
        // The refresh-tip popup is created and shown only after the list has loaded, so its
        // showing is the signal that loading is complete.
        TestBackend.settle(() -> inviters.topPopupWindow != null && inviters.topPopupWindow.isShowing());

        assertEquals(3, inviters.inviterList.size());
        assertEquals(1f, inviters.tvFullMemberStatus.getAlpha(), 0f);
        assertTrue(inviters.topPopupWindow.isShowing());
        assertTrue(((TextView) inviters.topPopupWindow.getContentView().findViewById(R.id.tv_refresh_tip))
                .getText().toString().startsWith("数据2小时更新一次，最近更新："));

        // Tapping the first inviter row starts the progress screen, which is then opened from the
        // recorded intent.
        TestScreens.click(inviters.rlOrderList.getChildAt(0));
        ActStoreKeeperList progress = TestScreens.open(TestScreens.nextActivity());
        // Waits for all three storekeepers to load before reading the header fields.
        TestBackend.settle(() -> progress.freeShopList.size() == 3);
        assertEquals("昵称：王小明", progress.tvNickName.getText().toString());
        assertEquals("邀请人：王小明", progress.tvInviter.getText().toString());
        assertEquals("128", progress.tvStandardNum.getText().toString());
        assertEquals("96", progress.tvUnStandardNUm.getText().toString());
        assertEquals(View.VISIBLE, progress.ivFullMemberFlag.getVisibility());
        assertEquals(3, progress.freeShopList.size());
        // The first storekeeper's sales figure shows whole on one line in its narrow column.
        TextView sales = RouteScreens.item(progress.rlOrderList, 0).findViewById(R.id.tv_sales);
        // The expected text comes from NumUtils.formatMoneyWan itself, so the check follows the
        // app's own money format.
        assertEquals(NumUtils.formatMoneyWan(4321.09), sales.getText().toString());
        // A line count of 1 shows the figure is not wrapped in its narrow column. The count
        // depends on real text measurement.
        assertEquals(1, sales.getLineCount());
        assertTrue(TestScreens.onScreen(sales));

        TestScreens.click(progress.tvFullMemberStatus);
        // Tapping the status opens a YJDialog, which is read back as the latest dialog shown.
        YJDialog explanation = (YJDialog) ShadowDialog.getLatestDialog();
        assertEquals("达标说明", explanation.titleView.getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheNetworkPage() throws Exception {
        TestBackend.login();
        // Adding an extra path segment makes every request miss the served paths, so the first
        // page load fails.
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActInviterList inviters = RouteScreens.open("/team/InviterList");
        TestBackend.settle(() -> inviters.netOutOfWorkLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, inviters.netOutOfWorkLayout.getVisibility());
        assertEquals(View.GONE, inviters.emptyPageView.getVisibility());
        // The refresh-tip popup is never created when the first page fails.
        assertEquals(null, inviters.topPopupWindow);
    }

}
