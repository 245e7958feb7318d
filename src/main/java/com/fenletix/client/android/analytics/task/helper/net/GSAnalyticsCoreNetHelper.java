/*
 * Uploads batches of stored core analytics events to a server and deletes them from the local
 * database once the server accepts them. sendEvent stamps each row's _id into a shared map of
 * in-flight ids, parses each row's event JSON into the payload and hands off to loadData, which
 * picks the host and issues the request through GSEventNet. Every response path releases those ids
 * and clears the isLoading flag, and only a result code of 0 deletes the rows and reports success.
 * filterUploadingEvents drops rows whose _id is still in the map, so rows already being sent are
 * not sent again. The flag and the map are static and shared by all callers, and both expire by
 * elapsed time so a callback that never arrives does not hold them indefinitely.
 */
package com.fenletix.client.android.analytics.task.helper.net;

import android.content.Context;

import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.OnNetResponseListener;
import com.fenletix.client.android.analytics.common.net.GSEventNet;
import com.fenletix.client.android.analytics.common.net.ResponseBean;
import com.fenletix.client.android.analytics.common.net.http.IGSDataTransformListener;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.bean.EventCoreBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsCoreDBHelper;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 核心事件网络请求
 */
public class GSAnalyticsCoreNetHelper {

    // 静态变量初始化
    private volatile static GSAnalyticsCoreNetHelper ENetHelper;

    /**
     * Set in loadData, cleared in the finally block of every callback, and read through
     * getIsLoading; volatile so a write from any thread is visible to readers.
     */
    private static volatile boolean isLoading = false;
    private static volatile long loadingStartTime = 0L; // isLoading=true 的起始时间戳，用于超时保护

    // 正在上传中的事件_id集合（key=event_id, value=上传开始时间戳），防止重复上传
    private static final ConcurrentHashMap<Integer, Long> uploadingIds = new ConcurrentHashMap<>();

    // isLoading 超时阈值：超过60秒仍为 true 则强制重置，防止永久阻塞
    private static final long LOADING_TIMEOUT_MS = 60 * 1000L;
    // 单个 event_id 上传超时阈值：超过120秒未被移除则认为上传异常，允许重新上传
    private static final long UPLOADING_STALE_MS = 120 * 1000L;

    // 请求序号，用于日志追踪
    private static final AtomicInteger requestSeq = new AtomicInteger(0);

    /**
     * 获取核心事件网络请求单例
     *
     * @param mContext 全局Context
     * @return GSAnalyticsCoreNetHelper 单例
     */
    public static GSAnalyticsCoreNetHelper create(Context mContext, OnNetResponseListener listener) {
        // Double-checked locking: the volatile field lets a thread that skips the lock still see a
        // fully built instance.
        if (ENetHelper == null) {
            synchronized (GSAnalyticsCoreNetHelper.class) {
                if (ENetHelper == null) {
                    ENetHelper = new GSAnalyticsCoreNetHelper();
                }
            }
        }
        return ENetHelper;
    }

    /**
     * The instance holds no state of its own; all shared state is static, so the singleton only
     * serves as the receiver for sendEvent and loadData.
     */
    private GSAnalyticsCoreNetHelper() {

    }

    /**
     * 网络请求
     *
     * @param domainBean     域名标识
     * @param eventCoreBeans 待上传的事件
     * @param mListener      推送结果回调
     */
    public void sendEvent(String domainBean, List<EventCoreBean> eventCoreBeans, OnNetResponseListener mListener) {
        // The counter is atomic, so concurrent calls get distinct tags; the third call in a
        // process gets "CORE-3".
        String reqId = "CORE-" + requestSeq.incrementAndGet();
        GSAnalyticsLogger.logFile("======== [" + reqId + "] 核心事件上传开始 ========");

        // 记录正在上传的 event_id（含开始时间戳，用于超时检测），同时收集事件摘要用于日志
        long uploadStart = System.currentTimeMillis();
        StringBuilder eventIdsLog = new StringBuilder();
        List<Object> jsons = new ArrayList<>();
        for (EventCoreBean event : eventCoreBeans) {
            // All rows in the batch share one start time; re-adding an _id already present
            // overwrites its timestamp and restarts its 120-second window.
            uploadingIds.put(event.get_id(), uploadStart);
            if (eventIdsLog.length() > 0) eventIdsLog.append(", ");
            // 尝试解析 event json 获取 event_id 字段
            String eventIdVal = "";
            // A parse failure is swallowed: the row is still logged with an empty event_id and its
            // _id stays marked in flight, but nothing is added to jsons for it.
            try {
                Object jsonObj = JSON.parse(event.getEvent());
                jsons.add(jsonObj);
                if (jsonObj instanceof Map) {
                    // "$event_id" is read only when the top-level JSON value is an object; an
                    // array or scalar leaves the empty string.
                    Object eid = ((Map<?, ?>) jsonObj).get("$event_id");
                    eventIdVal = eid != null ? String.valueOf(eid) : "";
                }
            } catch (Exception e) { /* 解析失败时保持空字符串 */ }
            eventIdsLog.append(event.get_id()).append("(event_id=").append(eventIdVal).append(")");
        }
        GSAnalyticsLogger.logFile("[" + reqId + "] 事件列表: [" + eventIdsLog + "]");

        loadData(reqId, eventCoreBeans, jsons, domainBean, mListener);
    }

