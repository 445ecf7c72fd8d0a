/*
 * Robolectric tests of the plan goods screen that opens from a plan war room's "more" control.
 * openFromPlanWarRoom rewrites the war-room answer so the room reads as roomType 4 and opens it
 * through the CombatLaboratoryActivity2105Test helpers. It then clicks "more", checks the extras
 * of the started intent and opens that intent. One test reads the rows and follows their
 * red-envelope and product-detail actions, then pulls up for a next page. The other makes the
 * goods request fail and retries it. Both answers are restored after every test, so a replaced
 * answer cannot reach the next test.
 */
package com.ixnolin.heji.module.laboratory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.CRSendRedEnvelopePopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All goods of a plan, opened from a plan war room's "more". */
@RunWith(RobolectricTestRunner.class)
public class AllBrandedGoodsActivityTest {

    /**
     * Path of the goods request. aFailedListOffersARetry replaces its answer and restoreAnswers
     * puts it back.
     */
    static final String PLAN_GOODS = "/performanceweb/performance/partitionAward/queryItemList";

    @After
    public void restoreAnswers() {
        TestBackend.restore(CombatLaboratoryActivity2105Test.WAR_ROOM);
        TestBackend.restore(PLAN_GOODS);
    }

    static AllBrandedGoodsActivity openFromPlanWarRoom() throws Exception {
        // Only the sample's roomType changes, from 1 to 4, which makes the room a plan room; the
        // intent check below expects that 4 back.
        CombatLaboratoryActivity2105Test.answerWarRoom("\"roomType\": 1", "\"roomType\": 4");
        CombatLaboratoryActivity2105 warRoom = CombatLaboratoryActivity2105Test.openWarRoom("示例会场");
        // The "more" icon only becomes visible once the room has loaded, so the test waits for it
        // before clicking.
        TestBackend.settle(() -> warRoom.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        TestScreens.click(warRoom.findViewById(R.id.iv_more));
        Intent allGoods = TestScreens.nextActivity();
        // getIntExtra falls back to 0 here, so a missing extra fails the assertion instead of
        // passing.
        assertEquals(10001, allGoods.getIntExtra("PlanActivityId", 0));
        assertEquals(4, allGoods.getIntExtra("roomType", 0));
        return TestScreens.open(allGoods);
    }

    @Test
    public void thePlansGoodsListAndOpenTheirActions() throws Exception {
        AllBrandedGoodsActivity activity = openFromPlanWarRoom();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for three goods. goods() counts adapter data, so the loading footer is never
        // counted.
        TestBackend.settle(() -> goods(list) == 3);

        assertEquals("示例会场", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("示例商品A", ((TextView) RouteScreens.item(list, 0).findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals(View.GONE, RouteScreens.item(list, 0).findViewById(R.id.iv_status_flag).getVisibility());
        assertEquals(View.VISIBLE, RouteScreens.item(list, 2).findViewById(R.id.iv_status_flag).getVisibility());

        View second = RouteScreens.item(list, 1);
        TestScreens.click(second.findViewById(R.id.tv_member_tip));
        Intent redEnvelope = TestScreens.nextActivity();
        assertEquals(CRSendRedEnvelopePopupWindow.class.getName(), redEnvelope.getComponent().getClassName());
        // The member tip of the second row carries that row's goods id, 10002, to the red-envelope
        // screen.
        assertEquals(10002, redEnvelope.getIntExtra("goodsId", 0));

        // The row is scrolled into view first, so the item view is clicked where a user could
        // reach it.
        TestScreens.scrollTo(second);
        TestScreens.click(second.findViewById(R.id.hspv_item));
        assertEquals("obleto://productDetail?itemId=10002", TestScreens.nextActivity().getDataString());

        // Pulling up asks the next page: the plan has no more goods, so none repeats.
        RouteScreens.pullUpBelow(list, 2, activity.findViewById(R.id.smart_refresh_layout));
        AllHotStyleProductFragment page = (AllHotStyleProductFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // pageIndex reaching 1 shows the next-page request was handled; the count still being 3
        // proves no goods were added twice.
        TestBackend.settle(() -> page.pageIndex == 1);
        assertEquals(3, goods(list));
    }

    @Test
    public void aFailedListOffersARetry() throws Exception {
        TestBackend.start();
        TestBackend.answer(PLAN_GOODS, "{\"errorCode\": 1, \"errorMessage\": \"busy\"}");
        AllBrandedGoodsActivity activity = openFromPlanWarRoom();
        // Waits until the retry view exists, which means the failed answer has been handled.
        TestBackend.settle(() -> activity.findViewById(R.id.loading_again) != null);

        // The normal answer is restored before the retry, so the second request returns the three
        // goods.
        TestBackend.restore(PLAN_GOODS);
        TestScreens.click(activity.findViewById(R.id.loading_again));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.settle(() -> goods(list) == 3);
    }

    /** The goods the list holds (its rows, without the loading footer). */
    static int goods(RecyclerView list) {
        // Returns 0 while the list has no BaseQuickAdapter (instanceof is false for a null adapter
        // too), so settle keeps polling instead of throwing.
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : 0;
    }
}
