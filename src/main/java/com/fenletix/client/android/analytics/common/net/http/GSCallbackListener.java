/*
 * Receives the raw outcome of an HTTP upload, turns it into a typed result and records an
 * analytics event describing the request. Results arrive on the request thread. The body is read
 * there, and the rest of the work is posted to the main thread: parsing into responseClass,
 * notifying the transform listener, and queuing a "199" network-result event unless the upload
 * held only 199 events. The request context (URL, type, event-id list, all-199 flag) is saved into
 * fields before posting, so the runnable and helpers read it later. On failure the 199 event is
 * built from a placeholder response and reports status 2.
 */
package com.fenletix.client.android.analytics.common.net.http;

import com.gs.sdk.FENLETIX;
import com.fenletix.client.android.analytics.GSAnalyticsEvent;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.module.GSAnalyticsModule;
import com.fenletix.client.android.analytics.common.net.ResponseBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsNoCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsRealTimeDBHelper;
import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求结果回调
 */

public class GSCallbackListener<T> implements CallBackListener {

    /**
     * responseClass must be ResponseBean or a subtype, because a successful parse is cast to
     * ResponseBean when the network event is built.
     */
    private final Class<T> responseClass;
    private final IGSDataTransformListener gsDataTransformListener;
    /**
     * These fields are overwritten by every onSuccess or onFailure and read later on the main
     * thread by addNetWorkEvent and the log helpers.
     */
    private boolean isAllNetWork = false;
    private String requestType = "";
    private String requestUrl = "";
    private String session_ids = "";

    public GSCallbackListener(Class<T> responseClass, IGSDataTransformListener gsDataTransformListener) {

        this.responseClass = responseClass;
        this.gsDataTransformListener = gsDataTransformListener;
    }


