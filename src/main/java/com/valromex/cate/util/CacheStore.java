/*
 * Tracks the files of one disk cache and keeps them within a byte limit and a file-count limit by
 * evicting the least recently used file. A background scan seeds the totals from existing files,
 * while storeFile, touchFile and deleteEntry keep fileTimes, totalSize and fileCount current as
 * the owning cache writes, reads and removes entries. Each key maps to one file named after its
 * hash code, and fileTimes holds the last-use time that eviction compares.
 */
package com.valromex.cate.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheStore {
    /**
     * Last-use time per tracked file, wrapped as a synchronized map because the scan thread and
     * callers write to it concurrently.
     */
    final Map<File, Long> fileTimes;
    /**
     * 配置的最大文件数
     */
    private final int maxCount;
    /**
     * 文件所在的文件目录
     */
    protected File directory;
    final CacheManager cache;
    /**
     * 配置的最大文件大小
     */
    private final long maxSize;
    /**
     * 当前缓存文件总共占用的大小
     */
    final AtomicLong totalSize;
    /**
     * 当前缓存的文件的个数
     */
    final AtomicInteger fileCount;

    CacheStore(CacheManager cache, File workingDirectory, long maxSize,
               int maxCount) {
        this.cache = cache;
        this.fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());
        this.directory = workingDirectory;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        // The scan starts here, so the totals may still be rising while early stores already run
        // against them.
        startScanThread();
    }

    /**
     * 通过key找到文件，并修改文件的最后修改时间戳，返回该文件
     */
    File touchFile(String key) {
        //获取key所对应的文件
        File file = fileFor(key);
        Long newModifiedTime = System.currentTimeMillis();
        //修改文件的最后修改时间戳
        file.setLastModified(newModifiedTime);
        //把文件放在 Map中，表示刚刚搞过；不存在的文件不记录，以免淘汰时反复选中它
        if (file.exists()) fileTimes.put(file, newModifiedTime);
        return file;
    }

    /**
     * 扫描缓存目录的线程
     */
    private void startScanThread() {
        new Thread(new CacheScanner(this)).start();
    }

    /**
     * 当文件占用的内存小于设置的最大内存大小和小于设置的最大文件个数时，就添加到硬盘缓存，
     * 并修改文件最后一次使用的时间。否则，循环删除缓存中最旧的文件，直到大小低于设置的内存大小和
     * 文件个数为止，再讲其添加到硬盘缓存，并修改最后一次使用文件时间
     */
    void storeFile(File file) {
        int curFileCount;
        long curTotalSize;
        // 计算文件个数是否满足要求
        curFileCount = fileCount.get();
        // Example: with maxCount 3 and fileCount 3, one oldest file is evicted, bringing the count
        // to 2 before the new file is counted.
        while (curFileCount + 1 > maxCount) {
            //不满足，则删除最旧的文件，直到满足条件为止
            long freedSize = evictOldest();
            // 计算删除这个最旧的文件之后，缓存占用内存的大小
            curTotalSize = totalSize.addAndGet(-freedSize);
            // 计算删除这个最旧的文件之后，缓存文件个数
            curFileCount = fileCount.addAndGet(-1);
        }
        //计算出当前删除后的文件数，并加一
        fileCount.addAndGet(1);
        // 计算当前文件的大小
        long fileSize = fileSize(file);
        curTotalSize = totalSize.get();
        // 上面的满足了文件缓存个数大小之后，现在该来计算总共的大小，如果满足，就将文件大小添加到文件总大小的缓存中
        // 如果不满足，就删除旧的缓存文件，直到满足条件或没有可删的文件为止
        while (curTotalSize + fileSize > maxSize && !fileTimes.isEmpty()) {
            // Example: maxSize 100, total 90 and a new file of 20: evicting a 30-byte file leaves
            // 60, 60 + 20 fits, and the total ends at 80.
            long freedSize = evictOldest();
            curTotalSize = totalSize.addAndGet(-freedSize);
        }
        curTotalSize = totalSize.addAndGet(fileSize);
        // 记录这个文件最后一次使用的时间
        Long newModifiedTime = System.currentTimeMillis();
        file.setLastModified(newModifiedTime);
        // 讲文件添加到硬盘缓存中
        fileTimes.put(file, newModifiedTime);
    }

    /**
     * 计算文件最后一次使用的时间，找出最旧的文件，如果文件删除成功，删除硬盘缓存中相应文件的记录
     * 并返回删除文件占用的内存大小
     */
    private long evictOldest() {
        long size; // 文件大小
        File oldest = null; // 最旧的文件

        if (fileTimes.isEmpty()) {
            size = 0L;
        } else {
            Set<Map.Entry<File, Long>> files = fileTimes.entrySet();
            //找出最后一次使用时间最早的文件
            synchronized (fileTimes) {
                Long oldestTime = null;
                for (Map.Entry<File, Long> entry : files) {
                    if (null == oldest) {
                        oldest = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time < oldestTime) {
                            oldest = entry.getKey();
                            oldestTime = time;
                        }
                    }
                }
            }
            // 得到当前最旧文件的大小
            size = fileSize(oldest);
            // 将文件删除
            if (oldest.delete()) {
                // 删除了文件之后，将文件从硬盘缓存中删除
                fileTimes.remove(oldest);
            }
        }

        return size;
    }

    long fileSize(File file) {
        return file.length();
    }

    /**
     * 返回key所对应的文件
     */
    File fileFor(String key) {
        // Example: key "a" has hash code 97, so its file is named "97"; negative hash codes give
        // names starting with a minus sign.
        return new File(directory, key.hashCode() + "");
    }

    final boolean deleteEntry(String key) {
        File file = fileFor(key);
        // The length is read before deleting, since a deleted file reports length 0.
        long size = fileSize(file);
        // The record is dropped even if the delete fails, but the totals change only on success.
        fileTimes.remove(file);
        boolean deleted = file.delete();
        // 删除成功后，同时从文件总大小和文件个数中减去它
        if (deleted) {
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
        }
        return deleted;
    }

}
