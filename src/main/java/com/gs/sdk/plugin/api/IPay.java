package com.gs.sdk.plugin.api;

import com.gs.sdk.params.PayParams;

/**
 * 渠道支付插件（类型 2）。结果经 FENLETIX 报告：method_pay 2 成功，3 失败，311 取消。
 * 支持 querySkuDetails 时另有公开方法 querySkuDetails(List)
 */
public interface IPay {
    boolean isSupport(String method);

    void pay(PayParams payParams);
}
