/*
 * Callback with two hooks: one takes no arguments and one receives image data as bytes.
 */
package com.ixnolin.heji.listener;

public interface ImageTarget {
    void onLoadStarted();
    void onImageLoaded(byte[] bytes);
}
