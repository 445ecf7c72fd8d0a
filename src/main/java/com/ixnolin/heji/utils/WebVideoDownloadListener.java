/*
 * Binds one video download to its progress dialog. DownloadManager callbacks update or close the
 * dialog, and the dialog's cancel button cancels the download for this url. Completion also asks
 * the media scanner to index the file. Only error and completion are forwarded to the optional
 * delegate; pause, cancel and progress stay here.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obleto.prirarix.ud.download.DownloadListener;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.ixnolin.heji.dialog.YJDialog;

import java.io.File;

public class WebVideoDownloadListener implements DownloadListener,YJDialog.OnDialagClickListener {

    private final YJDialog dialog;
    private final Context context;
    private final String url;
    /**
     * May stay null; error and completion then only close the dialog and, on completion, send the
     * scan broadcast.
     */
    private DownloadListener delegate;

    public WebVideoDownloadListener(YJDialog dialog,Context context, String url) {
        this.dialog = dialog;
        this.context = context;
        this.url = url;
    }

    public void setDelegate(DownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPause() {

        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();

    }

    @Override
    public void onError() {

        dialog.dismiss();


        if (delegate != null) {
            delegate.onError();
        }
    }

    @Override
    public void onComplete(File f) {
        dialog.dismiss();

        //更新相册
        //保存到系统相册
        Uri uri = Uri.parse("file://" + f.getAbsolutePath());
        //发广播通知更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);

        if (delegate != null) {
            delegate.onComplete(f);
        }
    }

    @Override
    public void onProgress(long total, float value, float speed) {

        // Only the progress value is shown; total and speed are not used.
        dialog.setShareProgress(value,0);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel2() {

        // The url is the same key passed to addAndStart, so this cancels the matching download
        // before the dialog closes.
        DownloadManager.getInstance().cancel(url);

        dialog.dismiss();
    }

}
