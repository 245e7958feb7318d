/*
 * Uploads batches of locally stored analytics events to a server host chosen by group id, and
 * deletes them from the local database once the server reports success. sendNoCoreEvent registers
 * each event's _id with a timestamp in a shared map and parses each stored JSON string into the
 * request body. It then hands off to loadData, which sets a static loading flag and posts through
 * GSEventNet. Each of the three callbacks frees the batch's ids, clears the flag and notifies the
 * caller's listener. Before sending, callers can consult getIsLoading and filterUploadingEvents to
 * avoid overlapping uploads; both expire stale state after a timeout, so a callback that never
 * arrives does not block uploads forever.
 */
package com.fenletix.client.android.analytics.task.helper.net;

import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.OnNetResponseListener;
import com.fenletix.client.android.analytics.common.net.GSEventNet;
import com.fenletix.client.android.analytics.common.net.ResponseBean;
import com.fenletix.client.android.analytics.common.net.http.IGSDataTransformListener;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.bean.EventNoCoreBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsNoCoreDBHelper;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GSAnalyticsNoCoreNetHelper {

    /**
     * Lazily created shared instance; it is volatile so the double-checked locking in create sees
     * a fully constructed object.
     */
    private static volatile GSAnalyticsNoCoreNetHelper ENetHelper;
    /** loading 超时时间：60秒 */
    private static final long LOADING_TIMEOUT_MS = 60 * 1000;

    /** 标记 loading 正在进行，防止并发重复上传 */
    private static volatile boolean isLoading = false;
    /** loading 开始时间，用于超时保护 */
    private static volatile long loadingStartTime = 0;

    /** 正在上传中的事件 _id 集合，防止同一事件被重复上传 */
    private static final java.util.concurrent.ConcurrentHashMap<Integer, Long> uploadingIds = new java.util.concurrent.ConcurrentHashMap<>();

    /** 上传请求序列号，用于日志串联同一批次的所有日志 */
    private static final java.util.concurrent.atomic.AtomicInteger requestSeq = new java.util.concurrent.atomic.AtomicInteger(0);

    /** uploadingIds 中事件的超时时间：2分钟 */
    private static final long UPLOADING_STALE_MS = 2 * 60 * 1000L;

    private GSAnalyticsNoCoreNetHelper() {
    }


    public static GSAnalyticsNoCoreNetHelper create(OnNetResponseListener netListener) {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both passed the outer check from each constructing one.
            if (ENetHelper == null) {
                synchronized (GSAnalyticsNoCoreNetHelper.class) {
                    if (ENetHelper == null) {
                        ENetHelper = new GSAnalyticsNoCoreNetHelper();
                    }
                }
            }
            return ENetHelper;
    }

    public void sendNoCoreEvent(String groupId,List<EventNoCoreBean> eventNoCoreBeanList, OnNetResponseListener netListener ) {
        // The first call gives "NOCORE-1", the next "NOCORE-2", and so on. The id prefixes every
        // log line of this batch, so interleaved batches can be told apart in the log file.
        String reqId = "NOCORE-" + requestSeq.incrementAndGet();
        GSAnalyticsLogger.logFile("======== [" + reqId + "] 非核心事件上传开始 ========");

        long nowMs = System.currentTimeMillis();
        StringBuilder idSummary = new StringBuilder();
        List<Object> eventObjList = new ArrayList<>();
        for (EventNoCoreBean bean : eventNoCoreBeanList) {
            // The id is registered before the request starts, so filterUploadingEvents excludes it
            // until a callback removes it or it is older than two minutes.
            uploadingIds.put(bean.get_id(), nowMs);
            if (idSummary.length() > 0) {
                idSummary.append(", ");
            }
            // 解析 event_id 拼接到日志中
            String ev = "";
            // If an event string fails to parse, it is left out of eventObjList but stays in
            // eventNoCoreBeanList. It is therefore still deleted on success and appears in the
            // summary with an empty event_id.
            try {
                Object obj = JSON.parse(bean.getEvent());
                eventObjList.add(obj);
                if (obj instanceof Map) {
                    Object eid = ((Map) obj).get("$event_id");
                    if (eid != null) {
                        ev = String.valueOf(eid);
                    }
                }
            } catch (Exception e) { /* ignore */ }
            // For ids 5 and 7 with event ids "a" and none, the summary becomes "5(event_id=a),
            // 7(event_id=)".
            idSummary.append(bean.get_id()).append("(event_id=").append(ev).append(")");
        }

        GSAnalyticsLogger.logFile("[" + reqId + "] 事件列表: [" + idSummary + "]");

        // Both lists are passed on: the parsed objects form the request body, while the beans
        // carry the database ids needed for deletion and cleanup.
        loadData(reqId, eventNoCoreBeanList, eventObjList, groupId, netListener);

    }


    /**
     * 推送非核心事件
     */
    public void loadData(String reqId, List<EventNoCoreBean> eventNoCoreBeanList, List eventObjList, String groupId, OnNetResponseListener netListener ) {
        isLoading = true;
        // getIsLoading compares this start time against the 60-second timeout, so the flag is
        // reset if no callback ever clears it.
        loadingStartTime = System.currentTimeMillis();

        List events = eventObjList;

        GSAnalyticsLogger.logFile("[" + reqId + "] 推送非核心数据共有：" + events.size() + "条");
        GSAnalyticsLogger.logFile("[" + reqId + "] " + JSON.toJSONString(events));
        String urls = getIntentUrl(groupId);
        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据链接：" + urls);
        // Each callback path clears isLoading in a finally block, so an exception thrown by the
        // listener cannot leave the flag stuck.
        GSEventNet.getInstance().sendNoCoreRequest(
                urls,
                events,
                ResponseBean.class,
                new IGSDataTransformListener<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean s) {
                        try {
                            GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据结果："+JSON.toJSONString(s));
                            int result = s.getResult();
                            // Zero is the only success code. Rows are deleted before their ids are
                            // freed, so a filter call made in between still excludes rows that are
                            // not yet removed.
                            if (result == 0) {
                                logUploadedEvents(eventNoCoreBeanList);
                                deleteEventListByDate(eventNoCoreBeanList);
                                removeUploadingIds(eventNoCoreBeanList);
                                netListener.onPushSuccess();
                                GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据成功");
                            } else {
                                // On an error code, the rows stay in the database and their ids
                                // are freed, so a later send can pick them up again.
                                removeUploadingIds(eventNoCoreBeanList);
                                String message = "回调结果失败，回调信息："+JSON.toJSONString(s);
                                netListener.onPushEorr(message);
                                GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，服务器返回错误，code=" + result);
                            }
                        } finally {
                            isLoading = false;
                            GSAnalyticsLogger.logFile("======== [" + reqId + "] 非核心事件上传结束 ========");
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        try {
                            // A transport failure frees the ids the same way as an error code, but
                            // the listener is told through onPushFailed rather than onPushEorr.
                            removeUploadingIds(eventNoCoreBeanList);
                            GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，请求服务器失败: " + s);
                            netListener.onPushFailed();
                        } finally {
                            isLoading = false;
                            GSAnalyticsLogger.logFile("======== [" + reqId + "] 非核心事件上传结束 ========");
                        }
                    }
                },
                new GSAnalyticsTaskListener() {
                    @Override
                    public void onTaskFailure(String message) {
                        // A task-level failure is handled like a transport failure: the rows are
                        // kept and the ids freed for a retry.
                        try {
                            removeUploadingIds(eventNoCoreBeanList);
                            GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，任务请求超时: " + message);
                            netListener.onPushFailed();
                        } finally {
                            isLoading = false;
                            GSAnalyticsLogger.logFile("======== [" + reqId + "] 非核心事件上传结束 ========");
                        }
                    }
                }
        );
    }

    /**
     * 获取当前是否正在 loading（防止重复上传）。
     * 超过 LOADING_TIMEOUT_MS 未完成则自动重置。
     */
    public static boolean getIsLoading() {
        // If loading started at t=0 and this runs at t=61000, the gap of 61000 exceeds 60000 and
        // the flag is reset. The reset only happens when this method is called.
        if (isLoading && loadingStartTime > 0
                && System.currentTimeMillis() - loadingStartTime > LOADING_TIMEOUT_MS) {
            GSAnalyticsLogger.logNoCore("isLoading 超时保护触发，强制重置为 false");
            isLoading = false;
            loadingStartTime = 0;
        }
        return isLoading;
    }

    /** 根据 List 集合删除数据 */
    private static void deleteEventListByDate(List<EventNoCoreBean> eventNoCoreBeanList) {
        try{
            // A null or empty batch issues no delete.
            if (eventNoCoreBeanList == null || eventNoCoreBeanList.isEmpty()) return;
            // The initial capacity guesses about ten characters per id, separator included.
            StringBuilder ids = new StringBuilder(eventNoCoreBeanList.size() * 10);
            for (EventNoCoreBean bean : eventNoCoreBeanList) {
                if (bean == null) continue;
                if (ids.length() > 0) {
                    ids.append(",");
                }
                // Ids are joined into one comma-separated string, such as "3,8,12", and null beans
                // are skipped.
                ids.append(bean.get_id());
            }
            if (ids.length() > 0) {
                GSAnalyticsNoCoreDBHelper.deleteNoCoreEvent(String.valueOf(ids));
                GSAnalyticsLogger.logNoCore("非核心事件删除数据：" + ids);
            }
        } catch (Exception ex){
            GSAnalyticsLogger.logNoCore("非核心事件删除数据出错："+ex);
        }
    }



    /**
     * 根据 groupId 获取对应域名的链接
     */
    private static String getIntentUrl(String groupId){
        // Objects.equals tolerates a null groupId. Any value other than exactly "no_core", null
        // included, selects the core host.
        if(Objects.equals(groupId, "no_core")){
            GSAnalyticsLogger.logFile("使用了非核心事件域名");
            return GSAnalyticsEventManager.getInstance().getHostBean().getNoCoreHost();
        } else{
            GSAnalyticsLogger.logFile("使用了核心事件域名");
            return GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost();
        }
    }

    /**
     * 过滤掉正在上传中的事件（基于 _id 去重）
     * @param events 待过滤的事件列表
     * @return 过滤后的列表，如果全部被过滤则返回空列表
     */
    public static List<EventNoCoreBean> filterUploadingEvents(List<EventNoCoreBean> events) {
        // A null or empty input is returned as-is rather than copied.
        if (events == null || events.isEmpty()) {
            return events;
        }
        long nowMs = System.currentTimeMillis();
        // 清理超时的 uploadingIds
        Iterator<Map.Entry<Integer, Long>> it = uploadingIds.entrySet().iterator();
        // Entries older than two minutes are pruned. An id registered at t=0 is removed at
        // t=120001, so events whose upload never called back become eligible again.
        while (it.hasNext()) {
            if (nowMs - it.next().getValue() > UPLOADING_STALE_MS) {
                it.remove();
            }
        }

        // With nothing in flight, the original list is returned without copying.
        if (uploadingIds.isEmpty()) {
            return events;
        }
        List<EventNoCoreBean> filtered = new ArrayList<>();
        // The new list keeps the input order and drops only the ids currently registered.
        for (EventNoCoreBean bean : events) {
            if (!uploadingIds.containsKey(bean.get_id())) {
                filtered.add(bean);
            }
        }
        // 有事件被过滤时打印日志
        int filteredCount = events.size() - filtered.size();
        if (filteredCount > 0) {
            GSAnalyticsLogger.logNoCore("非核心事件防重复上传：过滤了 " + filteredCount + " 条正在上传中的事件");
        }
        return filtered;
    }

    /**
     * 上传完成后，移除 uploadingIds 中对应的 ID
     */
    private static void removeUploadingIds(List<EventNoCoreBean> eventNoCoreBeanList) {
        if (eventNoCoreBeanList == null) return;
        for (EventNoCoreBean bean : eventNoCoreBeanList) {
            uploadingIds.remove(bean.get_id());
        }
    }

    /**
     * 上传成功后，逐条打印已上传事件的日志
     * 格式：事件 ID、名称，步骤 ID、名称
     */
    private static void logUploadedEvents(List<EventNoCoreBean> eventNoCoreBeanList) {
        if (eventNoCoreBeanList == null || eventNoCoreBeanList.isEmpty()) return;
        try {
            for (EventNoCoreBean bean : eventNoCoreBeanList) {
                // Each event has its own try block, so one unparsable event does not stop the
                // others from being logged.
                try {
                    Object obj = JSON.parse(bean.getEvent());
                    if (obj instanceof Map) {
                        Map eventMap = (Map) obj;
                        String eventId = eventMap.get("$event_id") != null ? String.valueOf(eventMap.get("$event_id")) : "";
                        String eventName = eventMap.get("$event_name") != null ? String.valueOf(eventMap.get("$event_name")) : "";
                        String stepId = eventMap.get("$step_id") != null ? String.valueOf(eventMap.get("$step_id")) : "";
                        String stepName = eventMap.get("$step_name") != null ? String.valueOf(eventMap.get("$step_name")) : "";

                        StringBuilder sb = new StringBuilder();
                        sb.append("[非核心事件上传成功] event_id=").append(eventId)
                                .append(", event_name=").append(eventName);
                        // Step fields are appended only when at least one of them is non-empty,
                        // which keeps step-less events to just their id and name.
                        if (!stepId.isEmpty() || !stepName.isEmpty()) {
                            sb.append(", step_id=").append(stepId).append(", step_name=").append(stepName);
                        }
                        GSAnalyticsLogger.logUploadSuccess(sb.toString());
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }
}
