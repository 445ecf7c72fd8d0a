/*
 * Exposes native actions to the page loaded in a DSBridge DWebView: closing the screen, clearing
 * the cache, reporting network type, a small key-value store, opening links, copying text and
 * saving images or videos. Methods that need the Activity or WebView read it from a weak reference
 * and return quietly if it is gone. Methods that read their argument first return when it is null
 * or not the expected JSON object. Methods given a CompletionHandler reply through it. The three
 * store methods share one preference store keyed by key and id, and the two save methods share one
 * download handler; saveImage also drives a lazily created loading dialog.
 */
package com.ixnolin.heji.module.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.preference.BaseYJPreference;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WebDownloadHandler;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * JS提供给H5 调用Android的方法。
 */
public class JsApi {

    /**
     * 下载工具
     */
    public final WebDownloadHandler downloadHandler = new WebDownloadHandler();

    /**
     * Held weakly so this object does not keep a finished Activity alive; every read through get()
     * checks for null before use.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Only clearWebCache reads this, and it does nothing once the view has been collected.
     */
    public final WeakReference<DWebView> webViewRef;
    public final BaseYJPreference preference = new BaseYJPreference();

    public JsApi(Activity activity, DWebView dWebView) {
        this.activityRef = new WeakReference<>(activity);
        this.webViewRef = new WeakReference<>(dWebView);
        // Binds the store used by updateValue, getValue and removeValue to the name
        // JS_Preferences; the Activity is needed for this only here.
        preference.init("JS_Preferences", activity);
    }

