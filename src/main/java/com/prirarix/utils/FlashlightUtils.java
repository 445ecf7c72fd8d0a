/*
 * Has no members; the private constructor throws, so it can never be instantiated.
 */
package com.prirarix.utils;

/**
 * 闪光灯相关工具类
 */
public final class FlashlightUtils {

  private FlashlightUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

}
