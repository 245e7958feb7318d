package net;

import common.HttpClient;

/**
 * Holds the one HTTP client of the risk part (info1, info2, f0/ts).
 */
public class SdkLogger {
    public static final HttpClient httpClient = new HttpClient();
}
