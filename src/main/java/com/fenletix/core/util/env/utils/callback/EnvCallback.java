package com.fenletix.core.util.env.utils.callback;

/**
 * 环境参数准备完成回调
 */
public interface EnvCallback {
    void onSuccess();
}
