/*
 * Checks two contact sheets. The first is opened by an H5 page's contactTa command: it loads
 * connection info, can step up to the inviter and back, and opens the shop while reporting back to
 * the page's script. The second is on the inviter list: it lists six contact ways, the first dials
 * a masked number and the last opens a QR code dialog. openPage, h5Asks and row are shared helpers
 * that open a logged-in page, send it a command and find a sheet row by its label.
 */
package com.ixnolin.heji.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.storekeeper.ActInviterList;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contacting an inviter or storekeeper, from an H5 page's contactTa and from the inviter list. */
@RunWith(RobolectricTestRunner.class)
public class ConcatStoreKeeperDialogTest {

    @Test
    public void contactTaWalksUpTheInviterChainAndOpensTheShop() throws Exception {
        ACT_WebView page = openPage();
        h5Asks(page, "hejizixun://commonRule/contactTa?userId=10001&consumerId=20001&notCheck=1");
        ConcatStoreKeeperDialog2 sheet = (ConcatStoreKeeperDialog2) ShadowDialog.getLatestDialog();
        // The sheet shows before its lookup returns, so connectionInfo is awaited before anything
        // is read.
        TestBackend.settle(() -> sheet.connectionInfo != null);
        assertEquals(View.VISIBLE, sheet.llConcatRoot.getVisibility());
        assertEquals("王小明", sheet.tvUsername.getText().toString());
        assertEquals("直邀人：李华", sheet.tvInviter.getText().toString());
        // The served data yields five contact rows for this user.
        assertEquals(5, sheet.rvItemList.getAdapter().getItemCount());

        TestScreens.click(sheet.tvInviter);
        // Tapping the inviter loads that user and keeps the previous one in pre; the back arrow
        // returns to it, and the inviter line hides meanwhile.
        TestBackend.settle(() -> sheet.connectionInfo.pre != null);
        assertEquals(View.VISIBLE, sheet.ivBack.getVisibility());
        assertEquals(View.GONE, sheet.tvInviter.getVisibility());
        assertEquals("李华", sheet.tvUsername.getText().toString()); // the inviter asked for by userId
        // Back restores the first user and hides the arrow again.
        TestScreens.click(sheet.ivBack);
        assertEquals(View.GONE, sheet.ivBack.getVisibility());
        assertEquals("王小明", sheet.tvUsername.getText().toString());

        TestScreens.click(row(sheet.rvItemList, "进入店铺"));
        Intent shop = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("url").contains("10001"));
        // Opening the shop also runs the page's hejiConnectDataReport(3) through a javascript:
        // load on the main web view, and closes the sheet.
        assertEquals("javascript:hejiConnectDataReport(3)", shadowOf(page.mainWebView).getLastLoadedUrl());
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void aFailedLookupKeepsTheSheetEmpty() throws Exception {
        ACT_WebView page = openPage();
        // Pointing APP_URL at an unserved path makes the lookup fail, so connectionInfo stays null
        // and the content stays hidden.
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        h5Asks(page, "hejizixun://commonRule/contactTa?userId=10001");
        ConcatStoreKeeperDialog2 sheet = (ConcatStoreKeeperDialog2) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.llConcatRoot.getVisibility());
        assertEquals(null, sheet.connectionInfo);
    }

    @Test
    public void theInviterListContactSheetOffersEveryWayAndTheQrCode() throws Exception {
        TestBackend.login();
        ActInviterList inviters = RouteScreens.open("/team/InviterList");
        TestBackend.settle(() -> inviters.findViewById(R.id.tv_storekeeper_contact) != null);
        TestScreens.scrollTo(inviters.findViewById(R.id.tv_storekeeper_contact));
        TestScreens.click(inviters.findViewById(R.id.tv_storekeeper_contact));
        ConcatStoreKeeperDialog sheet = (ConcatStoreKeeperDialog) ShadowDialog.getLatestDialog();
        StringBuilder rows = new StringBuilder();
        // Every label gets a trailing space, so the expected string ends in a space too.
        for (int i = 0; i < sheet.llItemContainer.getChildCount(); i++) {
            rows.append(((TextView) sheet.llItemContainer.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("拨打电话 复制手机号 进入店铺 发送短信 复制微信号 微信二维码 ", rows.toString());

        TestScreens.click(sheet.llItemContainer.getChildAt(0));
        // The first row dials the number exactly as served, masked digits included.
        assertEquals("tel:138****0001", TestScreens.nextActivity().getDataString());
        Thread.sleep(1000); // the contact button takes one tap a second
        TestScreens.scrollTo(inviters.findViewById(R.id.tv_storekeeper_contact));
        TestScreens.click(inviters.findViewById(R.id.tv_storekeeper_contact));
        sheet = (ConcatStoreKeeperDialog) ShadowDialog.getLatestDialog();
        // Index 5, the sixth row, opens the QR code dialog.
        TestScreens.click(sheet.llItemContainer.getChildAt(5));
        StoreKeeperQrCodeDialog qr = (StoreKeeperQrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertTrue(qr.imageUrl.endsWith("/img/sample.png"));
        TestScreens.click(qr.closeButton);
        assertFalse(qr.isShowing());
    }

    public static ACT_WebView openPage() throws Exception {
        TestBackend.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ACT_WebView.startUrl(host, HeJiApp.APP_URL + "h5/team");
        ACT_WebView page = TestScreens.open(TestScreens.nextActivity());
        // Lets the page's load requests finish before any command is sent.
        TestBackend.settle();
        return page;
    }

    /** What the page's own navigation to a command URL does. */
    public static void h5Asks(ACT_WebView page, String url) throws InterruptedException {
        RouteScreens.h5(page, url);
        // Settles so the sheet and its first request are in place when the caller reads them.
        TestBackend.settle();
    }

    public static View row(androidx.recyclerview.widget.RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.tv_contact_item);
            // Only rows already laid out as children are searched; contentEquals compares against
            // the CharSequence text directly.
            if (label.contentEquals(item.getText())) {
                return item;
            }
        }
        // Fails with the missing label instead of returning null into a click.
        throw new AssertionError("no row " + label);
    }

}
