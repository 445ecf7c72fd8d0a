/*
 * Drives the material-replace screen from a single-picture share preview. Each test opens the
 * preview through SharePreViewActivityTest, taps its change-material control, opens the started
 * activity and waits until the hot list holds three rows. The tests then check picking and
 * confirming, picking by a tap beside a picture, and a long press that copies without picking.
 * They read the result from activity.selectedItem and from the preview's own fields.
 * TestBackend.settle waits on backend answers, and ShadowLooper runs delayed UI work such as
 * scrolls and long-press timeouts before each assertion.
 */
package com.ixnolin.heji.module.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.share.SharePreViewActivityTest;
import com.ixnolin.heji.module.share.ShareSinglePicFragment;
import com.ixnolin.heji.view.YJExpandTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Replacing the material of a share preview. */
@RunWith(RobolectricTestRunner.class)
public class MaterialReplaceActivityTest {

    @Test
    public void aPickedMaterialReplacesThePreviewsTextAndPicture() throws Exception {
        ShareSinglePicFragment single = SharePreViewActivityTest.openSinglePicture();
        // 换素材 draws its art, the pill picture that holds its word.
        assertTrue(single.mTvChangeMaterial.getDrawable() instanceof BitmapDrawable);
        TestScreens.click(single.mTvChangeMaterial);
        Intent replace = TestScreens.nextActivity();
        // The started intent must carry type 2; the -1 default makes a missing extra fail instead
        // of matching by chance.
        assertEquals(2, replace.getIntExtra("type", -1));
        MaterialReplaceActivity activity = TestScreens.open(replace);
        // The list is filled from the backend after the activity opens, so rows are read only once
        // an adapter with exactly three items exists.
        TestBackend.settle(() -> activity.hotFragment.mRv.getAdapter() != null && activity.hotFragment.mRv.getAdapter().getItemCount() == 3);
        // Row 1 is the second material; its bound name proves the rows come from the backend data
        // and not from a placeholder layout.
        assertEquals("李华", ((TextView) RouteScreens.item(activity.hotFragment.mRv, 1).findViewById(R.id.tv_name)).getText().toString());

        // Pulling up below the last row asks the next page: there is none, so the list ends with its
        // footer and no row repeats; pulling down starts again from the first.
        RouteScreens.pullUpBelow(activity.hotFragment.mRv, 2, activity.hotFragment.mSmartRefreshLayout);
        // A page of 1 shows the load-more request for the next page went out and was answered.
        TestBackend.settle(() -> activity.hotFragment.page == 1);
        // Still three items: the empty next page added no rows and repeated none.
        assertEquals(3, activity.hotFragment.items.size());
        // The single footer marks the end of the list.
        assertEquals(1, activity.hotFragment.adapter.getFooterLayoutCount());
        // Lets the load-more finish on the refresh layout before the list is scrolled back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.hotFragment.mRv.scrollToPosition(0);
        // Pull-to-refresh only starts from the top, so the test waits until the list can no longer
        // scroll up.
        TestBackend.settle(() -> !activity.hotFragment.mRv.canScrollVertically(-1));
        TestScreens.pull(activity.hotFragment.mSmartRefreshLayout, 600);
        // A refresh resets page to 0 and replaces the items. A count of 3 and not 6 shows the old
        // rows were dropped, not appended.
        TestBackend.settle(() -> activity.hotFragment.page == 0 && activity.hotFragment.items.size() == 3);

        // Ticking the second row makes its material, recId 10002, the selection.
        TestScreens.click(RouteScreens.item(activity.hotFragment.mRv, 1).findViewById(R.id.iv_select));
        assertEquals("10002", activity.selectedItem.getRecId());
        // Confirming closes the picker and hands the picked material back to the preview.
        TestScreens.click(activity.mTvSure);

        assertTrue(activity.isFinishing());
        assertEquals("示例文案二", single.mEdtContent.getText().toString());
        assertEquals("10002", single.selectedImage.recId);
    }

