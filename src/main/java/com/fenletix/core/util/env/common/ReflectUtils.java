package com.fenletix.core.util.env.common;

/**
 * 反射工具（与 com.gs.sdk.utils.ReflectUtils 相同）
 */
public class ReflectUtils extends com.gs.sdk.utils.ReflectUtils {

    protected ReflectUtils(Object object) {
        super(object);
    }
}
