package com.gs.sdk.impl;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.api.IAgreement;
import com.gs.sdk.utils.LogUtils;

/**
 * 没有配置隐私协议插件时使用：无协议可同意，视为已同意
 */
public class SimpleDefaultAgreement implements IAgreement {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void loadAgreement() {
        LogUtils.d("未配置隐私协议插件，不拉取协议");
    }

    @Override
    public void openAgreement() {
        LogUtils.d("未配置隐私协议插件，直接通知游戏已同意");
        FENLETIX.getInstance().onSuccessListenerResult(29, "method_agreement", "隐私协议被同意");
    }

    @Override
    public void showAgreement() {
        LogUtils.d("未配置隐私协议插件，没有协议可查看");
    }

    @Override
    public void setAgreementToDefault() {
    }

    @Override
    public boolean getAgreementState() {
        return true;
    }

    @Override
    public void delayInitSDK() {
    }
}
