/*
 * Enqueues each download on the shared HttpEngine client, so listener callbacks run on OkHttp's
 * worker thread, not the main thread. The body streams to the target file in 8 KB chunks, with
 * percent progress reported when the length is known. A failed copy deletes the partial file. The
 * name is the URL text after its last slash, so a query string stays in the name, and URLs with
 * the same last segment share one file.
 */
package com.ixnolin.heji.network;

import android.text.TextUtils;

import com.ixnolin.heji.network.net.HttpEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time into a folder, under the name after the URL's last '/'.
 * A file already there with the same size is kept.
 */
public class FileDownloadSingleThreadUtil {

    /**
     * Double-checked locking: volatile makes other threads see the instance only after its
     * construction has finished.
     */
    public static volatile FileDownloadSingleThreadUtil instance;

    public static FileDownloadSingleThreadUtil getInstance() {
        if (instance == null) {
            synchronized (FileDownloadSingleThreadUtil.class) {
                if (instance == null) {
                    instance = new FileDownloadSingleThreadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * listener must not be null. For an empty or null URL, onFailure runs at once on the calling
     * thread, before any request is made.
     */
    public void download(String url, String saveDirAbsolutePath, final DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onFailure();
            return;
        }
        final File target = new File(saveDirAbsolutePath, url.substring(url.lastIndexOf('/') + 1));
        HttpEngine.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                long total = body.contentLength();
                // contentLength is -1 when the server sends no length, so an existing file is
                // reused only when a stated length equals its size.
                if (target.exists() && target.length() == total) {
                    response.close();
                    listener.onDownloadSuccess(target.getAbsolutePath());
                    return;
                }
                // The result of mkdirs is not checked. If the folder still cannot be made,
                // FileOutputStream throws and the catch reports failure.
                target.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is skipped when the length is unknown. Otherwise, 4096 of 16384
                        // bytes reports 25.0.
                        if (total > 0) {
                            listener.onProgress(done * 100f / total);
                        }
                    }
                    listener.onDownloadSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    // Removing the partial file keeps a later size check from mistaking it for a
                    // finished download.
                    target.delete();
                    listener.onFailure();
                } finally {
                    // Runs on every path out of the copy, so the response body and its connection
                    // are always released.
                    response.close();
                }
            }
        });
    }

    public interface DownloadListener {
        void onDownloadSuccess(String msg);

        void onProgress(float progress);

        void onFailure();
    }
}
