package com.fenletix.client.android.analytics.common.net.http;

/**
 * 网络请求
 */
public interface IHttpRequest {

    void setUrl(String url);

    void setData(String data);

    void setListener(CallBackListener callBackListener);

    void setRetryCount(int retryCount);

    void setRequestType(String requestType);

    void execute();
}
