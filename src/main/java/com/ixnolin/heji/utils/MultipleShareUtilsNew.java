/*
 * Downloads or saves images into a local share directory and hands them to WeChat, either as file
 * URIs through WeChat's share screen or as bitmaps through the WeChat SDK. A lazily created
 * singleton holds the shared state: the storage directory, the shareFiles list that the download
 * and save paths append to, the progress counter, the cancelled flag and the enqueued OkHttp
 * calls. For a batch, shareImages must run first, because it creates and clears shareFiles, resets
 * the counter and sets picStorageDir before downloadImages uses them. Results come back on the
 * main thread through RxJava observers or a Handler.
 */
package com.ixnolin.heji.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.share.SharePreViewActivity;
import com.ixnolin.heji.network.LogInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 多图片分享
 */

public class MultipleShareUtilsNew {

    /**
     * Public and not volatile; getInstance fills it lazily under a double-checked lock.
     */
    public static MultipleShareUtilsNew instance;

    public File picStorageDir;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by cancel and read by shareImages, which consumes it: the next complete batch is dropped
     * and the flag is cleared.
     */
    public boolean cancelled = false;
    /**
     * Counts images finished in the current batch. It is reset to zero when a batch starts, on
     * failure and after delivery.
     */
    public int shareCount = 0;
    /**
     * downloadImage adds each Call it enqueues here so that cancelAll can cancel it.
     */
    public final List<Call> calls = new ArrayList<>();
    public List<File> shareFiles;
    /**
     * Progress listener; downloadImages passes it the running shareCount as an Integer after each
     * image.
     */
    public Consumer callback;

    private MultipleShareUtilsNew() {
    }

    public static MultipleShareUtilsNew getInstance() {
        if (instance == null) {
            synchronized (MultipleShareUtilsNew.class) {
                if (instance == null) {
                    instance = new MultipleShareUtilsNew();
                }
            }
        }
        return instance;
    }

    /**
     * OkHttp reports a cancelled enqueued call through onFailure, so downloadImage's callback gets
     * onFailure for requests still in flight.
     */
    public void cancelAll() {
        for (Call call : calls) {
            call.cancel();
        }
    }

