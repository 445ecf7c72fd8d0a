/*
 * Screen that shows one web page: it reads a "url" extra, builds an AgentWeb inside webviewMain,
 * syncs cookies for that url and then loads it. AppWebViewClients takes over every navigation:
 * some urls go to outside apps, some are swallowed, and the rest go to WebUtils.handleUrl.
 * MyChromeClient handles HTML5 fullscreen video by moving the page's custom view into
 * videoContainer, switching to landscape and hiding the status bar. customView is the shared flag
 * for that mode, so back presses leave fullscreen before they finish the screen. When the
 * AgentWebView reports a crash, the web view is destroyed and the whole setup runs again.
 */
package com.ixnolin.heji.module.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirarix.core.agentweb.AgentWeb;
import com.prirarix.core.agentweb.AgentWebView;
import com.prirarix.core.agentweb.BaseWebView;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.view.NewTitleView;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;
import com.ixnolin.heji.view.audio.AudioService;

/**
 * Registers this screen under an ARouter path so it can be opened by route as well as through
 * start().
 */
@Route(path = "/webview/ACT_MarketWebView")
public class ACT_MarketWebView extends BaseActivityNew implements BaseWebView.OnCrashListener {
    /**
     * Filled in by ACT_MarketWebView_ViewBinding; it is the parent that AgentWeb adds its web view
     * to.
     */
    @BindView(R.id.webview_main)
    public FrameLayout webviewMain;

    public ACT_MarketWebView activity;
    public FrameLayout videoContainer;
    /**
     * Non-null only while a page's fullscreen custom view, such as a video, is shown;
     * isCustomViewShowing reads it.
     */
    public View customView;
    public AgentWeb agentWeb;
    public MyChromeClient chromeClient;
    public NewTitleView titleView;
    public String url;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView that fullscreen has
     * ended.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public WebView webView;

    /**
     * The url goes in the "url" extra, which initToolbar reads back; an empty url leaves the page
     * blank because loadUrl3 ignores it.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ACT_MarketWebView.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initToolbar() {
        // onCrash also calls this method, so every step here, including creating a new AgentWeb,
        // runs again after a crash.
        AudioService.postAudioFloatsEvent();
        activity = this;
        videoContainer = findViewById(R.id.video_container);
        // The title bar's back action goes through onBackPressed, so a fullscreen video is closed
        // before the screen finishes.
        titleView = new NewTitleView(this, "", new NewTitleView.BackInterface() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        url = getIntent().getStringExtra("url");
        // chromeClient is assigned inside the chain because hideCustomView needs the same
        // instance. go(null) creates the view without loading anything, and loadUrl3 below does
        // the real load.
        agentWeb = AgentWeb.with(activity).setAgentWebParent(webviewMain, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(ContextCompat.getColor(activity, R.color.color_FC5751))
                .setWebChromeClient(chromeClient = new MyChromeClient()).setWebViewClient(new AppWebViewClients())
                .setMainFrameErrorView(R.layout.fragment_hot_cake_net_out_of_work_page, R.id.tv_reload).setAgentConfig(new AgentConfigImp())
                .createAgentWeb().ready().go(null);
        // Cookies are synced before the load, so the first request for url carries them.
        WebSetting.getInstance().syncCookie(url);
        webView = agentWeb.getWebCreator().getWebView();
        // The crash listener exists only on AgentWebView, so any other web view type gets no crash
        // recovery.
        if (webView instanceof AgentWebView) {
            ((AgentWebView) webView).setCrashListener(this);
        }
        loadUrl3(url);

    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//logic to recover orientation
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }


    /**
     * A null or empty url is ignored rather than passed to the loader.
     */
    public void loadUrl3(String url) {
        if (TextUtils.isEmpty(url))
            return;
        agentWeb.getUrlLoader().loadUrl(url);
    }


    public final void setStatusBarVisible(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit: visible true passes 0
        // and clears it, while false sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onBackPressed() {
        // While a custom view is showing, back leaves fullscreen and keeps the screen open; a
        // second back then finishes it.
        if (isCustomViewShowing()) {
            hideCustomView();
        } else {
            finish();
        }
    }

