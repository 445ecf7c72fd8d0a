/*
 * Drives ActProfile through openProfile, which later tests and ActCommunityNameTest share. The
 * tests check the server-filled rows, the new-version mark from a stored version record, and what
 * the bank-card, resign, adviser and update rows start. The cache clear runs after the storage
 * permission is granted, and the two switches flip their stored flags, while a vertical swipe that
 * starts on a switch leaves it as it was. Two taps on the title start LogcatService. Logout starts
 * the login chooser, ends the ticket on the backend and, once the chooser is built, leaves no
 * ticket and no user.
 */
package com.ixnolin.heji.module.user;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.service.LogcatService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The profile page and its rows; logging out from it. */
@RunWith(RobolectricTestRunner.class)
public class ActProfileTest {

    /**
     * Returns only after the community name and the WeChat text from the server are shown, and
     * drains the activities started on the way so each test sees only what its own taps start.
     */
    public static ActProfile openProfile() throws Exception {
        TestBackend.login();
        ActProfile profile = RouteScreens.open("/user/Profile");
        TestBackend.settle(() -> profile.tvCommunityName.length() > 0 && profile.tvWeChat.getText().toString().equals("示例文字"));
        TestScreens.drainStarted();
        return profile;
    }

    @Test
    public void showsTheProfileFromTheServer() throws Exception {
        ActProfile profile = openProfile();
        assertTrue(profile.tvCommunityName.getText().toString().startsWith("示例一"));
        assertEquals("示例文字", profile.tvCardInfo.getText().toString());
        // Both the resign and the adviser rows are shown for this logged-in user.
        assertEquals(View.VISIBLE, profile.flResign.getVisibility());
        assertEquals(View.VISIBLE, profile.flModifyAdviser.getVisibility());
        assertTrue(profile.tvVersionDes.getText().toString().startsWith("V"));
    }

    @Test
    public void aStoredNewerVersionMarksTheVersionRow() throws Exception {
        // A stored version record is enough for the row to read 新版本 instead of the V-prefixed text
        // checked in the test above.
        HJPreferences.getInstance().setVersionData("{\"version\":321131,\"name\":\"2.3.1131\"}");
        ActProfile profile = openProfile();
        assertEquals("新版本", profile.tvVersionDes.getText().toString());
    }

