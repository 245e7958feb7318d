package com.calnelor.jiagu;

/**
 * Gets the server's raw answer to YkSafeUtils.getFingerTagData.
 */
public interface IFingerTagListener {
    void onRiskControlData(String data);
}
