package com.gs.sdk.base;

/**
 * 游戏的结果回调：模块名、方法名、结果（JSON 文本）
 */
public interface OnGSListener {
    void callback(String module, String method, String result);
}
