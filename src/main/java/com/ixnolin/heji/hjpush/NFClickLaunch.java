/*
 * Launch helpers that PushParseUtils calls to open the screen a push points to, either by ARouter
 * path or through the app's web view activities. Only the two web view helpers use the context,
 * and they cast it to Activity, so any other context makes them throw ClassCastException.
 */
package com.ixnolin.heji.hjpush;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.HJPushMsgBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;

public class NFClickLaunch {

    /**
     * 打开反馈列表
     */
    public static void openFeedbackList(Context context) {
        ARouter.getInstance().build("/user/MySuggestionFeedbackList").navigation();
    }

    /**
     * 打开无标题的H5
     *
     * @param context
     * @param linkUrl url是h5链接
     */
    public static void openNoTitleWebView(Context context, String linkUrl) {
        // Appending an empty string turns a null link into the text "null" instead of passing
        // null.
        ACT_NoTitleWebView.launch((Activity) context, linkUrl + "");
    }

    /**
     * 打开销售PK的H5
     *
     * @param context
     * @param linkUrl url是h5链接
     */
    public static void openSalePkWebView(Context context, String linkUrl) {
        ACT_SalePKWebView.launchWithHomeIcon((Activity) context, linkUrl, false);
    }

    /**
     * 打开直播地址
     *
     * @param context
     * @param bodys   body数据
     */
    public static void openLiveAddress(Context context, HJPushMsgBo.Bodys bodys) {
        // The context is ignored; a null bodys throws NullPointerException here, which
        // PushParseUtils catches.
        ACTLaunch.getInstance().openWebView(bodys.getLiveAddress());

    }

    public static void openMain(Context context) {
        ARouter.getInstance().build("/main/Main").navigation();
    }
}
