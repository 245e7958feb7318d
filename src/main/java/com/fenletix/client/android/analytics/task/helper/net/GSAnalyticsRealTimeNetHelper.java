/*
 * Uploads batches of stored real-time analytics events to a core or non-core host and keeps the
 * same rows from being sent twice while a request is in flight. sendRealTimeEvent marks every bean
 * id in the shared uploadingIds map with one timestamp and parses each event string into JSON. It
 * then hands off to loadData, which sets the static isLoading flag and sends the batch through
 * GSEventNet. Each of the three callbacks clears the batch's marks and resets isLoading in a
 * finally block, and only a result code of 0 also deletes the rows. filterUploadingEvents drops
 * ids that are still marked, and getIsLoading reports the flag; marks expire after 120 s and the
 * flag after 60 s.
 */
package com.fenletix.client.android.analytics.task.helper.net;

import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.OnNetResponseListener;
import com.fenletix.client.android.analytics.common.net.GSEventNet;
import com.fenletix.client.android.analytics.common.net.ResponseBean;
import com.fenletix.client.android.analytics.common.net.http.IGSDataTransformListener;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.bean.RealTimeBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsRealTimeDBHelper;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GSAnalyticsRealTimeNetHelper {
    /**
     * Single shared instance, built lazily by create; volatile so the double-checked lock in
     * create publishes a fully constructed object.
     */
    private static volatile GSAnalyticsRealTimeNetHelper ENetHelper;
    
    /**
     * Process-wide flag: loadData sets it, each callback clears it, and getIsLoading forces it off
     * after LOADING_TIMEOUT_MS.
     */
    private static volatile boolean isLoading = false;
    
    /** loading 状态最长持续时间（毫秒），超过后强制重置为 false */
    private static final long LOADING_TIMEOUT_MS = 60000L;
    
    /** loading 开始时间，用于超时检测 */
    private static volatile long loadingStartTime = 0L;
    
    /** 正在上传中的事件 id 集合及上传开始时间，用于防止重复上传 */
    private static final ConcurrentHashMap<Integer, Long> uploadingIds = new ConcurrentHashMap<>();
    
    /** 上传中标记的最长保留时间（毫秒），超过后自动清理 */
    private static final long UPLOADING_STALE_MS = 120_000L;
    
    /**
     * Counter behind the "REAL-n" request ids, which exist only to tie together the log lines of
     * one upload.
     */
    private static final AtomicInteger requestSeq = new AtomicInteger(0);
    
    public static GSAnalyticsRealTimeNetHelper create(OnNetResponseListener onNetResponseListener) {
        if (ENetHelper == null) {
            synchronized (GSAnalyticsRealTimeNetHelper.class) {
                if (ENetHelper == null) {
                    ENetHelper = new GSAnalyticsRealTimeNetHelper();
                }
            }
        }
        return ENetHelper;
    }
    
    private GSAnalyticsRealTimeNetHelper() {
    }
    
    public void sendRealTimeEvent(String domain, List<RealTimeBean> list, OnNetResponseListener onNetResponseListener) {
        // incrementAndGet starts at 1, so the first request logs as "REAL-1".
        String reqId = "REAL-" + requestSeq.incrementAndGet();
        GSAnalyticsLogger.logFile("======== [" + reqId + "] 实时事件上传开始 ========");
        
        // One timestamp for the whole batch, so all of its marks go stale together in
        // filterUploadingEvents.
        long now = System.currentTimeMillis();
        StringBuilder eventIdListBuilder = new StringBuilder();
        List<Object> json = new ArrayList<>();
        
        // An item is marked before its event is parsed, so a bean whose string fails to parse is
        // still marked and still in list, but is missing from json.
        for (RealTimeBean item : list) {
            // 在内存中打上上传中标记，防止重复上传
            uploadingIds.put(item.get_id(), now);
            
            if (eventIdListBuilder.length() > 0) {
                eventIdListBuilder.append(", ");
            }
            // Stays empty when the event is not a JSON object or has no "$event_id" key.
            String eventIdStr = "";
            try {
                Object obj = JSON.parse(item.getEvent());
                json.add(obj);
                if (obj instanceof Map) {
                    Map map = (Map) obj;
                    Object eid = map.get("$event_id");
                    if (eid != null) {
                        eventIdStr = String.valueOf(eid);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            eventIdListBuilder.append(item.get_id()).append("(event_id=").append(eventIdStr).append(")");
        }
        
        GSAnalyticsLogger.logFile("[" + reqId + "] 事件列表: [" + eventIdListBuilder + "]");
        loadData(reqId, list, json, domain, onNetResponseListener);
    }
    
    public void loadData(String reqId, List<RealTimeBean> list, List json, String domain, OnNetResponseListener onNetResponseListener) {
        
        // Recording the start time here is what lets getIsLoading detect a request whose callback
        // never arrives.
        isLoading = true;
        loadingStartTime = System.currentTimeMillis();
        
        GSAnalyticsLogger.logFile("[" + reqId + "] 推送实时数据共有：" + json.size() + "条");
        GSAnalyticsLogger.logFile("[" + reqId + "] " + JSON.toJSONString(json));
        
        String uri = resolveUrl(domain);
        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据链接："+uri);
        GSEventNet.getInstance().sendRealRequest(uri, json, ResponseBean.class, new IGSDataTransformListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                try {
                    GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据结果："+JSON.toJSONString(responseBean));
                    int code = responseBean.getResult();
                    // Only result 0 counts as success. Rows are deleted before the marks are
                    // cleared, so a concurrent filterUploadingEvents cannot treat ids as free
                    // while their rows still exist.
                    if (0 == code) {
                        logUploadedEvents(list);
                        deleteEventListByDate(list);
                        removeUploadingIds(list);
                        onNetResponseListener.onPushSuccess();
                        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据成功");
                    } else {
                        // On a server error the rows are kept and only unmarked, so a later pass
                        // can send them again.
                        removeUploadingIds(list);
                        onNetResponseListener.onPushEorr("回调结果失败，回调信息："+JSON.toJSONString(responseBean));
                        GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，服务器返回错误，code=" + code);
                    }
                } finally {
                    // Resetting in finally keeps the flag from sticking if the listener or logging
                    // throws.
                    isLoading = false;
                    GSAnalyticsLogger.logFile("======== [" + reqId + "] 实时事件上传结束 ========");
                }
            }
            
            @Override
            public void onFailure(String res) {
                try {
                    // Transport failure: rows stay in the database and the marks are released for
                    // a retry.
                    removeUploadingIds(list);
                    GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，请求服务器失败: " + res);
                    onNetResponseListener.onPushFailed();
                } finally {
                    isLoading = false;
                    GSAnalyticsLogger.logFile("======== [" + reqId + "] 实时事件上传结束 ========");
                }
            }
        }, new GSAnalyticsTaskListener() {
            @Override
            public void onTaskFailure(String exceptionStr) {
                try {
                    removeUploadingIds(list);
                    GSAnalyticsLogger.logFile("[" + reqId + "] 推送数据失败，任务请求超时: " + exceptionStr);
                    onNetResponseListener.onPushFailed();
                } finally {
                    isLoading = false;
                    GSAnalyticsLogger.logFile("======== [" + reqId + "] 实时事件上传结束 ========");
                }
            }
        });
    }
    
    public static boolean getIsLoading() {
        // The loadingStartTime > 0 check skips a flag that never had a start time. Example: start
        // at 1,000 ms and now 62,000 ms gives 61,000 > 60,000, so the flag and start time reset.
        if (isLoading && loadingStartTime > 0 && (System.currentTimeMillis() - loadingStartTime) > LOADING_TIMEOUT_MS) {
            GSAnalyticsLogger.logReal("isLoading 超时保护触发，强制重置为 false");
            isLoading = false;
            loadingStartTime = 0L;
        }
        return isLoading;
    }
    
    private static void deleteEventListByDate(List<RealTimeBean> list) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Initial capacity guesses about ten characters per id and separator; it only avoids
            // regrowth.
            StringBuilder eventIdList = new StringBuilder(list.size() * 10);
            boolean firstItem = true;
            for (RealTimeBean bean : list) {
                // Null beans are skipped, and firstItem stays true until one id is written, so a
                // list of only nulls makes no delete call. Ids 3 and 7 become "3,7".
                if (bean == null) {
                    continue;
                }
                if (!firstItem) {
                    eventIdList.append(",");
                }
                eventIdList.append(bean.get_id());
                firstItem = false;
            }
            if (!firstItem) {
                GSAnalyticsRealTimeDBHelper.deleteRealTimeIds(eventIdList.toString());
                GSAnalyticsLogger.logReal("实时事件删除数据：" + eventIdList);
            }
        } catch (Exception e) {
            GSAnalyticsLogger.logCore("实时事件删除数据出错：" + e);
        }
    }
    
    private static String resolveUrl(String domain) {
        // Only the exact string "no_core" picks the non-core host; null or any other value uses
        // the core host.
        if (Objects.equals(domain, "no_core")) {
            GSAnalyticsLogger.logFile("使用了非核心事件域名");
            return GSAnalyticsEventManager.getInstance().getHostBean().getNoCoreHost();
        } else {
            GSAnalyticsLogger.logFile("使用了核心事件域名");
            return GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost();
        }
    }
    
    /**
     * 过滤掉正在上传中的事件，防止重复上传
     */
    public static List<RealTimeBean> filterUploadingEvents(List<RealTimeBean> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }
        
        long now = System.currentTimeMillis();
        
        // 清理过期的上传中标记
        Iterator<Map.Entry<Integer, Long>> iterator = uploadingIds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Long> entry = iterator.next();
            if (now - entry.getValue() > UPLOADING_STALE_MS) {
                iterator.remove();
            }
        }
        
        // With no live marks, the caller's own list instance is returned rather than a copy.
        if (uploadingIds.isEmpty()) {
            return list;
        }
        
        List<RealTimeBean> filtered = new ArrayList<>();
        for (RealTimeBean item : list) {
            // For input ids 1, 2, 3 with 2 still marked, the result holds 1 and 3 and the log
            // reports 1 filtered.
            if (!uploadingIds.containsKey(item.get_id())) {
                filtered.add(item);
            }
        }
        
        int removed = list.size() - filtered.size();
        if (removed > 0) {
            GSAnalyticsLogger.logReal("实时事件防重复上传：过滤了 " + removed + " 条正在上传中的事件");
        }
        
        return filtered;
    }
    
    /**
     * Removes only this batch's ids, so marks held by another in-flight batch are left in place.
     */
    private static void removeUploadingIds(List<RealTimeBean> list) {
        if (list == null) {
            return;
        }
        for (RealTimeBean item : list) {
            uploadingIds.remove(item.get_id());
        }
    }
    
    /**
     * 记录上传成功的事件信息
     */
    private static void logUploadedEvents(List<RealTimeBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            for (RealTimeBean item : list) {
                try {
                    Object obj = JSON.parse(item.getEvent());
                    if (obj instanceof Map) {
                        Map map = (Map) obj;
                        String eventId = map.get("$event_id") != null ? String.valueOf(map.get("$event_id")) : "";
                        String eventName = map.get("$event_name") != null ? String.valueOf(map.get("$event_name")) : "";
                        String stepId = map.get("$step_id") != null ? String.valueOf(map.get("$step_id")) : "";
                        String stepName = map.get("$step_name") != null ? String.valueOf(map.get("$step_name")) : "";
                        
                        StringBuilder sb = new StringBuilder();
                        sb.append("[实时事件上传成功] event_id=").append(eventId)
                          .append(", event_name=").append(eventName);
                        
                        // Step fields are added only when at least one of "$step_id" or
                        // "$step_name" is non-empty.
                        if (!stepId.isEmpty() || !stepName.isEmpty()) {
                            sb.append(", step_id=").append(stepId)
                              .append(", step_name=").append(stepName);
                        }
                        
                        GSAnalyticsLogger.logUploadSuccess(sb.toString());
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
