/*
 * Receives a phone bind's code, message and reply data or error text.
 */
package com.fenletix.supremesdk.plugin;

public interface PhoneBindCallback {
    void onResult(int code, String msg, String data);
}
