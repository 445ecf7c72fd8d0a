/*
 * Hosts a web page inside a fragment through AgentWeb over a DWebView and connects the page to
 * native features. handleArguments stores the url, then initViews builds the web view, loads that
 * url and registers the jshook bridge; onCrash tears the view down and runs initViews again. The
 * chrome client and web view client send pop-up windows, file choosers, full-screen video and link
 * clicks back through the fragment's shared fields, and onActivityResult completes file choices.
 * Presenter results and EventBus events drive the share dialogs and JavaScript calls into the
 * page, and onDestroy releases dialogs, helpers and the web view.
 */
package com.ixnolin.heji.module.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.entity.eventbus.ContactPointForH5;
import com.ixnolin.heji.entity.eventbus.EnrollResultEventBus;
import com.ixnolin.heji.entity.eventbus.GetQrCode;
import com.ixnolin.heji.entity.eventbus.RefreshActivityH5EventBus;
import com.ixnolin.heji.module.base.BaseFragmentNew;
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
 * Subclasses supply the layout that holds the web view, the container used for full-screen video,
 * the rule callback for URL handling and the title handling. Everything else is shared through the
 * public fields below.
 */
public abstract class BaseWebViewFragment extends BaseFragmentNew<WebViewContract.IWebViewPresenter> implements BaseWebView.OnCrashListener, WebViewContract.IWebView {
    public AgentWeb agentWeb;
    public Drawable blurredBackground;
    /**
     * Starts true so that history is cleared only once, when the first page finishes loading.
     * After that the user cannot go back past that page.
     */
    public boolean clearHistoryPending = true;
    /**
     * The full-screen view and callback are non-null only while the page shows a video full
     * screen. onShowCustomView sets them and onHideCustomView clears the view.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout customViewContainer;
    /**
     * Set only by onLoadResource once a resource URL contains CommonUrl.buyerOrderBaseInfoFile; it
     * is never reset to false here.
     */
    public boolean hasLoadedResource;
    public LoadingDialog loadingDialog;
    public SharePicDialog sharePicDialog;
    public WeChatSharePop sharePop;
    public String url;
    /**
     * Pending file-chooser callbacks. The array form comes from onShowFileChooser. In
     * onActivityResult the single-Uri form wins when both are set.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    public ValueCallback<Uri> uploadMessage;
    public WebUtils webUtils;
    public WebView webView;
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            BaseWebViewFragment.this.onPageTitleReceived(webView, title);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            // Answers a page's request for a new window by building a second AgentWeb in the
            // subclass's parent layout, with the same clients, indicator colour and error view,
            // and taking its WebView.
            WebView newWebView = AgentWeb.with(BaseWebViewFragment.getWebHostActivity(BaseWebViewFragment.this)).setAgentWebParent(BaseWebViewFragment.this.createAgentWebParent(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(ContextCompat.getColor(BaseWebViewFragment.getChromeHostActivity(BaseWebViewFragment.this), R.color.color_FC5751)).setWebChromeClient(BaseWebViewFragment.getChromeClient(BaseWebViewFragment.this)).setWebViewClient(BaseWebViewFragment.getWebViewClient(BaseWebViewFragment.this)).setMainFrameErrorView(BaseWebViewFragment.this.createNetErrorView()).setAgentConfig(new AgentConfigImp()).createAgentWeb().ready().go(null).getWebCreator().getWebView();
            // The pop-up window never navigates itself. Every URL it tries to open is loaded in
            // the fragment's main webView instead.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    BaseWebViewFragment.this.webView.loadUrl(url);
                    return true;
                }
            });
            ((WebView.WebViewTransport) message.obj).setWebView(newWebView);
            message.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means the app owns this chooser and must later call the stored
            // callback, which onActivityResult does when the gallery returns.
            BaseWebViewFragment.this.uploadMessageArray = valueCallback;
            BaseWebViewFragment.startGallery(BaseWebViewFragment.this);
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Runs on every progress update but acts only once: the first time any load reaches
            // 100 it clears history and drops the flag.
            if (newProgress >= 100 && BaseWebViewFragment.this.clearHistoryPending) {
                BaseWebViewFragment.this.webView.clearHistory();
                BaseWebViewFragment.this.clearHistoryPending = false;
            }
        }

        @Override
        @TargetApi(7)
        public void onHideCustomView() {
            View view = BaseWebViewFragment.this.customView;
            FrameLayout frameLayout = BaseWebViewFragment.this.customViewContainer;
            if (view != null && frameLayout != null) {
                // Leaving full screen restores portrait orientation, clears the full-screen window
                // flag, tells WebView the custom view is gone and makes the page visible again.
                BaseWebViewFragment.getOrientationHostActivity(BaseWebViewFragment.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                view.setVisibility(View.GONE);
                frameLayout.removeAllViews();
                BaseWebViewFragment.this.customView = null;
                BaseWebViewFragment.applyFullscreenFlag(BaseWebViewFragment.this, true);
                BaseWebViewFragment.this.customViewContainer.setVisibility(View.GONE);
                WebChromeClient.CustomViewCallback callback = BaseWebViewFragment.this.customViewCallback;
                if (callback != null) {
                    callback.onCustomViewHidden();
                }
                BaseWebViewFragment.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @TargetApi(7)
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            FrameLayout frameLayout = BaseWebViewFragment.this.customViewContainer;
            if (frameLayout != null) {
                BaseWebViewFragment.getVideoHostActivity(BaseWebViewFragment.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                BaseWebViewFragment.this.webView.setVisibility(View.INVISIBLE);
                // A second full-screen request while one is already showing is refused right away
                // through its own callback. The page stays invisible and the orientation stays
                // landscape.
                if (BaseWebViewFragment.this.customView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                // Passing false sets FLAG_FULLSCREEN, which hides the status bar while the video
                // view is shown.
                BaseWebViewFragment.applyFullscreenFlag(BaseWebViewFragment.this, false);
                BaseWebViewFragment.this.customView = view;
                BaseWebViewFragment.this.customViewCallback = customViewCallback;
                if (BaseWebViewFragment.this.customViewContainer != null) {
                    BaseWebViewFragment.this.customViewContainer.addView(view);
                    BaseWebViewFragment.this.customViewContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Every URL navigation goes through the string overload of shouldOverrideUrlLoading, which
     * always returns true, so WebView never loads a link by itself.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView webView, String url) {
            // Marks that the page requested the resource named by
            // CommonUrl.buyerOrderBaseInfoFile. The call to super still runs for every resource.
            if (url.contains(CommonUrl.buyerOrderBaseInfoFile)) {
                BaseWebViewFragment.this.hasLoadedResource = true;
            }
            super.onLoadResource(webView, url);
        }

        @Override
        @RequiresApi(api = 21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // The request-based overload on API 21+ is folded into the string overload, so both
            // entry points share one set of rules.
            return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // An empty URL is consumed and nothing is loaded.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            try {
                // URLs with this scheme are handed to whatever app handles them through
                // ACTION_VIEW. If no app can take them, the exception is caught and the URL is
                // consumed anyway.
                if (url.startsWith("alipays://")) {
                    BaseWebViewFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else if ("obleto://payResult/payDone".equals(url)) {
                    return true;
                }
            } catch (Exception unused) {
                return true;
            }
            // This one fixed URL is opened through a system chooser titled with a prompt to pick a
            // browser, not inside the web view. A failure to start the chooser is ignored.
            if ("http://t.cn/RRtIAqS".equals(url)) {
                try {
                    BaseWebViewFragment.this.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "请选择浏览器"));
                } catch (Exception unused) {
                }
                return true;
            }
            // A fresh WebUtils is created for each remaining URL and stored in webUtils, which
            // onDestroy releases. Loading, if any, is left to handleUrl with the subclass's rule
            // callback.
            BaseWebViewFragment.this.webUtils = new WebUtils(BaseWebViewFragment.getClientHostActivity(BaseWebViewFragment.this));
            BaseWebViewFragment.this.webUtils.handleUrl(BaseWebViewFragment.this.webView, url, BaseWebViewFragment.this.getRuleCallback());
            return true;
        }
    };

    /**
     * These static accessors only return the fragment's clients, its attachedActivity or a call to
     * its private helpers. The anonymous clients use them to reach the fragment.
     */
    public static WebViewClient getWebViewClient(BaseWebViewFragment fragment) {
        return fragment.webViewClient;
    }

