/*
 * Drives the home screen's popout queue against a served copy of the backend, one rule per test.
 * With no newer version served, the version check saves the version data and builds no update
 * view. A forced update cannot be dismissed and downloads the APK without installing it. A
 * cancelled prompt lets later popouts run and is skipped on the next open. Popouts show one at a
 * time, unknown types are dropped, and the WeChat and bank card reminders chain.
 */
package com.ixnolin.heji.common;

import static com.ixnolin.heji.module.main.MainScreen.awaitDialog;
import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.AchievementDialog;
import com.ixnolin.heji.dialog.MoneyPlanStarUpDialog1;
import com.ixnolin.heji.dialog.PosterDialog;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.MainScreen;
import com.ixnolin.heji.module.user.ActWeChatQRCode;
import com.ixnolin.heji.module.webview.ACT_WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** The home popout queue, the version check and update, the monthly entrance check. */
@RunWith(RobolectricTestRunner.class)
public class HomePageDialogManagerTest {

    /**
     * Only set by tests that serve a changed copy; the After hook hands BackendCopy.stop whatever
     * it holds.
     */
    public StubServer server;

    @After
    public void stopCopy() {
        BackendCopy.stop(server);
    }

    @Test
    public void theCurrentVersionAsksForNoUpdateAndIsSaved() throws Exception {
        TestBackend.login();
        MainActivity main = MainScreen.open(0).get();
        assertNull(main.homePageDialogManager.updateVersionView);
        // No newer version is served, so no update view is created, yet the version data is still
        // saved.
        assertTrue(HJPreferences.getInstance().getVersionData().contains("\"version\":321130"));
    }

    @Test
    public void aForcedUpdateCannotBeCancelledAndAnApkNotSignedAsTheAppIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        // The edited version file announces 2.3.1131 with isForce 1. The APK beside it is plain
        // text, so the download succeeds but nothing gets installed.
        BackendCopy copy = new BackendCopy().change("appversion/version.json", newVersion(1));
        Files.write(copy.folder.resolve("appversion/heji-2.3.1131.apk"), "not an apk".getBytes(StandardCharsets.UTF_8));
        server = copy.serve();
        MainScreen.open(0);

        Dialog update = awaitDialog(Dialog.class);
        assertTrue(((TextView) update.findViewById(R.id.update_version_num)).getText().toString().contains("2.3.1131"));
        assertEquals(View.GONE, update.findViewById(R.id.update_version_cancel_tv).getVisibility());
        assertFalse(shadowOf(update).isCancelable());

        // Mounted storage and granted permissions let the download write into the external
        // Download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Drains earlier starts, so the later null check only sees what the confirm tap started.
        TestScreens.nextActivity();
        click(update.findViewById(R.id.update_version_confirm_tv));
        TextView confirm = update.findViewById(R.id.update_version_confirm_tv);
        // The confirm button's text turning into the success string marks the end of the download.
        TestBackend.settle(() -> app.getString(R.string.soft_updating_success).equals(confirm.getText().toString()));
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/heji-2.3.1131.apk");
        assertEquals("not an apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // No installer is started for the invalid file, and the forced prompt stays up.
        assertNull(TestScreens.nextActivity());
        assertTrue(update.isShowing());
    }

    @Test
    public void aCancelledUpdatePromptLetsThePopoutsGoOnAndStaysAwayForADay() throws Exception {
        TestBackend.login();
        // Marks the monthly entrance check as done so it does not add its own popout to the queue.
        HJPreferences.getInstance().saveCheckEntranceTime();
        server = new BackendCopy().change("appversion/version.json", newVersion(0)).serve();
        ActivityController<MainActivity> main = MainScreen.open(0);

        Dialog prompt = awaitDialog(Dialog.class);
        click(prompt.findViewById(R.id.update_version_cancel_tv));
        assertFalse(prompt.isShowing());
        awaitDialog(AchievementDialog.class).dismiss();

        // On reopen the achievement popout comes first, so the cancelled update is not offered
        // again within the day.
        MainScreen.reopen(main, 0);
        awaitDialog(AchievementDialog.class);
        assertFalse(HJPreferences.getInstance().isVersionUpdateCancelDue());
    }

