package com.gs.sdk.plugin;

import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.plugin.api.IPay;
import com.gs.sdk.utils.LogUtils;

import java.util.UUID;

/**
 * 支付功能：转给渠道支付插件（类型 2）；支付中（startWaitting 到 method_pay 结果）不接受新的支付
 */
public class GSPay {

    private static GSPay instance;
    private volatile boolean paying;

    public static synchronized GSPay getInstance() {
        if (instance == null) {
            instance = new GSPay();
        }
        return instance;
    }

    IPay getPlugin() {
        Object plugin = PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_PAY);
        return plugin instanceof IPay ? (IPay) plugin : null;
    }

    public boolean isPaying() {
        return paying;
    }

    public void startWaitting() {
        paying = true;
    }

    /**
     * method_pay 的结果到达时结束等待（FENLETIX 调用）
     */
    public void stopWaitting() {
        paying = false;
    }

    public boolean isSupport(String method) {
        IPay plugin = getPlugin();
        return plugin != null && plugin.isSupport(method);
    }

    /**
     * 生成订单号后交给插件
     */
    public void pay(PayParams payParams) {
        IPay plugin = getPlugin();
        if (plugin == null) {
            LogUtils.e("没有配置渠道支付插件");
            FENLETIX.getInstance().onFailListenerResult(9999, "method_pay", "功能不被支持");
            return;
        }
        if (payParams.getOrderId() == null || payParams.getOrderId().isEmpty()) {
            payParams.setOrderId(PackUtils.getInstance().getCommonAppId() + "_" + System.currentTimeMillis()
                    + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
        }
        plugin.pay(payParams);
    }
}
