/*
 * Adapts the picture picker's ImageEngine to Glide. Previews load at their full requested size.
 * loadImage with a SubsamplingScaleImageView makes a second bitmap request for that view and
 * drives the callback's loading indicator. Folder and grid thumbnails are scaled by
 * sizeMultiplier.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's images with Glide. The grid thumbnails are decoded at
 * sizeMultiplier times their view size (0.5 gives half-size thumbnails).
 */
public class PictureGlideEngine implements ImageEngine {

    private final float sizeMultiplier;

    /**
     * Glide's sizeMultiplier accepts 0 to 1 and throws IllegalArgumentException outside that
     * range, which here happens at load time, not in this constructor.
     */
    public PictureGlideEngine(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The url is requested twice: as a drawable for imageView and as a bitmap for
        // longImageView.
        Glide.with(context).load(url).into(imageView);
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Loading is shown before the bitmap request and hidden when the bitmap arrives or
                // fails. The drawable request does not affect it.
                if (callback != null) {
                    callback.onHideLoading();
                }
                // cachedBitmap marks the bitmap as owned elsewhere, so the view does not recycle
                // it.
                longImageView.setImage(ImageSource.cachedBitmap(resource));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).sizeMultiplier(sizeMultiplier).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).sizeMultiplier(sizeMultiplier).into(imageView);
    }
}
