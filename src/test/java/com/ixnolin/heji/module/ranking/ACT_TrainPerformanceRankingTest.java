/*
 * Reaches the training ranking from a web page's 排行榜 button and drives its time picker.
 * openRanking waits until the first month, which has no entries, shows the empty tip. The tests
 * then open the picker from the recorded start request and deliver its result by hand. They wait
 * until the ranking has reloaded its first page. The checks cover the month and range titles, the
 * fit of the range title between the back arrow and the time pill, the clamping of a month's last
 * day, and the fallback to the stored user when the summary request fails.
 */
package com.ixnolin.heji.module.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A ranking page's "排行榜" opens the training ranking; the time picker's range reloads it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ACT_TrainPerformanceRankingTest {

    /** A ranking page's "排行榜" opens the training ranking, which shows the phone's own month first. */
    private static ACT_TrainPerformanceRanking openRanking() throws Exception {
        TestBackend.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Right type 1 makes the web page's right button read 排行榜 once it has loaded.
        ACT_WebView.startWithRightType(host, HeJiApp.APP_URL + "h5/ranking", 1);
        ACT_WebView page = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> "排行榜".contentEquals(page.tvRight.getText()));
        TestScreens.click(page.tvRight);
        ACT_TrainPerformanceRanking ranking = TestScreens.open(TestScreens.nextActivity());
        // The phone's own month comes first: the stand-in has nobody in it.
        String empty = ranking.getString(R.string.ranking_empty_tips);
        // Searching the decor view for the empty-tip text shows that the first request has
        // finished.
        TestBackend.settle(() -> TestScreens.withText(ranking.getWindow().getDecorView(), empty) != null);
        return ranking;
    }

    @Test
    public void theRankingFollowsTheRangePickedInTheTimePicker() throws Exception {
        ACT_TrainPerformanceRanking ranking = openRanking();
        assertEquals("王小明的团队", ranking.mTvTeam.getText().toString());
        assertEquals("新增店主128人", ranking.mTvNumber.getText().toString());

        TestScreens.click(ranking.mImgTimeSelect);
        // The picker is started for a result, so it is opened from that recorded request.
        ACT_TrainRankingTimePicker months = TestScreens.open(shadowOf(ranking).getNextStartedActivityForResult().intent);
        TestBackend.settle();
        ViewGroup wheels = (ViewGroup) months.mTimePicker.getChildAt(0);
        // The picker's second wheel is pulled down by a fifth of its height; the ranking then
        // reads April.
        TestScreens.pull(wheels.getChildAt(1), wheels.getHeight() / 5);
        TestScreens.click(months.mTxvComplete);
        // The result is delivered to the ranking with the picker's own intent, code and data.
        shadowOf(ranking).receiveResult(months.getIntent(), shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
        // A reload resets paging, so pageIndex 1 means the new range's first page has arrived.
        TestBackend.settle(() -> ranking.pageIndex == 1);
        assertEquals("04月新增店主排行", ranking.mTvMonth.getText().toString());
        assertEquals(2, ranking.bossList.size());
        assertEquals("李华", ranking.bossList.get(0).getBossNickName());
        assertEquals(View.VISIBLE, ranking.mLayoutList.getVisibility());

        TestScreens.click(ranking.mImgTimeSelect);
        ShadowActivity.IntentForResult asked = shadowOf(ranking).getNextStartedActivityForResult();
        // The ranking asks the picker with request code 1001.
        assertEquals(1001, asked.requestCode);
        ACT_TrainRankingTimePicker picker = TestScreens.open(asked.intent);
        TestBackend.settle();
        // Switches the picker to a start-and-end range; completing before a start is chosen shows
        // the toast and keeps the picker open.
        TestScreens.click(picker.mTvSelection);
        TestScreens.click(picker.mTxvComplete);
        assertEquals("请选择时间", TestScreens.latestToast());
        assertTrue(!picker.isFinishing());
        TestScreens.click(picker.mLayoutStartTime);
        // Tapping the start field fills a seven-day range, from the 1st to the 7th of the month.
        assertEquals("05月01日", picker.mTvStartTime.getText().toString());
        assertEquals("05月07日", picker.mTvEndTime.getText().toString());
        TestScreens.click(picker.mTxvComplete);
        assertTrue(picker.isFinishing());

        shadowOf(ranking).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestBackend.settle(() -> ranking.pageIndex == 1);
        // The range title joins both days with a double dash.
        assertEquals("05月01日--05月07日新增店主排行", ranking.mTvMonth.getText().toString());
        // The range title reads whole between the back arrow and the 时间 pill.
        TextView title = ranking.mTvMonth;
        assertTrue(TestScreens.onScreen(title));
        Layout lines = title.getLayout();
        // The last line carries no ellipsis, so no part of the title is cut off.
        assertEquals(0, lines.getEllipsisCount(title.getLineCount() - 1));
        // Every line must fit inside the padded box, in height and in width alike.
        assertTrue(lines.getHeight() <= title.getHeight() - title.getTotalPaddingTop() - title.getTotalPaddingBottom());
        for (int i = 0; i < title.getLineCount(); i++) {
            assertTrue(lines.getLineWidth(i) <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight());
        }
        int[] back = new int[2], at = new int[2], pill = new int[2];
        ranking.mImgBack.getLocationInWindow(back);
        title.getLocationInWindow(at);
        ranking.mImgTimeSelect.getLocationInWindow(pill);
        // The title's left edge is at or after the arrow's right edge, and its right edge is at or
        // before the pill's left edge.
        assertTrue(back[0] + ranking.mImgBack.getWidth() <= at[0] && at[0] + title.getWidth() <= pill[0]);
        assertEquals(2, ranking.bossList.size());
        assertEquals("张伟", ranking.bossList.get(0).getBossNickName());
    }

    @Test
    public void aStartOnTheLastDayOfAMonthTurnedToAShorterMonthStaysInThatMonth() throws Exception {
        ACT_TrainPerformanceRanking ranking = openRanking();
        TestScreens.click(ranking.mImgTimeSelect);
        ACT_TrainRankingTimePicker picker = TestScreens.open(shadowOf(ranking).getNextStartedActivityForResult().intent);
        TestBackend.settle();
        TestScreens.click(picker.mTvSelection);
        TestScreens.click(picker.mLayoutStartTime);

        // The stand-in's today is 20 May, so the months run from March: 31 March, then one month on.
        ViewGroup wheels = (ViewGroup) picker.mTimePicker.getChildAt(0);
        // A pull of the whole wheel height moves the month wheel to its first month.
        TestScreens.pull(wheels.getChildAt(0), wheels.getHeight());
        for (int i = 0; i < 3; i++) {
            // Three pulls up of three heights each take the day wheel to the 31st.
            TestScreens.pull(wheels.getChildAt(1), -3 * wheels.getHeight());
        }
        assertEquals("03月31日", picker.mTvStartTime.getText().toString());
        // A fifth of the height up moves one month on; the next month has 30 days, so the 31st is
        // clamped to the 30th.
        TestScreens.pull(wheels.getChildAt(0), -wheels.getHeight() / 5);
        assertEquals("04月30日", picker.mTvStartTime.getText().toString());
    }

    @Test
    public void aFailedSummaryFallsBackToTheStoredUser() throws Exception {
        TestBackend.login();
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        // The unanswered base URL makes the summary fail; the ranking is opened through its route
        // path.
        ACT_TrainPerformanceRanking ranking = RouteScreens.open("/team/TrainPerformanceRanking");
        // canLoadMore turns true once the failed load is handled, so the test waits for it.
        TestBackend.settle(() -> ranking.canLoadMore);

        // With no summary, the team label uses the stored user's name and the count falls to 0.
        assertEquals(ranking.userInfo.getName() + "的团队", ranking.mTvTeam.getText().toString());
        assertEquals("新增店主0人", ranking.mTvNumber.getText().toString());
        assertEquals(View.GONE, ranking.mLayoutList.getVisibility());
        assertTrue(ranking.canLoadMore);
    }

}