    /**
     * Serves three materials with one picture each and checks that a tap on a row body, beside its
     * picture, moves the single tick to that row.
     */
    @Test
    public void aTapBesideAMaterialsPictureLeavesOnlyThatMaterialTicked() throws Exception {
        // Materials of one picture each, so a finger can tap a body beside its picture.
        String materials = "/performanceweb/performance/warRoom/getText.json";
        // Shared tail of every material object: a one-image list, so each body has room beside its
        // picture for the tap.
        String rest = ", \"imgList\": [\"{origin}/img/sample.png\"], \"videoUrl\": \"\", \"nickName\": \"王小明\","
                + " \"createTime\": 1716170000000, \"share\": 1, \"isSelected\": 1, \"type\": 1, \"ordertype\": 0, \"itemId\": 10001}";
        // Replaces the answer at the materials path with three materials, recIds 10001 to 10003,
        // each built from the shared tail.
        TestBackend.answer(materials, "{\"errorCode\": 0, \"data\": {\"list\": [{\"recId\": \"10001\", \"recDesc\": \"示例文案一\"" + rest
                + ", {\"recId\": \"10002\", \"recDesc\": \"示例文案二\"" + rest + ", {\"recId\": \"10003\", \"recDesc\": \"示例文案三\"" + rest + "]}}");
        // The finally block puts the default answer back, so later tests still get the normal
        // materials even when an assertion here fails.
        try {
            ShareSinglePicFragment single = SharePreViewActivityTest.openSinglePicture();
            TestScreens.click(single.mTvChangeMaterial);
            MaterialReplaceActivity activity = TestScreens.open(TestScreens.nextActivity());
            TestBackend.settle(() -> activity.hotFragment.mRv.getAdapter() != null && activity.hotFragment.mRv.getAdapter().getItemCount() == 3);

            // The first material comes picked; a tap beside the third's picture picks that one, then a
            // tap beside the first's picks the first again.
            for (int position : new int[] {2, 0}) {
                // rl_contain_in is the body of the row, and ypv is the picture view inside it.
                View body = RouteScreens.item(activity.hotFragment.mRv, position).findViewById(R.id.rl_contain_in);
                View pictures = body.findViewById(R.id.ypv);
                // The touch lands 10 px inside the body's right edge, level with the middle of the
                // picture, so it hits the body and not the picture. Rows 2 and then 0 are tapped
                // in turn.
                TestScreens.tap(body, body.getWidth() - 10, pictures.getTop() + pictures.getHeight() / 2);
                // The list scrolls to the picked material.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            // The last tap was on row 0, so the first material is picked again.
            assertEquals("10001", activity.selectedItem.getRecId());
            // Each row is checked by the mipmap its tick was created from: only row 0 has the
            // selected icon, and rows 1 and 2 have the unselected one.
            for (int i = 0; i < 3; i++) {
                ImageView tick = RouteScreens.item(activity.hotFragment.mRv, i).findViewById(R.id.iv_select);
                assertEquals("row " + i, i == 0 ? R.mipmap.icon_hot_material_replace_selected : R.mipmap.icon_hot_material_replace_select,
                        shadowOf(tick.getDrawable()).getCreatedFromResId());
            }
        } finally {
            // Restores the default answer for the materials path.
            TestBackend.restore(materials);
        }
    }

    /**
     * Holds a finger on the second material's text, checks that a copy popup opens, and checks
     * that the selection does not move.
     */
    @Test
    public void aLongPressOnAMaterialsTextOffersACopyAndPicksNothing() throws Exception {
        ShareSinglePicFragment single = SharePreViewActivityTest.openSinglePicture();
        TestScreens.click(single.mTvChangeMaterial);
        MaterialReplaceActivity activity = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> activity.hotFragment.mRv.getAdapter() != null && activity.hotFragment.mRv.getAdapter().getItemCount() == 3);
        // The preview's own material comes picked.
        assertEquals("10001", activity.selectedItem.getRecId());

        // A finger held on the second material's text for a second, then lifted.
        View text = ((YJExpandTextView) RouteScreens.item(activity.hotFragment.mRv, 1).findViewById(R.id.tv_matter_text)).matterText;
        int[] at = new int[2];
        // Window coordinates are needed because the events are sent to the root view, which routes
        // them down by position.
        text.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at the centre of the text. Its down time t is reused for the matching
        // ACTION_UP so the two form one gesture.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + text.getWidth() / 2, at[1] + text.getHeight() / 2, 0);
        // The touchscreen source makes the view treat the event as a finger touch, which
        // long-press detection relies on.
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        text.getRootView().dispatchTouchEvent(down);
        // One second of main-looper time passes the long-press timeout while the finger is still
        // down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + text.getWidth() / 2, at[1] + text.getHeight() / 2, 0);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        // The lift ends the gesture after the long press has fired, so no tap is also delivered to
        // the row.
        text.getRootView().dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The latest popup window is the copy offer, and it must be showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The material that came picked, 10001, is still the selection.
        assertEquals("10001", activity.selectedItem.getRecId());
    }
}
