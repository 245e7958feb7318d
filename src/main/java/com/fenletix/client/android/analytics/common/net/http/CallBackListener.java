package com.fenletix.client.android.analytics.common.net.http;

import java.io.InputStream;

/**
 * 网络请求的原始结果回调
 */
public interface CallBackListener {

    void onSuccess(InputStream is, String requestTime, String url, String session_ids, String requestType, boolean allNetWork);

    void onFailure(String url, String requestTime, String session_ids, String requestType, boolean allNetWork);
}
