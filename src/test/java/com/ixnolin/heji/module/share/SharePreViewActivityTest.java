/*
 * Robolectric tests that drive the share preview from the war room's material list through its
 * tabbed pager. openSinglePicture is the shared entry point for every test. It opens the war room
 * with another test's helper and taps the material row, then checks the launch extras and opens
 * the preview. It then picks the single-picture tab, lets showPage finish the pager's scroll, and
 * waits until that page has either loaded data or shown its empty page. The tests reuse the
 * resulting activity for the other tabs, the share-icon intents and the moments guide, and
 * restoreAnswers undoes any changed MATERIALS answer after each test.
 */
package com.ixnolin.heji.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105Test;
import com.ixnolin.heji.module.laboratory.MaterialReplaceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The share preview of a war room's item, single-picture format. */
@RunWith(RobolectricTestRunner.class)
public class SharePreViewActivityTest {

    /**
     * Backend path of the material text list. withoutMaterialTheSharePanelGoes swaps its answer
     * for an empty list, so it has to be restored afterwards.
     */
    static final String MATERIALS = "/performanceweb/performance/warRoom/getText.json";

    @After
    public void restoreAnswers() {
        // Runs after every test, including failed ones, so an empty-list answer cannot leak into
        // the next test.
        TestBackend.restore(MATERIALS);
    }

