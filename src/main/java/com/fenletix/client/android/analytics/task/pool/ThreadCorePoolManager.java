/*
 * Runs core-event upload tasks on one ThreadPoolExecutor and retries GSAnalyticsHttpCoreTask
 * instances that fail. addTask puts work on mQueue, and the ddThread loop moves it into the
 * executor. A failing task calls addDelay, which parks it in mDelayQueue until due; delayThread
 * then resubmits it with a higher count or, at count 3, posts onTaskFailure to the main thread.
 * Both loops run inside the executor, are started by the eagerly built singleton, and stop when
 * shutdown clears isRunning and interrupts them.
 */
package com.fenletix.client.android.analytics.task.pool;

import android.os.Handler;
import android.os.Looper;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.task.GSAnalyticsTaskListener;
import com.fenletix.client.android.analytics.task.net.GSAnalyticsHttpCoreTask;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 核心事件多任务线程池。
 * <p>
 * 非核心事件见 {@link ThreadNoCorePoolManager}。
 */
public class ThreadCorePoolManager {

    private static final ThreadCorePoolManager threadCorePoolManager = new ThreadCorePoolManager();

    /**
     * Read by both loops and by addTask on different threads; once shutdown sets it false, it is
     * never reset.
     */
    private volatile boolean isRunning = true;

    private final LinkedBlockingDeque<Runnable> mQueue = new LinkedBlockingDeque<>();
    private final DelayQueue<GSAnalyticsHttpCoreTask> mDelayQueue = new DelayQueue<>();

    /**
     * With an unbounded work queue the executor only creates its 3 core threads, and the two loops
     * hold two of them while running.
     */
    private final ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(3, 10, 15, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Reached when execute is called after shutdownNow; the task is logged and dropped.
            String msg = "网络任务被拒绝，线程池已关闭: " + r;
            GSAnalyticsLogger.logCore(msg);
        }
    });

    private final Runnable delayThread = new Runnable() {
        @Override
        public void run() {
            while (isRunning) {

                GSAnalyticsHttpCoreTask task;
                try {
                    // The 2-second timeout lets the loop recheck isRunning even when no retry is
                    // due.
                    task = mDelayQueue.poll(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    GSAnalyticsLogger.logAll(e);
                    break;
                }
                if (task == null) {
                    continue;
                }
                // At count 1 or 2 the task is resubmitted, then its count is raised, which sets
                // the wait used if this attempt also fails. Example: a task fails at 1 and is due
                // at once, then runs as 2. It fails again, is due 6 s later and runs as 3. A third
                // failure makes it due 12 s later, and it is then abandoned.
                if (task.getRetryCount() < 3) {
                    mThreadPoolExecutor.execute(task);
                    task.setRetryCount(task.getRetryCount() + 1);
                } else {
                    GSAnalyticsLogger.logAll("重试机制，执行次数超限，放弃本地数据推送");
                    final GSAnalyticsTaskListener taskListener = task.getTaskListener();
                    if(taskListener!=null){
                        // mHandler is set by now, because addDelay can only be reached through
                        // getInstance, which creates it.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                taskListener.onTaskFailure("重试次数用完了，本地任务放弃执行");
                            }
                        });
                    }
                }

            }
            GSAnalyticsLogger.logCore("核心重试线程已退出");
        }
    };

    private final Runnable ddThread = new Runnable() {

        Runnable runnable = null;

        @Override
        public void run() {
            while (isRunning) {
                try {
                    runnable = mQueue.poll(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    GSAnalyticsLogger.logCore(e);
                    break;
                }
                if (runnable == null) {
                    continue;
                }
                mThreadPoolExecutor.execute(runnable);
            }
            GSAnalyticsLogger.logCore("核心调度线程已退出");
        }
    };

    /**
     * Created lazily with double-checked locking; volatile makes the new Handler visible to the
     * delay loop's thread.
     */
    private volatile static Handler mHandler;
    public static ThreadCorePoolManager getInstance() {
        if (mHandler==null){
            synchronized (ThreadCorePoolManager.class){
                if (mHandler==null){
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return threadCorePoolManager;
    }

    private ThreadCorePoolManager() {
        mThreadPoolExecutor.execute(ddThread);
        mThreadPoolExecutor.execute(delayThread);
    }

    public void addTask(Runnable runnable) {
        if (!isRunning) {
            GSAnalyticsLogger.logCore("线程池已关闭，任务被丢弃: " + runnable);
            return;
        }
        GSAnalyticsLogger.logCore("核心网络请求线程池，添加任务：" + runnable);
        try {
            if (runnable != null) {
                // mQueue is unbounded, so put does not wait for capacity.
                mQueue.put(runnable);
            }
        } catch (InterruptedException e) {
            GSAnalyticsLogger.logCore(e);
        }
    }


    public void addDelay(GSAnalyticsHttpCoreTask task) {
        if (task != null) {
            GSAnalyticsLogger.logCore("上传数据重试" + task.getRetryCount() + "次");
            mDelayQueue.offer(task);
        }
    }

    /**
     * 销毁核心线程池及运行线程。
     * shutdownNow() 会中断 ddThread / delayThread 中的轮询。
     */
    public void shutdown() {
        isRunning = false;
        mQueue.clear();
        mDelayQueue.clear();
        // Pending tasks and waiting retries cleared above are discarded without an onTaskFailure
        // callback.
        mThreadPoolExecutor.shutdownNow();
        GSAnalyticsLogger.logCore("核心线程池已关闭");
    }

}
