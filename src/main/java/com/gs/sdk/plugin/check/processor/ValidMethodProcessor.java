package com.gs.sdk.plugin.check.processor;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.LogUtils;

import java.util.Map;

/**
 * 调用参数校验器，按 "模块.方法" 登记；没有登记的用默认校验
 */
public abstract class ValidMethodProcessor {

    /**
     * 默认校验：模块名、方法名不能为空，模块需已注册
     */
    private static final ValidMethodProcessor DEFAULT = new ValidMethodProcessor() {
        @Override
        public void checkProcess(String wrapper, String method, String callType, Map<String, Object> params) {
            if (wrapper == null || wrapper.trim().isEmpty()) {
                LogUtils.e(callType + "：模块名为空");
            } else if (FENLETIX.getInstance().getCommonWrapper(wrapper).isEmpty()
                    && !FENLETIX.getInstance().getAllWrapper().containsKey(wrapper)) {
                LogUtils.e(callType + "：模块【" + wrapper + "】没有注册");
            }
            if (method == null || method.trim().isEmpty()) {
                LogUtils.e(callType + "：模块【" + wrapper + "】的方法名为空");
            }
        }
    };

    public static ValidMethodProcessor getProcessorForMethod(String wrapper, String method, String callType,
                                                             Map<String, ValidMethodProcessor> processors) {
        ValidMethodProcessor processor = processors.get(wrapper + "." + method);
        return processor == null ? DEFAULT : processor;
    }

    public abstract void checkProcess(String wrapper, String method, String callType, Map<String, Object> params);
}
