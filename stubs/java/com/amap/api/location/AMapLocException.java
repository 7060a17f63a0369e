package com.amap.api.location;

/**
 * Stand-in for the AMap SDK (not available here): the outcome of a location request; error code 0
 * means the fix is good.
 */
public class AMapLocException extends Exception {
    private final int errorCode;

    AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
