/*
 * Holds no members; its private constructor throws to block instantiation.
 */
package com.prirarix.utils;

/**
 * 编码相关工具类
 */
public final class EncodeUtils {

  private EncodeUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

}
