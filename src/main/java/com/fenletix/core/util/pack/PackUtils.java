package com.fenletix.core.util.pack;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.log.GSLogger;
import com.gs.sdk.utils.Utils;

/**
 * 读取 assets sdk_params.json：appId、appKey、channelId、isMainland、params、plugins、mainBody
 */
public class PackUtils {

    public static final String CONFIG_FILE = "sdk_params.json";

    private JSONObject config;
    private SDKParams sdkParams;

    private static class SingletonHolder {
        private static final PackUtils INSTANCE = new PackUtils();
    }

    public static PackUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 整个配置，读取失败时为空对象
     */
    public synchronized JSONObject getConfig() {
        if (config == null) {
            Context context = GSUtils.getInstance().getApplication();
            String text = context == null ? null : Utils.getAssetConfigs(context, CONFIG_FILE);
            JSONObject object = null;
            try {
                object = text == null ? null : JSON.parseObject(text);
            } catch (Exception e) {
                GSLogger.e("PackUtils", "sdk_params.json 格式错误：" + e.getMessage());
            }
            if (object == null) {
                // 没有 Context 时不缓存，下次再读
                return new JSONObject();
            }
            config = object;
        }
        return config;
    }

    public SDKParams getSDKParams() {
        if (sdkParams == null) {
            JSONObject params = getConfig().getJSONObject("params");
            if (params == null) {
                return new SDKParams(null);
            }
            sdkParams = new SDKParams(params);
        }
        return sdkParams;
    }

    public String getCommonAppId() {
        return getText("appId");
    }

    public String getChannelId() {
        return getText("channelId");
    }

    public String getAppKey() {
        return getText("appKey");
    }

    public boolean isMainland() {
        Boolean mainland = getConfig().getBoolean("isMainland");
        return mainland == null || mainland;
    }

    private String getText(String key) {
        String value = getConfig().getString(key);
        return value == null ? "" : value;
    }
}
