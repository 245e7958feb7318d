/*
 * Sends one JSON batch of analytics events as a synchronous OkHttp POST. Callers set the URL,
 * data, listener and request type first, then call execute. execute scans the data for event ids,
 * sends the pre-encoded bytes with timeouts derived from a shared static client, and passes either
 * the response stream or a failure to the CallBackListener. It blocks the calling thread for the
 * whole round trip. The response is always closed after the listener returns, so the listener has
 * to consume the body during its callback.
 */
package com.fenletix.client.android.analytics.common.net.http;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 普通网络请求实现
 */
public class GSHttpRequest implements IHttpRequest {

    // 连接、读取、写入各自的超时时间（毫秒）
    private final int timeOut = GSAnalyticsEventManager.getInstance().isOverSea() ? 8000 : 5000;

    // 请求次数，默认1次
    private int retryCount = 1;

    // 请求的类型，core/no_core/realTime
    private String requestType = "core";

    // 请求链接
    private String url;
    // 请求内容 (字符串类型)
    private String data;
    // 请求内容 (字节数组类型)
    private byte[] dataBytes;
    // 返回结果回调
    private CallBackListener callBackListener;

    // JSON媒体类型
    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");
    /**
     * Starts true and is cleared by getSessionId as soon as any event id other than "199" appears,
     * so it is only meaningful after that method has run.
     */
    private boolean isAllNetWork = true; // 是否全部为199事件，是则不再上传199事件

    private static volatile OkHttpClient GLOBAL_CLIENT = null;

    /**
     * Double-checked locking on a volatile field, so at most one base client is built even under
     * concurrent first calls.
     */
    private static OkHttpClient getGlobalClient() {
        if (GLOBAL_CLIENT == null) {
            synchronized (GSHttpRequest.class) {
                if (GLOBAL_CLIENT == null) {
                    // The pool keeps up to 5 idle connections for 5 minutes; every request reuses
                    // this client's pool through newBuilder.
                    GLOBAL_CLIENT = new OkHttpClient.Builder()
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
                            .build();
                }
            }
        }
        return GLOBAL_CLIENT;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        // Logs the URL each time it is set, which lets the domain used for each attempt be traced.
        logRequest("当前域名请求：" + this.url);
    }

    @Override
    public void setData(String data) {
        this.data = data;
        putClipboard(data);

        // 预先转换为字节数组，写入时直接使用
        try {
            // The body is encoded to UTF-8 once here, so writeTo can be called again on a redirect
            // without re-encoding.
            this.dataBytes = data.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            GSAnalyticsLogger.logAll(new RuntimeException("数据转换异常"));
        }
    }

    private void putClipboard(String data) {
    }

    @Override
    public void setListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void setRetryCount(int retryCount) {
        // execute makes a single call; this count only appears in its log line.
        this.retryCount = retryCount;
    }

    @Override
    public void setRequestType(String requestType) {
        // Selects the log channel and is handed to the callback, which uses it to choose which
        // local queue to count.
        this.requestType = requestType;
    }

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
     * Every branch writes to the combined log, so string messages from this class are not split by
     * queue type.
     */
    private void logRequest(String log) {
        if (requestType.equals("core")) {
            GSAnalyticsLogger.logAll(log);
        } else if (requestType.equals("no_core")) {
            GSAnalyticsLogger.logAll(log);
        } else if (requestType.equals("realTime")) {
            GSAnalyticsLogger.logAll(log);
        } else {
            GSAnalyticsLogger.logAll(log);
        }
    }

    @Override
    public void execute() {

        // 记录请求时间（精确到毫秒）
        final String requestTime = String.valueOf(System.currentTimeMillis());
        // Must run before the request so isAllNetWork is settled before either callback reads it.
        final String sessionId = getSessionId();
        logRequest("第 " + retryCount + " 次，网络请求链接：" + url + "，超时时间：" + timeOut + "，参数：" + sessionId);

        // 创建RequestBody
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return JSON_MEDIA_TYPE;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // 直接写入预先转换的数据
                sink.write(dataBytes);
            }
        };

        // The explicit Content-Type header is sent alongside the body's JSON media type.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .header("Content-Type", "application/json;charset-UTF-8")
                .build();

        // 基于全局客户端创建带超时配置的实例
        OkHttpClient mClient = getGlobalClient().newBuilder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build();


        // 直接执行同步请求
        Call call = mClient.newCall(request);
        // call.execute blocks until the response headers arrive or a timeout hits; connection and
        // timeout errors surface as IOException and go to handleFailure.
        try {
            //执行请求
            Response response = call.execute();
            handleResponse(response, requestTime, sessionId);
        } catch (IOException e) {
            handleFailure(e, requestTime, sessionId);
        }
    }

    private void handleResponse(Response response, String requestTime, String sessionId) {
        try {
            // A non-2xx status and a missing listener both take the failure path; for example, a
            // 500 reply is logged as a failure with code 500.
            if (response.isSuccessful() && callBackListener != null) {
                try {
                    // The listener reads the body stream here, before the finally block closes the
                    // response.
                    callBackListener.onSuccess(response.body().byteStream(), requestTime, url, sessionId, requestType, isAllNetWork);
                } catch (Exception e) {
                    // 服务端已响应，客户端处理出错时记录日志并回调失败
                    logRequest(e);
                    GSAnalyticsLogger.logAll("服务端已接收数据但客户端处理异常，不触发重试: " + e.getMessage());
                    // An exception in the listener after a successful HTTP exchange is reported as
                    // a failure but only logged, with no resend.
                    callBackListener.onFailure(url, requestTime, sessionId, requestType, isAllNetWork);
                }
            } else {
                handleFailure(new RuntimeException("请求失败，状态码：" + response.code()), requestTime, sessionId);
            }
        } finally {
            // 确保关闭Response资源
            if (response != null) {
                // Closing releases the connection back to the shared pool.
                response.close();
            }
        }
    }

    /**
     * The failure is logged, then the listener is notified if one was set.
     */
    private void handleFailure(Exception e, String requestTime, String sessionId) {
        logRequest(e);
        if (callBackListener != null) {
            callBackListener.onFailure(url, requestTime, sessionId, requestType, isAllNetWork);
        }
    }

    /**
     * Example: data [{"$event_id":"101"},{"$event_id":"199"}] yields "101,199," and clears
     * isAllNetWork; an empty array or a parse error leaves the flag true and returns "" after a
     * parse error.
     */
    private String getSessionId() {
        try {
            List<JSONObject> jsonObjects = JSONArray.parseObject(data, List.class);
            StringBuilder sessionId = new StringBuilder();
            for (JSONObject jsonObject : jsonObjects) {
                // Objects.equals tolerates a missing $event_id: a null id counts as not 199 and is
                // appended as "null".
                if (!Objects.equals(jsonObject.getString("$event_id"), "199")) {
                    isAllNetWork = false;
                }
                sessionId.append(jsonObject.getString("$event_id")).append(',');
            }
            return sessionId.toString();
        } catch (Exception e) {
            logRequest(e);
        }
        return "";
    }
}
