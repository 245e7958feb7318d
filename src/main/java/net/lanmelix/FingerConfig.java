/*
 * Process-wide mutable settings. The request code reads appKey, appSecret and token, and
 * ResponseHandler overwrites token and logId after a successful reply.
 */
package net.lanmelix;

import android.content.Context;

public abstract class FingerConfig {
    public static String appSecret = "";
    public static String spare = "";
    public static String token = "";
    public static String logId = "";
    public static String extra = "";
    public static String appKey = "";
    public static String yid = "";
    public static String account = "";
    public static String ykDeviceId = "";
    public static Context context;
}
