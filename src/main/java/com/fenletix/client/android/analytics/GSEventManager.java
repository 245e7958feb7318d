/*
 * Configures the analytics SDK and starts it once, only in the app's main process. Builder
 * collects settings whose defaults come from GSAnalyticsConstant and copies them into those shared
 * static fields in start(). start() then calls init(), which repeats the process check and guards
 * with hasInit. init() stores the Application for getContext(), initializes the logger, module and
 * pending-event counters, starts the three push services, and then loads the upload hosts from an
 * asset. stopAllService and cancelAllService both clear hasInit and stop the three services, so
 * init() can run again afterwards; only stopAllService also sets SWITCH_OFF and shuts down the
 * three thread pools.
 */
package com.fenletix.client.android.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.fenletix.client.android.analytics.common.GSAnalyticsEventDecorator;
import com.fenletix.client.android.analytics.common.GSHostBean;
import com.fenletix.client.android.analytics.common.module.GSAnalyticsModule;
import com.fenletix.client.android.analytics.common.utils.GSAnalyticsDeviceUtils;
import com.fenletix.client.android.analytics.common.utils.GSHostUtils;
import com.fenletix.client.android.analytics.task.pool.ThreadCorePoolManager;
import com.fenletix.client.android.analytics.task.pool.ThreadNoCorePoolManager;
import com.fenletix.client.android.analytics.task.pool.ThreadRealPoolManager;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushNoCoreService;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushRealService;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushService;

import java.util.Map;

/**
 * 事件管理类
 */
public final class GSEventManager {

    /**
     * Volatile so every thread sees the latest value without locking; init() sets it, and
     * stopAllService and cancelAllService clear it.
     */
    public static volatile boolean hasInit = false;
    /**
     * Assigned only by init() after all of its checks pass, and never cleared, so getContext()
     * keeps working after either stop method.
     */
    private static Application app;

    /**
     * Holds its values locally until start() publishes them; setPushUrl is the exception and
     * writes the shared constant at once.
     */
    public static class Builder {
        private final Application application;
        /**
         * Each field starts from the constant's value at the moment the Builder is created, so any
         * option not set keeps that value.
         */
        private int PUSH_CUT_NUMBER = GSAnalyticsConstant.PUSH_CUT_NUMBER;
        private int PUSH_CORE_DATE = GSAnalyticsConstant.PUSH_CORE_DATE;
        private int PUSH_NOCORE_DATE = GSAnalyticsConstant.PUSH_NOCORE_DATE;
        private int MAX_DATABASE_NUMBER = GSAnalyticsConstant.MAX_DATABASE_NUMBER;
        private String GS_COMMON_APPID = GSAnalyticsConstant.GS_COMMON_APPID;
        private String GS_ANALYTICS_VERSION = GSAnalyticsConstant.GS_ANALYTICS_VERSION;
        private boolean GS_SUPREME_DEBUG = GSAnalyticsConstant.GS_SUPREME_DEBUG;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * 设置是否开启沙盒模式
         */
        public Builder setSandbox(boolean mode){
            this.GS_SUPREME_DEBUG = mode;
            return this;
        }

        /**
         * 设置Appid
         */
        public Builder setCommonAppId(String app) {
            this.GS_COMMON_APPID = app;
            return this;
        }

        /**
         * 设置单次上报的数量上限
         */
        public Builder setPushLimitNum(int number){
            this.PUSH_CUT_NUMBER = number;
            return this;
        }

        /**
         * 设置客户端最大缓存
         */
        public Builder setMaxDatabaseNumber(int number){
            this.MAX_DATABASE_NUMBER =  number;
            return this;
        }

        /**
         * 设置core事件的上报间隔（秒）
         */
        public Builder setPushCoreLimitSecond(int second){
            // Seconds become milliseconds, e.g. 30 → 30000; this is an int product, so inputs
            // above 2147483 wrap around.
            this.PUSH_CORE_DATE = (second*1000) ;
            return this;
        }

        /**
         * Same seconds-to-milliseconds conversion, applied to the no-core upload interval.
         */
        public Builder setPushNoCoreLimitSecond(int second){
            this.PUSH_NOCORE_DATE = (second*1000) ;
            return this;
        }

        /**
         * 设置上报地址
         */
        public Builder setPushUrl(String url){
            // Takes effect immediately, even if start() later returns early or is never called.
            GSAnalyticsConstant.COLLECT_URL = url;
            return this;
        }

