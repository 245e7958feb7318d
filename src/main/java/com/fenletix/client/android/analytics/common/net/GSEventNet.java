package com.fenletix.client.android.analytics.common.net;

import com.fenletix.client.android.analytics.common.net.http.GSCallbackListener;
import com.fenletix.client.android.analytics.common.net.http.GSHttpRequest;
import com.fenletix.client.android.analytics.common.net.http.IGSDataTransformListener;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.net.GSAnalyticsHttpCoreTask;
import com.fenletix.client.android.analytics.task.net.GSAnalyticsHttpNoCoreTask;
import com.fenletix.client.android.analytics.task.net.GSAnalyticsHttpRealTask;
import com.fenletix.client.android.analytics.task.pool.ThreadCorePoolManager;
import com.fenletix.client.android.analytics.task.pool.ThreadNoCorePoolManager;
import com.fenletix.client.android.analytics.task.pool.ThreadRealPoolManager;

import java.util.List;

/**
 * 上报请求入口：把一批事件交给对应的线程池
 */
public class GSEventNet {

    private static final GSEventNet instance = new GSEventNet();

    public static GSEventNet getInstance() {
        return instance;
    }

    private GSEventNet() {
    }

    public <T> void sendCoreRequest(String url, List data, Class<T> clazz, IGSDataTransformListener<T> listener, GSAnalyticsTaskListener taskListener) {
        ThreadCorePoolManager.getInstance().addTask(new GSAnalyticsHttpCoreTask<>(url, data, new GSHttpRequest(),
                new GSCallbackListener<>(clazz, listener), taskListener));
    }

    public <T> void sendNoCoreRequest(String url, List data, Class<T> clazz, IGSDataTransformListener<T> listener, GSAnalyticsTaskListener taskListener) {
        ThreadNoCorePoolManager.getInstance().addTask(new GSAnalyticsHttpNoCoreTask<>(url, data, new GSHttpRequest(),
                new GSCallbackListener<>(clazz, listener), taskListener));
    }

    public <T> void sendRealRequest(String url, List data, Class<T> clazz, IGSDataTransformListener<T> listener, GSAnalyticsTaskListener taskListener) {
        ThreadRealPoolManager.getInstance().addTask(new GSAnalyticsHttpRealTask<>(url, data, new GSHttpRequest(),
                new GSCallbackListener<>(clazz, listener), taskListener));
    }
}
