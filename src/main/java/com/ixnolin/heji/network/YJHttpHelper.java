/*
 * Fetches with the shared HttpEngine client, decodes the body into a Bitmap on OkHttp's worker
 * thread, and optionally shrinks it before posting the result through GoHandler. A bad URL, a
 * network error, a non-success status or an undecodable body all end in onFailure. No result is
 * cached, so each call downloads again.
 */
package com.ixnolin.heji.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnolin.heji.network.net.HttpEngine;
import com.prirarix.utils.GoHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads images for sharing; the callback runs on the main thread.
 */
public class YJHttpHelper {

    /**
     * Double-checked locking: volatile makes other threads see the instance only after its
     * construction has finished.
     */
    public static volatile YJHttpHelper instance;

    public static YJHttpHelper getInstance() {
        if (instance == null) {
            synchronized (YJHttpHelper.class) {
                if (instance == null) {
                    instance = new YJHttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * width and height above 0 scale the image down to at most that size; 0 keeps it whole.
     */
    public void downloadImage(String url, final int width, final int height, final HttpDownImageCallBack callBack) {
        Request request;
        try {
            // A malformed or null URL throws here. It is reported through the handler as onFailure
            // instead of escaping to the caller.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            GoHandler.getInstance().post(callBack::onFailure);
            return;
        }
        HttpEngine.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GoHandler.getInstance().post(callBack::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Decoding must finish before the close below, because it reads from the open body
                // stream. If decodeStream cannot read the data, it gives null.
                final Bitmap bitmap = response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
                // The smaller ratio makes both sides fit while keeping the aspect ratio. A
                // 2000x1000 image in a 500x500 box gives min(0.25, 0.5) = 0.25, so 500x250.
                final float scale = bitmap == null ? 1f
                        : Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                // The image is only ever shrunk; one already inside the box is returned as
                // decoded. Math.max(1, …) keeps each side at least one pixel for very thin images.
                final Bitmap result = bitmap != null && width > 0 && height > 0
                        && (bitmap.getWidth() > width || bitmap.getHeight() > height)
                        ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true) : bitmap;
                // Both outcomes are posted from the worker thread, so the callback never runs on
                // OkHttp's thread.
                GoHandler.getInstance().post(() -> {
                    if (result == null) {
                        callBack.onFailure();
                    } else {
                        callBack.onSuccess(result);
                    }
                });
            }
        });
    }

    public interface HttpDownImageCallBack {
        void onFailure();

        void onSuccess(Bitmap bitmap);
    }
}