    /**
     * Only raises the flag: downloads keep running, and shareImages drops the result once the
     * batch completes.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Runs on the IO scheduler. Each URL maps to a cache file named by its MD5; an existing file
     * is reused, and otherwise Glide downloads the image at a requested 1080x1920 and it is copied
     * into that file. After each URL the whole shareFiles list is emitted, which drives the
     * progress callback. On completion the caller's observer receives shareFiles once via onNext,
     * not onComplete.
     */
    public final void downloadImages(final List<String> urls, final Observer<? super List<File>> observer) {
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<File>>() {

            @Override
            public void subscribe(ObservableEmitter<List<File>> e) throws Exception {
                for (String url : urls) {
                    File cacheFile = buildCacheFile(picStorageDir, url);
                    if (cacheFile.exists()) {
                        shareFiles.add(cacheFile);
                    } else {
                        boolean success = false;
                        // get() blocks this IO thread until the download finishes. If it throws,
                        // subscribe ends and RxJava routes the exception to onError.
                        File file = Glide.with(Cxt.getAppContext()).download(url).submit(1080, 1920).get();
                        if (copyFile(file, cacheFile)) {
                            shareFiles.add(cacheFile);
                            success = true;
                        }
                        if (!success) {
                            // A failed copy resets the counter and signals an error, which reaches
                            // the caller as a bare RuntimeException.
                            shareCount = 0;
                            e.onError(new RuntimeException());
                        }
                    }
                    e.onNext(shareFiles);
                }
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<File> files) {
                        if (callback != null) {
                            try {
                                // Counting happens on the main thread, so with three URLs that all
                                // succeed the callback sees 1, 2 and 3.
                                shareCount++;
                                callback.accept(shareCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is dropped, so the caller only learns that the batch failed.
                        observer.onError(new RuntimeException());
                    }

                    @Override
                    public void onComplete() {
                        // Completion is delivered as an onNext call carrying the list; the
                        // caller's onComplete is not called.
                        observer.onNext(shareFiles);
                    }
                });
    }


    /**
     * @param context  上下文
     * @param title    标题内容
     * @param urls     图片路径
     * @Description 多图片分享
     */
    public void shareImages(final Context context, String title, final List<String> urls, int shareType, final Consumer<List<File>> callback) {
        // An empty or null list returns with no callback and no progress event.
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }
        // A CopyOnWriteArrayList lets the IO thread append while the main thread iterates the same
        // list object it was given.
        if (shareFiles == null) {
            shareFiles = new CopyOnWriteArrayList<>();
        }
        shareFiles.clear();
        ensureStorageDir(context);
        shareCount = 0;
        // Success requires the file count to match the URL count. A match passes the list to
        // callback and then resets shareFiles and shareCount for the next batch; a mismatch
        // reports failure to the activity.
        downloadImages(urls, new Observer<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<File> options1) {
                try {
                    for (File file : options1) {
                        // Each file is announced to the media scanner so that it appears in the
                        // gallery.
                        Uri uri = Uri.fromFile(file);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                    if (callback != null) {
                        if (urls.size() == options1.size()) {
                            // A pending cancel consumes this result: the flag is cleared and
                            // callback is skipped, leaving shareFiles and shareCount as they are.
                            if (cancelled) {
                                cancelled = false;
                                return;
                            }
                            callback.accept(options1);
                            shareFiles.clear();
                            shareCount = 0;
                        } else {
                            ((SharePreViewActivity) context).reportOperateResult(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported only when context is the share preview activity.
                shareCount = 0;
                if (context instanceof SharePreViewActivity) {
                    ((SharePreViewActivity) context).reportOperateResult(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Receives the result of downloadImage; downloadImage posts each call to the main thread.
     */
    public interface HttpDownImageCallBack {
        public void onSuccess(Bitmap bitmap);

        public void onFailure();
    }

    private OkHttpClient imageClient;

    /**
     * Synchronized so that concurrent first calls build only one client. The client has a 40 MB
     * disk cache in the app cache directory, a 15 s connect timeout and a 20 s read timeout.
     */
    private synchronized OkHttpClient getImageClient() {
        if (imageClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(createCache(
                            HeJiApp.getInstance().getApplicationContext()));
            imageClient = builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(
                            new LogInterceptor(com.prirarix.utils.Cxt.isEnabled()))
                    .build();
        }
        return imageClient;
    }

    /**
     * Reuses one shared client across calls. Results and failures are posted to the main thread. The bitmap
     * passed to onSuccess is null if the body cannot be decoded.
     */
    public void downloadImage(final String url, final HttpDownImageCallBack callBack) {
        // The request carries the app ticket as a cookie and the URL as its tag, and FORCE_NETWORK
        // makes it bypass cached responses. If building the request throws, for example on a
        // malformed URL, onFailure runs at once on the caller's thread.
        OkHttpClient client = getImageClient();
        Request request = null;
        try {
            request = new okhttp3.Request.Builder()
                    .addHeader("cookie", HeJiApp.getInstance().getTicket())
                    .url(url)
                    .tag(url).build();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callBack) {
                callBack.onFailure();
            }
            return;
        }
        if (null == request) {
            return;
        }
        request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        // newBuilder gives a separate client instance that shares the base client's connection
        // pool and cache.
        final OkHttpClient okHttpClient = client.newBuilder().build();
        Call call = okHttpClient.newCall(request);
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (null != callBack) {
                            callBack.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (null != callBack) {
                                callBack.onSuccess(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (null != callBack) {
                                callBack.onFailure();
                            }
                        }
                    });
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null if the cache cannot be created, and the client builder accepts that as no
     * cache. The size is 40 * 1024 * 1024 = 41,943,040 bytes.
     */
    public Cache createCache(Context context) {
        try {
            File httpCacheDirectory = HeJiApp.getInstance().getCacheDir();
            int cacheSize = 1024 * 1024 * 40;
            return new Cache(httpCacheDirectory, cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The same URL always maps to the same file, which is what lets downloadImages reuse it. The
     * name ends in .jpg only when the URL ends in .jpg or .JPG, and in .png otherwise, whatever
     * the content is.
     */
    public final File buildCacheFile(File dir, String urlImg) {
        String s = MD5Util.md5(urlImg.getBytes());
        return new File(dir, s + (urlImg.endsWith(".jpg") || urlImg.endsWith(".JPG") ? ".jpg" : ".png"));
    }

    /**
     * mkdirs creates the directory when it is missing. If a plain file sits at that path, it is
     * deleted and replaced by a directory.
     */
    public final void ensureStorageDir(Context cxt) {
        picStorageDir = new File(HeJiApp.PIC_STORAGE_DIR);
        if ((picStorageDir.exists() || !picStorageDir.mkdirs()) && picStorageDir.isFile()) {
            picStorageDir.delete();
            picStorageDir.mkdir();
        }
    }

    public void setCallback(Consumer callback) {
        this.callback = callback;
    }

    /**
     * Sends the files directly to the WeChat share screen. Each file is wrapped by
     * FileProvider7.getUriForFile, and the target is granted access when needsUriPermission says
     * so.
     */
    public void shareFilesToWeChat(Context context, List<File> shareFiles) {
        // 1.创建IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(Cxt.getAppContext(), "YOUR_WX_APP_ID", false);

        // 2.判断微信是否安装
        if (!api.isWXAppInstalled()) {
            // When WeChat is missing, a toast is shown and nothing is sent.
            CommonToast.show(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        } else {
            Intent intent = new Intent();
            //发送到微信的activity路径
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            // Targets WeChat's multi-image share activity by explicit component, so no chooser
            // appears.
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            ArrayList<Uri> uriList = new ArrayList<>();
            for (File file : shareFiles) {
                uriList.add(FileProvider7.getUriForFile(context, file));
            }

            if (FileProvider7.needsUriPermission()) {
                // 对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            context.startActivity(intent);
        }
    }

    /**
     * Description 分享Bitmap
     */
    public void shareBitmapToWeChat(Bitmap bitmap, int scene) {
        final Context context = Cxt.getAppContext();
        // 1.创建IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);

        // 2.判断微信是否安装
        if (!api.isWXAppInstalled()) {
            CommonToast.show(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        } else {
            WXImageObject object = new WXImageObject(bitmap);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = object;
            // Both the full image and the 120x120 thumbnail are taken from bitmap before it is
            // recycled, so the caller must not draw that bitmap afterwards.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            bitmap.recycle();
            message.thumbData = BitmapTools.bitmapToBytes(thumbBmp);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img";
            req.message = message;
            // scene 2 sends to the timeline; any other value sends to a chat session.
            req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX
                    .Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    /**
     * Description  分享本地图片或者Bitmap
     */
    public void shareImageToWeChat(final boolean isSession, final Bitmap bitmap, final String
            imagePath) {
        Context context = Cxt.getAppContext();
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // 1.判断微信是否安装
        if (!api.isWXAppInstalled()) {
            CommonToast.show(Cxt.getAppContext().getString(R.string.wechat_not_installed));
            return;
        } else {

            WXImageObject object;
            // A non-empty imagePath shares the file at that path, and otherwise the bitmap itself
            // is sent. In both cases the bitmap still supplies the 200x200 thumbnail and is then
            // recycled.
            if (!TextUtils.isEmpty(imagePath)) {
                object = new WXImageObject();
                object.setImagePath(imagePath);
            } else {
                object = new WXImageObject(bitmap);
            }

            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = object;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            bitmap.recycle();
            message.thumbData = BitmapTools.bitmapToBytes(thumbBmp);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for this request.
            req.transaction = Long.toString(System.currentTimeMillis());
            req.message = message;
            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }


    /**
     * Copies the file in 1 KB chunks and returns true only if every read, write and close
     * succeeds. Any exception is printed and gives false.
     */
    public static boolean copyFile(File source, File dest) {
        int byteread = 0; // 读取的字节数
        InputStream in = null;
        OutputStream out = null;
        boolean copied = false;

        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];

            while ((byteread = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteread);
            }
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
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
     * Shows a toast when WeChat is missing, and launches WeChat when openApp is set and it is
     * installed. The return value is just the result of the install check.
     */
    public static boolean checkWeChatInstalled(Context context, boolean openApp) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
        }
        if (openApp && installed) {
            api.openWXApp();
        }
        return installed;
    }

    /**
     * 文件不存在时将Bitmap存为JPEG，再加入分享列表
     */
    public static class SaveBitmapOnSubscribe implements ObservableOnSubscribe<List<File>> {
        public File targetFile;
        public Bitmap bitmap;
        public MultipleShareUtilsNew shareUtils;

        /**
         * targetFile, bitmap and shareUtils must be set before subscribing. An existing target
         * file is reused without being rewritten; otherwise the bitmap is written at JPEG quality
         * 100. Either way the file joins shareUtils.shareFiles and the whole list is emitted, and
         * any failure goes to onError.
         */
        @Override
        public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
            try {
                if (!targetFile.exists()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    FileOutputStream out = new FileOutputStream(targetFile);
                    try {
                        out.write(bytes.toByteArray());
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
                shareUtils.shareFiles.add(targetFile);
                emitter.onNext(shareUtils.shareFiles);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }
    }

    /**
     * Adapts downloadImage's callback to an RxJava emitter; the emitter and shareUtils fields must
     * be set before it is passed in. Each success emits one bitmap, and no path here completes the
     * stream.
     */
    public static class EmitBitmapCallback implements MultipleShareUtilsNew.HttpDownImageCallBack {
        public ObservableEmitter emitter;
        public MultipleShareUtilsNew shareUtils;

        @Override
        public void onFailure() {
            // Failure resets the counter and signals an error so the emitter terminates.
            shareUtils.shareCount = 0;
            emitter.onError(new Exception("Image download failed"));
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            emitter.onNext(bitmap);
        }
    }
}
