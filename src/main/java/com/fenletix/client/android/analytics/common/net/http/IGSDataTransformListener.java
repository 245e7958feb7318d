package com.fenletix.client.android.analytics.common.net.http;

/**
 * 解析后的结果回调
 */
public interface IGSDataTransformListener<T> {

    void onSuccess(T t);

    void onFailure(String msg);
}
