package com.fenletix.client.android.analytics.task.services;

import com.fenletix.client.android.analytics.GSAnalyticsConstant;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.task.service.GSAnalyticsPushRealServiceTask;

import java.util.Timer;
import java.util.TimerTask;

public class GSAnalyticsPushRealService {

    private static GSAnalyticsPushRealService pushService = null;

    private long starTime = 0;
    private long endTime = 0;

    private GSAnalyticsPushRealService() {
    }

    private TimerTask task;
    private Timer timer;


    private void init() {
        stopInternal();
        // Seeds the interval so the first logged gap is measured from timer creation; for example,
        // a 30000 ms cycle logs about 30 seconds.
        starTime = System.currentTimeMillis();
        GSAnalyticsLogger.logReal("实时事件定时器初始化：" + Thread.currentThread().getName());
        task = new TimerTask() {
            @Override
            public void run() {
                if (GSAnalyticsConstant.SWITCH_OFF) {
                    return;
                }
                endTime = System.currentTimeMillis();
                GSAnalyticsLogger.logReal("实时事件,推送事件和上次推送的间隔时间：" + (endTime - starTime) / 1000 + "秒");
                // endTime was read before the push, so the next logged gap runs from this run's
                // start, regardless of how long the push takes.
                starTime = endTime;
                GSAnalyticsPushRealServiceTask.pushRealTimeEvent();
            }
        };
        timer = new Timer();
        int cycle = GSAnalyticsConstant.PUSH_CORE_DATE;
        int sencod = cycle / 1000;
        GSAnalyticsLogger.logReal("定时器启动，每：" + sencod + "秒完成事件上传，延迟" + sencod + "触发");
        // First run comes after cycle ms and later runs cycle ms apart (fixed delay); this
        // replaces the task cancelled by stopInternal.
        timer.schedule(task, cycle, cycle);
    }

    public void excutePushEvent() {
        if (GSAnalyticsConstant.SWITCH_OFF) {
            GSAnalyticsLogger.logReal("统计事件的开关没有被打开，请检查配置。");
            return;
        }
        GSAnalyticsPushRealServiceTask.pushRealTimeEvent();
    }


    private void stopInternal() {
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            // Timer.cancel ends the timer's background thread; the instance is kept, so
            // startService can build a new timer later.
            timer.cancel();
            timer = null;
        }
    }

    public void stopEventService() {
        GSAnalyticsLogger.logReal("停止实时事件推送服务");
        stopInternal();
    }

    public static void startService() {
        GSAnalyticsLogger.logReal("启动定时推送服务");
        getSingleInstance().init();
    }


    public static GSAnalyticsPushRealService getSingleInstance() {
        GSAnalyticsLogger.logReal("获取推送服务单例");
        if (pushService == null) {
            synchronized (GSAnalyticsPushRealService.class) {
                if (pushService == null) {
                    pushService = new GSAnalyticsPushRealService();
                }
            }
        }
        return pushService;
    }

}
