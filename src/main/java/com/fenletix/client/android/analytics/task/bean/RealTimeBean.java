package com.fenletix.client.android.analytics.task.bean;

/**
 * 实时事件，supreme_analytics.db 中的一行
 */
public class RealTimeBean extends GSEventBean {
}
