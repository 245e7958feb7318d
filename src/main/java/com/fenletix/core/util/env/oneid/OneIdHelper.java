/*
 * Manages two device identifiers: a c_oneid generated on the device and kept in shared
 * preferences, and an s_oneid issued by the configured fenleTix host. initOneId makes sure a
 * c_oneid exists and reloads the cached s_oneid into the env store. It then compares the current
 * device identifiers with those saved at the last request; a change, a missing s_oneid or an
 * elapsed 72-hour window calls getSoneIDFromServer. addParams builds and signs the request body,
 * and failed responses reschedule the request on the main thread through retry. All methods share
 * the singleton's context field, which getContext resolves lazily.
 */
package com.fenletix.core.util.env.oneid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.HttpUrl;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.common.ReflectUtils;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EncryptUtils;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.net.HttpConnection;
import com.fenletix.core.util.net.OKCallBack;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class OneIdHelper {
    private static final String TAG = "OneIdHelper";
    /**
     * Volatile so the double-checked reads in getContext and getSafeContext see a fully published
     * value from other threads.
     */
    private volatile Context context;
    // 服务端接口地址
    private String gsServerUrl = "";
    private String gsdomainParkedServerUrl = "";
    // 接口请求相同签名
    public static final String ONEID_SECRET = "ONEID_SECRET_PLACEHOLDER";
    public static final String ONEID_VERSION = "2.30.0";

    // cOneID
    private String coneid;

    // 单例类
    private static class SingletonHolder {
        /**
         * Created on first use of getInstance by the holder-class idiom, so no locking is needed
         * for the instance itself.
         */
        private static final OneIdHelper INSTANCE = new OneIdHelper();
    }

    /**
     * Reads the "fenleTix" host entry again on every init; a missing domain becomes "", which makes
     * getSoneIDFromServer return without a request.
     */
    private void initHost() {
        Map<?, ?> hosts = HostUtils.getInstance().getHostParams("fenleTix");
        GSLogger.d(TAG, "LocationUtils_Host:" + JSON.toJSONString(hosts));
        gsServerUrl = hosts.get("domain") == null ? "" : String.valueOf(hosts.get("domain"));
        gsdomainParkedServerUrl = hosts.get("domainParked") == null ? "" : String.valueOf(hosts.get("domainParked"));
    }

    public static OneIdHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns true once more than 72 whole hours have passed since the last response was saved;
     * with no saved time the default "0" makes the gap huge, so the first call is always true.
     */
    public boolean requestStatus() {
        context = getContext();
        long now = System.currentTimeMillis();
        String currentTime = String.valueOf(now);
        String lastRequestTime = SpUtils.getInstance().getString(context, "oneId", "lastRequestTime", "0");
        long currentTimeLong = Long.parseLong(currentTime);
        long lastRequestTimeLong = Long.parseLong(lastRequestTime);
        // Integer division drops partial hours: a gap of 72.9 hours gives 72, which is not greater
        // than 72, so the request only happens once the gap reaches 73 hours.
        if ((currentTimeLong - lastRequestTimeLong) / (1000 * 60 * 60) > 72) {
            return true;
        } else {
            return false;
        }
    }

    public void initOneId() {
        GSLogger.d(TAG, "SoneId初始化");
        context = getContext();
        initHost();
        // 判断c_oneid是否存在
        String cOneIdEnv = EnvUtils.getInstance().getStringFromEnv("coneid", "");
        // An empty env value only triggers createConeID, which first checks preferences, so an
        // existing stored c_oneid is reused rather than regenerated.
        if (TextUtils.isEmpty(cOneIdEnv)) {
            createConeID(context);
        }

        String oldSOneid = SpUtils.getInstance().getString(context, "oneId", "soneid", "");

        // The cached value is exposed right away, so readers of the env store have an s_oneid even
        // while a refresh request is still in flight.
        if (!TextUtils.isEmpty(oldSOneid)) {
            // 设置到环境数据
            EnvUtils.getInstance().setEnvInfo("soneid", oldSOneid);
        }

        // 获取本机的硬件信息参数
        String oldAndroidID = EnvUtils.getInstance().getStringFromEnv("android_id", "");
        String oldInstallTime = EnvUtils.getInstance().getStringFromEnv("installation_time", "");
        String oldOAID = SpUtils.getInstance().getString(context, "oneId", "one_oaid", "");
        String oldGAID = SpUtils.getInstance().getString(context, "oneId", "one_gaid", "");
        String oldOneIDRequestInfo = SpUtils.getInstance().getString(context, "oneId", "oneid_last_request_info", "");
        GSLogger.d(TAG, "上次请求soneid时的参数：" + oldOneIDRequestInfo);
        GSLogger.d(TAG, "本次请求soneid时的参数，installTime:" + oldInstallTime + ", gaid:" + oldGAID + ", androidID:" + oldAndroidID + ", oaid:" + oldOAID);

        // An empty or missing saved string parses to null, so the fallback empty object makes
        // every comparison below count as a change.
        JSONObject oneIdRequestInfoObj = JSON.parseObject(oldOneIDRequestInfo);
        if (oneIdRequestInfoObj == null) {
            oneIdRequestInfoObj = new JSONObject();
        }

        // oaid、gaid 设备标识是否发送变化
        boolean isChanged = PackUtils.getInstance().isMainland() && !oldOAID.equals(oneIdRequestInfoObj.get("oaid"));
        // Only one advertising identifier is compared for each build: oaid for mainland builds and
        // gaid for the rest. A key absent from the saved info compares as unequal and marks a
        // change.
        if (!PackUtils.getInstance().isMainland() && !oldGAID.equals(oneIdRequestInfoObj.get("gaid"))) {
            isChanged = true;
        }

        if (!oldAndroidID.equals(oneIdRequestInfoObj.get("android_id"))) {
            isChanged = true;
        }
        if (!oldInstallTime.equals(oneIdRequestInfoObj.get("install_time"))) {
            isChanged = true;
        }
        GSLogger.d(TAG, "isChanged： " + isChanged);

        // 判断是否需要重新请求
        if (isChanged || TextUtils.isEmpty(oldSOneid) || requestStatus()) {
            // retry posts through mainHandler and draws from random, so both must exist before any
            // request; they are only created on this path, which is why getSoneIDFromServer is
            // reached only through initOneId or a retry scheduled from it.
            mainHandler = new Handler(Looper.getMainLooper());
            random = new Random();
            getSoneIDFromServer();
        } else {
            EnvUtils.getInstance().setEnvInfo("soneid", oldSOneid);
            GSLogger.d(TAG, "SoneId无需重新请求");
        }
    }

    /**
     * Sends the signed fingerprint request. A code of 0 with a data object stores s_oneid in both
     * the env store and preferences; any other response, or a transport failure, schedules retry
     * and reports status "1".
     */
    private void getSoneIDFromServer() {
        if (TextUtils.isEmpty(gsServerUrl)) {
            return;
        }
        context = getContext();
        // 公共头
        Map<String, String> baseMaps = new HashMap<>();
        baseMaps.put("coreHost", gsServerUrl);
        baseMaps.put("coreSecondHost", gsdomainParkedServerUrl);

        // HttpUrl.parse returns null for strings it cannot read as an http(s) URL, for example a
        // domain configured without a scheme, and that case ends the call without a request.
        String url = gsServerUrl.concat("/dvfp/oneid");
        HttpUrl urlCheck = HttpUrl.parse(url);
        if (urlCheck == null) {
            GSLogger.d(TAG, "getSoneIDFromServer，url格式错误：" + url);
            return;
        }
        GSLogger.d(TAG, "请求OneId地址：" + url);

        JSONObject requestParams = new JSONObject();
        addParams(requestParams);
        action("$event_device_fingerprint_request_start", "0", "客户端请求设备指纹");
        HttpConnection.getInstance().postWithJson(baseMaps, url, requestParams, new OKCallBack() {
            @Override
            public void onResponse(String getUrl, String response) {
                GSLogger.d(TAG, "OneId获取成功：" + response);
                // The timestamp is saved on every response, including ones that carry an error
                // code, so requestStatus measures from the last reply, not from the last success.
                SpUtils.getInstance().saveStringWithCommit(context, "oneId", "lastRequestTime", String.valueOf(System.currentTimeMillis()));
                // 解析json
                Integer code = null;
                JSONObject dataObj = null;
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject != null) {
                        code = jsonObject.getInteger("code");
                        dataObj = JSON.parseObject(jsonObject.getString("data"));
                    }
                } catch (Exception e) {
                    GSLogger.e(TAG, "OneId解析失败: " + e.getMessage());
                }
                // A non-numeric code, a missing data field or unparseable JSON all leave code or
                // dataObj null and take the retry branch.
                if (code != null && code == 0 && dataObj != null) {
                    String sOneID = dataObj.getString("s_oneid");
                    EnvUtils.getInstance().setEnvInfo("soneid", sOneID);
                    SpUtils.getInstance().saveStringWithCommit(context, "oneId", "soneid", sOneID);
                    try {
                        // 统计事件的通用字段随之更新（没有统计模块时只打日志）
                        ReflectUtils.reflect("com.fenletix.client.android.analytics.common.module.GSAnalyticsModule").method("getInstance").method("refresh");
                    } catch (Throwable e) {
                        GSLogger.d(TAG, "刷新统计通用字段出错" + e.getMessage());
                    }
                    action("$event_device_fingerprint_request_end", "0", "客户端获取设备指纹结果：" + response);
                } else {
                    retry();
                    action("$event_device_fingerprint_request_end", "1", "客户端获取设备指纹结果：" + response);
                }
            }

            @Override
            public void onFailure(String getUrl, String error) {
                GSLogger.e(TAG, "OneId获取失败: " + error);
                retry();
                action("$event_device_fingerprint_request_end", "1", "客户端获取设备指纹结果：" + error);
            }
        });
    }

    /**
     * Counts scheduled retries; it is only ever incremented, so the cap of 30 applies across every
     * refresh run by this singleton.
     */
    private int RETRY_COUNT = 0;
    private Handler mainHandler;
    private Random random;

    /**
     * Schedules getSoneIDFromServer again after a random delay on the main looper, stopping once
     * 30 retries have been scheduled.
     */
    private void retry() {
        if (RETRY_COUNT >= 30) {
            GSLogger.d(TAG, "retry is 30 times");
            return;
        }
        RETRY_COUNT++;
        // nextInt(11) yields 0 to 10, and values below 5 gain 5, so the delay is 5 to 10 seconds;
        // for example 3 becomes 8 seconds and 7 stays 7.
        int delayTime = random.nextInt(11);
        // 确保延迟时间在5-10秒之间
        if (delayTime < 5) {
            delayTime += 5;
        }
        GSLogger.d(TAG, "retry time is：" + RETRY_COUNT + "，delayTime：" + delayTime + "s");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GSLogger.d(TAG, "retry getSoneIDFromServer");
                getSoneIDFromServer();
            }
        }, delayTime * 1000);

    }

    /**
     * 通过反射获取ActivityThread的currentApplication方法，间接获取Application（仅供兜底使用）
     *
     * @return Context
     */
    public static Application getApplicationByReflection() {
        // Any reflection failure, or a null result before an application exists, falls through to
        // returning null.
        try {
            @SuppressLint("PrivateApi") Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object thread = activityThreadClass.getMethod("currentApplication").invoke(null);
            if (thread instanceof Application) {
                return (Application) thread;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Fallback context lookup with double-checked locking on the class object. It can still return
     * null, which callers pass on to the preference helpers.
     */
    public Context getSafeContext() {
        // 第一次检查（无锁）
        if (context != null) {
            return context;
        }

        // 第二次检查（同步块）
        synchronized (OneIdHelper.class) {
            if (context != null) {
                return context;
            }
            // 尝试通过反射获取Application
            context = getApplicationByReflection();
            return context;
        }
    }

    /**
     * Prefers the application from GSUtils and falls back to reflection. The lock is on this
     * instance, unlike the class lock in getSafeContext.
     */
    public Context getContext() {
        if (context == null) {
            synchronized (this) {
                if (context == null) {
                    Context application = GSUtils.getInstance().getApplication();
                    if (application == null) {
                        context = getSafeContext();
                    } else {
                        context = application;
                    }
                }
            }
        }
        return context;
    }

    /**
     * Reads only persisted values: coneid is always present (possibly empty), while soneid is
     * added only when one has been stored.
     */
    public Map<String, String> getOneId() {
        context = getContext();
        Map<String, String> oneIdMap = new HashMap<>();
        String sOneId = SpUtils.getInstance().getString(context, "oneId", "soneid", "");
        String cOneId = SpUtils.getInstance().getString(context, "oneId", "coneid", "");
        oneIdMap.put("coneid", cOneId);
        if (!TextUtils.isEmpty(sOneId)) {
            oneIdMap.put("soneid", sOneId);
        }
        return oneIdMap;
    }

    // 添加请求参数
    private void addParams(JSONObject params) {
        // Saves the identifiers it sends as oneid_last_request_info; initOneId compares against
        // that record on the next start to decide whether to request again.
        context = getContext();
        String cOneId = EnvUtils.getInstance().getStringFromEnv("coneid", "");
        String androidId = EnvUtils.getInstance().getStringFromEnv("android_id", "");
        String install_time = EnvUtils.getInstance().getStringFromEnv("installation_time", "");
        String oaid = SpUtils.getInstance().getString(context, "oneId", "one_oaid", "");
        String gaid = SpUtils.getInstance().getString(context, "oneId", "one_gaid", "");
        // 如果获取不到单独生成的参数，就使用原有的
        if (TextUtils.isEmpty(oaid)) {
            oaid = EnvUtils.getInstance().getStringFromEnv("oaid", "");
        }
        // 如果获取不到单独生成的参数，就使用原有的
        if (TextUtils.isEmpty(gaid)) {
            gaid = EnvUtils.getInstance().getStringFromEnv("gaid", "");
        }

        JSONObject oneIdRequestInfoObj = new JSONObject();
        oneIdRequestInfoObj.put("android_id", androidId);
        oneIdRequestInfoObj.put("oaid", oaid);
        oneIdRequestInfoObj.put("install_time", install_time);
        oneIdRequestInfoObj.put("gaid", gaid);
        // The record stores the oaid and gaid actually sent, which may be the env fallbacks rather
        // than the one_oaid and one_gaid preference values.
        SpUtils.getInstance().saveStringWithCommit(context, "oneId", "oneid_last_request_info", oneIdRequestInfoObj.toJSONString());

        params.put("android_id", androidId);
        params.put("oaid", oaid);
        params.put("install_time", install_time);
        params.put("gaid", gaid);

        params.put("c_oneid", cOneId);
        // Type 1 marks mainland builds and 3 all others.
        params.put("type", PackUtils.getInstance().isMainland() ? 1 : 3);
        params.put("country", EnvUtils.getInstance().getStringFromEnv("country", ""));
        params.put("language", EnvUtils.getInstance().getStringFromEnv("language", ""));
        // 操作系统版本
        params.put("os_version", EnvUtils.getInstance().getStringFromEnv("os_version", ""));
        // 设备型号
        params.put("device_model", EnvUtils.getInstance().getStringFromEnv("device_model", ""));
        // 运行内存
        params.put("memory_total", EnvUtils.getInstance().getStringFromEnv("memory_total", ""));
        params.put("mobile_storage_total", EnvUtils.getInstance().getStringFromEnv("mobile_storage_total", ""));
        // 时区
        params.put("timezone", EnvUtils.getInstance().getStringFromEnv("timezone", ""));
        // 厂商信息
        params.put("rom_info", EnvUtils.getInstance().getStringFromEnv("factory", "").toLowerCase());
        params.put("base_band", EnvUtils.getInstance().getStringFromEnv("system_version", ""));
        params.put("build_id", EnvUtils.getInstance().getStringFromEnv("build_id", ""));
        params.put("kern_update_time", EnvUtils.getInstance().getStringFromEnv("kern_update_time", ""));

        params.put("app_id", PackUtils.getInstance().getCommonAppId());
        params.put("version", ONEID_VERSION);

        params.put("is_vpn", EnvPool.getInstance().getStringEnv("vpn", ""));
        params.put("is_emulator", EnvUtils.getInstance().getStringFromEnv("is_emulator", ""));
        params.put("is_root", EnvUtils.getInstance().getStringFromEnv("root", ""));

        // The signature covers every field put so far, in sorted key order; sign itself is added
        // afterwards and is therefore not part of what is hashed.
        List<String> keyList = new ArrayList<>(params.keySet());
        Collections.sort(keyList);
        StringBuilder sb = new StringBuilder();

        for (String key : keyList) {
            sb.append(key).append("=").append(params.get(key));
        }
        // Pairs are joined with no separator before the shared secret is appended: with only a=1
        // and b=2 the hashed text would be "a=1b=2" followed by the secret. Integer values such as
        // type are appended as their decimal text.
        String sign = EncryptUtils.sha512(sb.append(ONEID_SECRET).toString());
        params.put("sign", sign);
    }

    /**
     * Loads the stored c_oneid and generates one only when none is stored, so the value stays
     * stable across launches. It always publishes the result to the env store and the coneid
     * field.
     */
    public void createConeID(Context context) {
        GSLogger.d(TAG, "ConeId初始化");
        this.context = context;
        // 获取c_oneid
        coneid = SpUtils.getInstance().getString(context, "oneId", "coneid", "");
        if (TextUtils.isEmpty(coneid)) {
            StringBuilder betaIDBuilder = new StringBuilder();
            Random random = new Random();
            // 随机生成16位字符串
            for (int i = 0; i < 16; i++) {
                // Sixteen random digits in 0 to 15, each written as one hex character, form the
                // seed string that gets hashed below.
                int rand = random.nextInt(16);
                betaIDBuilder.append(Integer.toHexString(rand));
            }
            // An MD5 hex digest has 32 characters, and substring(8, 24) keeps the middle 16.
            // requireNonNull throws if string2md5 returns null, before anything is saved.
            coneid = Objects.requireNonNull(EncryptUtils.string2md5(betaIDBuilder.toString())).toLowerCase()
                    .substring(8, 24);
            SpUtils.getInstance().saveStringWithCommit(context, "oneId", "coneid", coneid);
        }
        EnvUtils.getInstance().setEnvInfo("coneid", coneid);
        GSLogger.d(TAG, "coneid： " + coneid);
    }

    /**
     * Creating the c_oneid first fills the coneid field, which is then passed to the standalone
     * report.
     */
    public void reportConeID(Context context) {
        this.context = context;
        createConeID(context);
        OneIdPreInit.getInstance().reportPreEvent(context, coneid);
    }

    /**
     * Forwards a channel event through reflection. If the action plugin is absent or the call
     * fails, the Throwable is caught and only logged, so reporting never interrupts the request
     * flow.
     */
    private void action(String eventName, String status, String message) {
        try {
            GSLogger.d(TAG, "获取soneid，上报行为日志结束,eventName: " + eventName + " , message: " + message);
            Map<String, Object> actionMap = new HashMap<>();
            actionMap.put("$event_message", message);
            actionMap.put("$event_status", status);
            ReflectUtils.reflect("com.gs.sdk.plugin.GSAction").method("getInstance").method("channelEvent", "base", eventName, actionMap);
        } catch (Throwable e) {
            GSLogger.d(TAG, "获取soneid，上报行为日志出错" + e.getMessage());
        }
    }
}
