package com.fenletix.supreme.wrapper;

import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Turns the mini program message ids into ("platform", "openMiniProgram", code) results.
 */
public class MiniProgramProcess implements WrapperMethodProcessor {

    GSWrapperCode OPEN_MINI_PROGRAM_FAILED = GSWrapperCode.create(10037, "打开小程序失败");

    @Override
    public void processCode(int plugId, int messageId, Map<String, Object> result) {
        result.put("wrapper", "platform");
        result.put("method", MiniProgramWrapper.OPEN_MINI_PROGRAM_METHOD);
        if (messageId == MiniProgramWrapper.OPEN_MINI_PROGRAM_SUCCESS_CODE) {
            result.put("code", GSWrapperCode.SUCCESS);
        } else {
            result.put("code", OPEN_MINI_PROGRAM_FAILED);
        }
    }
}
