package com.fenletix.core.util.net.interceptor;

/**
 * 接收 NetworkInterceptor 采集的每次请求信息（JSON 文本：url、method、code、duration、error）
 */
public interface NetworkDataCollector {
    void onDataCollected(String data);
}
