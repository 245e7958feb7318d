package com.calnelor.fingerprint;

/**
 * Told on the main thread when the server has given the device its token.
 */
public interface IFingerListener {
    void onFingerDevice(String token);
}
