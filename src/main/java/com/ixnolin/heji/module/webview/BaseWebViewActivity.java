/*
 * Hosts an H5 page in a DWebView wrapped by AgentWeb and links it to native features: share
 * dialogs, a gallery-based file chooser, fullscreen video and event-bus pushes into page
 * JavaScript. Setup runs in a fixed order: initViews reads the "url" extra, then initToolbar
 * builds the AgentWeb with the shared chromeClient and webViewClient, stores its view in
 * mainWebView and adds the jshook interface, so mainWebView is null until initToolbar has run.
 * Subclasses supply the layout parent, video container, title handling and navigation rule
 * callback. Page navigations go through webViewClient to WebUtils, and gallery picks return
 * through onActivityResult to whichever file callback the page registered.
 */
package com.ixnolin.heji.module.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.prirarix.core.agentweb.AgentWeb;
import com.prirarix.core.agentweb.AgentWebView;
import com.prirarix.core.agentweb.BaseWebView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.dialog.SaleTopShareDialog;
import com.ixnolin.heji.dialog.SharePicDialog;
import com.ixnolin.heji.dialog.WeChatSharePop;
import com.ixnolin.heji.entity.bo.InviteShareInfo;
import com.ixnolin.heji.entity.bo.MemberSalesTopShareBo;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.entity.eventbus.ContactPointForH5;
import com.ixnolin.heji.entity.eventbus.EnrollResultEventBus;
import com.ixnolin.heji.entity.eventbus.GetQrCode;
import com.ixnolin.heji.entity.eventbus.RefreshActivityH5EventBus;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PictureGlideEngine;
import com.ixnolin.heji.utils.SimpleCrypto;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * 描述：承载h5混合开发的所有activity基类
 */
@SuppressLint("SourceLockedOrientationActivity")
public abstract class BaseWebViewActivity extends BaseActivityNew<WebViewContract.IWebViewPresenter> implements WebViewContract.IWebView, BaseWebView.OnCrashListener {
    /**
     * Created in initAgentWeb; onPause and onResume dereference it without a null check, so they
     * rely on initToolbar having run first.
     */
    public AgentWeb agentWeb;
    /**
     * Comes from createVideoContainer; when it is null, onShowCustomView returns early and
     * fullscreen video never shows.
     */
    public FrameLayout customViewContainer;
    /**
     * Non-null exactly while a fullscreen custom view is shown; isCustomViewShowing and
     * onBackPressed read it.
     */
    public View customView;
    public Activity activity;
    public WebUtils webUtils;
    public WeChatSharePop weChatSharePop;
    public SharePicDialog sharePicDialog;
    public LoadingDialog loadingDialog;
    /**
     * Read from the "url" intent extra; initAgentWeb syncs cookies for and loads this field rather
     * than its own parameter.
     */
    public String url;
    /**
     * Set once any loaded resource URL contains CommonUrl.buyerOrderBaseInfoFile; nothing in this
     * class sets it back to false.
     */
    public boolean hasLoadedCommonUrl = false;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * True until the first page reaches 100% progress, at which point the history is cleared once.
     */
    public boolean firstLoad = true;
    /**
     * Callback from the legacy openFileChooser overloads, taking a single Uri; when both callbacks
     * are set, this one wins in launchFileChooser and onActivityResult.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Callback from onShowFileChooser, taking an array of Uris.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    public WebView mainWebView;
    /**
     * Filled asynchronously by blurBackground; memberSaleTopReturn uses it only if the blur has
     * already finished.
     */
    public Drawable blurredBackground;

