/*
 * Reaches the potential-customer sheet the way a user would, from a war room's member tip. It then
 * drives the sheet's WebView through the client the sheet installed. Each of two command URLs from
 * the page must finish the sheet. A main-frame load error must show the error view until a reload
 * completes with no error. request and failure build minimal WebResourceRequest and
 * WebResourceError objects so onReceivedError can be called directly.
 */
package com.ixnolin.heji.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105Test;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The potential-customer web sheet a war room's product opens. */
@RunWith(RobolectricTestRunner.class)
public class CRSendRedEnvelopePopupWindowTest {

    static CRSendRedEnvelopePopupWindow openFromWarRoom() throws Exception {
        CombatLaboratoryActivity2105 warRoom = CombatLaboratoryActivity2105Test.openWarRoom("示例作战室");
        // Scrolled into view first so the click lands on a shown view.
        TestScreens.scrollTo(warRoom.findViewById(R.id.tv_member_tip));
        TestScreens.click(warRoom.findViewById(R.id.tv_member_tip));
        // The tip starts the sheet as an activity; open builds that started intent into a running
        // instance.
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void theSheetLoadsTheItemsCustomersAndClosesOnThePagesWord() throws Exception {
        CRSendRedEnvelopePopupWindow sheet = openFromWarRoom();
        WebView web = sheet.findViewById(R.id.wv_send_envelope);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The sheet loads an http page ending in the product's itemId 10001; the URL doubles as
        // the failure message.
        assertTrue(loaded, loaded.startsWith("http://") && loaded.endsWith("itemId=10001"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the sheet handled the command itself rather than letting the
        // WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "hejizixun://sendRedPackageSuccess?taskId=7"));
        assertTrue(sheet.isFinishing());

        // A second sheet is opened because the first one is already finishing.
        CRSendRedEnvelopePopupWindow again = openFromWarRoom();
        WebView web2 = again.findViewById(R.id.wv_send_envelope);
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "hejizixun://closeRedPackagePop");
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFailedPageShowsTheErrorViewAndReloads() throws Exception {
        CRSendRedEnvelopePopupWindow sheet = openFromWarRoom();
        WebView web = sheet.findViewById(R.id.wv_send_envelope);
        WebViewClient client = shadowOf(web).getWebViewClient();
        View error = sheet.findViewById(R.id.net_out_of_work);

        client.onReceivedError(web, request(false), failure());
        // An error for a sub-resource is ignored; only main-frame failures count.
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedError(web, request(true), failure());
        // After a main-frame error, the failed page finishing brings up the error view.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());

        TestScreens.click(sheet.findViewById(R.id.tv_reload));
        // The reload button calls WebView.reload once rather than loading the URL anew.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // A load that starts and finishes with no error in between hides the error view, so the
        // earlier failure does not stick.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * A GET with no redirect, gesture or headers; only isForMainFrame varies between calls.
     */
    static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1/h5/index.html");
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Anonymous error with a fixed connection error code and description, enough for
     * onReceivedError.
     */
    static WebResourceError failure() {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
    }
}
