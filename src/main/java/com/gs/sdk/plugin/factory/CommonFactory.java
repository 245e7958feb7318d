package com.gs.sdk.plugin.factory;

import com.gs.sdk.plugin.manager.WrapperManager;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块的公共调用入口和结果处理器
 */
public class CommonFactory {

    private final Map<String, LinkedList<WrapperManager>> commonWrappers = new ConcurrentHashMap<String, LinkedList<WrapperManager>>();
    private final Map<String, WrapperMethodProcessor> processors = new ConcurrentHashMap<String, WrapperMethodProcessor>();

    /**
     * 不属于 platform 的命令
     */
    private static final Map<String, String> MODULES = new HashMap<String, String>();

    static {
        MODULES.put("method_push", "push");
        MODULES.put("registerApns", "push");
        MODULES.put("subscribeRemoteTopics", "push");
        MODULES.put("unsubscribeRemoteTopics", "push");
        MODULES.put("setAppIconBadgeNumber", "push");
        MODULES.put("clearAppIconBadgeNumber", "push");
        MODULES.put("method_agreement", "agreement");
    }

    public CommonFactory() {
        addCommonWrapper("platform", CommonPlatform.getInstance());
    }

    public void addCommonWrapper(String wrapperName, WrapperManager manager) {
        LinkedList<WrapperManager> list = commonWrappers.get(wrapperName);
        if (list == null) {
            list = new LinkedList<WrapperManager>();
            commonWrappers.put(wrapperName, list);
        }
        if (!list.contains(manager)) {
            list.add(manager);
        }
    }

    /**
     * 不存在时返回空列表
     */
    public LinkedList<WrapperManager> getCommonWrapper(String wrapperName) {
        LinkedList<WrapperManager> list = wrapperName == null ? null : commonWrappers.get(wrapperName);
        return list == null ? new LinkedList<WrapperManager>() : new LinkedList<WrapperManager>(list);
    }

    public void addProcessorForMethod(String method, WrapperMethodProcessor processor) {
        processors.put(method, processor);
    }

    /**
     * 按命令处理结果，填写 result。没有登记处理器的命令："method_xxx" → 方法 "xxx"，
     * 推送、协议命令归各自模块（MODULES），其余归 platform；结果码 0 为 SUCCESS，其余原样带给游戏。
     */
    public void process(String cmd, int code, Map<String, Object> result) {
        WrapperMethodProcessor processor = processors.get(cmd);
        if (processor != null) {
            processor.processCode(0, code, result);
            return;
        }
        String method = cmd.startsWith("method_") ? cmd.substring("method_".length()) : cmd;
        String wrapper = MODULES.get(cmd);
        if (wrapper == null) {
            wrapper = "platform";
        }
        result.put("wrapper", wrapper);
        result.put("method", method);
        result.put("code", GSWrapperCode.valueOf(code));
    }
}
