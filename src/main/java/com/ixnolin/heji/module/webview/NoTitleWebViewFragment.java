/*
 * Shows a web page in a fragment with no title bar, built on AgentWeb, and turns the page's
 * custom-scheme navigations into native actions such as opening a payment app, closing the screen
 * or preparing share data. Navigation goes through webViewClient, which hands non-special URLs to
 * WebUtils.handleUrl and gets commands back through handleUrlCommand. Full-screen video, popup
 * windows and file uploads go through webChromeClient; uploads use the picture selector and are
 * answered in onActivityResult. Invite sharing runs as a chain: the presenter's loadInviteShare
 * result comes back in showInviteShare, and an EventBus GetQrCode event then shows the poster
 * dialog. EventBus is registered in onCreateView and unregistered first in onDestroyView.
 */
package com.ixnolin.heji.module.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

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
import com.ixnolin.heji.entity.eventbus.GetQrCode;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PictureGlideEngine;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.view.NetOutOfWorkHaveTitleLayout;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also an OnCrashListener: when the AgentWebView reports a crash, onCrash destroys the WebView and
 * builds a new one with initViews.
 */
public class NoTitleWebViewFragment extends BaseFragmentNew<WebViewContract.IWebViewPresenter> implements WebViewContract.IWebView, BaseWebView.OnCrashListener {

    @BindView(R.id.webview_main)
    public FrameLayout webviewMain;
    @BindView(R.id.video_container)
    public FrameLayout mVideoContainer;

    public WebView webView;
    public AgentWeb agentWeb;
    public String url;
    /**
     * Single-file upload callback; when non-null the picker runs in single-select mode and
     * onActivityResult answers this callback instead of uploadMessageArray.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Multi-file upload callback, stored by onShowFileChooser and answered in onActivityResult
     * once the picker returns.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Set to true once a resource whose URL contains CommonUrl.buyerOrderBaseInfoFile loads;
     * nothing here resets it.
     */
    public boolean resourceLoaded;
    /**
     * The full-screen video view from onShowCustomView; non-null exactly while a custom view is
     * attached to mVideoContainer.
     */
    public View customView;
    // the history is cleared once, when the first page has fully loaded
    public boolean clearHistoryPending = true;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public WeChatSharePop weChatSharePop;
    /**
     * Share data parsed from the last performanceShareShop or performanceShareItem command; set to
     * null when an empty command URL arrives.
     */
    public ShareBo shareBo;
    public LoadingDialog loadingDialog;
    public SharePicDialog sharePicDialog;
    public NetOutOfWorkHaveTitleLayout errorView;
    /**
     * Blurred screenshot filled in asynchronously by applyBlurBackground; it stays null until the
     * blur callback runs.
     */
    public Drawable blurredBackground;

