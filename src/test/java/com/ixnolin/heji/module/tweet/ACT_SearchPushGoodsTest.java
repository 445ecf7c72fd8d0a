/*
 * Opens the search page from the month page's search container and checks both of its tabs. Under
 * the shop-id tab a value with a letter is refused with a toast and starts nothing. Under the
 * goods-name tab the text and the month's frameTime go to ACT_SearchGoodsResult, which lists its
 * results and keeps the text in its box. A digits-only shop id then yields only that shop's rows.
 */
package com.ixnolin.heji.module.tweet;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching a month's receipts by goods name or shop id, from the month page's title search. */
@RunWith(RobolectricTestRunner.class)
public class ACT_SearchPushGoodsTest {

    @Test
    public void aShopIdMustBeDigitsAndAGoodsSearchListsResults() throws Exception {
        ACT_MonthReceipts month = ACT_MonthReceiptsTest.openMonth();
        View search = month.findViewById(R.id.search_container);
        // The search entry must be showing on the month page before it is tapped.
        assertTrue(search.isShown());
        click(search);
        ACT_SearchPushGoods page = TestScreens.open(TestScreens.nextActivity());

        // Tabs are found by the text they carry as their tag; the shop-id tab sets the hint
        // checked next.
        click(page.mTab.findViewWithTag("店铺ID"));
        assertEquals("请输入店铺ID", page.mSearchEdit.getHint().toString());
        // "12a" holds a letter, so the search is refused and no page opens.
        page.mSearchEdit.setText("12a");
        click(page.mSeachTv);
        assertTrue(RouteScreens.toasts().contains("店铺ID只支持数字搜索，请重新输入"));
        assertNull(TestScreens.nextActivity());

        click(page.mTab.findViewWithTag("商品名称"));
        page.mSearchEdit.setText("示例商品");
        click(page.mSeachTv);
        Intent asked = TestScreens.nextActivity();
        // The extra's key is serachTxt, spelled as the search page writes it.
        assertEquals("示例商品", asked.getStringExtra("serachTxt"));
        // The result page searches within the month of the page the search came from.
        assertEquals(month.frameTime, asked.getStringExtra("frameTime"));
        ACT_SearchGoodsResult result = TestScreens.open(asked);
        TestBackend.settle(() -> !result.goodsList.isEmpty());
        assertEquals(View.VISIBLE, result.mRecyclerView.getVisibility());
        assertEquals("示例商品", result.mSearchEdit.getText().toString());

        click(page.mTab.findViewWithTag("店铺ID"));
        page.mSearchEdit.setText("10004");
        click(page.mSeachTv);
        ACT_SearchGoodsResult shop = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> !shop.goodsList.isEmpty());
        assertEquals(2, shop.goodsList.size());
        for (com.ixnolin.heji.entity.bo.GoodsProfitListBo.ListBean row : shop.goodsList) {
            assertEquals(10004, row.getShopId()); // only the searched shop's rows
        }
    }
}
