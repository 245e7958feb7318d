package com.gs.sdk.utils;

import com.fenletix.core.util.log.GSLogger;

/**
 * SDK 日志
 */
public class LogUtils {

    private static final String TAG = "GSSDK";

    public static void d(String msg) {
        GSLogger.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        GSLogger.d(tag, msg);
    }

    public static void i(String msg) {
        GSLogger.i(TAG, msg);
    }

    public static void e(String msg) {
        GSLogger.e(TAG, msg);
    }
}
