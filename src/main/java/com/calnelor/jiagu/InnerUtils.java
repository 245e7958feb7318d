/*
 * Bridges to the "ykbasic" native library and builds request envelopes for the jiagu side.
 * getProtoData mirrors the fingerprint builder but reads its fields from YkConfig. YkSafeUtils
 * passes that output through p8 and then p9 before posting it. A TaskListener set through
 * setOnTaskCompletedListener receives a task name and code through onTaskCompleted.
 */
package com.calnelor.jiagu;

import app.proto.PayloadMessage;
import app.proto.RiskEnvelopeBuilder;

import common.YkConfig;

import android.content.Context;
import android.os.Build;

import com.google.protobuf.ByteString;

import datacollect.TaskListener;

import norvera.ScanResultListener;

public class InnerUtils {
    static {
        System.loadLibrary("ykbasic");
    }

    /**
     * The single completion listener; while it is null, completions are dropped.
     */
    private TaskListener listener;

    public native boolean b1(String pkg, String sign);

    public native int p10(byte[] data);

    public native String p11(String first, String second, String third);

    public native int p12();

    public native long p13();

    public native String p14();

    public native int p15();

    public native boolean p2();

    public native String p3();

    public native String p4();

    public native String p5();

    public native int p6();

    public native int p7();

    public native byte[] p8(byte[] data);

    public native String p9(byte[] data);

    public native String r1(String input);

    public native int r2();

    public native int r3();

    public native int r4();

    public native int r5();

    public native int r6();

    public native int r7();

    /**
     * Returns "" instead of throwing when the package info lookup fails, so the envelope always
     * gets a version value.
     */
    private static String getAppVersion(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * Starts from the default message, so any field left unset keeps its default; token, account
     * and device id are read from YkConfig at call time.
     */
    public static byte[] getProtoData(Context context, ByteString bs) {
        RiskEnvelopeBuilder builder = PayloadMessage.defaultInstance.toBuilder();
        builder.setPlatformAndroid();
        builder.setPayload(bs);
        builder.setToken(YkConfig.token);
        builder.setAppKey(YkConfig.appKey);
        builder.setAppVersion(getAppVersion(context));
        builder.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        builder.setAccount(YkConfig.account);
        builder.setDeviceId(YkConfig.deviceId);
        return builder.build().toByteArray();
    }

    public void setOnTaskCompletedListener(TaskListener listener) {
        this.listener = listener;
    }

    private void onTaskCompleted(String name, int code) {
        // The listener must actually be a ScanResultListener, because it is cast to that type
        // before the callback.
        if (this.listener != null) {
            ((ScanResultListener) this.listener).onTaskCompleted(name, code);
        }
    }
}
