/*
 * Gives the app one shared object whose clearCache wipes WebView's resource cache by making a
 * short-lived WebView on the main thread.
 */
package com.prirarix.core.agentweb.cache;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.prirarix.utils.Cxt;

/**
 * 网页缓存
 */
public class WebViewCacheInterceptorInst {

    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    /**
     * 清掉 WebView 的资源缓存（内存和磁盘）。WebView 只能在主线程用，所以转到主线程做
     */
    public void clearCache() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // clearCache(true) also removes disk files, and the cache is shared by the app's
                // WebViews, so a throwaway WebView is enough; it is destroyed right after.
                WebView webView = new WebView(Cxt.getAppContext());
                webView.clearCache(true);
                webView.destroy();
            }
        });
    }
}
