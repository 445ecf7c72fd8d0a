/*
 * Has a page ask the container to save pictures or a video through commonRule links that carry a
 * callback name and one or more URLs. Each test then waits for the exact script that answers that
 * callback with 1 or 0. Setup mounts external storage and grants the storage permissions before
 * any save. The checks count the files in the picture folder, look for the saved video, and
 * confirm that no progress dialog is left open after a failure.
 */
package com.ixnolin.heji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.webkit.WebView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebViewTest;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.webview.ACT_WebViewTest;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Pictures and videos a page asks the app to save, downloaded into the album folders. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadHandlerTest {

    @Before
    public void storageAllowed() {
        // Mounted storage plus both permissions keep the save from stopping at a storage or
        // permission check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void answered(WebView web, String callback, String result) throws InterruptedException {
        // Builds the exact answer script and waits until it is the last URL the WebView loaded.
        String script = "javascript:if(typeof " + callback + " == 'function'){" + callback + "(" + result + ");}";
        TestBackend.settle(() -> script.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void severalPicturesAndAVideoLandInTheAlbumFolders() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        WebView web = activity.mainWebView;
        // The two picture URLs differ only in their query and are joined by a comma; the folder
        // count below must grow by exactly two.
        String pictures = HeJiApp.BASE_IMG_URL + "sample.png?n=1," + HeJiApp.BASE_IMG_URL + "sample.png?n=2";
        int before = count(HeJiApp.PIC_STORAGE_DIR);

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://commonRule/savePictures?callback=picturesSaved&imgsStr=" + pictures);
        // "1" is the answer for a batch where every picture was saved.
        answered(web, "picturesSaved", "1");
        assertEquals(before + 2, count(HeJiApp.PIC_STORAGE_DIR));

        String video = HeJiApp.BASE_IMG_URL + "sample.png";
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://commonRule/saveVideo?callback=videoSaved&videoStr=" + video);
        answered(web, "videoSaved", "1");
        // The video is stored under the last path segment of its URL, and the file must not be
        // empty.
        assertTrue(new File(HeJiApp.PIC_STORAGE_DIR_VIDEO, "sample.png").length() > 0);
    }

    @Test
    public void aMissingPictureAnswersZeroAndClosesTheProgress() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        // One missing picture among two is enough to answer 0 for the whole batch.
        String pictures = HeJiApp.BASE_IMG_URL + "sample.png?n=1," + HeJiApp.BASE_IMG_URL + "none.png";
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://commonRule/savePictures?callback=picturesSaved&imgsStr=" + pictures);
        answered(activity.mainWebView, "picturesSaved", "0");
        // No dialog is left showing, so the progress is closed on failure too.
        assertNull(RouteScreens.shownDialog());
    }

    @Test
    public void aMissingVideoAnswersZero() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://commonRule/saveVideo?callback=videoSaved&videoStr=" + HeJiApp.BASE_URL + "video/none.mp4");
        answered(activity.mainWebView, "videoSaved", "0");
    }

    static int count(String dir) {
        // list returns null for a folder that does not exist, and count treats that as zero.
        String[] names = new File(dir).list();
        return names == null ? 0 : names.length;
    }
}
