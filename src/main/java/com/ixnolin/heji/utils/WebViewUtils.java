/*
 * Static helpers that tear down a WebView and call a page's JavaScript function by name, skipping
 * the call when the page has not defined that function.
 */
package com.ixnolin.heji.utils;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * 销毁WebView
     * 请在需要销毁WebView的Activity或Fragment里面销毁WebView
     */
    public static void destroyWebView(WebView webView) {

        if (webView != null) {

            // Loading is stopped and both clients are detached first, so no page callbacks reach
            // the host during teardown. Any exception is only printed.
            try {
                //将WebView中的内容置空
                webView.stopLoading();
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(false);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);

                webView.removeAllViews();
                // The view is removed from its parent before destroy(), since a WebView should be
                // destroyed only after it leaves the view tree.
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(webView);
                }


                //销毁Webview
                webView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public static void callJsFunction(WebView Web,String js){
        // An empty argument string gives a call with no arguments.
        callJsFunctionWithArgs(Web, js, "");
    }

    public static void callJsFunctionWithArgs(WebView Web,String js,String args){
        if (Web != null) {
            // The typeof guard skips names the page has not defined. Arguments are inserted
            // verbatim, so string values must carry their own quotes. For example, js "onShare"
            // with args "1" runs onShare(1).
            Web.loadUrl("javascript:if(typeof " + js + " == 'function'){" + js + "("+args+");}");
        }
    }
}
