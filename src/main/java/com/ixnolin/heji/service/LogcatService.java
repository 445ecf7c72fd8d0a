/*
 * Background service that uploads the app's log file to cloud storage. Each start reads an
 * optional content extra and calls uploadIfNeeded on the main thread. That call asks UserModel for
 * an upload token, and a valid token leads to uploadLogFile. The uploading flag is shared across
 * starts, so a second start during an upload does nothing. The flag is cleared when the file is
 * missing or when the upload completion callback runs.
 */
package com.ixnolin.heji.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.module.user.UserModel;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONObject;

public class LogcatService extends IntentService {

    /**
     * Set only in uploadLogFile. A failed token request never sets it, so a retry is not blocked.
     */
    public boolean uploading = false;

    public static String DEFAULT_TAG = "android_123456";

    public String content;

    public LogcatService() {
        super("LogcatServices");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null intent, as after a restart, leaves content as it was from the previous start.
            content = intent.getStringExtra("content");
        }
        uploadIfNeeded();
        // The queued work in onHandleIntent is empty; the upload is already started above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * No content extra is sent, so uploadIfNeeded always goes on to upload.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogcatService.class);
        context.startService(intent);
    }

    public void uploadLogs() {
        UserModel.getUploadToken(20).subscribe(new Consumer<UploadTokenBo>() {
            @Override
            public void accept(UploadTokenBo bo) throws Exception {
                // A reply with a non-zero errorCode or no data ends quietly, with no toast and no
                // upload.
                if (bo != null && bo.errorCode == 0 && bo.data != null) {
                    uploadLogFile(bo.data.token);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                CommonToast.showCenteredToast(Cxt.getAppContext(),"日志上传失败，请重试");
            }
        });
    }

    public void uploadLogFile(final String token) {
        uploading = true;
        try {
            // Device info is written to the log first so that it is part of the file being
            // uploaded.
            LogUtils.printMessage(PhoneUtils.getPhoneInfo(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        UploadManager manager = new UploadManager();
        // The log file path comes from LogUtils. If the file does not exist, the flag is reset and
        // nothing is sent.
        final File uploadFile = new File(LogUtils.getLogFileName());
        if (!uploadFile.exists()) {
            uploading = false;
            return;
        }
        // Files are grouped by shop id; for example, shop 42 and file a.log give the key
        // "logcat/android/HJ/42/a.log".
        String uploadPath = "logcat/android/HJ/" + HJPreferences.getInstance().getShopId() + "/";

        String keyName = uploadPath + uploadFile.getName();

        manager.put(uploadFile, keyName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.statusCode == 200) {
                    System.out.println("upload files success ~");
                }
                // Cleared whatever the status code, so a failed upload can be retried on the next
                // start.
                uploading = false;
            }
        }, null);
    }

    public final void uploadIfNeeded() {
        if (uploading) {
            return;
        }
        // An upload is skipped only when all three conditions hold: content is non-empty, there is
        // no network, and content equals DEFAULT_TAG ignoring case. For example, "ANDROID_123456"
        // while offline is skipped, but the same tag while online uploads.
        if (!StringUtils.isEmpty(content) && !NetworkUtils.isNetworkAvailable(Cxt.getAppContext())) {
            if (content.equalsIgnoreCase(DEFAULT_TAG)) {
                return;
            }
        }
        uploadLogs();
    }
}
