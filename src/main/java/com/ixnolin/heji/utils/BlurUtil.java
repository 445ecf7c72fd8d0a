/*
 * Produces a frosted-glass blur in three steps: the bitmap is shrunk, the packed ARGB pixels go
 * through repeated horizontal and vertical box blurs, and the result is scaled back up. blur
 * drives boxBlur, which reads one int array and writes another, so the passes alternate between
 * two arrays. blurActivity blurs a BitmapTools screenshot. blurWithGlide first lets Glide resize a
 * bitmap, then blurs it and hands the listener a BitmapDrawable.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 高斯感的模糊：先缩小再做几遍盒式模糊，放大后看起来就是毛玻璃
 */
public class BlurUtil {

    /**
     * SCALE is the shrink factor. RADIUS is the half-width of the averaging window, so the window
     * is 9 pixels wide at 4. PASSES is how many horizontal-plus-vertical rounds run; repeated box
     * blurs approach a Gaussian look.
     */
    private static final int SCALE = 8;
    private static final int RADIUS = 4;
    private static final int PASSES = 3;

    public interface GlideBitmapBlurListener {
        void onBitmapBlur(Drawable blurred);
    }

    /**
     * 当前页面截图的模糊版
     */
    public static Bitmap blurActivity(Activity activity, boolean withStatusBar) {
        return blur(BitmapTools.takeScreenshot(activity, withStatusBar));
    }

    /**
     * 交给 Glide 缩放到 width × height 后在主线程回调模糊后的图
     */
    public static void blurWithGlide(Bitmap bitmap, int width, int height, final GlideBitmapBlurListener listener) {
        Glide.with(Cxt.getAppContext()).asBitmap().load(bitmap).override(width, height)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onBitmapBlur(new BitmapDrawable(Cxt.getResources(), blur(resource)));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 缩小 SCALE 倍后横竖各做 PASSES 遍半径 RADIUS 的盒式模糊，再放回原尺寸
     */
    public static Bitmap blur(Bitmap source) {
        // Each side is divided by SCALE but kept at least 1. For example, a 1080×1920 source
        // becomes 135×240 and is scaled back to 1080×1920 at the end.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int i = 0; i < PASSES; i++) {
            // The horizontal pass reads pixels into buffer, treating each row as a line (step 1,
            // rows width apart). The vertical pass swaps the roles, treating each column as a line
            // of height pixels (step width, columns 1 apart), and writes back into pixels. After
            // the loop the result is therefore in pixels.
            boxBlur(pixels, buffer, width, height, 1, width);
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    /**
     * 沿一个方向求滑动平均：lines 行，每行 length 个像素，step 是同一行相邻像素的下标差，lineStep 是相邻行的下标差
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int window = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // The running sums are primed with the window centred on index 0. Indexes outside the
            // line are clamped, so edge pixels are repeated rather than counted as black.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[base + clamp(i, length) * step];
                // Alpha uses >>> so it reads as 0 to 255 rather than a negative number.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each output is the window's channel sums divided by 9, the window size at RADIUS
                // 4. The sums then slide one step: the pixel at i - RADIUS is removed and the one
                // at i + RADIUS + 1 is added. Each pixel therefore costs the same work whatever
                // the radius.
                out[base + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int leaving = in[base + clamp(i - RADIUS, length) * step];
                int entering = in[base + clamp(i + RADIUS + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
