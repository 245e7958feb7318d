package com.gs.sdk;

import com.alibaba.fastjson.JSON;
import com.gs.sdk.plugin.factory.CommonFactory;
import com.gs.sdk.plugin.manager.WrapperManager;
import com.gs.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块公共入口的调用，以及结果命令到模块/方法的翻译
 */
public abstract class FENLETIXWrapper {

    /**
     * 模块公共入口与结果处理器
     */
    protected final CommonFactory commonFactory = new CommonFactory();

    /**
     * 当前结果的 "wrapper"、"method"、"code"，由 checkWrapper 填写
     */
    protected final Map<String, Object> platformData = new ConcurrentHashMap<String, Object>();

    /**
     * 用命令的处理器翻译结果
     */
    protected synchronized void checkWrapper(String cmd, int code) {
        platformData.clear();
        if (cmd == null) {
            return;
        }
        commonFactory.process(cmd, code, platformData);
    }

    /**
     * 依次调用模块的公共入口，返回第一个非空结果
     */
    protected Object invoke(String wrapper, String method, Map<String, Object> params) {
        for (WrapperManager manager : commonFactory.getCommonWrapper(wrapper)) {
            try {
                Object result = manager.invoke(method, object2string(params));
                if (result != null) {
                    return result;
                }
            } catch (Throwable e) {
                LogUtils.e("调用【" + wrapper + "." + method + "】出错：" + e);
            }
        }
        return null;
    }

    /**
     * 参数转为文本：非文本的值转为 JSON 文本
     */
    protected Map<String, String> object2string(Map<String, Object> params) {
        Map<String, String> map = new HashMap<String, String>();
        if (params == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                map.put(entry.getKey(), "");
            } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                map.put(entry.getKey(), String.valueOf(value));
            } else {
                map.put(entry.getKey(), JSON.toJSONString(value));
            }
        }
        return map;
    }
}
