package com.gs.sdk.plugin;

import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.params.PreEventCN;
import com.gs.sdk.params.PreEventHW;
import com.gs.sdk.plugin.api.IAnalytics;
import com.gs.sdk.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计：转给全部统计插件（类型 3）
 */
public class GSAnalytics {

    private static GSAnalytics instance;

    public static synchronized GSAnalytics getInstance() {
        if (instance == null) {
            instance = new GSAnalytics();
        }
        return instance;
    }

    /**
     * 类名 → 插件
     */
    public Map<String, IAnalytics> getAnalyticsPlugins() {
        Map<String, IAnalytics> plugins = new LinkedHashMap<String, IAnalytics>();
        for (Object plugin : PluginFactory.getInstance().initPlugins(PluginFactory.TYPE_ANALYTICS)) {
            if (plugin instanceof IAnalytics) {
                plugins.put(plugin.getClass().getName(), (IAnalytics) plugin);
            }
        }
        return plugins;
    }

    public void event(String eventName, Map<String, String> params) {
        LogUtils.d("统计事件：" + eventName + " " + params);
        for (IAnalytics analytics : getAnalyticsPlugins().values()) {
            analytics.event(eventName, params);
        }
    }

    public void preEvent(String stepId) {
        String stepName = PackUtils.getInstance().isMainland()
                ? PreEventCN.getInstance().getStepName(stepId) : PreEventHW.getInstance().getStepName(stepId);
        for (IAnalytics analytics : getAnalyticsPlugins().values()) {
            analytics.preEvent(stepId, stepName);
        }
    }

    public void levelUp(String level) {
        for (IAnalytics analytics : getAnalyticsPlugins().values()) {
            analytics.levelUp(level);
        }
    }

    public void create() {
        for (IAnalytics analytics : getAnalyticsPlugins().values()) {
            analytics.create();
        }
    }
}
