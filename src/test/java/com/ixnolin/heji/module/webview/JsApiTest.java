/*
 * Reaches the DSBridge "BaseEvent" API the way a page would: it invokes "call" on the object
 * registered as "_dsbridge", with a namespaced method name and a JSON argument string. When a call
 * names a "_dscbstub", its answer comes back as evaluated JavaScript, which answered reads. The
 * tests cover the key-value store, the ticket, clipboard copy, opening and closing web views, and
 * saving a remote image.
 */
package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The DSBridge API "BaseEvent" a page calls through window._dsbridge. */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {

    /** What the page's dsBridge script does for BaseEvent.method(data[, callback]). */
    static String call(WebView web, String method, String argsJson) throws Exception {
        // The bridge is found by its registered name, and its call method is found by reflection,
        // because the bridge's class is never referenced directly.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets invoke reach the method even when its declaring class is not public.
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, "BaseEvent." + method, argsJson);
        // Idling the main looper runs the work the bridge posts, so any callback script has been
        // evaluated before answered reads it.
        ShadowLooper.idleMainLooper();
        return answer;
    }

    static String answered(WebView web) {
        // Only the last evaluated script is kept, so each check has to come right after its own
        // call.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void thePageKeepsValuesReadsTheTicketCopiesAndOpens() throws Exception {
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        WebView web = activity.mainWebView;

        call(web, "updateValue", "{\"data\": {\"key\": \"draft\", \"value\": \"草稿\", \"id\": \"7\"}}");
        call(web, "getValue", "{\"data\": {\"key\": \"draft\", \"id\": \"7\"}, \"_dscbstub\": \"cb1\"}");
        // A callback answer wraps a code-and-data object, passes its data field to the named stub,
        // and then deletes the stub from window. Values are stored under a key together with an
        // id.
        assertEquals("cb1({\"code\":0,\"data\":\"草稿\"}.data);delete window.cb1", answered(web));
        call(web, "removeValue", "{\"data\": {\"key\": \"draft\", \"id\": \"7\"}}");
        call(web, "getValue", "{\"data\": {\"key\": \"draft\", \"id\": \"7\"}, \"_dscbstub\": \"cb2\"}");
        // After removeValue, the same lookup answers an empty string, not null.
        assertEquals("cb2({\"code\":0,\"data\":\"\"}.data);delete window.cb2", answered(web));

        call(web, "getTicket", "{\"_dscbstub\": \"cb3\"}");
        assertTrue(HeJiApp.getInstance().getTicket().length() > 0);
        // The ticket must be non-empty, and the answer must carry exactly the app's current
        // ticket.
        assertTrue(answered(web), answered(web).contains("\"data\":\"" + HeJiApp.getInstance().getTicket() + "\""));

        call(web, "copyText", "{\"data\": {\"text\": \"邀请码 8848\", \"toast\": \"已复制\"}}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", TestScreens.latestToast());

        call(web, "openNewWebView", "{\"data\": \"" + ACT_WebViewTest.page() + "\"}");
        Intent next = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), next.getComponent().getClassName());
        assertEquals(ACT_WebViewTest.page(), next.getStringExtra("url"));

        call(web, "closeCurrentWebView", "{\"data\": null}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedImageLandsInTheAlbumFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ACT_WebView activity = ACT_WebViewTest.openWebView(0, false);
        WebView web = activity.mainWebView;
        call(web, "saveImage", "{\"data\": \"" + HeJiApp.BASE_IMG_URL + "sample.png\", \"_dscbstub\": \"cb4\"}");
        // settle waits because the download finishes later, and the null check keeps startsWith
        // from running before any script exists.
        TestBackend.settle(() -> answered(web) != null && answered(web).startsWith("cb4("));
        // A successful save answers the data "1".
        assertEquals("cb4({\"code\":0,\"data\":\"1\"}.data);delete window.cb4", answered(web));
        assertEquals("保存成功", TestScreens.latestToast());
    }
}
