package com.ixnolin.heji.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnolin.heji.entity.bo.HeadLineInfoBo;
import com.ixnolin.heji.module.awardtools.LessonToolUtils;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonDialogManager;
import com.ixnolin.heji.utils.CommonUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内跳转的规则集合
 *
 */
public class UrlJumpHandler {

    public static class FlutterNativeMapperHandler {

        /**
         * Keys are substrings looked for in a router URL, and the values replace them. The map is
         * public and mutable, so entries added elsewhere affect every later mapping.
         */
        public static Map<String, String> routeMap = new HashMap<>();

        static {
            routeMap.put("suggestion/MyOpinion", "user/MySuggestionFeedbackList");
            routeMap.put("suggestion/SuggestionEdit", "user/SuggestionEdit");
            routeMap.put("user/MyCertificate", "user/MyCertificate");
        }

        public static String mapFlutterRoute(String route) {
            if (TextUtils.isEmpty(route)) return route;

            for (Map.Entry<String, String> entry : routeMap.entrySet()) {
                if (route.contains(entry.getKey())) {
                    route = route.replace(entry.getKey(), entry.getValue());
                    break;
                }
            }

            return route;
        }
    }

    /**
     * 商品详情页面
     */
    public static void openProductDetail(Activity context, String itemId) {
        openProductDetailLink(context, itemId, -1, 0);
    }

    /**
     * 抢购商品详情
     */
    public static void openLimitActivityProductDetail(Activity activity, String itemId, int limitAcitvityId) {
        openProductDetailLink(activity, itemId, limitAcitvityId, 0);
    }

    public static void openProductDetailLink(Activity activity, String itemId, int limitAcitvityId, int isShare) {
        try {
            String scheme = "obleto://productDetail?itemId=" + itemId;
            if (limitAcitvityId > 0) {
                scheme = scheme.concat("&limitActivityId=" + limitAcitvityId);
            }
            if (isShare == 1) {
                scheme = scheme.concat("&isShare=1");
            }
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Only a missing handler for the scheme shows the install dialog; any other exception
            // is dropped silently.
            if (e instanceof ActivityNotFoundException) {
                new CommonDialogManager(activity).showInstallDialog();
            }
        }
    }

    // 路由跳转
    public static void openRouterLink(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The prefix is checked on the raw URL before mapping, so only these router links are
        // rewritten or launched.
        if (!url.startsWith("hejizixun://router/")) {
            return;
        }


        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FlutterNativeMapperHandler.mapFlutterRoute(url)));
            // Starting only when some activity resolves the intent avoids
            // ActivityNotFoundException; other failures are swallowed below.
            if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 跳转到 h5 页面
     * <p>
     * 0 默认，用 ACT_WebView 打开；1 用 ACT_SalePKWebView 打开；
     * 2 用 ACT_NoTitleWebView 打开
     */
    public static void openWebByStyle(Activity activity, int style, String url) {
        // url + "" turns a null url into the text "null", and a style other than 0, 1 or 2 opens
        // nothing.
        if (style == 0) {
            ACT_WebView.startWithHomeIcon(activity, url + "", false);
        } else if (style == 1) {
            ACT_SalePKWebView.launchWithHomeIcon(activity, url + "", false);
        } else if (style == 2) {
            ACT_NoTitleWebView.launch(activity, url + "");
        }
    }

    /**
     * 打开可分享的 webView
     */
    public static void openShareableWebView(Activity activity, String url) {
        // Opens the same screen as style 0, but passes true instead of false as the last argument.
        ACT_WebView.startWithHomeIcon(activity, "" + url, true);
    }

    /**
     * 打开 web view
     */
    public static void openWebUrl(Activity context, String url) {
        // url must not be null; "https" links also pass this check unchanged.
        if (!url.startsWith("http")) {
            url = CommonUrl.getSubjectUrl(url);
        }

        ACT_WebView.startUrl(context, url);

    }


    /**
     * 头条跳转
     */
    public static void openHeadlineLink(Activity activity, HeadLineInfoBo.HeadlineData headLineData) {
        // headLineData must not be null. Every linkType other than 2, 3 or 4, including 0, builds
        // a LessonToolUtils and keeps no reference to it, so only its constructor's effects
        // matter.
        int linkType = headLineData.linkType;
        if (2 == linkType) {
            openWebUrl(activity, headLineData.linkValue);
        } else if (3 == linkType) {
            openShareableWebView(activity, headLineData.linkValue);
        } else if (4 == linkType) {
            openWebByStyle(activity, headLineData.style, headLineData.linkValue);
        } else {
            new LessonToolUtils(activity, headLineData.classTypeValue);
        }


    }
}
