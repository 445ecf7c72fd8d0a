/*
 * Holds a marker annotation with source retention, so it is discarded at compile time.
 */
package com.ixnolin.heji.hotstyle.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：页面来源
 */
public class FromPages {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FromPage {}
}
