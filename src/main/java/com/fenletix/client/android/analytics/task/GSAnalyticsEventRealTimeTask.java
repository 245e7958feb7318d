package com.fenletix.client.android.analytics.task;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.task.bean.RealTimeBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsRealTimeDBHelper;

import java.util.Map;

/**
 * 实时事件：生成事件并入库
 */
public class GSAnalyticsEventRealTimeTask implements Runnable {

    private final String eventId;
    private final String startTime;
    private final Map<String, String> baseEvent;
    private final Map<String, String> paramsEvent;

    /**
     * 实时事件没有事件名，eventName 不入库
     */
    public GSAnalyticsEventRealTimeTask(String eventId, String eventName, String startTime, Map<String, String> baseEvent, Map<String, String> paramsEvent) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.baseEvent = baseEvent;
        this.paramsEvent = paramsEvent;
    }

    @Override
    public void run() {
        RealTimeBean bean = GSAnalyticsEventDecorator.generateRealTimeBean(eventId, startTime, baseEvent, paramsEvent);
        if (bean == null) {
            GSAnalyticsLogger.logReal("实时事件生成失败：" + eventId);
            return;
        }
        GSAnalyticsRealTimeDBHelper.addRealTimeData(bean);
    }
}