    /**
     * 关闭当前WebView
     */
    @JavascriptInterface
    public void closeCurrentWebView(Object msg) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * 清除缓存
     */
    @JavascriptInterface
    public void clearWebCache(Object msg) {
        DWebView webView = webViewRef.get();
        if (webView == null) {
            return;
        }
        // The cache clear is posted through GoHandler instead of being run on the calling thread;
        // the Runnable captures the local webView, so the view stays referenced until it runs.
        GoHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                webView.clearCache(true);
            }
        });
    }

    /**
     * 获取网络状态
     * 返回：1=网络中断，2=wifi连接，3=数据连接
     */
    @JavascriptInterface
    public void getNetStatus(Object msg, CompletionHandler<Integer> handler) {
        Activity activity = activityRef.get();
        // If the Activity is gone the handler is never completed, so the page's call gets no
        // reply.
        if (activity == null) {
            return;
        }
        int netStatus = NetworkUtils.getNetworkType(activity);
        int result;
        // Maps NetworkUtils codes to the page's codes: 2, 3 or 4 become 1, 1 becomes 2, and
        // anything else, for example 0 or 5, becomes 3.
        switch (netStatus) {
            case 2:
            case 3:
            case 4:
                result = 1;//表示网络中断
                break;
            case 1:
                result = 2;//表示 wifi连接
                break;
            default://数据连接
                result = 3;
                break;
        }
        handler.complete(result);
    }

    /**
     * @param msg {key:"key键",value:"value值 ",id:"id值"}
     */
    @JavascriptInterface
    public void updateValue(Object msg) {
        // Also true for null, because instanceof fails on null, so a missing argument is ignored.
        if (isNotJsonObject(msg)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) msg;
        String key = getJsonString(jsonObject, "key");
        String value = getJsonString(jsonObject, "value");
        String id = getJsonString(jsonObject, "id");
        // Entries are stored under key and id joined by an underscore: key "token" with id "7"
        // gives "token_7". A missing field becomes the text "null", so {key:"a"} is stored as
        // "a_null".
        String ky = key + "_" + id;
        preference.putString(ky, value);
    }

    /**
     * @param msg {key:"key键",id:"id值"}
     */
    @JavascriptInterface
    public void getValue(Object msg, CompletionHandler<String> handler) {
        if (isNotJsonObject(msg)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) msg;
        String key = getJsonString(jsonObject, "key");
        String id = getJsonString(jsonObject, "id");
        String ky = key + "_" + id;
        // Uses the same key_id form as updateValue; an unknown entry comes back as an empty string
        // rather than null.
        String value = preference.getString(ky, "");
        handler.complete(value);
    }

    /**
     * @param msg {key:"key键",id:"id值"}
     */
    @JavascriptInterface
    public void removeValue(Object msg) {
        if (isNotJsonObject(msg)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) msg;
        String key = getJsonString(jsonObject, "key");
        String id = getJsonString(jsonObject, "id");
        String ky = key + "_" + id;
        // Removes only the entry whose key_id text matches exactly, built the same way as in
        // updateValue.
        preference.remove(ky);
    }

    /**
     * 获取ticket
     */
    @JavascriptInterface
    public void getTicket(Object msg, CompletionHandler<String> handler) {
        // Replies at once with the value held by the application object; the argument is not read.
        handler.complete(HeJiApp.getInstance().getTicket());
    }

    /**
     * 打开外部浏览器
     */
    @JavascriptInterface
    public void openUrl(Object msg) {
        if (isNull(msg)) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The argument's string form is taken as the URL, so a JSON object passed here would be
        // parsed as its JSON text.
        String openUrl = msg.toString();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(openUrl));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Covers failures such as no app being able to handle the URL; the page is not told.
            e.printStackTrace();
        }
    }

    /**
     * 复制文本
     *
     * @param msg {text:"文本",toast:"Toast描述"}
     */
    @JavascriptInterface
    public void copyText(Object msg) {
        if (isNotJsonObject(msg)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) msg;
        String text = getJsonString(jsonObject, "text");
        String toast = getJsonString(jsonObject, "toast");
        Activity activity = activityRef.get();
        // Nothing is copied for missing or empty text; toast may be null and is passed on as is.
        if (TextUtils.isEmpty(text) || activity == null) {
            return;
        }
        StringUtils.copyTextWithMessage(activity, text, toast);
    }

    /**
     * 打开新的WebView
     *
     * @param substance URL字符串
     */
    @JavascriptInterface
    public void openNewWebView(Object substance) {
        if (isNull(substance)) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Unlike openUrl this stays inside the app, launching ACT_NoTitleWebView with the
        // argument's string form.
        ACT_NoTitleWebView.launch(activity, substance.toString());
    }

    /**
     * 保存视频
     *
     * @param substance 视频地址
     * @param callback  状态 0为失败，1为成功
     */
    @JavascriptInterface
    public void saveVideo(final Object substance, final CompletionHandler<String> callback) {
        if (isNull(substance)) {
            return;
        }
        final String videoStr = substance.toString();
        final Activity activity = activityRef.get();
        if (TextUtils.isEmpty(videoStr) || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(videoStr)) {
            return;
        }
        // The downloaded File is not used; the page only hears "1" on completion or "0" on error.
        // The early returns above mean an empty URL gets no reply.
        downloadHandler.downloadVideo(activity, videoStr, new WebDownloadHandler.DownloadListenerAdapter() {
            @Override
            public void onComplete(File file) {
                callback.complete("1");
            }

            @Override
            public void onError() {
                callback.complete("0");
            }
        });
    }

    /**
     * 保存图片
     *
     * @param msg      图片地址
     * @param callback 状态 0为失败，1为成功
     */
    @SuppressLint("UseCheckPermission")
    @JavascriptInterface
    public void saveImage(final Object msg, final CompletionHandler<String> callback) {
        if (isNull(msg)) {
            return;
        }
        final String imageUrl = msg.toString();
        final Activity activity = activityRef.get();
        if (activity == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The permission flow lives on BaseActivityNew, so on any other Activity the request is
        // dropped without a reply.
        if (!(activity instanceof BaseActivityNew)) return;
        ((BaseActivityNew) activity).checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean hasPermission) {
                // Without storage permission the callback is not completed.
                if (!hasPermission) return;
                // Closes any dialog still showing from an earlier save, then reuses or creates the
                // single shared dialog. showLoadingDialog only creates it, so it is configured and
                // shown here.
                dismissLoadingDialog();
                showLoadingDialog();
                // Still null only if the Activity was collected before the dialog could be
                // created.
                if (loadingDialog == null) return;
                loadingDialog.setMessage("下载中...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                downloadHandler.downloadImage(activity, imageUrl, new ImageUtils.ImageDownloadCallback() {
                    @Override
                    public void onResult(boolean isLoadImageSuccess) {
                        // If the screen is closing, the dialog, the toast and the reply are all
                        // skipped.
                        if (activity.isFinishing()) return;
                        dismissLoadingDialog();
                        CommonTools.showToast(Cxt.getAppContext(), isLoadImageSuccess
                                ? "保存成功" : "保存失败");
                        callback.complete(isLoadImageSuccess ? "1" : "0");
                    }
                });
            }
        }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
    }

    /**
     * Despite its name this only creates the dialog once, tied to the current Activity, and leaves
     * showing it to the caller. If the Activity is gone the field is left unchanged.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            Activity activity = activityRef.get();
            if (activity == null) return;
            loadingDialog = new LoadingDialog(activity);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Returns null when the key is absent or reading it throws, so callers get null instead of an
     * exception; asking {key:"a"} for "id" gives null.
     */
    public final String getJsonString(JSONObject jsonObject, String key) {
        String value = null;
        if (jsonObject.has(key)) {
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Shared by saveImage, showLoadingDialog and dismissLoadingDialog; created lazily and kept for
     * later saves.
     */
    public LoadingDialog loadingDialog;

    public final boolean isNotJsonObject(Object msg) {
        return !(msg instanceof JSONObject);
    }

    public final boolean isNull(Object obj) {
        return obj == null;
    }
}
