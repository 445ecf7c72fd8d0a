/*
 * Drives the web container's JavaScript hook and its chrome and client callbacks inside
 * Robolectric, then checks what reaches the page, the toasts, the dialogs and the started
 * activities. The first test calls the "jshook" interface object directly. It idles the main
 * looper so work posted back to the UI thread runs, then reads the resulting page script, toast or
 * dialog. It also takes the sales-top dialog through saving and sharing. The second test answers a
 * file chooser with gallery results and checks that a link in a non-web scheme leaves as a VIEW
 * intent. Both tests open the container through ACT_WebViewTest.openWebView.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.SaleTopShareDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What every web container does around its page: the jshook interface, file inputs and app links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseWebViewActivityTest {

    @Test
    public void theJsHookEncodesForThePageAndShowsTheSalesTop() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        WebView web = activity.mainWebView;
        // The hook is looked up among the interfaces registered on the shadow, under the name the
        // page uses, so each call runs the Java method directly without any script.
        BaseWebViewActivity.JSHook hook = (BaseWebViewActivity.JSHook) shadowOf(web).getJavascriptInterface("jshook");

        hook.getHJAESEncode("{\"funcName\": \"hjBack\", \"encodeValue\": \"13800000000\"}");
        // Half a second of main-looper time lets the work the hook posts back run before the last
        // loaded URL is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String script = shadowOf(web).getLastLoadedUrl();
        // The answer is a javascript: URL that calls the function named by funcName only when the
        // page defines it, passing an object whose first field is encodedValue.
        assertTrue(script, script.startsWith("javascript:if(typeof hjBack == 'function'){hjBack({\"encodedValue\":\""));
        // The plain input must not appear anywhere in the script, which shows it was encoded, and
        // the payload also carries a version field.
        assertTrue(script, !script.contains("13800000000") && script.contains("\"version\":"));

        // An empty list ends in a toast instead of a dialog.
        hook.memberSaleTopReturn("{\"list\": []}");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("暂无数据", TestScreens.latestToast());

        String top = "{\"month\": \"5\", \"frameMonth\": \"2024.05\", \"frameDate\": \"\", \"communityName\": \"示例社区\","
                + " \"list\": [{\"userName\": \"王小明\", \"headUrl\": \"\"}, {\"userName\": \"李华\", \"headUrl\": \"\"}, {\"userName\": \"张伟\", \"headUrl\": \"\"}]}";
        hook.memberSaleTopReturn(top);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // getLatestDialog returns the most recently created dialog, so the cast relies on the
        // board being the last dialog opened.
        SaleTopShareDialog dialog = (SaleTopShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is built from the month field, so "5" must come out as the asserted title.
        assertEquals("5月钻石团长销售TOP榜", ((TextView) dialog.findViewById(R.id.tv_sale_top_title)).getText().toString());
        assertEquals("示例社区", dialog.tvCommunityName.getText().toString());

        // 保存图片 saves a picture of the board, down to its member list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Scrolling first brings the button into view so the click reaches it.
        TestScreens.scrollTo(dialog.tvSaveImg);
        TestScreens.click(dialog.tvSaveImg);
        // settle keeps waiting until the toast appears, so the assertions below do not race the
        // save.
        TestBackend.settle(() -> "保存成功".equals(TestScreens.latestToast()));
        assertEquals("保存成功", TestScreens.latestToast());
        // The file just written is taken to be the one in the picture folder with the latest
        // modification time.
        File saved = Arrays.stream(new File(HeJiApp.PIC_STORAGE_DIR).listFiles()).max(Comparator.comparingLong(File::lastModified)).get();
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The picture's height equals the member list's bottom within its parent, so the capture
        // ends at the list, not at the window.
        assertEquals(dialog.rvMemberList.getBottom(), picture.getHeight());
        // The picture holds every member of the board, the rows below the window's height too.
        View third = TestScreens.withText(dialog.llShareContent, "张伟");
        assertNotNull(third);
        // The third row's offset from the top of the content, plus its own height, must fit inside
        // the picture, so rows below the screen were drawn too.
        assertTrue(TestScreens.top(third) - TestScreens.top(dialog.llShareContent) + third.getHeight() <= picture.getHeight());

        // 分享 hands the board's picture to WeChat and closes.
        TestScreens.installWeChat();
        // Earlier started activities are drained so that nextActivity returns the share intent and
        // not a leftover.
        TestScreens.drainStarted();
        TestScreens.scrollTo(dialog.tvShare);
        TestScreens.click(dialog.tvShare);
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // This extra names the message object type the SDK sent, here an image.
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", toWeChat.getStringExtra("_wxobject_identifier_"));
        assertFalse(dialog.isShowing());

        // Posting the same board again opens a new dialog, and its close icon must dismiss it.
        hook.memberSaleTopReturn(top);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        SaleTopShareDialog again = (SaleTopShareDialog) ShadowDialog.getLatestDialog();
        TestScreens.click(again.ivClose);
        assertFalse(again.isShowing());
    }

    @Test
    public void aFileInputPicksFromTheGalleryAndAppLinksLeave() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        WebView web = activity.mainWebView;
        // The callback stores whatever the chooser delivers, so the result can be checked after
        // the activity result comes back.
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        ValueCallback<Uri[]> input = chosen::set;

        // The FileChooserParams argument is passed as null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
        Intent gallery = TestScreens.nextActivity();
        // Any activity whose class lives in the picture-selector library's package counts as the
        // gallery.
        assertTrue(gallery.getComponent().getClassName(), gallery.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/a.jpg");
        picture.setCompressed(true);
        picture.setCompressPath("/data/cache/a_small.jpg");
        // The media has both an original path and a compressed path, and only a file Uri of the
        // compressed path reaches the callback.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture))));
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/data/cache/a_small.jpg"))}, chosen.get());

        Thread.sleep(1000);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
        // A cancelled pick still answers the callback, with an empty array and not null.
        shadowOf(activity).receiveResult(TestScreens.nextActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(0, chosen.get().length);

        // Returning true means the WebView does not load the link itself, and the container starts
        // a VIEW intent carrying the same URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
        Intent alipay = TestScreens.nextActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp?appId=1", alipay.getDataString());
    }
}