    /**
     * 加载数据
     *
     * @param jsons 同一批次拼好的数据
     */
    public void loadData(final String reqId, final List<EventCoreBean> eventCoreBeans, List jsons, String domainBean, final OnNetResponseListener mListener) {
        // Marks an upload in flight and records when it began, so getIsLoading can expire the flag
        // after LOADING_TIMEOUT_MS.
        isLoading = true;
        loadingStartTime = System.currentTimeMillis();
        GSAnalyticsLogger.logFile("[" + reqId + "] 推送核心数据共有：" + jsons.size() + "条");
        GSAnalyticsLogger.logFile("[" + reqId + "] " + JSON.toJSONString(jsons));
        // 根据域名标识选择上传地址
        String netUrlString = getDomainBean(domainBean);
        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据链接：" + netUrlString);
        // Two listeners are passed: one for the server response or request failure and one for
        // task failure; each ends in a finally that clears isLoading, so an exception thrown by
        // the caller's listener still releases the flag.
        GSEventNet.getInstance().sendCoreRequest(netUrlString, jsons, ResponseBean.class, new IGSDataTransformListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                try {
                    GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据结果：" + JSON.toJSONString(result));
                    // Only result 0 counts as success; any other code keeps the rows stored for a
                    // later attempt.
                    int code1 = result.getResult();
                    if (code1 == 0) {// 推送成功
                        // 上传成功，记录日志并删除本地数据
                        logUploadedEvents(eventCoreBeans);
                        deleteEventListByDate(eventCoreBeans);
                        removeUploadingIds(eventCoreBeans);
                        mListener.onPushSuccess();
                        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据成功");
                    } else {
                        // 返回错误状态码，不删除本地数据
                        removeUploadingIds(eventCoreBeans);
                        mListener.onPushEorr("回调结果失败，回调信息：" + JSON.toJSONString(result));
                        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，服务器返回错误，code=" + code1);
                    }
                } finally {
                    isLoading = false;
                    GSAnalyticsLogger.logFile("======== [" + reqId + "] 核心事件上传结束 ========");
                }
            }

            @Override
            public void onFailure(String msg) {
                try {
                    // Same release as the error-code path: the rows stay stored and become
                    // eligible for the next batch.
                    removeUploadingIds(eventCoreBeans);
                    GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，请求服务器失败: " + msg);
                    mListener.onPushFailed();
                } finally {
                    isLoading = false;
                    GSAnalyticsLogger.logFile("======== [" + reqId + "] 核心事件上传结束 ========");
                }
            }
        }, new GSAnalyticsTaskListener() {
            @Override
            public void onTaskFailure(String msg) {
                try {
                    removeUploadingIds(eventCoreBeans);
                    GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，任务请求超时: " + msg);
                    mListener.onPushFailed();
                } finally {
                    isLoading = false;
                    GSAnalyticsLogger.logFile("======== [" + reqId + "] 核心事件上传结束 ========");
                }
            }

        });
    }


    // 是否正在请求数据
    public static boolean getIsLoading() {
        // 超时保护：isLoading 超过60秒仍为 true 则强制重置，防止异常情况导致永久无法上传
        if (isLoading && loadingStartTime > 0 && (System.currentTimeMillis() - loadingStartTime) > LOADING_TIMEOUT_MS) {
            // Example: flag set at t=0; a call at t=61000 ms sees 61000 > 60000 and resets it,
            // while at exactly 60000 it stays true. The loadingStartTime > 0 check skips the reset
            // when no upload has started. The reset leaves uploadingIds untouched, so that batch's
            // rows stay filtered until their own 120-second window passes.
            GSAnalyticsLogger.logCore("isLoading 超时保护触发，强制重置为 false");
            isLoading = false;
            loadingStartTime = 0L;
        }
        return isLoading;
    }


    /**
     * 删除事件列表
     *
     * @param events 数据列表
     */
    private static void deleteEventListByDate(List<EventCoreBean> events) {

        try {
            // A null or empty list means nothing to delete.
            if (events == null || events.isEmpty()) {
                return;
            }
            // Builds a comma-separated id string: ids 5, 8 and 13 give "5,8,13"; null entries are
            // skipped and the first flag prevents a leading comma.
            StringBuilder groupId = new StringBuilder(events.size() * 10);
            boolean first = true;
            for (EventCoreBean e : events) {
                if (e != null) {
                    if (!first) {
                        groupId.append(",");
                    }
                    groupId.append(e.get_id());
                    first = false;
                }
            }
            if (groupId.length() > 0) {
                String ids = groupId.toString();
                GSAnalyticsCoreDBHelper.deleteCoreEvent(ids);
                GSAnalyticsLogger.logCore("核心事件删除数据：" + ids);
            }
        } catch (Exception e) {
            // Deletion errors are caught here, so the success path still releases the ids and
            // notifies the listener while the rows remain in the database.
            GSAnalyticsLogger.logCore("核心事件删除数据出错：" + e);
        }
    }


    /**
     * 根据域名标识选择非核心事件域名或核心事件域名
     *
     * @return 上传地址
     */
    private static String getDomainBean(String domain) {
        String domainBean = "";
        // Objects.equals tolerates null: only the exact string "no_core" selects the non-core
        // host, and null or any other value selects the core host.
        if (Objects.equals(domain, "no_core")) {
            GSAnalyticsLogger.logFile("使用了非核心事件域名");
            domainBean = GSAnalyticsEventManager.getInstance().getHostBean().getNoCoreHost();
        } else {
            GSAnalyticsLogger.logFile("使用了核心事件域名");
            domainBean = GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost();
        }
        return domainBean;
    }


    /**
     * 过滤掉已经在上传中的事件，避免重复上传
     * 同时清理超过 UPLOADING_STALE_MS 未被移除的过期 event_id（上传异常兜底），然后返回无重复列表
     */
    public static List<EventCoreBean> filterUploadingEvents(List<EventCoreBean> eventCoreBeans) {
        // Returns the same list object, including null, when there is nothing to filter.
        if (eventCoreBeans == null || eventCoreBeans.isEmpty()) {
            return eventCoreBeans;
        }
        // 清理已过期的 uploadingIds，防止上传异常导致event_id永久被锁
        long now = System.currentTimeMillis();
        // The ConcurrentHashMap iterator allows removal while other threads change the map; an
        // entry stamped at t=0 is purged by a check at t=120001 ms but kept at exactly 120000.
        Iterator<Map.Entry<Integer, Long>> iterator = uploadingIds.entrySet().iterator();
        while (iterator.hasNext()) {
            if (now - iterator.next().getValue() > UPLOADING_STALE_MS) {
                iterator.remove();
            }
        }
        // With nothing in flight the input list is returned as is; otherwise a new list is built.
        if (uploadingIds.isEmpty()) {
            return eventCoreBeans;
        }
        List<EventCoreBean> filtered = new ArrayList<>();
        for (EventCoreBean event : eventCoreBeans) {
            if (!uploadingIds.containsKey(event.get_id())) {
                filtered.add(event);
            }
        }
        // Example: 10 rows in with 3 still in flight returns 7 rows and logs 3 skipped.
        int skipped = eventCoreBeans.size() - filtered.size();
        if (skipped > 0) {
            GSAnalyticsLogger.logCore("核心事件防重复上传：过滤了 " + skipped + " 条正在上传中的事件");
        }
        return filtered;
    }

    /**
     * 上传完成后，将 event_id 从 uploadingIds 中移除
     */
    private static void removeUploadingIds(List<EventCoreBean> eventCoreBeans) {
        // A null list is ignored, and removing an _id that is not present does nothing.
        if (eventCoreBeans == null) {
            return;
        }
        for (EventCoreBean event : eventCoreBeans) {
            uploadingIds.remove(event.get_id());
        }
    }

    /**
     * 上传成功后，遍历列表打印每条数据的 event_id、event_name、step_id、step_name
     */
    private static void logUploadedEvents(List<EventCoreBean> eventCoreBeans) {
        if (eventCoreBeans == null || eventCoreBeans.isEmpty()) {
            return;
        }
        for (EventCoreBean bean : eventCoreBeans) {
            try {
                Object jsonObj = JSON.parse(bean.getEvent());
                // Rows whose event is not a JSON object, or fails to parse, are skipped without a
                // log line.
                if (!(jsonObj instanceof Map)) {
                    continue;
                }
                Map<?, ?> eventMap = (Map<?, ?>) jsonObj;
                String eventId = eventMap.get("$event_id") != null ? String.valueOf(eventMap.get("$event_id")) : "";
                String eventName = eventMap.get("$event_name") != null ? String.valueOf(eventMap.get("$event_name")) : "";
                String id = eventMap.get("$step_id") != null ? String.valueOf(eventMap.get("$step_id")) : "";
                String name = eventMap.get("$step_name") != null ? String.valueOf(eventMap.get("$step_name")) : "";
                StringBuilder logMsg = new StringBuilder();
                logMsg.append("[核心事件上传成功] event_id=").append(eventId)
                        .append(", event_name=").append(eventName);
                // Step fields are appended only when at least one is non-empty, so an event with
                // neither key logs just event_id and event_name.
                if (!id.isEmpty() || !name.isEmpty()) {
                    logMsg.append(", step_id=").append(id)
                            .append(", step_name=").append(name);
                }
                GSAnalyticsLogger.logUploadSuccess(logMsg.toString());
            } catch (Exception e) { /* 解析失败时跳过 */ }
        }
    }
}
