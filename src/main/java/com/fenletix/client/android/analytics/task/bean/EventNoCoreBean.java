package com.fenletix.client.android.analytics.task.bean;

/**
 * 非核心事件，supreme_analytics.db 中的一行
 */
public class EventNoCoreBean extends GSEventBean {
}
