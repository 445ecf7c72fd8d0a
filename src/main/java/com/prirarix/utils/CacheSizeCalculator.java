/*
 * Walks the files directly inside the manager's cache directory, adds up their lengths and counts
 * them, records each file's last-modified time in the manager's map, and then stores both totals
 * in the manager's atomic counters.
 */
package com.prirarix.utils;

import java.io.File;

/**
 * 给 缓存大小 和 缓存数量 赋值；
 */
public class CacheSizeCalculator implements Runnable {

    /**
     * Must be set before run is called, since run reads its directory, map and counters.
     */
    public YJCache.ACacheManager manager;
    
    @Override
    public void run() {
      int size = 0;
      int count = 0;
      File[] cachedFiles = manager.cacheDir.listFiles();
      // listFiles returns null when the directory is missing or cannot be read, and then both
      // totals keep their previous values.
      if (cachedFiles != null) {
        for (File cachedFile : cachedFiles) {
          // 统计所有缓存的字节数；
          size += manager.getFileSize(cachedFile);
          // 统计所有缓存的文件数；
          count += 1;
          // 维护最后修改时间和文件的集合；
          manager.LCMaps.put(cachedFile, cachedFile.lastModified());
        }
        // 给缓存文件赋值字节数；
        manager.cacheSize.set(size);
        // 给缓存文件赋值文件数；
        manager.cacheCount.set(count);
      }
    }
  }
