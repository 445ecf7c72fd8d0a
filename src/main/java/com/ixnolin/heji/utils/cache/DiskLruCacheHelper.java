/*
 * Wraps a DiskLruCache that stores one byte array per key. Each caller key is hashed with
 * DiskCacheUtils.hashKey first, so write, openStream and readBytes all address the same entry. The
 * constructor picks a directory through resolveCacheDirectory and opens the cache with a 100 MB
 * limit. write goes through edit and then commits or aborts, while readBytes drains openStream
 * into memory. edit, openStream, openCache and resolveCacheDirectory are not synchronized on the
 * helper.
 */
package com.ixnolin.heji.utils.cache;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.ixnolin.heji.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruCacheHelper {

    public final DiskLruCache diskCache;
    /**
     * Read only by resolveCacheDirectory. The constructor opens the cache while this is still
     * false, so setting it later affects only later calls to openCache or resolveCacheDirectory.
     */
    public boolean externalStorageDisabled = false;

    public DiskLruCacheHelper(Context context, String cacheDirName) throws IOException {
        // 100 * 1024 * 1024 is 104,857,600 bytes, the maximum cache size.
        diskCache = openCache(context, cacheDirName, 100 * 1024 * 1024);
    }

    /**
     * Returns null instead of throwing when the cache gives no editor for the hashed key; write
     * treats that as a silent no-op.
     */
    public final DiskLruCache.Editor edit(final String key) throws IOException {
        String hash = DiskCacheUtils.hashKey(key);
        DiskLruCache.Editor e = diskCache.edit(hash);
        if (e == null) {
            String msg = "the entry  key:" + hash + " is editing by other . ";
            return null;
        } else {
            return e;
        }
    }

    public synchronized void flush() throws IOException {
        diskCache.flush();
    }

    public final DiskLruCache openCache(Context context, String cacheDirName, int maxSize) throws IOException {
        File cacheDir = resolveCacheDirectory(context, cacheDirName);
        int appVersion = DiskCacheUtils.getAppVersion(context);
        // Value count 1 matches the single index 0 used by write and openStream.
        return DiskLruCache.open(cacheDir, appVersion, 1, maxSize);
    }

    /**
     * Returns the value-0 stream for the hashed key, or null when the entry is absent or anything
     * throws. The caller must close the stream.
     */
    public InputStream openStream(String key) {
        try {
            key = DiskCacheUtils.hashKey(key);
            DiskLruCache.Snapshot snapshot = diskCache.get(key);
            return snapshot == null ? null : snapshot.getInputStream(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in 256-byte chunks. Returns null for an empty key, a missing entry or a read error,
     * because result is set only after the loop ends. Both streams are closed in finally.
     */
    public synchronized byte[] readBytes(String key) {
        byte[] result = null;
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        InputStream in = openStream(key);
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            try {
                byte[] buf = new byte[256];
                int length = 0;
                while ((length = in.read(buf)) != -1) {
                    byteArrayOutputStream.write(buf, 0, length);
                }
                result = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                byteArrayOutputStream.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public synchronized File getDirectory() {
        return diskCache.getDirectory();
    }

    /**
     * Falls back to the internal cache dir when external storage is disabled here, unmounted or
     * lacks write permission. Otherwise it prefers getExternalCacheDir, and if that is null or
     * missing it builds the Android/data path by hand. cacheDirName is always appended as a
     * subfolder.
     */
    public final File resolveCacheDirectory(Context context, String cacheDirName) {
        boolean isSDCardPresent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File appCacheDir;
        if (externalStorageDisabled || !isSDCardPresent
                || !DiskCacheUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            appCacheDir = context.getCacheDir();
        } else {

            appCacheDir = context.getExternalCacheDir();
            if (appCacheDir == null || !appCacheDir.exists()) {
                appCacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache");
            }
        }
        return new File(appCacheDir + File.separator + cacheDirName);
    }

    /**
     * Counts every entry in the directory, journal included, and returns 0 when the path is a
     * plain file.
     */
    public synchronized int getFileCount() {
        int totalNums = 0;
        File file = getDirectory();
        if (file.isFile()) {
            return totalNums;
        }
        totalNums = file.listFiles().length;
        return totalNums;
    }

    /**
     * If edit yields null, nothing is written. On any exception the editor is aborted so the entry
     * is not left open, and the stream is closed afterwards in finally.
     */
    public synchronized void write(String key, byte[] bytes) {
        DiskLruCache.Editor e = null;
        OutputStream os = null;
        try {
            e = edit(key);
            if (e == null) {
                return;
            }
            os = e.newOutputStream(0);
            os.write(bytes);
            os.flush();
            e.commit();
        } catch (Exception exc) {
            exc.printStackTrace();
            if (e != null) {
                try {
                    e.abort();
                } catch (Exception exc2) {
                    exc2.printStackTrace();
                }
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the files directly under the directory whose names lack "journal". A non-empty
     * subdirectory survives, because File.delete fails on it.
     */
    public synchronized void clear() {
        File file = this.getDirectory();
        if (file != null) {
            if (file.isDirectory()) {
                // the journal file is kept so the cache stays consistent
                for (String child : file.list()) {
                    File f = new File(file.getAbsolutePath() + File.separator + child);
                    if (child.contains("journal")) {
                        continue;
                    }
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
