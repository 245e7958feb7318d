package com.fenletix.client.android.analytics.task;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.task.bean.EventNoCoreBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsNoCoreDBHelper;

import java.util.Map;

/**
 * 非核心事件：生成事件并入库
 */
public class GSAnalyticsEventNoCoreTask implements Runnable {

    private final String eventId;
    private final String eventName;
    private final String startTime;
    private final Map<String, String> baseEvent;
    private final Map<String, String> paramsEvent;

    public GSAnalyticsEventNoCoreTask(String eventId, String eventName, String startTime, Map<String, String> baseEvent, Map<String, String> paramsEvent) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.startTime = startTime;
        this.baseEvent = baseEvent;
        this.paramsEvent = paramsEvent;
    }

    @Override
    public void run() {
        EventNoCoreBean bean = GSAnalyticsEventDecorator.generateNoCoreEventBean(eventId, eventName, startTime, baseEvent, paramsEvent);
        if (bean == null) {
            GSAnalyticsLogger.logNoCore("非核心事件生成失败：" + eventId);
            return;
        }
        GSAnalyticsNoCoreDBHelper.addEventData(bean);
    }
}
