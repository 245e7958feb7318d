package com.gs.sdk.plugin.wrapper.processor;

import java.util.Map;

/**
 * 把模块结果（命令 + 结果码）翻译成 result 中的 "wrapper"、"method"、"code"（GSWrapperCode）
 */
public interface WrapperMethodProcessor {
    void processCode(int pluginId, int code, Map<String, Object> result);
}
