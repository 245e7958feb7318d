/*
 * Wraps one real-time event HTTP upload as a delayed, runnable retry unit. The constructor sets
 * type "realTime", URL, listener and a JSON body on the IHttpRequest. run() executes the request
 * and, on any exception, passes the task to ThreadRealPoolManager.addDelay. setRetryCount stores
 * the count, sets the next due time from RETRY_DELAYS_MS and points the request at getCoreHost, or
 * at getBackupCoreHost when the count is 3. getDelay and compareTo order tasks by that due time.
 */
package com.fenletix.client.android.analytics.task.net;

import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.net.http.CallBackListener;
import com.fenletix.client.android.analytics.common.net.http.IHttpRequest;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.pool.ThreadRealPoolManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class GSAnalyticsHttpRealTask<T> implements Runnable, Delayed {

    /**
     * 实时事件重试延迟。索引 = retryCount - 1。
     */
    private static final long[] RETRY_DELAYS_MS = {3_000L, 6_000L, 12_000L};

    /**
     * Stays 0 until setRetryCount runs, so getDelay is negative and a first queued retry is due at
     * once.
     */
    private long executeTime = 0;
    private int retryCount = 1;
    private IHttpRequest request;
    private GSAnalyticsTaskListener gsAnalyticsTaskListener;

    public GSAnalyticsHttpRealTask(String url, T data, IHttpRequest request,
                                   CallBackListener listener,
                                   GSAnalyticsTaskListener gsAnalyticsTaskListener){
        this.request = request;
        request.setRequestType("realTime");
        this.gsAnalyticsTaskListener = gsAnalyticsTaskListener;
        request.setUrl(url);
        request.setListener(listener);
        String json = JSON.toJSONString(data);
        // A List becomes a JSON array string; other data uses json.
        request.setData(data instanceof List?JSONArray.toJSONString(data):json);
    }

    @Override
    public void run() {
        try {
            GSAnalyticsLogger.logReal("实时事件网络请求开始："+request);
            request.execute();
        } catch (Exception exception) {
            // The count is left unchanged here; only setRetryCount advances it.
            ThreadRealPoolManager.getInstance().addDelay(this);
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
        // For retryCount 2 the wait is 6,000 ms and for 3 it is 12,000 ms. The index is clamped,
        // so 4 or more also get 12,000 ms and 1 or less get 3,000 ms.
        int idx = Math.min(retryCount - 1, RETRY_DELAYS_MS.length - 1);
        this.executeTime = System.currentTimeMillis() + RETRY_DELAYS_MS[Math.max(0, idx)];
        request.setRetryCount(retryCount);
        request.setRequestType("realTime");
        // 主备域名切换：retryCount=2 用主域名，=3 用备用域名
        request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());
        // Every value except 3 leaves the primary core host set just above.
        if (getRetryCount() == 2) {
            GSAnalyticsLogger.logCore("实时事件网络请求，主域名：" +
                    GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());
            request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());
        } else if (getRetryCount() == 3) {
            GSAnalyticsLogger.logCore("实时事件网络请求，备用域名：" +
                    GSAnalyticsEventManager.getInstance().getHostBean().getBackupCoreHost());
            request.setUrl(GSAnalyticsEventManager.getInstance().getHostBean().getBackupCoreHost());
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Milliseconds left until executeTime, converted to the requested unit; zero or below
        // means ready.
        return unit.convert(executeTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed o) {
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), o.getDelay(TimeUnit.MILLISECONDS));
    }
}
