/*
 * Wraps one core-event HTTP upload so a thread pool can run it and a DelayQueue can hold it
 * between retries. The constructor loads the given IHttpRequest with URL, listener, type and JSON
 * body. run() executes the request and, on any exception, hands the task to
 * ThreadCorePoolManager.addDelay. That pool's retry loop resubmits the task and calls
 * setRetryCount, which sets executeTime and switches host. getDelay and compareTo read executeTime
 * so the queue releases tasks in due order.
 */
package com.fenletix.client.android.analytics.task.net;

import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.net.http.CallBackListener;
import com.fenletix.client.android.analytics.common.net.http.IHttpRequest;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.pool.ThreadCorePoolManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * 核心事件的延迟网络任务。
 *
 * 请求抛出异常时由 ThreadCorePoolManager 重新放入延迟队列重试。
 */
public class GSAnalyticsHttpCoreTask<T> implements Runnable, Delayed {

    /**
     * 核心事件重试延迟。索引 = retryCount - 1。
     */
    private static final long[] RETRY_DELAYS_MS = {3_000L, 6_000L, 12_000L};

    private final IHttpRequest request;
    private final GSAnalyticsTaskListener gsAnalyticsTaskListener;
    /**
     * Epoch milliseconds when the task is due; it stays 0 until setRetryCount runs, so after the
     * first failure the task is due at once.
     */
    private long executeTime = 0;
    /**
     * Starts at 1 for the first send; the pool's delay loop stops resubmitting once this reaches
     * 3.
     */
    private int retryCount = 1;

    public GSAnalyticsHttpCoreTask(String url, T data, IHttpRequest request,
                                   CallBackListener listener,
                                   GSAnalyticsTaskListener gsAnalyticsTaskListener){
        this.request = request;
        request.setRequestType("core");
        this.gsAnalyticsTaskListener = gsAnalyticsTaskListener;
        request.setUrl(url);
        request.setListener(listener);
        String json = JSON.toJSONString(data);
        // Lists are sent as a JSON array, anything else as the text computed just above.
        request.setData(data instanceof List?JSONArray.toJSONString(data):json);
    }

    @Override
    public void run() {
        try {
            GSAnalyticsLogger.logCore("核心事件网络请求开始：" + request);
            request.execute();
        } catch (Exception exception) {
            // The retry count is left unchanged here; only setRetryCount advances it.
            ThreadCorePoolManager.getInstance().addDelay(this);
        }
    }

    public GSAnalyticsTaskListener getTaskListener(){
       return gsAnalyticsTaskListener;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        // The index is clamped: retryCount 2 waits 6,000 ms and 3 waits 12,000 ms. Counts of 4 or
        // more also get 12,000 ms, and counts of 1 or less get 3,000 ms. The wait is measured from
        // this call.
        int idx = Math.min(retryCount - 1, RETRY_DELAYS_MS.length - 1);
        this.executeTime = System.currentTimeMillis() + RETRY_DELAYS_MS[Math.max(0, idx)];
        request.setRetryCount(retryCount);
        request.setRequestType("core");
        // 主备域名切换：retryCount=2 用主域名，=3 用备用域名
        request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());
        // Other counts keep the primary core host set just above, so every retry replaces the
        // constructor's URL.
        if (getRetryCount() == 2) {
            GSAnalyticsLogger.logCore("核心事件网络请求，主域名：" +
                    GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());
            request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());
        } else if (getRetryCount() == 3) {
            GSAnalyticsLogger.logCore("核心事件网络请求，备用域名：" +
                    GSAnalyticsEventManager.getInstance().getHostBean().getBackupCoreHost());
            request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getBackupCoreHost());
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Negative once executeTime has passed, which DelayQueue treats as ready.
        return unit.convert(executeTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed o) {
        // Orders by remaining delay so the queue head is the task due soonest.
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), o.getDelay(TimeUnit.MILLISECONDS));
    }
}
