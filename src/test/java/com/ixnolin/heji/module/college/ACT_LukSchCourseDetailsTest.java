package com.ixnolin.heji.module.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.PopupWindow;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.LukSchPosterWindow;
import com.ixnolin.heji.dialog.LukSchShareWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course page loads its URL for the shop, answers the page's network question and shares. */
@RunWith(RobolectricTestRunner.class)
public class ACT_LukSchCourseDetailsTest {

    static final String SHARE = "obleto://lessonDetail/shareLesson?shareTitle=%E7%A4%BA%E4%BE%8B%E8%AF%BE"
            + "&shareDescription=d&shareImage=i&shareIconType=1&shareType=1&shareUrl=http%3A%2F%2Fh5%2Fc1&shareId=c1"
            + "&isPromptUsers=false";

    @Test
    public void theCoursePageSharesByLinkAndPoster() throws Exception {
        ACT_LukSchCourseDetails course = open(HeJiApp.BASES_URL + "h5/course?id=1", false, 0);
        String loaded = shadowOf(course.webView).getLastLoadedUrl();
        // The page's URL is the given one with `&shopId=` and the stored shop id, then
        // `&appCont=11`, appended.
        assertEquals(HeJiApp.BASES_URL + "h5/course?id=1&shopId=" + HJPreferences.getInstance().getShopId() + "&appCont=11", loaded);

        h5Asks(course, SHARE);
        // After the share command, this preference reads 0 and not the default of 1 given here.
        assertEquals(0, HJPreferences.getInstance().getIntOrDefault("lucky_school_4g_load_sign", 1));
        LukSchShareWindow share = (LukSchShareWindow) latestPopup();
        assertEquals("示例课", share.shareBo.getMainTitle());
        // Copying the link also closes the share window.
        TestScreens.click(share.getContentView().findViewById(R.id.rl_link));
        ClipboardManager clipboard = (ClipboardManager) course.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h5/c1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!share.isShowing());

        // Each share command opens a new window, so the poster option is found in the latest
        // popup.
        h5Asks(course, SHARE);
        TestScreens.click(latestPopup().getContentView().findViewById(R.id.rl_poster));
        LukSchPosterWindow poster = (LukSchPosterWindow) latestPopup();
        assertEquals("我正在学习课程：示例课", poster.titleView.getText().toString());
        TestScreens.click(poster.getContentView().findViewById(R.id.rl_wechat));
        assertEquals("您还没有安装微信", TestScreens.latestToast());

        h5Asks(course, "obleto://lessonDetail/getCurrentNetworkState");
        // The answer goes back to the page through a loaded URL that holds `"isPromptUsers":false`
        // as JSON.
        assertTrue(shadowOf(course.webView).getLastLoadedUrl().contains("\"isPromptUsers\":false"));
    }

    /**
     * The two flags are passed through unchanged to `ACTLaunch.openCourseDetails`.
     */
    public static ACT_LukSchCourseDetails open(String url, boolean leGao, int detailUrlType) throws Exception {
        if (HJPreferences.getInstance().getUserInfo() == null) {
            TestBackend.login();
        }
        ACTLaunch.getInstance().openCourseDetails(url, leGao, detailUrlType);
        return TestScreens.open(TestScreens.nextActivity());
    }

    /** What the course page's own navigation to a command URL does. */
    public static void h5Asks(ACT_LukSchCourseDetails course, String url) {
        // Calls the page's `webViewClient` field directly, then idles so any work the command
        // posted has run before the caller checks its result.
        course.webViewClient.shouldOverrideUrlLoading(course.webView, url);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * The most recent popup window Robolectric recorded for the application, whichever screen
     * showed it.
     */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
