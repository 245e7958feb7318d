package com.fenletix.core.util.net.interceptor;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 采集每次请求的地址、状态码和耗时，交给采集器
 */
public class NetworkInterceptor implements Interceptor {

    private final NetworkDataCollector collector;

    public NetworkInterceptor(NetworkDataCollector collector) {
        this.collector = collector;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        data.put("url", request.url().toString());
        data.put("method", request.method());
        try {
            Response response = chain.proceed(request);
            data.put("code", String.valueOf(response.code()));
            data.put("duration", String.valueOf(System.currentTimeMillis() - start));
            collect(data);
            return response;
        } catch (IOException e) {
            data.put("code", "-1");
            data.put("duration", String.valueOf(System.currentTimeMillis() - start));
            data.put("error", String.valueOf(e.getMessage()));
            collect(data);
            throw e;
        }
    }

    private void collect(JSONObject data) {
        if (collector != null) {
            collector.onDataCollected(data.toJSONString());
        }
    }
}
