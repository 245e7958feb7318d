package com.fenletix.core.util.env.pool;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 环境参数池：设备、应用等环境信息的唯一存储
 */
public class EnvPool {

    private final Map<String, String> envInfo = new ConcurrentHashMap<String, String>();

    private static class SingletonHolder {
        private static final EnvPool INSTANCE = new EnvPool();
    }

    public static EnvPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getStringEnv(String key, String def) {
        String value = key == null ? null : envInfo.get(key);
        return value == null ? def : value;
    }

    public void setEnvInfo(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            envInfo.remove(key);
        } else {
            envInfo.put(key, value);
        }
    }

    public JSONObject getAllEnvInfo() {
        return new JSONObject(new java.util.HashMap<String, Object>(envInfo));
    }
}