    @Override
    public void onCrash() {
        // The crashed view is torn down before initToolbar builds a new AgentWeb in the same
        // parent and loads url again.
        WebViewUtils.destroyWebView(webView);
        initToolbar();
    }

    public class AppWebViewClients extends WebViewClient {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebViews call this overload; it turns the request into a string so both paths
            // share one set of rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path through this method returns true, so the WebView never follows a link on
            // its own. Urls that match none of the cases below are handed to WebUtils.handleUrl.
            if (!TextUtils.isEmpty(url)) {
                try {
                    // alipays links are handed to whatever app handles that scheme. If none does,
                    // startActivity throws and the outer catch still returns true.
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // This payment-done url is consumed and nothing is loaded.
                    if ("obleto://payResult/payDone".equals(url)) {
                        return true;
                    }
                    // This one url opens in an outside browser through a chooser; if that fails
                    // the error is ignored and the link is still consumed.
                    if ("http://t.cn/RRtIAqS".equals(url)) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } catch (Exception e) {
                        }
                        return true;
                    }
                } catch (Exception e) {

                    return true;
                }
                // handleUrl gets the webView field, not the view argument. All the callbacks are
                // empty, so any title, menu, share or method requests it makes are dropped on this
                // screen.
                WebUtils webUtils = new WebUtils(activity);
                webUtils.handleUrl(webView, url, new WebUtils.RuleCallBack() {

                    @Override
                    public void onChnageTitle(String title) {
                    }

                    @Override
                    public void onChangeRightTitle(Uri uri) {

                    }

                    @Override
                    public void onCallBack(String menthodName) {
                    }

                    @Override
                    public void planBShareDialog() {
                    }

                    @Override
                    public void onChangeRightTitle(String s) {

                    }
                });
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // The video views are removed and AgentWeb's lifecycle is ended before WebSetting destroys
        // the web view and the base class runs its own teardown.
        videoContainer.removeAllViews();
        agentWeb.getWebLifeCycle().onDestroy();
        WebSetting.getInstance().destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        // Portrait is forced on resume unless landscape is already requested, which is the state
        // while a fullscreen video is shown.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Its constructor is private, so only this activity creates it.
     */
    public class MyChromeClient extends WebChromeClient {
        private MyChromeClient() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // Landscape is requested and the page is hidden first. If a custom view is already up,
            // the new one is refused by calling its callback right away.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWebView3(ACT_MarketWebView.this).setVisibility(View.INVISIBLE);
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            // The status bar is hidden, and the view and its callback are stored before the view
            // is added to the container.
            setStatusBarVisible(false);
            customView = view;
            ACT_MarketWebView.this.customViewCallback = customViewCallback;
            videoContainer.addView(customView);
            videoContainer.setVisibility(View.VISIBLE);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
        public void onHideCustomView() {
            // Does nothing when no custom view is shown, so extra calls have no effect.
            if (customView == null) {
                return;
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // customView is cleared before the callback runs, so isCustomViewShowing is already
            // false while the WebView leaves fullscreen.
            customView.setVisibility(View.GONE);
            videoContainer.removeAllViews();
            customView = null;
            setStatusBarVisible(true);
            videoContainer.setVisibility(View.GONE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            getWebView3(ACT_MarketWebView.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Page titles go to titleView.
            getTitleView(ACT_MarketWebView.this).setTitle(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yj_market_webview;
    }

    @Override
    @Nullable
    public IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Static accessors through which the inner client classes reach the activity's fields.
     */
    public static WebView getWebView3(ACT_MarketWebView act_marketWebView) {
        return act_marketWebView.webView;
    }

    public static ACT_MarketWebView getActivity(ACT_MarketWebView act_marketWebView) {
        return act_marketWebView.activity;
    }

    public static void applyStatusBarVisible(ACT_MarketWebView act_marketWebView, boolean visible) {
        act_marketWebView.setStatusBarVisible(visible);
    }

    public static NewTitleView getTitleView(ACT_MarketWebView act_marketWebView) {
        return act_marketWebView.titleView;
    }
}