    @Override
    public void onSuccess(InputStream is, final String requestTime, String url, String session_ids, String requestType, boolean allNetWork) {
        // The stream is read synchronously before anything is posted, because the caller closes
        // the response as soon as this method returns.
        final String response = getContent(is);
        isAllNetWork = allNetWork;
        this.requestType = requestType;
        this.requestUrl = url;
        this.session_ids = session_ids;
        FENLETIX.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                T t;
                try {
                    t = JSON.parseObject(response, responseClass);
                } catch (Exception e) {
                    logRequest(e);
                    t = null;
                }

                // A parse exception or a null parse result ends here: the listener gets onFailure
                // and no 199 event is recorded for this response.
                if (t == null) {
                    if (gsDataTransformListener != null) {
                        gsDataTransformListener.onFailure("回调的结果解析失败，请检查接口实现");
                    }
                    return;
                }

                if (gsDataTransformListener != null) {
                    gsDataTransformListener.onSuccess(t);
                }
                // The listener is told first; the network event then records the server's own
                // result code and timing.
                addNetWorkEvent((ResponseBean) t, requestTime);
            }
        });


    }

    @Override
    public void onFailure(String url, String requestTime, String session_ids, String requestType, boolean allNetWork) {
        isAllNetWork = allNetWork;
        this.requestType = requestType;
        this.requestUrl = url;
        this.session_ids = session_ids;

        FENLETIX.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The 199 event with status 2 is queued before the listener hears of the failure.
                addNetWorkEvent(null, requestTime);
                if (gsDataTransformListener != null) {
                    gsDataTransformListener.onFailure("网络请求失败");
                }
            }
        });


    }


    private void addNetWorkEvent(ResponseBean t, String requestTime) {
        // Skipped when the upload held only 199 events, so reporting a network-result upload does
        // not itself produce another network-result event.
        if (isAllNetWork) {
            logRequest("上传的所有数据都是199事件，不需要添加");
            return;
        }

        // 1：请求成功但结果非0，2：网络请求失败，3：请求成功且结果为0
        int status;
        if (t != null) {
            // Example: result 0 gives status 3, result 5 gives status 1.
            status = t.getResult() == 0 ? 3 : 1;
        } else {
            status = 2;
            // A placeholder response lets the parameter code below read request id, took and
            // message without null checks; took and result are set to -1.
            t = new ResponseBean();
            t.setRequestId("");
            t.setMsg("网络请求失败");
            t.setTook(-1);
            t.setResult(-1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("$request_id", t.getRequestId());
        params.put("$request_time", requestTime);
        params.put("$request_location", requestUrl);
        params.put("$response_took", String.valueOf(t.getTook()));
        params.put("$response_time", String.valueOf(System.currentTimeMillis()));
        params.put("$response_status", String.valueOf(status));
        // The device, OS and network values are read from the base-info map as it is at response
        // time; the same network type fills both the request and report fields.
        params.put("$request_device", (String) GSAnalyticsModule.getInstance().getBaseInfo().get("device_id"));
        params.put("$request_os_version", (String) GSAnalyticsModule.getInstance().getBaseInfo().get("os_version"));
        params.put("$request_network", (String) GSAnalyticsModule.getInstance().getBaseInfo().get("net_type"));
        params.put("$report_network", (String) GSAnalyticsModule.getInstance().getBaseInfo().get("net_type"));
        // Counts event ids in the uploaded batch, not the sessions.
        params.put("$request_event_cnt", String.valueOf(getActualEventCount()));
        params.put("$response_msg", t.getMsg());
        // Rows still waiting in the local store that matches this request's queue type.
        params.put("$queue_remain_count", String.valueOf(getRemainCount()));

        logRequest("增加了一个199事件,请求结果：" + t + ",\n" + requestTime + ", \nsession_ids=" + session_ids);
        // The event name embeds the request time, so the name differs for each request.
        GSAnalyticsEvent.getInstance().noCoreEvent("199",
                "网络请求结果：" + requestTime,
                System.currentTimeMillis() + "",
                params,
                null);


    }

    /**
     * Example: "101,105,199," splits into three entries because Java's split drops the trailing
     * empty string, giving 3; blank entries between commas are not counted.
     */
    private int getActualEventCount() {
        if (session_ids == null || session_ids.isEmpty()) {
            return 0;
        }
        String event_ids[] = session_ids.split(",");

        int count = 0;
        for (String event_id : event_ids) {
            if (!event_id.trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Any request type other than core, no_core or realTime reports 0 remaining.
     */
    private int getRemainCount() {
        int count = 0;
        if (requestType.equals("core")) {
            count = GSAnalyticsCoreDBHelper.getEventRowCount();
        } else if (requestType.equals("no_core")) {
            count = GSAnalyticsNoCoreDBHelper.getEventRowCount();
        } else if (requestType.equals("realTime")) {
            count = GSAnalyticsRealTimeDBHelper.getRealTimeEventRowCount();
        }
        return count;
    }

    /**
     * Each line is appended with "\n", so the text always ends with a newline; an IOException
     * mid-read returns the lines read so far, and the stream is closed in every case.
     */
    private String getContent(InputStream is) {
        BufferedReader br = null;
        String response = null;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            response = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends exceptions to the log for the request's queue type; unknown types go to the combined
     * log.
     */
    private void logRequest(Exception e) {
        switch (requestType) {
            case "core":
                GSAnalyticsLogger.logCore(e);
                break;
            case "no_core":
                GSAnalyticsLogger.logNoCore(e);
                break;
            case "realTime":
                GSAnalyticsLogger.logReal(e);
                break;
            default:
                GSAnalyticsLogger.logAll(e);
                break;
        }
    }

    /**
     * Same routing as the exception overload, for plain messages.
     */
    private void logRequest(String log) {
        if (requestType.equals("core")) {
            GSAnalyticsLogger.logCore(log);
        } else if (requestType.equals("no_core")) {
            GSAnalyticsLogger.logNoCore(log);
        } else if (requestType.equals("realTime")) {
            GSAnalyticsLogger.logReal(log);
        } else {
            GSAnalyticsLogger.logAll(log);
        }
    }

}
