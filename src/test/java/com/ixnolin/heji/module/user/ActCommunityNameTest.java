/*
 * Covers ActCommunityName opened three ways. From the profile it is started for a result with
 * request code 17, fills its box with the current name, and a saved name goes back to the profile
 * and is read again on a later open. Opened by route, clear empties the box, a blank name leaves
 * save disabled and back finishes the page. Opened with isFromAchievement 1, a save sets RESULT_OK
 * and starts MainActivity while the page keeps running. A backend that refuses the save shows the
 * server's message and keeps the page open.
 */
package com.ixnolin.heji.module.user;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Editing the community name from the profile, and from an achievement. */
@RunWith(RobolectricTestRunner.class)
public class ActCommunityNameTest {

    @Test
    public void theSavedNameGoesBackToTheProfile() throws Exception {
        ActProfile profile = ActProfileTest.openProfile();
        click(profile.flCommunityName);
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(17, asked.requestCode);
        ActCommunityName page = TestScreens.open(asked.intent);
        // The box is filled from the server after opening, so it is compared only once non-empty.
        TestBackend.settle(() -> page.etContent.length() > 0);
        assertEquals(profile.tvCommunityName.getText().toString(), page.etContent.getText().toString());

        // nanoTime % 1000 adds up to three digits, so the saved name usually differs from the one
        // stored before.
        String name = "示例一" + (System.nanoTime() % 1000);
        page.etContent.setText(name);
        click(page.tvSave);
        TestBackend.settle(page::isFinishing);
        // Robolectric does not pass the result back by itself, so the page's result code and
        // intent are given to the profile by hand.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(name, profile.tvCommunityName.getText().toString());

        // A fresh open reads the name from the backend, which shows the save was kept there.
        ActCommunityName again = RouteScreens.open("/user/CommunityName");
        TestBackend.settle(() -> name.equals(again.etContent.getText().toString()));
    }

    @Test
    public void aBlankNameCannotBeSavedAndAnAchievementCallerGoesHome() throws Exception {
        TestBackend.login();
        ActCommunityName page = RouteScreens.open("/user/CommunityName");
        TestBackend.settle(() -> page.etContent.length() > 0);
        assertEquals("社群名称", page.tvTitle.getText().toString());
        page.etContent.setText("示例");
        click(page.ivClear);
        assertEquals("", page.etContent.getText().toString());
        // Spaces alone count as blank, so save stays disabled.
        page.etContent.setText("   ");
        assertFalse(page.tvSave.isEnabled());
        click(page.ivLeft);
        assertTrue(page.isFinishing());

        // Starts the page through ARouter with isFromAchievement set to 1, which switches it to
        // the achievement path.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/CommunityName")
                .withInt("isFromAchievement", 1).navigation();
        ActCommunityName fromAchievement = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> fromAchievement.etContent.length() > 0);
        click(fromAchievement.tvSave);
        TestBackend.settle(() -> shadowOf(fromAchievement).getResultCode() == Activity.RESULT_OK);
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        // On this path the page starts MainActivity without finishing itself.
        assertFalse(fromAchievement.isFinishing());
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndStays() throws Exception {
        TestBackend.login();
        // This backend copy answers the save with errorCode 1 and a message; stopping it in
        // finally keeps the changed answer out of later tests.
        StubServer server = new BackendCopy().change("performanceweb/performance/userInfo/communityName/save.json", answer -> {
            answer.addProperty("errorCode", 1);
            answer.addProperty("errorMessage", "社群名称包含敏感词");
        }).serve();
        try {
            ActCommunityName page = RouteScreens.open("/user/CommunityName");
            TestBackend.settle(() -> page.etContent.length() > 0);
            click(page.tvSave);
            TestBackend.settle(() -> RouteScreens.toasts().contains("社群名称包含敏感词"));
            assertFalse(page.isFinishing());
        } finally {
            BackendCopy.stop(server);
        }
    }
}
