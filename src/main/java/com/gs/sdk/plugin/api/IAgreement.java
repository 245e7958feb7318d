package com.gs.sdk.plugin.api;

/**
 * 隐私协议插件接口（插件类型 13）
 */
public interface IAgreement {

    boolean isSupportMethod(String methodName);

    /** 拉取服务端协议 */
    void loadAgreement();

    /** 弹出隐私协议同意弹窗 */
    void openAgreement();

    /** 仅查看协议 */
    void showAgreement();

    /** 重置为未同意 */
    void setAgreementToDefault();

    boolean getAgreementState();

    void delayInitSDK();
}
