/*
 * Sends analytics events of three kinds (core, real-time and non-core) to a shared pool executor
 * as task objects, buffering them until initialisation is marked successful. Before that point
 * each call stores its arguments in a GSAnalyticsBean in the shared `commons` list, tagged with a
 * number for its kind. setInitSuccess then replays the buffer through the same three entry points.
 * Every check of the flag on the buffering path, and every drain, happens while holding the lock
 * on `commons`. This means an event is either buffered before a drain or submitted directly, never
 * stranded in between.
 */
package com.fenletix.client.android.analytics;

import com.fenletix.client.android.analytics.common.thread.GSCorePoolExecutor;
import com.fenletix.client.android.analytics.task.GSAnalyticsEventCoreTask;
import com.fenletix.client.android.analytics.task.GSAnalyticsEventNoCoreTask;
import com.fenletix.client.android.analytics.task.GSAnalyticsEventRealTimeTask;
import com.fenletix.client.android.analytics.task.bean.GSAnalyticsBean;
import com.fenletix.client.android.analytics.task.service.GSAnalyticsPushRealServiceTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GSAnalyticsEvent {

    /**
     * The holder class is only initialised on the first getInstance call, so the JVM creates the
     * singleton lazily and exactly once.
     */
    private static final class InstanceHolder {
        static final GSAnalyticsEvent instance = new GSAnalyticsEvent();
    }

    public static GSAnalyticsEvent getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Pre-init buffer; also the monitor that makes buffering and the flag change atomic with
     * respect to each other.
     */
    private final List<GSAnalyticsBean> commons = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean isInitSuccess = false;
    private static final int MAX_PENDING_EVENTS = 500;
    private final GSCorePoolExecutor corePoolExecutor = GSCorePoolExecutor.getInstance();

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    /**
     * The flag is set before the drain, so with true the replayed calls skip the buffer and submit
     * tasks in the original order. With false they land back in the buffer. An item whose event
     * number is not 0, 1 or 2 is dropped.
     */
    public void setInitSuccess(boolean initSuccess) {
        synchronized (commons) {
            this.isInitSuccess = initSuccess;
            if (!commons.isEmpty()) {
                // Replay works from a copy, so the loop never iterates the list that replayed
                // calls may add to.
                List<GSAnalyticsBean> localCommons = new ArrayList<>(commons);
                commons.clear();
                for (GSAnalyticsBean item : localCommons) {
                    switch (item.getEventNum()) {
                        case 0:
                            coreEvent(item.getEventId(), item.getEventName(), item.getStartTime(), item.getBaseEvent(), item.getParamsEvent());
                            break;
                        case 1:
                            realEvent(item.getEventId(), item.getEventName(), item.getStartTime(), item.getBaseEvent(), item.getParamsEvent());
                            break;
                        case 2:
                            noCoreEvent(item.getEventId(), item.getEventName(), item.getStartTime(), item.getBaseEvent(), item.getParamsEvent());
                            break;
                    }
                }
            }
        }
    }

    public void coreEvent(String eventId, String eventName, String startTime, Map<String, String> baseEvent, Map<String, String> paramsEvent) {
        try {
            // The unlocked volatile read is the fast path once init has succeeded. The locked
            // recheck stops an event being buffered just after setInitSuccess(true) has drained
            // the list, where it would sit unsent.
            if (!isInitSuccess()) {
                synchronized (commons) {
                    if (!isInitSuccess()) {
                        // Caps the buffer: with 500 held, the next event removes the oldest at
                        // index 0 and then adds itself, so the size stays 500.
                        if (commons.size() >= MAX_PENDING_EVENTS) {
                            GSAnalyticsLogger.logCore("初始化前缓存事件已达上限 500，丢弃最早事件");
                            commons.remove(0);
                        }
                        GSAnalyticsBean item = new GSAnalyticsBean();
                        item.setEventId(eventId);
                        item.setEventName(eventName);
                        item.setStartTime(startTime);
                        item.setBaseEvent(baseEvent);
                        item.setParamsEvent(paramsEvent);
                        // 0 makes setInitSuccess replay this item through coreEvent; realEvent
                        // tags 1 and noCoreEvent tags 2.
                        item.setEventNum(0);
                        commons.add(item);
                        return;
                    }
                }
            }
            GSAnalyticsEventCoreTask task = new GSAnalyticsEventCoreTask(eventId, eventName, startTime, baseEvent, paramsEvent);
            corePoolExecutor.submit(task);
        } catch (Exception e) {
            GSAnalyticsLogger.logCore("event error " + e.getMessage());
        }
    }

    public void realEvent(String eventId, String eventName, String startTime, Map<String, String> baseEvent, Map<String, String> paramsEvent) {
        try {
            if (!isInitSuccess()) {
                synchronized (commons) {
                    if (!isInitSuccess()) {
                        if (commons.size() >= MAX_PENDING_EVENTS) {
                            GSAnalyticsLogger.logReal("初始化前缓存事件已达上限 500，丢弃最早事件");
                            commons.remove(0);
                        }
                        GSAnalyticsBean item = new GSAnalyticsBean();
                        item.setEventId(eventId);
                        item.setEventName(eventName);
                        item.setStartTime(startTime);
                        item.setBaseEvent(baseEvent);
                        item.setParamsEvent(paramsEvent);
                        item.setEventNum(1);
                        commons.add(item);
                        return;
                    }
                }
            }
            GSAnalyticsEventRealTimeTask task = new GSAnalyticsEventRealTimeTask(eventId, eventName, startTime, baseEvent, paramsEvent);
            corePoolExecutor.submit(task);
        } catch (Exception e) {
            GSAnalyticsLogger.logReal(e);
        }
        // Queued after a direct submission, or after a failed one, to push pending real-time
        // events. The buffering path returns earlier, so that push waits until the event is
        // replayed.
        corePoolExecutor.submit(GSAnalyticsPushRealServiceTask::pushRealTimeEvent);
    }

    public void noCoreEvent(String eventId, String eventName, String startTime, Map<String, String> baseEvent, Map<String, String> paramsEvent) {
        try {
            if (!isInitSuccess()) {
                synchronized (commons) {
                    if (!isInitSuccess()) {
                        if (commons.size() >= MAX_PENDING_EVENTS) {
                            GSAnalyticsLogger.logNoCore("初始化前缓存事件已达上限 500，丢弃最早事件");
                            commons.remove(0);
                        }
                        GSAnalyticsBean item = new GSAnalyticsBean();
                        item.setEventId(eventId);
                        item.setEventName(eventName);
                        item.setStartTime(startTime);
                        item.setBaseEvent(baseEvent);
                        item.setParamsEvent(paramsEvent);
                        item.setEventNum(2);
                        commons.add(item);
                        return;
                    }
                }
            }
            GSAnalyticsEventNoCoreTask task = new GSAnalyticsEventNoCoreTask(eventId, eventName, startTime, baseEvent, paramsEvent);
            corePoolExecutor.submit(task);
        } catch (Exception e) {
            GSAnalyticsLogger.logNoCore(e);
        }
    }
}
