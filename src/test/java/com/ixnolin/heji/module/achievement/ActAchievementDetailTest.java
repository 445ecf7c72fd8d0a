/*
 * Tests the badge detail screens. openGained opens the badge list, taps the first badge of the
 * first group and waits for its detail to load. Other tests share it. A gained badge shows its
 * title and holder count, and its share icon starts ActAchievementShare with the badge data and 1
 * as extras. An ungained badge opened by route or from the list shows its tip and leads to naming
 * the community. Pointing APP_URL at an unreachable port brings up the retry layout, and restoring
 * it lets reload fill the page.
 */
package com.ixnolin.heji.module.achievement;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.module.user.ActCommunityName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A badge's detail, gained or not, and sharing a gained one. */
@RunWith(RobolectricTestRunner.class)
public class ActAchievementDetailTest {

    /**
     * Badge group 0, index 0 is the gained badge whose detail the shown tests expect, titled 示例一.
     */
    public static ActAchievementGainDetail openGained() throws Exception {
        ActMyAchievement list = ActMyAchievementTest.openAchievements();
        click(ActMyAchievementTest.badge(list, 0, 0).findViewById(R.id.ll_badge_list_item_root));
        ActAchievementGainDetail page = TestScreens.open(TestScreens.nextActivity());
        // The detail is fetched after the screen opens, so callers receive the page only once
        // badgeData is set.
        TestBackend.settle(() -> page.badgeData != null);
        return page;
    }

    @Test
    public void aGainedBadgeShowsItsDetailAndOpensTheSharePage() throws Exception {
        ActAchievementGainDetail page = openGained();
        assertEquals("示例一", page.tvBadgeTitle.getText().toString());
        // The holder count is shown with two decimals, so 1280 in the data appears as 1280.00.
        assertEquals("已有 1280.00 个社群获得", page.tvCommunityBadgeNum.getText().toString());
        assertEquals(View.VISIBLE, page.flTitleRoot.getVisibility());

        click(page.commonRightImg);
        Intent share = TestScreens.nextActivity();
        assertEquals(ActAchievementShare.class.getName(), share.getComponent().getClassName());
        // The share screen receives the whole badge detail under NORMAL_KEY and the number 1 under
        // NORMAL_KEY2.
        assertEquals("示例一", ((BadgeDetailBo.BadgeDetailData) share.getSerializableExtra("NORMAL_KEY")).badgeName);
        assertEquals(1, share.getIntExtra("NORMAL_KEY2", 0));
    }

    @Test
    public void aBadgeNotGainedLeadsToNamingTheCommunity() throws Exception {
        TestBackend.login();
        // The route is opened directly with the same three int extras ActMyAchievementTest sees on
        // a list tap, here 1, 1 and 10001.
        ARouter.getInstance().build("/user/AchievementUnGainDetail").withInt("NORMAL_KEY", 1)
                .withInt("NORMAL_KEY2", 1).withInt("NORMAL_KEY3", 10001).navigation();
        ActAchievementUnGainDetail page = TestScreens.open(TestScreens.nextActivity());
        // The to-do text is asserted before the data arrives, so it does not depend on the detail
        // response.
        assertEquals("去给社群取名", page.tvBadgeToDo.getText().toString());
        TestBackend.settle(() -> page.badgeData != null);
        assertEquals("示例文字", page.tvBadgeUngotTip.getText().toString());
        // An ungained badge has no share action, so the right icon is hidden.
        assertEquals(View.GONE, page.commonRightImg.getVisibility());

        click(page.tvBadgeToDo);
        Intent naming = TestScreens.nextActivity();
        assertEquals(ActCommunityName.class.getName(), naming.getComponent().getClassName());
        // isFromAchievement=1 tells the naming screen it was opened from a badge.
        assertEquals(1, naming.getIntExtra("isFromAchievement", 0));
    }

    @Test
    public void anUngainedBadgeFromTheListShowsItsOwnDetail() throws Exception {
        ActMyAchievement list = ActMyAchievementTest.openAchievements();
        // Group 2, index 1 is an ungained badge in the list; its tip names the orders still
        // needed.
        click(ActMyAchievementTest.badge(list, 2, 1).findViewById(R.id.ll_badge_list_item_root));
        ActAchievementUnGainDetail page = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> page.badgeData != null);
        assertEquals("示例二", page.tvBadgeTitle.getText().toString());
        assertEquals("再卖出3单即可获得", page.tvBadgeUngotTip.getText().toString());
    }

    @Test
    public void withoutTheServerTheRetryPageShowsAndReloads() throws Exception {
        TestBackend.login();
        // The original URL is saved because APP_URL is a static field and must be restored for the
        // reload.
        String server = HeJiApp.APP_URL;
        // Port 1 on the loopback address accepts no connection, so the detail request fails and
        // the retry layout shows.
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        ARouter.getInstance().build("/user/AchievementGainDetail").withInt("NORMAL_KEY", 1).navigation();
        ActAchievementGainDetail page = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> page.netOutOfWorkLayout.getVisibility() == View.VISIBLE);
        // With no badge data loaded, the share icon starts nothing.
        click(page.commonRightImg);
        assertEquals(null, TestScreens.nextActivity());

        // Restored before the reload so the retried request reaches the served data.
        HeJiApp.APP_URL = server;
        TestScreens.click(page.netOutOfWorkLayout.findViewById(R.id.tv_reload));
        TestBackend.settle(() -> page.badgeData != null);
        assertTrue(page.netOutOfWorkLayout.getVisibility() != View.VISIBLE);
    }
}
