package com.ixnolin.heji.module.yunjialbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;

import com.ixnolin.heji.utils.Cxt;

public class AlbumBitmapCacheHelper$3 implements Runnable {
    public final AlbumBitmapCacheHelper helper;
    public final String path;
    public final int width;
    public final int height;
    public final AlbumBitmapCacheHelper.ILoadImageCallback callback;
    public final Object[] args;

    public AlbumBitmapCacheHelper$3(AlbumBitmapCacheHelper helper, String path, int reqWidth, int reqHeight, AlbumBitmapCacheHelper.ILoadImageCallback callback, Object[] args) {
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
                this.helper.clearCache();
                try {
                    bitmap = BitmapFactory.decodeFile(this.path, options);
                } catch (OutOfMemoryError retryError) {
                    bitmap = null;
                }
            }
        } else {
            bitmap = AlbumBitmapCacheHelper.decodeScaledBitmap(this.helper, null, this.path, this.width, this.height);
        }
        if (!(bitmap == null || AlbumBitmapCacheHelper.getMemoryCache(helper) == null)) {
            AlbumBitmapCacheHelper.getMemoryCache(helper).put(this.path + '_' + this.width + '_' + this.height, bitmap);
        }
        AlbumBitmapCacheHelper.getMainHandler(helper).post(new AlbumBitmapCacheHelper$3$1(this, bitmap));
    }
}
