/*
 * Receives a login's code, message and data JSON, or an empty string.
 */
package com.fenletix.supremesdk.plugin;

public interface LoginCallBack {
    void onResult(int code, String message, String data);
}
