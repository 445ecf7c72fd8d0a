package com.ixnolin.heji.module.yunjialbum;

import android.graphics.Bitmap;

public class AlbumBitmapCacheHelper$3$1 implements Runnable {
    public final Bitmap bitmap;
    public final AlbumBitmapCacheHelper$3 owner;

    public AlbumBitmapCacheHelper$3$1(AlbumBitmapCacheHelper$3 owner, Bitmap bitmap) {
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
