package com.fenletix.client.android.analytics.common.module;

import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.env.pool.EnvPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件的通用字段：设备与应用的环境信息（EnvPool），首次使用时读取，refresh() 时更新
 */
public abstract class BaseModule {

    protected Map coreMap;

    public abstract void init();

    public abstract void refresh();

    public Map<String, String> getStartInfo() {
        return copyCoreMap();
    }

    public Map<String, String> getBaseInfo() {
        return copyCoreMap();
    }

    public Map<String, String> getCommonInfo() {
        return copyCoreMap();
    }

    private Map<String, String> copyCoreMap() {
        if (coreMap == null) {
            coreMap = JSON.parseObject(EnvPool.getInstance().getAllEnvInfo().toJSONString(), Map.class);
        }
        Map<String, String> info = new HashMap<>();
        for (Object key : coreMap.keySet()) {
            Object value = coreMap.get(key);
            info.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return info;
    }
}
