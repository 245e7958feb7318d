package com.fenletix.client.android.analytics.task.bean;

/**
 * 核心事件，supreme_analytics.db 中的一行
 */
public class EventCoreBean extends GSEventBean {
}
