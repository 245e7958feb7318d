package com.gs.sdk.plugin;

import com.gs.sdk.plugin.api.IAnalytics;
import com.gs.sdk.utils.LogUtils;

import java.util.Map;

/**
 * 行为事件：转给全部统计插件
 */
public class GSAction {

    private static GSAction instance;

    public static synchronized GSAction getInstance() {
        if (instance == null) {
            instance = new GSAction();
        }
        return instance;
    }

    public void channelEvent(String type, String eventName, Map<String, Object> params) {
        LogUtils.d("行为事件：" + type + " " + eventName + " " + params);
        for (IAnalytics analytics : GSAnalytics.getInstance().getAnalyticsPlugins().values()) {
            analytics.channelEvent(type, eventName, params);
        }
    }
}
