/*
 * Moves the share preview to its video page, taps the video's replace button and drives the video
 * picker. The picker refuses to confirm with no video chosen. After the second video is picked and
 * its result is delivered to the preview, tapping the thumbnail starts full-screen play with that
 * video's URL.
 */
package com.ixnolin.heji.module.materialselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.laboratory.FullScreenPlayActivity;
import com.ixnolin.heji.module.share.SharePreViewActivity;
import com.ixnolin.heji.module.share.SharePreViewActivityTest;
import com.ixnolin.heji.module.share.ShareSinglePicFragment;
import com.ixnolin.heji.module.share.ShareVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking the share preview's video from the item's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectActivityTest {

    @Test
    public void thePickedVideoGoesBackToThePreview() throws Exception {
        ShareSinglePicFragment single = SharePreViewActivityTest.openSinglePicture();
        SharePreViewActivity preview = (SharePreViewActivity) single.getActivity();
        // The tab labelled 视频 switches the pager; showPage then brings that page up so its
        // fragment has a view.
        TestScreens.click(TestScreens.withText(preview.findViewById(R.id.tb_view), "视频"));
        SharePreViewActivityTest.showPage(preview.findViewById(R.id.viewpager_share));
        View video = null;
        // Scans every attached fragment; if several are video fragments, the last one's view is
        // kept, and if none is, video stays null and the next lines fail.
        for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareVideoFragment) {
                video = fragment.getView();
            }
        }
        TestScreens.scrollTo(video.findViewById(R.id.iv_replace_share));
        TestScreens.click(video.findViewById(R.id.iv_replace_share));
        Intent pick = TestScreens.nextActivity();
        // The replace button starts the video picker rather than the picture one.
        assertEquals(VideoSelectActivity.class.getName(), pick.getComponent().getClassName());
        VideoSelectActivity activity = TestScreens.open(pick);
        RecyclerView grid = activity.findViewById(R.id.rv_container);
        TestBackend.settle(() -> grid.getChildCount() == 3);

        // Confirming with no video chosen shows the toast asking for one video and keeps the
        // picker open.
        TestScreens.click(activity.findViewById(R.id.tv_title_right));
        assertEquals("请选择1个视频", TestScreens.latestToast());
        TestScreens.click(grid.getChildAt(1).findViewById(R.id.fl_select));
        Thread.sleep(1000);
        TestScreens.click(activity.findViewById(R.id.tv_title_right));
        assertTrue(activity.isFinishing());

        // The result goes to the preview activity with the original start intent, as Robolectric
        // does not return it itself.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        TestScreens.click(video.findViewById(R.id.thumb));
        Intent play = TestScreens.nextActivity();
        assertEquals(FullScreenPlayActivity.class.getName(), play.getComponent().getClassName());
        // The second video, at index 1, plays from the base URL plus video/2.mp4.
        assertEquals(HeJiApp.BASE_URL + "video/2.mp4", play.getStringExtra("videoUrl"));
    }
}
