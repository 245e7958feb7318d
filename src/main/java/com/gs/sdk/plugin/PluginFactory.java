package com.gs.sdk.plugin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件工厂：assets sdk_params.json 的 "plugins" 列出 {"type": 类型, "name": 类名}；
 * 插件用公开无参构造创建，每次初始化每个类名只创建一次（同一个类可登记多个类型）
 */
public class PluginFactory {

    /** 渠道用户插件，实现 IUser */
    public static final int TYPE_USER = 1;
    /** 渠道支付插件，实现 IPay */
    public static final int TYPE_PAY = 2;
    /** 统计插件，实现 IAnalytics（可有多个） */
    public static final int TYPE_ANALYTICS = 3;
    /** 评价插件，公开方法 showEvaluate() */
    public static final int TYPE_EVALUATE = 6;
    /** 广告插件，继承 AdvertiseAdapter（可有多个） */
    public static final int TYPE_AD = 11;
    /** 隐私协议插件，实现 IAgreement */
    public static final int TYPE_AGREEMENT = 13;

    private final Map<String, Object> instances = new ConcurrentHashMap<String, Object>();

    private static class SingletonHolder {
        private static final PluginFactory INSTANCE = new PluginFactory();
    }

    public static PluginFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化时重新创建插件
     */
    public void reset() {
        instances.clear();
    }

    /**
     * 该类型的第一个插件，没有配置或创建失败时为 null
     */
    public Object initPlugin(int type) {
        List<Object> plugins = initPlugins(type);
        return plugins.isEmpty() ? null : plugins.get(0);
    }

    /**
     * 该类型的全部插件，按配置顺序
     */
    public List<Object> initPlugins(int type) {
        List<Object> plugins = new ArrayList<Object>();
        for (String name : getPluginNames(type)) {
            Object plugin = create(name);
            if (plugin != null) {
                plugins.add(plugin);
            }
        }
        return plugins;
    }

    public boolean hasPlugin(int type) {
        return !getPluginNames(type).isEmpty();
    }

    private List<String> getPluginNames(int type) {
        List<String> names = new ArrayList<String>();
        JSONArray plugins = PackUtils.getInstance().getConfig().getJSONArray("plugins");
        if (plugins == null) {
            return names;
        }
        for (int i = 0; i < plugins.size(); i++) {
            JSONObject plugin = plugins.getJSONObject(i);
            if (plugin != null && plugin.getIntValue("type") == type && plugin.getString("name") != null) {
                names.add(plugin.getString("name"));
            }
        }
        return names;
    }

    private synchronized Object create(String name) {
        Object plugin = instances.get(name);
        if (plugin == null) {
            try {
                plugin = ReflectUtils.reflect(name).newInstance().get();
                instances.put(name, plugin);
                LogUtils.d("插件创建成功：" + name);
            } catch (Throwable e) {
                LogUtils.e("插件创建失败：" + name + "，" + e);
            }
        }
        return plugin;
    }
}
