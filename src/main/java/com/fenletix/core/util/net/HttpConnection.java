package com.fenletix.core.util.net;

import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON POST；主域名失败时换备用域名（coreSecondHost）重试一次
 */
public class HttpConnection {

    private static final String TAG = "HttpConnection";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private static class SingletonHolder {
        private static final HttpConnection INSTANCE = new HttpConnection();
    }

    public static HttpConnection getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param hosts    coreHost 主域名，coreSecondHost 备用域名
     * @param url      完整地址（以主域名开头时可换备用域名）
     * @param body     fastjson JSONObject / JSONArray
     * @param callBack 结果回调
     */
    public void postWithJson(Map<String, String> hosts, String url, Object body, OKCallBack callBack) {
        String backupUrl = null;
        if (hosts != null) {
            String host = hosts.get("coreHost");
            String secondHost = hosts.get("coreSecondHost");
            if (host != null && !host.isEmpty() && secondHost != null && !secondHost.isEmpty()
                    && url.startsWith(host) && !host.equals(secondHost)) {
                backupUrl = secondHost + url.substring(host.length());
            }
        }
        post(url, JSON.toJSONString(body), backupUrl, callBack);
    }

    private void post(final String url, final String json, final String backupUrl, final OKCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json)).build();
        } catch (IllegalArgumentException e) {
            fail(url, json, backupUrl, callBack, "地址无效：" + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(url, json, backupUrl, callBack, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(url, json, backupUrl, callBack, String.valueOf(e.getMessage()));
                    return;
                }
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        callBack.onResponse(url, body);
                    }
                } else {
                    fail(url, json, backupUrl, callBack, "HTTP " + response.code() + " " + body);
                }
            }
        });
    }

    private void fail(String url, String json, String backupUrl, OKCallBack callBack, String error) {
        GSLogger.d(TAG, "请求失败：" + url + "，" + error);
        if (backupUrl != null) {
            post(backupUrl, json, null, callBack);
        } else if (callBack != null) {
            callBack.onFailure(url, error);
        }
    }
}
