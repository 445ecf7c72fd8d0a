/*
 * Serializable model with no fields; its constructor stores nothing.
 */
package com.ixnolin.heji.module.yunjialbum;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageDirectoryModel implements Serializable {
    public ImageDirectoryModel() {
        new ArrayList<>();
    }
}
