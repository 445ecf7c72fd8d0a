/*
 * Walks through popouts 16 and 17, which both use YJ99Dialog and are shown one after another. The
 * invitation's footer closes it and switches the main screen to the SALE tab. The top-award footer
 * opens YJ99GladTidingDialog, whose save button, once storage permissions are granted, toasts
 * success and leaves it open. The WeChat button closes it, and one more popup request follows. A
 * new YJ99Dialog given the invitation's handler then checks that close only dismisses.
 */
package com.ixnolin.heji.dialog;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Popout types 16 (chosen) and 17 (lucky charm), the YJ99 cards. */
@RunWith(RobolectricTestRunner.class)
public class YJ99DialogTest {

    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void anInvitationLeadsToTheSaleTabAndATopAwardToItsCertificate() throws Exception {
        TestBackend.login();
        // Two popout types are served; the first dialog awaited is the invitation and the second
        // the top award, so the test relies on that order.
        server = MainScreen.servePopouts(16, 17);
        MainActivity main = MainScreen.open(0).get();

        YJ99Dialog invitation = awaitDialog(YJ99Dialog.class);
        assertEquals("云集99邀你赚钱", invitation.tvTitle.getText().toString());
        assertEquals("下周我也要赚钱", invitation.tvFooter.getText().toString());
        click(invitation.tvFooter);
        assertFalse(invitation.isShowing());
        // isShown checks the main activity's current tab by its name.
        assertTrue(MainScreen.isShown(main, "SALE"));

        YJ99Dialog topAward = awaitDialog(YJ99Dialog.class);
        assertEquals("封顶奖励达成", topAward.tvTitle.getText().toString());
        click(topAward.tvFooter);
        // The certificate is a separate dialog class, opened from the top-award footer rather than
        // served as its own popout.
        YJ99GladTidingDialog certificate = awaitDialog(YJ99GladTidingDialog.class);
        assertEquals("王小明同学", certificate.tvWho.getText().toString());
        assertEquals("2024-05-20", certificate.tvWhen.getText().toString());

        // Granting both storage permissions beforehand means the save runs directly, without a
        // permission prompt.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(certificate.tvSave);
        TestBackend.settle(() -> "已保存到相册".equals(TestScreens.latestToast()));
        // Saving does not dismiss the certificate.
        assertTrue(certificate.isShowing());

        // Created before the WeChat click so it counts only the request made after the certificate
        // closes.
        MainScreen.ActivityPopupRequests requests = new MainScreen.ActivityPopupRequests();
        click(certificate.tvWechat);
        TestBackend.settle(() -> !certificate.isShowing());
        TestBackend.settle(() -> requests.count == 1);

        // The invitation shown again: its close button only closes it.
        YJ99Dialog again = new YJ99Dialog(main);
        // The handler carries the invitation's content, so the new dialog shows the same card.
        again.setHandler(invitation.handler);
        again.show();
        click(again.ivClose);
        assertFalse(again.isShowing());
    }
}