        /**
         * Kept only in the Builder until start() copies it to GS_ANALYTICS_VERSION.
         */
        public Builder setAnalyticsVersion(String version){
            this.GS_ANALYTICS_VERSION = version;
            return this;
        }
        /**
         * 初始化
         */
        public void start(){
            GSAnalyticsLogger.logAll("魔方数据初始化开始");
            if (null == application) {
                GSAnalyticsLogger.logAll("魔方数据初始化过程中，Application:不能为空!");
                return;
            }
            // Only the main process, whose name equals the package name, gets past the next two
            // checks; an empty name also stops here.
            String processName = GSAnalyticsDeviceUtils.getProcessName(application, Process.myPid());
            if (TextUtils.isEmpty(processName)) {
                GSAnalyticsLogger.logAll("获取到当前的进程为空，请检查调用线程是否在主线程，魔方的初始化进程必须要在程序主线程中。");
                return;
            }
            if (!processName.equals(application.getPackageName())) {
                GSAnalyticsLogger.logAll("魔方数据初始化进程为:" + processName + " 不在主进程中!");
                return;
            }
            // These copies run only after every check passes, so a rejected start() leaves the
            // shared constants unchanged.
            GSAnalyticsConstant.PUSH_CUT_NUMBER = PUSH_CUT_NUMBER;
            GSAnalyticsConstant.PUSH_CORE_DATE = PUSH_CORE_DATE;
            GSAnalyticsConstant.PUSH_NOCORE_DATE = PUSH_NOCORE_DATE;
            GSAnalyticsConstant.GS_COMMON_APPID = GS_COMMON_APPID;
            GSAnalyticsConstant.GS_ANALYTICS_VERSION = GS_ANALYTICS_VERSION;
            GSAnalyticsConstant.MAX_DATABASE_NUMBER = MAX_DATABASE_NUMBER;
            GSAnalyticsConstant.GS_SUPREME_DEBUG = GS_SUPREME_DEBUG;
            init(application);
        }
    }

    /**
     * 获取全局的 Application Context
     */
    public static Context getContext() {
        if (app == null) {
            throw new RuntimeException("请先在application中实例化");
        } else {
            return app;
        }
    }

    /**
     * 初始化
     */
    public static void init(Application application) {
        // init() is public and can be called without the Builder, so it repeats the null and
        // process checks itself.
        if (application == null) {
            GSAnalyticsLogger.logAll("初始化失败，application为null");
            return;
        }
        String processName = GSAnalyticsDeviceUtils.getProcessName(application, Process.myPid());
        if (processName == null || !processName.equals(application.getPackageName())) {
            GSAnalyticsLogger.logAll("初始化进程为:" + processName + ",不在主进程中!");
            return;
        }
        // A second call is only logged; it neither re-runs setup nor restarts the services.
        if (hasInit){
            GSAnalyticsLogger.logAll("已经初始化init()");
            return;
        }
        hasInit = true;
        // Clears the flag that stopAllService sets, so events flow again after a restart.
        GSAnalyticsConstant.SWITCH_OFF = false;
        GSEventManager.app = application;
        GSAnalyticsLogger.init(application.getPackageName());
        GSAnalyticsModule.getInstance().init();
        // Pending counts are reloaded from the databases after the module is initialized and
        // before the push services start.
        GSAnalyticsEventDecorator.initEventNum();
        GSAnalyticsPushService.startService();
        GSAnalyticsPushNoCoreService.startService();
        GSAnalyticsPushRealService.startService();
        GSAnalyticsLogger.logAll("数据打点运行在子线程：" + Thread.currentThread().getName());
        GSAnalyticsLogger.logAll("数据打点初始化成功");
        initHost();
    }

    /**
     * 初始化域名信息
     */
    public static void initHost() {
        // Host settings come from the "analyticsTalking" asset; if it yields null, no host bean is
        // installed.
        Map<String, String> hostParams = GSHostUtils.getInstance().getAssetParams("analyticsTalking");
        if (hostParams != null) {
            GSHostBean hostBean = new GSHostBean();
            String coreHost = hostParams.get("coreDomain");
            String noCoreHost = hostParams.get("noncoreDomain");
            String backupCoreHost = hostParams.get("coreDomainParked");
            String backupNoCoreHost = hostParams.get("noncoreDomainParked");
            // Each domain found gets "/android/" plus the app id appended, e.g. domain d with app
            // id 12 becomes d/android/12; missing keys leave that host unset.
            String version = "/android/" + GSAnalyticsConstant.GS_COMMON_APPID;
            if (coreHost != null) {
                hostBean.setCoreHost(coreHost + version);
            }
            if (noCoreHost != null) {
                hostBean.setNoCoreHost(noCoreHost + version);
            }
            if (backupCoreHost != null) {
                hostBean.setBackupCoreHost(backupCoreHost + version);
            }
            if (backupNoCoreHost != null) {
                hostBean.setBackupNoCoreHost(backupNoCoreHost + version);
            }
            GSAnalyticsEventManager manager = GSAnalyticsEventManager.getInstance();
            if (manager != null) {
                manager.setHostBean(hostBean);
            }
        }
    }

    /**
     * 所有服务关闭
     */
    public static void stopAllService(){
        // Unlike cancelAllService, this also sets SWITCH_OFF and shuts down the three thread
        // pools.
        hasInit = false;
        GSAnalyticsConstant.SWITCH_OFF = true;
        GSAnalyticsPushService.getSingleInstance().stopEventService();
        GSAnalyticsPushNoCoreService.getSingleInstance().stopEventService();
        GSAnalyticsPushRealService.getSingleInstance().stopEventService();
        ThreadCorePoolManager.getInstance().shutdown();
        ThreadNoCorePoolManager.getInstance().shutdown();
        ThreadRealPoolManager.getInstance().shutdown();
        GSAnalyticsLogger.logAll("魔方数据统计关闭");
    }

    /**
     * Stops only the three push services; SWITCH_OFF and the thread pools are left as they are.
     */
    public static void cancelAllService(){
        hasInit = false;
        GSAnalyticsPushService.getSingleInstance().stopEventService();
        GSAnalyticsPushNoCoreService.getSingleInstance().stopEventService();
        GSAnalyticsPushRealService.getSingleInstance().stopEventService();
        GSAnalyticsLogger.logAll("魔方数据统计取消");
    }
}
