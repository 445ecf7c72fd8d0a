/*
 * Shares text, images or a video to WeChat after checking that WeChat is installed and that
 * storage permission is granted. shareContent builds a UserTextBo and shareWithPermission sends it
 * to shareText, shareImages or shareVideo according to its text type. Images and videos are first
 * downloaded into HeJiApp.PIC_STORAGE_DIR and announced to the media scanner, the comment text is
 * copied to the clipboard, and a bottom ImageTextPopWindow then offers a "wechat" or "friend"
 * target. The hand-off to WeChat runs 1.5 s after a choice is made. The dialog, popWindow,
 * cancelled and savedFiles fields carry state across these asynchronous steps.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obleto.prirarix.ud.download.DownloadListener;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.ImageTextPopWindow;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.module.base.ICheckPermission;
import com.prirarix.utils.GoHandler;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KeyShareManager {
    public final Activity activity;
    /**
     * Created on the first full image batch and then reused, so each later batch only replaces its
     * listener and shows it again.
     */
    public ImageTextPopWindow popWindow;
    /**
     * Progress dialog for image downloads; shareImages creates it lazily and the completion
     * callback sets it back to null, so the next batch gets a new one.
     */
    public YJDialog dialog;
    /**
     * Set when the user cancels the image progress dialog so the completion callback skips copying
     * and sharing; that callback resets it to false each time it runs.
     */
    public boolean cancelled = false;
    /**
     * Filled only when a whole image batch downloaded, and cleared once a choice is acted on. A
     * popup closed without a choice leaves the files here, and the next full batch replaces them.
     */
    public final List<File> savedFiles;
    /**
     * Optional; when set, it is told which target was picked, with the caller's shareType, before
     * the WeChat hand-off is attempted.
     */
    public KeyShareClickListener clickListener;

    public KeyShareManager(Activity activity) {
        this.savedFiles = new ArrayList();
        this.activity = activity;
    }

    /**
     * A null or empty title or comment is stored as "" so later string use never sees null; the
     * list is cast to ArrayList, so callers must pass one.
     */
    public static UserTextBo buildImageBo(List<String> imgList, String title, String commentContent) {
        UserTextBo mUserTextBo = new UserTextBo();
        mUserTextBo.setImgList((ArrayList)imgList);
        mUserTextBo.setTitle(TextUtils.isEmpty(title) ? "" : title);
        mUserTextBo.setCommentContent(TextUtils.isEmpty(commentContent) ? "" : commentContent);
        return mUserTextBo;
    }

    public static UserTextBo buildTextBo(String commentContent) {
        UserTextBo mUserTextBo = new UserTextBo();
        mUserTextBo.setCommentContent(TextUtils.isEmpty(commentContent) ? "" : commentContent);
        return mUserTextBo;
    }

    public static UserTextBo buildVideoBo(String videoUrl, String title, String commentContent) {
        UserTextBo mUserTextBo = new UserTextBo();
        mUserTextBo.setVideoUrl(TextUtils.isEmpty(videoUrl) ? "" : videoUrl);
        mUserTextBo.setTitle(TextUtils.isEmpty(title) ? "" : title);
        mUserTextBo.setCommentContent(TextUtils.isEmpty(commentContent) ? "" : commentContent);
        return mUserTextBo;
    }

    /**
     * Downloads the video once, naming the file after the last URL segment, and reuses a file
     * already on disk. A cached file shows the share popup at once, without copying the comment. A
     * new download is handled by VideoDownLoadListener, which copies the comment and shows the
     * popup when it completes. toggle is passed to the listener's constructor.
     */
    public final void downloadVideo(@NonNull final String videoUrl, int toggle, final String title, final String commentContent, final int shareType) {
        final YJDialog videoDownDialog = new YJDialog(this.activity);
        VideoDownLoadListener mVideoDownLoadListener = new VideoDownLoadListener(videoDownDialog, this.activity, toggle, videoUrl, title, commentContent, shareType);
        videoDownDialog.showWithStyle(YJDialog.Style.Style7);
        // For "a/b/clip" the name is "clip.mp4"; a URL with no slash gets lastIndexOf -1, so the
        // whole URL plus ".mp4" is used.
        final String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1) + ".mp4";
        final File file = new File(HeJiApp.PIC_STORAGE_DIR, fileName);
        // A URL of five characters or fewer is rejected with a toast, and the progress dialog
        // shown above is closed.
        if (videoUrl.length() > 5) {
            // Reuses the earlier download, so the progress dialog is closed straight away and no
            // request is made.
            if (file.exists()) {
                videoDownDialog.dismiss();
                final ImageTextPopWindow mPopWindow = new ImageTextPopWindow(this.activity);
                mPopWindow.updateUnitText(2);
                mPopWindow.setListener(new Consumer<String>() {
                    @Override
                    public void accept(final String s) {
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(activity, "视频保存成功,正在前往微信...");
                            }
                        });
                        if (s != null) {
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if ("wechat".equals(s)) {
                                        if (clickListener != null) {
                                            clickListener.onWechatShare(shareType);
                                        }

                                        if (!WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
                                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                            return;
                                        }

                                        IntentUtils.shareVideoToWeChat(activity, file, title);
                                    } else if ("friend".equals(s)) {
                                        if (clickListener != null) {
                                            clickListener.onFriendShare(shareType);
                                        }

                                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                        if (!api.isWXAppInstalled()) {
                                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                            return;
                                        }

                                        api.openWXApp();
                                    }

                                }
                            }, 1500L);
                        }

                    }
                });
                if (!mPopWindow.isShowing()) {
                    // Anchored to the activity's content view at the bottom edge; the isShowing
                    // check keeps a popup from being shown twice.
                    mPopWindow.showAtLocation(CommonTools.getContentView(this.activity), Gravity.BOTTOM, 0, 0);
                }
            } else {
                // Saves under the same directory and name tested above, so a later call finds the
                // file and takes the cached branch.
                DownloadManager.getInstance().addAndStartNamed(videoUrl, HeJiApp.PIC_STORAGE_DIR, fileName, mVideoDownLoadListener);
            }
        } else {
            CommonTools.showToast(this.activity, "视频地址有误");
            videoDownDialog.dismiss();
        }

    }


    /**
     * textType 0 shares title as plain text, 1 treats imgUrl as a ';'-separated URL list, and any
     * other value shares videoUrl. title is passed as both title and comment, so it is also the
     * text copied to the clipboard.
     */
    public void shareContent(int textType, String title, String imgUrl, String videoUrl,int shareType){
        UserTextBo mUserTextBo = null;
        switch (textType){
            case 0:
                mUserTextBo = buildTextBo(title);
                mUserTextBo.setTextType(0);
                break;
            case 1:
                // "a;b;c" gives three URLs; a string of only separators such as ";;" gives no
                // entries, and the method returns early.
                String[] sArr = imgUrl.split("\\;");

                if (sArr == null || sArr.length == 0) {
                    return;
                }

                ArrayList<String> imgList = new ArrayList<>();
                String[] urlArray = sArr;
                int len = sArr.length;

                for (int i = 0; i < len; ++i) {
                    String url = urlArray[i];
                    imgList.add(url);
                }


                mUserTextBo = this.buildImageBo(imgList, title, title);
                mUserTextBo.setTextType(1);
                break;
            default:
                mUserTextBo = KeyShareManager.buildVideoBo(videoUrl, title, title);
                mUserTextBo.setTextType(2);
                break;

        }

        if (mUserTextBo != null) {
            shareWithPermission(mUserTextBo,shareType);
        }
    }

    /**
     * Stops with a toast when WeChat is missing. Otherwise it asks the host activity for storage
     * permission and, only on a positive result, dispatches on the bo's text type. The request
     * code 21 and the "存储" label are passed through to the activity's check.
     */
    public void shareWithPermission(UserTextBo bo, int shareType) {
        final UserTextBo mUserTextBo = bo;
        IWXAPI api = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            CommonTools.showToast(this.activity, this.activity.getString(R.string.wechat_not_installed));
        } else {
            // An activity that does not implement ICheckPermission gets no permission request, and
            // nothing is shared.
            if (this.activity instanceof ICheckPermission) {
                ((ICheckPermission)this.activity).checkPermission(new PermissionHandler.CheckPermListener() {
                    @Override
                    public void onCheckResult(boolean checkPermResult) {
                        if (checkPermResult) {
                            if (mUserTextBo.getTextType() == 0) {
                                shareText(mUserTextBo);
                            } else if (1 == mUserTextBo.getTextType()) {
                                shareImages(mUserTextBo.getImgList(), mUserTextBo.getTitle() + "", mUserTextBo.getCommentContent(),shareType);
                            } else {
                                shareVideo(mUserTextBo.getVideoUrl(), mUserTextBo.getTitle() + "", mUserTextBo.getCommentContent(), shareType);
                            }
                        }

                    }
                }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
            }

        }
    }

    /**
     * Downloads every URL through MultipleShareUtilsNew while showing a count in the dialog. When
     * a batch ends it copies commentContent, closes the dialog and scans each file. Only when all
     * images arrived does it keep them in savedFiles and show the target popup. shareContext is
     * not passed on; the fixed text below is.
     */
    public final void shareImages(final List<String> imgList, String shareContext, final String commentContent, final int shareType) {
        // Reuses a dialog still open from an earlier call instead of stacking a second one.
        if (this.dialog == null) {
            this.dialog = new YJDialog(this.activity);
        }

        if (!this.dialog.isShowing()) {
            this.dialog.showWithStyle(YJDialog.Style.Style7);
        }

        if (this.dialog != null) {
            // The label starts at 0/total and the callback below updates it; for three images with
            // two finished it reads "正在下载 2/3".
            this.dialog.postLoadValue("正在下载 0/" + imgList.size());
            // Cancelling stops the batch in MultipleShareUtilsNew and raises the flag the
            // completion callback checks.
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MultipleShareUtilsNew.getInstance().cancel();
                    cancelled = true;
                }
            });
        }

        // The callback receives the number of finished downloads as an Integer and only updates
        // the label while the dialog is still showing.
        MultipleShareUtilsNew.getInstance().setCallback(new Consumer() {
            @Override
            public void accept(Object o) {
                if (o != null) {
                    final int value = (Integer)o;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.postLoadValue("正在下载 " + value + "/" + imgList.size());
                    }
                }

            }
        });
        // The completion consumer gets the files that were saved, which can be fewer than the URLs
        // requested.
        MultipleShareUtilsNew.getInstance().shareImages(this.activity, "分享的文字信息", imgList, 1, new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) {
                // A cancelled batch skips the copy, scan and popup and falls through to the flag
                // reset below.
                if (!cancelled) {
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                StringUtils.copyText(activity, commentContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonTools.showToast(activity, "复制失败");
                            }

                        }
                    });
                    // Setting the field to null after dismissing makes the next shareImages call
                    // build a new dialog.
                    dialog.dismiss();
                    dialog = null;
                    // make the downloaded images visible in the gallery
                    if (files != null && files.size() > 0) {
                        for(int i = 0; i < files.size(); ++i) {
                            if (activity != null) {
                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + files.get(i).getAbsolutePath())));
                            }
                        }
                    }

                    // Only a complete batch reaches the popup: with three URLs and two files, the
                    // two files are scanned but no share is offered.
                    if (imgList.size() == files.size()) {
                        // Replaces any files left from a popup that was closed without a choice.
                        savedFiles.clear();
                        savedFiles.addAll(files);
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (popWindow == null) {
                                    popWindow = new ImageTextPopWindow(activity);
                                }

                                // The listener is replaced on each batch so it uses this call's
                                // shareType.
                                popWindow.setListener(new Consumer<String>() {
                                    @Override
                                    public void accept(final String value) {
                                        if (value != null) {
                                            CommonTools.showToast(activity, "图片已保存到相册,正在前往微信...");
                                            GoHandler.getInstance().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if ("wechat".equals(value)) {
                                                        if (clickListener != null) {
                                                            clickListener.onWechatShare(shareType);
                                                        }

                                                        // A single image goes through IntentUtils with the
                                                        // target picked by this branch; several images go
                                                        // through MultipleShareUtilsNew.
                                                        if (1 == savedFiles.size()) {
                                                            IntentUtils.shareImageToWeChat(savedFiles.get(0), true, activity, IntentUtils.getShareTarget(110));
                                                        } else {
                                                            MultipleShareUtilsNew.getInstance().shareFilesToWeChat(activity, savedFiles);
                                                        }
                                                        // Cleared after the hand-off so the files are not
                                                        // offered again by a later choice.
                                                        savedFiles.clear();
                                                    } else if ("friend".equals(value)) {
                                                        if (clickListener != null) {
                                                            clickListener.onFriendShare(shareType);
                                                        }

                                                        if (1 == savedFiles.size()) {
                                                            IntentUtils.shareImageToWeChat(savedFiles.get(0), true, activity, IntentUtils.getShareTarget(111));
                                                        } else {
                                                            // For several images the friend choice only opens
                                                            // WeChat and shares no files; a missing WeChat
                                                            // returns before savedFiles is cleared.
                                                            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                                            if (!api.isWXAppInstalled()) {
                                                                CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                                                return;
                                                            }

                                                            api.openWXApp();
                                                        }
                                                        savedFiles.clear();
                                                    }

                                                }
                                            }, 1500L);
                                        }

                                    }
                                });
                                popWindow.updateUnitText(1);
                                if (!popWindow.isShowing()) {
                                    // 80 is the value of Gravity.BOTTOM, so this popup sits where
                                    // the video popup does.
                                    popWindow.showAtLocation(CommonTools.getContentView(activity), 80, 0, 0);
                                }

                            }
                        });
                    }
                }

                // Runs after every completion, cancelled or not, so the next batch starts with the
                // flag cleared.
                cancelled = false;
            }
        });
    }

    /**
     * Copies the comment with the default toast, then opens WeChat 1.5 s later if it is installed.
     * The try block only covers posting the two tasks, not what they do when they run.
     */
    public final void shareText(final UserTextBo bo) {
        try {
            GoHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    StringUtils.copyTextWithDefaultToast(activity, bo.getCommentContent());
                }
            });
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                        if (!api.isWXAppInstalled()) {
                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                            return;
                        }

                        api.openWXApp();
                    }

                }
            }, 1500L);
        } catch (Exception e) {
            e.printStackTrace();
            CommonTools.showToast(this.activity, "复制失败");
        }

    }

    /**
     * Passes 1 as downloadVideo's toggle.
     */
    public final void shareVideo(String url, String shareContext, String commentContent, int shareType) {
        this.downloadVideo(url, 1, shareContext, commentContent, shareType);
    }

    /**
     * posi receives the shareType given to the share call that showed the popup.
     */
    public interface KeyShareClickListener{
        void onWechatShare(int posi);
        void onFriendShare(int posi);
    }

    /**
     * Callbacks for one video download. context must be an Activity, since onComplete casts it
     * for the popup.
     */
    public class VideoDownLoadListener implements DownloadListener, YJDialog.OnDialagClickListener {
        public final YJDialog dialog;
        public final Context context;
        public final String url;
        public final String title;
        public final String comment;
        public final int shareType;

        private VideoDownLoadListener(YJDialog dialog, Context context, int toggle, String url, String title, String comment, int shareType) {
            this.dialog = dialog;
            this.context = context;
            this.url = url;
            this.title = title;
            this.comment = comment;
            this.shareType = shareType;
            // The registration is what lets onCancel2 and onConfirm be reached from the dialog.
            dialog.setClickListener(this);
        }

        @Override
        public void onError() {
            this.dialog.dismiss();
            CommonTools.showToast(this.context, "下载失败");
        }

        @Override
        public void onCancel2() {
            // Stops the download in DownloadManager, keyed by the same URL it was started with.
            DownloadManager.getInstance().cancel(this.url);
        }

        /**
         * Unlike shareImages, there is no cancelled check here. It copies the comment, closes the
         * progress dialog, scans the new file and shows the share popup, whose choices behave like
         * those in downloadVideo's cached branch.
         */
        @Override
        public void onComplete(final File file) {
            GoHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringUtils.copyText(context, comment);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.showToast(context, "复制失败");
                    }

                }
            });
            this.dialog.dismiss();
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            intent.setData(uri);
            this.context.sendBroadcast(intent);
            // The cast is why context must be an Activity; any other Context would throw a
            // ClassCastException here.
            ImageTextPopWindow mPopWindow = new ImageTextPopWindow((Activity)this.context);
            mPopWindow.updateUnitText(2);
            mPopWindow.setListener(new Consumer<String>() {
                @Override
                public void accept(final String s) {
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            CommonTools.showToast(context, "视频保存成功,正在前往微信...");
                        }
                    });
                    if (s != null) {
                        GoHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if ("wechat".equals(s)) {
                                    if (clickListener != null) {
                                        clickListener.onWechatShare(shareType);
                                    }

                                    if (!WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
                                        CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                                        return;
                                    }

                                    IntentUtils.shareVideoToWeChat(context, file, title);
                                } else if ("friend".equals(s)) {
                                    if (clickListener != null) {
                                        clickListener.onFriendShare(shareType);
                                    }

                                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                    if (!api.isWXAppInstalled()) {
                                        CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                                        return;
                                    }

                                    api.openWXApp();
                                }

                            }
                        }, 1500L);
                    }

                }
            });
            if (!mPopWindow.isShowing()) {
                mPopWindow.showAtLocation(CommonTools.getContentView((Activity)this.context), 80, 0, 0);
            }

        }

        @Override
        public void onProgress(long contentLength, float progress, float downloadLength) {
            // Forwards the download's progress value unchanged to the dialog.
            this.dialog.setDownloadProgress(progress);
        }

        @Override
        public void onCancel() {
            // A cancelled or paused download (below) only closes the dialog; the file is not
            // scanned and no popup appears.
            this.dialog.dismiss();
        }

        @Override
        public void onPause() {
            this.dialog.dismiss();
        }

        @Override
        public void onConfirm() {
        }
    }

}
