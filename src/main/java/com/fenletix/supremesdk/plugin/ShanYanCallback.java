package com.fenletix.supremesdk.plugin;

/**
 * Receives the phone-info result; 50001 to 50004 mark the failure step.
 */
public interface ShanYanCallback{

    /**
     *
     * @param callbackCode 0成功，非0失败
     * @param msg 原始错误信息、或者自定义的一些描述
     * @param callBackInfo 成功时为闪验返回的手机号信息，失败时为空
     */
    void onResult(int callbackCode, String msg, String callBackInfo);

}
