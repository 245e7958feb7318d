package com.fenletix.client.android.analytics.task.services;

import com.fenletix.client.android.analytics.GSAnalyticsConstant;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.task.service.GSAnalyticsPushCoreServiceTask;
import com.fenletix.client.android.analytics.task.service.GSAnalyticsPushNoCoreServiceTask;
import com.fenletix.client.android.analytics.task.service.GSAnalyticsPushRealServiceTask;

import java.util.Timer;
import java.util.TimerTask;

public class GSAnalyticsPushService {

    private static GSAnalyticsPushService pushService = null;

    private long starTime = 0;
    private long endTime = 0;

    private GSAnalyticsPushService() {
    }

    private TimerTask task;
    private Timer timer;


    private void init() {
        stopInternal();
        // Interval start for the log; the timer thread later overwrites it, as do the real-time
        // and non-core services with their own fields.
        starTime = System.currentTimeMillis();
        GSAnalyticsLogger.logCore("核心事件定时器初始化：" + Thread.currentThread().getName());
        task = new TimerTask() {
            @Override
            public void run() {
                if (GSAnalyticsConstant.SWITCH_OFF) {
                    return;
                }
                endTime = System.currentTimeMillis();
                GSAnalyticsLogger.logCore("核心事件,推送事件和上次推送的间隔时间：" + (endTime - starTime) / 1000 + "秒");
                GSAnalyticsPushCoreServiceTask.pushEvent();
                // Updated after the push, but from endTime taken before it, so the logged gap is
                // from run start to run start.
                starTime = endTime;
            }
        };
        timer = new Timer();
        // With 60000 ms this schedules the first run after 60 s and logs 60 as both delay and
        // period.
        int cycle = GSAnalyticsConstant.PUSH_CORE_DATE;
        int sencod = cycle / 1000;
        GSAnalyticsLogger.logCore("核心事件定时器启动，每：" + sencod + "秒完成事件上传，延迟" + sencod + "触发");
        timer.schedule(task, cycle, cycle);
    }

    public void excutePushEvent() {
        if (GSAnalyticsConstant.SWITCH_OFF) {
            return;
        }
        GSAnalyticsPushCoreServiceTask.pushEvent();
    }

    public void excuteRealTimePushEvent() {
        if (GSAnalyticsConstant.SWITCH_OFF) {
            return;
        }
        GSAnalyticsPushRealServiceTask.pushRealTimeEvent();
    }

    /**
     * Unlike GSAnalyticsPushNoCoreService.excutePushEvent, this gives no log message when the
     * switch is off.
     */
    public void excuteNoCorePushEvent() {
        if (GSAnalyticsConstant.SWITCH_OFF) {
            return;
        }
        GSAnalyticsPushNoCoreServiceTask.pushNoCoreEvent();
    }


    private void stopInternal() {
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stopEventService() {
        GSAnalyticsLogger.logCore("停止推送服务");
        stopInternal();
    }

    public static void startService() {
        GSAnalyticsLogger.logCore("启动定时推送服务");
        getSingleInstance().init();
    }


    /**
     * Double-checked creation under the class lock keeps one instance, shared by startService and
     * stopEventService callers; each call logs.
     */
    public static GSAnalyticsPushService getSingleInstance() {
        GSAnalyticsLogger.logCore("获取推送服务单例");
        if (pushService == null) {
            synchronized (GSAnalyticsPushService.class) {
                if (pushService == null) {
                    pushService = new GSAnalyticsPushService();
                }
            }
        }
        return pushService;
    }

}
