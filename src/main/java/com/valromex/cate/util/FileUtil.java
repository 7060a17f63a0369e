/*
 * Small file helpers that create a file or directory on demand, read an app asset as UTF-8 text,
 * read a whole file into memory, and close streams while ignoring errors. The readers return null
 * rather than throwing when anything fails.
 */
package com.valromex.cate.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    public static File getOrCreateFile(File dir, String name) {
        File file = new File(dir, name);
        // An existing file is returned as is. The result is null only when creation throws; a
        // false result from createNewFile still returns the file.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                file = null;
            }
        }
        return file;
    }

    /**
     * read assets file
     */
    public static String readAssetText(Context context, String path) {
        InputStream inputStream = null;
        byte[] buf;
        try {
            inputStream = context.getAssets().open(path);
            // The whole asset is read until the end of the stream; any error returns null.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            buf = new byte[4096];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public static void closeQuietly(InputStream input) {
        // A null stream is allowed and close errors are dropped, so this fits finally blocks.
        if (input != null) {
            try {
                input.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    public static void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    public static byte[] readFileBytes(File file) {
        if (file == null || !file.exists()) return null;

        FileInputStream fis = null;
        int size;
        byte[] buffer;
        try {
            fis = new FileInputStream(file);

            // available() is taken as the file size, and one read call fills a buffer of that
            // size; an empty file yields null, not an empty array.
            size = fis.available();

            if (size <= 0) return null;

            buffer = new byte[size];
            fis.read(buffer);

            fis.close();
        } catch (Exception e) {
            buffer = null;
        } finally {
            // Closing again after the close above does no harm and covers the exception path.
            closeQuietly(fis);
        }

        return buffer;
    }

    public static File getOrCreateDir(File parent, String dirName) {
        File dir = new File(parent, dirName);
        // The mkdirs result is not checked, so the returned directory may not exist.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
