/*
 * Configures the app's WebViews for its H5 pages and tears them down again, through one lazily
 * created shared instance. initSettings applies the settings and ends by calling appendUserAgent,
 * which adds a JSON-like block from buildAppInfo holding app version, shop id, device data and
 * title-bar height. syncCookie stores the login ticket as a cookie scoped to the registrable
 * domain that extractDomain pulls out of the URL. destroyWebView is the matching cleanup for a
 * WebView set up here.
 */
package com.ixnolin.heji.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obleto.report.bo.ReportNewBaseBean;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * H5 ua set
 *
 */

public class WebSetting {
    public static WebSetting instance;

    /**
     * Creates the shared instance on first call; the constructor is private, so this is the way to
     * obtain one.
     */
    public static WebSetting getInstance() {
        if (instance == null) {
            instance = new WebSetting();
        }
        return instance;
    }

    private WebSetting() {
    }

    /**
     * 停止加载，从父布局移除并销毁webview
     */
    public void destroyWebView(WebView webview) {
        // A null WebView is ignored, and any exception during teardown is printed and swallowed.
        if (null != webview) {
            try {
                webview.stopLoading();
                // Clients are cleared before destroy so the old handlers get no further callbacks
                // while the page is torn down.
                webview.setWebChromeClient(null);
                webview.setWebViewClient(null);
                // The view leaves its parent first because WebView.destroy is meant to run on a
                // WebView that is no longer in the view hierarchy.
                if (webview.getParent() != null) {
                    ((ViewGroup) webview.getParent()).removeView(webview);
                }
                webview.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mobileInfo is inserted verbatim between appVersion and appIdForH5, so it must be a run of
     * key-value pairs ending in a comma for the result to read as JSON. The returned string ends
     * with a space.
     */
    public String buildAppInfo(String mobileInfo) {
        String appVersion = PhoneUtils.getVersionName(Cxt.getAppContext());
        String shopId = HJPreferences.getInstance().getShopId() + "";

        // The status bar height counts only from KitKat on; older versions use 0.
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
        }
        // Status bar plus 44dp in pixels, e.g. a 72px status bar at density 3 gives 72 + 132 =
        // 204.
        int titleHeight = statusBarHeight + PhoneUtils.dip2px(Cxt.getAppContext(), 44);
        return "{\"appVersion\":\"" + appVersion + "\", " + mobileInfo +
                "\"appIdForH5\":\"" + "20211201" + "\",\"shop_id\":\"" + shopId + "\", \"appClient\":\"android\",\"appCont\":\"" +
                11 +
                "\",\"titleHight\":\"" + titleHeight + "\"} ";
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings(WebView webView) {
        // Clearing the cache here, together with LOAD_NO_CACHE below, makes page loads go to the
        // network instead of the cache.
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        //是否可以缩放
        settings.setSupportZoom(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //默认缩放模式
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        settings.setSavePassword(true);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app-private directory named geolocation, which getDir
        // creates if absent.
        settings.setGeolocationDatabasePath(Cxt.getAppContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());

        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //禁用文件访问
        settings.setAllowFileAccess(false);

        //禁止字体缩放
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容模式下允许混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Called last so every WebView set up here carries the app info in its user agent.
        appendUserAgent(webView);
    }

    /**
     * 添加userAgentString
     */
    public void appendUserAgent(WebView webView) {
        String userAgentString = webView.getSettings().getUserAgentString();
        // The appVersion check keeps the block from being appended twice when this runs again on
        // the same WebView, e.g. once from initSettings and once directly.
        if (!userAgentString.contains("appVersion")) {
            // The block is appended straight after the default user agent with no separator.
            userAgentString = userAgentString + buildAppInfo(ReportNewBaseBean.
                    buildMobileInfoJson(PhoneUtils.getDeviceId(Cxt.getAppContext())));
            webView.getSettings().setUserAgentString(userAgentString);
        }
    }

    /**
     * H5 登录同步cookie
     */
    public void syncCookie(String urlString) {
        try {
            // A null or empty URL sets no cookie; any failure is printed and swallowed.
            if (!TextUtils.isEmpty(urlString)) {
                String host = extractDomain(urlString);
                String me_first_key = "cookie";
                String me_first_value = HeJiApp.getInstance().getTicket();
                // Max-Age is in seconds, so 2592000 keeps the cookie for 30 days.
                String me_first_maxAge = ";Max-Age=2592000";
                // Produces e.g. cookie=<ticket>;Max-Age=2592000;Domain=example.com;Path = / with
                // the domain taken from extractDomain.
                String cookieValue = me_first_key + "=" + me_first_value + me_first_maxAge + ";" + "Domain=" + host + ";" + "Path = /";
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(urlString, cookieValue);
                // Below Lollipop the cookie store is flushed through CookieSyncManager so the
                // WebView sees the new cookie; later versions need no such call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    CookieSyncManager.createInstance(Cxt.getAppContext()).sync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String extractDomain(String url){
        String domain="";
        Pattern p;
        Matcher m;
        if (url == null) {
            return "";
        }

        try {
            String hostPart = url;
            int indexOf = url.indexOf("//");
            // The host is the text between "//" and the next "/", or to the end when no "/"
            // follows.
            if (indexOf != -1 && url.length() > indexOf + 2) {
                String urlTemp = url.substring(indexOf + 2);
                int secondIndexOf = urlTemp.indexOf("/");
                if (secondIndexOf != -1) {
                    hostPart = urlTemp.substring(0, secondIndexOf);
                } else {
                    hostPart = urlTemp;
                }
            }
            p = Pattern.compile("(?:^|(?<=\\.))[^./]*?\\.(com|cn|net|org|biz|info|cc|tv)\\b", Pattern.CASE_INSENSITIVE);
            m = p.matcher(hostPart);
            // Each match overwrites domain, so the last one wins.
            while(m.find()){
                domain=m.group();
            }
        } catch (Exception e){
            // On an exception the fallback searches the whole URL with a simpler pattern.
            p = Pattern.compile("(?<=http://|\\.)[^.]*?\\.(com|cn|net|org|biz|info|cc|tv)", Pattern.CASE_INSENSITIVE);
            m = p.matcher(url);
            while(m.find()){
                domain=m.group();
            }
        }
        return domain;
    }
}
