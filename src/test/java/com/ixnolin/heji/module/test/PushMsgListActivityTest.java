package com.ixnolin.heji.module.test;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.eventbus.PushMsgEventBus;
import com.ixnolin.heji.module.webview.ActWebTestUrlEditTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J141: the push message log, opened from the URL debug screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgListActivityTest {

    @Test
    public void theLogListsMessagesWhileOpen() throws Exception {
        TestScreens.click(ActWebTestUrlEditTest.openUrlEdit().tvType4);
        PushMsgListActivity activity = TestScreens.open(TestScreens.nextActivity());
        RecyclerView list = activity.findViewById(R.id.rv_msg_list);
        assertEquals(0, list.getChildCount());

        // Nothing in the app posts this event (see the report); a message arriving would show so.
        PushMsgEventBus message = new PushMsgEventBus();
        message.content = "{\"msgType\": \"heji_managerBadge\"}";
        EventBus.getDefault().post(message);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getChildCount());
        assertEquals(message.content, ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
    }
}
