/*
 * Rebuilds the cache's bookkeeping from files already on disk. It runs once on its own thread,
 * adds the size and count of every file in the store's directory to the totals, and records each
 * file's last-modified time for eviction.
 */
package com.valromex.cate.util;

import java.io.File;

class CacheScanner implements Runnable {
    final CacheStore store;

    CacheScanner(CacheStore cacheStore) {
        this.store = cacheStore;
    }

    @Override
    public void run() {
        long size = 0;
        int count = 0;
        // 得到对应的缓存目录
        File[] cachedFiles = store.directory.listFiles();
        // listFiles returns null when the directory cannot be listed; in that case the totals and
        // fileTimes stay as they are.
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                //计算出总的文件大小
                size += store.fileSize(cachedFile);
                count += 1;
                //将文件加入到缓存，并记录这个文件的最后一次使用时间
                store.fileTimes.put(cachedFile, cachedFile.lastModified());
            }
            //加到AtomicLong中，不覆盖扫描期间storeFile已计入的大小
            store.totalSize.addAndGet(size);
            //加到AtomicInteger中
            store.fileCount.addAndGet(count);
        }
    }
}
