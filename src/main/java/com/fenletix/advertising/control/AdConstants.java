/*
 * Shared constants for ad control: the config URL path, the preference file name and key that
 * cache the config JSON, result codes and log tag.
 */
package com.fenletix.advertising.control;

/**
 * 广告控制需要使用的常量类
 */
public class AdConstants {

    public static final String AD_URL = "/v1/ad/get_app_cnf";
    public static final String _HOST_MAIN_BODY = "mainBody";

    public static final String AD_SP_NAME = "ad_data";
    public static final String AD_SP_CONFIG = "ad_config";

    public static final int DEFAULT_SUCCESS = 0;
    public static final int DEFAULT_FAILED = 1;
    public static final String TAG = "FENLETIX-AdvertisingControl";
}
