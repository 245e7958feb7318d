package com.fenletix.client.android.analytics;

/**
 * 推送结果回调
 */
public interface OnNetResponseListener {

    void onPushSuccess();

    void onPushEorr(String msg);

    void onPushFailed();
}
