/*
 * Covers the badge list screen. openAchievements logs in, opens the list route and waits until the
 * list is visible. badge reaches a badge through the outer list's row for a group and that row's
 * inner list. The tests count three groups and five gained badges, and check the extras a gained
 * or ungained badge tap sends. They also check that a group title leads to LuckySchoolMainActivity
 * only for the group still to gain. ActAchievementDetailTest uses both helpers.
 */
package com.ixnolin.heji.module.achievement;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.college.LuckySchoolMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My badges, and where a badge or a group title leads. */
@RunWith(RobolectricTestRunner.class)
public class ActMyAchievementTest {

    public static ActMyAchievement openAchievements() throws Exception {
        TestBackend.login();
        ActMyAchievement page = RouteScreens.open("/user/MyAchievement");
        // The list becomes visible only after its data loads, so callers receive the page ready to
        // read.
        TestBackend.settle(() -> page.rvContent.getVisibility() == View.VISIBLE);
        return page;
    }

    public static View badge(ActMyAchievement page, int group, int index) {
        // Each outer row is one badge group holding its own RecyclerView of badges; index counts
        // within that inner list.
        View row = RouteScreens.item(page.rvContent, group);
        return RouteScreens.item((RecyclerView) row.findViewById(R.id.rv_achievement_list), index);
    }

    @Test
    public void countsTheGainedBadgesAndOpensTheirDetails() throws Exception {
        ActMyAchievement page = openAchievements();
        // badgeList holds the groups, three here, while the header counts gained badges, five
        // here.
        assertEquals(3, page.badgeList.size());
        View header = RouteScreens.item(page.rvContent, 0);
        assertEquals("已获得成就徽章 5枚", ((TextView) header.findViewById(R.id.tv_badge_num)).getText().toString());

        click(badge(page, 0, 1).findViewById(R.id.ll_badge_list_item_root));
        Intent gained = TestScreens.nextActivity();
        assertEquals(ActAchievementGainDetail.class.getName(), gained.getComponent().getClassName());
        // A gained badge passes its id as NORMAL_KEY only; the ungained tap below passes
        // NORMAL_KEY2 and NORMAL_KEY3 as well.
        assertEquals(1, gained.getIntExtra("NORMAL_KEY", 0));

        click(badge(page, 2, 1).findViewById(R.id.ll_badge_list_item_root));
        Intent notGained = TestScreens.nextActivity();
        assertEquals(ActAchievementUnGainDetail.class.getName(), notGained.getComponent().getClassName());
        assertEquals(2, notGained.getIntExtra("NORMAL_KEY", 0));
        assertEquals(2, notGained.getIntExtra("NORMAL_KEY2", 0));
        assertEquals(10003, notGained.getIntExtra("NORMAL_KEY3", 0));
    }

    @Test
    public void onlyAGroupStillToGainLeadsFromItsTitle() throws Exception {
        ActMyAchievement page = openAchievements();
        click(RouteScreens.item(page.rvContent, 1).findViewById(R.id.fl_item_title_area));
        // Group 1's title does nothing, and its progress text is INVISIBLE, keeping its space in
        // the layout.
        assertEquals(null, TestScreens.nextActivity());
        assertEquals(View.INVISIBLE, RouteScreens.item(page.rvContent, 1).findViewById(R.id.tv_achievement_progress_des).getVisibility());

        click(RouteScreens.item(page.rvContent, 2).findViewById(R.id.fl_item_title_area));
        // Group 2's title, the group still to gain, opens LuckySchoolMainActivity.
        assertEquals(LuckySchoolMainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }
}
