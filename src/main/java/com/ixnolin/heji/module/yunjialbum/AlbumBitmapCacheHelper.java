/*
 * Loads album images and video thumbnails off the UI thread and keeps them in a shared in-memory
 * LRU cache keyed by path plus requested size. Callers mark a path pending, then call loadBitmap:
 * a cache hit is delivered at once, and a miss is queued on a thread pool where LoadBitmapTask
 * decodes a downsampled image, center-crops it to a square when a size was given, may write a PNG
 * temp copy for later reuse, caches it and posts the callback through a Handler. The singleton's
 * cache, pending list and handler are the state shared between callers and worker tasks.
 */
package com.ixnolin.heji.module.yunjialbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.ixnolin.heji.utils.Cxt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AlbumBitmapCacheHelper
{
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public volatile static AlbumBitmapCacheHelper instance = null;
    /**
     * Keys are path + "_" + width + "_" + height, e.g. "/sdcard/a.jpg_200_200", so one file at
     * different sizes gets separate entries.
     */
    public LruCache<String, Bitmap> memoryCache;
    /**
     * Paths callers still want; LoadBitmapTask skips any path not in this list when it starts, so
     * removing a path cancels work that has not begun.
     */
    public final ArrayList<String> pendingPaths;
    public final int maxCacheSize;
    public final Handler mainHandler;
    public final ThreadPoolExecutor executor;

    private AlbumBitmapCacheHelper()
    {
        // A no-argument Handler binds to the looper of the thread that first calls getInstance;
        // every result callback is posted to that thread.
        mainHandler = new Handler();

        // For example, a heap limit of 256 MB gives maxCacheSize of 33554432 bytes (32 MB).
        double maxMemory = Runtime.getRuntime().maxMemory();//获取最大的运行内存
        // 取运行内存的1/8用作图片缓存

        maxCacheSize = (int) (maxMemory * (1.0 / 8));
        // Two core threads with an unbounded queue, so extra tasks wait in the queue rather than
        // adding threads.
        executor = new ThreadPoolExecutor(2, 5, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        memoryCache = new LruCache<String, Bitmap>(maxCacheSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Counts bytes so the limit above is a byte budget; a 200x200 ARGB_8888 bitmap has
                // 800-byte rows, giving 160000.
                return value.getRowBytes() * value.getHeight();
            }
        };
        pendingPaths = new ArrayList<>();
    }

    // 供LoadVideoThumbnailTask、LoadBitmapTask访问
    public static LruCache<String, Bitmap> getMemoryCache(AlbumBitmapCacheHelper helper) {
        return helper.memoryCache;
    }

    public static Handler getMainHandler(AlbumBitmapCacheHelper helper) {
        return helper.mainHandler;
    }

    public static ArrayList<String> getPendingPaths(AlbumBitmapCacheHelper helper) {
        return helper.pendingPaths;
    }

    public static Bitmap decodeScaledBitmap(AlbumBitmapCacheHelper helper, Bitmap bitmap, String path, int reqW, int reqH) {
        return helper.buildScaledBitmap(bitmap, path, reqW, reqH);
    }

    public static AlbumBitmapCacheHelper getInstance()
    {
        if (instance == null)//避免不必要的同步
        {
            synchronized (AlbumBitmapCacheHelper.class)
            {
                if (instance == null)//在instance为null的情况下，创建实例
                    instance = new AlbumBitmapCacheHelper();
            }
        }
        return instance;
    }


    /**
     * Receives the bitmap (null when loading failed), the source path and the extra args given to
     * loadBitmap, unchanged.
     */
    public interface ILoadImageCallback {
        void onImageLoaded(Bitmap bitmap, String path, Object... objects);
    }

    public void addPendingPath(String path) {
        pendingPaths.add(path);
    }

    public void removePendingPath(String path) {
        pendingPaths.remove(path);
    }

    /**
     * Doubles the factor while both halved dimensions still meet the request; for a 4000x3000
     * image and 500x500 the halves are 2000x1500, the factor goes 1, 2, 4 and stops because 1500 /
     * 4 = 375 is below 500, returning 4.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A zero requested dimension means no downsampling.
        if (reqWidth == 0 || reqHeight == 0) {
            return 1;
        }
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * The task does work only if the path was added with addPendingPath before it runs.
     */
    public final void submitLoadTask(final String path,
                                     final int reqWidth,
                                     final int reqHeight,
                                     final AlbumBitmapCacheHelper.ILoadImageCallback callback,
                                     final Object... args) throws OutOfMemoryError {
        executor.execute(new LoadBitmapTask(this, path, reqWidth, reqHeight, callback, args));
    }


    /**
     * On a hit the callback runs synchronously on the calling thread and the bitmap is returned;
     * on a miss null is returned and the callback arrives later through the main handler.
     */
    public Bitmap loadBitmap(String path,
                             final int reqWidth,
                             final int reqHeight,
                             final AlbumBitmapCacheHelper.ILoadImageCallback callback,
                             final Object... args) {
        Bitmap bitmap = getCachedBitmap(path, reqWidth, reqHeight);
        if (bitmap != null) {
            callback.onImageLoaded(bitmap, path, args);
        } else {
            submitLoadTask(path, reqWidth, reqHeight, callback, args);
        }
        return bitmap;
    }

    /**
     * @param bitmap 当需要压缩的bitmap
     * @param path   文件加载路径
     * @param reqW   压缩后的图片宽
     * @param reqH   压缩后的图片高
     */
    @Nullable
    public final Bitmap buildScaledBitmap(Bitmap bitmap, String path, int reqW, int reqH) {
        // 如果存在临时的图，就尝试从图中加载bitmap
        String tempfileName = CommonUtil.toFileName(path + '_' + reqW + '_' + reqH);
        // The temp name comes from the same path_width_height string as the cache key, so each
        // requested size has its own temp file.
        File f = new File(CommonUtil.getTempDir());
        if (!f.exists()) {
            f.mkdirs();
        }
        String tmpPath = CommonUtil.getTempDir() + tempfileName + ".temp";
        File originFile = new File(path);
        File tempFile = new File(tmpPath);
        // A temp copy is reused only if it is at least as new as the source; a source modified
        // later is decoded again.
        if (tempFile.exists() && originFile.lastModified() <= tempFile.lastModified()) {
            bitmap = BitmapFactory.decodeFile(tmpPath);
        }

        // 否则尝试decode
        if (bitmap == null) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // calculateInSampleSize needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqW, reqH);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (java.lang.OutOfMemoryError e) {
                bitmap = null;
            }
            if (bitmap != null && memoryCache != null) {
                // The square side is the shorter edge, so 400x300 becomes 300x300.
                int maxWH = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
                bitmap = cropCenterSquare(bitmap, maxWH);
            }

            // sampleSize不小于4时，写临时文件
            if (options.inSampleSize >= 4 && bitmap != null) {
                {
                    // Only images reduced by a factor of 4 or more get a temp PNG, letting the
                    // reuse check above skip their decode next time.
                    FileOutputStream fos = null;
                    try {
                        File tmp = new File(tmpPath);
                        if (!tmp.exists()) {
                            tmp.createNewFile();
                        } else {
                            // Replacing an existing file gives it a fresh modification time for
                            // the age check.
                            tmp.delete();
                            tmp.createNewFile();
                        }
                        fos = new FileOutputStream(tmp);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value has no effect here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bitmapBytes = baos.toByteArray();
                        fos.write(bitmapBytes);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }

            }
        } else if (bitmap != null && memoryCache != null) {
            // Reached when a temp copy was decoded or a bitmap was passed in; it is cropped the
            // same way as a fresh decode.
            int maxWH = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
            bitmap = cropCenterSquare(bitmap, maxWH);
        }
        return bitmap;
    }

    /**
     * 读取bitmap的方向
     */
    public int readExifRotation(String filepath) {
        // Stays 0 when EXIF data cannot be read or the orientation tag is anything but the three
        // plain rotations, mirrored variants included.
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    public final Bitmap getCachedBitmap(String path,
                                        int reqWidth,
                                        int reqHeight) {
        // Same key format as the puts in the load tasks.
        return memoryCache.get(path + '_' + reqWidth + '_' + reqHeight);
    }

    /**
     * 从内存中删除bitmap
     */
    public void clearCache() {
        // After evicting, resize(1) leaves a one-byte limit, so later puts are evicted at once
        // until shrinkCache resizes the cache.
        memoryCache.evictAll();
        memoryCache.resize(1);
    }

    /**
     * 将bitmap cache缩小一半释放内存
     */
    public void shrinkCache() {
        // With a 32 MB budget the limit becomes 16 MB, trimming least recently used entries beyond
        // it.
        memoryCache.resize(maxCacheSize / 2);
    }

    /**
     * 截取中间的正方形
     */
    public static Bitmap cropCenterSquare(final Bitmap source, final int size) {
        // A null source or a non-positive size yields null.
        if (source == null || size <= 0) {
            return null;
        }

        final int width = source.getWidth();
        final int height = source.getHeight();
        // For 400x300 cropped to 300, xOffset is 50 and yOffset is 0.
        final int xOffset = (width - size) / 2;
        final int yOffset = (height - size) / 2;
        // A source already square at that size is returned as is, with no copy.
        if (xOffset == 0 && yOffset == 0) {
            return source;
        }

        Bitmap target = null;
        try {
            target = Bitmap.createBitmap(source, xOffset, yOffset, size, size);
            // The source is recycled only after the crop succeeds, so callers must not use it
            // afterwards.
            source.recycle();
        } catch (OutOfMemoryError e) {
            // On out of memory the uncropped source is returned instead.
            if (target == null) {
                target = source;
            }
        }

        return target;
    }

    /**
     * Fields are assigned directly before submission; produces a micro-size video thumbnail,
     * caches it under the path_width_height key and reports back on the handler thread.
     */
    public static class LoadVideoThumbnailTask implements Runnable {

        public String path;
        public int width;
        public int height;
        public AlbumBitmapCacheHelper.ILoadImageCallback callback;
        public Object[] args;
        public AlbumBitmapCacheHelper helper;


        @Override
        public void run() {
            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(this.path, MediaStore.Video.Thumbnails.MICRO_KIND);
            if (!(bitmap == null || AlbumBitmapCacheHelper.getMemoryCache(helper) == null)) {
                AlbumBitmapCacheHelper.getMemoryCache(helper).put(this.path + '_' + this.width + '_' + this.height, bitmap);
            }
            // Posted even when the thumbnail is null, so the caller always gets a callback.
            AlbumBitmapCacheHelper.getMainHandler(helper).post(new Runnable() {
                @Override
                public void run() {
                    if (LoadVideoThumbnailTask.this.callback != null) {
                        LoadVideoThumbnailTask.this.callback.onImageLoaded(bitmap, LoadVideoThumbnailTask.this.path, LoadVideoThumbnailTask.this.args);
                    }
                }
            });
        }
    }

    public static class LoadBitmapTask implements Runnable {
        public final AlbumBitmapCacheHelper helper;
        public final String path;
        public final int width;
        public final int height;
        public final AlbumBitmapCacheHelper.ILoadImageCallback callback;
        public final Object[] args;

        public LoadBitmapTask(AlbumBitmapCacheHelper helper, String path, int reqWidth, int reqHeight, AlbumBitmapCacheHelper.ILoadImageCallback callback, Object[] args) {
            this.helper = helper;
            this.path = path;
            this.width = reqWidth;
            this.height = reqHeight;
            this.callback = callback;
            this.args = args;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            // Returns with no callback when the path is no longer pending.
            if (!AlbumBitmapCacheHelper.getPendingPaths(helper).contains(this.path) || AlbumBitmapCacheHelper.getMemoryCache(helper) == null) {
                return;
            } else if (this.width == 0 || this.height == 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.path, options);
                options.inSampleSize = this.helper.calculateInSampleSize(options, ((WindowManager) Cxt.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(), ((WindowManager) Cxt.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());
                options.inJustDecodeBounds = false;
                try {
                    bitmap = BitmapFactory.decodeFile(this.path, options);
                } catch (OutOfMemoryError outOfMemoryError) {
                    // On out of memory the cache is emptied and the decode retried once; a second
                    // failure gives null.
                    this.helper.clearCache();
                    try {
                        bitmap = BitmapFactory.decodeFile(this.path, options);
                    } catch (OutOfMemoryError retryError) {
                        bitmap = null;
                    }
                }
            } else {
                // A sized request goes through buildScaledBitmap with no input bitmap, so it uses
                // a fresh temp copy or decodes the file.
                bitmap = AlbumBitmapCacheHelper.decodeScaledBitmap(this.helper, null, this.path, this.width, this.height);
            }
            if (!(bitmap == null || AlbumBitmapCacheHelper.getMemoryCache(helper) == null)) {
                AlbumBitmapCacheHelper.getMemoryCache(helper).put(this.path + '_' + this.width + '_' + this.height, bitmap);
            }
            // Posting delivers the result, null included, on the thread the handler is bound to.
            AlbumBitmapCacheHelper.getMainHandler(helper).post(new DeliverResultTask(this, bitmap));
        }

        /**
         * Runs on the handler thread and passes the result and the owner's path and args to the
         * owner's callback, if any.
         */
        public static class DeliverResultTask implements Runnable {
            public final Bitmap bitmap;
            public final LoadBitmapTask owner;

            public DeliverResultTask(LoadBitmapTask owner, Bitmap bitmap) {
                this.owner = owner;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                if (this.owner.callback != null) {

                    this.owner.callback.onImageLoaded(this.bitmap, this.owner.path, this.owner.args);
                }
            }
        }
    }
}
