package com.ixnolin.heji.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.ConcatStoreKeeperDialog;
import com.ixnolin.heji.module.sale.ActSeeCustomerManagerSale;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.view.CompetitionProgressView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A member's homepage, opened by a router link, with profile, sales, shop and contact. */
@RunWith(RobolectricTestRunner.class)
public class ActHomePageTest {

    @Test
    public void theHomepageShowsTheMemberAndLeadsToShopSalesAndContact() throws Exception {
        ActHomePage page = open("10001", 2);
        // The wait needs both the title filled and the monthly team figure at 128 before either is
        // asserted.
        TestBackend.settle(() -> page.mCommonTitleTv.length() > 0 && "128".equals(text(page, R.id.tv_team_month)));
        assertEquals("王小明", page.mCommonTitleTv.getText().toString());
        assertEquals("王小明", text(page, R.id.main_username_tv));
        assertEquals("128", text(page, R.id.tv_team_month));
        int[] list = new int[2];
        page.rvContainer.getLocationInWindow(list);
        // The list's bottom edge in window coordinates must equal the decor height, so the list
        // reaches the bottom of the window.
        assertEquals(page.getWindow().getDecorView().getHeight(), list[1] + page.rvContainer.getHeight());
        assertTrue(TestScreens.onScreen(page.findViewById(R.id.item_sale)));

        TestScreens.click(page.mShop);
        Intent shop = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), shop.getComponent().getClassName());
        // The shop opens a web page whose URL carries the member's id.
        assertTrue(shop.getStringExtra("url").contains("10001"));

        TestScreens.click(page.findViewById(R.id.item_sale));
        assertEquals(ActSeeCustomerManagerSale.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        TestScreens.click(page.mContact);
        // The contact dialog lists its rows in a vertical container; the first row is the phone
        // call and the last is the QR code.
        ConcatStoreKeeperDialog contact = (ConcatStoreKeeperDialog) ShadowDialog.getLatestDialog();
        LinearLayout rows = contact.llItemContainer;
        assertEquals("拨打电话", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("微信二维码", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
    }

    /** Each member's page shows that member: 李华's (a manager) figures, 张伟's (a member) turn-positive status and competition. */
    @Test
    public void anotherMembersPageShowsThatMember() throws Exception {
        // Members 10002 and 10003 are opened with different orgType values, 2 and 1, and each page
        // must show its own member.
        ActHomePage manager = open("10002", 2);
        TestBackend.settle(() -> "李华".equals(manager.mCommonTitleTv.getText().toString()) && "36".equals(text(manager, R.id.tv_team_month)));
        assertEquals("李华", text(manager, R.id.main_username_tv));
        assertEquals("56", text(manager, R.id.tv_total_num));

        ActHomePage member = open("10003", 1);
        // This waits until the status text is actually shown, not only set.
        TestBackend.settle(() -> "张伟".equals(member.mCommonTitleTv.getText().toString()) && member.findViewById(R.id.status_desc).isShown());
        assertEquals("会员状态:未达标", text(member, R.id.status_desc));
        assertEquals("销售额:300元", text(member, R.id.tv_season_card_sale_value));
        assertEquals("TA贡献的竞聘销售额:256元", RouteScreens.text(RouteScreens.item(member.rvContainer, 1).findViewById(R.id.tv_devote_value)));
        // A member's card has no team-sales row: its bar is hidden with its frame.
        assertEquals(2, TestScreens.shownOfType(RouteScreens.item(member.rvContainer, 1), CompetitionProgressView.class).size());
    }

    /** 王小明 reached the competition standard: a tap on 已达竞聘标准去提醒他 opens the reminder page for him. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapOnTheCompetitionReminderOpensTheReminderPage() throws Exception {
        ActHomePage page = open("10001", 2);
        TestBackend.settle(() -> page.mCommonTitleTv.length() > 0);
        View card = null, reminder = null;
        // Scans adapter positions until a card contains the reminder text, so card is left as that
        // card. If no card matches, reminder stays null and the steps below fail.
        for (int position = 0; reminder == null && position < page.rvContainer.getAdapter().getItemCount(); position++) {
            card = RouteScreens.item(page.rvContainer, position);
            reminder = TestScreens.withText(card, "已达竞聘标准去提醒他");
        }
        // The card's three progress rows are as tall as their value, bar and percentage need.
        List<CompetitionProgressView> progress = TestScreens.shownOfType(card, CompetitionProgressView.class);
        assertEquals(3, progress.size());
        assertTrue(progress.stream().allMatch(TestScreens::tallEnough));
        // The reminder may sit below the fold, so it is scrolled into view before the tap.
        TestScreens.scrollTo(reminder);
        TestScreens.click(reminder);
        Intent remind = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), remind.getComponent().getClassName());
        // The reminder page URL carries both the member's id and name as query parameters.
        assertTrue(remind.getStringExtra("url").contains("userId=10001&userName=王小明"));
    }

    @Test
    public void beforeTheContactLoadsTheContactButtonOpensNothing() throws Exception {
        TestBackend.login();
        // The URL is changed after logging in, so only the page's own requests fail.
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActHomePage page = open("10001", 2);
        // Without a condition, the wait just lets pending work finish.
        TestBackend.settle();
        // The title stays empty, and a contact tap before data arrives shows no dialog at all.
        assertEquals("", page.mCommonTitleTv.getText().toString());
        TestScreens.click(page.mContact);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** What a hejizixun://router link to the page does once SchemeFilterActivity hands it to ARouter. */
    public static ActHomePage open(String userId, int orgType) throws Exception {
        // Logging in only when no user is stored keeps a caller that logged in before breaking
        // APP_URL from logging in again against the unserved URL.
        if (com.ixnolin.heji.HJPreferences.getInstance().getUserInfo() == null) {
            TestBackend.login();
        }
        // Navigating the same URI as the scheme link sends it through ARouter's route table, as a
        // real link would.
        ARouter.getInstance().build(Uri.parse("hejizixun://router/user/HomePage?userId=" + userId + "&orgType=" + orgType)).navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    public static String text(ActHomePage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
