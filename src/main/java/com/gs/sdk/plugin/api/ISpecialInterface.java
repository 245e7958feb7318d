package com.gs.sdk.plugin.api;

import android.app.Activity;

import java.util.Map;

/**
 * 特殊功能模块（按类名加载，如 "platform:accountInfo"）
 */
public interface ISpecialInterface {
    void callSpecailFunc(Activity activity, String function, Map<String, Object> developParams);
}
