/*
 * Gathers image jobs around the gallery directory HeJiApp.PIC_STORAGE_DIR and Glide. They save a
 * bitmap there on a new thread, copy a downloaded file there, read a downloaded file into bytes,
 * and decode a QR code from a local file with ZXing. Each successful save ends with scanFile so
 * the media scanner indexes the new file. Byte downloads stay in byteTargets by url until they
 * finish, fail or are cancelled through cancelDownloads. Instance methods are reached through the
 * lazily created getInstance singleton.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.listener.ImageTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片的下载、保存到相册、二维码识别
 */
public class ImageUtils {

    /**
     * saveBitmap 的结果：保存成功
     */
    public static final int SAVE_SUCCESS = 17;
    /**
     * saveBitmap 的结果：保存失败
     */
    public static final int SAVE_FAILED = 34;

    public interface ImageDownloadCallback {
        void onResult(boolean success);
    }

    private static ImageUtils instance;
    /**
     * downloadBytes 进行中的下载，按 url 记着，用于取消
     */
    private static final Map<String, CustomTarget<File>> byteTargets = new ConcurrentHashMap<>();

    /**
     * synchronized so that two threads calling at once still get one shared instance.
     */
    public static synchronized ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * 把位图存进相册目录（HeJiApp.PIC_STORAGE_DIR），结果发给 handler：SAVE_SUCCESS 或 SAVE_FAILED
     *
     * @param name 文件名（不含扩展名），空时用当前时间
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, final String name, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: name "trip" gives trip.jpg, and an empty or null name gives the current
                // millis plus .jpg. An existing file with that name is overwritten.
                String fileName = (TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg";
                File file = new File(HeJiApp.PIC_STORAGE_DIR, fileName);
                boolean saved = false;
                // The directory is created if missing. If mkdirs fails, saved stays false and
                // SAVE_FAILED is sent without writing.
                if (file.getParentFile().isDirectory() || file.getParentFile().mkdirs()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // 100 is the highest JPEG quality. compress returns false when it cannot
                        // write, which also leads to SAVE_FAILED.
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (saved) {
                    scanFile(context, file);
                }
                // Sent from the worker thread; the handler's looper decides which thread reads the
                // message.
                handler.sendEmptyMessage(saved ? SAVE_SUCCESS : SAVE_FAILED);
            }
        }).start();
    }

    public static void loadImage(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /**
     * 识别本地图片里的二维码，识别不出为 null
     */
    public static Result decodeQrCode(String path) {
        // decodeFile returns null for a missing or undecodable file.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: 1080x1920 needs 2,073,600 ints. getPixels fills the rows with stride
        // width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // decode throws ReaderException when no code is found or it fails a format or checksum
            // check, and that becomes null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * 下载原图的字节，开始时回调 onLoadStarted，下载完回调 onImageLoaded（失败不回调）
     */
    public static void downloadBytes(final String url, final ImageTarget imageTarget) {
        CustomTarget<File> target = new CustomTarget<File>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                imageTarget.onLoadStarted();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // Removed first, so cancelDownloads no longer touches a finished request.
                byteTargets.remove(url);
                try {
                    // Read failures are only printed, so onImageLoaded is not called for them.
                    imageTarget.onImageLoaded(Files.readAllBytes(resource.toPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                byteTargets.remove(url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // A second call with the same url replaces the stored target, so cancelDownloads reaches
        // only the newest one.
        byteTargets.put(url, target);
        // The application context ties the request to the app's lifecycle rather than an
        // activity's.
        Glide.with(Cxt.getAppContext()).download(url).into(target);
    }

    /**
     * 取消 downloadBytes 还没完成的下载
     */
    public static void cancelDownloads(List<String> urls) {
        for (String url : urls) {
            CustomTarget<File> target = byteTargets.remove(url);
            if (target != null) {
                // Clearing through the same application RequestManager cancels the request. Urls
                // with no stored target are skipped.
                Glide.with(Cxt.getAppContext()).clear(target);
            }
        }
    }

    /**
     * 下载网络图片存进相册，在主线程回调结果
     */
    public void downloadImagesWithCallback(final Context context, String url, final ImageDownloadCallback callback) {
        Glide.with(context).download(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                File file = new File(HeJiApp.PIC_STORAGE_DIR, System.currentTimeMillis() + ".jpg");
                // && skips the copy when the directory cannot be made, so saved is true only if
                // both steps succeed.
                boolean saved = (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())
                        && WebDownloadHandler.copyFile(resource, file);
                if (saved) {
                    scanFile(context, file);
                }
                // Glide delivers target callbacks on the main thread, which is why onResult runs
                // there.
                callback.onResult(saved);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onResult(false);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 同 downloadImagesWithCallback，结果发给 handler：成功 what 为 2、arg1 为 index，失败 what 为 -1
     *
     * @param index     第几张图，成功消息的 arg1 带回
     * @param fromFound 是否来自发现页，成功消息的 arg2 带回（1 是）
     */
    public void startDownload(Context context, String url, final int index, final boolean fromFound, final Handler handler) {
        downloadImagesWithCallback(context, url, new ImageDownloadCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    handler.sendMessage(handler.obtainMessage(2, index, fromFound ? 1 : 0));
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file so gallery apps list
     * it.
     */
    private static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
