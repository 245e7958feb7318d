package com.fenletix.supremesdk.manager;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Analytics events of the login SDK. Each event reaches the global callback as 4000 with
 * {type, eventName, message, status}; status "0" ok, "1" failed, "2" cancelled.
 */
public class ActionEventManager {
    public static final String EVENT_TYPE_ACCOUNT = "account";
    public static final String EVENT_TYPE_PAY = "pay";
    public static final String EVENT_TYPE_BASE = "base";

    public static void sendAccountEvent(String eventName, String status, String resp) {
        sendEvent(EVENT_TYPE_ACCOUNT, eventName, status, resp);
    }

    public static void sendPayEvent(String eventName, String status, String resp) {
        sendEvent(EVENT_TYPE_PAY, eventName, status, resp);
    }

    public static void sendBaseEvent(String eventName, String status, String resp) {
        sendEvent(EVENT_TYPE_BASE, eventName, status, resp);
    }

    private static void sendEvent(String type, String eventName, String status, String resp) {
        JSONObject event = new JSONObject();
        event.put("type", type);
        event.put("eventName", eventName);
        event.put("message", resp);
        event.put("status", status);
        SdkManager.getInstance().callBackRunOnUiThread(4000, event.toJSONString());
    }

    public static String getEventRespData() {
        return getEventRespData(0, "", null);
    }

    public static String getEventRespData(int code) {
        return getEventRespData(code, "", null);
    }

    public static String getEventRespData(String msg) {
        return getEventRespData(0, msg, null);
    }

    public static String getEventRespData(int code, String msg) {
        return getEventRespData(code, msg, null);
    }

    public static String getEventRespData(Map<String, String> data) {
        return getEventRespData(0, "", data);
    }

    /**
     * {code, msg} plus the extra fields, as JSON text.
     */
    public static String getEventRespData(int code, String msg, Map<String, String> data) {
        JSONObject resp = new JSONObject();
        resp.put("code", code);
        resp.put("msg", msg == null ? "" : msg);
        if (data != null) {
            resp.putAll(data);
        }
        return resp.toJSONString();
    }

    /**
     * Pay event fields; payRoute is wx, zfb, wxQR or zfbQR.
     */
    public static Map<String, String> getPayActionDataMap(String orderId, String platformData, String payRoute) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("platformData", platformData);
        map.put("payRoute", payRoute);
        return map;
    }

    public static String getLoginTypeRequestStartAction(String type) {
        return "event_login_" + loginTypeName(type) + "_request_start";
    }

    public static String getLoginTypeRequestEndAction(String type) {
        return "event_login_" + loginTypeName(type) + "_request_end";
    }

    public static String getLoginTypeThirdCallBackAction(String type) {
        return "event_login_" + loginTypeName(type) + "_api_callback";
    }

    public static String getLoginTypeCallThirdAction(String type) {
        return "event_login_" + loginTypeName(type) + "_api_call";
    }

    private static String loginTypeName(String type) {
        return type == null ? "" : type.toLowerCase(Locale.ROOT);
    }
}
