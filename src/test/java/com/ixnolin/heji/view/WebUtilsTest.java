package com.ixnolin.heji.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.dialog.SharePicDialog;
import com.ixnolin.heji.module.storekeeper.ActInviterList;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebViewTest;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.webview.ACT_WebViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The hejizixun:// commands a page sends its container, and the share panel they open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebUtilsTest {

    @Test
    public void thePagesCommandsActInTheApp() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);

        // The title goes in percent-encoded so the non-ASCII text survives the query string, and
        // the title view is expected to hold the decoded text.
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://changeTitle?title=" + Uri.encode("我的收益"));
        assertEquals("我的收益", activity.webviewTitle.getText().toString());

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://commonRuleTextCopy?text=hj123");
        // The copied text is read back from the system clipboard service, whose first clip item
        // must hold the text parameter.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hj123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制，可去微信黏贴进行搜索", TestScreens.latestToast());

        // The phone parameter must come back as tel: data on an ACTION_DIAL intent, which only
        // opens the dialer and does not place the call.
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://palyCallToShopper?phone=13800000000");
        Intent dial = TestScreens.nextActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // The address is a second query on the same test page; it is encoded so its own ? and =
        // stay inside the url parameter.
        String other = ACT_WebViewTest.page() + "?p=2";
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://goNativeWebview?url=" + Uri.encode(other));
        Intent titled = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), titled.getComponent().getClassName());
        assertEquals(other, titled.getStringExtra("url"));
        // With titleType=1 the same command opens ACT_SalePKWebView instead, and that intent must
        // carry rightTvType 10.
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://goNativeWebview?titleType=1&url=" + Uri.encode(other));
        Intent salePk = TestScreens.nextActivity();
        assertEquals(ACT_SalePKWebView.class.getName(), salePk.getComponent().getClassName());
        assertEquals(10, salePk.getIntExtra("rightTvType", 0));
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://common/goH5titleBarWebview?url=" + Uri.encode(other));
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        // A link without the custom scheme is not a command, so the web view loads it itself and
        // the shadow records it as the last loaded URL.
        ACT_NoTitleWebViewTest.pageAsks(activity, other);
        assertEquals(other, shadowOf(activity.mainWebView).getLastLoadedUrl());

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://common/nativeBack");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSaleExperienceCommandOpensTheInviterList() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://goSaleExperienceDetail?userId=1001&userName="
                + Uri.encode("王小明") + "&freeShopNum=12&standardNum=5");
        Intent detail = TestScreens.nextActivity();
        assertNotNull(detail);
        ActInviterList inviters = TestScreens.open(detail);
        assertEquals("王小明", ((TextView) inviters.findViewById(R.id.tv_header_text2)).getText().toString());
        assertEquals("12", ((TextView) inviters.findViewById(R.id.tv_standardnum)).getText().toString());
        assertEquals("5", ((TextView) inviters.findViewById(R.id.tv_unstandardnum)).getText().toString());
    }

    @Test
    public void incompleteCommandsDoNothing() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        // The first link lacks its phone parameter, the second gives an alpha that is not a
        // number, and the third names no command; none of them may start a screen or close this
        // one.
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://palyCallToShopper");
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://common/setStatusBarAlpha?alpha=half");
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://noSuchCommand");
        assertNull(TestScreens.nextActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theInviteSharePanelSendsTheShopToWeChat() throws Exception {
        // WeChat must be resolvable for the SDK's share request to have an activity to start.
        TestScreens.installWeChat();
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        PopupWindow panel = openInvitePanel(activity);
        assertTrue(panel.isShowing());

        // The click goes to the label's parent, the item that holds the text, rather than to the
        // text view.
        TestScreens.click((View) TestScreens.withText(panel.getContentView(), "微信好友").getParent());
        // The share starts WeChat only after asynchronous work, so settle waits for a queued
        // start; peek leaves it in place for nextActivity.
        TestBackend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // These extras are the ones the WeChat SDK writes into its request, filled here from the
        // sample share data.
        assertEquals("示例标题1", toWeChat.getStringExtra("_wxobject_title"));
        assertEquals("示例文字", toWeChat.getStringExtra("_wxobject_description"));
        // Choosing a target must also dismiss the panel.
        assertFalse(panel.isShowing());
    }

    /** The share panel the page's invite command opens, once it shows. */
    static PopupWindow openInvitePanel(ACT_WebView activity) throws Exception {
        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://planBInviteBusinessByShare");
        // The panel shows only after asynchronous work, so the wait asks for both a latest popup
        // and that it shows; a popup that exists but is not yet shown would make callers fail.
        TestBackend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The share panel's 二维码 opens the poster dialog once the poster's QR code is made. */
    static SharePicDialog openPoster(ACT_WebView activity) throws Exception {
        PopupWindow panel = openInvitePanel(activity);
        TestScreens.click((View) TestScreens.withText(panel.getContentView(), "二维码").getParent());
        // Each link in the chain may still be null while the QR code is being made, so the checks
        // run in order: holder, dialog, then showing.
        TestBackend.settle(() -> activity.sharePicDialog != null && activity.sharePicDialog.dialog != null && activity.sharePicDialog.dialog.isShowing());
        return activity.sharePicDialog;
    }

    @Test
    public void theQrCodePosterShowsWholeAndGoesToWeChat() throws Exception {
        TestScreens.installWeChat();
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        SharePicDialog poster = openPoster(activity);
        // The pager's current item is the page in view, and its QR image must lie fully on screen.
        View qrCode = poster.contentPager.getChildAt(poster.contentPager.getCurrentItem()).findViewById(R.id.iv_qr_code);
        assertTrue(TestScreens.onScreen(qrCode));
        // 取消 and 分享 are buttons: each draws a backdrop behind its word.
        assertNotNull(TestScreens.withText(poster.rootLayout, "取消").getBackground());
        assertNotNull(TestScreens.withText(poster.rootLayout, "分享").getBackground());

        // Earlier starts are dropped so that the next nextActivity is the intent from 分享.
        TestScreens.drainStarted();
        TestScreens.click(TestScreens.withText(poster.rootLayout, "分享"));
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The identifier extra shows that an image message is sent, not a web page.
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", toWeChat.getStringExtra("_wxobject_identifier_"));
        assertFalse(poster.dialog.isShowing());

        // A second poster on the same activity checks that 取消 also closes the dialog.
        poster = openPoster(activity);
        TestScreens.click(TestScreens.withText(poster.rootLayout, "取消"));
        assertFalse(poster.dialog.isShowing());
    }
}
