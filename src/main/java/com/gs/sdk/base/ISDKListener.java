package com.gs.sdk.base;

/**
 * 模块结果监听：FENLETIX 自身和 setSDKListener 设置的监听器都会收到
 */
public interface ISDKListener {
    void onSuccess(int code, String cmd, Object message);

    void onFaile(int code, String cmd, String message);
}
