/*
 * Builds the three kinds of event records, core, no-core and real-time, and counts how many of
 * each are pending. Each generate method first rejects an empty eventId or timestamp. It then
 * stamps the build time, the session id and the type, and merges module info, caller parameters,
 * and role and user fields into one map. That map is serialized to JSON with fastjson as the event
 * body, and an MD5 hash of the raw inputs is set as the event hash. The counters start from
 * database row counts in initEventNum() and are moved up or down by callers. Every public method
 * is static synchronized, so building events and updating counters are serialized on the class.
 */
package com.fenletix.client.android.analytics.common;

import android.text.TextUtils;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.common.module.GSAnalyticsModule;
import com.fenletix.client.android.analytics.common.module.RoleModule;
import com.fenletix.client.android.analytics.common.module.UserModule;
import com.fenletix.client.android.analytics.task.bean.EventCoreBean;
import com.fenletix.client.android.analytics.task.bean.EventNoCoreBean;
import com.fenletix.client.android.analytics.task.bean.RealTimeBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsNoCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsRealTimeDBHelper;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.gson.GsonUtils;
import com.fenletix.supreme.SupremeManager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class GSAnalyticsEventDecorator {

    /**
     * One counter per event kind, mirroring pending rows; they change only through initEventNum
     * and the add/remove methods, and nothing here keeps them from going below zero.
     */
    private static final AtomicInteger coreEventNum = new AtomicInteger(0);
    private static final AtomicInteger noCoreEventNum = new AtomicInteger(0);
    private static final AtomicInteger realTimeEventNum = new AtomicInteger(0);
    /**
     * Empty until the first getSID() call creates it; nothing in this class resets it.
     */
    private volatile static String sid = "";

    /**
     * 初始化需要上报的数量
     */
    public static synchronized void initEventNum() {
        // If one row count throws, the counters already set keep their new values and the rest
        // keep their old ones.
        try {
            coreEventNum.set(GSAnalyticsCoreDBHelper.getEventRowCount());
            noCoreEventNum.set(GSAnalyticsNoCoreDBHelper.getEventRowCount());
            realTimeEventNum.set(GSAnalyticsRealTimeDBHelper.getRealTimeEventRowCount());
        } catch (Exception e) {
            GSAnalyticsLogger.logAll("initEventNum failed " + e.getMessage());
        }
    }

    /**
     * core打点
     *
     * @param eventId           事件Id
     * @param eventName         事件名字
     * @param currentTimeMillis 打点的时间点
     * @param essentialParams   事件信息
     * @param paramsEvent       事件参数
     */
    public static synchronized EventCoreBean generateCoreEventBean(String eventId, String eventName, String currentTimeMillis, Map<String, String> essentialParams, Map<String, String> paramsEvent) {
        // 参数校验
        if (!validateEventParameters(eventId, currentTimeMillis)) {
            return null;
        }
        try {
            EventCoreBean core = new EventCoreBean();
            // start_time is the wall-clock build time, separate from $start_time, which carries
            // the caller's currentTimeMillis.
            core.setStart_time(getIT());
            // getSID() returns the same session id for every event built in this session.
            core.setSession_id(getSID());
            core.setCore_type("core");
            // 事件数据准备
            Map<String, Object> data = new HashMap<>();
            // 根据事件类型填充特定数据
            fillEventDataByType(eventId, eventName, data);
            // 通用参数处理
            addAdditionalParameters(data, essentialParams, paramsEvent, currentTimeMillis);
            // 角色和用户信息
            addRoleAndUserInfo(data);
            // Later puts overwrite earlier ones: type-specific info, then essentialParams, $params
            // and $start_time, then role and user fields, so a caller key such as $role_id is
            // replaced once role info is set.
            core.setEvent(JSON.toJSONString(data));
            // The hash is computed from the raw arguments, not from the serialized map, so module
            // info and build time never change it.
            String hash = generateEventHash(eventId, eventName, currentTimeMillis, essentialParams, paramsEvent);
            core.setEvent_hash(hash);
            return core;
        } catch (Exception e) {
            GSAnalyticsLogger.logAll("generateCoreEventBean failed " + e.getMessage());
        }
        return null;
    }

    /**
     * no core 打点事件
     *
     * @param eventId           事件Id
     * @param eventName         事件名字
     * @param currentTimeMillis 打点的时间点
     * @param essentialParams   事件信息
     * @param paramsEvent       事件参数
     */
    public static synchronized EventNoCoreBean generateNoCoreEventBean(String eventId, String eventName, String currentTimeMillis, Map<String, String> essentialParams, Map<String, String> paramsEvent) {
        // 参数校验
        if (!validateEventParameters(eventId, currentTimeMillis)) {
            return null;
        }
        try {
            EventNoCoreBean noCore = new EventNoCoreBean();
            noCore.setStart_time(getIT());
            noCore.setSession_id(getSID());
            noCore.setCore_type("no_core");
            // 事件数据准备
            Map<String, Object> data = new HashMap<>(GSAnalyticsModule.getInstance().getBaseCommponInfo(eventId, eventName));
            // 通用参数处理
            addAdditionalParameters(data, essentialParams, paramsEvent, currentTimeMillis);
            // 角色和用户信息
            addRoleAndUserInfo(data);
            noCore.setEvent(JSON.toJSONString(data));
            String hash = generateEventHash(eventId, eventName, currentTimeMillis, essentialParams, paramsEvent);
            noCore.setEvent_hash(hash);
            return noCore;
        } catch (Exception e) {
            GSAnalyticsLogger.logAll("generateNoCoreEventBean failed " + e.getMessage());
        }
        return null;
    }

    /**
     * 实时上报打点事件
     *
     * @param eventId           事件Id
     * @param currentTimeMillis 打点的时间点
     * @param essentialParams   事件信息
     * @param paramsEvent       事件参数
     */
    public static synchronized RealTimeBean generateRealTimeBean(String eventId, String currentTimeMillis, Map<String, String> essentialParams, Map<String, String> paramsEvent) {
        // 参数校验
        if (!validateEventParameters(eventId, currentTimeMillis)) {
            return null;
        }
        try {
            RealTimeBean realTime = new RealTimeBean();
            realTime.setStart_time(getIT());
            realTime.setSession_id(getSID());
            realTime.setCore_type("realTime");
            // 事件数据准备
            Map<String, Object> data = new HashMap<>(GSAnalyticsModule.getInstance().getInitInfo());
            // Real-time events get $event_id but no $event_name; CPU info is merged after the
            // caller parameters, so it overrides keys of the same name.
            data.put("$event_id", eventId);
            // 通用参数处理
            addAdditionalParameters(data, essentialParams, paramsEvent, currentTimeMillis);
            // 硬件信息添加
            Map<String, Object> cpuInfo = SupremeManager.getInstance().getCpuInfo();
            // Null or empty CPU info is skipped.
            if (cpuInfo != null && !cpuInfo.isEmpty()){
                data.putAll(cpuInfo);
            }
            // 角色和用户信息
            addRoleAndUserInfo(data);
            realTime.setEvent(JSON.toJSONString(data));
            String hash = generateEventHash(eventId, null, currentTimeMillis, essentialParams, paramsEvent);
            realTime.setEvent_hash(hash);
            return realTime;
        } catch (Exception e) {
            GSAnalyticsLogger.logAll("generateRealTimeBean failed " + e.getMessage());
        }
        return null;
    }

    /**
     * 参数校验方法
     */
    private static boolean validateEventParameters(String eventId, String currentTimeMillis) {
        // isEmpty treats both null and "" as missing, which also keeps fillEventDataByType from
        // switching on a null id.
        if (TextUtils.isEmpty(eventId)) {
            GSAnalyticsLogger.logAll("eventId cannot be null or empty");
            return false;
        }
        if (TextUtils.isEmpty(currentTimeMillis)) {
            GSAnalyticsLogger.logAll("currentTimeMillis cannot be null or empty");
            return false;
        }
        return true;
    }

    /**
     * 根据事件类型填充特定数据
     */
    private static void fillEventDataByType(String eventId, String eventName, Map<String, Object> data) {
        // For ids 102–108, only the module's map is added and eventName is ignored; every other id
        // gets base info plus $event_id and $event_name.
        switch (eventId) {
            case "102": // SDK登录信息
                data.putAll(GSAnalyticsModule.getInstance().getSdkLoginInfo());
                break;
            case "103": // 角色登录信息
                data.putAll(GSAnalyticsModule.getInstance().getRoleLoginInfo(eventId));
                break;
            case "104": // 角色登录信息
                data.putAll(GSAnalyticsModule.getInstance().getRoleLoginInfo(eventId));
                break;
            case "105": // 角色等级
                data.putAll(GSAnalyticsModule.getInstance().getRoleLevelInfo());
                break;
            case "106": // 购买事件
                data.putAll(GSAnalyticsModule.getInstance().getPurchaseEvent());
                break;
            case "107": // 预埋点
                data.putAll(GSAnalyticsModule.getInstance().getPreInfo());
                break;
            case "108": // 新手引导打点
                data.putAll(GSAnalyticsModule.getInstance().getGuideforbeginners());
                break;
            default: // 其他事件
                data.putAll(GSAnalyticsModule.getInstance().getBaseInfo());
                data.put("$event_id", eventId);
                data.put("$event_name", eventName);
                break;
        }
    }

    /**
     * 添加额外参数
     */
    private static void addAdditionalParameters(Map<String, Object> data, Map<String, String> essentialParams, Map<String, String> paramsEvent, String currentTimeMillis) {
        // essentialParams are merged flat into the top level, so they can replace module keys.
        if (essentialParams != null && !essentialParams.isEmpty()) {
            data.putAll(essentialParams);
        }
        if (paramsEvent != null && !paramsEvent.isEmpty()) {
            try {
                // Serializing with Gson and parsing back with fastjson nests $params as a JSON
                // object rather than a string; if that fails, $params is left out but the event is
                // still built.
                data.put("$params", JSON.parse(GsonUtils.toJson(paramsEvent)));
            } catch (Exception e) {
                GSAnalyticsLogger.logAll("Failed to parse paramsEvent to JSON " + e.getMessage());
            }
        }
        if (currentTimeMillis != null) {
            data.put("$start_time", currentTimeMillis);
        }
    }

    /**
     * 添加角色和用户信息
     */
    private static void addRoleAndUserInfo(Map<String, Object> data) {
        // String.valueOf turns a null field into the text "null" instead of leaving the key out.
        if (RoleModule.getInstance().isRoleInfoSet()) {
            data.put("$role_name", String.valueOf(RoleModule.getInstance().getRole_name()));
            data.put("$role_id", String.valueOf(RoleModule.getInstance().getRole_id()));
            data.put("$user_lev", String.valueOf(RoleModule.getInstance().getUser_lev()));
            data.put("$server_zone", String.valueOf(RoleModule.getInstance().getServer_zone()));
            data.put("$server", String.valueOf(RoleModule.getInstance().getServer()));
            data.put("$realserver", String.valueOf(RoleModule.getInstance().getRealserver()));
        }
        if (UserModule.getInstance().isSetUserInfo()) {
            data.put("$user_id", String.valueOf(UserModule.getInstance().getUser_id()));
            data.put("$platform_uid", String.valueOf(UserModule.getInstance().getPlatform_uid()));
            data.put("$user_type", String.valueOf(UserModule.getInstance().getUser_type()));
        }
        // nanoTime has an arbitrary origin, so sdk_insert_time only orders events within one
        // process run and is not a wall-clock time.
        data.put("sdk_insert_time", String.valueOf(System.nanoTime()));
    }

    public static synchronized String getSID() {
        // The first call creates the sid; later calls reuse it for the rest of the session.
        if (TextUtils.isEmpty(sid)) {
            sid = getNewUniqueSid();
        }
        return sid;
    }

    /**
     * Wall-clock milliseconds as a decimal string, used as start_time on every bean.
     */
    public static synchronized String getIT() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A random UUID string, 36 characters with dashes.
     */
    private static synchronized String getNewUniqueSid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Each counter is atomic and also locked by synchronized; the add and remove pairs move a
     * counter by exactly one.
     */
    public static synchronized void addCoreEventNum() {
        coreEventNum.incrementAndGet();
    }

    public static synchronized void addNoCoreEventNum() {
        noCoreEventNum.incrementAndGet();
    }

    public static synchronized void addRealTimeNum() {
        realTimeEventNum.incrementAndGet();
    }

    public static synchronized void removeRealTimeNum() {
        realTimeEventNum.decrementAndGet();
    }

    public static synchronized int getRealTimeNum() {
        return realTimeEventNum.get();
    }

    public static synchronized int getCoreEventNum() {
        return coreEventNum.get();
    }

    public static synchronized int getNoCoreEventNum() {
        return noCoreEventNum.get();
    }

    public static synchronized void removeCoreEventNum() {
        coreEventNum.decrementAndGet();
    }

    public static synchronized void removeNoCoreEventNum() {
        noCoreEventNum.decrementAndGet();
    }

    /**
     * 生成事件哈希值
     */
    private static String generateEventHash(String eventId, String eventName, String currentTimeMillis, Map<String, String> essentialParams, Map<String, String> paramsEvent) {
        try {
            StringBuilder hashInput = new StringBuilder();
            // 核心字段
            hashInput.append("eventId=").append(eventId);
            // A null eventName hashes the same as an empty one; real-time events always pass null
            // here.
            hashInput.append("&eventName=").append(eventName != null ? eventName : "");
            hashInput.append("&startTime=").append(currentTimeMillis);
            // 自定义参数
            if (essentialParams != null && !essentialParams.isEmpty()) {
                // Keys are sorted so the map's iteration order cannot change the hash, e.g. {b=2,
                // a=1} appends "&a=1&b=2".
                List<String> keys = new ArrayList<>(essentialParams.keySet());
                Collections.sort(keys);
                for (String key : keys) {
                    hashInput.append("&").append(key).append("=").append(essentialParams.get(key));
                }
            }
            // 事件参数
            if (paramsEvent != null && !paramsEvent.isEmpty()) {
                // Event parameters follow in the same key=value form with no marker between the
                // two groups, so the same pair placed in either map gives the same input.
                List<String> keys = new ArrayList<>(paramsEvent.keySet());
                Collections.sort(keys);
                for (String key : keys) {
                    hashInput.append("&").append(key).append("=").append(paramsEvent.get(key));
                }
            }
            // MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(hashInput.toString().getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, giving 32 characters for MD5.
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (Exception e) {
            GSAnalyticsLogger.logAll("generateEventHash failed: " + e.getMessage());
            // On failure a random UUID is returned, so identical inputs then produce different
            // hashes.
            return UUID.randomUUID().toString();
        }
    }
}
