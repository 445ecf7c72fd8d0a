/*
 * Tracks one video download for the share preview screen and drives the progress dialog from its
 * callbacks. Progress updates feed the dialog, while pause, cancel and error close it, and error
 * and cancel report failure to the host activity. On completion it copies the recommendation text,
 * asks the media scanner to index the file, reports success, then branches on shareType to either
 * share the file to WeChat or handle the timeline-share guide. One object serves as both the
 * download callback and the dialog's click listener, so the dialog can cancel the download by URL.
 */
package com.ixnolin.heji.module.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obleto.prirarix.ud.download.DownloadListener;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.IntentUtils;
import com.ixnolin.heji.utils.MultipleShareUtilsNew;
import com.ixnolin.heji.utils.StringUtils;

import java.io.File;

public class ShareVideoDownloadListener implements DownloadListener, YJDialog.OnDialagClickListener {
    private final int shareType;
    private final String videoUrl;
    private final String title;
    private final String content;
    private final Context context;
    /**
     * Shown by the caller before the download starts; pause, error, both cancel paths and
     * completion each dismiss it.
     */
    private final YJDialog dialog;

    public ShareVideoDownloadListener(YJDialog dialog, Context context, String url, int shareType, String title, String content) {
        this.dialog = dialog;
        this.context = context;
        this.videoUrl = url;
        this.title = title;
        this.content = content;
        this.shareType = shareType;
    }

    public void onStart() {
    }

    @Override
    public void onPause() {
        dialog.dismiss();
    }

    @Override
    public void onError() {
        ((SharePreViewActivity) context).reportOperateResult(false);
        dialog.dismiss();
        CommonToast.showCenteredToast(context, "视频下载失败");
    }

    @Override
    public void onCancel() {
        ((SharePreViewActivity) context).reportOperateResult(false);
        dialog.dismiss();
    }

    @Override
    public void onCancel2() {
        // Cancels by the same URL the fragment passed to addAndStart, then closes the dialog
        // without reporting a result.
        DownloadManager.getInstance().cancel(videoUrl);
        dialog.dismiss();
    }

    @Override
    public void onComplete(final File file) {

        // The copy runs inside a Runnable posted through GoHandler; its exception is caught there,
        // so a failed copy shows a toast but does not stop the reporting, scan and share steps
        // below.
        GoHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    StringUtils.copyTextWithMessage(context, content, "文案已复制，视频已保存至相册");
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonTools.showToast(context, "复制失败");
                }
            }
        });

        ((SharePreViewActivity) context).reportOperateResult(true);
        dialog.dismiss();
        Uri data = Uri.parse("file://" + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(data);
        context.sendBroadcast(intent);
        // Type 1 shares the file to WeChat only when WeChat is installed; type 0 (download only)
        // matches neither branch and stops after the scan.
        if (shareType == 1) {//跳转微信
            if (MultipleShareUtilsNew.checkWeChatInstalled(context, false)) {
                if (shareType == 1) {
                    IntentUtils.shareVideoToWeChat(context, file, title);
                }

            }
        } else if (shareType == 2) {//判断弹出引导弹窗
            // A stored value of 1 is written by the checkbox in TimelineShareDialog; any other
            // value shows that dialog again.
            if (HJPreferences.getInstance().getInt("share_timeline") == 1) {//勾选后就不提示了，直接分享
                MultipleShareUtilsNew.checkWeChatInstalled(context, true);

            } else {
                TimelineShareDialog timelineShareDialog = new TimelineShareDialog(context);
                timelineShareDialog.show();
            }

        }


    }


    @Override
    public void onConfirm() {
    }

    @Override
    public void onProgress(long fileSize, float percent, float speed) {
        // The percent is forwarded unchanged together with shareType.
        dialog.setShareProgress(percent, shareType);
    }
}
