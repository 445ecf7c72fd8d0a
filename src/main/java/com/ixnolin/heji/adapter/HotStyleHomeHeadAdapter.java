/*
 * Shows at most one home-page header item: a web page from the current activity config, with a
 * cover image and a background image layered under it. The WebViewClient callbacks set the shared
 * loading and loadError flags. bindHeader reads those flags to choose one of three paths: skip the
 * bind, call a refresh function in the page that is already loaded, or start a fresh load. Links
 * the page opens are handed to WebUtils, whose callback can post a sale-reward event, resize the
 * header or forward a message click. The header height is static, so every instance shares it.
 */
package com.ixnolin.heji.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.PushMsgBo;
import com.ixnolin.heji.entity.bo.SaleRewardBo;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.main.NewMainFragment3;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * description：首页顶部视图的adapter
 * <br/>
 */
public class HotStyleHomeHeadAdapter extends BaseLinearAdapter<String> {

    /**
     * When true, the next bindHeader reloads the page whatever the current URL or flags are, then
     * clears the flag.
     */
    public boolean skipReload = false;


    /**
     * Written by the WebViewClient callbacks and read by bindHeader, so a page that is loading, or
     * loaded without error, is not loaded again.
     */
    public boolean loadError;
    public boolean loading;

    public final ActivityDialogManager dialogManager;
    public final NewMainFragment3 mainFragment;

    public ActivityConfigBo.ActivityConfigData activityConfig;


    /**
     * Set by setActivityConfig and used up by bindHeader when the page is already loaded;
     * lastPullTime limits the page refresh call to once per 500 ms.
     */
    public boolean needPullRefresh;
    public long lastPullTime;

