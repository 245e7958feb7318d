package com.fenletix.client.android.analytics;

/**
 * 打点的全局配置，GSEventManager.Builder.start() 写入
 */
public class GSAnalyticsConstant {

    // 单次上报的数量上限
    public static int PUSH_CUT_NUMBER = 50;
    // core事件的上报间隔（毫秒）
    public static int PUSH_CORE_DATE = 30 * 1000;
    // 非core事件的上报间隔（毫秒）
    public static int PUSH_NOCORE_DATE = 60 * 1000;
    // 客户端最大缓存
    public static int MAX_DATABASE_NUMBER = 10000;

    public static String GS_COMMON_APPID = "";
    public static String GS_ANALYTICS_VERSION = "";
    public static String COLLECT_URL = "";

    public static boolean GS_SUPREME_DEBUG = false;
    // 统计关闭，init() 打开
    public static boolean SWITCH_OFF = true;
}
