/*
 * Shows an app-update dialog with release notes, version name and size, and on confirm downloads
 * the APK to external storage and starts the package installer. Callers pass data through
 * setVersionInfo, setDownloadUrl and the flag setters, then call setupButtons, which applies those
 * flags and binds the buttons, before show. Confirm asks the hosting BaseActivityNew for storage
 * permission; a worker thread then either reuses a matching APK already on disk or streams the
 * file, posting message codes to the handler, which moves the progress bar, installs, or dismisses
 * on network errors. The shared cancelled flag lets dismiss stop the copy loop.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.FileProvider7;
import com.ixnolin.heji.utils.PermissionConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.conn.ConnectTimeoutException;

public class UpdateVersionView implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;
    private boolean cancelOnTouchOutside = true;
    private boolean showCancelButton = true;
    private VersionBo versionInfo;
    private String downloadUrl;
    private boolean cancelable = true;
    /**
     * Only compared with 1, in downloadRunnable: with state 1 the dialog closes itself after a
     * reused APK is handed to the installer.
     */
    private int state = 0;
    private final int screenHeight;
    private final float density;
    private final LinearLayout contentLayout;
    private final ScrollView contentScrollView;
    private final TextView versionNumView;
    private final TextView sizeView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final ProgressBar progressBar;
    /**
     * Percentage written by the download thread and read by the handler when message 1 arrives.
     */
    private int progress;
    /**
     * Set by dismiss and cleared by show; the copy loop checks it after each buffer and stops once
     * it is true.
     */
    private boolean cancelled;
    private CallBack callBack;
    /**
     * Both are filled in on the download thread; installApk joins them, so installing is only
     * meaningful after a download or reuse has run.
     */
    private String downloadPath;
    private String apkFileName;

    public interface CallBack {
        void onCancel();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * view can be built on the main thread and these cases may then touch views. Codes: 0 done, 1
     * progress, 2 reuse existing file, 3 network error.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // download finished, install the apk
                    confirmView.setText(context.getString(R.string.soft_updating_success));
                    confirmView.setBackgroundResource(R.drawable.update_dialog_confirm);
                    // After the automatic install attempt the button stays usable, so a user who
                    // backs out of the installer can start it again.
                    confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            installApk();
                        }
                    });
                    installApk();
                    break;
                case 1:
                    // progress update
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    // apk already downloaded
                    new Thread(downloadRunnable).start();
                    break;
                case 3:
                    // network error
                    dismiss();
                    CommonToast.showShortToast("网络错误");
                    break;
                default:
                    break;
            }
        }
    };

    private void installApk() {
        File apkfile = new File(downloadPath, apkFileName);
        // Returns quietly when the file is absent or its signature or package name differs from
        // the running app.
        if (!apkfile.exists() || !isSignedAsInstalledApp(apkfile)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FileProvider7 receives the intent, the APK MIME type and the file, and fills in the
        // intent's data and type before the installer activity starts.
        FileProvider7.setIntentDataAndType(context, i, "application/vnd.android.package-archive", apkfile, true);
        context.startActivity(i);
    }

    /**
     * True only when the archive parses, has at least one signature, carries this app's package
     * name and its signature array equals the installed one element by element, in order. Any
     * exception gives false.
     */
    private boolean isSignedAsInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // progress was set to 100 before message 2, so the bar is filled before the finish
                // path runs.
                progressBar.setProgress(progress);
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(0);

            if (UpdateVersionView.this.state == 1) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Reads screen height and density once; showReleaseNotes uses them later to cap the notes
     * area.
     */
    public UpdateVersionView(Context context) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context, R.style.Dialog_For_Version);
        dialog.setContentView(R.layout.update_version_view);
        versionNumView = dialog.findViewById(R.id.update_version_num);
        TextView titleView = dialog.findViewById(R.id.update_version_title_tv);
        cancelView = dialog.findViewById(R.id.update_version_cancel_tv);
        confirmView = dialog.findViewById(R.id.update_version_confirm_tv);
        progressBar = dialog.findViewById(R.id.update_version_progressbar);
        contentLayout = dialog.findViewById(R.id.update_version_content_layout);
        contentScrollView = dialog.findViewById(R.id.update_version_content_scrollview);
        sizeView = dialog.findViewById(R.id.update_version_size);
    }

    /**
     * 检查本地是否已有下载好的APK
     *
     * @param context     上下文对象
     * @param apkFileName 文件名称
     */
    private boolean hasDownloadedApk(Context context, String apkFileName) {
        // Scans the external storage "download" folder for a file with the given name and accepts
        // it only if its versionCode equals versionInfo.version and it passes the signature check.
        // The first name match that parses decides the result; if listFiles returns null, the
        // exception is caught and false is returned.
        boolean flag = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (flag) {
            try {
                String filePath = Environment.getExternalStorageDirectory()
                        + "/download";
                File fileAll = new File(filePath);
                if (fileAll.exists()) {
                    // 获取Download目录下所有文件
                    File[] files = fileAll.listFiles();
                    // 循环所有文件
                    int size = files.length;
                    for (int i = 0; i < size; i++) {
                        File file = files[i];
                        String filepath = file.getAbsolutePath();
                        if (file.getName().equals(apkFileName)) {
                            PackageInfo pi = context.getPackageManager()
                                    .getPackageArchiveInfo(filepath,
                                            PackageManager.GET_ACTIVITIES);
                            if (null != pi) {
                                // versionInfo must already be set, so setVersionInfo has to
                                // precede the download.
                                return pi.versionCode == versionInfo.version && isSignedAsInstalledApp(file);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Also rebuilds the release-note rows, so it must be called after construction and before show
     * for the dialog to have content.
     */
    public void setVersionInfo(VersionBo versionInfo) {
        this.versionInfo = versionInfo;
        showReleaseNotes(versionInfo.releasenote);
        versionNumView.setText(String.format(context.getString(R.string.soft_update_version), versionInfo.name));
        sizeView.setText(String.format(context.getString(R.string.soft_update_size), versionInfo.size));
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Called from setupButtons; until then neither button reacts to taps.
     */
    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any context other than a BaseActivityNew makes confirm do nothing, since the
                // permission check lives there.
                if (context == null || !(context instanceof BaseActivityNew)) {
                    return;
                }
                ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                    @Override
                    public void onCheckResult(boolean b) {
                        if (b) {
                            showDownloading();
                        }
                    }
                }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                // Reset here so a dialog dismissed earlier can download again when shown anew.
                cancelled = false;
                confirmView.setBackgroundResource(R.drawable.update_dialog_confirm);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog == null) {
            return;
        }
        // A null listener leaves any listener already set in place.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    private void showReleaseNotes(String releasenote) {
        contentLayout.removeAllViews();
        if (TextUtils.isEmpty(releasenote))
            return;

        // Notes are separated by ";". The loop stops at the first empty piece, so "Fix
        // crash;;Speed up" shows only "Fix crash"; String.split already drops trailing empty
        // pieces.
        String[] notes = releasenote.split(";");
        if (notes != null && notes.length > 0) {
            for (int i = 0; i < notes.length; i++) {
                if (TextUtils.isEmpty(notes[i])) {
                    break;
                }
                TextView tv = new TextView(context);
                tv.setText(notes[i]);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
                tv.setPadding(0, 3, 0, 0);
                contentLayout.addView(tv);
            }
        }

        // Caps the notes area at a third of the screen. Example: screenHeight 1920 px, density 3,
        // measured 900 px gives 300 dp, above 640 / 3 ≈ 213 dp, so the height becomes 640 px. The
        // listener stays registered and runs after every layout pass.
        contentScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Both sides are divided by density, so the test amounts to measured height in
                // pixels against screenHeight / 3 in pixels.
                int height = (int) (contentScrollView.getMeasuredHeight() / density);
                if (height > screenHeight / 3 / density) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 3);
                    contentScrollView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // Set before the context check so an active download still stops even when the dialog
        // cannot be closed.
        cancelled = true;
        if (context == null) {
            return;
        }
        try {
            // Errors from dismissing, such as the window already being gone, are swallowed.
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void showDownloading() {
        // Removing the listener stops repeated taps from starting a second download while this one
        // runs.
        confirmView.setOnClickListener(null);
        confirmView.setBackgroundResource(R.drawable.update_dialog_disable);
        confirmView.setText(context.getString(R.string.soft_updating));
        progressBar.setVisibility(View.VISIBLE);
        cancelView.setText(context.getString(R.string.cancel));

        downloadApk(downloadUrl);
    }

    private void downloadApk(final String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        // A fresh single-thread executor per call; shutdown right after submit lets the queued
        // task finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean sdCardExist = Environment.getExternalStorageState().equals(
                            android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
                    if (sdCardExist) {
                        String root = Environment.getExternalStorageDirectory() + "/";
                        downloadPath = root + "Download";
                        URL url = new URL(urlStr);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // A 10-second connect timeout; no read timeout is set here.
                        conn.setConnectTimeout(10 * 1000);
                        conn.connect();
                        int length = conn.getContentLength();
                        InputStream is = conn.getInputStream();
                        File file = new File(downloadPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The file name is everything after the last "/", e.g.
                        // ".../files/app-release.apk" gives "app-release.apk".
                        int i = urlStr.lastIndexOf("/");
                        apkFileName = urlStr.substring(i + 1);
                        // The reuse check comes after the connection is opened; on a match the
                        // connection is dropped and message 2 takes over without writing anything.
                        boolean has = hasDownloadedApk(context, apkFileName);
                        if (has) {
                            progress = 100;
                            conn.disconnect();
                            handler.sendEmptyMessage(2);
                            return;
                        }
                        File apkFile = new File(downloadPath, apkFileName);
                        // Opening the stream creates or truncates the file in the Download folder.
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        try {
                            int count = 0;
                            byte[] buf = new byte[1024];
                            while (true) {
                                int numRead = is.read(buf);
                                count += numRead;
                                // Example: 512000 bytes read of a 2048000-byte content length
                                // gives 25.
                                progress = (int) (((float) count / length) * 100);
                                //update progress
                                handler.sendEmptyMessage(1);
                                // read returns -1 at end of stream; message 0 is posted only on
                                // this path, so a cancelled copy never triggers install.
                                if (numRead <= 0) {
                                    // 下载完成通知安装
                                    handler.sendEmptyMessage(0);
                                    break;
                                }
                                fos.write(buf, 0, numRead);
                                // Checked after the write, so the buffer already read is saved
                                // before the loop stops.
                                if (cancelled) {
                                    break;
                                }
                            }
                        } finally {
                            try {
                                fos.close();
                            } finally {
                                is.close();
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    // Each network or file error posts message 3, which closes the dialog and
                    // shows a toast.
                    handler.sendEmptyMessage(3);
                    e.printStackTrace();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                } catch (IOException e) {
                    handler.sendEmptyMessage(3);
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Puts the dialog into its initial state: update and later labels, empty hidden progress bar,
     * and the cancelable and cancel-button flags stored by the setters, so those setters must be
     * called first.
     */
    public void setupButtons() {
        confirmView.setText(context.getString(R.string.soft_update_updatebtn));
        cancelView.setText(context.getString(R.string.soft_update_nextbtn));
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

        if (showCancelButton) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        bindClickListeners();
    }
}
