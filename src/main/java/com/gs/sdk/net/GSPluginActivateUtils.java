package com.gs.sdk.net;

import com.gs.sdk.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 插件激活记录：每种插件第一次被使用时记录一次
 */
public class GSPluginActivateUtils {
    private static volatile GSPluginActivateUtils instance;
    private final Set<Integer> activated = new HashSet<>();

    public static GSPluginActivateUtils getInstance() {
        if (instance == null) {
            synchronized (GSPluginActivateUtils.class) {
                if (instance == null) {
                    instance = new GSPluginActivateUtils();
                }
            }
        }
        return instance;
    }

    public synchronized void activate(int pluginType, String pluginName) {
        if (activated.add(pluginType)) {
            LogUtils.d("插件激活：【" + pluginName + "】type=" + pluginType);
        }
    }
}
