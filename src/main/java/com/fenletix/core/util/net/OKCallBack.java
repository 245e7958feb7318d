package com.fenletix.core.util.net;

/**
 * 网络请求结果回调（在网络线程回调）
 */
public interface OKCallBack {
    void onResponse(String url, String response);

    void onFailure(String url, String error);
}
