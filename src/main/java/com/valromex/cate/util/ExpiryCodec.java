/*
 * Prefixes cached bytes with a text header that records when they were saved and how many seconds
 * they live, and later detects, checks and strips that header. The header is a 13-digit
 * zero-padded millisecond timestamp, a '-', the lifetime in seconds and a space, so the payload
 * starts after the first space.
 */
package com.valromex.cate.util;

class ExpiryCodec {
    private static int indexOf(byte[] data, char i) {
        for (int k = 0; k < data.length; k++) {
            if (data[k] == i) return k;
        }
        return -1;
    }

    private static String makeHeader(int saveTime) {
        String updateTime = System.currentTimeMillis() + "";
        // Padding to 13 digits puts the '-' at index 13, which hasHeader checks.
        while (updateTime.length() < 13) {
            updateTime = "0" + updateTime;
        }
        return updateTime + "-" + saveTime + " ";
    }

    private static byte[] copyRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
        byte[] copy = new byte[newLength];
        // When to exceeds the array length, the missing tail stays zero.
        System.arraycopy(original, from, copy, 0,
                Math.min(original.length - from, newLength));
        return copy;
    }

    static byte[] withHeader(int saveTime, byte[] data) {
        byte[] header = makeHeader(saveTime).getBytes();
        byte[] complexData = new byte[header.length + data.length];
        System.arraycopy(header, 0, complexData, 0, header.length);
        System.arraycopy(data, 0, complexData, header.length, data.length);
        return complexData;
    }

    static boolean isExpired(byte[] byteArray) {
        boolean expired = false;
        String[] header = parseHeader(byteArray);
        if (header != null && header.length == 2) {
            String saveTimeStr = header[0];
            while (saveTimeStr.startsWith("0")) {
                saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
            }
            long saveTime = Long.valueOf(saveTimeStr);
            long deleteAfter = Long.valueOf(header[1]);
            // Example: saved at time T with lifetime 60, the entry expires once now passes T +
            // 60000 ms; bytes without a header never expire.
            if (System.currentTimeMillis() > saveTime + deleteAfter * 1000) {
                expired = true;
            }
        }
        return expired;
    }

    static byte[] stripHeader(byte[] byteArray) {
        return hasHeader(byteArray) ? copyRange(byteArray, indexOf(byteArray, ' ') + 1, byteArray.length) :
                byteArray;
    }

    private static boolean hasHeader(byte[] data) {
        // More than 15 bytes are required, and the first space past index 14 ends the lifetime
        // digits.
        return !(data == null || data.length <= 15) && data[13] == '-' && indexOf(data, ' ') > 14;
    }

    private static String[] parseHeader(byte[] byteArray) {
        if (!hasHeader(byteArray)) return null;
        String timestamp = new String(copyRange(byteArray, 0, 13));
        String expiration = new String(copyRange(byteArray, 14, indexOf(byteArray, ' ')));
        return new String[]{timestamp, expiration};
    }
}
