package com.ixnolin.heji.utils;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 文件不存在时将Bitmap存为JPEG，再加入分享列表
 */
public class MultipleShareUtilsNew$4 implements ObservableOnSubscribe<List<File>> {
    public File targetFile;
    public Bitmap bitmap;
    public MultipleShareUtilsNew shareUtils;

    @Override
    public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
        try {
            // An existing file is reused untouched; otherwise the bitmap is written as a
            // quality-100 JPEG.
            if (!targetFile.exists()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                FileOutputStream out = new FileOutputStream(targetFile);
                try {
                    out.write(bytes.toByteArray());
                    out.flush();
                } finally {
                    out.close();
                }
            }
            // The shared list is emitted whole, not just the new file.
            shareUtils.shareFiles.add(targetFile);
            emitter.onNext(shareUtils.shareFiles);
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure is forwarded to the subscriber.
            emitter.onError(e);
        }
    }
}