    @Test
    public void rowsOpenTheBankCardResignAndCounselorPages() throws Exception {
        ActProfile profile = openProfile();
        click(profile.tvBankCard);
        Intent bank = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), bank.getComponent().getClassName());
        // The bank page URL carries a holderName parameter, and text1 is set to 1.
        assertTrue(bank.getStringExtra("url").contains("holderName="));
        assertEquals("1", bank.getStringExtra("text1"));
        ACT_WebView bankPage = TestScreens.open(bank);
        // The bind-success link from the web page closes the bank page.
        shadowOf(bankPage.mainWebView).getWebViewClient().shouldOverrideUrlLoading(bankPage.mainWebView, "hejizixun://bindBankCardSuccessBack");
        assertTrue(bankPage.isFinishing());

        // row finds the label by its text and taps its parent, the whole row.
        click(row(profile, "我要退出"));
        Intent resign = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), resign.getComponent().getClassName());
        assertTrue(resign.getStringExtra("url").contains("orgType="));

        click(row(profile, "更换顾问"));
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        click(row(profile, "版本更新"));
        assertEquals(com.ixnolin.heji.module.setting.ActUpdateVersion.class.getName(),
                TestScreens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheAsksForStorageThenEmptiesTheCacheDir() throws Exception {
        ActProfile profile = openProfile();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        // A 4096-byte file makes the cache non-empty, so its removal can be seen.
        Files.write(cached.toPath(), new byte[4096]);

        click(profile.flCleanCache);
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        // Granting both requested permissions through the callback is what lets the clear go
        // ahead.
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestBackend.settle(() -> RouteScreens.toasts().contains("清除缓存成功"));

        assertFalse(cached.exists());
        // After the clear the size label reads 0B.
        TestBackend.settle(() -> "0B".equals(profile.tvCleanCache.getText().toString()));
    }

    @Test
    public void theSwitchesKeepTheOrderSoundAndEffectivenessFlags() throws Exception {
        ActProfile profile = openProfile();
        // Each flag is read before the taps; each tap must flip only its own flag, audio for
        // sbSaleAudio and effectiveness for sbActiveSalesEffectiveness.
        boolean audio = HJPreferences.getInstance().isHotStyleAudioSwitch();
        boolean effectiveness = HJPreferences.getInstance().isHotStyleEffectivenessSwitch();
        TestScreens.scrollTo(profile.sbSaleAudio);
        click(profile.sbSaleAudio);
        TestScreens.scrollTo(profile.sbActiveSalesEffectiveness);
        click(profile.sbActiveSalesEffectiveness);
        assertEquals(!audio, HJPreferences.getInstance().isHotStyleAudioSwitch());
        assertEquals(!effectiveness, HJPreferences.getInstance().isHotStyleEffectivenessSwitch());
    }

    @Test
    public void aSwipeThatStartsOnASwitchScrollsThePageAndLeavesTheSwitch() throws Exception {
        ActProfile profile = openProfile();
        boolean audio = HJPreferences.getInstance().isHotStyleAudioSwitch();
        TestScreens.scrollTo(profile.sbSaleAudio);
        int[] at = new int[2];
        profile.sbSaleAudio.getLocationInWindow(at);
        // The touch point is the switch's centre in window coordinates, so the events can go to
        // the root view as real touches would.
        float x = at[0] + profile.sbSaleAudio.getWidth() / 2f, y = at[1] + profile.sbSaleAudio.getHeight() / 2f;
        View window = profile.sbSaleAudio.getRootView();
        long t = SystemClock.uptimeMillis();
        // Down on the switch, then ten moves of 20 pixels each down to 200, then up at 300 ms: a
        // drag the page takes over, as the asserts require.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 20; moved <= 200; moved += 20) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + moved, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 200, 0));
        ShadowLooper.idleMainLooper();
        // Both the stored flag and the switch's own state must be unchanged after the drag.
        assertEquals(audio, HJPreferences.getInstance().isHotStyleAudioSwitch());
        assertEquals(audio, profile.sbSaleAudio.getCurrentState());
    }

    @Test
    public void aDoubleTapOnTheTitleStartsTheLogUpload() throws Exception {
        ActProfile profile = openProfile();
        // Moves the looper clock three seconds on before the taps, so the two clicks below are the
        // only recent ones.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        click(profile.yjTitleView);
        // One tap starts no service; only the second tap does.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        click(profile.yjTitleView);
        assertTrue(RouteScreens.toasts().contains("开始上传日志~"));
        assertEquals(LogcatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** The row whose label shows the given text. */
    public static View row(ActProfile profile, String label) {
        // withText finds the label view, and its parent is the row that takes the tap.
        return (View) TestScreens.withText(profile.getWindow().getDecorView(), label).getParent();
    }

    @Test
    public void logOutOpensTheLoginChooserWhichForgetsTheUser() throws Exception {
        // A stored lucky-charm WeChat id, which the logout tap must reset to empty.
        HJPreferences.getInstance().setLuckyCharmWxId("wx-1");
        ActProfile profile = openProfile();
        Application app = RuntimeEnvironment.getApplication();
        // getUserInfo with the current ticket answers errorCode 0 while the session is live; the
        // same document read after logout answers 2.
        String ticket = "/performanceweb/getUserInfo.json?ticket=" + HeJiApp.getInstance().getTicket();
        assertEquals(0, com.ixnolin.heji.BackendCopy.document(ticket).get("errorCode").getAsInt());

        TestScreens.scrollTo(profile.tvLogout);
        TestScreens.click(profile.tvLogout);
        // The login chooser is started straight from the logout tap.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ACT_LoginChoose.class.getName(), next.getComponent().getClassName());
        assertEquals("", HJPreferences.getInstance().getLuckyCharmWxId());
        TestBackend.settle(); // the logout call answered: the stand-in has ended that ticket
        assertEquals(2, com.ixnolin.heji.BackendCopy.document(ticket).get("errorCode").getAsInt());

        // The ticket and user checks come after the chooser is set up, since the chooser is what
        // forgets them.
        Robolectric.buildActivity(ACT_LoginChoose.class, next).setup();
        assertEquals("", HeJiApp.getInstance().getTicket());
        assertNull(HJPreferences.getInstance().getUserInfo());
    }
}
