/*
 * Shows a reward page in a full-screen, transparent WebView dialog. The page URL is built from the
 * award alert serialized to JSON. The constructor sets up the window and finds the views, and
 * onCreate configures the WebView, loads the page and binds the buttons. A WebViewClient keeps a
 * load-failed flag: errors set it, each page start clears it, and each page finish shows either
 * the page or an error card. The client routes every navigation through WebUtils and dismisses the
 * dialog on a close-red-package callback. show does nothing until a non-null award alert is set,
 * and the WebView is destroyed on detach.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.AwardAlertBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;

import io.reactivex.functions.Consumer;

public class HotStyleRewardUseDialog extends Dialog {

    private LinearLayout errorLayout;
    private TextView loadErrorText;
    private WebView rewardWebView;
    private ImageView closeButton;
    private CardView errorCard;
    private TextView reloadButton;

    /**
     * Cleared in onPageStarted, set by main-frame errors, and read in onPageFinished to choose
     * between the page and the error card.
     */
    private boolean loadFailed;

    private Activity activity;

    private AwardAlertBo.AwardAlertData awardAlert;

    public HotStyleRewardUseDialog(Context context) {
        this(context, 0);
    }

    public HotStyleRewardUseDialog(Context context, int themeResId) {
        super(context, R.style.loading_dialog);
        // The context must be an Activity; any other kind makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        // The window is made to match the parent in both directions with a transparent background,
        // so the layout's own views cover the whole screen.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();

            int padding = 0;
            //去除padding
            decorView.setPadding(padding, padding, padding, padding);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        setContentView(R.layout.dialog_hot_style_reward_use_layout);
        errorCard = findViewById(R.id.cv_load_error);
        rewardWebView = findViewById(R.id.wv_reward_use);
        closeButton = findViewById(R.id.iv_dialog_close);
        reloadButton = findViewById(R.id.loading_again);
        errorLayout = findViewById(R.id.error_layout);
        loadErrorText = findViewById(R.id.load_error_txt);
    }

    /**
     * Centers the error content and removes the top margin of the error text. The cast requires
     * the text's parent to be a LinearLayout.
     */
    private void adjustErrorLayout() {
        errorLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadErrorText.getLayoutParams();
        lp.topMargin = 0;
        loadErrorText.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustErrorLayout();
        initWebView();
        // show() returns early while awardAlert is null, and onCreate runs on the first show, so
        // the alert is always set by the time it is serialized here.
        loadPage(CommonUrl.buildUrl(GsonUtils.getInstance().toJson(awardAlert)));
        bindListeners();
    }

    private void initWebView() {
        WebSetting.getInstance().initSettings(rewardWebView);
    }

    private void loadPage(String url) {
        // Applies the WebView settings again and syncs cookies for this URL before loading it.
        WebSetting.getInstance().initSettings(rewardWebView);
        WebSetting.getInstance().syncCookie(url);
        rewardWebView.loadUrl(url);
        rewardWebView.setWebViewClient(webViewClient);
    }

    private void bindListeners() {
        CommonTools.setClickListener(closeButton, (Consumer<Object>) aVoid -> dismiss());
        // A reload starts the page again, and onPageStarted clears the failure flag for the new
        // attempt.
        CommonTools.setClickListener(reloadButton, (Consumer<Object>) aVoid -> rewardWebView.reload());
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebUtils utils = new WebUtils(activity);
            utils.handleUrl(rewardWebView, url, new WebUtils.RuleCallBackAdapter() {
                @Override
                public void onCloseRedPackage() {
                    super.onCloseRedPackage();
                    dismiss();
                }
            });
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For example, after a main-frame error the flag is true here, so the card shows, the
            // WebView becomes fully transparent and the close button moves above the card.
            if (!loadFailed) {
                errorCard.setVisibility(View.GONE);

                rewardWebView.setAlpha(1.0f);
                setErrorLayoutAnchor(R.id.wv_reward_use);
            } else {
                errorCard.setVisibility(View.VISIBLE);
                rewardWebView.setAlpha(0.0f);
                setErrorLayoutAnchor(R.id.cv_load_error);
            }
        }

        // Any earlier ABOVE rule is removed before the new one is added, so the close button
        // always sits above the one visible view.
        private void setErrorLayoutAnchor(int anchor) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            params.removeRule(RelativeLayout.ABOVE);
            params.addRule(RelativeLayout.ABOVE, anchor);
            closeButton.setLayoutParams(params);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The newer callback also reports errors for sub-resources. Only main-frame errors
            // count, so a failed image does not bring up the error card.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseWebView();
    }

    @Override
    public void show() {
        // Without award data the dialog never shows, and so onCreate never runs.
        if (awardAlert == null) {
            return;
        }
        super.show();
    }

    /**
     * The history is cleared before the WebView is destroyed; the null check covers a WebView that
     * was never found.
     */
    private void releaseWebView() {
        if (rewardWebView != null) {
            rewardWebView.clearHistory();
            WebViewUtils.destroyWebView(rewardWebView);
        }
    }

    public void setAwardAlert(AwardAlertBo.AwardAlertData awardAlert) {
        this.awardAlert = awardAlert;
    }
}
