/*
 * Sends JSON POST requests through one shared OkHttp client and reports each outcome to the
 * caller's Handler as a Message, where what 0 carries the response body string and what 1 carries
 * an error text. The singleton reads the main and fallback domains once, when it is first created,
 * and hands both to a retry interceptor. post builds headers from the SDK's one-ID map plus the
 * env device id, joins the path to the main domain and enqueues the call. Results therefore come
 * from OkHttp's worker threads and are delivered on the Handler's own thread.
 */
package com.fenletix.agreement.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.fenletix.advertising.control.net.HostUtil;
import com.fenletix.advertising.control.net.RetryInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 请求帮助类
 */
public class HttpHelper {
    private static final int REQUEST_GET = 1;
    private static final int REQUEST_POST = 2;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpHelper instance;
    private OkHttpClient client;
    /**
     * 请求域名
     */
    String host = "";
    /**
     * 备用域名
     */
    String backHost = "";

    /**
     * Runs once per process, so domain values that change afterwards are not picked up. urlMap
     * must be non-null, and a missing key leaves the matching domain null.
     */
    private HttpHelper() {
        JSONObject urlMap = HostUtil.getInstance().getHostParams("fenleTix");
        GSLogger.d("Agreement", "agreement host map is :" + urlMap.toJSONString());
        host = urlMap.getString("domain");
        backHost = urlMap.getString("domainParked");

        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor(host, backHost)) // 添加重试拦截器
                .build();
    }

    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null)
                    instance = new HttpHelper();
            }
        }
        return instance;
    }

    public void post(String path, JSONObject map, Handler requestHandle) {
        // TextUtils.isEmpty also covers a null domain, and in that case the failure message is
        // sent at once, before any network call is made.
        if (TextUtils.isEmpty(host)) {
            Message message = new Message();
            message.obj = "host url is empty";
            message.what = 1;
            requestHandle.sendMessage(message);
            return;
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        Map<String, String> headerMap = getHeader();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        // map must be non-null, because its JSON text becomes the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map.toJSONString());
        // The caller's path is joined to the host; an empty path asks for the agreement.
        path = host + (TextUtils.isEmpty(path) ? "/v2/privacy/agreement" : path);
        GSLogger.d("Agreement", "agreement requestService Url：" + path);
        Request request = new Request.Builder().url(path).post(body).headers(headerBuilder.build()).build();
        Callback callback = httpCallback(requestHandle);
        client.newCall(request).enqueue(callback);
    }

    /**
     * 将http请求结果回调
     */
    private Callback httpCallback(Handler requestHandle) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GSLogger.d("Agreement", "onFailure： " + e.getMessage());
                Message message = new Message();
                message.obj = e.getMessage();
                message.what = 1;
                requestHandle.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                // Any HTTP status that comes with a body, including 4xx and 5xx, is reported as
                // what 0, so the caller has to inspect the body text; string() reads the whole
                // body once.
                if (response != null && response.body() != null) {
                    message.obj = response.body().string();
                    message.what = 0;
                } else {
                    message.obj = "";
                    message.what = 1;
                }
                requestHandle.sendMessage(message);
            }
        };
    }

    private Map<String, String> getHeader() {
        Map<String, String> headerMap = new HashMap<>();
        Map<String, String> oneIDMap = FENLETIX.getInstance().getOneID();
        Set<String> keys = oneIDMap.keySet();
        for (String key : keys) {
            // Values are turned into strings by concatenation, so a null value becomes the text
            // "null".
            headerMap.put(key, "" + oneIDMap.get(key));
        }
        String deviceId = EnvUtils.getInstance().getStringFromEnv("device_id", "");
        // An unset device id is sent as an empty header value.
        headerMap.put("X-Client-Device-Id", deviceId);
        return headerMap;
    }
}
