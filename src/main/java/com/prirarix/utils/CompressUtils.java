/*
 * Exposes a bitmap compression routine that is implemented in a native library.
 */
package com.prirarix.utils;

import android.graphics.Bitmap;

public class CompressUtils {
  static {
    // Loads the native library once, when the class is first initialized.
    System.loadLibrary("compress-lib");
  }
  public native static int compressBitmap(Bitmap bit,int w, byte[] fileName,boolean optimize);
}
