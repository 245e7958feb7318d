/*
 * Schedules non-core event uploads on a single ThreadPoolExecutor and retries
 * GSAnalyticsHttpNoCoreTask instances that fail. Callers queue work with addTask, and the ddThread
 * loop drains mQueue into the executor. A task whose request throws comes back through addDelay
 * into mDelayQueue. delayThread takes each one when due and resubmits it with a raised count while
 * the count is below 3; otherwise it posts onTaskFailure through the main-thread Handler. The
 * singleton starts both loops inside its own executor at class load, and shutdown ends them.
 */
package com.fenletix.client.android.analytics.task.pool;

import android.os.Handler;
import android.os.Looper;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.net.GSAnalyticsHttpNoCoreTask;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 非核心事件多任务线程池。
 * <p>
 * 核心事件见 {@link ThreadCorePoolManager}。
 */
public class ThreadNoCorePoolManager {

    private static final ThreadNoCorePoolManager threadPoolManager = new ThreadNoCorePoolManager();

    /**
     * Volatile because addTask and both loops read it from different threads; shutdown is its only
     * writer.
     */
    private volatile boolean isRunning = true;

    private final LinkedBlockingDeque<Runnable> mQueue = new LinkedBlockingDeque<>();
    private final DelayQueue<GSAnalyticsHttpNoCoreTask> mDelayQueue = new DelayQueue<>();

    /**
     * The LinkedBlockingQueue has no bound, so the pool never grows past 3 threads, and the loops
     * occupy two of them.
     */
    private final ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(3, 10, 15, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The queue never fills, so this runs only once the executor is shut down; the task is
            // logged and dropped.
            String msg = "网络任务被拒绝，线程池已关闭: " + r;
            GSAnalyticsLogger.logNoCore(msg);
        }
    });

    private final Runnable delayThread = new Runnable() {
        @Override
        public void run() {
            while (isRunning) {

                GSAnalyticsHttpNoCoreTask task;
                try {
                    // A timed poll rather than take, so a cleared isRunning is noticed within 2
                    // seconds.
                    task = mDelayQueue.poll(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    GSAnalyticsLogger.logAll(e);
                    break;
                }
                if (task == null) {
                    continue;
                }
                // Below 3 the task runs again and its next wait is set. After the count becomes 2,
                // a further failure waits 6,000 ms; after it becomes 3, the wait is 12,000 ms. A
                // failure at count 3 ends in the else branch.
                if (task.getRetryCount() < 3) {
                    mThreadPoolExecutor.execute(task);
                    task.setRetryCount(task.getRetryCount() + 1);
                } else {
                    GSAnalyticsLogger.logAll("重试机制，执行次数超限，放弃本地数据推送");
                    final GSAnalyticsTaskListener taskListener = task.getTaskListener();
                    if(taskListener!=null){
                        // onTaskFailure runs on the main thread; mHandler exists because any
                        // caller of addDelay first went through getInstance.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                taskListener.onTaskFailure("重试次数用完了，本地任务放弃执行");
                            }
                        });
                    }
                }

            }
            GSAnalyticsLogger.logNoCore("非核心重试线程已退出");
        }
    };

    private final Runnable ddThread = new Runnable() {

        Runnable runnable = null;

        @Override
        public void run() {
            while (isRunning) {
                try {
                    // Timed poll, so the loop can see isRunning turn false even without an
                    // interrupt.
                    runnable = mQueue.poll(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    GSAnalyticsLogger.logNoCore(e);
                    break;
                }
                if (runnable == null) {
                    continue;
                }
                mThreadPoolExecutor.execute(runnable);
            }
            GSAnalyticsLogger.logNoCore("非核心调度线程已退出");
        }
    };

    private volatile static Handler mHandler;
    /**
     * Builds the main-looper Handler on the first call only; the instance itself already exists
     * from class initialization.
     */
    public static ThreadNoCorePoolManager getInstance() {
        if (mHandler==null){
            synchronized (ThreadNoCorePoolManager.class){
                if (mHandler==null){
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return threadPoolManager;
    }

    private ThreadNoCorePoolManager() {
        // Both loops must be started here, or queued and delayed tasks would never reach the
        // executor.
        mThreadPoolExecutor.execute(ddThread);
        mThreadPoolExecutor.execute(delayThread);
    }

    public void addTask(Runnable runnable) {
        if (!isRunning) {
            // After shutdown nothing restarts the loops, so the task is discarded.
            GSAnalyticsLogger.logNoCore("线程池已关闭，任务被丢弃: " + runnable);
            return;
        }
        GSAnalyticsLogger.logNoCore("非核心网络请求线程池，添加任务："+runnable);
        try {
            if (runnable != null) {
                mQueue.put(runnable);
            }
        } catch (InterruptedException e) {
            GSAnalyticsLogger.logNoCore(e);
        }
    }


    public void addDelay(GSAnalyticsHttpNoCoreTask task) {
        if (task != null) {
            GSAnalyticsLogger.logNoCore("上传数据重试" + task.getRetryCount() + "次");
            mDelayQueue.offer(task);
        }
    }

    /**
     * 销毁非核心线程池及运行线程。
     * shutdownNow() 会中断 ddThread / delayThread 中的轮询。
     */
    public void shutdown() {
        isRunning = false;
        mQueue.clear();
        mDelayQueue.clear();
        // Tasks still in mQueue or waiting in mDelayQueue were cleared above and get no failure
        // callback.
        mThreadPoolExecutor.shutdownNow();
        GSAnalyticsLogger.logNoCore("非核心线程池已关闭");
    }

}