    @Override
    public void initViews() {
        super.initViews();
        // May be null when the extra is absent; loadUrl4 then loads nothing.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Must be assigned before initAgentWeb, which builds the AgentWeb, indicator colour and
        // error view from it.
        activity = this;
        initAgentWeb(url);
        // Runs after initAgentWeb because it needs the mainWebView that initAgentWeb sets.
        addJsHook();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so failure paths can
     * call it unconditionally.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Screenshots the activity and blurs it to screen width by screen height minus status bar
     * height; any exception is swallowed, leaving the previous blurredBackground in place.
     */
    public void blurBackground() {
        try {
            Bitmap bitmap = BitmapTools.takeScreenshot(activity, false);
            BlurUtil.blurWithGlide(bitmap, PhoneUtils.getScreenWidth(Cxt.getAppContext()), PhoneUtils.getScreenHeight(activity) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), new BlurUtil.GlideBitmapBlurListener() {
                @Override
                public void onBitmapBlur(Drawable blurBitmap) {
                    // The blur completes later, possibly after the WebView is gone; the result is
                    // then dropped.
                    if (mainWebView == null) {
                        return;
                    }
                    blurredBackground = blurBitmap;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * onHideCustomView already switches back to portrait, but it returns early without a view or
     * container, so portrait is forced here either way.
     */
    public void exitCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Passed to WebUtils.handleUrl for every navigation that webViewClient does not handle itself.
     */
    public abstract WebUtils.RuleCallBack getRuleCallBack();

    /**
     * Returning null disables fullscreen video for the subclass.
     */
    public abstract FrameLayout createVideoContainer();

    /**
     * Called from chromeClient.onReceivedTitle each time the page title arrives.
     */
    public abstract void updateTitle(WebView view, String title);

    /**
     * Parent that every AgentWeb, including popup windows from onCreateWindow, is attached to at
     * match-parent size.
     */
    public abstract FrameLayout getAgentWebParent();

    /**
     * enroll 1 is the picture-share path that showWeChatSharePop's QR callback requests right
     * after showing the loading dialog, so only that path dismisses it on failure; any other value
     * opens the WeChatSharePop. A null result, non-zero errorCode or null data shows the retry
     * toast.
     */
    @Override
    public void showInviteShare(int enroll, InviteShareInfo inviteShareInfo) {
        if (inviteShareInfo == null || inviteShareInfo.errorCode != 0 || inviteShareInfo.getData() == null) {
            if (enroll == 1) {
                dismissLoadingDialog();
            }
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
            return;
        }
        if (enroll == 1) {
            showSharePicDialog(inviteShareInfo);
        } else {
            showWeChatSharePop(inviteShareInfo.getData());
        }
    }

    /**
     * Left empty here; subclasses can override it.
     */
    @Override
    public void showToBeOpened(ToBeOpenedBo toBeOpenedBo) {
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * The contact type is concatenated unquoted as the argument, so a type of 2 runs
     * javascript:hejiConnectDataReport(2) in the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactPointForH5(ContactPointForH5 contactPointForH5) {
        if (contactPointForH5 != null && mainWebView != null) {
            mainWebView.loadUrl("javascript:hejiConnectDataReport(" + contactPointForH5.getContactType() + ")");
        }
    }

    /**
     * Adds the status bar height to the top padding so the error layout is not drawn under the
     * status bar; Reload reloads mainWebView, not the view the error came from.
     */
    public View createNetErrorView() {
        NetOutOfWorkLayout netOutOfWorkLayout = new NetOutOfWorkLayout(activity);
        netOutOfWorkLayout.setPadding(netOutOfWorkLayout.getPaddingLeft(), netOutOfWorkLayout.getPaddingTop() + PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), netOutOfWorkLayout.getPaddingRight(), netOutOfWorkLayout.getPaddingBottom());
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                if (mainWebView != null) {
                    mainWebView.reload();
                }
            }
        });
        return netOutOfWorkLayout;
    }

    @Nullable
    @Override
    public WebViewContract.IWebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    /**
     * Each call builds a fresh DWebView and AgentWeb; onCrash relies on this to rebuild after a
     * renderer crash.
     */
    public final void initAgentWeb(String url) {
        customViewContainer = createVideoContainer();
        DWebView dWebView = new DWebView(this);
        // Remote WebView debugging is switched on only when the app's FLAG_DEBUGGABLE bit is set.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //注册调用对象
        dWebView.addJavascriptObject(new JsApi(this, dWebView), "BaseEvent");
        // go(null) loads nothing at build time; the real load happens at the end of this method,
        // after cookies are synced.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(getAgentWebParent(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(activity, R.color.color_FC5751))
                .setWebView(dWebView)
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(createNetErrorView())
                .setAgentConfig(new AgentConfigImp())
                .createAgentWeb()
                .ready()
                .go(null);
        // Cookies are synced before loadUrl4 so the first request already carries them.
        WebSetting.getInstance().syncCookie(this.url);
        mainWebView = agentWeb.getWebCreator().getWebView();
        // Only an AgentWebView can report crashes; other WebView types get no crash listener.
        if(mainWebView instanceof AgentWebView) {
            ((AgentWebView)mainWebView).setCrashListener(this);
        }
        loadUrl4(this.url);
    }

    /**
     * A null or empty URL is ignored instead of being passed to the loader.
     */
    public void loadUrl4(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        agentWeb.getUrlLoader().loadUrl(url);
    }


    /**
     * Shared by the main view and popup windows; as a field initializer it exists before
     * initToolbar calls initAgentWeb.
     */
    public final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // No WebView is passed here, so AgentWeb creates its own view in the same parent as
            // the main one.
            WebView newWebView = AgentWeb.with(activity)
                    .setAgentWebParent(getAgentWebParent(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(ContextCompat.getColor(activity, R.color.color_FC5751))
                    .setWebChromeClient(chromeClient)
                    .setWebViewClient(webViewClient)
                    .setMainFrameErrorView(createNetErrorView())
                    .setAgentConfig(new AgentConfigImp())
                    .createAgentWeb()
                    .ready()
                    .go(null).getWebCreator().getWebView();
            // Replaces the popup's client so every navigation it attempts is loaded in mainWebView
            // and the popup itself never navigates.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    mainWebView.loadUrl(url);
                    return true;
                }
            });
            // Hands the new view back through the WebViewTransport in resultMsg; returning true
            // tells the WebView a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Clearing history once after the first full load means Back finishes the activity
            // instead of returning to entries recorded before that load.
            if (newProgress >= 100 && firstLoad) {
                mainWebView.clearHistory();
                firstLoad = false;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            updateTitle(view, title);
        }

        @Override
        @TargetApi(7)
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Without a container the request is ignored and the callback is never told the view
            // was hidden.
            if (customViewContainer == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mainWebView.setVisibility(View.INVISIBLE);
            // Orientation and visibility are already changed when a second view arrives; that view
            // is declined at once via its callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Passing false sets FLAG_FULLSCREEN for the video.
            setFullscreenFromActivity(false);
            customView = view;
            customViewCallback = callback;
            if (customViewContainer != null) {
                customViewContainer.addView(view);
                customViewContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @TargetApi(7)
        public void onHideCustomView() {
            // Undoes onShowCustomView in reverse: portrait, container emptied, fullscreen flag
            // cleared, then the page callback, then the main view is shown again.
            if (customView == null || customViewContainer == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            customViewContainer.removeAllViews();
            customView = null;
            setFullscreenFromActivity(true);
            customViewContainer.setVisibility(View.GONE);
            if (customViewCallback != null)
                customViewCallback.onCustomViewHidden();
            mainWebView.setVisibility(View.VISIBLE);
        }

        // These overloads are not overrides; the accept type and capture arguments are ignored and
        // the picker always runs in single mode.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            filePathCallback = uploadMsg;
            launchFileChooser(false);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            filePathCallback = uploadMsg;
            launchFileChooser(false);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            filePathCallback = uploadMsg;
            launchFileChooser(false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            BaseWebViewActivity.this.filePathCallbacks = filePathCallback;
            // Multiple selection needs Lollipop or later, non-null params and MODE_OPEN_MULTIPLE;
            // anything else picks one item.
            boolean supportFileChooserParams = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && fileChooserParams != null && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
            launchFileChooser(supportFileChooserParams);
            // Returning true means the app takes charge of the callback, which onActivityResult
            // later answers.
            return true;
        }
    };

    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView webView, String url) {
            // Matching is by substring, so any resource URL containing buyerOrderBaseInfoFile sets
            // the flag.
            if (url.contains(CommonUrl.buyerOrderBaseInfoFile)) {
                hasLoadedCommonUrl = true;
            }
            super.onLoadResource(webView, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebViews call this overload; it delegates to the string version so both share
            // one rule set.
            Uri uri = request.getUrl();
            return shouldOverrideUrlLoading(view, uri.toString());
        }

        // Returns true for every URL, so the WebView never navigates on its own: the custom pay
        // scheme opens externally, the pay-done URL is dropped, one short link opens in a browser
        // chooser, and the rest go to WebUtils. An empty URL does nothing, and an exception also
        // returns true.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if ("obleto://payResult/payDone".equals(url)) {
                        return true;
                    } else if ("http://t.cn/RRtIAqS".equals(url)) {
                        try {
                            Uri tempUri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, tempUri);
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } catch (Exception e) {
                        }
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // A new WebUtils is made per navigation; only the latest is kept for release in
                // onDestroy.
                webUtils = new WebUtils(activity);
                webUtils.handleUrl(mainWebView, url, getRuleCallBack());
            }
            return true;
        }
    };

    /**
     * setFlags with FLAG_FULLSCREEN as mask changes only that bit: true clears it and false sets
     * it.
     */
    public final void setFullscreenFromActivity(boolean fullscreen) {
        int flag = (fullscreen) ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The dialog is created once, with its message hidden, and reused; show is skipped while it is
     * visible.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessageVisibility(View.GONE);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Needs a non-empty share URL and at least one image URL, otherwise it dismisses loading and
     * toasts. The dialog is only built here; onGetQrCodeResult shows it, so the loading dialog
     * stays up until that event arrives.
     */
    public final void showSharePicDialog(InviteShareInfo inviteShareInfo) {
        if (TextUtils.isEmpty(inviteShareInfo.getData().getShareUrl())) {
            dismissLoadingDialog();
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
            return;
        }
        if (inviteShareInfo.getData().getImageUrls() == null || inviteShareInfo.getData().getImageUrls().size() == 0) {
            dismissLoadingDialog();
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
            return;
        }
        sharePicDialog = new SharePicDialog(activity, inviteShareInfo.getData().getImageUrls(), inviteShareInfo.getData().getShareUrl());
    }

    /**
     * Null or empty fields become empty strings so ShareBo never holds null; type is always 1
     * here.
     */
    public final void showWeChatSharePop(InviteShareInfo.DataBean dataBean) {
        ShareBo shareData = new ShareBo();
        shareData.setType(1);
        shareData.setShopDesc(TextUtils.isEmpty(dataBean.getInviteContext()) ? "" : dataBean.getInviteContext());
        shareData.setShopName(TextUtils.isEmpty(dataBean.getInviteTitle()) ? "" : dataBean.getInviteTitle());
        shareData.setImgUrl(TextUtils.isEmpty(dataBean.getImageUrl()) ? "" : dataBean.getImageUrl());
        shareData.setUrl(!TextUtils.isEmpty(dataBean.getShareUrl()) ? dataBean.getShareUrl() : "");
        // The QR option shows loading and asks the presenter for enroll 1, which returns through
        // showInviteShare into showSharePicDialog.
        weChatSharePop = new WeChatSharePop(activity, shareData, new WeChatSharePop.ShopQrCodeShareCallBack() {
            @Override
            public void showShopQrCodeShare() {
                showLoadingDialog();
                //店铺二维码分享
                getPresenter().loadInviteShare(1);
            }
        });
        weChatSharePop.showPopup(activity.getWindow().getDecorView());
    }

    public final void addJsHook() {
        if (mainWebView != null) {
            // Exposes JSHook to page scripts as window.jshook; it does nothing while mainWebView
            // is null.
            mainWebView.addJavascriptInterface(new JSHook(mainWebView), "jshook");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                List<Uri> list = new ArrayList<>();
                if (result != null && !result.isEmpty()) {
                    try {
                        for (LocalMedia localMedia : result) {
                            if (localMedia.isCompressed()) {
                                list.add(Uri.fromFile(new File(localMedia.getCompressPath())));
                            } else {
                                if (localMedia.getPath().startsWith("content://")) {
                                    list.add(Uri.parse(localMedia.getPath()));
                                } else {
                                    list.add(Uri.fromFile(new File(localMedia.getPath())));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // A successful result that yields no Uris delivers nothing; the single callback
                // gets only the first Uri.
                if (!list.isEmpty()) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(list.get(0));
                    } else if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(list.toArray(new Uri[list.size()]));
                    }
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            } else if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(new Uri[]{});
            }
        }
    }

    public final void launchFileChooser(boolean multi) {
        // Gallery of all media types with crop quality 40 and compression on; the result returns
        // to onActivityResult under CHOOSE_REQUEST.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .cropCompressQuality(40);
        // A legacy single-Uri callback forces single mode even when multi is true.
        if (filePathCallback != null) {
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE);
        } else if (multi) {
            pictureSelectionModel.selectionMode(PictureConfig.MULTIPLE);//单图，多图
        } else {
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE);//单图
        }
        pictureSelectionModel.compress(true).imageEngine(new PictureGlideEngine(0.5f)).forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }

    @Override
    public void onCrash() {
        WebViewUtils.destroyWebView(mainWebView);
        initToolbar();
    }

    @Override
    public void onBackPressed() {
        // Back exits fullscreen video first, then walks WebView history, and finishes the activity
        // only when neither applies.
        if (isCustomViewShowing()) {
            exitCustomView();
            return;
        }
        if (mainWebView != null && mainWebView.canGoBack()) {
            mainWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered first in onDestroy, so subscribers run only while the
        // activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps event handlers from touching views torn down below.
        EventBus.getDefault().unregister(this);
        if (customViewContainer != null) {
            customViewContainer.removeAllViews();
        }
        if (weChatSharePop != null) {
            weChatSharePop.dismiss();
            weChatSharePop = null;
        }
        if (sharePicDialog != null) {
            sharePicDialog.close();
            sharePicDialog = null;
        }
        if (webUtils != null) {
            webUtils.release();
        }
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        // The WebView is destroyed through WebSetting after AgentWeb's lifecycle teardown and
        // before super.onDestroy.
        WebSetting.getInstance().destroyWebView(mainWebView);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnrollResultEventBus(EnrollResultEventBus enrollResultEventBus) {
        if (enrollResultEventBus != null) {
            try {
                if (mainWebView != null) {
                    // commanderUserId is turned into a string and passed as the argument to the
                    // page function hejiChooseCommanderSaleMore.
                    WebViewUtils.callJsFunctionWithArgs(mainWebView, "hejiChooseCommanderSaleMore", "" + enrollResultEventBus.commanderUserId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the WebView through a SoftReference; once it is cleared, calls from the page do
     * nothing.
     */
    public static class BaseJSHook {
        public SoftReference<WebView> softReference;

        public BaseJSHook(WebView webView) {
            softReference = new SoftReference<>(webView);
        }

        @JavascriptInterface
        public void getHJAESEncode(final String params) {
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String hjCoreDataMethod = jsonObject.getString("funcName");
                        String encodeValue = jsonObject.getString("encodeValue");
                        Object currentAction = null;
                        if (softReference != null) {
                            currentAction = softReference.get();
                        }
                        if (currentAction != null) {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("encodedValue", SimpleCrypto.encryptBase64(encodeValue, "AES_KEY_PLACEHOLDER").trim());
                            jsonObject1.put("version", PhoneUtils.getVersionName(Cxt.getAppContext()));
                            WebViewUtils.callJsFunctionWithArgs((WebView) currentAction, hjCoreDataMethod, jsonObject1.toString());
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetQrCodeResult(GetQrCode event) {
        dismissLoadingDialog();
        if (event.isSuccess()) {
            if (sharePicDialog != null) {
                sharePicDialog.showDialog();
            }
        } else {
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivityH5(RefreshActivityH5EventBus refreshActivityH5EventBus) {
        // Compares against the bless-package URL minus its last character, so a value of abc/
        // reloads any page whose original URL starts with abc.
        if (mainWebView != null && !TextUtils.isEmpty(mainWebView.getOriginalUrl()) && mainWebView.getOriginalUrl().startsWith(CommonUrl.getDe2020SendBlessPackageUrl().substring(0, CommonUrl.getDe2020SendBlessPackageUrl().length() - 1))) {
            mainWebView.reload();
        }
    }

    /**
     * Non-static so it can reach the activity's dialogs and blur state.
     */
    public class JSHook extends BaseJSHook {

        public JSHook(WebView webView) {
            super(webView);
        }

        @JavascriptInterface
        public void memberSaleTopReturn(final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                    blurBackground();
                }
            });
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissLoadingDialog();
                        MemberSalesTopShareBo.MemberSalesTopShareData salesTopShareData = new MemberSalesTopShareBo.MemberSalesTopShareData();
                        JSONObject jsonObject = new JSONObject(params);
                        String month = "";
                        String communityName = "";
                        String frameMonth = "";
                        String frameDate = "";
                        // Keys are read in order, so a missing frameMonth leaves frameMonth,
                        // frameDate and communityName empty while month keeps its value.
                        try {
                            month = jsonObject.getString("month");
                            frameMonth = jsonObject.getString("frameMonth");
                            frameDate = jsonObject.getString("frameDate");
                            communityName = jsonObject.getString("communityName");
                        } catch (Exception e) {

                        }
                        salesTopShareData.month = month;
                        salesTopShareData.communityName = communityName;
                        salesTopShareData.frameMonth = frameMonth;
                        salesTopShareData.frameDate = frameDate;
                        // A missing list key throws into the outer catch, which shows the same
                        // no-data toast as an empty list.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            CommonToast.showShortToast("暂无数据");
                            return;
                        }
                        int length = jsonArray.length();
                        List<MemberSalesTopShareBo.MemberShareTopData> list = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            MemberSalesTopShareBo.MemberShareTopData member = new MemberSalesTopShareBo.MemberShareTopData();
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // A missing userName also skips headUrl, but the member is still
                            // added.
                            try {
                                member.userName = obj.getString("userName");
                                member.headUrl = obj.getString("headUrl");
                            } catch (Exception e) {

                            }
                            list.add(member);
                        }
                        salesTopShareData.list = list;
                        SaleTopShareDialog shareDialog = new SaleTopShareDialog(BaseWebViewActivity.this.activity);
                        if (blurredBackground != null) {
                            shareDialog.setBlurDrawable(blurredBackground);
                        }
                        shareDialog.setData(salesTopShareData);
                        shareDialog.show();
                    } catch (Exception e) {
                        CommonToast.showShortToast("暂无数据");
                    }
                }
            }, 500);
        }
    }
}
