package com.fenletix.client.android.analytics.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.pack.HostUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报域名：sdk_params.json → mainBody → services → key
 */
public class GSHostUtils {

    private static final GSHostUtils instance = new GSHostUtils();

    public static GSHostUtils getInstance() {
        return instance;
    }

    /**
     * @return 该服务的各项配置（文本），没有配置时为 null
     */
    public Map<String, String> getAssetParams(String key) {
        JSONObject hosts = HostUtils.getInstance().getHostParams(key);
        if (hosts.isEmpty()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : hosts.keySet()) {
            params.put(name, hosts.getString(name));
        }
        return params;
    }
}
