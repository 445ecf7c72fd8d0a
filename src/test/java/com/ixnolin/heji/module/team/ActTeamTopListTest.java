/*
 * Reaches the invite TOP list from the team home: the head section opens the new-member H5 page,
 * and its right text, once it reads 邀请TOP榜, opens ActTeamTopList with a TeamTopListItemFragment.
 * The fragment's page counter, member list and adapter text show the first page. The month picker
 * on the title's right text reloads the list for the picked month and the title shows that month.
 * A name tap on the top member ends in a toast, and a failed first page shows the network layout,
 * leaves the page at 0 and opens no picker.
 */
package com.ixnolin.heji.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The new-member page's "邀请TOP榜" opens the invite TOP list; a month from the picker reloads it. */
@RunWith(RobolectricTestRunner.class)
public class ActTeamTopListTest {

    @Test
    public void theTopListComesFromTheNewMemberPageAndFollowsThePickedMonth() throws Exception {
        TestBackend.login();
        ActTeamMain team = RouteScreens.open("/team/TeamMain");
        TestScreens.click(team.functionGuideImage); // the first visit's guide lies over the page until tapped
        TestScreens.click(team.headAdapter.rootView);
        ACT_WebView newMembers = TestScreens.open(TestScreens.nextActivity());
        // The right text appears only after the page has loaded, so it is read once it matches.
        TestBackend.settle(() -> "邀请TOP榜".contentEquals(newMembers.tvRight.getText()));
        assertEquals("邀请TOP榜", newMembers.tvRight.getText().toString());
        TestScreens.click(newMembers.tvRight);
        ActTeamTopList topList = TestScreens.open(TestScreens.nextActivity());
        TeamTopListItemFragment list = (TeamTopListItemFragment) topList.getSupportFragmentManager().getFragments().get(0);
        // page reaches 1 once the first page has loaded, which marks when the list can be read.
        TestBackend.settle(() -> list.page == 1);
        assertEquals(3, list.memberList.size());
        assertEquals("王小明", list.memberList.get(0).getBossNickName());
        assertEquals("9", list.membersAdapter.invitationsText.getText().toString());

        TestScreens.click(topList.mCommonRightTv);
        MonthPickerDialog picker = (MonthPickerDialog) ShadowDialog.getLatestDialog();
        // The picker's year column, newest year first.
        assertEquals(java.util.Arrays.asList("2024年", "2023年"), picker.firstItems);
        // The third entry of the month column, with 2024 as the year, becomes the 2024-03 checked
        // below.
        picker.wheelView2.setCurrentItem(2);
        TestScreens.click(picker.tvConfirm);
        // A reload for the new month brings the counter back to 1, so the same condition marks its
        // first page.
        TestBackend.settle(() -> list.page == 1);
        assertEquals("2024-03", topList.mCommonRightTv.getText().toString());
        assertEquals("2024-03", list.month);
        assertEquals(2, list.memberList.size());
        assertEquals("张伟", list.memberList.get(0).getBossNickName());

        // The top row's name tap for this member ends in a toast rather than a new page.
        TestScreens.click(list.membersAdapter.nameText);
        TestBackend.settle(() -> "该账号已关店/注销/不属于您的社群".equals(TestScreens.latestToast()));
        assertEquals("该账号已关店/注销/不属于您的社群", TestScreens.latestToast());
    }

    @Test
    public void aFailedFirstPageShowsTheNetworkPageAndNoPicker() throws Exception {
        TestBackend.login();
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActTeamTopList topList = RouteScreens.open("/team/TeamTopList");
        TeamTopListItemFragment list = (TeamTopListItemFragment) topList.getSupportFragmentManager().getFragments().get(0);
        TestBackend.settle(() -> list.mNetOutOfWorkLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, list.mNetOutOfWorkLayout.getVisibility());
        // The failed first page leaves the counter at 0, and the title's right text then opens no
        // dialog.
        assertEquals(0, list.page);
        TestScreens.click(topList.mCommonRightTv);
        assertNull(ShadowDialog.getLatestDialog());
    }

}
