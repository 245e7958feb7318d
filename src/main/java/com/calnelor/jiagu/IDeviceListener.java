package com.calnelor.jiagu;

/**
 * Told on the main thread once the device has its token (YkSafeUtils.init).
 */
public interface IDeviceListener {
    void onDeviceData(String token);
}
