package device.scan;

import LogUtils2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.proto.DataMessage;
import app.proto.DataMessageBuilder;

import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.InnerUtils;

import envinfo.EnvInfo;

/**
 * Assembles the environment message from EnvInfo fields and live device checks, then passes the
 * serialized bytes to InnerUtils.getProtoData.
 */
public final class EnvDataCollector {
    public final Context context;
    public final EnvInfo connection;
    public final InnerUtils utils;
    public final PackageScanner service;

    public EnvDataCollector(Context context) {
        this.context = context;
        connection = new EnvInfo();
        utils = new InnerUtils();
        // The first collector creates the shared scanner with its own context. Later collectors
        // reuse that instance whatever context they pass.
        if (PackageScanner.instance == null) {
            PackageScanner.instance = new PackageScanner(context);
        }
        this.service = PackageScanner.instance;
    }

    public final byte[] buildEnvData(String env, String jsonData, String escapedJsonData) {
        int checkTouchScreen;
        int proxyset;
        DataMessageBuilder builder = DataMessage.DEFAULT_INSTANCE.toBuilder();
        try {
            builder.setIntField33(connection.intField33);
            // Field 40 is 1 when any of the listed flags is 1 or EmulatorDetector reports an
            // emulator.
            builder.setIntField40((connection.intField27 == 1 || connection.intField42 == 1 || connection.intField51 == 1 || connection.intField43 == 1 || connection.intField11 == 1 || connection.intField08 == 1 || EmulatorDetector.isEmulator(context)) ? 1 : 0);
            int version = Build.VERSION.SDK_INT;
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            // A missing port defaults to -1, which counts as no proxy. A proxy is reported only
            // with a non-empty host and a port other than -1, for example port 8080.
            if (proxyPort == null) {
                proxyPort = "-1";
            }
            // A non-numeric port throws into the outer catch, so every field after this one stays
            // unset.
            int port = Integer.parseInt(proxyPort);
            if (TextUtils.isEmpty(proxyHost)) {
                proxyset = 0;
            } else if (port == -1) {
                proxyset = 0;
            } else {
                proxyset = 1;
            }
            builder.setIntField45(proxyset);
            builder.setIntField02(connection.intField02);
            builder.setStringField1(jsonData);
            builder.setStringField2(escapedJsonData);
            builder.setIntField19(connection.intField19);
            builder.setIntField34(connection.intField34);
            builder.setIntField22(connection.intField22);
            builder.setIntField13(connection.intField13);
            builder.setIntField21(connection.intField21);
            builder.setIntField10(connection.intField10);
            builder.setStringField4(utils.r1("sys.usb.state"));
            try {
                int unlockBootloader = 0;
                InnerUtils innerUtils = new InnerUtils();
                // On API 28 and up, any ro.boot.flash.locked value other than 1 means unlocked.
                // Older versions treat ro.bootloader.unlocked equal to 1 as unlocked. An empty or
                // non-numeric value throws and reports 0.
                if (version >= 28) {
                    if (Integer.parseInt(innerUtils.r1("ro.boot.flash.locked")) != 1) {
                        unlockBootloader = 1;
                    }
                } else if (Integer.parseInt(innerUtils.r1("ro.bootloader.unlocked")) == 1) {
                    unlockBootloader = 1;
                }
                builder.setIntField46(unlockBootloader);
            } catch (Exception e) {
                builder.setIntField46(0);
            }
            int mode = 0;
            if (Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0) > 0) {
                mode = 1;
            }
            builder.setIntField31(mode);
            builder.setIntField07(Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0 ? 1 : 0);
            builder.setStringField3(env);
            builder.setStringField5(new InnerUtils().r1("ro.debuggable"));
            // Field 24 is always 0.
            builder.setIntField24(0);
            // A null receiver returns the sticky battery intent without registering anything. The
            // result may be null.
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            // A health value of 1 is BATTERY_HEALTH_UNKNOWN.
            int batteryHealthUnknown = 0;
            if (!(batteryStatus == null || batteryStatus.getIntExtra("health", -1) != 1)) {
                batteryHealthUnknown = 1;
            }
            checkTouchScreen = DeviceProbe.checkTouchScreen(context);
            builder.setIntField44(batteryHealthUnknown);
            builder.setIntField28(checkTouchScreen);
            // 1 only when battery health is unknown and checkTouchScreen also returned 1.
            builder.setIntField18((batteryHealthUnknown != 1 || checkTouchScreen != 1) ? 0 : 1);
            PackageManager pm = context.getPackageManager();
            // Inverted flags: 1 means the sensor feature is absent.
            builder.setIntField05(pm.hasSystemFeature("android.hardware.sensor.accelerometer") ? 0 : 1);
            builder.setIntField50(pm.hasSystemFeature("android.hardware.sensor.gyroscope") ? 0 : 1);
            builder.setIntField56(pm.hasSystemFeature("android.hardware.sensor.light") ? 0 : 1);
            builder.setIntField04(connection.intField04);
            builder.setIntField12(connection.intField12);
            builder.setIntField01(connection.intField01);
            builder.setIntField37(connection.intField37);
            builder.setIntField14(connection.intField14);
            builder.setIntField27(connection.intField27);
            builder.setIntField42(connection.intField42);
            builder.setIntField51(connection.intField51);
            builder.setIntField43(connection.intField43);
            builder.setIntField11(connection.intField11);
            builder.setIntField08(connection.intField08);
            builder.setStringField6(DeviceProbe.listUsbDevices(context));
            builder.setIntField29(DeviceProbe.isLineageOs());
            builder.setIntField35(connection.intField35);
            builder.setIntField48(connection.intField48);
            builder.setIntField15(connection.intField15);
            builder.setIntField06(connection.intField06);
            builder.setIntField17(connection.intField17);
            builder.setIntField30(connection.intField30);
            builder.setIntField20(connection.intField20);
            builder.setIntField36(connection.intField36);
            builder.setIntField16(connection.intField16);
            builder.setIntField03(connection.intField03);
            builder.setIntField38(connection.intField38);
            builder.setIntField09(connection.intField09);
            builder.setIntField49(connection.intField49);
            builder.setIntField54(connection.intField54);
            builder.setIntField23(connection.intField23);
            builder.setIntField25(connection.intField25);
            builder.setIntField53(connection.intField53);
            builder.setIntField32(connection.intField32);
            builder.setStringField7(utils.p14());
            builder.setStringField8(utils.p3());
            builder.setIntField39(VmosPropsDetector.checkVmosProps());
            builder.setIntField26(VmosHostDetector.checkVmosHost(context));
            if (Host.isShowProtoLog) {
                DebugLog.d("yunli", "sendEnvData start builder = " + builder.build());
            }
        } catch (Exception e) {
            // Fields set before the exception are kept, and the partial message is still built and
            // returned.
            DebugLog.e("yunli", e.getMessage());
        }
        return InnerUtils.getProtoData(context, builder.build().toByteString());
    }
}