    /** From the war room's material list, as the user opens it; then the single-picture tab. */
    public static ShareSinglePicFragment openSinglePicture() throws Exception {
        CombatLaboratoryActivity2105 warRoom = CombatLaboratoryActivity2105Test.openWarRoom("示例作战室");
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(warRoom, R.id.tiv_material));
        // The material row exists only after the war room's list has loaded, so the test waits for
        // reach to find it before tapping.
        TestBackend.settle(() -> CombatLaboratoryActivity2105Test.reach(warRoom, R.id.tv_material) != null);
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(warRoom, R.id.tv_material));
        Intent preview = TestScreens.nextActivity();
        // The launch extras are checked before the screen opens, so a wrong launch fails at its
        // source rather than as an empty preview.
        assertEquals(10001, preview.getIntExtra("itemId", 0));
        assertEquals(10001, preview.getIntExtra("roomId", 0));
        SharePreViewActivity activity = TestScreens.open(preview);
        TestScreens.click(TestScreens.withText(activity.findViewById(R.id.tb_view), "单图"));
        // Without this the pager can still be resting on its first page, and the single-picture
        // fragment may not be laid out yet.
        showPage(activity.findViewById(R.id.viewpager_share));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareSinglePicFragment) {
                ShareSinglePicFragment single = (ShareSinglePicFragment) fragment;
                // The wait ends either on loaded data (replaceBo) or on the empty page, which lets
                // the empty-list test reuse this helper.
                TestBackend.settle(() -> single.replaceBo != null || single.emptyPage.getVisibility() == View.VISIBLE);
                return single;
            }
        }
        // Reached only if no ShareSinglePicFragment is attached to the activity after the tab tap
        // and scroll.
        throw new AssertionError("no single-picture page");
    }

    /**
     * Lets the pager's swipe to the picked page run to its end, as the screen's frames do after a tab
     * tap (Robolectric draws no frames, and a pager moves on while it draws).
     */
    public static void showPage(ViewPager pager) {
        // Runs one second of queued main-thread work first, so the scroll that the tab tap
        // scheduled has started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Each pass steps the scroller once and then idles 16 ms, roughly one frame. The loop
        // stops once scrollX equals currentItem times width, for example 2160 for page 2 at width
        // 1080, or after 10 frames.
        for (int frame = 0; frame < 10 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); frame++) {
            pager.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        // If ten frames were not enough, the test fails here rather than later on an unrelated
        // missing fragment.
        assertEquals(pager.getCurrentItem() * pager.getWidth(), pager.getScrollX());
    }

    @Test
    public void theSinglePictureShowsTheMaterialAndGoesToWeChat() throws Exception {
        // Registers the WeChat app before the screen opens, so the share icon finds it.
        TestScreens.installWeChat();
        ShareSinglePicFragment single = openSinglePicture();
        SharePreViewActivity activity = (SharePreViewActivity) single.getActivity();

        assertEquals("王小明给你分享了一个好物", single.mTvShareItemTitle.getText().toString());
        assertEquals("1280.5", single.mTvSpecialPrice.getText().toString());
        assertEquals("示例文案一", single.mEdtContent.getText().toString());
        assertEquals(View.VISIBLE, activity.mLlShowHide.getVisibility());

        // Ticking the show-price box hides the price text and shows the QR code.
        TestScreens.click(activity.mCbShowPrice);
        assertEquals(View.GONE, single.mTvSpecialPrice.getVisibility());
        assertEquals(View.VISIBLE, single.mIvShareQrCode.getVisibility());

        TestScreens.click(activity.mIvIconWechat);
        // The share work is asynchronous. The wait ends when mIvReplace turns visible, and only
        // then is the started activity read.
        TestBackend.settle(() -> single.mIvReplace.getVisibility() == View.VISIBLE);
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // A -1 default makes a missing scene extra fail this check instead of passing silently.
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", toWeChat.getStringExtra("_wxobject_identifier_"));
    }

    /**
     * The 四宫格 and 长图 pages draw their content and hand WeChat that picture, as 单图 does
     * (native graphics, so that the thumbnail is compressed as on a phone).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFourGridAndLongPicturesGoToWeChat() throws Exception {
        TestScreens.installWeChat();
        SharePreViewActivity activity = (SharePreViewActivity) openSinglePicture().getActivity();
        String[] tabs = {"四宫格", "长图"};
        // tabs and pages are paired by index, so each tab title's fragment class must sit at the
        // same position.
        Class<?>[] pages = {ShareFourPicFragment.class, ShareLongPicFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TestScreens.click(TestScreens.withText(activity.findViewById(R.id.tb_view), tabs[i]));
            showPage(activity.findViewById(R.id.viewpager_share));
            // The page is found by class among all attached fragments. get() throws if the tab's
            // fragment is not attached.
            Fragment page = activity.getSupportFragmentManager().getFragments().stream().filter(pages[i]::isInstance).findFirst().get();
            View content = page.getView().findViewById(R.id.csl_screen_content);
            // Waits until the page's content view is actually shown before sharing it.
            TestBackend.settle(content::isShown);
            Thread.sleep(1000); // the share icons take one tap a second
            // Clears activity starts left by earlier taps, so the next one read belongs to this
            // share.
            TestScreens.drainStarted();
            TestScreens.click(activity.mIvIconWechat);
            // A one-element array lets the settle lambda store the intent, because a lambda cannot
            // assign a local variable.
            Intent[] opened = new Intent[1];
            TestBackend.settle(() -> (opened[0] = TestScreens.nextActivity()) != null);
            assertEquals("com.tencent.mm", opened[0].getComponent().getPackageName());
            assertEquals(0, opened[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", opened[0].getStringExtra("_wxobject_identifier_"));
        }
    }

    @Test
    public void withoutMaterialTheSharePanelGoes() throws Exception {
        TestBackend.start();
        // An empty material list makes the single-picture page fall back to its empty state.
        TestBackend.answer(MATERIALS, "{\"errorCode\": 0, \"data\": {\"list\": []}}");
        ShareSinglePicFragment single = openSinglePicture();
        SharePreViewActivity activity = (SharePreViewActivity) single.getActivity();

        assertEquals(View.VISIBLE, single.emptyPage.getVisibility());
        assertEquals(View.GONE, activity.mClShare.getVisibility());
        // With nothing to share, the share icon also stops taking taps.
        assertFalse(activity.mIvIconWechat.isClickable());
    }

    /** The video page's 换素材 takes a finger's tap (the env switcher lies elsewhere) and opens the replace screen. */
    @Test
    public void theVideoPagesChangeMaterialOpensTheReplaceScreen() throws Exception {
        SharePreViewActivity activity = (SharePreViewActivity) openSinglePicture().getActivity();
        TestScreens.click(TestScreens.withText(activity.findViewById(R.id.tb_view), "视频"));
        showPage(activity.findViewById(R.id.viewpager_share));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareVideoFragment) {
                // The change-material link may sit below the visible area, so it is scrolled into
                // view before the tap.
                TestScreens.scrollTo(((ShareVideoFragment) fragment).mTvChangeMaterial);
                TestScreens.click(((ShareVideoFragment) fragment).mTvChangeMaterial);
            }
        }
        assertEquals(MaterialReplaceActivity.class.getName(), TestScreens.nextActivityName());
    }

    /**
     * The moments share of the multi-picture page: the guide pop-up reads and closes; ticked
     * "don't show again", 去微信 opens WeChat and the next moments share goes there without it.
     */
    @Test
    public void theMomentsGuideShowsClosesAndCanBeSkipped() throws Exception {
        TestScreens.installWeChat();
        SharePreViewActivity activity = (SharePreViewActivity) openSinglePicture().getActivity();
        TestScreens.click(TestScreens.withText(activity.findViewById(R.id.tb_view), "多图"));
        showPage(activity.findViewById(R.id.viewpager_share));
        // The moments icon becomes clickable only once the multi-picture page is ready.
        TestBackend.settle(() -> activity.mIvIconFriendCircle.isClickable());

        // The first moments share shows the guide, because "don't show again" is not yet ticked.
        TimelineShareDialog guide = shareToMoments(activity);
        assertTrue(TestScreens.onScreen(TestScreens.withText(guide.getWindow().getDecorView(), activity.getString(R.string.share_timeline_guide))));
        TestScreens.click(guide.mIvCloseDialog);
        assertFalse(guide.isShowing());

        guide = shareToMoments(activity);
        assertEquals("不再提示", guide.mCbShare.getText().toString());
        // Ticking the box is what makes the later share skip the guide.
        TestScreens.click(guide.mCbShare);
        assertTrue(guide.mCbShare.isChecked());
        // Clears earlier activity starts, so the next one read comes from the guide's go-to-app
        // tap.
        TestScreens.drainStarted();
        TestScreens.click(guide.goWechatTv);
        assertEquals("com.tencent.mm", TestScreens.nextActivity().getComponent().getPackageName());
        TestScreens.click(guide.mIvCloseDialog);

        // Waits one second, because the icons accept at most one tap per second and an earlier tap
        // would be ignored.
        Thread.sleep(1000);
        TestScreens.click(activity.mIvIconFriendCircle);
        Intent[] opened = new Intent[1];
        TestBackend.settle(() -> (opened[0] = TestScreens.nextActivity()) != null);
        assertEquals("com.tencent.mm", opened[0].getComponent().getPackageName());
        // The preference saved from the guide means this share opens WeChat directly with no guide
        // dialog.
        assertFalse(RouteScreens.shownDialog() instanceof TimelineShareDialog);
    }

    /** Taps 朋友圈 and waits for the pictures to be saved and the moments guide to show. */
    static TimelineShareDialog shareToMoments(SharePreViewActivity activity) throws Exception {
        Thread.sleep(1000); // the share icons take one tap a second
        TestScreens.click(activity.mIvIconFriendCircle);
        // Waits until RouteScreens reports the moments guide as the dialog on screen. Saving the
        // pictures comes first, so it does not appear at once.
        TestBackend.settle(() -> RouteScreens.shownDialog() instanceof TimelineShareDialog);
        return (TimelineShareDialog) RouteScreens.shownDialog();
    }
}
