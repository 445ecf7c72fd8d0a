/*
 * Opens the single-picture share preview, taps its replace button and drives the picture picker it
 * starts. The picker allows exactly one image. The test checks the over-limit and under-limit
 * toasts, then picks the second image and confirms. It hands the result back to the preview by
 * hand and checks that the preview now holds the second image's URL and record id.
 */
package com.ixnolin.heji.module.materialselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.share.SharePreViewActivityTest;
import com.ixnolin.heji.module.share.ShareSinglePicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking the share preview's picture from the item's images. */
@RunWith(RobolectricTestRunner.class)
public class PicSelectActivityTest {

    @Test
    public void thePickedPictureGoesBackToThePreview() throws Exception {
        ShareSinglePicFragment single = SharePreViewActivityTest.openSinglePicture();
        TestScreens.scrollTo(single.mIvReplace);
        TestScreens.click(single.mIvReplace);
        // The start intent is kept, because receiveResult later needs it to match the preview's
        // request.
        Intent pick = TestScreens.nextActivity();
        PicSelectActivity activity = TestScreens.open(pick);
        RecyclerView grid = activity.findViewById(R.id.rv_container);
        TestBackend.settle(() -> grid.getChildCount() == 3);
        TextView count = activity.findViewById(R.id.tv_pic_select_num);
        // The picker opens with the first image already chosen, so the count reads 1 of a limit of
        // 1.
        assertEquals("1/1", count.getText().toString());
        assertTrue(((CheckBox) grid.getChildAt(0).findViewById(R.id.cb_select)).isChecked());

        TestScreens.click(grid.getChildAt(1).findViewById(R.id.fl_select));
        // A second pick is refused while one is chosen.
        assertEquals("最多选择1张图片", TestScreens.latestToast());
        TestScreens.click(grid.getChildAt(0).findViewById(R.id.fl_select));
        // Unchecking the first image drops the count to 0 of 1.
        assertEquals("0/1", count.getText().toString());
        TestScreens.click(activity.findViewById(R.id.tv_select_confirm));
        // Confirming with nothing chosen stays on the picker and shows the minimum toast.
        assertEquals("最少选择1张图片", TestScreens.latestToast());

        TestScreens.click(grid.getChildAt(1).findViewById(R.id.fl_select));
        // Waits one second of real time between the pick and the confirm tap.
        Thread.sleep(1000);
        TestScreens.click(activity.findViewById(R.id.tv_select_confirm));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Robolectric does not return results by itself, so the picker's result is delivered to
        // the preview's activity here.
        shadowOf(single.getActivity()).receiveResult(pick, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // The second image's URL ends in n=2 and its record id is 10002, which ties the result to
        // the item at index 1.
        assertTrue(single.picUrl, single.picUrl.endsWith("/img/sample.png?n=2"));
        assertEquals("10002", single.selectedImage.recId);
    }
}