    public static WebChromeClient getChromeClient(BaseWebViewFragment fragment) {
        return fragment.chromeClient;
    }

    public static Activity getChromeHostActivity(BaseWebViewFragment fragment) {
        return fragment.attachedActivity;
    }

    public static Activity getWebHostActivity(BaseWebViewFragment fragment) {
        return fragment.attachedActivity;
    }

    public static void startGallery(BaseWebViewFragment fragment) {
        fragment.openGallery();
    }

    public static Activity getClientHostActivity(BaseWebViewFragment fragment) {
        return fragment.attachedActivity;
    }

    public static Activity getShareHostActivity(BaseWebViewFragment fragment) {
        return fragment.attachedActivity;
    }

    public static Activity getVideoHostActivity(BaseWebViewFragment fragment) {
        return fragment.attachedActivity;
    }

    /**
     * true clears the full-screen flag and false sets it; see setFullscreenFlag.
     */
    public static void applyFullscreenFlag(BaseWebViewFragment fragment, boolean statusBarVisible) {
        fragment.setFullscreenFlag(statusBarVisible);
    }

    public static Activity getOrientationHostActivity(BaseWebViewFragment fragment) {
        return fragment.attachedActivity;
    }

    public abstract FrameLayout createAgentWebParent();

    public abstract FrameLayout createWebContainer();

