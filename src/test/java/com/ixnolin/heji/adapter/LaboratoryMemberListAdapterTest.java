/*
 * Opens a war room through CombatLaboratoryActivity2105Test and checks its member list. It checks
 * the four tabs with the first tab's title and count, and the first member's name and action. It
 * then taps the third tab and checks that the highlight and the rows change. Last, the avatar must
 * open the member's page and the contact button must open the contact dialog. titleColor tells the
 * selected tab, coloured color_262626, from the others, coloured color_999999.
 */
package com.ixnolin.heji.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.ConcatStoreKeeperDialog2;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105Test;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The war room's members, their actions by tab, their page and contact. */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryMemberListAdapterTest {

    /**
     * position is a RecyclerView child index, not an adapter position. The two match only while
     * the first tab is the first laid-out child, as it is when all four tabs show.
     */
    static int titleColor(RecyclerView tabs, int position) {
        return ((TextView) tabs.getChildAt(position).findViewById(R.id.tv_sub_item_title)).getCurrentTextColor();
    }

    @Test
    public void membersShowTheirActionsPageAndContact() throws Exception {
        CombatLaboratoryActivity2105 activity = CombatLaboratoryActivity2105Test.openWarRoom("示例作战室");
        // This waits in two steps: first until the tab list can be reached, then until it holds
        // four tabs and a member row has appeared.
        TestBackend.settle(() -> CombatLaboratoryActivity2105Test.reach(activity, R.id.rv_dynamic_sub) != null);
        RecyclerView tabs = activity.findViewById(R.id.rv_dynamic_sub);
        TestBackend.settle(() -> tabs.getChildCount() == 4 && CombatLaboratoryActivity2105Test.reach(activity, R.id.tv_member_name) != null);

        assertEquals("全部(人)", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_sub_item_title)).getText().toString());
        assertEquals("128", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_sub_item_value)).getText().toString());
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("仅浏览", ((TextView) activity.findViewById(R.id.tv_member_action)).getText().toString());

        // scrollTo brings the tabs inside the window first, since tap refuses a point outside it.
        // The settle then waits until the third tab's title takes the selected colour.
        TestScreens.scrollTo(tabs);
        TestScreens.click(tabs.getChildAt(2));
        TestBackend.settle(() -> titleColor(tabs, 2) == activity.getColor(R.color.color_262626));
        assertEquals(activity.getColor(R.color.color_262626), titleColor(tabs, 2));
        assertEquals(activity.getColor(R.color.color_999999), titleColor(tabs, 0));
        assertEquals("已加车", ((TextView) activity.findViewById(R.id.tv_member_action)).getText().toString()); // the tab's rows only

        // The avatar opens a no-title web screen whose url ends with the member's userId and
        // orgType.
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.iv_member_header));
        Intent page = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("userId=10002&orgType=1"));

        // The contact button shows ConcatStoreKeeperDialog2 as the latest dialog.
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.tv_concat));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConcatStoreKeeperDialog2);
    }
}
