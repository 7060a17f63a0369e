package com.valromex.cate.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * CacheManager is a simple key-value disk cache with optional expiry.
 */
public class CacheManager {
    /**
     * Keyed by the absolute directory path plus "_" and the process id, so each process gets its
     * own instance per directory.
     */
    private static Map<String, CacheManager> instances = new HashMap<String, CacheManager>();

    private CacheStore store;

    /**
     * Create a instance and it's storage directory
     */
    private CacheManager(File cacheDir, long maxSize, int maxCount) {
        // An existing directory is reused as is; a missing one that cannot be created makes
        // construction throw a RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        store = new CacheStore(this, cacheDir, maxSize, maxCount);
    }

    /**
     * returns the default cache instance
     */
    public static CacheManager getInstance(Context ctx) {
        return getNamedInstance(ctx, "ACache");
    }

    public static CacheManager getNamedInstance(Context context, String name) {
        // Default limits: 50,000,000 bytes in total, and a file count limit of Integer.MAX_VALUE.
        return openInstance(CommonUtil.getCacheDir(context, name), 50000000L, Integer.MAX_VALUE);
    }

    /**
     * one instance per directory and process
     */
    public static CacheManager openInstance(File cacheDir, long maxSize, int maxCount) {
        // Example key: the directory path followed by "_1234" when the process id is 1234.
        CacheManager cache = instances.get(cacheDir.getAbsoluteFile() + processKey());
        if (cache == null) {
            cache = new CacheManager(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + processKey(), cache);
        }
        return cache;
    }

    private static String processKey() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Save an object to disk.
     * If exists, overrides old object.
     */
    public void put(String key, Serializable value) {
        // -1 means no expiry: the bytes are written without a header.
        put(key, value, -1);
    }

    /**
     * save with expiry time in seconds
     */
    public void put(String key, Serializable value, int saveTime) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // Serialization errors are printed and swallowed, and then nothing is written.
            if (saveTime != -1) {
                put(key, data, saveTime);
            } else {
                put(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * save byte array in cache
     *
     * @param key   name of file
     * @param value data
     */
    public void put(String key, byte[] value) {
        // The file name comes from key.hashCode(), so keys with equal hash codes share one file
        // and overwrite each other.
        // An old entry under this key is removed first, so it is not counted twice.
        remove(key);
        File file = store.fileFor(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs in finally, so the file is counted toward the size and count limits even
            // if the write threw.
            store.storeFile(file);
        }
    }

    /**
     * save byte array in cache
     *
     * @param key      name of file
     * @param value    data
     * @param saveTime save time in seconds
     */
    public void put(String key, byte[] value, int saveTime) {
        // Expiring entries are stored as a text header followed by the data; see ExpiryCodec.
        put(key, ExpiryCodec.withHeader(saveTime, value));
    }

    /**
     * read data from disk; expired entries are removed
     */
    public byte[] getBytes(String key) {
        byte[] data = null;
        RandomAccessFile raf = null;
        try {
            // A read also refreshes the last-use time, so reads count as use for oldest-first
            // eviction.
            File file = store.touchFile(key);
            if (!file.exists()) return null;
            raf = new RandomAccessFile(file, "r");
            byte[] byteArray = new byte[(int) raf.length()];
            raf.read(byteArray);
            // Expired entries are deleted on read and reported as absent (null).
            if (ExpiryCodec.isExpired(byteArray)) {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                remove(key);
                return null;
            }
            // Data without a recognizable header is returned unchanged.
            data = ExpiryCodec.stripHeader(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * read a cached object
     */
    public Object getObject(String key) {
        // Null for entries that are missing, expired or fail to deserialize.
        byte[] data = getBytes(key);
        Object result = null;
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                result = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * False when no file existed for the key or it could not be deleted.
     */
    public boolean remove(String key) {
        return store.deleteEntry(key);
    }
}
