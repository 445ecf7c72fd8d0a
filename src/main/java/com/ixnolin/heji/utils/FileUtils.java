/*
 * Measures and empties the app's cache directories. getFormatSize sums file lengths recursively
 * and scales the total into the largest unit it reaches. clearCacheDir deletes everything inside
 * the internal and external cache directories, deepest entries first.
 */
package com.ixnolin.heji.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存目录的大小和清理
 */
public class FileUtils {

    public static File getCacheDir() {
        return Cxt.getAppContext().getCacheDir();
    }

    /**
     * 目录（含子目录）或文件的大小，格式如 "12.5MB"
     */
    public static String getFormatSize(File file) {
        double size = getSize(file);
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes are shown without decimals. Larger units are rounded half-up to two places, with
        // trailing zeros stripped. For example, 1,310,720 bytes becomes 1280 KB, then 1.25 MB, and
        // prints as 1.25MB.
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /**
     * 清空内部缓存目录和外部缓存目录里的内容，目录本身保留
     */
    public static void clearCacheDir() {
        deleteChildren(getCacheDir());
        deleteChildren(Cxt.getAppContext().getExternalCacheDir());
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so that entry counts
        // as its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before their own delete, because File.delete only removes empty
            // directories.
            deleteChildren(child);
            child.delete();
        }
    }
}
