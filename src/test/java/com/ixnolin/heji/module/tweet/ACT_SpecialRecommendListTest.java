/*
 * Opens the special recommend list through its router link and checks the hot tab: its title,
 * three items with the third one's feedback mark set, and timeType 1. A row tap opens ACT_WebView
 * with a URL that holds 10001. Tapping the 全部 tab loads the second fragment's five items.
 */
package com.ixnolin.heji.module.tweet;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Special recommend goods with their marketing marks; a goods row opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ACT_SpecialRecommendListTest {

    @Test
    public void hotGoodsWithTheirMarksAndADetailPage() throws Exception {
        TestBackend.login();
        ACT_SpecialRecommendList page = RouteScreens.openLink("hejizixun://router/sale/SpecialRecommendList");
        assertEquals("热销", page.pagerAdapter.getPageTitle(0));
        FragmentSpecialRecommendList hot = (FragmentSpecialRecommendList) page.fragments.get(0);
        // Waiting on the third item's feedbackMark as well as the size makes sure the marks are
        // read after loading.
        TestBackend.settle(() -> hot.itemList.size() == 3 && hot.itemList.get(2).feedbackMark);
        assertEquals("1", hot.timeType);

        click(RouteScreens.item(hot.recyclerView, 0).findViewById(R.id.layout_content));
        Intent detail = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("10001"));

        TestScreens.click(TestScreens.withText(page.tabView, "全部"));
        FragmentSpecialRecommendList all = (FragmentSpecialRecommendList) page.fragments.get(1);
        // The second fragment loads its own list once its tab is chosen, so it is awaited
        // separately.
        TestBackend.settle(() -> all.itemList.size() == 5);
        assertEquals("示例商品D", all.itemList.get(3).itemName);
    }
}
