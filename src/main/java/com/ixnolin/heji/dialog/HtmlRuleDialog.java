/*
 * Displays an HTML string in a WebView dialog, with one button that dismisses it. onCreate
 * configures the WebView, loads the content and sets a button label, then attaches the listeners.
 * When no button text is given, a fixed default label is used. The WebView is cleared and
 * destroyed when the dialog detaches from its window.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.view.WebSetting;

import io.reactivex.functions.Consumer;

/**
 * A simple dialog to show the content of the html string
 */
public class HtmlRuleDialog extends Dialog {

    private WebView webView;

    private TextView confirmButton;

    private String htmlContent;

    private Activity activity;

    private String buttonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
        loadContent();
        bindListeners();
    }

    private void initWebView() {
        WebSetting.getInstance().initSettings(webView);
    }

    private void loadContent() {
        // The content is loaded as UTF-8 HTML with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        // The default label applies whenever StringUtils reports the button text as empty.
        if (StringUtils.isEmpty(buttonText)) {
            confirmButton.setText("我知道了");
        } else {
            confirmButton.setText(buttonText);
        }
    }

    private void bindListeners() {
        CommonTools.setClickListener(confirmButton, (Consumer<Object>) aVoid -> dismiss());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearWebView();
    }

    /**
     * Clears the history, then destroys the WebView; the same steps run from onDetachedFromWindow.
     */
    public void clearWebView() {
        if (webView != null) {
            webView.clearHistory();
            WebViewUtils.destroyWebView(webView);
        }
    }

    protected HtmlRuleDialog(Context context) {
        super(context);
    }
}
