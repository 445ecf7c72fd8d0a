/*
 * Lazily builds one shared Gson that leaves HTML characters unescaped, and hands it out through
 * three accessors and a fromJson shortcut.
 */
package com.prirarix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * gson相关工具类
 */
public class GsonUtils {

  private GsonUtils() {

  }

  /**
   * 默认创建Gson
   */
  public static Gson gson;

  /**
   * 创建默认的Gson
   */
  public static Gson getGson() {
    if (gson == null) {
      gson = new GsonBuilder()
          .disableHtmlEscaping()
          .create();
    }
    return gson;
  }

  public static Gson getDefaultGson() {
    return getGson();
  }

  public static Gson getInstance() {
    return getGson();
  }

  /**
   * Delegates to the shared Gson, so Gson's exceptions for malformed JSON reach the caller.
   */
  public static <T> T fromJson(String json, Class<T> cls) {
    return getGson().fromJson(json, cls);
  }
}
