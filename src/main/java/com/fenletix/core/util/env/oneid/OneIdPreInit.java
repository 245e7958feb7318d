/*
 * Sends a one-off report carrying the c_oneid together with app and channel details to the
 * analyticsTalking host. OneIdHelper.reportConeID calls reportPreEvent, which reloads the host
 * settings on each call, builds a single event object, wraps it in a JSON array and posts it. Both
 * callbacks only log, so a failed report is neither retried nor stored.
 */
package com.fenletix.core.util.env.oneid;

import android.content.Context;
import android.text.TextUtils;

import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.net.HttpConnection;
import com.fenletix.core.util.net.OKCallBack;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ConeID独立上报
 */
public class OneIdPreInit {
    private final String TAG = "OneIdPreInit";
    private String coreDomain = "";
    private String coreDomainParked = "";

    private static class SingletonHolder {
        private static final OneIdPreInit instance = new OneIdPreInit();
    }

    public static OneIdPreInit getInstance() {
        return SingletonHolder.instance;
    }

    private void initHost() {
        // Host values are read again on every report; a missing key becomes an empty string, which
        // blocks the request below.
        Map<?, ?> additionsHosts = HostUtils.getInstance().getHostParams("analyticsTalking");
        GSLogger.d(TAG, "LocationUtils_Host:" + JSON.toJSONString(additionsHosts));
        coreDomain = additionsHosts.get("coreDomain") == null ? "" : String.valueOf(additionsHosts.get("coreDomain"));
        coreDomainParked = additionsHosts.get("coreDomainParked") == null ? "" : String.valueOf(additionsHosts.get("coreDomainParked"));
    }

    protected void reportPreEvent(Context context, String coneid) {
        initHost();
        // 设备信息上报参数
        JSONObject jsonObject = new JSONObject();
        String appID = PackUtils.getInstance().getCommonAppId();
        // The caller supplies coneid after createConeID has run, so this field matches the value
        // stored in preferences.
        jsonObject.put("c_oneid", coneid);
        jsonObject.put("app_id", appID);
        jsonObject.put("sdk_version", OneIdHelper.ONEID_VERSION);
        jsonObject.put("app_package_name", EnvUtils.getInstance().getStringFromEnv("app_package_name", ""));
        jsonObject.put("cpsid", EnvUtils.getInstance().getCurrentCpsID(context));
        jsonObject.put("channel", PackUtils.getInstance().getChannelId());
        jsonObject.put("os_type", EnvUtils.getInstance().getStringFromEnv("os_type", ""));
        jsonObject.put("app_version", EnvUtils.getInstance().getStringFromEnv("app_version", ""));
        jsonObject.put("app_version_code", EnvUtils.getInstance().getStringFromEnv("app_version_code", ""));
        jsonObject.put("$event_id", "111");
        jsonObject.put("$start_time", System.currentTimeMillis());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(jsonObject);
        GSLogger.d(TAG, "设备指纹请求参数【" + jsonArray + "】");

        Map<String, String> baseMaps = new HashMap<>();
        baseMaps.put("coreHost", coreDomain);
        baseMaps.put("coreSecondHost", coreDomainParked);
        // The domain must be non-empty and begin with "http". The posted address is the domain
        // followed by "/android/" and the common app id, so a blank app id still produces a
        // request, ending in "/android/".
        if (!TextUtils.isEmpty(coreDomain) && coreDomain.startsWith("http")) {
            String url = coreDomain + "/android/" + appID;
            GSLogger.d(TAG, "设备指纹请求链接【" + url + "】");
            HttpConnection.getInstance().postWithJson(baseMaps, url, jsonArray, new OKCallBack() {
                @Override
                public void onResponse(String getUrl, String response) {
                    GSLogger.d(TAG, "ConeID上报成功【" + response + "】");
                }

                @Override
                public void onFailure(String getUrl, String error) {
                    GSLogger.d(TAG, "设备指纹获取失败：错误信息【" + error + "】");
                }
            });
        } else {
            GSLogger.d(TAG, "设备指纹域名链接为空没有设置，请检查配置参数");
        }
    }
}
