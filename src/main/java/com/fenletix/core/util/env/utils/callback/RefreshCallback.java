package com.fenletix.core.util.env.utils.callback;

/**
 * 环境参数刷新完成回调
 */
public interface RefreshCallback {
    void onSuccess();
}
