package com.gs.sdk.plugin.api;

import java.util.Map;

/**
 * 统计插件（类型 3）
 */
public interface IAnalytics {
    void event(String eventName, Map<String, String> params);

    /** 预定义步骤事件，stepName 来自 PreEventCN/PreEventHW */
    void preEvent(String stepId, String stepName);

    void levelUp(String level);

    void create();

    /** 行为事件：分类、事件名、参数 */
    void channelEvent(String type, String eventName, Map<String, Object> params);
}
