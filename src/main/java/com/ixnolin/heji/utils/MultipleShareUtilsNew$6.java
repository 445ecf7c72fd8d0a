package com.ixnolin.heji.utils;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;

public class MultipleShareUtilsNew$6 implements MultipleShareUtilsNew.HttpDownImageCallBack {
    public ObservableEmitter emitter;
    public MultipleShareUtilsNew shareUtils;

    @Override
    public void onFailure3() {
        // Failure only resets the counter. Nothing is emitted, so the emitter neither errors nor
        // completes.
        shareUtils.shareCount = 0;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        emitter.onNext(bitmap);
    }
}
