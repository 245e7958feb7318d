package com.fenletix.client.android.analytics;

import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supreme.SupremeManager;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.api.IAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计插件（类型 3，sdk_params.json 的 plugins 中配置）：SDK 初始化时启动打点，把游戏和 SDK 的事件交给 GSAnalyticsEvent
 */
public class GSAnalyticsPlugin implements IAnalytics {

    public GSAnalyticsPlugin() {
        SDKParams params = PackUtils.getInstance().getSDKParams();
        new GSEventManager.Builder(GSUtils.getInstance().getApplication())
                .setCommonAppId(PackUtils.getInstance().getCommonAppId())
                .setPushLimitNum(getInt(params, "gs_analytics_push_limit_num", GSAnalyticsConstant.PUSH_CUT_NUMBER))
                .setMaxDatabaseNumber(getInt(params, "gs_analytics_max_database_number", GSAnalyticsConstant.MAX_DATABASE_NUMBER))
                .setPushCoreLimitSecond(getInt(params, "gs_analytics_push_core_second", GSAnalyticsConstant.PUSH_CORE_DATE / 1000))
                .setPushNoCoreLimitSecond(getInt(params, "gs_analytics_push_nocore_second", GSAnalyticsConstant.PUSH_NOCORE_DATE / 1000))
                .start();
        // 初始化成功后放出初始化前缓存的事件
        if (GSEventManager.hasInit) {
            GSAnalyticsEvent.getInstance().setInitSuccess(true);
        }
    }

    /**
     * 游戏和 SDK 的事件：enterGame 为角色登录，PreGameInvite 为新手引导，event_from_third 为其它模块带事件id的事件
     */
    @Override
    public void event(String eventName, Map<String, String> params) {
        if ("enterGame".equals(eventName)) {
            roleEvent("104", eventName);
        } else if ("PreGameInvite".equals(eventName)) {
            SupremeManager.getInstance().guideCompleteEvent(JSON.toJSONString(params));
        } else if ("event_from_third".equals(eventName)) {
            GSAnalyticsEvent.getInstance().noCoreEvent(params.get("eventId"), params.get("eventName"),
                    startTime(params.get("$start_time")), params, null);
        } else {
            GSAnalyticsEvent.getInstance().coreEvent(eventName, params == null ? null : params.get("eventName"), now(), null, params);
        }
    }

    @Override
    public void preEvent(String stepId, String stepName) {
        Map<String, String> step = new HashMap<>();
        step.put("$step_id", stepId);
        step.put("$step_name", stepName);
        GSAnalyticsEvent.getInstance().coreEvent("107", stepName, now(), step, null);
    }

    @Override
    public void levelUp(String level) {
        roleEvent("105", "levelUp");
    }

    @Override
    public void create() {
        roleEvent("103", "create");
    }

    /**
     * 行为事件（GSAction）：非核心事件，参数为事件字段
     */
    @Override
    public void channelEvent(String type, String eventName, Map<String, Object> params) {
        Map<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        GSAnalyticsEvent.getInstance().noCoreEvent(eventName, type, startTime(values.get("$start_time")), values, null);
    }

    /**
     * 角色事件：先取最新的用户和角色信息（GSUser 上报的角色）
     */
    private void roleEvent(String eventId, String eventName) {
        if (FENLETIX.getInstance().getUtResult() != null && FENLETIX.getInstance().getUtResult().getUserId() != null) {
            SupremeManager.getInstance().putAnalyticsUserInfo();
        }
        SupremeManager.getInstance().putAnalyticsRoleInfo();
        GSAnalyticsEvent.getInstance().coreEvent(eventId, eventName, now(), null, null);
    }

    private static String startTime(String given) {
        return given == null || given.isEmpty() ? now() : given;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static int getInt(SDKParams params, String key, int def) {
        try {
            return Integer.parseInt(params.getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
