package com.gs.sdk.plugin;

import com.gs.sdk.utils.ReflectUtils;

import java.util.List;

/**
 * 商品查询：支付插件的 querySkuDetails(List)
 */
public class GSSpecialPay {

    private static GSSpecialPay instance;

    public static synchronized GSSpecialPay getInstance() {
        if (instance == null) {
            instance = new GSSpecialPay();
        }
        return instance;
    }

    public void querySkuDetails(List productIds) {
        Object plugin = GSPay.getInstance().getPlugin();
        if (plugin != null) {
            ReflectUtils.reflect(plugin).method("querySkuDetails", productIds);
        }
    }
}
