/*
 * Holds a static registry of cache instances and an inner manager whose counters, directory and
 * modification-time map are filled in by CacheSizeCalculator.
 */
package com.prirarix.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class YJCache {

  /**
   * Static, so it is shared by every YJCache instance.
   */
  private static final Map<String, YJCache> mInstanceMap = new HashMap<>();

  public static class Utils {}

  /*=====================ACacheManager 内部类========================*/
  public class ACacheManager {
    // 字节数
    public AtomicLong cacheSize;
    // 文件数量
    public AtomicInteger cacheCount;
    // 每个缓存文件对应的文件最后修改时间的对应集合
    public Map<File, Long> LCMaps;
    // 缓存目录
    public File cacheDir;

    /**
     * Returns 0 for a missing file, as File.length does.
     */
    public final long getFileSize(File f) {
      return f.length();
    }
  }
}
