/*
 * Uploads one batch of stored non-core events per timer tick. pushNoCoreEvent is static and
 * synchronized, so ticks cannot overlap. It gives up when the device is offline or
 * GSAnalyticsNoCoreNetHelper is still loading. Otherwise it records cut_point_date, takes up to
 * PUSH_CUT_NUMBER rows from offset 0 of GSAnalyticsNoCoreDBHelper, removes those already
 * uploading, and sends the rest as "no_core" with a listener whose callbacks only log.
 */
package com.fenletix.client.android.analytics.task.service;

import com.fenletix.client.android.analytics.GSAnalyticsConstant;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.GSEventManager;
import com.fenletix.client.android.analytics.OnNetResponseListener;
import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.common.utils.GSAnalyticsDeviceUtils;
import com.fenletix.client.android.analytics.task.bean.EventNoCoreBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsNoCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.net.GSAnalyticsNoCoreNetHelper;

import java.util.List;

/**
 * 定时推送任务
 */
public class GSAnalyticsPushNoCoreServiceTask {

    /**
     * Empty until a run passes both checks, so the first start log shows no time; after that it
     * holds the time of the last run that reached the query.
     */
    private static volatile String cut_point_date = "";

    //定时向服务器推送事件
    public static synchronized void pushNoCoreEvent() {

        //输出上次任务开启时间
        GSAnalyticsLogger.logNoCore("非核心事件定时器已启动：" + cut_point_date);

        //输出任务运行所在线程
        GSAnalyticsLogger.logNoCore("非核心事件定时器运行在线程：" + Thread.currentThread().getName());

        //判断任务开启上传前，当前时间是否为网络良好的状态
        if (!GSAnalyticsDeviceUtils.isNetworkConnected(GSEventManager.getContext())) {
            GSAnalyticsLogger.logNoCore("判断网络状况是否良好,网络未连接，请检查网络请求。");
            return;
        } else if (GSAnalyticsNoCoreNetHelper.getIsLoading()) {
            // Skipping here keeps two non-core batches from being sent at once; the stamp keeps
            // its earlier value.
            GSAnalyticsLogger.logNoCore("有事件正在上传，暂时不上传此次事件。");
            return;
        }

        //更新最新任务开启时间
        cut_point_date = GSAnalyticsEventDecorator.getIT();

        //查询数据库中限定数量的事件，并过滤正在上传的事件
        List<EventNoCoreBean> list = GSAnalyticsNoCoreNetHelper.filterUploadingEvents(GSAnalyticsNoCoreDBHelper.getEventListByLimit(0, GSAnalyticsConstant.PUSH_CUT_NUMBER));

        //判断数组不为空
        if (list != null && !list.isEmpty()) {

            //创建回调对象
            OnNetResponseListener listener = new OnNetResponseListener() {
                @Override
                public void onPushSuccess() {
                    GSAnalyticsLogger.logNoCore("非核心事件，上传动作完成。");
                }

                @Override
                public void onPushEorr(String cause) {
                    GSAnalyticsLogger.logNoCore(cause);
                }

                // Only logs; the batch is not retried from here.
                @Override
                public void onPushFailed() {
                    GSAnalyticsLogger.logNoCore("请求失败;不做处理");
                }
            };

            //将查询到的事件数组推送到服务器
            GSAnalyticsNoCoreNetHelper.create(listener).sendNoCoreEvent("no_core", list, listener);
        } else {
            // Covers both a null result and a list emptied by the uploading filter.
            GSAnalyticsLogger.logNoCore("没有查询到非核心事件，上传动作取消。");
        }
    }
}
