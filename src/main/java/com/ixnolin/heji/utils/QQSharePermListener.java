/*
 * Holds what a QQ share needs while the storage permission check is pending. When the check
 * passes, the bitmap is saved to a file on a background thread, and QQShareFileCallBack reads this
 * object's public fields to call shareToQQ. A denied check ends the flow with no feedback.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.module.base.BaseActivityNew;

/**
 * 权限处理类
 */
public final class QQSharePermListener implements BaseActivityNew.CheckPermListener {
    public final Bitmap bitmap;
    public final ShareBo bo;
    public final Bundle bundle;
    public final Tencent tencent;
    public final Activity activity;


    public QQSharePermListener(Bitmap bitmap, ShareBo bo, Bundle bundle, Tencent tencent, Activity activity) {
        this.bitmap = bitmap;
        this.bo = bo;
        this.bundle = bundle;
        this.tencent = tencent;
        this.activity = activity;
    }

    @Override
    public void onCheckResult(boolean result) {
        if (result) {
            WXUtils.saveBitmapToFile(bitmap, bo.getMediaType(), new QQShareFileCallBack(this));
        }
    }
}
