package com.ixnolin.heji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.dialog.ActivityExplainDialog20210516;
import com.ixnolin.heji.dialog.ActivityGuideShaePackageDialog;
import com.ixnolin.heji.dialog.ActivityLuckPackageDialog;
import com.ixnolin.heji.dialog.ActivityLuckPackageShareDialog;
import com.ixnolin.heji.dialog.ActivityOpenRedPackageDialog;
import com.ixnolin.heji.dialog.ActivityServiceChargeDialog20210516;
import com.ixnolin.heji.dialog.ActivityServiceChargeShareDialog;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.NewMainFragment3;
import com.ixnolin.heji.module.sale.SaleModel;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J47–J49: the home activity popups that follow the popout queue, the red packets and the share cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivityDialogManagerTest {

    public Application app;
    public MainActivity main;
    public NewMainFragment3 home;

    @Before
    public void openHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        Intent intent = new Intent(app, MainActivity.class).putExtra("NORMAL_KEY", 0);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        home = main.newMainFragment;
        TestBackend.settle(() -> main.homePageDialogManager.checkStartDialog != null);
        TestBackend.settle();
    }

    @Test
    public void afterThePopoutQueueTheExplainPopupLeadsToTheRedPackets() throws Exception {
        // The user closes each popout of the queue; once it is done the home popup is asked for.
        TestBackend.settle(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest.isShowing() && !(latest instanceof ActivityExplainDialog20210516)) {
                latest.dismiss();
            }
            return latest instanceof ActivityExplainDialog20210516;
        });
        ActivityExplainDialog20210516 explain = (ActivityExplainDialog20210516) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertTrue(home.activityDialogManager.hasShowingDialog());

        click(explain.ivStartEarnMoney);
        TestBackend.settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityOpenRedPackageDialog);
        ActivityOpenRedPackageDialog packets = (ActivityOpenRedPackageDialog) ShadowDialog.getLatestDialog();
        assertFalse(explain.isShowing());
        assertEquals("累计最高可得1280.5元", packets.tvOpenDesc.getText().toString());
        assertEquals("¥18.8", packets.tvNode4.getText().toString());

        click(packets.vOpen);
        TestBackend.settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityGuideShaePackageDialog);
        ActivityGuideShaePackageDialog guide = (ActivityGuideShaePackageDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.tvWillGet.getText().toString().contains("30"));

        click(guide.ivSendLuckPackage);
        assertEquals(ACT_NoTitleWebView.class.getName(), nextStarted(app).getComponent().getClassName());
        assertFalse(guide.isShowing());
    }

    @Test
    public void theStepRewardCardIsSharedToWeChatOrSaved() throws Exception {
        GetHomePagePopUpBo popup = serverPopup();
        popup.data.popType = 3;
        popup.data.activityStepReachVo.buttonNum = 1;
        home.showHomePopup(popup);
        ActivityLuckPackageDialog reward = (ActivityLuckPackageDialog) ShadowDialog.getLatestDialog();
        assertEquals("炫耀一下", reward.tvContinue.getText().toString());

        click(reward.tvContinue);
        ActivityLuckPackageShareDialog card = (ActivityLuckPackageShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("王小明", card.tvUsername.getText().toString());
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(card.tvSaveImg);
        TestBackend.settle(() -> !card.isShowing());
        assertTrue(new java.io.File(com.ixnolin.heji.HeJiApp.PIC_STORAGE_DIR).list().length > 0);
    }

    @Test
    public void theServiceChargeCardShowsTheMultipleAndClosesOnceShared() throws Exception {
        GetHomePagePopUpBo popup = serverPopup();
        popup.data.popType = 6;
        home.showHomePopup(popup);
        ActivityServiceChargeDialog20210516 charge = (ActivityServiceChargeDialog20210516) ShadowDialog.getLatestDialog();
        assertEquals("1280.5", charge.tvDoublingValue.getText().toString());

        click(charge.ivShareTime);
        ActivityServiceChargeShareDialog card = (ActivityServiceChargeShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("示例文字", ((TextView) card.findViewById(R.id.tv_share_tip)).getText().toString());
        click(card.findViewById(R.id.tv_share));
        assertFalse(card.isShowing());
    }

    /** The home popup document as the app's own model reads it from the stand-in. */
    public static GetHomePagePopUpBo serverPopup() throws Exception {
        AtomicReference<GetHomePagePopUpBo> popup = new AtomicReference<>();
        SaleModel.getHomePagePopUp(2).subscribe(popup::set);
        TestBackend.settle(() -> popup.get() != null);
        return popup.get();
    }

    /** The next screen asked for, waiting on the main looper until one is. */
    public static Intent nextStarted(Application app) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestBackend.settle(() -> {
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** A tap once the dialog's click listeners are subscribed (on the main looper). */
    public static void click(android.view.View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
