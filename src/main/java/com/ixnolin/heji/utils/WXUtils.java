/*
 * Gathers WeChat and QQ sharing helpers: building webpage, image and mini-program messages,
 * finding or substituting thumbnails, drawing a media badge, and launching WeChat. Most share
 * methods create their own IWXAPI, check that WeChat is installed and build a WXMediaMessage. They
 * then attach a bundled logo, or download the image through downloadShareBitmap and send from its
 * callback. QQ image shares go through a storage permission check, a background file save and
 * QQShareFileCallBack. The lazily created singleton holds one registered IWXAPI, which only
 * requestWeChatLogin sends through.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.utils.log.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.WxMiniProgramBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.network.YJHttpHelper;
import com.prirarix.utils.GoHandler;
import com.prirarix.utils.EmptyUtils;

public class WXUtils {

    /**
     * Lazily created by getInstance and null until its first call.
     */
    public static WXUtils instance;
    /**
     * Registered with WeChat only if WeChat was installed when the singleton was built. Instance
     * share methods declare local API objects that shadow this field.
     */
    public final IWXAPI wxApi;

    /**
     * isWeChatInstalled builds a second, unregistered API object just for this check.
     */
    private WXUtils() {
        wxApi = WXAPIFactory.createWXAPI(Cxt.getAppContext(), "YOUR_WECHAT_APP_ID");
        if (isWeChatInstalled()){
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static WXUtils getInstance() {
        if (instance == null) {
            instance = new WXUtils();
        }
        return instance;
    }

    /**
     * 分享到微信聊天
     * 使用传入的图片进行分享
     *
     * @param api   IWXAPI实例
     * @param msg   分享消息
     * @param thumb 缩略图
     */
    public static void shareToSession(IWXAPI api, WXMediaMessage msg, Bitmap thumb) {
        // A null thumbnail makes the whole call a no-op: nothing is sent and nothing is reported.
        // Otherwise the thumbnail is scaled to 128 by 128 before it is attached.
        if (thumb != null) {
            msg.setThumbImage(BitmapTools.scaleBitmap(thumb, 128, 128));
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The transaction tag is the scene value, an underscore and the current millisecond
            // time, so sends made in different milliseconds get different tags.
            req.transaction = String.valueOf(req.scene + "_" + System.currentTimeMillis());
            api.sendReq(req);
        }
    }

    /**
     * 分享到微信朋友圈
     *
     * @param api   IWXAPI实例
     * @param msg   分享消息
     * @param thumb 缩略图
     */
    public static void shareToTimeline(IWXAPI api, WXMediaMessage msg, Bitmap thumb) {
        // Same flow as shareToSession but aimed at the timeline scene; a null thumbnail again
        // means nothing is sent.
        if (thumb != null) {
            msg.setThumbImage(BitmapTools.scaleBitmap(thumb, 128, 128));
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.transaction = String.valueOf(req.scene + "_" + System.currentTimeMillis());
            api.sendReq(req);
        }
    }

    /**
     * Same steps as shareToSession; it is the path behind shareToSessionImage and therefore behind
     * WeChatImageCallBack.
     */
    public static void shareToSessionAlt(IWXAPI api, WXMediaMessage msg, Bitmap thumb) {
        if (thumb != null) {
            msg.setThumbImage(BitmapTools.scaleBitmap(thumb, 128, 128));
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.transaction = String.valueOf(req.scene + "_" + System.currentTimeMillis());
            api.sendReq(req);
        }
    }


    /**
     * Pass-through to shareToSession, used by the download callbacks.
     */
    public static void shareToSessionDefault(IWXAPI wxApi, WXMediaMessage msg, Bitmap logoThumb) {
        shareToSession(wxApi, msg, logoThumb);
    }

    /**
     * Pass-through to drawMediaBadge; color 1 selects the alpna_10 overlay and any other value
     * selects alpha_50.
     */
    public static Bitmap addMediaBadge(Context context, int mediaType, Bitmap bitmap, int color) {
        return drawMediaBadge(context, mediaType, bitmap, color);
    }

    public static void shareToTimelineDefault(IWXAPI api, WXMediaMessage msg, Bitmap bitmap) {
        shareToTimeline(api, msg, bitmap);
    }

    public static void shareToSessionImage(IWXAPI api, WXMediaMessage message, Bitmap bitmap) {
        shareToSessionAlt(api, message, bitmap);
    }

    /**
     * Starts the permission-gated QQ image share; requestStoragePermissionShareQQ decides whether
     * anything happens at all.
     */
    public static void shareQQWithBitmap(Activity activity, Bitmap bitmap, ShareBo b, Bundle bundle, Tencent mTencent) {
        requestStoragePermissionShareQQ(activity, bitmap, b, bundle, mTencent);
    }

    /**
     * Always reports success as true. An empty image URL, a null download or a failed download all
     * yield the heji_logo resource. Only a real downloaded bitmap whose media type is not 1 gets a
     * badge, drawn with color 2 (alpha_50). Because drawMediaBadge gives the audio icon only to
     * type 1, that badge is always the video icon.
     */
    public static void loadShareBitmap(Context context, ShareBo bo, BitMapCallBack callBack) {
        if (StringUtils.isEmpty(bo.getImgUrl())) {
            Bitmap logoDefault = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.heji_logo);
            callBack.onBitmapResult(logoDefault, true);
            return;
        }
        MultipleShareUtilsNew.getInstance().downloadImage(bo.getImgUrl(), new MultipleShareUtilsNew.HttpDownImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.heji_logo);
                } else if (bo.getMediaType() != 1) {
                    bitmap = addMediaBadge(context, bo.getMediaType(), bitmap, 2);
                }
                callBack.onBitmapResult(bitmap, true);
            }

            @Override
            public void onFailure() {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.heji_logo);
                callBack.onBitmapResult(bitmap, true);
            }
        });
    }

    /**
     * Works like loadShareBitmap but falls back to logo_share_108 and draws no badge. Success is
     * true on every path, so callers' success checks always pass. An empty URL returns
     * synchronously, before any download starts.
     */
    public static void downloadShareBitmap(Context context, String url, BitMapCallBack callBack) {
        if (EmptyUtils.isEmpty(url)) {
            Bitmap logoDefault = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.logo_share_108);
            callBack.onBitmapResult(logoDefault, true);
            return;
        }

        YJHttpHelper.getInstance().downloadImage(url, 0, 0, new YJHttpHelper.HttpDownImageCallBack() {
            @Override
            public void onFailure() {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.logo_share_108);
                callBack.onBitmapResult(bitmap, true);
            }

            @Override
            public void onSuccess(Bitmap resource) {
                Bitmap bitmap;
                if (resource == null) {
                    bitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.logo_share_108);
                } else {
                    bitmap = resource;
                }
                callBack.onBitmapResult(bitmap, true);
            }
        });
    }

    /**
     * Saves on a new thread and invokes the callback on that same background thread, so callbacks
     * must not assume they run on the main thread. Every save uses the same name, qqimage.png, in
     * PIC_STORAGE_DIR.
     */
    public static void saveBitmapToFile(final Bitmap bitmap, final int mediaType,
                                        FileCallBack fileCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path;
                // Type 1 is saved unchanged. Any other type first gets a color 1 (alpna_10) badge,
                // which here is always the video icon.
                if (mediaType == 1) {
                    path = BitmapTools.saveBitmap(bitmap, HeJiApp
                            .PIC_STORAGE_DIR, "qqimage.png");
                } else {
                    Bitmap bitmapFinal = addMediaBadge(Cxt.getAppContext(), mediaType, bitmap, 1);
                    path = BitmapTools.saveBitmap(bitmapFinal, HeJiApp
                            .PIC_STORAGE_DIR, "qqimage.png");

                }
                // A null or empty path from saveBitmap counts as failure; a null callback is
                // tolerated on both branches.
                if (!TextUtils.isEmpty(path)) {
                    if (fileCallBack != null) {
                        fileCallBack.onSuccess(path);
                    }
                } else {
                    if (fileCallBack != null) {
                        fileCallBack.onError();
                    }
                }
            }
        }).start();

    }


    /**
     * color 1 picks the alpna_10 mask and any other value picks alpha_50; mediaType 1 picks the
     * audio icon and any other value picks the video icon.
     */
    public static Bitmap drawMediaBadge(Context context, int mediaType, Bitmap bitmap, int color) {

        Drawable drawable;
        if (color == 1) {
            drawable = ContextCompat.getDrawable(context, R.color.alpna_10);
        } else {
            drawable = ContextCompat.getDrawable(context, R.color.alpha_50);
        }
        //将drawable转换为bitmap
        Bitmap bp = BitmapTools.drawableToBitmap(drawable);

        //小图标
        Bitmap bp2;

        if (mediaType == 1) {
            bp2 = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.icon_lesson_luksch_audio);
        } else {
            bp2 = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.icon_lesson_luksch_video);
        }

        //先在原图上画遮罩，再画小图标
        Bitmap newHeadPicture = BitmapTools.overlayBitmap(bitmap, bp, 1.0f);

        return BitmapTools.overlayBitmap(newHeadPicture, bp2, 0.7111111f);
    }

    /**
     * Looks up WeChat's launch intent only to borrow its component; when WeChat is absent the
     * lookup yields null and nothing starts. FLAG_ACTIVITY_NEW_TASK is needed because the activity
     * is started from the application context. Uses com.prirarix.utils.Cxt, not the same-package
     * Cxt used elsewhere in this class.
     */
    public static void launchWeChatApp() {
        try {
            Intent launchIntent = com.prirarix.utils.Cxt.getAppContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (launchIntent != null) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setComponent(launchIntent.getComponent());
                com.prirarix.utils.Cxt.getAppContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Targets WeChat's launcher activity by explicit component, with no install check and no try
     * block. On a device without WeChat, startActivity throws, so callers must check installation
     * first.
     */
    public static void launchWeChatLauncher() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        Cxt.getAppContext().startActivity(intent);
    }

    /**
     * A blank path shows the share_failed toast without contacting QQ. Otherwise a new Tencent
     * instance shares the local file with req_type 5. An error shows the same toast, success is
     * only logged, and cancel is ignored.
     */
    public static void shareLocalImageToQQ(final Activity activity, String path) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        final Bundle shareParams = new Bundle();
        if (!TextUtils.isEmpty(path)) {
            shareParams.putInt("req_type", 5);
            shareParams.putString("imageLocalUrl", path);
            mTencent.shareToQQ(activity, shareParams, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    KLog.log("share QQ success");
                }

                @Override
                public void onError(UiError uiError) {
                    CommonTools.showToast(activity, activity.getResources().getString(R.string.share_failed));
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            CommonTools.showToast(activity, activity.getResources().getString(R.string.share_failed));
        }
    }

    /**
     * 申请读取存储权限
     *
     * @param bitmap  bitmap
     * @param b       实体类 ShareBo
     * @param bundle  Bundle
     * @param mTencent Tencent
     */
    public static void requestStoragePermissionShareQQ(final Activity activity, Bitmap bitmap, ShareBo b, Bundle bundle, Tencent mTencent) {

        // Returns without feedback unless the activity is a BaseActivityNew, the class that
        // provides checkPermission.
        if (activity == null || !(activity instanceof BaseActivityNew)) return;

        // The listener captures every share argument so the share can resume from the permission
        // result.
        QQSharePermListener listener = new QQSharePermListener(bitmap, b, bundle, mTencent, activity);
        BaseActivityNew baseActivity = (BaseActivityNew) activity;
        // On a granted result the listener saves the bitmap and QQShareFileCallBack completes the
        // share.
        baseActivity.checkPermission(listener, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);

    }


    /**
     * Shares a webpage card to the WeChat timeline. With no image URL it uses the logo_share_108
     * thumbnail; otherwise it uses the downloaded image, or that same logo if the download fails.
     * Unlike the chat variants, a null description is passed on as is.
     */
    public void shareWebpageToTimeline(final Context context, final ShareBo bo) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        }
        WXWebpageObject video = new WXWebpageObject();
        video.webpageUrl = bo.getUrl();

        final WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = bo.getMainTitle();
        msg.description = bo.getDesc();

        if (EmptyUtils.isEmpty(bo.getImgUrl())) {
            Bitmap logoThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_share_108);
            shareToTimeline(api, msg, logoThumb);
        } else {
            downloadShareBitmap(context, bo.getImgUrl(), new BitMapCallBack() {
                @Override
                public void onBitmapResult(Bitmap bitmap, boolean success) {
                    if (success) {
                        shareToTimelineDefault(api, msg, bitmap);
                    }
                }
            });
        }

    }

    /**
     * Shares a webpage card to a WeChat chat with a badge over the thumbnail. The badge is applied
     * only on the download path, including its logo fallback. An empty image URL sends the plain
     * logo without a badge.
     */
    public void shareWebpageWithBadge(final Context context, final ShareBo bo, final int mediaType, final int color) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!wxApi.isWXAppInstalled()) {
            CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        }
        WXWebpageObject video = new WXWebpageObject();
        video.webpageUrl = bo.getUrl();

        final WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = bo.getMainTitle();
        // A null description becomes an empty string.
        msg.description = bo.getDesc() == null ? "" : bo.getDesc();

        if (EmptyUtils.isEmpty(bo.getImgUrl())) {
            Bitmap logoThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_share_108);
            shareToSession(wxApi, msg, logoThumb);
        } else {

            downloadShareBitmap(context, bo.getImgUrl(), new BitMapCallBack() {
                @Override
                public void onBitmapResult(Bitmap bitmap, boolean success) {
                    if (success) {
                        Bitmap bitmapFinal = addMediaBadge(context, mediaType, bitmap, color);
                        shareToSessionDefault(wxApi, msg, bitmapFinal);
                    }
                }
            });

        }

    }


    /**
     * Sends a WeChat authorization request through the singleton's API object, which was
     * registered only if WeChat was installed at construction. The state is a fixed prefix plus
     * the current millisecond time, so each request carries a distinct value.
     */
    public void requestWeChatLogin() {

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "heji_login_state" + System.currentTimeMillis();
        wxApi.sendReq(req);

    }

    /**
     * success is true on every path of downloadShareBitmap and loadShareBitmap. loadAndShareImage
     * passes false with a null bitmap when the URI is empty or the download fails.
     */
    public interface BitMapCallBack {
        void onBitmapResult(Bitmap newPic, boolean success);

    }

    /**
     * Result of saveBitmapToFile, delivered on its background thread: the saved file's path, or
     * onError when no path came back.
     */
    public interface FileCallBack {
        void onSuccess(String fileAbsolutePath);

        void onError();
    }

    /**
     * A null context returns at once. Otherwise the text copy is posted right away and WeChat is
     * opened 1500 ms later through GoHandler, so the copy is queued ahead of the launch. The try
     * block guards only the posting of the two tasks; failures inside them never reach the
     * copy-failed toast.
     */
    public void copyAndOpenWeChat(final Context context, final String shareContent) {
        if (context == null) return;
        try {
            GoHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    StringUtils.copyTextWithDefaultToast(context, shareContent);
                }
            });

            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        // The install check goes through the singleton's isWeChatInstalled, not
                        // through this local API object, which is used only to open WeChat.
                        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                        if (!WXUtils.getInstance().isWeChatInstalled()){
                            CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                            return;
                        }
                        wxApi.openWXApp();
                    }
                }
            }, 1500);

        } catch (Exception e) {
            CommonTools.showToast(context, "复制失败");
        }
    }

    /**
     * Builds a new, unregistered API object on each call just to ask whether WeChat is installed.
     */
    public boolean isWeChatInstalled() {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(Cxt.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        return wxApi.isWXAppInstalled();
    }


    /**
     * Returns silently on a null entity or an empty id, and shows a toast when WeChat is missing.
     * WeChat is brought up through launchWeChatApp before the launch request is sent. The path is
     * set only when it is non-empty, and any exception is printed and swallowed.
     */
    public void launchMiniProgram(WxMiniProgramBo bo) {
        if (bo == null) return;
        try {
            if (TextUtils.isEmpty(bo.getId())) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(Cxt.getAppContext(), "YOUR_WECHAT_APP_ID", false);
            if (!api.isWXAppInstalled()) {
                CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
                return;
            }
            launchWeChatApp();
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = bo.getId();
            if (!TextUtils.isEmpty(bo.getPath())) {
                req.path = bo.getPath();
            }
            req.miniprogramType = bo.getMiniprogramType();
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a mini-program card to a WeChat chat. An empty title, description or webpage URL is
     * replaced by a single space rather than left empty, and the path is set only when it is
     * non-empty.
     */
    public void shareMiniProgram(final WxMiniProgramBo bo) {
        if (bo == null) return;
        try {
            if (TextUtils.isEmpty(bo.getId())) {
                return;
            }
            final IWXAPI api = WXAPIFactory.createWXAPI(Cxt.getAppContext(), "YOUR_WECHAT_APP_ID", false);
            if (!api.isWXAppInstalled()) {
                CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
                return;
            }
            api.registerApp("YOUR_WECHAT_APP_ID");
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = TextUtils.isEmpty(bo.getWebpageUrl()) ? " " : bo.getWebpageUrl();
            miniProgram.userName = bo.getId();
            if (!TextUtils.isEmpty(bo.getPath())) {
                miniProgram.path = bo.getPath();
            }
            miniProgram.miniprogramType = bo.getMiniprogramType();
            final WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = TextUtils.isEmpty(bo.getTitle()) ? " " : bo.getTitle();
            msg.description = TextUtils.isEmpty(bo.getDescription()) ? " " : bo.getDescription();
            // getImageData is passed to downloadShareBitmap as a URL. When it is empty, the
            // icon_mini_applet_default bitmap is compressed and the card is sent immediately.
            if (EmptyUtils.isEmpty(bo.getImageData())) {
                Bitmap defaultBmp = BitmapFactory.decodeResource(Cxt.getAppContext().getResources(), R.mipmap.icon_mini_applet_default);
                msg.thumbData = BitmapTools.compressBitmap(defaultBmp, 128);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);

            } else {
                // The callback has its own try block, so exceptions thrown while it builds or
                // sends the request are printed rather than propagated.
                downloadShareBitmap(Cxt.getAppContext(), bo.getImageData(), new BitMapCallBack() {
                    @Override
                    public void onBitmapResult(Bitmap bitmap, boolean success) {
                        try {
                            if (success) {
                                msg.thumbData = BitmapTools.compressBitmap(bitmap, 128);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = "webpage";
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            } else {
                                Bitmap defaultBmp = BitmapFactory.decodeResource(Cxt.getAppContext().getResources(), R.mipmap.icon_mini_applet_default);
                                msg.thumbData = BitmapTools.compressBitmap(defaultBmp, 128);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = "webpage";
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a QQ bundle with title, target URL and summary, then takes one of three routes. An
     * image URL with media type 1 is shared directly as a remote imageUrl. An image URL with any
     * other type is loaded through loadShareBitmap, then goes through the permission check and
     * file save. No image URL sends the heji_logo bitmap down that same permission path. A null
     * entity does nothing.
     */
    public void shareToQQ(final Activity activity, ShareBo b) {
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", Cxt.getAppContext());
        final Bundle bundle = new Bundle();
        if (b != null) {
            bundle.putString("title", b.getMainTitle()); //标题
            bundle.putString("targetUrl", b.getUrl()); //文章 url 地址
            bundle.putString("summary", b.getDesc()); // 摘要
            String imgUrl = b.getImgUrl();
            if (!StringUtils.isEmpty(imgUrl)) {
                // On this route saveBitmapToFile badges again with color 1 because the type is not
                // 1. A downloaded image therefore carries the color 2 badge from loadShareBitmap
                // with a color 1 badge drawn on top.
                if (b.getMediaType() != 1) {
                    loadShareBitmap(activity, b, new BitMapCallBack() {
                        @Override
                        public void onBitmapResult(Bitmap bitmap, boolean success) {
                            if (success) {
                                shareQQWithBitmap(activity, bitmap, b, bundle, mTencent);
                            }
                        }
                    });
                } else {
                    // This route puts the remote URL in imageUrl, while the file route sets
                    // imageLocalUrl; cflag and req_type match those in QQShareFileCallBack.
                    bundle.putString("imageUrl", imgUrl); //分享的图片 URL
                    bundle.putString("appName", Cxt.getString(R.string.app_name));
                    bundle.putInt("cflag", 2);
                    bundle.putInt("req_type", 1);

                    // Share outcomes on this route are received but ignored.
                    mTencent.shareToQQ(activity, bundle, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {

                        }

                        @Override
                        public void onError(UiError uiError) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } else {
                // Without an image URL, the bundled logo is saved to a file before sharing, and it
                // is badged first if the media type is not 1.
                Bitmap bitmap = BitmapFactory.decodeResource(Cxt.getResources(), R.mipmap.heji_logo);
                requestStoragePermissionShareQQ(activity, bitmap, b, bundle, mTencent);
            }
        }
    }


    /**
     * Shares a shop or item webpage to a WeChat chat. Type 1 uses the shop name and description.
     * Type 2 uses the main title, with the price combined with the subtitle as description. Any
     * other type leaves title and description unset. Thumbnail handling matches
     * shareWebpageToSessionDefault.
     */
    public void shareShopOrItemWebpage(final Context context, final ShareBo bo) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!wxApi.isWXAppInstalled()) {
            CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        }
        WXWebpageObject video = new WXWebpageObject();
        video.webpageUrl = bo.getUrl();

        final WXMediaMessage msg = new WXMediaMessage(video);
        if (bo.getType() == 1) {
            msg.title = bo.getShopName();
            msg.description = bo.getShopDesc();
        } else if (bo.getType() == 2) {
            msg.title = bo.getMainTitle();
            msg.description = bo.getItemPrice() + bo.getSubTitle();
        }


        if (EmptyUtils.isEmpty(bo.getImgUrl())) {
            Bitmap logoThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_share_108);
            shareToSession(wxApi, msg, logoThumb);
        } else {
            downloadShareBitmap(context, bo.getImgUrl(), new BitMapCallBack() {
                @Override
                public void onBitmapResult(Bitmap bitmap, boolean success) {
                    if (success) {
                        shareToSessionDefault(wxApi, msg, bitmap);
                    }
                }
            });

        }


    }

    /**
     * 分享图片信息到微信
     *
     * @param bitmap bitmap
     */
    public void shareImageToWeChat(Bitmap bitmap) {
        // Sends the full bitmap as an image message to a WeChat chat with a 120 by 120 thumbnail.
        // createScaledBitmap forces both sides to that size, so a non-square image is stretched.
        // Any exception, including the one a null bitmap raises here at the latest, is printed and
        // shown as a toast.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(Cxt.getAppContext(), "YOUR_WECHAT_APP_ID", false);
            if (!api.isWXAppInstalled()) {
                CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
                return;
            }
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            msg.thumbData = BitmapTools.bitmapToBytes(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            CommonTools.showToast(Cxt.getAppContext(), "分享图片失败");
        }
    }

    /**
     * 加载图片并分享到微信
     *
     * @param imageUri    imageUrl
     * @param bitMapCallBack bitMapCallBack
     */
    public void loadAndShareImage(String imageUri, final BitMapCallBack bitMapCallBack) {
        // An empty URI reports (null, false) synchronously and shares nothing. Download results
        // are posted to GoHandler. On success the callback receives the bitmap first, then the
        // image is sent through shareImageToWeChat. The callback may be null.
        if (EmptyUtils.isEmpty(imageUri)) {
            if (bitMapCallBack != null) {
                bitMapCallBack.onBitmapResult(null, false);
            }
            return;
        }


        YJHttpHelper.getInstance().downloadImage(imageUri, 0, 0, new YJHttpHelper.HttpDownImageCallBack() {
            @Override
            public void onFailure() {

                GoHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitMapCallBack != null) {
                            bitMapCallBack.onBitmapResult(null, false);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Bitmap resource) {

                GoHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitMapCallBack != null) {
                            bitMapCallBack.onBitmapResult(resource, true);
                        }
                        shareImageToWeChat(resource);
                    }
                });

            }
        });

    }

    /**
     * Shares a webpage card to a WeChat chat. With no image URL it uses the logo_share_108
     * thumbnail; otherwise it uses the downloaded image, or that logo if the download fails. A
     * null description becomes an empty string.
     */
    public void shareWebpageToSessionDefault(final Context context, final ShareBo bo) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!wxApi.isWXAppInstalled()) {
            CommonToast.showShortToast(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        }
        WXWebpageObject video = new WXWebpageObject();
        video.webpageUrl = bo.getUrl();

        final WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = bo.getMainTitle();
        msg.description = bo.getDesc() == null ? "" : bo.getDesc();

        if (EmptyUtils.isEmpty(bo.getImgUrl())) {
            Bitmap logoThumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_share_108);
            shareToSession(wxApi, msg, logoThumb);
        } else {

            downloadShareBitmap(context, bo.getImgUrl(), new BitMapCallBack() {
                @Override
                public void onBitmapResult(Bitmap bitmap, boolean success) {
                    if (success) {
                        shareToSessionDefault(wxApi, msg, bitmap);
                    }
                }
            });

        }

    }

}
