/*
 * Tests the influence ranking opened at /user/Influence. The ranking loads, a name search narrows
 * it and cancel restores it, and the order and role filters reload it. The explanation dialog lays
 * out its picture above its button, and failures show the retry page and search toasts. names
 * joins every row's username with "|", so one assertion checks both the members and their order.
 * One test swaps in a canned ranking with TestBackend.answer and puts it back in finally; another
 * stores orgType 2 before opening.
 */
package com.ixnolin.heji.module.influence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.WhatOfInfluenceDialog;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The influence ranking (a router link), its search, explanation and the member page of a row. */
@RunWith(RobolectricTestRunner.class)
public class ActInfluenceTest {

    @Test
    public void theRankingSearchesAndOpensAMember() throws Exception {
        TestBackend.login();
        ActInfluence influence = RouteScreens.open("/user/Influence");
        TestBackend.settle(() -> influence.rlUserList.getAdapter().getItemCount() > 0);
        // The role word follows the stored orgType: 1 gives the first role word and any other
        // value the second. The percentage 86 comes from the backend.
        String role = HJPreferences.getInstance().getUserInfo().getOrgType() == 1 ? "客户经理" : "服务经理";
        assertEquals("你已超过了86%的" + role, influence.tvInfluencePercent.getText().toString());
        // Loading the ranking stores a data update time in preferences.
        assertTrue(!HJPreferences.getInstance().getDataUpdateTime().isEmpty());
        // The full row count is kept so the search and its cancel can be compared with it.
        int ranked = influence.rlUserList.getAdapter().getItemCount();
        assertTrue(TestScreens.onScreen(influence.rlUserList.getChildAt(0)));
        assertEquals(null, TestScreens.withText(influence.getWindow().getDecorView(), "暂无数据"));

        influence.etContent.setText("张伟");
        TestScreens.click(influence.influenceEditTextLayout.tvSearchOrCancel);
        // A search shrinks the list and turns the button into cancel. The empty view stays gone
        // while results exist.
        TestBackend.settle(() -> influence.rlUserList.getAdapter().getItemCount() < ranked);
        assertEquals("取消", influence.influenceEditTextLayout.tvSearchOrCancel.getText().toString());
        assertEquals(View.GONE, influence.view.getVisibility());
        assertEquals("张伟", names(influence));
        influence.etContent.setText("赵六");
        // Enter is sent as a key down followed by a key up. A name with no match shows the empty
        // view with the no-result text.
        influence.etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        influence.etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestBackend.settle(() -> influence.view.getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索结果", influence.tvEmpty.getText().toString());

        // Tapping cancel brings back the whole ranking.
        TestScreens.click(influence.influenceEditTextLayout.tvSearchOrCancel);
        TestBackend.settle(() -> influence.rlUserList.getAdapter().getItemCount() == ranked);

        TestScreens.click(influence.tvWhatOfInfluence);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhatOfInfluenceDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // The send-message icon on row 0 opens a web page whose URL carries that member's id.
        TestScreens.click(influence.rlUserList.getChildAt(0).findViewById(R.id.iv_send_msg));
        Intent member = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), member.getComponent().getClassName());
        assertTrue(member.getStringExtra("url").contains("10001"));
    }

    /** A row's influence may be fractional: the ranking still loads and shows it as it comes. */
    @Test
    public void aFractionalInfluenceShowsInItsRow() throws Exception {
        TestBackend.login();
        String list = "/performanceweb/performance/getInfulenceValueList.json";
        // The canned row has a fractional todayInfluence of 23.3, while count and perScore arrive
        // as strings.
        TestBackend.answer(list, "{\"errorCode\": 0, \"data\": {\"count\": \"1\", \"perScore\": \"86\", \"list\": [{\"type\": 0, \"orderBy\": 1,"
                + " \"userId\": 10001, \"userName\": \"王小明\", \"todayInfluence\": 23.3}]}}");
        try {
            ActInfluence influence = RouteScreens.open("/user/Influence");
            // The wait also ends when the retry layout shows, so a failed parse stops the wait and
            // fails the assertion on the next line.
            TestBackend.settle(() -> influence.rlUserList.getAdapter().getItemCount() > 0 || influence.netOutOfWorkLayout.isShown());
            assertEquals(View.GONE, influence.netOutOfWorkLayout.getVisibility());
            assertEquals("23.3", RouteScreens.text(RouteScreens.item(influence.rlUserList, 0).findViewById(R.id.tv_influence_num)));
        } finally {
            // The canned answer is restored even when an assertion fails, so the other tests get
            // the default ranking.
            TestBackend.restore(list);
        }
    }

    /** Each order shows its own ranking, in its own order, of the filter tab's people only. */
    @Test
    public void eachOrderShowsItsOwnRanking() throws Exception {
        TestBackend.login();
        com.ixnolin.heji.entity.bo.UserInfoBo user = HJPreferences.getInstance().getUserInfo();
        // orgType 2 is saved before the screen opens, since the screen reads the stored user at
        // open.
        user.orgType = 2;
        HJPreferences.getInstance().setUserInfo(user);
        ActInfluence influence = RouteScreens.open("/user/Influence");
        TestBackend.settle(() -> influence.rlUserList.getAdapter().getItemCount() > 0);
        assertEquals("王小明|李华|张伟", names(influence));
        // Tapping the influence column header reverses the order of the same three people.
        TestScreens.click(influence.influenceFilterLayout.llInfluence);
        TestBackend.settle(() -> names(influence).startsWith("张伟"));
        assertEquals("张伟|李华|王小明", names(influence));

        TestScreens.click(influence.influenceFilterLayout.tvShopKeeper);
        // The role filter opens a popup window; picking tv_marketer in it reloads the ranking with
        // three other people.
        View types = org.robolectric.Shadows.shadowOf(influence.getApplication()).getLatestPopupWindow().getContentView();
        TestScreens.click(types.findViewById(R.id.tv_marketer));
        TestBackend.settle(() -> names(influence).startsWith("孙丽"));
        assertEquals("孙丽|刘洋|陈静", names(influence));
    }

    private static String names(ActInfluence influence) {
        StringBuilder names = new StringBuilder();
        // Every adapter position is read in turn, so the string also covers rows outside the
        // visible area.
        for (int i = 0; i < influence.rlUserList.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : "|").append(RouteScreens.text(RouteScreens.item(influence.rlUserList, i).findViewById(R.id.tv_username)));
        }
        return names.toString();
    }

    @Test
    public void failuresShowTheRetryPageAndTheSearchToasts() throws Exception {
        TestBackend.login();
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActInfluence influence = RouteScreens.open("/user/Influence");
        TestBackend.settle(() -> influence.netOutOfWorkLayout.getVisibility() == View.VISIBLE);
        // With the ranking failed, the explanation link is hidden along with the list.
        assertEquals(View.GONE, influence.tvWhatOfInfluence.getVisibility());

        influence.etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        influence.etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Enter with an empty field shows a toast asking for a name.
        assertEquals("请输入搜索名字", TestScreens.latestToast());
        influence.etContent.setText("李华");
        // A key up alone starts the search. With the URL broken, the search ends in the failure
        // toast.
        influence.etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestBackend.settle(() -> "搜索失败".equals(TestScreens.latestToast()));
    }

    /** 什么是影响力？ opens the explanation: its picture shows whole, above 我知道了, which closes it. */
    @Test
    public void theExplanationShowsItsPictureAboveTheButton() throws Exception {
        TestBackend.login();
        ActInfluence influence = RouteScreens.open("/user/Influence");
        TestBackend.settle(() -> influence.rlUserList.getAdapter().getItemCount() > 0);
        TestScreens.click(influence.tvWhatOfInfluence);
        // shownDialog returns the dialog on screen, and null once it has closed.
        Dialog explanation = RouteScreens.shownDialog();
        View picture = ((ViewGroup) explanation.findViewById(R.id.fl_content)).getChildAt(0);
        assertTrue(picture instanceof ImageView && ((ImageView) picture).getDrawable() instanceof BitmapDrawable);
        assertTrue(TestScreens.onScreen(picture));
        Rect shown = new Rect();
        // A visible rect as tall as the picture means no part of it is clipped.
        assertTrue(picture.getGlobalVisibleRect(shown) && shown.height() == picture.getHeight());
        View iSee = explanation.findViewById(R.id.tv_i_see);
        // The picture's bottom edge must be at or above the top of the close button.
        assertTrue(TestScreens.top(picture) + picture.getHeight() <= TestScreens.top(iSee));
        TestScreens.click(iSee);
        assertNull(RouteScreens.shownDialog());
    }
}
