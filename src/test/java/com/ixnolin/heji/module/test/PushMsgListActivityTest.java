/*
 * Opens the push message log from tvType4 on the URL edit debug screen and checks that its list
 * starts empty. A push payload then goes through the push service test helper, and the open list
 * gains one row that shows the raw payload text.
 */
package com.ixnolin.heji.module.test;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.hjpush.HJGTPushIntentServiceTest;
import com.ixnolin.heji.module.webview.ActWebTestUrlEditTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push message log, opened from the URL debug screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgListActivityTest {

    @Test
    public void theLogListsMessagesWhileOpen() throws Exception {
        TestScreens.click(ActWebTestUrlEditTest.openUrlEdit().tvType4);
        PushMsgListActivity activity = TestScreens.open(TestScreens.nextActivity());
        RecyclerView list = activity.findViewById(R.id.rv_msg_list);
        assertEquals(0, list.getChildCount());

        String payload = "{\"msgType\": \"heji_managerBadge\", \"title\": \"徽章\"}";
        HJGTPushIntentServiceTest.push(payload);
        // The row is added while the log is open, so the list is read only after one child
        // appears.
        TestBackend.settle(() -> list.getChildCount() == 1);
        assertEquals(payload, ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
    }
}
