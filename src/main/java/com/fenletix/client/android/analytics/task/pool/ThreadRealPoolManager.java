/*
 * Runs real-time upload tasks on one shared pool and re-runs failed ones after a delay. addTask
 * puts work on mQueue, and a dispatch loop moves it into mThreadPoolExecutor. addDelay puts a task
 * on mDelayQueue, where a second loop picks it up once its delay has run out and re-executes it
 * until its retry count reaches 3, then posts a failure to the task's listener on the main thread.
 * Both loops run inside the same pool and stop when shutdown clears isRunning and interrupts them.
 */
package com.fenletix.client.android.analytics.task.pool;

import android.os.Handler;
import android.os.Looper;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.net.GSAnalyticsHttpRealTask;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 实时上传类，用于实时上传请求时的线程池
 */
public class ThreadRealPoolManager {

    /**
     * Built when the class loads, so both loops start then; getInstance only hands back this
     * object.
     */
    private static final ThreadRealPoolManager threadCorePoolManager = new ThreadRealPoolManager();

    //当前类是否在有效运行
    private volatile boolean isRunning = true;

    //调度队列
    private final LinkedBlockingDeque<Runnable> mQueue = new LinkedBlockingDeque<>();

    //重试队列
    private final DelayQueue<GSAnalyticsHttpRealTask> mDelayQueue = new DelayQueue<>();

    //重试调度线程
    private final Runnable delayThread = new Runnable() {
        @Override
        public void run() {
            while (isRunning) {
                GSAnalyticsHttpRealTask task;
                try {
                    // The queue returns a task only after its delay has run out; the 2-second
                    // timeout lets the loop recheck isRunning.
                    task = mDelayQueue.poll(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    GSAnalyticsLogger.logAll(e);
                    break;
                }
                if (task != null) {
                    // Counts 0, 1 and 2 are re-run and 3 or more gives up; the count is raised
                    // only after the task is handed to the pool.
                    if (task.getRetryCount() < 3) {
                        mThreadPoolExecutor.execute(task);
                        task.setRetryCount(task.getRetryCount() + 1);
                    } else {
                        GSAnalyticsLogger.logAll("重试机制，执行次数超限，放弃本地数据推送");
                        final GSAnalyticsTaskListener listener = task.getTaskListener();
                        if (listener != null) {
                            // The handler is bound to the main looper, so onTaskFailure runs on
                            // the UI thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onTaskFailure("重试次数用完了，本地任务放弃执行");
                                }
                            });
                        }
                    }
                }
            }
            GSAnalyticsLogger.logReal("实时重试线程已退出");
        }
    };

    //调度线程
    private final Runnable ddThread = new Runnable() {
        Runnable runnable = null;

        @Override
        public void run() {
            while (isRunning) {
                try {
                    runnable = mQueue.poll(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    GSAnalyticsLogger.logReal(e);
                    break;
                }
                if (runnable != null) {
                    mThreadPoolExecutor.execute(runnable);
                }
            }
            GSAnalyticsLogger.logReal("实时调度线程已退出");
        }
    };

    //线程池对象
    private final ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(3,
            10,
            15L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // With an unbounded work queue, execute is refused only after shutdown.
                    GSAnalyticsLogger.logReal("网络任务被拒绝，线程池已关闭: " + r);
                }
            });

    //handler对象
    private static volatile Handler mHandler = null;

    //初始化
    private ThreadRealPoolManager() {
        // The two loops hold two of the three core threads; as the work queue is unbounded the
        // pool never grows past three, so one thread is left for tasks.
        mThreadPoolExecutor.execute(ddThread);
        mThreadPoolExecutor.execute(delayThread);
    }

    //获取对象
    public static ThreadRealPoolManager getInstance() {
        // Double-checked locking on the class; volatile makes the new Handler visible to the retry
        // loop.
        if (mHandler == null) {
            synchronized (ThreadRealPoolManager.class) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return ThreadRealPoolManager.threadCorePoolManager;
    }

    //向调度队列添加任务
    public void addTask(Runnable runnable) {
        if (!isRunning) {
            GSAnalyticsLogger.logReal("线程池已关闭，任务被丢弃: " + runnable);
            return;
        }
        GSAnalyticsLogger.logCore("实时网络网络请求线程池，添加任务：" + runnable);
        if (runnable != null) {
            try {
                // The deque is unbounded, so put does not wait for space.
                mQueue.put(runnable);
            } catch (InterruptedException e) {
                GSAnalyticsLogger.logReal(e);
            }
        }
    }

    //向重试机制队列添加任务
    public void addDelay(GSAnalyticsHttpRealTask task) {
        if (task != null) {
            GSAnalyticsLogger.logReal("上传数据重试" + task.getRetryCount() + "次");
            mDelayQueue.offer(task);
        }
    }

    //关闭线程池
    public void shutdown() {
        // Clearing the flag first makes addTask drop new work; shutdownNow interrupts both loops
        // so they leave at once instead of after a poll timeout.
        isRunning = false;
        mQueue.clear();
        mDelayQueue.clear();
        mThreadPoolExecutor.shutdownNow();
        GSAnalyticsLogger.logReal("实时线程池已关闭");
    }

}
