/*
 * Receives the code, formatted message and, on success, the reply's data JSON.
 */
package com.fenletix.supremesdk.plugin;

public interface GetSMSCodeCallback {
    void onResult(int code, String msg, String autoLoginSessionKey);
}
