package com.fenletix.core.util.dev;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SDK 参数（assets sdk_params.json 的 "params"），值按文本保存
 */
public class SDKParams {

    private final Map<String, String> params = new HashMap<String, String>();

    public SDKParams(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    public String getString(String key, String def) {
        String value = params.get(key);
        return value == null ? def : value;
    }

    public boolean getBoolean(String key, boolean def) {
        String value = params.get(key);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    public Set<String> keyset() {
        return params.keySet();
    }
}
