/*
 * Finishes a QQ image share once the bitmap file save reports back, using the bundle, Tencent
 * instance and activity held by the owning permission listener. A successful save adds the local
 * file path as the image; a failed save shares the same bundle without it. Both run on the saving
 * thread.
 */
package com.ixnolin.heji.utils;

import com.ixnolin.heji.R;

public class QQShareFileCallBack implements WXUtils.FileCallBack{

    public final QQSharePermListener outer;

    public QQShareFileCallBack(QQSharePermListener qqSharePermListener) {
        outer = qqSharePermListener;
    }

    @Override
    public void onSuccess(String fileAbsolutePath) {
        outer.bundle.putString("imageLocalUrl", fileAbsolutePath);
        outer.bundle.putString("appName", Cxt.getString(R.string.app_name));
        outer.bundle.putInt("cflag", 2);
        outer.bundle.putInt("req_type", 1);

        outer.tencent.shareToQQ(outer.activity, outer.bundle, new QQShareSuccessListener(this));
    }

    @Override
    public void onError() {
        outer.bundle.putString("appName", Cxt.getString(R.string.app_name));
        outer.bundle.putInt("cflag", 2);
        outer.bundle.putInt("req_type", 1);

        outer.tencent.shareToQQ(outer.activity, outer.bundle, new QQShareCancelListener(this));
    }
}
