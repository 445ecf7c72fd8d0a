/*
 * On success, sends the bitmap as the thumbnail of a preset WeChat chat message; api and message
 * must be assigned before the callback fires.
 */
package com.ixnolin.heji.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatImageCallBack implements WXUtils.BitMapCallBack {
    @Override
    public void onBitmapResult(Bitmap newPic, boolean success) {
        if (success) {
            WXUtils.shareToSessionImage(api, message, newPic);
        }
    }

    public WXMediaMessage message;
    public IWXAPI api;
}
