/*
 * Builds tracking context and routes tracking requests to GSAnalytics. getTrackingInfo flattens
 * identity ids, the channel and environment values into one JSON string for other tracking
 * plugins. track reads the "type" entry: "1" goes to pre-event handling, "2" to guide handling,
 * and "0" or "9" to a custom event report. The JSON in "extra" supplies the step or custom fields.
 * No state is kept between calls.
 */
package com.gs.sdk.plugin.wrapper;

import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PreEventCN;
import com.gs.sdk.params.PreEventHW;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.utils.LogUtils;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.pack.PackUtils;

import java.util.HashMap;
import java.util.Map;

public class GSWrapperAnalytics {
    /**
     * Compared with the "type" entry in track; "0" and "9" take the same custom path.
     */
    private static final String TRACK_TYPE_CUSTOM = "0";
    private static final String TRACK_TYPE_PRE_EVENT = "1";
    private static final String TRACK_TYPE_GUIDE = "2";
    private static final String TRACK_TYPE_ANALYTICS = "9";

    /**
     * 获取其它打点插件所需要的信息
     * @return 当前所需要的信息
     */
    public String getTrackingInfo() {
        Map<String, String> oneId = FENLETIX.getInstance().getOneID();
        Map<String, String> map = new HashMap<>(oneId.size() + 5);
        // Only "coneid" and "soneid" are copied, renamed to "c_oneid" and "s_oneid"; other id keys
        // are dropped.
        for (String key : oneId.keySet()) {
            if ("coneid".equals(key)) {
                map.put("c_oneid", oneId.get(key));
            }
            if ("soneid".equals(key)) {
                map.put("s_oneid", oneId.get(key));
            }
        }
        // Absent environment values become empty strings, so each key below is always in the JSON;
        // note that "link_id" is read from "sdk_linkid".
        map.put("device_id", EnvUtils.getInstance().getStringFromEnv("device_id", ""));//设备id
        map.put("cpsid", EnvUtils.getInstance().getStringFromEnv("cpsid", ""));//cpsid
        map.put("channel", PackUtils.getInstance().getChannelId());//渠道号
        map.put("os_type", "android");//系统类型
        map.put("language", EnvUtils.getInstance().getStringFromEnv("language", ""));//语言
        map.put("app_package_name", EnvUtils.getInstance().getStringFromEnv("app_package_name", ""));//包名
        map.put("device_model", EnvUtils.getInstance().getStringFromEnv("device_model", ""));//设备型号
        map.put("os_version", EnvUtils.getInstance().getStringFromEnv("os_version", ""));//系统版本
        map.put("app_version", EnvUtils.getInstance().getStringFromEnv("app_version", ""));//游戏版本号
        map.put("app_version_code", EnvUtils.getInstance().getStringFromEnv("app_version_code", "")); //游戏版本号code
        map.put("link_id", EnvUtils.getInstance().getStringFromEnv("sdk_linkid", ""));//链路id
        return JSON.toJSONString(map);
    }

    /**
     * 打点触发
     * @param object 事件数据源
     */
    public void track(Map<String, String> object) {
        // object must not be null; a missing or empty type only logs and returns.
        LogUtils.d("打点触发" + "\n" + "事件信息内容：【" + object + "】");
        String type = object.get("type");
        if (TextUtils.isEmpty(type)) {
            LogUtils.d("跟踪类型缺失");
            return;
        }

        String extra = object.get("extra");
        if (type.equalsIgnoreCase(TRACK_TYPE_PRE_EVENT)) {
            /** 前置事件 */
            processPreEvent(extra);
        }else if(type.equalsIgnoreCase(TRACK_TYPE_GUIDE)){
            /** 引导事件 */
            processGuide(extra, object);
        }else if(type.equalsIgnoreCase(TRACK_TYPE_CUSTOM) || type.equalsIgnoreCase(TRACK_TYPE_ANALYTICS)){
            /** 自定义打点 */
            String event = object.get("event");
            String eventName = object.get("eventName");
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(extra)) {
                // Invalid JSON in extra throws out of track, since nothing here catches it.
                JSONObject jsonObject = JSON.parseObject(extra);
                for (String key : jsonObject.keySet()) {
                    // Each field is stored as its string form: extra {"level":3} gives "level"
                    // mapped to "3".
                    map.put(key, jsonObject.getString(key));
                }
            }
            // Put after the extra fields, so it overwrites any "eventName" from extra; it is null
            // when the source has none.
            map.put("eventName", eventName);
            // Without an event id nothing is reported, though the map was already built.
            if(!TextUtils.isEmpty(event)){
                GSAnalytics.getInstance().event(event, map); //上报三方打点
            }else{
                LogUtils.d("自定义打点事件ID缺失");
            }
        } else {
            LogUtils.d("未知的跟踪类型: " + "【" + type + "】");
        }
    }

    /**
     * 前置打点
     *"extra": {
     *            "stepId": "stepId",
     *            "stepName": "stepName"
     *        }
     * @param extra 前置事件信息
     */
    private void processPreEvent(String extra) {
        // An empty extra does nothing and logs nothing.
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jsonObject = JSON.parseObject(extra);
            String stepId = jsonObject.getString("stepId");
            String stepName = jsonObject.getString("stepName");

            if (TextUtils.isEmpty(stepId)) {
                LogUtils.d("前置事件stepId为空");
                return;
            }

            // Both maps receive the same id and name pair, and both are filled before the report
            // call.
            PreEventCN.getInstance().addValueToMap(stepId, stepName);
            PreEventHW.getInstance().addValueToMap(stepId, stepName);

            /** 前置事件上报 */
            GSAnalytics.getInstance().preEvent(stepId);
        }
    }

    /**
     * 引导打点
     *
     * @param extra 信息
     * @param args 事件数据源
     */
    private void processGuide(String extra, Map<String, String> args) {
        // Unlike processPreEvent, stepId is not checked, so a null id or name is put as is.
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jsonObject = JSON.parseObject(extra);
            String stepId = jsonObject.getString("stepId");
            String stepName = jsonObject.getString("stepName");
            Map<String,String> objectMap = new HashMap<>();
            objectMap.put("step_id", stepId);
            objectMap.put("step_name", stepName);
            // args is added last, so its entries win on a clash with step_id or step_name. The
            // whole source map, type and extra included, goes into the fixed "PreGameInvite"
            // event.
            objectMap.putAll(args);
            GSAnalytics.getInstance().event("PreGameInvite", objectMap);
        }
    }
}
