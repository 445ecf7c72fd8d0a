package com.ixnolin.heji.module.tweet;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J88: searching a month's receipts by goods name or shop id. Nothing in the app opens the search (the
 * month page's search case has no view bound to it), so it is opened here as that case would.
 */
@RunWith(RobolectricTestRunner.class)
public class ACT_SearchPushGoodsTest {

    @Test
    public void aShopIdMustBeDigitsAndAGoodsSearchListsResults() throws Exception {
        TestBackend.login();
        ARouter.getInstance().build("/sale/SearchPushGoods").withInt("type", 1)
                .withString("frameTime", "2024-05-20").withInt("profitType", 3).navigation();
        ACT_SearchPushGoods page = TestScreens.open(TestScreens.nextActivity());

        click(page.mTab.findViewWithTag("店铺ID"));
        assertEquals("请输入店铺ID", page.mSearchEdit.getHint().toString());
        page.mSearchEdit.setText("12a");
        click(page.mSeachTv);
        assertTrue(RouteScreens.toasts().contains("店铺ID只支持数字搜索，请重新输入"));
        assertNull(TestScreens.nextActivity());

        click(page.mTab.findViewWithTag("商品名称"));
        page.mSearchEdit.setText("示例商品");
        click(page.mSeachTv);
        Intent asked = TestScreens.nextActivity();
        assertEquals("示例商品", asked.getStringExtra("serachTxt"));
        assertEquals("2024-05-20", asked.getStringExtra("frameTime"));
        ACT_SearchGoodsResult result = TestScreens.open(asked);
        TestBackend.settle(() -> !result.goodsList.isEmpty());
        assertEquals(View.VISIBLE, result.mRecyclerView.getVisibility());
        assertEquals("示例商品", result.mSearchEdit.getText().toString());
    }
}
