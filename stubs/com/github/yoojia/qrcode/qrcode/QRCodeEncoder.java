// Stand-in for yoojia's QRCode library (com.github.yoojia.qrcode.qrcode.QRCodeEncoder), which no
// registry here serves. It encodes with the served ZXing core.
package com.github.yoojia.qrcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a black-on-white QR code bitmap, with an optional logo in its middle.
 */
public class QRCodeEncoder {
    /**
     * The logo covers at most this share of the code's width; high error correction keeps such a
     * code readable.
     */
    private static final float LOGO_SHARE = 0.2f;

    private final int width;
    private final int height;
    private final Bitmap logo;

    private QRCodeEncoder(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.logo = builder.logo;
    }

    /**
     * Returns the code of content, or null when content cannot be encoded.
     */
    public Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                pixels[y * matrixWidth + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        if (logo != null) {
            drawLogo(bitmap);
        }
        return bitmap;
    }

    private void drawLogo(Bitmap code) {
        int side = (int) (Math.min(code.getWidth(), code.getHeight()) * LOGO_SHARE);
        int left = (code.getWidth() - side) / 2;
        int top = (code.getHeight() - side) / 2;
        new Canvas(code).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
    }

    public static class Builder {
        private int width = 256;
        private int height = 256;
        private Bitmap logo;

        public Builder setOutputBitmapWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOutputBitmapHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public QRCodeEncoder build() {
            return new QRCodeEncoder(this);
        }
    }
}
