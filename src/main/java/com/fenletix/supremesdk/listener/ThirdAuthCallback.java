package com.fenletix.supremesdk.listener;

import java.util.Map;

/**
 * Third-party authorisation result: 0 with the auth fields (e.g. code), else a failure with null.
 */
public interface ThirdAuthCallback {
    void onResult(int code, Map<String, String> codeMap);
}
