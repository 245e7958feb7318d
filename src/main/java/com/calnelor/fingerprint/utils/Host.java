/*
 * Holds the mutable base URL that request code puts in front of endpoint paths; it starts as the
 * online host.
 */
package com.calnelor.fingerprint.utils;

public class Host {
    public static final String ONLINE_HOST = "https://api.riskservice.example/";
    public static boolean isOnline = true;
    public static final String TEST_HOST = "http://10.225.254.188:33311/";
    public static String HOST = ONLINE_HOST;
    public static boolean isShowProtoLog = false;

    public static void setIsOnline(boolean online) {
        isOnline = online;
        // Keeps HOST in step with isOnline, though a later setHost can change HOST without
        // touching isOnline.
        HOST = isOnline ? ONLINE_HOST : TEST_HOST;
    }

    public static void setHost(String host) {
        HOST = host;
    }
}
