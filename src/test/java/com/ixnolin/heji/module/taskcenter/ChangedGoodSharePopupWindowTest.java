/*
 * Robolectric tests that open the task-center share screen through its ARouter route, passing a
 * script id, a content id, a two-item list and the current item. The main test checks the item
 * name and nickname, switches to the next item and its materials, taps a material's share with
 * WeChat absent, then shares. Sharing opens the product deep link, finishes the screen and records
 * a task point, which the test polls from the backend's copy. The failure test answers the item
 * info with an error, checks that share is blocked, then restores the answer and retries.
 * restoreAnswers resets ITEM_INFO after every test.
 */
package com.ixnolin.heji.module.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task-center share task, opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class ChangedGoodSharePopupWindowTest {

    /**
     * Backend path of the item info, which aFailedItemOffersARetry replaces with an error answer.
     */
    static final String ITEM_INFO = "/performanceweb/taskCenter/getTaskItemInfo.json";

    @After
    public void restoreAnswers() {
        TestBackend.restore(ITEM_INFO);
    }

    static ChangedGoodSharePopupWindow openShareTask() throws Exception {
        TestBackend.login();
        // Clears earlier activity starts, so nextActivity returns the one this navigation starts.
        TestScreens.drainStarted();
        ARouter.getInstance().build("/taskCenter/ShareTask").withInt("scriptId", 3).withInt("contentId", 4)
                .withString("itemsStr", "10001,10002").withString("currentItemId", "10001").navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void sharingTheItemRecordsATaskPoint() throws Exception {
        ChangedGoodSharePopupWindow activity = openShareTask();
        // Also waits for the nickname view, which exists only once the materials have loaded.
        TestBackend.settle(() -> activity.mTvItemName.getText().length() > 0 && activity.findViewById(R.id.tv_nickName) != null);
        assertEquals("示例商品A", activity.mTvItemName.getText().toString());
        assertEquals(View.VISIBLE, activity.mIvChangedNext.getVisibility());
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_nickName)).getText().toString());

        // the next item: its own name and materials
        TestScreens.click(activity.mIvChangedNext);
        TestBackend.settle(() -> "示例商品B".equals(activity.mTvItemName.getText().toString()));
        assertEquals("李华", ((TextView) activity.findViewById(R.id.tv_nickName)).getText().toString());

        // a material's own share button, on a phone without WeChat
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        View materialShare = activity.findViewById(R.id.iv_share);
        TestScreens.scrollTo(materialShare);
        TestScreens.click(materialShare);
        // No WeChat is installed in this test, so the share stops with the not-installed toast.
        assertEquals(activity.getString(R.string.wechat_not_installed), TestScreens.latestToast());

        TestScreens.click(activity.mTvShare);
        // The deep link carries 10002, the item switched to, not the starting 10001.
        assertEquals("shopapp://productDetail?itemId=10002", TestScreens.nextActivity().getDataString());
        assertTrue(activity.isFinishing());
        // The task point is recorded asynchronously, so this polls the backend copy until it holds
        // scriptId "3". IOException is wrapped because the lambda cannot throw a checked
        // exception.
        TestBackend.settle(() -> {
            try {
                return BackendCopy.document("/performanceweb/taskCenter/taskPointList.json").toString().contains("\"scriptId\":\"3\"");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        String points = BackendCopy.document("/performanceweb/taskCenter/taskPointList.json").toString();
        // The recorded document is passed as the message, so a failure shows what was stored.
        assertTrue(points, points.contains("\"contentId\":\"4\"") && points.contains("\"itemId\":\"10002\""));
    }

    @Test
    public void aFailedItemOffersARetry() throws Exception {
        TestBackend.start();
        // A nonzero errorCode answer makes the item load fail and shows the error layout.
        TestBackend.answer(ITEM_INFO, "{\"errorCode\": 1, \"errorMessage\": \"busy\"}");
        ChangedGoodSharePopupWindow activity = openShareTask();
        TestBackend.settle(() -> activity.mErrorLayout.getVisibility() == View.VISIBLE);
        TestScreens.click(activity.mTvShare);
        // While the item has failed, tapping share does not finish the screen.
        assertTrue(!activity.isFinishing());

        // The normal answer goes back before the retry, so reloading succeeds and hides the error
        // layout.
        TestBackend.restore(ITEM_INFO);
        TestScreens.click(activity.mLoadingAgain);
        TestBackend.settle(() -> activity.mTvItemName.getText().length() > 0);
        assertEquals(View.GONE, activity.mErrorLayout.getVisibility());
    }
}
