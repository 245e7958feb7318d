package com.gs.sdk.adapter;

import com.gs.sdk.utils.LogUtils;

/**
 * 广告插件基类（类型 11）：SDK 初始化时用无参构造创建，子类在构造中注册自己的模块
 */
public abstract class AdvertiseAdapter {

    public AdvertiseAdapter() {
    }

    /**
     * 延迟初始化（配置就绪或登录后）
     */
    public void delayInitSDK() {
        LogUtils.d("AdvertiseAdapter", getClass().getSimpleName() + " delayInitSDK");
    }
}
