/*
 * Runs the periodic upload of non-core analytics events. startService gets the lazily created
 * single instance and calls init, which replaces any running timer with a new one. That timer
 * calls GSAnalyticsPushNoCoreServiceTask.pushNoCoreEvent every PUSH_NOCORE_DATE milliseconds,
 * after a first delay of the same length. excutePushEvent pushes at once on the caller's thread,
 * and stopEventService cancels the timer until startService runs again. While
 * GSAnalyticsConstant.SWITCH_OFF is set, both paths skip the push.
 */
package com.fenletix.client.android.analytics.task.services;

import com.fenletix.client.android.analytics.GSAnalyticsConstant;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.task.service.GSAnalyticsPushNoCoreServiceTask;

import java.util.Timer;
import java.util.TimerTask;

public class GSAnalyticsPushNoCoreService {

    private static GSAnalyticsPushNoCoreService pushService = null;

    /**
     * Start of the current interval, set by init and then by each timer run; it only feeds the
     * interval log, and manual pushes do not reset it.
     */
    private long starTime = 0;
    private long endTime = 0;

    private GSAnalyticsPushNoCoreService() {
    }

    private TimerTask task;
    private Timer timer;


    private void init() {
        // A cancelled Timer cannot take new tasks, so the old one is torn down first and a new one
        // is built below; repeated startService calls leave one timer running.
        stopInternal();
        starTime = System.currentTimeMillis();
        GSAnalyticsLogger.logNoCore("非核心事件定时器初始化：" + Thread.currentThread().getName() + "，开始事件：" + starTime);
        task = new TimerTask() {
            @Override
            public void run() {
                if (GSAnalyticsConstant.SWITCH_OFF) {
                    return;
                }
                endTime = System.currentTimeMillis();
                GSAnalyticsLogger.logNoCore("非核心事件,推送事件和上次推送的间隔时间：" + (endTime - starTime) / 1000 + "秒");
                starTime = endTime;
                GSAnalyticsPushNoCoreServiceTask.pushNoCoreEvent();
            }
        };
        timer = new Timer();
        int cycle = GSAnalyticsConstant.PUSH_NOCORE_DATE;
        // Integer division used only for logging, so 1500 ms is logged as 1 second.
        int sencod = cycle / 1000;
        GSAnalyticsLogger.logNoCore("定时器启动，每：" + sencod + "秒完成事件上传，延迟" + sencod + "秒触发");
        // Fixed-delay schedule: first run after cycle ms, then each run cycle ms after the
        // previous one actually ran.
        timer.schedule(task, cycle, cycle);
    }

    public void excutePushEvent() {
        if (GSAnalyticsConstant.SWITCH_OFF) {
            GSAnalyticsLogger.logNoCore("统计事件的开关没有被打开，请检查配置。");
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
        GSAnalyticsLogger.logNoCore("停止非核心事件推送服务");
        stopInternal();
    }

    public static void startService() {
        GSAnalyticsLogger.logNoCore("启动定时推送服务");
        getSingleInstance().init();
    }


    public static GSAnalyticsPushNoCoreService getSingleInstance() {
        GSAnalyticsLogger.logNoCore("获取推送服务单例");
        if (pushService == null) {
            synchronized (GSAnalyticsPushNoCoreService.class) {
                if (pushService == null) {
                    pushService = new GSAnalyticsPushNoCoreService();
                }
            }
        }
        return pushService;
    }

}
