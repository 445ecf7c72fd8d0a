/*
 * Decides whether a value counts as empty: null, or a zero-length string, array, collection, map
 * or Android sparse array. Any other object, including a non-empty one of these types, is reported
 * as not empty.
 */
package com.prirarix.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public final class EmptyUtils {

  /**
   * Throws, so the class cannot be instantiated, even through reflection.
   */
  private EmptyUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * 判空
   * @param obj 传参
   * @return 是否为空
   */
  public static boolean isEmpty(Object obj) {
    if (obj == null) {
      return true;
    }
    if (obj instanceof String && obj.toString().length() == 0) {
      return true;
    }
    // Array.getLength works for both primitive and object arrays, which a cast to Object[] would
    // not.
    if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
      return true;
    }
    if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
      return true;
    }
    if (obj instanceof Map && ((Map) obj).isEmpty()) {
      return true;
    }
    if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
      return true;
    }
    if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
      return true;
    }
    if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
      return true;
    }
    // SparseLongArray exists only from API 18, so the type check runs only when the SDK level
    // allows it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && obj instanceof SparseLongArray) {
      return ((SparseLongArray) obj).size() == 0;
    }
    return false;
  }

  /**
   * 判空
   * @param obj 传参
   * @return 是否不为空
   */
  public static boolean isNotEmpty(Object obj) {
    return !isEmpty(obj);
  }

}
