/*
 * Declares an interface holding only an empty nested interface.
 */
package com.ixnolin.heji.common;

/**
 * Intent Key定义
 */
public interface IntentKey {

    interface HotCakeTimeType {}
}
