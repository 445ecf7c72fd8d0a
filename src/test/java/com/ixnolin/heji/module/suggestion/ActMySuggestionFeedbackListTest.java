/*
 * Robolectric tests for the feedback list. One checks the replied row, the stored reply time and
 * the photo viewer. Two check paging, with 10 rows per page: 15 items arrive as 10 then 5, and
 * with 25 items a refresh that fails between pages still leaves the next page free of repeats. The
 * last checks the retry page shown when the server is unreachable. answerFeedbacks sets a
 * generated list answer that each paging test restores in its finally block.
 */
package com.ixnolin.heji.module.suggestion;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.yunjialbum.PickBigImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** My feedback with the replies, and the photo viewer it opens. */
@RunWith(RobolectricTestRunner.class)
public class ActMySuggestionFeedbackListTest {

    @Test
    public void listsTheFeedbackWithRepliesAndOpensAPhoto() throws Exception {
        TestBackend.login();
        ActMySuggestionFeedbackList page = RouteScreens.open("/user/MySuggestionFeedbackList");
        TestBackend.settle(() -> page.rvFeedbackList.getVisibility() == View.VISIBLE);
        assertTrue(page.feedbackItems.size() >= 3);
        // Loading the list saves the latest reply time into preferences as a numeric string.
        assertEquals(1716170000000L, Long.parseLong(HJPreferences.getInstance().getFeedbackListReplyTime()));

        // The last row of the list is the one with a reply and photos.
        int replied = page.feedbackItems.size() - 1;
        View row = RouteScreens.item(page.rvFeedbackList, replied);
        assertEquals("已回复", ((android.widget.TextView) row.findViewById(R.id.tv_reply_flag)).getText().toString());
        assertEquals("张伟的回复:", ((android.widget.TextView) row.findViewById(R.id.tv_reply_user)).getText().toString());

        // Tapping the second photo (index 1) opens the viewer at index 1, with both of the row's
        // photos placed in the viewer's static list.
        View photo = RouteScreens.item((RecyclerView) row.findViewById(R.id.rv_feedback_img_list), 1);
        click(photo.findViewById(R.id.iv_img));
        Intent viewer = TestScreens.nextActivity();
        assertEquals(PickBigImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("extra_current_pic", -1));
        assertEquals(2, PickBigImagesActivity.imageModels.size());
    }

    /** Logs in and has the stand-in answer the feedback list with count plain feedbacks, ids 1 to count. */
    private static String answerFeedbacks(int count) throws Exception {
        TestBackend.login();
        String list = "/performanceweb/performance/problemFeedback/getList.json";
        StringBuilder rows = new StringBuilder();
        // Each row gets a plain status 0 and the content "反馈" plus its id. A comma goes before
        // every row after the first, so count 2 gives {"id": 1, …},{"id": 2, …}.
        for (int id = 1; id <= count; id++) {
            rows.append(id > 1 ? "," : "").append("{\"id\": ").append(id).append(", \"status\": 0, \"feedbackContent\": \"反馈").append(id).append("\"}");
        }
        TestBackend.answer(list, "{\"errorCode\": 0, \"data\": {\"list\": [" + rows + "]}}");
        // The path is returned so the caller can restore that answer in finally, even when an
        // assertion fails.
        return list;
    }

    @Test
    public void fifteenFeedbacksComeTenThenFiveWithoutRepeats() throws Exception {
        String list = answerFeedbacks(15);
        try {
            ActMySuggestionFeedbackList page = RouteScreens.open("/user/MySuggestionFeedbackList");
            TestBackend.settle(() -> !page.feedbackItems.isEmpty());
            // Although 15 rows are answered, the first page holds only 10.
            assertEquals(10, page.feedbackItems.size());

            // Pulling up below row 9, the last row of the first page, asks for the next page.
            RouteScreens.pullUpBelow(page.rvFeedbackList, 9, page.smartRefreshLayout);
            TestBackend.settle(() -> page.feedbackItems.size() > 10);
            assertEquals(15, page.feedbackItems.size());
            // Counting distinct ids shows no row was loaded twice.
            assertEquals(15, page.feedbackItems.stream().mapToLong(item -> item.id).distinct().count());
        } finally {
            TestBackend.restore(list);
        }
    }

    @Test
    public void aRefreshFailedWithoutTheServerKeepsTheNextPageFromRepeating() throws Exception {
        String list = answerFeedbacks(25);
        try {
            ActMySuggestionFeedbackList page = RouteScreens.open("/user/MySuggestionFeedbackList");
            TestBackend.settle(() -> !page.feedbackItems.isEmpty());
            RouteScreens.pullUpBelow(page.rvFeedbackList, 9, page.smartRefreshLayout);
            // After two pages, 20 of the 25 rows are listed.
            TestBackend.settle(() -> page.feedbackItems.size() == 20);
            // The footer closes before the list takes the next pull, as a user waits for it.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

            String server = HeJiApp.APP_URL;
            // An unreachable local URL, so the coming refresh request fails.
            HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
            // Brings row 0 into view and waits until the list cannot scroll up, so the pull
            // reaches the refresh header rather than scrolling the list.
            RouteScreens.item(page.rvFeedbackList, 0);
            TestBackend.settle(() -> !page.rvFeedbackList.canScrollVertically(-1));
            TestScreens.pull(page.smartRefreshLayout, 600);
            // Once the refresh is under way, the real base URL goes back so that later page loads
            // reach the server.
            TestBackend.settle(() -> page.refreshing);
            HeJiApp.APP_URL = server;
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // The failed refresh keeps the 20 rows already loaded.
            assertEquals(20, page.feedbackItems.size());

            // Loading after the failed refresh must bring rows 21 to 25, not restart at the first
            // page; the distinct-id count checks for repeats.
            RouteScreens.pullUpBelow(page.rvFeedbackList, 19, page.smartRefreshLayout);
            TestBackend.settle(() -> page.feedbackItems.size() > 20);
            assertEquals(25, page.feedbackItems.size());
            assertEquals(25, page.feedbackItems.stream().mapToLong(item -> item.id).distinct().count());
        } finally {
            TestBackend.restore(list);
        }
    }

    @Test
    public void withoutTheServerTheRetryPageShowsAndReloads() throws Exception {
        TestBackend.login();
        String server = HeJiApp.APP_URL;
        // The first load fails, so the retry page shows instead of the list.
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        ActMySuggestionFeedbackList page = RouteScreens.open("/user/MySuggestionFeedbackList");
        TestBackend.settle(() -> page.netOutOfWork.getVisibility() == View.VISIBLE);

        // The base URL is restored before tapping reload, so the retry succeeds.
        HeJiApp.APP_URL = server;
        TestScreens.click(page.netOutOfWork.findViewById(R.id.tv_reload));
        TestBackend.settle(() -> page.rvFeedbackList.getVisibility() == View.VISIBLE && !page.feedbackItems.isEmpty());
    }
}