    public abstract WebUtils.RuleCallBack getRuleCallback();

    public abstract void onPageTitleReceived(WebView view, String title);

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    @Nullable
    public WebViewContract.IWebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The order matters: initWebView sets webView, which addJsHook needs, and a null webView
        // would silently skip the hook.
        initWebView(this.url);
        addJsHook();
    }

    public View createNetErrorView() {
        NetOutOfWorkLayout netOutOfWorkLayout = new NetOutOfWorkLayout(this.attachedActivity);
        netOutOfWorkLayout.setPadding(netOutOfWorkLayout.getPaddingLeft(), netOutOfWorkLayout.getPaddingTop() + PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), netOutOfWorkLayout.getPaddingRight(), netOutOfWorkLayout.getPaddingBottom());
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                WebView webView = BaseWebViewFragment.this.webView;
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        return netOutOfWorkLayout;
    }

    public final void initWebView(String pageUrl) {
        this.customViewContainer = createWebContainer();
        // The DWebView gets its JsApi object under the "BaseEvent" namespace before it is passed
        // to AgentWeb, so the bridge exists before the first page loads.
        DWebView dWebView = new DWebView(this.attachedActivity);
        // Remote debugging of web contents is turned on only when the app's manifest marks it
        // debuggable.
        DWebView.setWebContentsDebuggingEnabled((this.attachedActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        dWebView.addJavascriptObject(new JsApi(this.attachedActivity, dWebView), "BaseEvent");
        // The chrome client and web view client built here are the same field instances that
        // onCreateWindow reuses for pop-up windows.
        this.agentWeb = AgentWeb.with(this).setAgentWebParent(createAgentWebParent(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5751)).setWebChromeClient(this.chromeClient).setWebViewClient(this.webViewClient).setWebView(dWebView).setMainFrameErrorView(createNetErrorView()).setAgentConfig(new AgentConfigImp()).createAgentWeb().ready().go(null);
        // The web view is read back from AgentWeb's creator instead of using dWebView directly, so
        // webView is whatever AgentWeb ended up creating.
        this.webView = this.agentWeb.getWebCreator().getWebView();
        WebView view = this.webView;
        // Only an AgentWebView can report crashes; when it does, onCrash rebuilds the whole view.
        if (view instanceof AgentWebView) {
            ((AgentWebView) view).setCrashListener(this);
        }
        // Loads the url field set by handleArguments. A null or empty url leaves the view blank.
        loadUrl(this.url);
    }

    public void loadUrl(String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            // Cookies are synced for the stored url field before loading pageUrl, even when the
            // two differ.
            WebSetting.getInstance().syncCookie(this.url);
            this.agentWeb.getUrlLoader().loadUrl(pageUrl);
        }
    }

    public final void openGallery() {
        // Only images are offered, and crop compression quality is 40. The choice returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).cropCompressQuality(40);
        // A pending single-Uri callback allows one image; otherwise several may be picked for the
        // Uri array callback.
        if (this.uploadMessage != null) {
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE);
        } else {
            pictureSelectionModel.selectionMode(PictureConfig.MULTIPLE);
        }
        pictureSelectionModel.compress(true).imageEngine(new PictureGlideEngine(0.5f)).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public final void addJsHook() {
        WebView view = this.webView;
        if (view != null) {
            // Exposes JSHook to page scripts as the object "jshook".
            view.addJavascriptInterface(new JSHook(view), "jshook");
        }
    }

    public final void setFullscreenFlag(boolean statusBarVisible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit. A value of 0 clears it
        // and shows the status bar, while FLAG_FULLSCREEN sets it.
        this.attachedActivity.getWindow().setFlags(statusBarVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showLoading() {
        // The dialog is created lazily once and reused, with its message text hidden. Repeated
        // calls do not stack dialogs because show is skipped while it is visible.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.attachedActivity);
            this.loadingDialog.setMessageVisibility(View.GONE);
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void onCrash() {
        // Recovery destroys the crashed view and repeats initViews, which builds a new AgentWeb,
        // reloads the url field and attaches a new jshook.
        WebViewUtils.destroyWebView(this.webView);
        initViews();
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // initWebView later reads this field, so the "url" argument must be present before
        // initViews runs for anything to load.
        this.url = bundle.getString("url");
    }

    public final void showInviteShareDialog(InviteShareInfo inviteShareInfo) {
        // Either a missing share URL or an empty image list ends with loading dismissed and a
        // retry toast.
        if (TextUtils.isEmpty(inviteShareInfo.getData().getShareUrl())) {
            dismissLoading();
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
        } else if (inviteShareInfo.getData().getImageUrls() == null || inviteShareInfo.getData().getImageUrls().size() == 0) {
            dismissLoading();
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
        } else {
            // The dialog is only built here, not shown. onGetQrCodeResult shows it when a
            // successful GetQrCode event arrives.
            this.sharePicDialog = new SharePicDialog(this.attachedActivity, inviteShareInfo.getData().getImageUrls(), inviteShareInfo.getData().getShareUrl());
        }
    }

    public final void showSharePop(InviteShareInfo.DataBean dataBean) {
        ShareBo shareBo = new ShareBo();
        shareBo.setType(1);
        // Every missing text field becomes an empty string, so the share object never holds null
        // for description, name, image or URL.
        String str = "";
        shareBo.setShopDesc(TextUtils.isEmpty(dataBean.getInviteContext()) ? str : dataBean.getInviteContext());
        shareBo.setShopName(TextUtils.isEmpty(dataBean.getInviteTitle()) ? str : dataBean.getInviteTitle());
        shareBo.setImgUrl(TextUtils.isEmpty(dataBean.getImageUrl()) ? str : dataBean.getImageUrl());
        if (!TextUtils.isEmpty(dataBean.getShareUrl())) {
            str = dataBean.getShareUrl();
        }
        shareBo.setUrl(str);
        this.sharePop = new WeChatSharePop(this.attachedActivity, shareBo, new WeChatSharePop.ShopQrCodeShareCallBack() {
            @Override
            public void showShopQrCodeShare() {
                // Picking the QR-code share shows loading and asks the presenter for type 1. In
                // showInviteShare, type 1 leads to the picture dialog path.
                BaseWebViewFragment.this.showLoading();
                BaseWebViewFragment.this.getPresenter().loadInviteShare(1);
            }
        });
        this.sharePop.showPopup(this.attachedActivity.getWindow().getDecorView());
    }

    @Override
    public void showInviteShare(int type, InviteShareInfo inviteShareInfo) {
        if (inviteShareInfo == null || inviteShareInfo.errorCode != 0 || inviteShareInfo.getData() == null) {
            // Only type 1 dismisses loading, because only the type 1 request path starts it here.
            // Every failure shows the same retry toast.
            if (type == 1) {
                dismissLoading();
            }
            CommonToast.showShortToast("活动太火爆了，重新点击试试");
        } else if (type == 1) {
            showInviteShareDialog(inviteShareInfo);
        } else {
            showSharePop(inviteShareInfo.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactPointForH5(ContactPointForH5 contactPointForH5) {
        WebView view;
        if (contactPointForH5 != null && (view = this.webView) != null) {
            // Calls the page's hejiConnectDataReport with the contact type written straight into
            // the JavaScript source.
            view.loadUrl("javascript:hejiConnectDataReport(" + contactPointForH5.getContactType() + ")");
        }
    }

    @Override
    public void showToBeOpened(ToBeOpenedBo toBeOpenedBo) {
    }

    public void dismissLoading() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery results (CHOOSE_REQUEST) are handled. Any other request code passes through
        // to super and nothing else.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<Uri> uris = new ArrayList<>();
                // Each selected item becomes a file Uri of its compressed copy. An exception stops
                // the loop, so any Uris already added are still delivered.
                if (selectList != null && !selectList.isEmpty()) {
                    try {
                        for (LocalMedia media : selectList) {
                            uris.add(Uri.fromFile(new File(media.getCompressPath())));
                        }
                    } catch (Exception unused) {
                    }
                }
                if (!uris.isEmpty()) {
                    // With items found, a single-Uri callback gets only the first. Otherwise the
                    // array callback gets all of them; for example, three picks with only
                    // uploadMessageArray set deliver an array of three Uris.
                    ValueCallback<Uri> singleCallback = this.uploadMessage;
                    if (singleCallback != null) {
                        singleCallback.onReceiveValue(uris.get(0));
                    } else {
                        ValueCallback<Uri[]> arrayCallback = this.uploadMessageArray;
                        if (arrayCallback != null) {
                            arrayCallback.onReceiveValue(uris.toArray(new Uri[uris.size()]));
                        }
                    }
                } else if (this.uploadMessage != null) {
                    this.uploadMessage.onReceiveValue(null);
                } else if (this.uploadMessageArray != null) {
                    this.uploadMessageArray.onReceiveValue(new Uri[0]);
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            ValueCallback<Uri> singleCallback = this.uploadMessage;
            if (singleCallback != null) {
                singleCallback.onReceiveValue(null);
            } else {
                ValueCallback<Uri[]> arrayCallback = this.uploadMessageArray;
                if (arrayCallback != null) {
                    arrayCallback.onReceiveValue(new Uri[0]);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy: first the event subscription and full-screen
        // container, then the share pop, picture dialog and URL helper, then AgentWeb's lifecycle,
        // and finally the web view itself.
        EventBus.getDefault().unregister(this);
        FrameLayout frameLayout = this.customViewContainer;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        WeChatSharePop weChatSharePop = this.sharePop;
        if (weChatSharePop != null) {
            weChatSharePop.dismiss();
            this.sharePop = null;
        }
        SharePicDialog dialog = this.sharePicDialog;
        if (dialog != null) {
            dialog.close();
            this.sharePicDialog = null;
        }
        WebUtils utils = this.webUtils;
        if (utils != null) {
            utils.release();
        }
        AgentWeb web = this.agentWeb;
        if (web != null) {
            web.getWebLifeCycle().onDestroy();
        }
        WebSetting.getInstance().destroyWebView(this.webView);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnrollResultEventBus(EnrollResultEventBus enrollResultEventBus) {
        if (enrollResultEventBus != null) {
            try {
                WebView view = this.webView;
                if (view != null) {
                    // Passes the enrolled commander's id to the page's hejiChooseCommanderSaleMore
                    // as a string. Errors are printed, not rethrown.
                    WebViewUtils.callJsFunctionWithArgs(view, "hejiChooseCommanderSaleMore", enrollResultEventBus.commanderUserId + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetQrCodeResult(GetQrCode getQrCode) {
        // Loading is dismissed whatever the outcome. On success, the dialog prepared by
        // showInviteShareDialog is shown if one exists.
        dismissLoading();
        if (getQrCode.isSuccess()) {
            SharePicDialog dialog = this.sharePicDialog;
            if (dialog != null) {
                dialog.showDialog();
                return;
            }
            return;
        }
        CommonToast.showShortToast("活动太火爆了，重新点击试试");
    }

    @Override
    public void onPause() {
        // Forwards the pause to AgentWeb. agentWeb must already have been built by initViews, or
        // this throws.
        this.agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        this.agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    public void blurBackground() {
        try {
            // Blurs a screenshot of the activity to the screen width and the screen height minus
            // the status bar. For example, a 1080×2340 screen with an 80-pixel status bar gives
            // 1080×2260. Any exception is swallowed, leaving blurredBackground unchanged.
            BlurUtil.blurWithGlide(BitmapTools.takeScreenshot(this.attachedActivity, false), PhoneUtils.getScreenWidth(Cxt.getAppContext()), PhoneUtils.getScreenHeight(this.attachedActivity) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), new BlurUtil.GlideBitmapBlurListener() {
                @Override
                public void onBitmapBlur(Drawable drawable) {
                    // The blurred drawable is kept only while a web view still exists.
                    if (BaseWebViewFragment.this.webView != null) {
                        BaseWebViewFragment.this.blurredBackground = drawable;
                    }
                }
            });
        } catch (Exception unused) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivityH5(RefreshActivityH5EventBus refreshActivityH5EventBus) {
        WebView view = this.webView;
        // Reloads only when the page's original URL starts with the configured bless-package URL
        // minus its last character. A 40-character configured value is matched on its first 39
        // characters.
        if (view != null && !TextUtils.isEmpty(view.getOriginalUrl()) && this.webView.getOriginalUrl().startsWith(CommonUrl.getDe2020SendBlessPackageUrl().substring(0, CommonUrl.getDe2020SendBlessPackageUrl().length() - 1))) {
            this.webView.reload();
        }
    }

    @Override
    public void showRankingSwitch(RankingSwithTypeBo rankingSwithTypeBo) {
    }

    public class JSHook extends BaseWebViewActivity.BaseJSHook {
        public JSHook(WebView webView) {
            super(webView);
        }

        @JavascriptInterface
        public void memberSaleTopReturn(String json) {
            BaseWebViewFragment.this.attachedActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseWebViewFragment.this.showLoading();
                    BaseWebViewFragment.this.blurBackground();
                }
            });
            // The dialog is built 500 ms later. If the blur callback has not stored
            // blurredBackground by then, the dialog is shown without a blurred background.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String communityName = "";
                        BaseWebViewFragment.this.dismissLoading();
                        MemberSalesTopShareBo.MemberSalesTopShareData shareData = new MemberSalesTopShareBo.MemberSalesTopShareData();
                        JSONObject object = new JSONObject(json);
                        String month = "";
                        String frameMonth = "";
                        String frameDate = "";
                        // fields are read in order; reading stops at the first missing one
                        try {
                            month = object.getString("month");
                            frameMonth = object.getString("frameMonth");
                            frameDate = object.getString("frameDate");
                            communityName = object.getString("communityName");
                        } catch (Exception e) {
                        }
                        shareData.month = month;
                        shareData.communityName = communityName;
                        shareData.frameMonth = frameMonth;
                        shareData.frameDate = frameDate;
                        // getJSONArray throws when "list" is missing. The outer catch then shows
                        // the same no-data toast as an empty list does.
                        JSONArray jsonArray = object.getJSONArray("list");
                        if (jsonArray != null) {
                            int length = jsonArray.length();
                            if (length > 0) {
                                List<MemberSalesTopShareBo.MemberShareTopData> list = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    MemberSalesTopShareBo.MemberShareTopData topData = new MemberSalesTopShareBo.MemberShareTopData();
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    try {
                                        // A missing userName leaves both fields at their defaults,
                                        // and a missing headUrl keeps the userName already read.
                                        // Either way the item is still added.
                                        topData.userName = item.getString("userName");
                                        topData.headUrl = item.getString("headUrl");
                                    } catch (Exception e) {
                                    }
                                    list.add(topData);
                                }
                                shareData.list = list;
                                SaleTopShareDialog dialog = new SaleTopShareDialog(BaseWebViewFragment.getShareHostActivity(BaseWebViewFragment.this));
                                Drawable background = BaseWebViewFragment.this.blurredBackground;
                                if (background != null) {
                                    dialog.setBlurDrawable(background);
                                }
                                dialog.setData(shareData);
                                dialog.show();
                                return;
                            }
                        }
                        // Reached when "list" is present but has no entries.
                        CommonToast.showShortToast("暂无数据");
                    } catch (Exception e) {
                        CommonToast.showShortToast("暂无数据");
                    }
                }
            }, 500L);
        }
    }

    public static class BaseJSHook {
        /**
         * Held as a SoftReference so the hook does not keep the WebView alive on its own. A
         * cleared reference makes getHJAESEncode do nothing.
         */
        public SoftReference<WebView> webViewRef;

        @JavascriptInterface
        public void getHJAESEncode(String json) {
            // After 500 ms the JSON is parsed for funcName and encodeValue. Any parse or
            // encryption failure is swallowed, and then the page gets no callback.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(json);
                        String funcName = object.getString("funcName");
                        String encodeValue = object.getString("encodeValue");
                        SoftReference<WebView> ref = BaseJSHook.this.webViewRef;
                        if (ref != null) {
                            WebView view = ref.get();
                            if (view != null) {
                                JSONObject result = new JSONObject();
                                // The reply holds the trimmed Base64 output of
                                // SimpleCrypto.encryptBase64 under "encodedValue" and the app's
                                // version name under "version".
                                result.put("encodedValue", SimpleCrypto.encryptBase64(encodeValue, "YOUR_AES_KEY").trim());
                                result.put("version", PhoneUtils.getVersionName(Cxt.getAppContext()));
                                // The result is sent back by calling the JavaScript function the
                                // page named in funcName, with the JSON text as its argument.
                                WebViewUtils.callJsFunctionWithArgs(view, funcName, result.toString());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500L);
        }
    }
}