    /**
     * Decides what each navigation does; shouldOverrideUrlLoading returns true on every path, so
     * the WebView never follows a link itself and every page change goes through
     * WebUtils.handleUrl or an Intent.
     */
    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            if (url.contains(CommonUrl.buyerOrderBaseInfoFile)) {
                resourceLoaded = true;
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL skips all handling but still returns true, so the navigation is simply
            // dropped.
            if (!TextUtils.isEmpty(url)) {
                try {
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // The payDone result URL is swallowed with no action.
                    if ("obleto://payResult/payDone".equals(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // This one fixed URL opens in an external browser chosen by the user; a failed
                // launch is ignored.
                if ("http://t.cn/RRtIAqS".equals(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // A new WebUtils is built for each navigation; it loads ordinary URLs into the
                // fragment's webView and reports commands back through the callbacks below.
                WebUtils webUtils = new WebUtils(attachedActivity);
                webUtils.handleUrl(webView, url, new WebUtils.RuleCallBack() {
                    @Override
                    public void onChnageTitle(String title) {
                    }

                    @Override
                    public void onChangeRightTitle(String rightTitle) {

                    }

                    @Override
                    public void onChangeRightTitle(Uri uri) {
                    }

                    @Override
                    public void onCallBack(String url) {
                        // Command URLs from WebUtils are routed to handleUrlCommand.
                        handleUrlCommand(url);
                    }

                    @Override
                    public void planBShareDialog() {
                        // Type 2 asks for the share popup; showInviteShare sends any result other
                        // than type 1 to showWeChatShare.
                        getPresenter().loadInviteShare(2);
                    }
                });
            }

            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload from newer APIs only extracts the URL string and reuses
            // the string overload, so both paths share one set of rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        // Turns a custom-scheme command into an action or into the shareBo field; unknown prefixes
        // do nothing. Query values are read with Uri.getQueryParameter, and the shop logo, image
        // URL and page URL are decoded again with URLDecoder.
        public void handleUrlCommand(String url) {
            if (EmptyUtils.isEmpty(url)) {
                shareBo = null;
                return;
            }

            Uri uri = Uri.parse(url);
            // The message-list prefix is accepted but takes no action.
            if (url.startsWith("hejizixun://messagelist/messageid")) {

            } else if ("hejizixun://closeTestWebViewReturn".equals(url)) {
                finishActivity();
            } else if (url.startsWith("obleto://performanceShareShop")) {
                try {
                    String shopName = uri.getQueryParameter("shopName");
                    String shopDesc = uri.getQueryParameter("shopDesc");
                    String shopLogo = uri.getQueryParameter("shopLogo");
                    String pageUrl = uri.getQueryParameter("pageUrl");
                    // If shopLogo or pageUrl is missing, URLDecoder.decode throws before shareBo
                    // is reassigned, so the previous shareBo is kept.
                    shopLogo = URLDecoder.decode(shopLogo, "UTF-8");
                    pageUrl = URLDecoder.decode(pageUrl, "UTF-8");
                    shareBo = new ShareBo();
                    shareBo.setType(1);
                    shareBo.setShopDesc(shopDesc);
                    shareBo.setShopName(shopName);
                    shareBo.setShopLogo(shopLogo);
                    shareBo.setImgUrl(shopLogo);
                    shareBo.setUrl(pageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("obleto://performanceShareItem")) {
                try {
                    // Here shareBo is created before parsing, so a missing imgUrl or pageUrl
                    // leaves a new, partly filled ShareBo in place of the old one.
                    shareBo = new ShareBo();

                    String mainTitle = uri.getQueryParameter("mainTitle");
                    String subTitle = uri.getQueryParameter("subTitle");
                    String itemPrice = uri.getQueryParameter("itemPrice");
                    String imgUrl = uri.getQueryParameter("imgUrl");
                    String pageUrl = uri.getQueryParameter("pageUrl");
                    imgUrl = URLDecoder.decode(imgUrl, "UTF-8");
                    pageUrl = URLDecoder.decode(pageUrl, "UTF-8");
                    shareBo.setType(2);
                    shareBo.setMainTitle(mainTitle);
                    shareBo.setSubTitle(subTitle);
                    shareBo.setItemPrice(itemPrice);
                    shareBo.setImgUrl(imgUrl);
                    shareBo.setUrl(pageUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    };

    /**
     * Handles progress, full-screen video, popup windows and file choosing for every WebView built
     * in this fragment, including popup WebViews from onCreateWindow.
     */
    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Uses the fragment's webView field, not the view argument, so the history that is
            // cleared is always the main WebView's.
            if (newProgress >= 100) {
                if (clearHistoryPending) {
                    webView.clearHistory();
                    clearHistoryPending = false;
                }

            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.ECLAIR)
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation and webView visibility are changed before the check below, so they also
            // change when a second custom view is refused.
            attachedActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.INVISIBLE);

            // Only one custom view is shown at a time: a second request is closed at once through
            // its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Passing false adds FLAG_FULLSCREEN to the window.
            setFullScreenFlags(false);
            customView = view;
            customViewCallback = callback;
            mVideoContainer.addView(view);
            mVideoContainer.setVisibility(View.VISIBLE);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.ECLAIR)
        public void onHideCustomView() {
            // Ignored when no custom view is showing, so an extra hide call does nothing.
            if (customView == null) {
                return;
            }
            attachedActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            mVideoContainer.removeAllViews();
            customView = null;
            // Passing true clears FLAG_FULLSCREEN, undoing onShowCustomView.
            setFullScreenFlags(true);
            mVideoContainer.setVisibility(View.GONE);
            // Tells the page the video left full screen; the callback stays stored until the next
            // onShowCustomView replaces it.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Builds a second AgentWeb in the same webviewMain parent with the same clients and
            // error view. Unlike initViews, it uses the default indicator with no color and loads
            // nothing itself.
            WebView newWebView = AgentWeb.with(attachedActivity)
                    .setAgentWebParent(webviewMain, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .setMainFrameErrorView(errorView)
                    .setAgentConfig(new AgentConfigImp())
                    .createAgentWeb()
                    .ready()
                    .go(null).getWebCreator().getWebView();
            // Replaces the popup's client so any URL the popup tries to open is loaded in the main
            // webView and the popup never navigates itself.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(url);// load in the current WebView
                    return true;
                }
            });
            // The WebView contract for onCreateWindow: the new view is passed back through the
            // WebViewTransport in resultMsg.obj, and sending the message completes the popup.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true means this fragment must answer valueCallback exactly once;
            // onActivityResult does this for both the OK and the cancel case.
            uploadMessageArray = valueCallback;
            openImagePicker();
            return true;
        }
    };

    /**
     * Opens the image-only gallery picker; the selection comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST, where the compressed file paths are used.
     */
    public final void openImagePicker() {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .cropCompressQuality(40);
        if (uploadMessage != null) {
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE);
        } else {
            pictureSelectionModel.selectionMode(PictureConfig.MULTIPLE);
        }
        pictureSelectionModel.compress(true)
                .imageEngine(new PictureGlideEngine(0.5f))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public final void setFullScreenFlags(boolean fullscreen) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit: false sets it, true
        // clears it.
        int flags = (fullscreen) ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attachedActivity.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void initViews() {
        super.initViews();
        url = getArguments().getString("url");
        initErrorLayout();
        agentWeb = AgentWeb.with(attachedActivity)
                .setAgentWebParent(webviewMain, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(attachedActivity, R.color.color_FC5751))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(errorView)
                .setAgentConfig(new AgentConfigImp())
                .createAgentWeb()
                .ready()
                .go(null);
        WebSetting.getInstance().syncCookie(url);
        webView = agentWeb.getWebCreator().getWebView();
        // The crash listener is attached only when the created view is an AgentWebView; otherwise
        // onCrash is never triggered.
        if (webView instanceof AgentWebView) {
            AgentWebView agentWebView = (AgentWebView) webView;
            agentWebView.setCrashListener(this);
        }
        loadUrl5(url);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so the many callers below can
     * call it without checking.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Captures the current screen, blurs it to screen width by screen height minus status bar
     * height, and stores the result in blurredBackground when the blur finishes.
     */
    public final void applyBlurBackground() {
        try {
            Bitmap bitmap = BitmapTools.takeScreenshot(attachedActivity, false);
            BlurUtil.blurWithGlide(bitmap, PhoneUtils.getScreenWidth(Cxt.getAppContext()), PhoneUtils.getScreenHeight(attachedActivity) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), new BlurUtil.GlideBitmapBlurListener() {
                @Override
                public void onBitmapBlur(Drawable blurredBitmap) {
                    // Drops the result if the WebView is gone by the time the blur completes.
                    if (webView == null) {
                        return;
                    }
                    blurredBackground = blurredBitmap;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Creates the error view only once and adds the status bar height to its top padding, so a
     * second call (from onCrash) does not add the padding twice. The click listener is attached
     * again on every call.
     */
    public void initErrorLayout() {
        if (errorView == null) {
            errorView = new NetOutOfWorkHaveTitleLayout(attachedActivity);
            errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop() + PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), errorView.getPaddingRight(), errorView.getPaddingBottom());
        }
        errorView.setOnErrorClickListener(new NetOutOfWorkHaveTitleLayout.OnErrorClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back from the error page walks back through the WebView history and finishes the
                // activity only when there is no history or no WebView.
                if (attachedActivity != null) {
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            attachedActivity.finish();
                        }
                    } else {
                        attachedActivity.finish();
                    }
                }
            }

            @Override
            public void onReload(View view) {
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    @Nullable
    @Override
    public WebViewContract.IWebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    /**
     * An empty URL is ignored, which leaves the WebView blank.
     */
    public void loadUrl5(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        agentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_notitle_webview;
    }

    @Override
    public void showToBeOpened(ToBeOpenedBo tobeOpenedBo) {

    }

    @Override
    public void showRankingSwitch(RankingSwithTypeBo rankingSwithTypeBo) {

    }

    /**
     * Fills a local ShareBo, separate from the shareBo field, with type 1 and replaces missing
     * invite fields with empty strings, then shows the share popup over webviewMain.
     */
    public final void showWeChatShare(InviteShareInfo.DataBean bean) {
        ShareBo shareBo = new ShareBo();
        shareBo.setType(1);
        shareBo.setShopDesc(TextUtils.isEmpty(bean.getInviteContext()) ? "" : bean.getInviteContext());
        shareBo.setShopName(TextUtils.isEmpty(bean.getInviteTitle()) ? "" : bean.getInviteTitle());
        shareBo.setImgUrl(TextUtils.isEmpty(bean.getImageUrl()) ? "" : bean.getImageUrl());
        shareBo.setUrl(!TextUtils.isEmpty(bean.getShareUrl()) ? bean.getShareUrl() : "");
        weChatSharePop = new WeChatSharePop(attachedActivity, shareBo, new WeChatSharePop.ShopQrCodeShareCallBack() {
            @Override
            public void showShopQrCodeShare() {
                // The loading dialog is created once and reused; it stays up until showInviteShare
                // or onGetQrCodeResult dismisses it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(attachedActivity);
                    loadingDialog.setMessageVisibility(View.GONE);
                }
                loadingDialog.show();
                // Type 1 asks for poster data; the result returns to showInviteShare and goes to
                // handleInviteShareInfo.
                getPresenter().loadInviteShare(1);
            }


        });
        weChatSharePop.showPopup(webviewMain);
    }

    /**
     * Type codes match the loadInviteShare calls in this class: 1 for the poster after the QR
     * option in the share popup, anything else for the share popup itself. A null result, a
     * non-zero errorCode or missing data shows the retry toast.
     */
    @Override
    public void showInviteShare(int type, InviteShareInfo inviteShareInfo) {
        if (inviteShareInfo != null && inviteShareInfo.errorCode == 0 && inviteShareInfo.getData() != null) {
            if (type == 1) {
                handleInviteShareInfo(inviteShareInfo);
            } else {
                showWeChatShare(inviteShareInfo.getData());
            }
        } else {
            // Only the type 1 path showed the loading dialog, so only it dismisses it here.
            if (type == 1) {
                dismissLoadingDialog();
            }
            CommonToast.show("活动太火爆了，重新点击试试");
        }
    }

    /**
     * Needs a share URL and at least one image URL; if either is missing, it drops the loading
     * dialog and shows the retry toast.
     */
    public final void handleInviteShareInfo(InviteShareInfo info) {
        if (TextUtils.isEmpty(info.getData().getShareUrl())) {
            dismissLoadingDialog();
            CommonToast.show("活动太火爆了，重新点击试试");
            return;
        }
        if (info.getData().getImageUrls() == null || info.getData().getImageUrls().size() == 0) {
            dismissLoadingDialog();
            CommonToast.show("活动太火爆了，重新点击试试");
            return;
        }
        // The dialog is only built here; it is shown later from onGetQrCodeResult when a GetQrCode
        // event reports success.
        sharePicDialog = new SharePicDialog(attachedActivity, info.getData().getImageUrls(), info.getData().getShareUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Every selected item is turned into a file URI from its compressed path; an
                // exception part way through keeps the URIs already added.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<Uri> uris = new ArrayList<>();
                try {
                    if (selectList != null && !selectList.isEmpty()) {
                        for (LocalMedia localMedia : selectList) {
                            uris.add(Uri.fromFile(new File(localMedia.getCompressPath())));
                        }
                    }
                } catch (Exception e) {
                }
                // Single-select callers get just the first URI; multi-select callers get all of
                // them, e.g. three picked images give a three-element array.
                if (!uris.isEmpty()) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(uris.get(0));
                    } else {
                        if (uploadMessageArray != null) {
                            uploadMessageArray.onReceiveValue(uris.toArray(new Uri[uris.size()]));
                        }
                    }
                } else if (uploadMessage != null) {
                    // With no usable files, the page still gets an answer: null for the single
                    // callback, an empty array for the multi callback.
                    uploadMessage.onReceiveValue(null);
                } else if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                }
            }
        } else {
            // A cancelled or failed picker is answered the same way as an empty selection, so the
            // page's file input is never left waiting.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                } else {
                    if (uploadMessageArray != null) {
                        uploadMessageArray.onReceiveValue(new Uri[]{});
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactPointForH5(ContactPointForH5 event) {
        if (null != event && null != webView) {
            // The contact type is inserted as-is into a javascript: URL; a value of 3 runs
            // hejiConnectDataReport(3) in the page.
            webView.loadUrl("javascript:hejiConnectDataReport(" + event.getContactType() + ")");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetQrCodeResult(GetQrCode getQrCode) {
        // The loading dialog from the share popup's QR option is dismissed whether or not the code
        // was produced.
        dismissLoadingDialog();
        if (getQrCode.isSuccess()) {
            if (sharePicDialog != null) {
                sharePicDialog.showDialog();
            }
        } else {
            CommonToast.show("活动太火爆了，重新点击试试");
        }
    }

    @Override
    public void onCrash() {
        // Tears down the crashed WebView, then reruns initViews, which makes a new AgentWeb,
        // reattaches the crash listener and reloads the url argument.
        WebViewUtils.destroyWebView(webView);
        initViews();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only run
        // while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        // Forwards pause and resume to AgentWeb's lifecycle so the WebView follows the fragment.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregistered first so no EventBus callback reaches dialogs or the WebView while they are
        // being torn down below.
        EventBus.getDefault().unregister(this);
        if (weChatSharePop != null) {
            weChatSharePop.dismiss();
            weChatSharePop = null;
        }
        if (sharePicDialog != null) {
            sharePicDialog.close();
            sharePicDialog = null;
        }
        // AgentWeb's lifecycle is ended before its views are removed from webviewMain and the
        // WebView is destroyed through WebSetting.
        agentWeb.getWebLifeCycle().onDestroy();
        webviewMain.removeAllViews();
        WebSetting.getInstance().destroyWebView(webView);
        super.onDestroyView();

    }


    public class JSHook {

        @JavascriptInterface
        public void memberSaleTopReturn(final String jsonString) {
            // Dialog and screenshot work must run on the UI thread, so it is posted there: a fresh
            // loading dialog is shown and the background blur starts.
            attachedActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    loadingDialog = new LoadingDialog(attachedActivity);
                    loadingDialog.setMessageVisibility(View.GONE);
                    loadingDialog.show();
                    applyBlurBackground();
                }
            });
            // After 500 ms the JSON is parsed and the ranking dialog is shown; if the blur has not
            // finished by then, the dialog opens without a blurred background.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissLoadingDialog();
                        MemberSalesTopShareBo.MemberSalesTopShareData memberSalesTopShareData = new MemberSalesTopShareBo.MemberSalesTopShareData();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String month = "";
                        String communityName = "";
                        String frameMonth = "";
                        String frameDate = "";
                        // All four keys share one try, so the first missing key stops the rest: if
                        // "frameMonth" is absent, month is set but frameMonth, frameDate and
                        // communityName stay "".
                        try {
                            month = jsonObject.getString("month");
                            frameMonth = jsonObject.getString("frameMonth");
                            frameDate = jsonObject.getString("frameDate");
                            communityName = jsonObject.getString("communityName");
                        } catch (Exception ignored) {

                        }
                        memberSalesTopShareData.month = month;
                        memberSalesTopShareData.communityName = communityName;
                        memberSalesTopShareData.frameMonth = frameMonth;
                        memberSalesTopShareData.frameDate = frameDate;
                        // A missing "list" key throws here, and the outer catch shows the no-data
                        // toast.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (jsonArray != null) {
                            int length = jsonArray.length();
                            if (length > 0) {
                                List<MemberSalesTopShareBo.MemberShareTopData> shareTopDatas = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    MemberSalesTopShareBo.MemberShareTopData memberShareTopData = new MemberSalesTopShareBo.MemberShareTopData();
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    // If "userName" is missing, headUrl is also skipped, but the
                                    // entry is still added with empty fields.
                                    try {
                                        memberShareTopData.userName = item.getString("userName");
                                        memberShareTopData.headUrl = item.getString("headUrl");
                                    } catch (Exception ignored) {

                                    }
                                    shareTopDatas.add(memberShareTopData);
                                }
                                memberSalesTopShareData.list = shareTopDatas;
                                SaleTopShareDialog saleTopShareDialog = new SaleTopShareDialog(attachedActivity);
                                if (blurredBackground != null) {
                                    saleTopShareDialog.setBlurDrawable(blurredBackground);
                                }
                                saleTopShareDialog.setData(memberSalesTopShareData);
                                saleTopShareDialog.show();
                            } else {
                                CommonToast.show("暂无数据");
                            }
                        } else {
                            CommonToast.show("暂无数据");
                        }
                    } catch (Exception e) {
                        CommonToast.show("暂无数据");
                    }
                }
            }, 500);

        }
    }

}
