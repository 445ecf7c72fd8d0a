/*
 * Opens the customer managers' monthly sales list through a hejizixun link, followed as if tapped
 * on an H5 page. The tests then check the list, its row taps, month changes and the offline state.
 * openFromH5 confirms that the link asks for ActCustomerManagerSaleDetail and then starts that
 * intent; the month in the link becomes the title, and an empty month leaves the title on the
 * current month. The waits poll the list view's visibility, the loaded rows, the empty view and
 * the network-failure layout, and month changes reuse pickMonth from the reward tests.
 */
package com.ixnolin.heji.module.sale;

import static com.ixnolin.heji.TestScreens.click;
import static com.ixnolin.heji.module.salary.ActSaleAndTutorRewardTest.pickMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer managers' sales of a month, opened from an H5 page. */
@RunWith(RobolectricTestRunner.class)
public class ActCustomerManagerSaleDetailTest {

    public static ActCustomerManagerSaleDetail openFromH5(String month) throws Exception {
        RouteScreens.followH5Link("hejizixun://toCustomerSaleDetail?month=" + month);
        Intent asked = TestScreens.nextActivity();
        // Checks that the link resolved to this page before the intent is started.
        assertEquals(ActCustomerManagerSaleDetail.class.getName(), asked.getComponent().getClassName());
        return TestScreens.open(asked);
    }

    @Test
    public void aPastMonthsListOpensAManagersDetailAndTheMonthCanChange() throws Exception {
        TestBackend.login();
        ActCustomerManagerSaleDetail page = openFromH5("2024-03");
        // The month from the link shows in the title with its dash, while selectedMonth holds it
        // as six digits.
        assertEquals("2024-03", page.tvRight.getText().toString());
        // The picker is awaited as well as the list, because the month change at the end of the
        // test needs it.
        TestBackend.settle(() -> page.rlOrderList.getVisibility() == View.VISIBLE && page.monthPicker != null);
        assertEquals(3, page.saleDetailList.size());
        assertEquals("张伟", page.saleDetailList.get(0).userName);
        assertEquals("202403", page.selectedMonth);

        // Tapping the sale area of the second row opens a no-title web page whose url contains
        // 10002.
        click(RouteScreens.item(page.rlOrderList, 1).findViewById(R.id.ll_member_sale_item));
        Intent detail = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("10002"));

        // Tapping the first row's manager info shows this toast instead of starting a page; the
        // wait polls until the toast text appears.
        click(RouteScreens.item(page.rlOrderList, 0).findViewById(R.id.fl_customer_manager_info));
        TestBackend.settle(() -> RouteScreens.toasts().contains("该店长已升级/降级/不再属于您的团队"));

        click(page.tvRight);
        MonthPickerDialog picker = (MonthPickerDialog) RouteScreens.shownDialog();
        // Month index 0 is the current month, so the title returns to "本月" and selectedMonth to
        // 202405.
        picker.wheelView2.setCurrentItem(0);
        click(picker.tvConfirm);
        assertEquals("本月", page.tvRight.getText().toString());
        assertEquals("202405", page.selectedMonth);
        // The wait also requires the first name to change, so it cannot pass while the old month's
        // list is still shown.
        TestBackend.settle(() -> page.rlOrderList.getVisibility() == View.VISIBLE && "王小明".equals(page.saleDetailList.get(0).userName));
        assertEquals(3, page.saleDetailList.size());
    }

    /** A month picked after a pull-up loads from its first page; an empty month's page leaves the month switch above it. */
    @Test
    public void aMonthPickedAfterAPullUpOrAnEmptyMonthStartsAtItsFirstPage() throws Exception {
        TestBackend.login();
        ActCustomerManagerSaleDetail page = openFromH5("2024-04");
        TestBackend.settle(() -> page.rlOrderList.getVisibility() == View.VISIBLE && page.monthPicker != null);
        // A first page holds 20 rows, and pulling up below the last one adds one more, 21 in all.
        assertEquals(20, page.saleDetailList.size());
        RouteScreens.pullUpBelow(page.rlOrderList, 19, page.srl);
        TestBackend.settle(() -> page.saleDetailList.size() > 20);
        assertEquals(21, page.saleDetailList.size());

        // (0, 2) is 2024-03; finding the March list's first name at row 0 shows the rows were not
        // appended to April's 21.
        pickMonth(page.tvRight, 0, 2);
        assertEquals("2024-03", page.tvRight.getText().toString());
        TestBackend.settle(() -> page.loadingPageLayout.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, page.rlOrderList.getVisibility());
        assertEquals("张伟", page.saleDetailList.get(0).userName);

        pickMonth(page.tvRight, 1, 0);
        assertEquals("2023-12", page.tvRight.getText().toString());
        TestBackend.settle(() -> page.emptyLl.getVisibility() == View.VISIBLE);
        // The empty view's top is compared with the title view's bottom, taken as its top plus its
        // height.
        assertTrue(TestScreens.top(page.emptyLl) >= TestScreens.top(page.saleDetailListTitleView) + page.saleDetailListTitleView.getHeight());
        // Index 0 after an empty month brings the list back on the current month.
        pickMonth(page.tvRight, 0, 0);
        assertEquals("本月", page.tvRight.getText().toString());
        TestBackend.settle(() -> page.rlOrderList.getVisibility() == View.VISIBLE);
        assertEquals("王小明", page.saleDetailList.get(0).userName);
    }

    @Test
    public void withoutTheServerTheRetryPageShows() throws Exception {
        TestBackend.login();
        // Port 1 on the local host accepts no connection, so the page's requests to this base url
        // fail.
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        ActCustomerManagerSaleDetail page = openFromH5("");
        assertEquals("本月", page.tvRight.getText().toString());
        TestBackend.settle(() -> page.netOutOfWorkLayout.getVisibility() == View.VISIBLE);
        click(page.tvRight);
        // With nothing loaded, tapping the title opens no month dialog.
        assertEquals(null, RouteScreens.shownDialog());
    }
}
