/*
 * Opens the share screen from a gained badge's detail and checks its title and tip. The save
 * button's permission request is answered as granted for two permissions, and the test waits for a
 * 保存成功 toast. The share button then toasts that WeChat is not installed and finishes the screen,
 * after 200 ms of main-looper time has been run.
 */
package com.ixnolin.heji.module.achievement;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The badge card is saved to the gallery or handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ActAchievementShareTest {

    @Test
    public void theCardIsSavedAndSharingNeedsWeChat() throws Exception {
        ActAchievementGainDetail detail = ActAchievementDetailTest.openGained();
        click(detail.commonRightImg);
        ActAchievementShare page = TestScreens.open(TestScreens.nextActivity());
        assertEquals("示例一", page.tvBadgeTitle.getText().toString());
        assertEquals("示例文字", page.tvBadgeTip.getText().toString());

        click(page.tvSaveImg);
        // The screen asks for permissions; the test reads that request and answers it itself with
        // two grants, as no user can respond.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Saving runs asynchronously, so the toast list is polled until the success text appears.
        TestBackend.settle(() -> RouteScreens.toasts().contains("保存成功"));

        click(page.tvShare);
        // Runs main-looper work posted within 200 ms so the share attempt's toast and finish have
        // happened before the asserts.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(RouteScreens.toasts().contains("您还没有安装微信"));
        assertTrue(page.isFinishing());
    }
}
