/*
 * Builds the protobuf envelope for the fingerprint side: getProtoData wraps a caller's payload
 * with platform, token, app key, app version, OS API level, account and device id, all read from
 * FingerConfig when it is called. The native methods are implemented in the library loaded by the
 * static block.
 */
package com.calnelor.fingerprint.utils;

import android.content.Context;
import android.os.Build;

import com.google.protobuf.ByteString;

import device.ProtoMessage;
import app.device.DeviceInfoBuilder;

import net.lanmelix.FingerConfig;

public class FingerInnerUtils {
    static {
        // Loading in the static initialiser means the first use of the class fails with
        // UnsatisfiedLinkError if the library can't be loaded.
        System.loadLibrary("ykbasicF");
    }

    public static byte[] getProtoData(Context context, ByteString bs) {
        String versionName;
        DeviceInfoBuilder builder = ProtoMessage.DEFAULT_INSTANCE.toBuilder();
        builder.setPlatformAndroid();
        builder.setToken(FingerConfig.token);
        builder.setPayload(bs);
        builder.setAppKey(FingerConfig.appKey);
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed package lookup leaves the app version as "" rather than aborting the
            // envelope.
            versionName = "";
        }
        builder.setAppVersion(versionName);
        // The API level is sent as text, e.g. "33" on a device at API level 33.
        builder.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        builder.setAccount(FingerConfig.account);
        builder.setDeviceId(FingerConfig.ykDeviceId);
        return builder.build().toByteArray();
    }

    public native String k3();

    public native String k4();

    public native String k5();

    public native String k6();

    public native String k7();

    public native String p10(String first, String second, String third);

    public native byte[] p8(byte[] data);

    public native String p9(byte[] data);

    public native String r1(String input);
}
