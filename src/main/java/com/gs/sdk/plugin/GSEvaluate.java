package com.gs.sdk.plugin;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.ReflectUtils;

/**
 * 评价：评价插件（类型 6，公开方法 showEvaluate()）
 */
public class GSEvaluate {

    private static GSEvaluate instance;

    public static synchronized GSEvaluate getInstance() {
        if (instance == null) {
            instance = new GSEvaluate();
        }
        return instance;
    }

    public boolean isSupport() {
        return PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_EVALUATE) != null;
    }

    public void showEvaluate() {
        Object plugin = PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_EVALUATE);
        if (plugin == null) {
            FENLETIX.getInstance().onFailListenerResult(9999, "method_evaluate", "功能不被支持");
            return;
        }
        ReflectUtils.reflect(plugin).method("showEvaluate");
    }
}
