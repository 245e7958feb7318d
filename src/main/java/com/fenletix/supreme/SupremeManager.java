/*
 * Turns login, role, purchase and tutorial data into analytics calls on GSAnalyticsEventManager
 * and GSAnalyticsEvent, through one shared instance from getInstance. putAnalyticsUserInfo and
 * putAnalyticsRoleInfo copy fields from FENLETIX and GSUser into the manager's login and role
 * maps. The purchase and guide methods build "$"-prefixed parameter maps and send them as core
 * events. The two purchase methods share lastPayOrderId and lastPayTime, so the same order id
 * reported again within five seconds is dropped, whichever method sends it.
 */
package com.fenletix.supreme;

import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.plugin.GSUser;
import com.fenletix.client.android.analytics.GSAnalyticsEvent;
import com.fenletix.client.android.analytics.GSAnalyticsEventManager;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SupremeManager {
    private Map<String, Object> cpuInfo = new HashMap<>();
    // 支付去重：记录最近一次上报的订单号和时间戳
    private volatile String lastPayOrderId = "";
    private volatile long lastPayTime = 0;
    /**
     * Compared with strict less-than: a report for "A" at 1000 ms suppresses a repeat at 5999 ms
     * but not one at 6000 ms.
     */
    private static final long PAY_DEDUP_WINDOW_MS = 5000; // 5秒去重窗口

    public Map<String, Object> getCpuInfo() {
        return cpuInfo;
    }

    public void setCpuInfo(Map<String, Object> cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    /**
     * Holder class idiom: the JVM creates the instance lazily and once, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final SupremeManager instance = new SupremeManager();
    }

    public static SupremeManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Needs FENLETIX to already hold a UTResult; the sdk user id is sent as platform_uid and the
     * user id as user_id.
     */
    public void putAnalyticsUserInfo() {
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        Map<String,String> map = new HashMap();
        map.put("platform_uid",utResult.getSdkUserID());
        map.put("user_id",utResult.getUserId());
        GSAnalyticsEventManager.getInstance().setLoginInfo(map);
    }

    /**
     * The server id goes through String.valueOf, so it is sent as text like the other role fields.
     */
    public void putAnalyticsRoleInfo(){
        RoleParams roleParams = GSUser.getInstance().getRoleParams();
        Map<String,String> map = new HashMap<>();
        map.put("role_id",roleParams.getRoleID());
        map.put("role_name",roleParams.getRoleName());
        map.put("server_zone",roleParams.getServerZone());
        map.put("server",String.valueOf(roleParams.getServerID()));
        map.put("user_lev",roleParams.getRoleLevel());
        GSAnalyticsEventManager.getInstance().setRoleInfo(map);
    }

    /**
     * isSuccess is sent as its decimal text under $is_success, and the same orderId fills every
     * order-id key; any Throwable, including one from the analytics call, is caught here and never
     * reaches the caller.
     */
    public void startPurchaseEvent(int isSuccess, String uid, String orderId, String productName, String money, String payCurrencyType){
        try {
            // 支付去重：相同订单号在时间窗口内只上报一次
            long now = System.currentTimeMillis();
            // A suppressed call returns before updating lastPayTime, so the window runs from the
            // last report actually sent, not from the last attempt.
            if (orderId != null && orderId.equals(lastPayOrderId) && (now - lastPayTime) < PAY_DEDUP_WINDOW_MS) {
                GSAnalyticsLogger.logCore("支付事件去重，orderId: " + orderId + " 已在 " + PAY_DEDUP_WINDOW_MS + "ms 内上报过");
                return;
            }
            // A null orderId is stored as empty text but still resets the time; a later null id
            // skips the match check and is reported again.
            lastPayOrderId = (orderId != null) ? orderId : "";
            lastPayTime = now;

            String result = isSuccess + "";
            Map<String, String> payParam = new HashMap<>(1);
            payParam.put("$amount", money);
            payParam.put("$order_id", orderId);
            payParam.put("$recharge_channel", "FENLETIX");
            payParam.put("$currency", payCurrencyType);
            payParam.put("$product_name", productName);
            payParam.put("$product_id", productName);
            payParam.put("$is_success", result);
            payParam.put("$app_order_id", orderId);
            payParam.put("$fenletix_order_id", orderId);
            payParam.put("$paycenter_order_id", orderId);
            payParam.put("$other_order_id", orderId);
            payParam.put("$pay_amount", money);
            payParam.put("$pay_currency", payCurrencyType);
            GSAnalyticsEvent.getInstance().coreEvent("106",
                    uid, System.currentTimeMillis() + "", payParam,new HashMap<>());
        } catch (Throwable ignored) {

        }
    }

    /**
     * Keys come from getUserInfoMap already prefixed with "$"; the order id is read from
     * $order_id, falling back to $app_order_id.
     */
    public void purchaseAnalyticsEvent(String payOrderInfo){
        Map<String,String> payParam = getUserInfoMap(payOrderInfo);
        // 支付去重：从payOrderInfo中提取orderId，相同订单号在窗口内只上报一次
        String orderId = payParam.get("$order_id") != null ? payParam.get("$order_id") : payParam.get("$app_order_id");
        // With no order id under either key, dedup is skipped and the shared state is left as it
        // was, yet the event is still sent, even with an empty map.
        if (orderId != null) {
            long now = System.currentTimeMillis();
            // 时间窗口去重
            if (orderId.equals(lastPayOrderId) && (now - lastPayTime) < PAY_DEDUP_WINDOW_MS) {
                GSAnalyticsLogger.logCore("purchaseAnalyticsEvent 去重，orderId: " + orderId);
                return;
            }
            lastPayOrderId = orderId;
            lastPayTime = now;
        }
        GSAnalyticsEvent.getInstance().coreEvent("106",
                "", System.currentTimeMillis() + "", payParam,new HashMap<>());
    }

    /**
     * Example: {"order_id":"A1","amount":6} becomes {"$order_id":"A1","$amount":"6"}; a JSON null
     * value becomes the text "null", and empty input gives an empty map.
     */
    private Map<String, String> getUserInfoMap(String message) {
        Map<String, String> payParam = new HashMap<>();
        if (!TextUtils.isEmpty(message)) {
            Map<String, Object> userInfo = JSON.parseObject(message, Map.class);
            Set<String> keys = userInfo.keySet();
            for (String key : keys) {
                payParam.put("$" + key, String.valueOf(userInfo.get(key)));
            }
        }
        return payParam;
    }

    /**
     * Only step_id and step_name are copied, each under a "$" key; when step_name is absent the
     * event description is built with the text "null".
     */
    public void guideCompleteEvent(String message){
        Map<String,String> payParam = parserValue(message);
        Map<String, String> param = new HashMap<>();
        if(payParam.containsKey("step_id")){
            param.put("$step_id", payParam.get("step_id"));
        }
        if (payParam.containsKey("step_name")) {
            param.put("$step_name", payParam.get("step_name"));
        }
        GSAnalyticsEvent.getInstance().coreEvent("115", "新手引导完成埋点：" + param.get("$step_name") ,
                System.currentTimeMillis() + "", param ,new HashMap<>());
    }

    /**
     * Same parsing as getUserInfoMap, but keys stay unprefixed and values are turned into text
     * with String.valueOf.
     */
    public Map<String, String> parserValue(String message) {
        Map<String, String> payParam = new HashMap<>();
        if (!TextUtils.isEmpty(message)) {
            Map<String, Object> userInfo = JSON.parseObject(message, Map.class);
            Set<String> keys = userInfo.keySet();
            for (String key : keys) {
                payParam.put(key, String.valueOf(userInfo.get(key)));
            }
        }
        return payParam;
    }


}
