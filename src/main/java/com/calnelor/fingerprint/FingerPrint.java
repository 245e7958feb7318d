/*
 * Wraps one process-wide DeviceInfoReporter and routes configuration into static FingerConfig
 * fields, which the reporter and the request builders read. getInstance creates the wrapper once,
 * from the application context. init stores the app key, secret and listener, then triggers the
 * first device report. sendSafeData and setAccout trigger later reports.
 */
package com.calnelor.fingerprint;

import android.content.Context;
import android.text.TextUtils;

import net.lanmelix.FingerConfig;

import app.fingerprint.collect.DeviceInfoReporter;
import app.fingerprint.collect.DebugLog;

public class FingerPrint {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile FingerPrint instance;
    private DeviceInfoReporter fingerCore;

    private FingerPrint(Context context) {
        this.fingerCore = new DeviceInfoReporter(context);
    }

    public static FingerPrint getInstance(Context context) {
        if (instance == null) {
            synchronized (FingerPrint.class) {
                if (instance == null) {
                    // Holding the application context keeps the singleton from pinning an
                    // Activity; any context passed on later calls is ignored once the instance
                    // exists.
                    instance = new FingerPrint(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void setLogEnable(boolean enable) {
        DebugLog.enabled = enable;
    }

    public static void setYkDeviceId(String ykDeviceId) {
        FingerConfig.ykDeviceId = ykDeviceId;
    }

    public String getLogId() {
        return FingerConfig.logId;
    }

    public String getToken() {
        // With no token in memory, falls back to the "yid" string saved in a private
        // SharedPreferences file, and returns "" if that is absent too.
        return !TextUtils.isEmpty(FingerConfig.token)
                ? FingerConfig.token
                : this.fingerCore.context.getSharedPreferences("ykrisk", 0).getString("yid", "");
    }

    public void init(String appKey, String appSecret, IFingerListener listener) {
        FingerConfig.appKey = appKey;
        FingerConfig.appSecret = appSecret;
        this.fingerCore.listener = listener;
        // Reporting only after the key, secret and listener are stored means the first report
        // already carries them.
        this.fingerCore.reportDeviceInfo();
    }

    public void sendSafeData() {
        this.fingerCore.reportDeviceInfo();
    }

    public void setAccout(String account) {
        // The account goes into the shared config before reportAccount runs, so that report reads
        // the new value.
        FingerConfig.account = account;
        if (this.fingerCore != null) {
            this.fingerCore.reportAccount();
        }
    }
}
