package com.gs.sdk.plugin.manager;

import java.util.Map;

/**
 * 模块的公共调用入口（如 platform → CommonPlatform）
 */
public interface WrapperManager {
    Object invoke(String method, Map<String, String> params);
}
