package com.ixnolin.heji.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RoutedScreen;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J91: the new-member page's "邀请TOP榜" opens the invite TOP list; a month from the picker reloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActTeamTopListTest {

    @Test
    public void theTopListComesFromTheNewMemberPageAndFollowsThePickedMonth() throws Exception {
        TestBackend.login();
        ActTeamMain team = RoutedScreen.open(RoutedScreen.route("/team/TeamMain"));
        click(team.headAdapter.rootView);
        ACT_WebView newMembers = RoutedScreen.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("邀请TOP榜", newMembers.tvRight.getText().toString());
        click(newMembers.tvRight);
        ActTeamTopList topList = RoutedScreen.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TeamTopListItemFragment list = (TeamTopListItemFragment) topList.getSupportFragmentManager().getFragments().get(0);
        assertEquals(3, list.memberList.size());
        assertEquals("王小明", list.memberList.get(0).getBossNickName());
        assertEquals("9", list.membersAdapter.invitationsText.getText().toString());

        click(topList.mCommonRightTv);
        MonthPickerDialog picker = (MonthPickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(java.util.Arrays.asList("2024年", "2023年"), picker.firstItems);
        picker.wheelView2.setCurrentItem(2);
        click(picker.tvConfirm);
        TestBackend.settle();
        assertEquals("2024-03", topList.mCommonRightTv.getText().toString());
        assertEquals("2024-03", list.month);
        assertEquals(3, list.memberList.size());

        click(list.membersAdapter.nameText);
        TestBackend.settle();
        assertEquals("该账号已关店/注销/不属于您的社群", RoutedScreen.latestToast());
    }

    @Test
    public void aFailedFirstPageShowsTheNetworkPageAndNoPicker() throws Exception {
        TestBackend.login();
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActTeamTopList topList = RoutedScreen.open(RoutedScreen.route("/team/TeamTopList"));
        TeamTopListItemFragment list = (TeamTopListItemFragment) topList.getSupportFragmentManager().getFragments().get(0);

        assertEquals(View.VISIBLE, list.mNetOutOfWorkLayout.getVisibility());
        assertEquals(0, list.page);
        click(topList.mCommonRightTv);
        assertNull(ShadowDialog.getLatestDialog());
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
