package net.lanmelix;

/**
 * Process-wide settings read each time a request is built.
 */
public abstract class FingerConfig {
    public static String appSecret = "";
    public static String spare = "";
    public static String token = "";
    public static String logId = "";
    public static String extra = "";
    public static String appKey = "";
}