    // ui相关
    public FrameLayout headerItemView;
    public ImageView defaultCoverView;
    public WebView activityWebView;
    public ImageView webBgView;
    /**
     * Starts at 215 dp converted to pixels and is replaced by the height the page reports; because
     * it is static, every adapter instance sees the change.
     */
    public static int headerHeight = PhoneUtils.dpToPx(Cxt.getAppContext(), 215);
    
    
    // web相关
    // WebView的web回调
    public final WebViewClient webViewClient = new WebViewClient() {
        private final WebUtils webUtils = new WebUtils(activity);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load starts with both flags reset, and the background image shows until the
            // page finishes.
            loadError = false;
            loading = true;
            webBgView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After a main-frame error the cover stays visible; only a load that finishes without
            // error hides the cover and the background.
            if (!loadError) {
                loading = false;
                if (defaultCoverView != null) {
                    defaultCoverView.setVisibility(View.GONE);
                    webBgView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only failures of the main document count; a failed image or script leaves the page
            // state alone.
            if (request != null && request.isForMainFrame()) {
                loadError = true;
                loading = false;
                if (defaultCoverView != null) {
                    defaultCoverView.setVisibility(View.VISIBLE);
                    webBgView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and above the request-based overload handles errors, so this one acts only on
            // older versions, where it is the only error callback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                loadError = true;
                loading = false;
                if (defaultCoverView != null) {
                    defaultCoverView.setVisibility(View.VISIBLE);
                    webBgView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webUtils.setActivityDialogManager(dialogManager);
            webUtils.handleUrl(activityWebView, url, new WebUtils.RuleCallBackAdapter() {
                @Override
                public void onCallBack(String popData) {
                    super.onCallBack(popData);
                    // An empty payload or one with the ignore prefix causes nothing.
                    if (TextUtils.isEmpty(popData) || popData.startsWith(WebUtils.IGNORE_PREFIX)) {
                        return;
                    }
                    if (popData.startsWith(WebUtils.SALE_REWARD_PREFIX)) { // 奖惩通知
                        postSaleReward(popData);
                    } else if (popData.startsWith(WebUtils.HEADER_HEIGHT_PREFIX)) { // 首页活动tab区域高度点
                        try {
                            // The height comes from the clicked URL's "height" query parameter,
                            // not from popData; it is parsed as a float and truncated, so "180.7"
                            // gives 180 dp, then pixels. If the parameter is missing or not a
                            // number, the exception is swallowed and the old height stays.
                            int height = (int) Float.parseFloat(Uri.parse(url).getQueryParameter("height"));
                            headerHeight = PhoneUtils.dpToPx(Cxt.getAppContext(), height);
                        } catch (Exception e) {
                        } finally {
                            // Runs even when parsing fails; if no views are bound yet, the resize
                            // waits for the next bindHeader, which calls updateHeaderHeight.
                            if (defaultCoverView == null) {
                                return;
                            }
                            updateHeaderHeight();
                        }
                    } else if (popData.startsWith(WebUtils.MESSAGE_CLICK_PREFIX)) {
                        if (mainFragment != null) {
                            mainFragment.onMessageClick();
                        }
                    }
                }
            });
            // Returning true stops the WebView from navigating by itself, so every link is routed
            // only through webUtils.
            return true;
        }
    };

    /**
     * 销售额奖惩金额
     */
    public final void postSaleReward(String url) {
        // Each field is copied from a query parameter of the same URL. Jump types default to 2
        // when empty or missing, so "awardJumpType=" gives 2. A value that is not a number, such
        // as "x", throws NumberFormatException; that is logged and no event is posted.
        try {
            Uri uri = Uri.parse(url);
            SaleRewardBo saleRewardBo = new SaleRewardBo();
            String sales = uri.getQueryParameter("sales");
            String award = uri.getQueryParameter("award");
            String salesTitle = uri.getQueryParameter("salesTitle");
            String awardTitle = uri.getQueryParameter("awardTitle");
            String salesLink = uri.getQueryParameter("salesLink");
            String awardLink = uri.getQueryParameter("awardLink");
            String awardJumpType = uri.getQueryParameter("awardJumpType");
            String salesJumpType = uri.getQueryParameter("salesJumpType");
            String showSales = uri.getQueryParameter("showSales");
            saleRewardBo.sales = sales;
            saleRewardBo.reward = award;
            saleRewardBo.salesTitle = salesTitle;
            saleRewardBo.awardTitle = awardTitle;
            saleRewardBo.salesLink = salesLink;
            saleRewardBo.awardLink = awardLink;
            saleRewardBo.awardJumpType = TextUtils.isEmpty(awardJumpType) ? 2 : Integer.parseInt(awardJumpType);
            saleRewardBo.salesJumpType = TextUtils.isEmpty(salesJumpType) ? 2 : Integer.parseInt(salesJumpType);
            saleRewardBo.showSales = showSales;
            // Goes to the default EventBus; this class does not know who receives it.
            EventBus.getDefault().post(saleRewardBo);
        } catch (Exception e) {
            KLog.log("saleRewardBo Exception:" + e.getMessage());
        }


    }

    // WebView的默认回调
    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    // 构造函数
    public HotStyleHomeHeadAdapter(Activity activity, LayoutHelper layoutHelper, ActivityDialogManager dialogManager, NewMainFragment3 mainFragment) {
        // Starts with an empty data list, because the item count comes from the config (see
        // getItemCount), not from the list.
        super(activity, layoutHelper, new ArrayList<>(), R.layout.fragment_hot_style_home_header_layout);
        this.dialogManager = dialogManager;
        this.mainFragment = mainFragment;
    }

    /**
     * 显示活动
     */
    public void setActivityConfig(ActivityConfigBo.ActivityConfigData config) {
        // Once a config is set, a null update is ignored, so the header cannot be hidden by a
        // null.
        if (activityConfig != null && config == null) {
            return;
        }
        activityConfig = config;
        // Asks the next bind to refresh the page in place if it is already loaded.
        needPullRefresh = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One item only when a config exists and its rewardSwitch is 1; otherwise the header has
        // no rows.
        return activityConfig == null || activityConfig.rewardSwitch != 1 ? 0 : 1;
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        // The position and string data are not used; all content comes from activityConfig.
        bindHeader(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Frees the WebView before the base class detaches.
        releaseWebView();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void releaseWebView() {
        if (activityWebView != null) {
            try {
                // The page is blanked, history cleared, the view removed from its parent and
                // destroyed. Nulling the field makes sendPushToWeb return early afterwards.
                activityWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                activityWebView.clearHistory();

                ((ViewGroup) activityWebView.getParent()).removeView(activityWebView);
                activityWebView.destroy();
                activityWebView = null;
            } catch (Exception e) {
            }
        }
    }

    //-作用：数据展示
    public final void bindHeader(ViewHolder holder) {
        // Views are read again on every bind, so the fields always point at the holder currently
        // shown.
        headerItemView = holder.getView(R.id.fl_header_item);
        webBgView = holder.getView(R.id.iv_wv_bg);
        defaultCoverView = holder.getView(R.id.iv_default_cover);
        activityWebView = holder.getView(R.id.wv_activity);
        if (activityConfig == null) {
            return;
        }
        // Concatenation turns a null original URL into the text "null", so the startsWith checks
        // below never get null.
        String currentUrl = "" + activityWebView.getOriginalUrl();
        // Branch order matters. skipReload forces a reload. Otherwise a matching page that is
        // still loading is left alone, and a matching page loaded without error only gets an
        // optional refresh. An error or a different URL falls through to a full reload.
        if (skipReload) {
            skipReload = false;
        } else if (loading && currentUrl.startsWith(activityConfig.loadUrl)) {
            return;
        } else if (!loadError && currentUrl.startsWith(activityConfig.loadUrl)) {
            if (needPullRefresh) {
                needPullRefresh = false;
                // Example: two binds 300 ms apart. The second one returns without calling the
                // page, and because needPullRefresh was already cleared, that refresh is dropped,
                // not postponed.
                if (System.currentTimeMillis() - lastPullTime < 500) {
                    return;
                }
                lastPullTime = System.currentTimeMillis();
                WebViewUtils.callJsFunction(activityWebView, "hejiBurstingHomePullUpdate");
            }
            return;
        } else if (currentUrl.startsWith(activityConfig.loadUrl) && loadError) {
            // nothing to do
        }
        // After a failed load the cover stays visible until a later load finishes without error.
        if (!loadError) {
            defaultCoverView.setVisibility(View.GONE);
        }
        updateHeaderHeight();
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setPlaceholderResId(R.mipmap.bg_activity_header);
        builder.setUrl(activityConfig.headBackgroundUrl);
        builder.build().loadDefaultImage(webBgView);
        // Set before loadUrl so a rebind before onPageStarted sees a load in progress and does not
        // start a second one.
        this.loading = true;
        loadWebUrl(activityConfig.loadUrl);

    }

    //-作用：webview加载
    public final void loadWebUrl(String url) {
        // Settings and cookie sync come before loadUrl so the first request uses them.
        WebSetting.getInstance().initSettings(activityWebView);
        WebSetting.getInstance().syncCookie(url);
        activityWebView.loadUrl(url);
        activityWebView.setWebViewClient(webViewClient);
        activityWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * Only the last message in the list is sent. Its "body" object is taken from the message's
     * string form and passed to the page; a parse failure drops the push silently.
     */
    public void sendPushToWeb(List<PushMsgBo> pushMsgBos) {
        if (pushMsgBos == null || pushMsgBos.isEmpty()) {
            return;
        }
        PushMsgBo pushMsgBo = pushMsgBos.get(pushMsgBos.size() - 1);
        if (activityWebView == null || pushMsgBo.getBody() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(pushMsgBo.getPushMsgBoStr());
            String result = json.getJSONObject("body").toString();
            WebViewUtils.callJsFunctionWithArgs(activityWebView, "hejiTNDEAwardAppPush", result + "");
        } catch (Exception e) {
        }
    }

    /**
     * Each view is updated only when its height differs from headerHeight, which avoids needless
     * layout passes. The header takes RecyclerView params and its children take FrameLayout
     * params. All four views must already be bound by bindHeader.
     */
    public final void updateHeaderHeight() {
        if (headerItemView.getLayoutParams().height != headerHeight) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) headerItemView.getLayoutParams();
            params.height = headerHeight;
            headerItemView.setLayoutParams(params);
        }
        if (defaultCoverView.getLayoutParams().height != headerHeight) {
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) defaultCoverView.getLayoutParams();
            coverParams.height = headerHeight;
            defaultCoverView.setLayoutParams(coverParams);
        }
        if (webBgView.getLayoutParams().height != headerHeight) {
            FrameLayout.LayoutParams webBgParams = (FrameLayout.LayoutParams) webBgView.getLayoutParams();
            webBgParams.height = headerHeight;
            webBgView.setLayoutParams(webBgParams);
        }
        if (activityWebView.getLayoutParams().height != headerHeight) {
            FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) activityWebView.getLayoutParams();
            webViewParams.height = headerHeight;
            activityWebView.setLayoutParams(webViewParams);
        }
    }
}
