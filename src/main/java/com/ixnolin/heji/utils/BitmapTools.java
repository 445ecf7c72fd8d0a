/*
 * Captures views and whole windows as bitmaps, converts between bitmaps, drawables and PNG or JPEG
 * bytes, scales and overlays bitmaps, writes PNG files and fetches network images through Glide.
 * takeScreenshot draws the window's decor view into a new bitmap, and captureScreenCompat copies
 * the decor view's drawing cache instead. Both pass their result through cropStatusBar, which
 * removes the rows above the visible display frame when the status bar is not wanted. The other
 * methods stand alone and keep no state between calls.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图工具：截图、转换、缩放、保存
 */
public class BitmapTools {

    /**
     * 把 View 画成位图
     *
     * @param whiteBackground 先铺白底，透明处存成图片后不发黑
     */
    public static Bitmap getViewBitmap(View view, boolean whiteBackground) {
        // The bitmap takes the view's current layout size, so the view must already be laid out. A
        // view that has not been measured reports a width or height of 0, and Bitmap.createBitmap
        // rejects that with an exception. ARGB_8888 keeps transparency when no background is
        // painted.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (whiteBackground) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 截取整个窗口
     *
     * @param withStatusBar false 时去掉顶部状态栏那一截
     */
    public static Bitmap takeScreenshot(Activity activity, boolean withStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // No white fill is used here, so transparent parts of the window stay transparent in the
        // capture.
        return cropStatusBar(decorView, getViewBitmap(decorView, false), withStatusBar);
    }

    /**
     * 用绘制缓存截取整个窗口，takeScreenshot 失败时的另一条路
     */
    public static Bitmap captureScreenCompat(Activity activity, boolean withStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // The cache must be enabled and built before getDrawingCache returns rendered content.
        // Afterwards it is destroyed and disabled, so the view does not keep a cached bitmap
        // around.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
        decorView.destroyDrawingCache();
        decorView.setDrawingCacheEnabled(false);
        return cropStatusBar(decorView, bitmap, withStatusBar);
    }

    /**
     * When the status bar is wanted, the bitmap is returned unchanged. Otherwise frame.top from
     * getWindowVisibleDisplayFrame gives the height of the strip above the visible content, and
     * only the rows below it are kept.
     */
    private static Bitmap cropStatusBar(View decorView, Bitmap bitmap, boolean withStatusBar) {
        if (withStatusBar) {
            return bitmap;
        }
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        // top is clamped to 0 through height - 1, so at least one row remains and createBitmap
        // never gets a zero or negative height. For example, a 2000-pixel-tall capture with
        // frame.top of 80 keeps rows 80 to 1999, a height of 1920.
        int top = Math.max(0, Math.min(frame.top, bitmap.getHeight() - 1));
        return Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), bitmap.getHeight() - top);
    }

    /**
     * PNG 编码
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Null or empty input returns null without calling the decoder. decodeByteArray itself
        // also returns null when the bytes are not a decodable image.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * JPEG 编码，质量逐步降低直到不超过 maxKb（质量降到 10 为止）
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each retry lowers quality by 10 and re-encodes from scratch after reset. For example,
        // maxKb 200 allows 204800 bytes, and at most ten encodings run (100, 90, ..., 10). If
        // quality 10 is still too large, that last oversize result is returned.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The output is exactly width by height, so the aspect ratio is not preserved. The true
        // flag turns on filtering, which smooths the scaled result.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned rather than a new one.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; colour drawables are one example. Such
        // drawables get at least 1×1 so createBitmap does not fail. The bounds are set before
        // drawing because a drawable draws into its bounds.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 在 background 上居中叠一层 foreground，foreground 缩放到 background 宽度的 scale 倍（保持比例）
     */
    public static Bitmap overlayBitmap(Bitmap background, Bitmap foreground, float scale) {
        // All drawing happens on a mutable ARGB_8888 copy, so the background passed in is left
        // unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The foreground width is scale times the background width, and its height follows the
        // foreground's aspect ratio. For example, a 1000×800 background, scale 0.5 and a 300×200
        // foreground give a 500×333 area at left 250, top 233.
        int width = Math.round(result.getWidth() * scale);
        int height = Math.round((float) foreground.getHeight() * width / foreground.getWidth());
        int left = (result.getWidth() - width) / 2;
        int top = (result.getHeight() - height) / 2;
        canvas.drawBitmap(foreground, null, new Rect(left, top, left + width, top + height), null);
        return result;
    }

    /**
     * 存成 PNG 文件
     *
     * @return 文件路径，失败为 null
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        // An existing directory is used as it is; otherwise mkdirs creates it along with any
        // missing parents, and a failure to create it returns null. A file with the same name is
        // overwritten.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        // try-with-resources closes the stream on both the success and failure paths. An
        // IOException from opening or closing the stream returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 下载网络图片，结果发给 handler：成功 what 为 0、obj 为位图，失败 what 为 -1
     */
    public static void downloadBitmap(Context context, String url, final Handler handler) {
        // Glide delivers these callbacks on the main thread. The handler receives what 0 with the
        // bitmap in obj, or an empty message with what -1. onLoadCleared does nothing because the
        // target keeps no reference to the bitmap.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                handler.sendMessage(Message.obtain(handler, 0, resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
