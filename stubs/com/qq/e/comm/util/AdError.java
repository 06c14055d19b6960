package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's error (the ad network is not rebuilt here).
 */
public class AdError {
    /** The stand-in's answer to a request that names no placement id. */
    public static final int ERROR_NO_POS_ID = 400;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
