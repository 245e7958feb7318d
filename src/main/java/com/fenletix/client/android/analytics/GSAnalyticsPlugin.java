package com.fenletix.client.android.analytics;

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
     * 游戏和 SDK 的事件；enterGame（角色登录）、PreGameInvite（新手引导）用各自的事件id
     */
    @Override
    public void event(String eventName, Map<String, String> params) {
        if ("enterGame".equals(eventName)) {
            roleEvent("104", eventName);
        } else if ("PreGameInvite".equals(eventName)) {
            Map<String, String> step = new HashMap<>();
            step.put("$step_id", params.get("step_id"));
            step.put("$step_name", params.get("step_name"));
            GSAnalyticsEvent.getInstance().coreEvent("108", eventName, now(), step, params);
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

    @Override
    public void channelEvent(String type, String eventName, Map<String, Object> params) {
        Map<String, String> values = null;
        if (params != null) {
            values = new HashMap<>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        GSAnalyticsEvent.getInstance().noCoreEvent(eventName, type, now(), null, values);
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