    @Test
    public void thePopoutsShowOneAtATimeOnlyKnownTypesAndThenTheActivityPopupsAreAskedFor() throws Exception {
        TestBackend.login();
        HJPreferences.getInstance().saveCheckEntranceTime();
        // Only types 13 and 14 stay active. An active type 8 is appended and must be skipped,
        // because no known popout uses it.
        server = new BackendCopy().change("performanceweb/popout.json", popout -> {
            for (com.google.gson.JsonElement each : popout.getAsJsonArray("data")) {
                int type = each.getAsJsonObject().get("type").getAsInt();
                each.getAsJsonObject().addProperty("status", type == 13 || type == 14 ? 1 : 0);
            }
            JsonObject unknown = new JsonObject();
            unknown.addProperty("type", 8);
            unknown.addProperty("status", 1);
            popout.getAsJsonArray("data").add(unknown);
        }).serve();
        MainScreen.ActivityPopupRequests requests = new MainScreen.ActivityPopupRequests();
        MainScreen.open(0);

        awaitDialog(MoneyPlanStarUpDialog1.class).dismiss();
        // Activity popups are not requested while a popout is still queued. The count reaches 1
        // only after the last one closes.
        assertEquals(0, requests.count);
        awaitDialog(PosterDialog.class).dismiss();
        TestBackend.settle(() -> requests.count == 1);
    }

    @Test
    public void theWeChatPromptStaysUntilTheInfoIsCompletedThenTheBankCardReminderFollows() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(11, 12);
        MainActivity main = MainScreen.open(0).get();

        YJDialog weChat = awaitDialog(YJDialog.class);
        click(weChat.confirmView);
        ShadowActivity.IntentForResult complete = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActWeChatQRCode.class.getName(), complete.intent.getComponent().getClassName());
        // The QR code screen is started for a result, and the prompt stays open until that result
        // comes back.
        assertEquals(4096, complete.requestCode);
        assertTrue(weChat.isShowing());
        // Only a RESULT_OK result closes the prompt and lets the bank card reminder (type 12)
        // follow.
        shadowOf(main).receiveResult(complete.intent, Activity.RESULT_OK, null);
        assertFalse(weChat.isShowing());

        YJDialog bankCard = awaitDialog(YJDialog.class);
        assertEquals("绑定银行卡", bankCard.titleView.getText().toString());
        click(bankCard.confirmView);
        Intent bind = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getStringExtra("url").contains("holderName=王小明"));
    }

    @Test
    public void aPostponedBankCardReminderIsSkippedForADay() throws Exception {
        TestBackend.login();
        server = MainScreen.servePopouts(12, 14);
        ActivityController<MainActivity> main = MainScreen.open(0);
        // Cancelling postpones the reminder: isBankCardBindDue stays false for a day.
        click(awaitDialog(YJDialog.class).cancelView);
        assertFalse(HJPreferences.getInstance().isBankCardBindDue());
        awaitDialog(PosterDialog.class).dismiss();

        // Resetting this key lets the type 14 poster show again. The poster then coming first on
        // reopen proves the bank card reminder was skipped.
        HJPreferences.getInstance().setInt("poster_10014", 0);
        MainScreen.reopen(main, 0);
        awaitDialog(PosterDialog.class);
    }

    /**
     * Version code 321131 is one above the saved 321130, so an update is offered. isForce 1 makes
     * the prompt forced, and 0 makes it cancellable.
     */
    public static java.util.function.Consumer<JsonObject> newVersion(int isForce) {
        return version -> {
            version.addProperty("name", "2.3.1131");
            version.addProperty("version", 321131);
            version.addProperty("releasenote", "修复已知问题;优化体验");
            version.addProperty("url", "{origin}/appversion/heji-2.3.1131.apk");
            version.addProperty("isForce", isForce);
        };
    }
}
