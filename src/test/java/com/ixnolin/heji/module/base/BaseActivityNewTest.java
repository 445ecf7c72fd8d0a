/*
 * Robolectric tests of behaviour that `BaseActivityNew` gives each screen. Opening a screen
 * records a `page_load` analytics event, sets the default page id and sends a report to the report
 * collector. After login, events carry the shop's login id, until the login chooser clears it. A
 * refused storage permission stops the work and starts the settings offer. Touches dispatched
 * through the activity are filtered so that a second tap within 300 ms is dropped. `last` reads
 * the analytics SDK's recorded events, and `reports` counts what the collector holds.
 */
package com.ixnolin.heji.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.login.ActAccountLogin;
import com.ixnolin.heji.module.user.ActProfile;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.tools.ReportNewUtils;
import com.thinking.analyselibrary.ThinkingAnalyticsSDK;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/**
 * The base of every screen: page and event analytics, runtime permissions and the drop of
 * a second tap within 300 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityNewTest {

    @Test
    public void aPageReportsItsLoadAndTheLoggedInShopTagsEventsUntilLogout() throws Exception {
        TestBackend.start();
        // Counted before opening, so the wait below passes only when at least one new report has
        // arrived.
        int reportsBefore = reports();
        ActAccountLogin page = RouteScreens.open("/login/AccountLogin");

        ThinkingAnalyticsSDK.Event load = last("page_load");
        assertEquals("40071", load.properties.getString("page_id"));
        assertEquals("登陆_账号密码登录页", load.properties.getString("page_name"));
        assertEquals("40071", YJReportTrack.defaultPageId);
        TestBackend.settle(() -> reports() > reportsBefore);

        page.accountEt.setText("demo");
        page.passwordEt.setText("demo1234");
        TestScreens.click(page.accountLoginTv);
        // Login is asynchronous; the report token becomes the shop id "50001" only once it
        // completes.
        TestBackend.settle(() -> "50001".equals(ReportNewUtils.getInstance().getToken()));
        // Focusing the password field is enough to record an "others" operation event, which now
        // carries the shop's login id.
        page.passwordEt.requestFocus();
        ThinkingAnalyticsSDK.Event operation = last("others");
        assertEquals("btn_账号密码登陆_输入密码", operation.properties.getString("operation_name"));
        assertEquals("50001", operation.loginId);

        // Back at the login chooser the reports no longer name the shop.
        Robolectric.buildActivity(ACT_LoginChoose.class).setup();
        // Setting up the chooser clears the token, and the next `page_load` has no login id.
        assertEquals("", ReportNewUtils.getInstance().getToken());
        assertNull(last("page_load").loginId);
    }

    @Test
    public void aRefusedPermissionStopsTheWorkAndOffersTheSettings() throws Exception {
        TestBackend.login();
        ActProfile profile = RouteScreens.open("/user/Profile");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        TestScreens.click(profile.flCleanCache);
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        // The clean-cache tap asks for storage under request code 21; the result below has to
        // carry that same code to reach the waiting work.
        assertEquals(21, request.requestCode);
        // As on a phone, starting a screen that the manifest does not declare fails.
        shadowOf(profile.getApplication()).checkActivities(true);
        profile.onRequestPermissionsResult(21, storage, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A refusal counts as permanent (the screen never asks for a rationale): the settings offer.
        Intent offer = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The settings offer is started for a result, so it is read from the activity's
        // started-for-result list, not from the plain started list.
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), offer.getComponent().getClassName());
        // No loading dialog was created, so the clean-cache work never began.
        assertNull(profile.loadingDialog);
        TestScreens.open(offer);
        // The prompt's text is gathered from the shown dialog's whole view tree, so it holds the
        // title, the message and the button label.
        String prompt = RouteScreens.text(RouteScreens.shownDialog().getWindow().getDecorView());
        assertTrue(prompt, prompt.contains("提示") && prompt.contains("请点击设置-权限-打开所需权限") && prompt.contains("设置"));
    }

    @Test
    public void aSecondTapWithin300MsIsDropped() throws InterruptedException {
        ACT_LoginChoose chooser = Robolectric.buildActivity(ACT_LoginChoose.class).setup().get();
        // The row's box (not clickable itself): a tap there flips it through the row's listener.
        View agreement = chooser.agreementCheckBox;
        // Runs the main looper one second past setup before any tap is made.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A tap and its undo first: in a new JVM the first tap alone can take longer than 300 ms.
        tap(chooser, agreement);
        Thread.sleep(350);
        tap(chooser, agreement);
        Thread.sleep(350);

        // First tap checks the box; the tap right after, with no pause, falls inside the 300 ms
        // window and leaves it checked; after a 350 ms pause a tap gets through again and unchecks
        // it.
        tap(chooser, agreement);
        assertTrue(chooser.agreementCheckBox.isChecked());
        tap(chooser, agreement);
        assertTrue(chooser.agreementCheckBox.isChecked());
        Thread.sleep(350);
        tap(chooser, agreement);
        assertFalse(chooser.agreementCheckBox.isChecked());
    }

    /** A finger's down and up on the middle of the view, through the activity. */
    public static void tap(BaseActivityNew<?> activity, View view) {
        // The centre is the view's window position plus half its size: at (100, 200) with size 40
        // by 20, the tap lands at (120, 210).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Going through the activity's `dispatchTouchEvent`, and not the view's, lets the base
        // class see the tap and filter it; the up event is stamped 50 ms after the down.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click that the up event posts, so the checkbox state is final when this
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scans from the newest event backwards and returns the most recent one with the given name,
     * or null if none has it.
     */
    public static ThinkingAnalyticsSDK.Event last(String name) {
        List<ThinkingAnalyticsSDK.Event> events = ThinkingAnalyticsSDK.sharedInstance().events;
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i).name)) {
                return events.get(i);
            }
        }
        return null;
    }

    /** How many reports the stand-in's report collector holds. */
    public static int reports() {
        // The list is fetched from the report URL with `collect.json` replaced by `list.json`;
        // each report holds one `"jsonData"` key, so the count is the number of parts minus one:
        // two keys split into three parts. The limit -1 keeps trailing empty parts, so a key at
        // the very end is still counted. A read failure becomes an unchecked exception, which
        // fails the test.
        try {
            String list = new String(new URL(HeJiApp.REPORT_URL.replace("collect.json", "list.json")).openStream().readAllBytes(), StandardCharsets.UTF_8);
            return list.split("\"jsonData\"", -1).length - 1;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
