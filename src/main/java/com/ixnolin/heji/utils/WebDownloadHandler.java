/*
 * Saves images and videos from web pages to device storage once storage permission is granted. For
 * images, per-url flags are set to true before a batch starts. A cancel button clears them, so the
 * io-thread loop skips the remaining urls. It also cancels any Glide download still running. Each
 * image is fetched through Glide and copied into the picture directory under an MD5-based name,
 * and progress counts are posted to a dialog on the main thread. Videos are handed to the external
 * DownloadManager, which reports to a WebVideoDownloadListener bound to the dialog.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.obleto.prirarix.ud.download.DownloadListener;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.module.base.BaseActivityNew;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebDownloadHandler {

    /**
     * Reassigned by ensureStorageDir at the start of every batch and read by the io-thread loop.
     */
    private File picStorageDir;
    /** 存储进行中的下载任务 (用于取消) */
    private final Map<String, FutureTarget<File>> downloadTargets = new ConcurrentHashMap<>();
    /** 每个url是否允许下载的标记 */
    private final Map<String, Boolean> downloadFlags = new HashMap<>();

    /** 取消当前所有下载 */
    public void cancelAllTargets() {
        // The keys are copied into an array first, so cancelling works on a snapshot while the io
        // thread may still add or remove entries. Any failure is ignored.
        try {
            cancelTargets(downloadTargets.keySet().toArray(new String[downloadTargets.keySet().size()]));
        } catch (Exception ignored) {}
    }

    /** 取消所有视频下载 */
    public void cancelManagerDownloads() {
        // Video downloads are not tracked in downloadTargets, so they are cancelled through the
        // manager instead.
        DownloadManager.getInstance().cancelAll();
    }


    /** 取消下载 */
    public void cancelTargets(String... urls) {
        for (String url : urls) {
            // Urls with no running Glide target are skipped. A target cancelled here makes its
            // blocked get() throw, and Observable.create passes that throw on as onError.
            FutureTarget<File> target = downloadTargets.get(url);
            if (target != null) {
                try {
                    target.cancel(true);
                } catch (Exception ignored) {}
            }
        }
    }


    /**
     * 同步移除标记
     *
     * @param keys
     */
    private synchronized void removeFlags(List<String> keys) {
        // Null or empty input is a no-op. The method is synchronized because downloadFlags is a
        // plain HashMap, read on the io thread and written from the main thread.
        if (keys == null || keys.isEmpty()) {
            return;
        }

        for (String key : keys) {
            try {
                downloadFlags.remove(key);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 批量下载，只下载标记为true的url
     */
    private void downloadBatch(final Context context, final List<String> urls, final Observer<? super List<File>> observer, final Consumer<Integer> consumer) {
        // An empty list returns at once, without calling the observer or the consumer.
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }

        // One list is filled on the io thread and handed to every onNext. Its size therefore grows
        // as files arrive: with 3 urls, the consumer sees 1, 2, 3.
        final List<File> downloaded = new ArrayList<>();
        // Must run before the subscription so that picStorageDir is set when the loop builds file
        // paths.
        ensureStorageDir();

        // 开子线程下载
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
                for (String url : urls) {
                    // 文件路径及文件名
                    File file = buildTargetFile(picStorageDir, url);
                    // 如果当前图片已经下载，则直接使用缓存图片
                    if (file.exists()) {
                        downloaded.add(file);
                    }
                    else {
                        // 判断是否已取消
                        // 若没有取消，则开启下载
                        if (isDownloadAllowed(url)) {
                            // 同步下载
                            final FutureTarget<File> futureTarget = Glide.with(Cxt.getAppContext()).download(url)
                                    .submit(1080, 1920);
                            // 记录下载任务，用于取消
                            downloadTargets.put(url, futureTarget);
                            // Throws if the target is cancelled or the load fails. The exception
                            // leaves subscribe and is delivered as onError.
                            File tFile = futureTarget.get();

                            // Glide缓存文件夹中获取到指定文件
                            boolean copied = copyFile(tFile, file);
                            // 移除对象引用
                            downloadTargets.remove(url);

                            // 若复制文件到目标路径失败
                            if (!copied) {
                                // 抛出异常
                                emitter.onError(new RuntimeException());
                                // After break, removeFlags still runs. The onComplete that follows
                                // is dropped, because the emitter has already been ended by
                                // onError.
                                break;
                            } else {
                                // 将文件路径添加到集合
                                downloaded.add(file);
                            }
                        }
                    }
                    // Emitted after every url, skipped ones included, so a cancelled url repeats
                    // the previous count.
                    emitter.onNext(downloaded);
                }
                // Flags for the batch are cleared however many files were saved, so a later batch
                // for the same urls must set them again.
                removeFlags(urls);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(List<File> strings) {
                if (consumer != null && strings != null) {
                    try {
                        // Only the count is passed on; the consumer uses it as the progress
                        // number.
                        consumer.accept(strings.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (observer != null) {
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (observer != null) {
                    // The caller's observer gets the list only here, once, as the final result.
                    // Per-item updates go only to the consumer.
                    observer.onNext(downloaded);
                }
                try {
                    // 保存照片到相册
                    if (downloaded.size() == urls.size()) {
                        for (File file : downloaded) {
                            Uri fileUri = Uri.fromFile(file);
                            Cxt.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 批量保存图片（先获取权限，获取成功后才开始下载并标记）
     *
     * @param urls
     * @param callback
     */
    public void downloadImages(final Context context, final List<String> urls,
                               ImageUtils.ImageDownloadCallback callback) {
        // Permission checking needs a BaseActivityNew. For any other context, or for an empty
        // list, the method returns without calling the callback.
        if (urls == null || urls.isEmpty() || context == null || !(context instanceof BaseActivityNew)) {
            return;
        }

        ((BaseActivityNew)context).checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean b) {
                if(b) {
                    final YJDialog dialog = new YJDialog(context);

                    // Flags must be true before downloadBatch starts, or isDownloadAllowed would
                    // skip every url.
                    setDownloadFlags(urls,true);

                    dialog.setClickListener(new YJDialog.OnDialagClickListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel2() {
                            try {
                                //取消下载
                                setDownloadFlags(urls,false);
                                cancelTargets(urls.toArray(new String[urls.size()]));
                            } catch (Exception e) {

                            }
                        }
                    });

                    dialog.showWithStyle(YJDialog.Style.Style7);
                    dialog.postLoadValue("正在下载0/" + urls.size() + "张...");

                    downloadBatch(context, urls, new Observer<List<File>>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(List<File> files) {
                            // Success needs exactly one file per url, so any skipped or cancelled
                            // url reports false.
                            if (files == null  || urls.size() != files.size()) {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(true);
                                }

                                dialog.dismiss();

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onComplete() {}
                    }, new Consumer() {
                        @Override
                        public void accept(final Object o) throws Exception {
                            if (o != null) {
                                // The running count rewrites the label. For example, after 2 of 5
                                // it reads "正在下载2/5张...".
                                dialog.postLoadValue("正在下载"+ o + "/" + urls.size() + "张...");
                            }
                        }
                    });
                }
            }
        }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);

    }

    /**
     * 保存单张图片（先获取权限，获取成功后才开始下载并标记）
     *
     * @param callback
     */
    public void downloadImage(final Context context, final String url, final ImageUtils.ImageDownloadCallback callback) {
        if(TextUtils.isEmpty(url)) return;

        if (context == null || !(context instanceof BaseActivityNew)) return;

        ((BaseActivityNew)context).checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean b) {
                if(b) {
                    // A single-url batch, so success means the list holds exactly one file. No
                    // dialog or progress is shown for this path.
                    List<String> urls = CollectionUtils.arrayToList(url);

                    setDownloadFlags(urls,true);

                    downloadBatch(context, urls, new Observer<List<File>>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(List<File> files) {
                            callback.onResult(files != null && files.size() == 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onResult(false);
                        }

                        @Override
                        public void onComplete() {}
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });
                }
            }
        }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
    }

    public void downloadVideo(@NonNull final Context context, @NonNull final String url, final DownloadListener downloadListener) {
        // Only the instanceof check guards the context; the @NonNull annotations are not checked
        // at run time.
        if(context == null || !(context instanceof BaseActivityNew)) return;

        ((BaseActivityNew)context).checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean b) {
                if(b) {
                    final YJDialog dialog = new YJDialog(context);
                    // One object listens to both the download and the dialog's buttons, so
                    // cancelling from the dialog reaches DownloadManager.cancel for this url.
                    final WebVideoDownloadListener listener = new WebVideoDownloadListener(dialog,context,url);
                    listener.setDelegate(downloadListener);

                    //显示取消下载dialog
                    dialog.setClickListener(listener);
                    dialog.showWithStyle(YJDialog.Style.Style7);

                    // A result of 0 starts a download into the video directory. A result of 1
                    // completes at once with the file named after the url's last path segment. Any
                    // other result starts nothing and leaves the dialog open.
                    if (CommonTools.isFileDownloaded(url,HeJiApp.PIC_STORAGE_DIR_VIDEO)==0) {
                        DownloadManager.getInstance().addAndStart(url,HeJiApp.PIC_STORAGE_DIR_VIDEO,listener);
                    }

                    else if (CommonTools.isFileDownloaded(url,HeJiApp.PIC_STORAGE_DIR_VIDEO)==1) {
                        listener.onComplete(new File(HeJiApp.PIC_STORAGE_DIR_VIDEO,fileNameFromUrl(url)));
                    }
                }
            }
        }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
    }

    /**
     * 从URL中获取文件名称
     *
     * @param url
     * @return
     */
    private String fileNameFromUrl(String url) {
        // Takes the text after the last '/', or the whole string when there is none, since -1 + 1
        // is 0. For example, "a/b/c.mp4" gives "c.mp4"; a query string stays part of the name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 构建目标文件对象
     */
    @NonNull
    private File buildTargetFile(File storageDir, String url) {
        String name;
        // Only a ".jpg" or ".JPG" ending keeps the jpg suffix. Every other url, including ".jpeg",
        // gets ".png".
        if (url.endsWith(".jpg") || url.endsWith(".JPG")) {
            name = MD5Util.md5(url.getBytes()) + ".jpg";
        } else {
            name = MD5Util.md5(url.getBytes()) + ".png";
        }
        return new File(storageDir, name);
    }


    /**
     * 确保目标文件夹可用
     */
    private synchronized void ensureStorageDir() {
        picStorageDir = new File(HeJiApp.PIC_STORAGE_DIR);
        // 不存在则创建；若同名路径是文件则删除，重新构建文件夹
        if ((picStorageDir.exists() || !picStorageDir.mkdirs()) && picStorageDir.isFile()) {
            picStorageDir.delete();
            picStorageDir.mkdir();
        }
    }

    /**
     * Synchronized like removeFlags, so reading does not interleave with setting or removing.
     */
    private synchronized boolean isDownloadAllowed(String url) {
        // A url with no entry gives null, which counts as not allowed.
        return Boolean.TRUE.equals(downloadFlags.get(url));
    }

    private synchronized void setDownloadFlags(final List<String> urls, Boolean b) {
        if (urls == null || urls.isEmpty()) {
            return;
        }

        for (String url : urls) {
            // A url listed twice ends up as one entry, holding the last value put.
            downloadFlags.put(url, b);
        }
    }


    /**
     * 复制文件到SD卡指定目录
     *
     * @param oldFile   原文件
     * @param newFile    目标文件
     * @return
     */
    public static boolean copyFile(File oldFile, File newFile) {
        // Returns true only when the whole copy finished and both streams closed without an
        // IOException. Otherwise the exception is printed and false is returned. An existing
        // target file is overwritten.
        FileInputStream in = null;
        FileOutputStream out = null;
        boolean copied = false;

        try {
            in = new FileInputStream(oldFile);
            out = new FileOutputStream(newFile);

            byte[] buffer = new byte[1024];
            int len;
            // read() returns -1 at end of stream, which ends the loop. The data moves in 1024-byte
            // chunks.
            while ((len = in.read(buffer)) > 0) {
                // 将该输入流写入到输出流中
                out.write(buffer, 0, len);
            }
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (in != null){
                    in.close();
                }
                if (out != null){
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
        }
        return copied;
    }

    /**
     * All methods are empty, so callers can override only the download callbacks they need.
     */
    public static class DownloadListenerAdapter implements DownloadListener {

        @Override
        public void onPause() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onComplete(File f) {

        }

        @Override
        public void onProgress(long total, float value, float speed) {

        }
    }
}
