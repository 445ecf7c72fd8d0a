package com.ixnolin.heji.module.yunjialbum;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class AlbumBitmapCacheHelper$2 implements Runnable {

    public String path;
    public int width;
    public int height;
    public AlbumBitmapCacheHelper.ILoadImageCallback callback;
    public Object[] args;
    public AlbumBitmapCacheHelper helper;


    @Override
    public void run() {
        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(this.path, 3);
        if (!(bitmap == null || AlbumBitmapCacheHelper.getMemoryCache(helper) == null)) {
            AlbumBitmapCacheHelper.getMemoryCache(helper).put(this.path + '_' + this.width + '_' + this.height, bitmap);
        }
        AlbumBitmapCacheHelper.getMainHandler(helper).post(new Runnable() {
            @Override
            public void run() {
                if (AlbumBitmapCacheHelper$2.this.callback != null) {
                    AlbumBitmapCacheHelper$2.this.callback.onImageLoaded(bitmap, AlbumBitmapCacheHelper$2.this.path, AlbumBitmapCacheHelper$2.this.args);
                }
            }
        });
    }
}
