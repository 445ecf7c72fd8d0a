/*
 * Hosts a web chart page inside one list row. Each bind looks up the WebView, applies shared
 * settings, syncs cookies for the URL built from the two argument fields, and loads that URL. The
 * owner calls releaseWebView when it is done, which blanks, detaches and destroys the view.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * ACT 学院客户管理 折现图
 */

public class SaleCustomerManagerLineChartAdapter2 extends BaseLinearAdapter<String> {

    public WebView webView;
    /**
     * Set both arguments before the row binds. The setters do not refresh, so a change shows only
     * on the next bind.
     */
    public String urlArgOne;
    public String urlArgTwo;

    public SaleCustomerManagerLineChartAdapter2(Activity activity, LayoutHelper layoutHelper, List<String> list) {
        super(activity, layoutHelper, list, R.layout.act_sale_main_month_sale_linechart_layout1);
    }

    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        bindWebView(holder);
        // The page is reloaded on every bind, not only the first.
        loadPage(CommonUrl.getSalesHomepageChartUrl(urlArgOne, urlArgTwo));
        onPostBind();
    }

    // 拦截所有跳转，页面内不做导航
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public final void onPostBind() {
    }

    public void releaseWebView() {
        if (webView != null) {
            // Loads an empty page to stop the current content, clears history, detaches the view
            // from its parent and destroys it. The field is then nulled, so a second call does
            // nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public final void bindWebView(ViewHolder holder) {
        webView = (WebView) holder.getView(R.id.webview);
    }

    public final void loadPage(final String url) {
        WebSetting.getInstance().initSettings(webView);
        // Cookies are synced before loadUrl so that the first request for the page can carry them.
        WebSetting.getInstance().syncCookie(url);
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    public void setUrlArgOne(String urlArgOne) {
        this.urlArgOne = urlArgOne;
    }

    public void setUrlArgTwo(String urlArgTwo) {
        this.urlArgTwo = urlArgTwo;
    }
}
