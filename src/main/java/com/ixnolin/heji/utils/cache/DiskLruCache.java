/*
 * Keeps a size-bounded directory of value files. open checks the journal header and empties the
 * directory on a mismatch, then trims. edit reserves a key in editingKeys until its Editor commits
 * or aborts; writes go to dirty files, and commit renames them over the clean ones. get returns a
 * Snapshot only when every value file exists, and it touches their timestamps so trimToSize evicts
 * by recency. edit, get, flush, commit and abort all synchronize on the cache instance.
 */
package com.ixnolin.heji.utils.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * 磁盘 LRU 缓存：每个 key 的第 i 个值存在文件 "key.i" 中；写入先落到 ".tmp" 文件，commit 后才可读。
 * 目录里的 "journal" 文件记着 appVersion 和 valueCount，两者任一变了，旧缓存整个作废。
 * 总大小超过 maxSize 时，按最后访问时间删掉最久未用的文件。
 */
public final class DiskLruCache {

    private static final String JOURNAL_FILE = "journal";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Keys whose Editor has neither committed nor aborted; a second edit of such a key returns
     * null.
     */
    private final Set<String> editingKeys = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File journal = new File(directory, JOURNAL_FILE);
        // The header is appVersion, a space and valueCount: version 3 with 2 values gives the
        // bytes of "3 2".
        byte[] header = (appVersion + " " + valueCount).getBytes(StandardCharsets.UTF_8);
        if (!journal.exists() || !Arrays.equals(readFully(journal), header)) {
            // Deletes every entry in the directory, journal included, before writing a fresh
            // header; File.delete does not remove subdirectories that still hold files.
            for (File file : directory.listFiles()) {
                file.delete();
            }
            try (OutputStream out = new FileOutputStream(journal)) {
                out.write(header);
            }
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        // Trimming at open applies the current maxSize, which may be smaller than the one the
        // files were written under.
        cache.trimToSize();
        return cache;
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * @return null while another editor holds this key
     */
    public synchronized Editor edit(String key) {
        // The reservation lasts until commit or abort; an Editor dropped without either keeps the
        // key blocked for this cache instance.
        if (!editingKeys.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    /**
     * @return null when the key has no committed values
     */
    public synchronized Snapshot get(String key) {
        long now = System.currentTimeMillis();
        // A key counts as present only when all valueCount files exist, so a partial entry (1 of 2
        // after an eviction) reads as a miss. Files checked before the missing one still get the
        // new timestamp.
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            if (!file.exists()) {
                return null;
            }
            // Refreshing lastModified is what makes a read count as use in trimToSize's
            // oldest-first order.
            file.setLastModified(now);
        }
        return new Snapshot(key);
    }

    public synchronized void flush() {
        trimToSize();
    }

    /**
     * Sums every file, journal and temp files included, then deletes clean files oldest first
     * until the total is at or under maxSize. Example: with maxSize 100 and files of 60 bytes
     * (oldest) and 70 bytes, the total is 130; deleting the 60-byte file leaves 70, and the loop
     * stops. Journal and .tmp files count toward the total but are never deleted here.
     */
    private void trimToSize() {
        File[] files = directory.listFiles();
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            if (!file.getName().equals(JOURNAL_FILE) && !file.getName().endsWith(TEMP_SUFFIX)) {
                size -= file.length();
                file.delete();
            }
        }
    }

    private File cleanFile(String key, int index) {
        // The key is used in the file name as is, so keys must be valid file names, such as
        // DiskCacheUtils.hashKey output.
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + TEMP_SUFFIX);
    }

    private static byte[] readFully(File file) throws IOException {
        // The array is sized from file.length(); a short read leaves trailing zero bytes, which
        // then fail the header comparison.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
        }
        return bytes;
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            // Each call truncates that index's dirty file; get sees nothing of it until commit.
            return new FileOutputStream(dirtyFile(key, index));
        }

        /**
         * 所有值都写好了才生效；没写的值保留原来的文件
         */
        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                // Only indexes with a dirty file are replaced, and the old clean file is deleted
                // first because renameTo may not overwrite. A failed rename throws before
                // editingKeys is cleared, so the key stays reserved.
                for (int i = 0; i < valueCount; i++) {
                    File dirty = dirtyFile(key, i);
                    if (dirty.exists()) {
                        File clean = cleanFile(key, i);
                        clean.delete();
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("cannot commit " + clean);
                        }
                    }
                }
                editingKeys.remove(key);
                trimToSize();
            }
        }

        public void abort() {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    // Clean files from an earlier commit stay; deleting a dirty file that was
                    // never written has no effect.
                    dirtyFile(key, i).delete();
                }
                editingKeys.remove(key);
            }
        }
    }

    public final class Snapshot {
        private final String key;

        private Snapshot(String key) {
            this.key = key;
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            // Opens the clean file at read time, so an eviction or commit after get can make this
            // throw or return newer data.
            return new FileInputStream(cleanFile(key, index));
        }
    }
}
