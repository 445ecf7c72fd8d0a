package com.ixnolin.heji.utils;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;

public class MultipleShareUtilsNew$6 implements MultipleShareUtilsNew.HttpDownImageCallBack {
    public ObservableEmitter emitter;
    public MultipleShareUtilsNew shareUtils;

    @Override
    public void onFailure3() {
        // Failure resets the counter and signals an error so the emitter terminates.
        shareUtils.shareCount = 0;
        emitter.onError(new Exception("Image download failed"));
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        emitter.onNext(bitmap);
    }
}
