/*
 * Maps the login-ticket message ids from LoginWrapper into a result map. Every call sets wrapper
 * to "platform". Only the success and failure ids also add the ticket method name and a code,
 * either SUCCESS or the 10036 failure code. Other ids leave only the wrapper entry.
 */
package com.fenletix.supreme.wrapper;

import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

public class LoginProcess implements WrapperMethodProcessor {

    GSWrapperCode GET_LOGIN_TICKET_FAILED = GSWrapperCode.create(10036, "获取ticket失败");

    @Override
    public void processCode(int plugId, int messageId, Map<String, Object> result) {
        result.put("wrapper", "platform");
        if (messageId == LoginWrapper.LOGIN_TICKET_SUCCESS_CODE) {
            result.put("method", LoginWrapper.LOGIN_TICKET_METHOD);
            result.put("code", GSWrapperCode.SUCCESS);
        } else if (messageId == LoginWrapper.LOGIN_TICKET_FAILED_CODE) {
            result.put("method", LoginWrapper.LOGIN_TICKET_METHOD);
            result.put("code", GET_LOGIN_TICKET_FAILED);
        }
    }

}
