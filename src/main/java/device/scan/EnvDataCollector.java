package device.scan;

import logging.DebugLog;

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

import envdata.EnvState;

/**
 * Assembles the environment message from EnvInfo fields and live device checks, then passes the
 * serialized bytes to InnerUtils.getProtoData.
 */
public final class EnvDataCollector {
    public final Context context;
    public final EnvState connection;
    public final InnerUtils utils;
    public final PackageScanner service;
    public final ScanOptions options = new ScanOptions();

    public EnvDataCollector(Context context) {
        this.context = context;
        connection = new EnvState();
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
            builder.setIntField33(connection.rooted);
            // Field 40 is 1 when any of the listed flags is 1 or EmulatorDetector reports an
            // emulator.
            builder.setIntField40((connection.r3Result == 1 || connection.r4Result == 1 || connection.r5Result == 1 || connection.r6Result == 1 || connection.r7Result == 1 || connection.mumu == 1 || EmulatorDetector.isEmulator(context)) ? 1 : 0);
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
            builder.setIntField02(connection.littleTouch);
            builder.setStringField1(jsonData);
            builder.setStringField2(escapedJsonData);
            builder.setIntField19(connection.wnNp);
            builder.setIntField34(connection.mtPlus);
            builder.setIntField22(connection.virtualPhone);
            builder.setIntField13(connection.redfinger);
            builder.setIntField21(connection.networkDiagnosis);
            builder.setIntField10(connection.mobileAnjianPkg);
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
            builder.setIntField04(connection.clickerListA);
            builder.setIntField12(connection.vmosPro);
            builder.setIntField01(connection.angelNrzs);
            builder.setIntField37(connection.touchSprite);
            builder.setIntField14(connection.clickerListB);
            builder.setIntField27(connection.r3Result);
            builder.setIntField42(connection.r4Result);
            builder.setIntField51(connection.r5Result);
            builder.setIntField43(connection.r6Result);
            builder.setIntField11(connection.r7Result);
            builder.setIntField08(connection.mumu);
            builder.setStringField6(DeviceProbe.listUsbDevices(context));
            builder.setIntField29(DeviceProbe.isLineageOs());
            builder.setIntField35(connection.noWechat);
            builder.setIntField48(connection.x2Clicker);
            builder.setIntField15(connection.oldDevice);
            builder.setIntField06(connection.granules);
            builder.setIntField17(connection.iCoolClicker);
            builder.setIntField30(connection.jshdAuto);
            builder.setIntField20(connection.ksxkqClick);
            builder.setIntField36(connection.lingdongClick);
            builder.setIntField16(connection.factoryResetOneDay);
            builder.setIntField03(connection.oterClick);
            builder.setIntField38(connection.scottClickHelper);
            builder.setIntField09(connection.shanzhiClicker);
            builder.setIntField49(connection.szySimulator);
            builder.setIntField54(connection.trueDevTapper);
            builder.setIntField23(connection.xiangzhiClick);
            builder.setIntField25(connection.yuchuangClick);
            builder.setIntField53(connection.zidongdianji);
            builder.setIntField32(connection.keyMapper);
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
