/*
 * Hosts an activity whose window is anchored to the bottom of the screen at full height, and fills
 * it with a WebView that loads one of two server pages chosen by the pageType extra. initViews
 * stores the intent extras, and initToolbar relies on them when it sizes the window, binds the
 * views and calls loadUrl. The WebViewClient created in loadUrl switches the loading and error
 * overlays through showState, using the shared loadError flag. Links the page opens go to WebUtils
 * instead of being loaded directly, and its success or close callbacks finish the activity.
 * onDestroy tears the WebView down through releaseWebView.
 */
package com.ixnolin.heji.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.eventbus.SendRedEnvelopeEventBus;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;

import org.greenrobot.eventbus.EventBus;

public class CRSendRedEnvelopePopupWindow extends BaseActivityNew {
    private String schedule;
    private String roomId;
    /**机构类型*/
    private String orgType;

    /**
     * A value of 1 selects the potential-customers page and any other value selects the red packet
     * page; start() always passes 1, and a missing extra keeps 2.
     */
    private int pageType = 2;
    private int goodsId;
    private int taskId;
    private WebView webView;
    /**
     * Holds this activity for the anonymous WebViewClient, where this would refer to the client;
     * it is set in initToolbar before loadUrl creates that client.
     */
    private CRSendRedEnvelopePopupWindow instance;
    private LoadingPageLayout loadingLayout;
    private NetOutOfWorkLayout netErrorLayout;
    /**
     * Set on a main-frame load error and cleared when each page starts, so the later
     * onPageFinished does not hide the error layout.
     */
    private boolean loadError;


    @Override
    public int getLayoutId() {
        return R.layout.act_combat_chat_room_web_layout;
    }
    /**
     * Only pageType, goodsId and taskId are put, so schedule, roomId and orgType read as null in
     * initViews.
     */
    public static void start(Activity activity, int goodsId, int taskId) {
        Intent intent = new Intent(activity, CRSendRedEnvelopePopupWindow.class);
        intent.putExtra("pageType", 1);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }
    @Override
    public void initViews() {
        super.initViews();
        // Missing extras read as null strings, 0 for the ids and 2 for pageType.
        schedule =getIntent().getStringExtra("schedule");
        roomId =getIntent().getStringExtra("roomId");
        orgType =getIntent().getStringExtra("orgType");
        goodsId = getIntent().getIntExtra("goodsId",0);
        taskId = getIntent().getIntExtra("taskId",0);
        pageType = getIntent().getIntExtra("pageType", 2);

    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initToolbar() {
        instance = this;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = PhoneUtils.getScreenWidth(Cxt.getAppContext());
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        webView =  findViewById(R.id.wv_send_envelope);
        loadingLayout = findViewById(R.id.lpl_loading);
        netErrorLayout = findViewById(R.id.net_out_of_work);

        // For example, start(activity, 5, 9) gives pageType 1, a transparent WebView and the page
        // URL built from goodsId 5 and taskId 9.
        if (1 == pageType ) {
            webView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            loadUrl(CommonUrl.getDaYuePotentialCustomersUrl(goodsId, taskId));
        } else {
            loadUrl(CommonUrl.getMasterRedPacketUrl(schedule,roomId,orgType));
        }
        setOnReloadListener();
    }
    /**
     * Blanks the content and clears history, then detaches the WebView from its parent before
     * destroying it; nulling the field makes a second call do nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            try {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            } catch (Exception e) { }
        }
    }
    /**
     * 加载url
     */
    private void loadUrl(String url) {
        // Settings and cookies are applied before the client is attached and the URL loaded, so
        // the first request already carries the synced cookies.
        WebSetting.getInstance().initSettings(webView);
        //同步cookie
        WebSetting.getInstance().syncCookie(url);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadError) {
                    showState(null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting here means a reload after a failure starts clean and shows the loading
                // layout again.
                loadError = false;
                showState(loadingLayout);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 on, the WebResourceRequest overload below handles errors with
                // main-frame filtering, so this older callback returns to avoid showing the same
                // failure twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                loadError = true;
                showState(netErrorLayout);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself; WebUtils decides
                // what the URL does and calls back into the adapter.
                new WebUtils(instance).handleUrl(webView, url, new WebUtils.RuleCallBackAdapter() {

                    @Override
                    public void onSendRedPackageSuccess(String taskId) {
                        SendRedEnvelopeEventBus sendRedEnvelopeEventBus = new SendRedEnvelopeEventBus();
                        // This taskId is the string from the page callback, not the int field of
                        // the activity.
                        sendRedEnvelopeEventBus.taskId = taskId;
                        EventBus.getDefault().post(sendRedEnvelopeEventBus);
                        finish();
                        super.onSendRedPackageSuccess(taskId);
                    }

                    @Override
                    public void onCloseRedPackage() {
                        super.onCloseRedPackage();
                        finish();
                    }
                });
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored so they do not cover a page
                // that otherwise loaded.
                if (request == null || !request.isForMainFrame()) {
                    return;
                }
                loadError = true;
                showState(netErrorLayout);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    /**
     * 显示传入的视图，隐藏其它
     */
    private void showState(View visibleView) {
        // Both overlays are hidden first, so passing null leaves only the web page visible and any
        // other view becomes the single visible one.
        loadingLayout.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.GONE);
        if (visibleView != null) {
            visibleView.setVisibility(View.VISIBLE);
        }
    }
    private void setOnReloadListener() {
        netErrorLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                // reload triggers onPageStarted, which clears loadError and swaps the error layout
                // for the loading layout.
                webView.reload();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }
}
