/*
 * Turns a view into a bitmap and either hands it to the WeChat helper or, once the activity grants
 * storage permission, saves it through ImageUtils. A save reports back through a message to
 * saveHandler, which shows a toast and passes the outcome to the listener's onResult.
 */
package com.ixnolin.heji.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnolin.heji.module.base.BaseActivityNew;

/**
 * 把一块布局截成图片，分享到微信或存进相册
 */
public class ShareHandler {

    public interface OnShareHandlerResult {
        /**
         * 保存结束：成功或失败
         */
        void onResult(boolean result);

        /**
         * 已交给微信分享
         */
        void onComplete();
    }

    private static final int STORAGE_REQUEST_CODE = 21;

    private final BaseActivityNew activity;
    private final OnShareHandlerResult listener;
    /**
     * Built without a looper argument, so it uses the constructing thread's looper, and the toast
     * and onResult run on that thread. A message whose what equals ImageUtils.SAVE_SUCCESS counts
     * as saved; any other value counts as a failure.
     */
    private final Handler saveHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean saved = msg.what == ImageUtils.SAVE_SUCCESS;
            CommonTools.showToast(activity, saved ? "已保存到相册" : "保存失败");
            listener.onResult(saved);
            return true;
        }
    });

    public ShareHandler(BaseActivityNew activity, OnShareHandlerResult listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void shareImage(View content) {
        // onComplete follows the hand-off directly; nothing here waits for a result from WeChat.
        WXUtils.getInstance().shareImageToWeChat(BitmapTools.getViewBitmap(content, true));
        listener.onComplete();
    }

    /**
     * 先要存储权限，有了才截图保存
     */
    public void saveImage(final View content) {
        activity.checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean granted) {
                if (granted) {
                    Bitmap bitmap = BitmapTools.getViewBitmap(content, true);
                    ImageUtils.saveBitmap(activity, bitmap, "", saveHandler);
                } else {
                    // A refused permission reports false without a toast, unlike a failed save.
                    listener.onResult(false);
                }
            }
        }, STORAGE_REQUEST_CODE, "存储", PermissionConstant.PermissionGroup.storagePermissions);
    }
}
