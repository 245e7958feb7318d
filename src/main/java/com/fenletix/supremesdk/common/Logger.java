package com.fenletix.supremesdk.common;

import com.gs.sdk.utils.LogUtils;

/**
 * Log lines of the login SDK.
 */
public class Logger {
    private static final String TAG = "supreme";

    public static void showLogD(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void showLogI(String msg) {
        LogUtils.i(TAG + ": " + msg);
    }
}
