/*
 * Builds a QR code bitmap and hands it to a Handler as message what 0, with the bitmap in obj.
 * With a logo, the logo image is loaded through Glide first, then scaled and rounded, with a
 * bundled icon used if the load fails. The result is encoded into a 120dp square. Without a logo,
 * the encoding runs at once on the caller's thread, and the shop id from preferences is appended
 * to the encoded url. With a logo, the url is encoded unchanged.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.yoojia.qrcode.qrcode.QRCodeEncoder;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;

/**
 * 异步生成二维码图片
 */
public class YJQrcodeUtils{

    public static void generateQrCode(final Context context, final String jsonDataUrl, final String imgUrl, final Handler handler,final boolean isHaveLogo) {

        if(isHaveLogo) {
            // The rest of this branch runs in the Glide callback, so the message is sent only
            // after the load succeeds or fails.
            loadBitmap(context, imgUrl, new YJQrcodeUtils.BitMapCallBack() {
                @Override
                public void onBitmapResult(Bitmap bitmap, boolean isHojiSuccess) {
                    Bitmap logoBackBmp;
                    if (isHojiSuccess) {
                        logoBackBmp = YJQrcodeUtils.scaleAndRoundLogo(context, bitmap);
                    } else {
                        //图标出错，使用本地的一个图片
                        bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_new2018cirle);
                        logoBackBmp = YJQrcodeUtils.scaleAndRoundLogo(context, bitmap);
                    }

                    // Width and height are both PhoneUtils.dip2px(context,120), so the code is
                    // always square.
                    QRCodeEncoder.Builder builder = new QRCodeEncoder.Builder();
                    builder.setLogo(logoBackBmp);
                        builder.setOutputBitmapWidth(PhoneUtils.dip2px(context,120));
                        builder.setOutputBitmapHeight(PhoneUtils.dip2px(context,120));
                        QRCodeEncoder encoder = builder.build();
                        final Bitmap returnedBitmap = encoder.encode(jsonDataUrl);

                    // Message.obtain() takes a message from the shared pool; the receiver tells
                    // the result by what 0 and reads the bitmap from obj.
                    Message msg=Message.obtain();
                    msg.what=0;
                    msg.obj=returnedBitmap;
                    handler.sendMessage(msg);
                }
            });
        }else {

            // An empty shop id leaves the url as it is. Otherwise it is appended unencoded:
            // "a/b?x=1" with shop id 7 becomes "a/b?x=1&shopId=7", and "a/b" becomes
            // "a/b?shopId=7".
            String shopId = HJPreferences.getInstance().getShopId();
            String url = jsonDataUrl;

            //拼入shopId字段
            if (!TextUtils.isEmpty(shopId)) {

                if (url.contains("?")) {
                    url += "&shopId=" + shopId;
                } else {
                    url += "?shopId=" + shopId;
                }
            }

            QRCodeEncoder.Builder builder = new QRCodeEncoder.Builder();
            builder.setOutputBitmapWidth(PhoneUtils.dip2px(context,120));
            builder.setOutputBitmapHeight(PhoneUtils.dip2px(context,120));
            QRCodeEncoder encoder = builder.build();
            final Bitmap returnedBitmap = encoder.encode(url);

            Message msg=Message.obtain();
            msg.what=0;
            msg.obj=returnedBitmap;
            handler.sendMessage(msg);
        }

    }

    //下载网络的Bitmap
    public static void loadBitmap(Context context, String url, final YJQrcodeUtils.BitMapCallBack callback) {
        // A failed load reports (null, false) and a successful one (bitmap, true), so callers test
        // only the flag.
        ImageUtils.loadImage(context, url, new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmapResult(null, false); //拿不到logo图标
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapResult(resource, true);
            }
        });
    }

    interface BitMapCallBack {
        void onBitmapResult(Bitmap bitmap, boolean isOk);
    }

    //缩放和圆角化logo
    private static Bitmap scaleAndRoundLogo(Context context, Bitmap logoBmp) {
        // A null logo gives null back, so nothing is scaled or rounded.
        if (logoBmp == null) return null;
        //缩小logo图片
        Matrix matrix = new Matrix();
        float width = logoBmp.getWidth();
        float height = logoBmp.getHeight();
        // Each axis is scaled on its own to PhoneUtils.dip2px(context,25) pixels, so the aspect
        // ratio is not kept. For example, if that gives 50, a 100x50 logo is scaled by 0.5 and 1.0
        // into 50x50.
        matrix.setScale(PhoneUtils.dip2px(context,25) / width, PhoneUtils.dip2px(context,25) / height);
        logoBmp = Bitmap.createBitmap(logoBmp, 0, 0, (int) width, (int) height, matrix, true);
        //logo图片圆角
        logoBmp = YJQrcodeUtils.roundCorners(logoBmp, 10);
        return logoBmp;
    }

    //设置图片圆角
    private static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        Bitmap output = null;
        try {
            // ARGB_8888 keeps an alpha channel, so the corners cut away below can stay
            // transparent.
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff313131;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = pixels;
            paint.setAntiAlias(true);
            // The canvas is cleared to transparent, and an opaque rounded rectangle is drawn as a
            // mask. With SRC_IN, the logo's pixels are kept only where the mask was drawn, so the
            // mask colour itself never shows.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (Exception e) {
            // On failure the result is null, or a bitmap that was only partly drawn, and the
            // caller gets it unchanged.
            e.printStackTrace();
        }
        return output;
    }

}
