/*
 * Checks the activity popups that follow the home screen's popout queue. Setup logs in, opens
 * MainActivity and waits until the home page dialog manager has its start dialog. Each test then
 * calls afterThePopoutQueue, which dismisses other showing dialogs until the latest one is the
 * wanted type. A test picks its popup by serving a backend copy with a changed answer: popType 3
 * gives the step reward, popType 6 gives the service charge, and a failing answer is used for
 * opening red packets. The tests follow the explain popup to the red packets and the share guide,
 * save a reward card, share the service charge card, and check a red packet that fails to open.
 */
package com.ixnolin.heji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.ActivityExplainDialog20210516;
import com.ixnolin.heji.dialog.ActivityGuideShaePackageDialog;
import com.ixnolin.heji.dialog.ActivityLuckPackageDialog;
import com.ixnolin.heji.dialog.ActivityLuckPackageShareDialog;
import com.ixnolin.heji.dialog.ActivityOpenRedPackageDialog;
import com.ixnolin.heji.dialog.ActivityServiceChargeDialog20210516;
import com.ixnolin.heji.dialog.ActivityServiceChargeShareDialog;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.NewMainFragment3;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The home activity popups that follow the popout queue, the red packets and the share cards. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDialogManagerTest {

    public Application app;
    public MainActivity main;
    public NewMainFragment3 home;

    /**
     * Tests change this answer through BackendCopy. With the unchanged answer, the queue ends at
     * the explain popup.
     */
    public static final String POPUP = "performanceweb/performance/warRoom/schedule/getHomePagePopUp.json";
    /**
     * Stays null unless a test serves a changed copy, which is why stopCopy checks it first.
     */
    public StubServer popupServer;

    @After
    public void stopCopy() {
        if (popupServer != null) {
            BackendCopy.stop(popupServer);
        }
    }

    @Before
    public void openHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        Intent intent = new Intent(app, MainActivity.class).putExtra("NORMAL_KEY", 0);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        home = main.newMainFragment;
        // A set checkStartDialog shows that the home page dialog manager has started. The later
        // settle lets the remaining requests finish.
        TestBackend.settle(() -> main.homePageDialogManager.checkStartDialog != null);
        TestBackend.settle();
    }

    @Test
    public void afterThePopoutQueueTheExplainPopupLeadsToTheRedPackets() throws Exception {
        ActivityExplainDialog20210516 explain = afterThePopoutQueue(ActivityExplainDialog20210516.class);
        assertTrue(explain.isShowing());
        // While the explain popup shows, the activity dialog manager reports a showing dialog.
        assertTrue(home.activityDialogManager.hasShowingDialog());

        TestScreens.click(explain.ivStartEarnMoney);
        TestBackend.settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityOpenRedPackageDialog);
        ActivityOpenRedPackageDialog packets = (ActivityOpenRedPackageDialog) ShadowDialog.getLatestDialog();
        assertFalse(explain.isShowing());
        // Both figures come from the backend's sample answer: the cumulative top amount and the
        // fourth node's amount.
        assertEquals("累计最高可得1280.5元", packets.tvOpenDesc.getText().toString());
        assertEquals("¥18.8", packets.tvNode4.getText().toString());

        TestScreens.click(packets.vOpen);
        TestBackend.settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityGuideShaePackageDialog);
        ActivityGuideShaePackageDialog guide = (ActivityGuideShaePackageDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.tvWillGet.getText().toString().contains("30"));

        // Sending the lucky packet opens a no-title web screen and closes the guide.
        TestScreens.click(guide.ivSendLuckPackage);
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        assertFalse(guide.isShowing());

        // The explain pop-up shown again: its close button only closes it.
        ActivityExplainDialog20210516 again = new ActivityExplainDialog20210516(main, explain.popVo, home.activityDialogManager);
        again.show();
        TestScreens.drainStarted();
        TestScreens.click(again.ivExplainClose);
        assertFalse(again.isShowing());
        assertEquals(null, TestScreens.nextActivity());
    }

    @Test
    public void theStepRewardCardIsSharedToWeChatOrSaved() throws Exception {
        // popType 3 leads the queue to the step reward. buttonNum 1 is the case whose continue
        // button text is checked below.
        popupServer = new BackendCopy().change(POPUP, json -> {
            json.getAsJsonObject("data").addProperty("popType", 3);
            json.getAsJsonObject("data").getAsJsonObject("activityStepReachVo").addProperty("buttonNum", 1);
        }).serve();
        ActivityLuckPackageDialog reward = afterThePopoutQueue(ActivityLuckPackageDialog.class);
        assertEquals("炫耀一下", reward.tvContinue.getText().toString());

        TestScreens.click(reward.tvContinue);
        ActivityLuckPackageShareDialog card = (ActivityLuckPackageShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("王小明", card.tvUsername.getText().toString());
        // Storage is granted before the save. The save ends with the card closed and at least one
        // file in PIC_STORAGE_DIR.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TestScreens.click(card.tvSaveImg);
        TestBackend.settle(() -> !card.isShowing());
        assertTrue(new java.io.File(com.ixnolin.heji.HeJiApp.PIC_STORAGE_DIR).list().length > 0);

        // The reward and its card shown again: each close button only closes it.
        ActivityLuckPackageDialog rewardAgain = new ActivityLuckPackageDialog(main, reward.activityStep, home.activityDialogManager);
        rewardAgain.show();
        TestScreens.click(rewardAgain.ivExplainClose);
        assertFalse(rewardAgain.isShowing());
        ActivityLuckPackageShareDialog cardAgain = new ActivityLuckPackageShareDialog(main, reward.activityStep, home.activityDialogManager);
        cardAgain.show();
        TestScreens.click(cardAgain.ivExplainClose);
        assertFalse(cardAgain.isShowing());
    }

    /**
     * Native graphics mode lays text out with real font metrics, which the padding and line height
     * checks rely on.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void theServiceChargeCardShowsTheMultipleAndClosesOnceShared() throws Exception {
        popupServer = new BackendCopy().change(POPUP, json -> json.getAsJsonObject("data").addProperty("popType", 6)).serve();
        ActivityServiceChargeDialog20210516 charge = afterThePopoutQueue(ActivityServiceChargeDialog20210516.class);
        assertEquals("1280.5", charge.tvDoublingValue.getText().toString());
        // The code pads the figure down into the card's art: the view holds it below that padding, inside the window.
        TextView figure = charge.tvDoublingValue;
        // The bottom of the first line is the top padding plus one line height. The view must be
        // at least that tall, and that point must lie inside the window.
        int textBottom = figure.getPaddingTop() + figure.getLineHeight();
        assertTrue(figure.getPaddingTop() > 0 && figure.getHeight() >= textBottom && TestScreens.top(figure) + textBottom <= figure.getRootView().getHeight());

        TestScreens.click(charge.ivShareTime);
        ActivityServiceChargeShareDialog card = (ActivityServiceChargeShareDialog) ShadowDialog.getLatestDialog();
        // The share card's tip comes from the backend answer.
        assertEquals("示例文字", ((TextView) card.findViewById(R.id.tv_share_tip)).getText().toString());
        // The card, and so the picture it saves, starts with its art.
        View art = card.findViewById(R.id.iv_service_charge_share);
        // The art must lie wholly inside the window and must have an image or a background.
        assertTrue(TestScreens.onScreen(art) && TestScreens.drawsSomething(art));
        TestScreens.click(card.findViewById(R.id.tv_share));
        assertFalse(card.isShowing());
    }

    @Test
    public void aRedPacketThatCannotBeOpenedShowsTheServersMessage() throws Exception {
        // The open answer carries errorCode 1 with a message. The toast must show that message
        // while the packets dialog stays open.
        popupServer = new BackendCopy().change("performanceweb/performance/activity11/redPacket/open.json", json -> {
            json.addProperty("errorCode", 1);
            json.addProperty("errorMessage", "红包已领完");
        }).serve();
        TestScreens.click(afterThePopoutQueue(ActivityExplainDialog20210516.class).ivStartEarnMoney);
        TestBackend.settle(() -> ShadowDialog.getLatestDialog() instanceof ActivityOpenRedPackageDialog);
        ActivityOpenRedPackageDialog packets = (ActivityOpenRedPackageDialog) ShadowDialog.getLatestDialog();
        TestScreens.click(packets.vOpen);
        TestBackend.settle(() -> "红包已领完".equals(TestScreens.latestToast()));
        assertTrue(packets.isShowing());
    }

    /** The user closes each popout of the queue; once it is done the home popup is asked for and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T afterThePopoutQueue(Class<T> popup) throws InterruptedException {
        // settle polls this condition. Each round, a latest dialog that shows but is not the
        // wanted type is dismissed, so the queue can move on. The condition holds once the latest
        // dialog is an instance of popup, whether or not it shows.
        TestBackend.settle(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest.isShowing() && !popup.isInstance(latest)) {
                latest.dismiss();
            }
            return popup.isInstance(latest);
        });
        // Reads the latest dialog again; the condition last found it to be an instance of popup,
        // which the cast relies on.
        return (T) ShadowDialog.getLatestDialog();
    }
}
