package com.fenletix.client.android.analytics.task;

/**
 * 网络任务放弃执行时的回调
 */
public interface GSAnalyticsTaskListener {

    void onTaskFailure(String msg);
}
