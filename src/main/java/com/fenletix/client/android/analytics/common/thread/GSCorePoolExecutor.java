package com.fenletix.client.android.analytics.common.thread;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件入库的单线程池，保证先入库再推送的顺序
 */
public class GSCorePoolExecutor {

    private static final GSCorePoolExecutor instance = new GSCorePoolExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static GSCorePoolExecutor getInstance() {
        return instance;
    }

    private GSCorePoolExecutor() {
    }

    public void submit(final Runnable runnable) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    GSAnalyticsLogger.logAll("打点任务执行失败", e);
                }
            }
        });
    }
}
