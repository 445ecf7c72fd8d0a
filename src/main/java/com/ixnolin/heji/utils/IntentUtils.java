/*
 * Sends an image or video file to a chosen activity of the app whose package is WECHAT_PACKAGE,
 * using an explicit ACTION_SEND intent. getShareTarget picks that activity from a target constant.
 * The share methods check that the app is installed (for images, only when asked). shareFile
 * builds the intent with the file's URI and a read grant.
 */
package com.ixnolin.heji.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 用系统分享把文件直接发到微信
 */
public class IntentUtils {

    /**
     * 分享目标：微信好友
     */
    public static final int TARGET_WECHAT_SESSION = 110;
    /**
     * 分享目标：微信朋友圈
     */
    public static final int TARGET_WECHAT_TIMELINE = 111;

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * @param target TARGET_WECHAT_SESSION 或 TARGET_WECHAT_TIMELINE
     * @return 微信里接收分享的页面
     */
    public static ComponentName getShareTarget(int target) {
        // Any value other than TARGET_WECHAT_TIMELINE, including unknown ones, gives the session
        // activity.
        if (target == TARGET_WECHAT_TIMELINE) {
            return new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        }
        return new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * @param checkInstalled 先检查微信是否安装，没装就提示并返回
     */
    public static void shareImageToWeChat(File file, boolean checkInstalled, Context context, ComponentName target) {
        // With checkInstalled false and the package absent, startActivity throws
        // ActivityNotFoundException.
        if (checkInstalled && !isWeChatInstalled(context)) {
            CommonTools.showToast(context, "请先安装微信");
            return;
        }
        shareFile(context, file, "image/*", target, null);
    }

    /**
     * 视频发给微信好友
     */
    public static void shareVideoToWeChat(Context context, File file, String title) {
        if (!isWeChatInstalled(context)) {
            CommonTools.showToast(context, "请先安装微信");
            return;
        }
        // Videos always go to the session activity.
        shareFile(context, file, "video/*", getShareTarget(TARGET_WECHAT_SESSION), title);
    }

    private static void shareFile(Context context, File file, String type, ComponentName target, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component means no chooser appears.
        intent.setComponent(target);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(context, file));
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        // The read grant lets the receiving activity open the content URI. NEW_TASK allows
        // starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isWeChatInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed or not
            // visible to this app.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
