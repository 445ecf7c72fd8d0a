/*
 * Drives the debug url screen. The field starts with the performance base url, an invalid entry is
 * refused with a toast, and each of the four type tiles starts a different screen for a valid url.
 * openUrlEdit calls ActWebTestUrlEdit.start from a set-up instance of the same class, then opens
 * the intent that start produced.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.H5LocalDefaultUrl;
import com.ixnolin.heji.module.test.PushMsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug screen that opens a typed URL in a chosen web container. */
@RunWith(RobolectricTestRunner.class)
public class ActWebTestUrlEditTest {

    /** Opened as the "my tools" tile of type 101 does, from the page's activity. */
    public static ActWebTestUrlEdit openUrlEdit() throws Exception {
        ActWebTestUrlEdit.start(Robolectric.setupActivity(ActWebTestUrlEdit.class));
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void aTypedUrlOpensInTheChosenContainer() throws Exception {
        ActWebTestUrlEdit activity = openUrlEdit();
        // Concatenating with "" turns performanceBaseUrl into its text, whatever its type, so it
        // can be compared with the field.
        assertEquals("" + H5LocalDefaultUrl.performanceBaseUrl, activity.etUrl.getText().toString());

        // Text that is not a url gets a toast and starts no activity.
        activity.etUrl.setText("not a url");
        TestScreens.click(activity.tvType1);
        assertEquals("请输入有效的URL", TestScreens.latestToast());
        assertNull(TestScreens.nextActivity());

        String page = ACT_WebViewTest.page();
        activity.etUrl.setText(page);
        Thread.sleep(1000);
        // tvType1 opens ACT_WebView with the typed url; the other tiles go to the sale-PK page,
        // the untitled page and the push message list.
        TestScreens.click(activity.tvType1);
        Intent titled = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), titled.getComponent().getClassName());
        assertEquals(page, titled.getStringExtra("url"));
        TestScreens.click(activity.tvType2);
        assertEquals(ACT_SalePKWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        TestScreens.click(activity.tvType3);
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        TestScreens.click(activity.tvType4);
        assertEquals(PushMsgListActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }
}
