/*
 * Wraps one non-core event HTTP upload as a Runnable that is also Delayed, so
 * ThreadNoCorePoolManager can run it and park it in its DelayQueue for retry. The constructor
 * fills the IHttpRequest with URL, listener, type "no_core" and a JSON body. When execute throws,
 * run() logs the current count and calls addDelay. The pool's delay loop then resubmits the task
 * and calls setRetryCount, which moves executeTime forward and picks the primary or backup
 * non-core host.
 */
package com.fenletix.client.android.analytics.task.net;

import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.net.http.CallBackListener;
import com.fenletix.client.android.analytics.common.net.http.IHttpRequest;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.pool.ThreadNoCorePoolManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class GSAnalyticsHttpNoCoreTask<T> implements Runnable, Delayed {

    /**
     * 非核心事件重试延迟。索引 = retryCount - 1。
     */
    private static final long[] RETRY_DELAYS_MS = {3_000L, 6_000L, 12_000L};

    /**
     * Due time in epoch milliseconds; 0 means due immediately, which is the state when the task is
     * first queued for retry.
     */
    private long executeTime = 0;
    /**
     * 1 for the first attempt; the pool stops resubmitting once this reaches 3.
     */
    private int retryCount = 1;
    private IHttpRequest request;
    private GSAnalyticsTaskListener gsAnalyticsTaskListener;

    public GSAnalyticsHttpNoCoreTask(String url, T data, IHttpRequest request,
                                     CallBackListener listener,
                                     GSAnalyticsTaskListener gsAnalyticsTaskListener){
        this.request = request;
        request.setRequestType("no_core");
        this.gsAnalyticsTaskListener = gsAnalyticsTaskListener;
        request.setUrl(url);
        request.setListener(listener);
        String json = JSON.toJSONString(data);
        // JSONArray is used for List data; other values use the JSON string built above.
        request.setData(data instanceof List?JSONArray.toJSONString(data):json);
    }

    @Override
    public void run() {
        try {
            GSAnalyticsLogger.logNoCore("非核心事件网络请求开始："+request);
            request.execute();
        } catch (Exception exception) {
            GSAnalyticsLogger.logNoCore("*********非核心事件网络请求重试*********"+getRetryCount());
            ThreadNoCorePoolManager.getInstance().addDelay(this);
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
        // Worked values: retryCount 2 gives index 1 and a 6,000 ms wait, and 3 gives 12,000 ms.
        // Larger counts clamp to 12,000 ms and counts below 1 to 3,000 ms.
        int idx = Math.min(retryCount - 1, RETRY_DELAYS_MS.length - 1);
        this.executeTime = System.currentTimeMillis() + RETRY_DELAYS_MS[Math.max(0, idx)];
        request.setRetryCount(retryCount);
        request.setRequestType("no_core");
        // 主备域名切换：retryCount=2 用主域名，=3 用备用域名
        request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getNoCoreHost());
        // Counts other than 3 leave in place the primary non-core host set on the line above.
        if (getRetryCount() == 2) {
            GSAnalyticsLogger.logNoCore("非核心事件网络请求，主域名：" +
                    GSAnalyticsEventManager.getInstance().getHostBean().getNoCoreHost());
            request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getNoCoreHost());
        } else if (getRetryCount() == 3) {
            GSAnalyticsLogger.logNoCore("非核心事件网络请求，备用域名：" +
                    GSAnalyticsEventManager.getInstance().getHostBean().getBackupNoCoreHost());
            request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getBackupNoCoreHost());
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Converts the milliseconds left until executeTime into the caller's unit; the result goes
        // negative once the task is overdue.
        return unit.convert(executeTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed o) {
        // The earliest due time sorts first and becomes the DelayQueue's head.
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), o.getDelay(TimeUnit.MILLISECONDS));
    }
}
