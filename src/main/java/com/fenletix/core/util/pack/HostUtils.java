package com.fenletix.core.util.pack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 服务地址：sdk_params.json → mainBody（对象或 JSON 文本）→ services → 名称
 */
public class HostUtils {

    private static class SingletonHolder {
        private static final HostUtils INSTANCE = new HostUtils();
    }

    public static HostUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 不存在时返回空对象
     */
    public JSONObject getHostParams(String name) {
        Object mainBody = PackUtils.getInstance().getConfig().get("mainBody");
        JSONObject body = null;
        if (mainBody instanceof JSONObject) {
            body = (JSONObject) mainBody;
        } else if (mainBody != null) {
            try {
                body = JSON.parseObject(String.valueOf(mainBody));
            } catch (Exception e) {
                body = null;
            }
        }
        JSONObject services = body == null ? null : body.getJSONObject("services");
        JSONObject hosts = services == null ? null : services.getJSONObject(name);
        return hosts == null ? new JSONObject() : hosts;
    }
}
