package com.fenletix.client.android.analytics.task.bean;

import java.util.Map;

/**
 * 初始化前缓存的事件；eventNum：0 core，1 实时，2 非core
 */
public class GSAnalyticsBean {

    private String eventId;
    private String eventName;
    private String startTime;
    private Map<String, String> baseEvent;
    private Map<String, String> paramsEvent;
    private int eventNum;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Map<String, String> getBaseEvent() {
        return baseEvent;
    }

    public void setBaseEvent(Map<String, String> baseEvent) {
        this.baseEvent = baseEvent;
    }

    public Map<String, String> getParamsEvent() {
        return paramsEvent;
    }

    public void setParamsEvent(Map<String, String> paramsEvent) {
        this.paramsEvent = paramsEvent;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }
}
