/*
 * Builds a WebView inside a FrameLayout that can also hold an error view and a thin progress bar,
 * then adds the frame to the caller's parent. It wraps the caller's WebViewClient and
 * WebChromeClient to show the error view, drive the bar and handle renderer crashes. AgentBuilder
 * collects the settings, createAgentWeb runs the constructor that does all the wiring, and
 * PreAgentWeb.go loads the first URL. Afterwards WebCreator, UrlLoader and WebLifeCycle reach the
 * same WebView, and onDestroy must come last.
 */
package com.prirarix.core.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.prirarix.core.agentweb.inter.IAgentConfig;
import com.prirarix.core.agentweb.inter.JsInterfaceHolder;

/**
 * android.webkit.WebView 的一层薄封装：把 WebView 放进父布局，顶上一条加载进度条，主页面出错时盖一层错误页，
 * 渲染进程崩溃时通知 AgentWebView 的 crash 监听，并把暂停、恢复、销毁交给页面的生命周期。
 * <pre>
 * AgentWeb.with(activity).setAgentWebParent(parent, params).useDefaultIndicator(color)
 *         .setWebChromeClient(chrome).setWebViewClient(client).setMainFrameErrorView(errorView)
 *         .setAgentConfig(config).createAgentWeb().ready().go(url);
 * </pre>
 */
public class AgentWeb {

    private static final int INDICATOR_HEIGHT_DP = 2;
    /**
     * Used when useDefaultIndicator is called without a colour.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF1AAD19;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment.
        return new AgentBuilder(fragment.requireActivity());
    }

    public static class AgentBuilder {
        private final Activity activity;
        /**
         * setAgentWebParent must be called before createAgentWeb: the constructor adds the frame
         * to this parent with layoutParams.
         */
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean showIndicator;
        private int indicatorColor = DEFAULT_INDICATOR_COLOR;
        private WebView webView;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private View errorView;
        /**
         * 0 means no layout resource; an errorView set directly wins over it.
         */
        private int errorLayoutRes;
        private int reloadViewId;
        private IAgentConfig agentConfig;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            showIndicator = true;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            showIndicator = true;
            indicatorColor = color;
            return this;
        }

        /**
         * 不设时用 AgentWebView
         */
        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        /**
         * 错误页从布局生成，点 reloadViewId 重新加载
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadViewId) {
            this.errorLayoutRes = layoutRes;
            this.reloadViewId = reloadViewId;
            return this;
        }

        public AgentBuilder setAgentConfig(IAgentConfig agentConfig) {
            this.agentConfig = agentConfig;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            // Everything is created and attached here, before ready or go are called.
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Does nothing but return this; it only keeps the call chain.
            return this;
        }

        /**
         * @param url 为空时只建好 WebView，不加载
         */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        /**
         * 停止加载，移出父布局并销毁 WebView
         */
        void onDestroy();
    }

    private final WebView webView;
    private final FrameLayout frame;
    private final View errorView;
    private final ProgressBar indicator;

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(AgentBuilder builder) {
        final Activity activity = builder.activity;
        // Each AgentWeb owns one WebView for its whole life, either the given one or a new
        // AgentWebView, with JavaScript and DOM storage turned on either way.
        webView = builder.webView != null ? builder.webView : new AgentWebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame = new FrameLayout(activity);
        // The WebView goes in first, so the error view and indicator added later are drawn over
        // it.
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.errorView != null) {
            errorView = builder.errorView;
        } else if (builder.errorLayoutRes != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutRes, frame, false);
            // With no view of that id, the error page is still shown, just without a reload
            // button.
            View reload = errorView.findViewById(builder.reloadViewId);
            if (reload != null) {
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads the page currently in the WebView; onPageStarted then hides the
                        // error view.
                        webView.reload();
                    }
                });
            }
        } else {
            errorView = null;
        }
        if (errorView != null) {
            // A view can have only one parent, so a view already in a layout is removed from it
            // before being added to the frame.
            if (errorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) errorView.getParent()).removeView(errorView);
            }
            // Starts hidden; AgentWebViewClient shows it on a main-frame error and hides it when
            // the next page starts.
            errorView.setVisibility(View.GONE);
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (builder.showIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            // Converts the 2dp height to pixels, e.g. 6 px at density 3.
            int height = Math.round(INDICATOR_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
            // A MATCH_PARENT width at the frame's default gravity puts the bar along the top edge.
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            indicator = null;
        }

        // Falls back to a plain WebViewClient and WebChromeClient so the wrappers can always
        // delegate without null checks.
        webView.setWebViewClient(new AgentWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient()));
        webView.setWebChromeClient(new AgentWebChromeClient(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient()));
        if (builder.agentConfig != null) {
            // The config runs after both clients are set; its addJavaObject calls go straight to
            // addJavascriptInterface, with name and object swapped into WebView's order.
            builder.agentConfig.injectWebviewUserAgent(webView);
            builder.agentConfig.jsInterfaceHolderAddJavaObject(new JsInterfaceHolder() {
                @SuppressLint("JavascriptInterface")
                @Override
                public JsInterfaceHolder addJavaObject(String name, Object object) {
                    webView.addJavascriptInterface(object, name);
                    return this;
                }
            }, activity, webView);
        }
        // Last step: the fully built frame joins the caller's layout.
        builder.parent.addView(frame, builder.layoutParams);
    }

    public WebCreator getWebCreator() {
        // Each getter returns a new small object, but all of them act on this same WebView.
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                // Stops loading first, then detaches the frame from its parent and empties it, so
                // the WebView has no parent when destroy is called; the WebView must not be used
                // after this.
                webView.stopLoading();
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                frame.removeAllViews();
                webView.destroy();
            }
        };
    }

    /**
     * 交给使用方的 WebViewClient，另外管错误页的显隐和渲染进程崩溃
     */
    private class AgentWebViewClient extends WebViewClient {
        /**
         * Every override here delegates to this client, except onRenderProcessGone when a crash
         * listener takes the crash.
         */
        private final WebViewClient client;

        AgentWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load hides any error view left from the previous one before the caller sees
            // the start.
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorView();
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failed subresources such as images or scripts leave the page as it is; only a
            // main-frame failure covers it with the error view.
            if (request.isForMainFrame()) {
                showErrorView();
            }
            client.onReceivedError(view, request, error);
        }

        /**
         * 渲染进程没了这个 WebView 就不能再用：有 crash 监听时交给它重建，并告诉系统已处理
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells WebView the app handled the lost renderer; the crashed WebView
            // is not reused here, and rebuilding is left to the listener. Without a listener the
            // caller's client decides.
            if (view instanceof BaseWebView && ((BaseWebView) view).getCrashL() != null) {
                ((BaseWebView) view).getCrashL().onCrash();
                return true;
            }
            return client.onRenderProcessGone(view, detail);
        }

        private void showErrorView() {
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 交给使用方的 WebChromeClient，另外推进度条
     */
    private class AgentWebChromeClient extends WebChromeClient {
        /**
         * The caller's chrome client, or a plain WebChromeClient; each callback here ends by
         * delegating to it.
         */
        private final WebChromeClient client;

        AgentWebChromeClient(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                // Shows the bar while loading and hides it once progress reaches 100, so it
                // reappears for the next load.
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            client.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            client.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            client.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            client.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
