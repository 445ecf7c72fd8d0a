package com.ixnolin.heji.module.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.CRSendRedEnvelopePopupWindow;
import com.ixnolin.heji.module.share.SharePreViewActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The war room of a hot item, opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class CombatLaboratoryActivity2105Test {

    static final String WAR_ROOM = "/performanceweb/performance/warRoom/warRoomDetail.json";

    @After
    public void restoreAnswers() {
        TestBackend.restore(WAR_ROOM);
    }

    /** Opens the war room as a hot-style entry or a router link does. */
    public static CombatLaboratoryActivity2105 openWarRoom(String roomName) throws Exception {
        return openWarRoom(roomName, 10001, 10001);
    }

    /** Opens the war room of this room and item, as a hot-style entry or a router link does. */
    public static CombatLaboratoryActivity2105 openWarRoom(String roomName, int roomId, int itemId) throws Exception {
        TestBackend.login();
        TestScreens.drainStarted();
        ARouter.getInstance().build("/bursting/BattleHome").withInt("roomId", roomId).withInt("itemId", itemId)
                .withString("roomName", roomName).withInt("activityStatus", 3).navigation();
        CombatLaboratoryActivity2105 activity = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> text(activity, R.id.tv_time_msg).length() > 0);
        return activity;
    }

    /** A war-room answer with other values, from the stand-in's sample. */
    public static void answerWarRoom(String from, String to) throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data" + WAR_ROOM)), StandardCharsets.UTF_8);
        TestBackend.answer(WAR_ROOM, sample.replace(from, to));
    }

    /**
     * Swipes the war room's list down, item by item as a user does, until a view with the id shows;
     * returns it (null when no item of the list holds one).
     */
    public static View reach(CombatLaboratoryActivity2105 activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv);
        for (int position = 0; ; position++) {
            View found = activity.findViewById(id);
            if (found != null && found.isShown()) {
                TestScreens.scrollTo(found);
                return found;
            }
            if (position >= list.getAdapter().getItemCount()) {
                return null;
            }
            RouteScreens.item(list, position);
        }
    }

    static String text(CombatLaboratoryActivity2105 activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void theRoomShowsItsItemAndSharesIt() throws Exception {
        CombatLaboratoryActivity2105 activity = openWarRoom("示例作战室");

        assertEquals("示例作战室", activity.mCommonTitleTv.getText().toString());
        assertEquals("示例商品A", text(activity, R.id.tv_product_title));
        assertEquals("128名潜力客户 >", text(activity, R.id.tv_member_tip));
        assertTrue(text(activity, R.id.tv_time_msg), text(activity, R.id.tv_time_msg).endsWith("秒后结束"));

        TestScreens.click(activity.findViewById(R.id.hspv_item));
        assertEquals("obleto://productDetail?itemId=10001", TestScreens.nextActivity().getDataString());

        TestScreens.click(activity.findViewById(R.id.tv_member_tip));
        Intent redEnvelope = TestScreens.nextActivity();
        assertEquals(CRSendRedEnvelopePopupWindow.class.getName(), redEnvelope.getComponent().getClassName());

        TestScreens.click(activity.findViewById(R.id.iv_key_share));
        TestBackend.settle(() -> TestScreens.latestToast() != null);
        assertEquals(activity.getString(R.string.wechat_not_installed), TestScreens.latestToast());

        // Below the item, the room's award task card.
        assertEquals("示例一", ((TextView) reach(activity, R.id.taskNameTv)).getText().toString());
    }

    /** The data card's rule pop-up and activity picture: read and closed by their own controls. */
    @Test
    public void theRulePopUpAndTheActivityPictureShowAndClose() throws Exception {
        CombatLaboratoryActivity2105 activity = openWarRoom("示例作战室");

        TestScreens.click(reach(activity, R.id.rl_hint));
        Dialog rules = RouteScreens.shownDialog();
        assertWholeTitle(rules, "数据规则");
        assertTrue(rules.getWindow().getDecorView().getWidth() * 4 >= activity.getWindow().getDecorView().getWidth() * 3);
        assertEquals("示例文字", ((TextView) rules.findViewById(R.id.tv_text)).getText().toString());
        TestScreens.click(rules.findViewById(R.id.tv_know));
        assertNull(RouteScreens.shownDialog());

        TestScreens.click(reach(activity, R.id.rl_middle));
        Dialog picture = RouteScreens.shownDialog();
        View image = picture.findViewById(R.id.iv_middle);
        assertTrue(TestScreens.onScreen(image));
        assertTrue(image.getWidth() + " of " + activity.getWindow().getDecorView().getWidth(),
                image.getWidth() * 4 >= activity.getWindow().getDecorView().getWidth() * 3);
        TestScreens.click(picture.findViewById(R.id.iv_cancel));
        assertNull(RouteScreens.shownDialog());
    }

    /** The rule pop-up's title shows whole: on top, on one line, its full height within the view. */
    static void assertWholeTitle(Dialog dialog, String title) {
        TextView view = dialog.findViewById(R.id.tv_title);
        assertEquals(title, view.getText().toString());
        assertTrue(TestScreens.onScreen(view));
        assertEquals(1, view.getLineCount());
        assertTrue(view.getLayout().getLineWidth(0) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight());
        assertTrue(view.getHeight() >= view.getLayout().getHeight() + view.getTotalPaddingTop() + view.getTotalPaddingBottom());
        assertTrue(TestScreens.top(view) < TestScreens.top(dialog.findViewById(R.id.tv_text)));
    }

    @Test
    public void aLongNameIsCutAndAnEndedItemOpensNoDetail() throws Exception {
        answerWarRoom("\"itemStatus\": 3", "\"itemStatus\": 6");
        CombatLaboratoryActivity2105 activity = openWarRoom("一二三四五六七八九十十一");

        assertEquals("一二三四五六七八九十...", activity.mCommonTitleTv.getText().toString());
        assertTrue(text(activity, R.id.tv_time_msg), text(activity, R.id.tv_time_msg).startsWith("已结束"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_status_flag).getVisibility());
        TestScreens.click(activity.findViewById(R.id.hspv_item));
        assertNull(TestScreens.nextActivity());
    }

    /** Another room's material tab lists that room's material; its share opens the preview of that room's item, with the item's text. */
    @Test
    public void anotherRoomsMaterialAndItsPreviewAreThatRoomsOwn() throws Exception {
        CombatLaboratoryActivity2105 activity = openWarRoom("示例作战室", 10002, 10002);
        TestScreens.click(reach(activity, R.id.tiv_material));
        TestBackend.settle(() -> reach(activity, R.id.tv_nickName) != null);
        assertEquals("李华", text(activity, R.id.tv_nickName));

        TestScreens.click(reach(activity, R.id.tv_material));
        Intent preview = TestScreens.nextActivity();
        assertEquals(10002, preview.getIntExtra("itemId", 0));
        SharePreViewActivity page = TestScreens.open(preview);
        TestBackend.settle(() -> TestScreens.withText(page.getWindow().getDecorView(), "商品B文案一") != null);
        assertTrue(TestScreens.onScreen(TestScreens.withText(page.getWindow().getDecorView(), "商品B文案一")));
    }

    /** Another room shows its own bubbles, figures, ranking, award cards, member counts and rows. */
    @Test
    public void anotherRoomShowsItsOwnRankingNewsTasksAndBubbles() throws Exception {
        CombatLaboratoryActivity2105 activity = openWarRoom("示例作战室", 10002, 10002);
        TestBackend.settle(() -> text(activity, R.id.tv_bubble_msg).length() > 0);
        assertEquals("陈静刚刚下单了", text(activity, R.id.tv_bubble_msg));
        assertEquals("示例四", ((TextView) reach(activity, R.id.taskNameTv)).getText().toString());
        reach(activity, R.id.gv_content);
        assertEquals("总销售额|356", firstFigure(activity));
        assertEquals("全国累计排名第12名|省内排名第5名", RouteScreens.text(reach(activity, R.id.vp_rank)));
        assertEquals("全部(人)|36|仅浏览|20|已加车|10|历史下单|0", RouteScreens.text(reach(activity, R.id.rv_dynamic_sub)));
        assertEquals("陈静", ((TextView) reach(activity, R.id.tv_member_name)).getText().toString());
        assertNull(TestScreens.withText(activity.getWindow().getDecorView(), "王小明"));
    }

    /** An award card's switch icon (org type 1, so it asks for 2, the agent's) turns the card to its own task as the agent's. */
    @Test
    public void theSwitchIconTurnsACardToItsOwnTask() throws Exception {
        CombatLaboratoryActivity2105 activity = openWarRoom("示例作战室");
        View card = reach(activity, R.id.cardCl);
        String task = ((TextView) card.findViewById(R.id.taskNameTv)).getText().toString();
        TestScreens.click(card.findViewById(R.id.switchIv));
        View decor = activity.getWindow().getDecorView();
        TestBackend.settle(() -> TestScreens.withText(decor, "代理：再卖5件即可拿11元/件") != null);
        View line = TestScreens.withText(decor, "代理：再卖5件即可拿11元/件");
        assertEquals(task, ((TextView) ((View) line.getParent()).findViewById(R.id.taskNameTv)).getText().toString());
    }

    /** A plan room lists its goods as cards of a fixed height: a card holds its award line whole (text measured as a phone does). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void aPlanRoomsGoodsCardHoldsItsAwardLine() throws Exception {
        answerWarRoom("\"roomType\": 1", "\"roomType\": 4");
        CombatLaboratoryActivity2105 activity = openWarRoom("示例会场");
        TextView award = (TextView) reach(activity, R.id.teacherAwardTv);
        assertEquals("导师奖励 1280.5", award.getText().toString());
        assertTrue(TestScreens.onScreen(award));
        View card = (View) award.getParent().getParent();
        assertEquals(R.id.hotRecommendCl, card.getId());
        int awardBottom = TestScreens.top(award) + award.getHeight();
        int cardBottom = TestScreens.top(card) + card.getHeight();
        assertTrue(awardBottom + " below " + cardBottom, awardBottom <= cardBottom);
        // Its price line reads whole: ¥, price and 赚 at their own sizes.
        assertEquals("¥1280.5(13)赚(11)¥1280.5(13)", TestScreens.sizedText(card.findViewById(R.id.priceTv)));
    }

    /** A room that fails to load shows the retry, and the retry loads the room. */
    @Test
    public void aRoomThatFailsToLoadOffersARetry() throws Exception {
        answerWarRoom("\"errorCode\": 0", "\"errorCode\": 500");
        TestBackend.login();
        TestScreens.drainStarted();
        ARouter.getInstance().build("/bursting/BattleHome").withInt("roomId", 10001).withInt("itemId", 10001)
                .withString("roomName", "示例作战室").withInt("activityStatus", 3).navigation();
        CombatLaboratoryActivity2105 activity = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> activity.mError.isShown());

        TestBackend.restore(WAR_ROOM);
        TestScreens.click(activity.mError);
        TestBackend.settle(() -> text(activity, R.id.tv_time_msg).length() > 0);
        assertEquals(View.GONE, activity.mError.getVisibility());
    }

    /** The data for all dates, then for a day picked in the date list: the figures of that day. */
    @Test
    public void aDayPickedInTheDataDatesShowsThatDaysFigures() throws Exception {
        CombatLaboratoryActivity2105 activity = openWarRoom("示例作战室");
        View dates = reach(activity, R.id.rl_date);
        assertEquals("总销售额|1280", firstFigure(activity));

        TestScreens.click(dates);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View may21 = RouteScreens.item(popup.getContentView().findViewById(R.id.rv), 2);
        assertEquals("05月21日", RouteScreens.text(may21));
        TestScreens.click(may21.findViewById(R.id.tv));
        TestBackend.settle(() -> "05月21日".equals(text(activity, R.id.tv_date)));
        assertEquals("当日销售额|826", firstFigure(activity));
    }

    /** The name and value of the first cell of the data grid, brought into the window. */
    static String firstFigure(CombatLaboratoryActivity2105 activity) {
        View cell = RouteScreens.item(activity.findViewById(R.id.gv_content), 0);
        assertTrue(cell != null && TestScreens.onScreen(cell));
        return RouteScreens.text(cell);
    }
}
