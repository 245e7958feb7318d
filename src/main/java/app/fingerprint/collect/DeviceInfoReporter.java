/*
 * Gathers many device properties, system settings and hardware details into one record and hands
 * the encoded result to a main-thread handler. start takes the yid from FingerConfig or from the
 * ykrisk preferences, initialises LogSysUtils and flushes pending error logs. It then calls
 * collectInfo, which does all collection on the calling thread. collectInfo fills a RecordBuilder
 * from info providers, Settings values, locale, network and battery data, builds it, passes the
 * bytes through FingerInnerUtils.getProtoData, p8 and p9, and posts the result as a message whose
 * what is 1. Both public report methods just run start, so they share this whole path.
 */
package app.fingerprint.collect;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.calnelor.fingerprint.IFingerListener;
import com.calnelor.fingerprint.utils.FingerInnerUtils;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.logsys.LogSysUtils;
import com.google.protobuf.ByteString;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import app.device.DataRecord;
import app.device.RecordBuilder;
import app.device2.BuildInfoProvider;
import app.device2.CameraInfoProvider;
import app.device2.CodecList;
import app.device2.CpuInfoProvider;
import app.device2.DeviceIds;
import app.device2.GlInfoProvider;
import app.device2.GlobalSettingsInfo;
import app.device2.GpuInfoProvider;
import app.device2.InfoProvider;
import app.device2.InputDeviceInfo;
import app.device2.MiscInfo;
import app.device2.RingtoneLocaleProvider;
import app.device2.ScreenInfo;
import app.device2.SecurityInfo;
import app.device2.SettingsInfoProvider;
import app.device2.StorageInfoProvider;
import app.device2.TextUtil;
import app.device2.WebViewInfo;
import app.fingerprint.core.FingerContext;
import net.lanmelix.FingerConfig;

public final class DeviceInfoReporter {

    /**
     * Application context, so the reporter does not keep an activity alive; FingerContext and
     * LogSysUtils still receive the context that was passed to the constructor.
     */
    public final Context context;

    /**
     * Bound to the main looper, so the payload message posted at the end of collectInfo is handled
     * on the main thread even when collection ran on another thread.
     */
    public final FingerHandler handler;

    /**
     * Used only for the final p8 and p9 steps; collectInfo creates its own separate
     * FingerInnerUtils instance for the r1, k6 and k7 calls.
     */
    public final FingerInnerUtils fingerUtils = new FingerInnerUtils();

    public IFingerListener listener;

    /**
     * Its context field is the one every provider in collectInfo is built from.
     */
    public final FingerContext deviceContext;

    /**
     * Posts the pending yk_fp_error_log entries at the start of each run.
     */
    public final LogSysUtils errorReporter;

    public DeviceInfoReporter(Context context) {
        this.context = context.getApplicationContext();
        this.deviceContext = new FingerContext(context);
        this.errorReporter = new LogSysUtils(context);
        this.handler = new FingerHandler(this, Looper.getMainLooper());
        context.getSharedPreferences("ykrisk", 0);
    }

    public final void start() {
        try {
            String yid;
            // A yid already held in FingerConfig takes priority; otherwise the value saved under
            // yid in the ykrisk preferences is used, or an empty string when none was saved.
            if (!TextUtils.isEmpty(FingerConfig.yid)) {
                yid = FingerConfig.yid;
            } else {
                yid = context.getSharedPreferences("ykrisk", 0).getString("yid", "");
            }

            // Written back so later readers of FingerConfig.yid see the same value, including one
            // that was just loaded from preferences.
            FingerConfig.yid = yid;
            // Reads FingerConfig.context and FingerConfig.appKey statically, so both must be set
            // before start runs.
            LogSysUtils.init(FingerConfig.context, FingerConfig.appKey, yid);
            errorReporter.postOneLog("yk_fp_error_log");
            collectInfo();
        } catch (Throwable e) {
            // Any failure, including one from LogSysUtils setup, ends the run with only a debug
            // log; nothing reaches the caller, and collectInfo is skipped if the failure comes
            // before it.
            DebugLog.log("e = " + e);
        }
    }

    public final void collectInfo() {
        FingerContext deviceContext = this.deviceContext;
        // Starts from the default record, so any field not reached before an exception stays as it
        // is in the default instance.
        RecordBuilder builder = DataRecord.defaultInstance.toBuilder();
        try {
            Context context = deviceContext.context;
            // The order of providers fixes the order of their getInfo strings in the concatenation
            // below. Reordering, adding or removing a provider therefore changes the hash, even on
            // the same device.
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BuildInfoProvider());
            arrayList.add(new StorageInfoProvider(context));
            arrayList.add(new CpuInfoProvider());
            arrayList.add(new GpuInfoProvider(context));
            arrayList.add(new InputDeviceInfo(context));
            arrayList.add(new GlobalSettingsInfo(context));
            arrayList.add(new CameraInfoProvider(context));
            arrayList.add(new GlInfoProvider(context));
            arrayList.add(new SecurityInfo(context));
            arrayList.add(new CodecList());
            arrayList.add(new SettingsInfoProvider(context));

            arrayList.add(new RingtoneLocaleProvider(context));
            arrayList.add(new ScreenInfo(context));
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append(((InfoProvider) it.next()).getInfo());
            }
            // The hash covers only the concatenated provider strings; none of the individual
            // fields set afterwards feed into it.
            builder.setHash(HashUtils.hash(sb.toString()));
            DeviceIds deviceContext2 = new DeviceIds(deviceContext.context);
            // A null Android ID is stored as an empty string.
            builder.setDeviceId(deviceContext2.androidId() != null ? deviceContext2.androidId() : "");
            builder.setToken(DeviceIds.drmId());

            FingerInnerUtils innerUtils = new FingerInnerUtils();
            builder.setBuildIncremental(innerUtils.r1("ro.build.version.incremental"));
            builder.setBaseband(innerUtils.r1("gsm.version.baseband"));
            builder.setRilImpl(innerUtils.r1("gsm.version.ril-impl"));
            builder.setVbmetaDigest(innerUtils.r1("ro.boot.vbmeta.digest"));
            builder.setHardware(innerUtils.r1("ro.hardware"));
            builder.setBoard(innerUtils.r1("ro.product.board"));
            builder.setBuildId(innerUtils.r1("ro.build.id"));
            builder.setBuildTags(innerUtils.r1("ro.build.tags"));
            builder.setBuildType(innerUtils.r1("ro.build.type"));
            builder.setBootloader(innerUtils.r1("ro.boot.bootloader"));
            builder.setSecurityPatch(innerUtils.r1("ro.build.version.securitypatch"));
            builder.setBuildProduct(innerUtils.r1("ro.build.product"));
            builder.setProductName(innerUtils.r1("ro.product.name"));
            builder.setRecoveryId(innerUtils.r1("ro.recovery_id"));
            builder.setExpectRecoveryId(innerUtils.r1("ro.expect.recovery_id"));
            builder.setBoardPlatform(innerUtils.r1("ro.board.platform"));
            builder.setProductDevice(innerUtils.r1("ro.product.device"));
            builder.setSetupWizardMode(innerUtils.r1("ro.setupwizard.mode"));
            builder.setRilOemSno(innerUtils.r1("ro.ril.oem.sno"));
            builder.setRilOemPsno(innerUtils.r1("ro.ril.oem.psno"));
            builder.setFingerUid(innerUtils.r1("persist.vendor.sys.fp.uid"));
            String bootImageBuildDateUtc = innerUtils.r1("ro.bootimage.build.date.utc");
            builder.setBootImageDate(bootImageBuildDateUtc);

            builder.setModel(TextUtil.safe(Build.MODEL));
            builder.setManufacturer(BuildInfoProvider.manufacturer());
            builder.setOsVersion(TextUtil.safe(Build.VERSION.RELEASE));
            builder.setSystemProperty(TextUtil.safe(System.getProperty(innerUtils.k7())));
            builder.setBuildDetail(BuildInfoProvider.sdkVersion());
            String kernelInfo = innerUtils.k6();
            builder.setKernelInfo(kernelInfo);
            builder.setHost(Build.HOST);
            builder.setFingerprint(TextUtil.safe(Build.FINGERPRINT));
            String eglInfo = innerUtils.r1("ro.hardware.egl");
            builder.setEgl(eglInfo);

            // Several providers from the hash list are built again here rather than reused, so
            // their reads happen a second time.
            builder.setGpu(new GpuInfoProvider(deviceContext.context).getInfo());
            StorageInfoProvider storageInfoProvider = new StorageInfoProvider(deviceContext.context);
            builder.setStorage(storageInfoProvider.memoryTotalBytes());
            builder.setRam(StorageInfoProvider.rootTotalBytes());
            builder.setValue(storageInfoProvider.externalTotalBytes());
            builder.setInputDevice(new InputDeviceInfo(deviceContext.context).getInfo());
            builder.setGlInfo(new GlInfoProvider(deviceContext.context).glEsVersion());
            SecurityInfo securityInfo = new SecurityInfo(deviceContext.context);
            builder.setSecureId(securityInfo.storageEncryptionStatus());

            builder.setBuildIncremental(securityInfo.keyguardSecure());
            builder.setSecurityFlag(SecurityInfo.providersInfo());
            builder.setCpuAbi(new CpuInfoProvider().cpuInfoText());
            builder.setCpuInfo(CpuInfoProvider.primaryAbi());
            // Counts processors available to the JVM, which can be fewer than the physical cores.
            builder.setCpuCount(Runtime.getRuntime().availableProcessors());
            builder.setCodecs(new CodecList().getInfo());
            builder.setCamera(new CameraInfoProvider(deviceContext.context).getInfo());
            GlobalSettingsInfo globalSettingsInfo = new GlobalSettingsInfo(deviceContext.context);
            builder.setAndroidId(globalSettingsInfo.getAndroidId());
            builder.setSettingsInfo(globalSettingsInfo.getSettingsInfo());

            SettingsInfoProvider settingsInfoProvider = new SettingsInfoProvider(context);
            builder.setValue(settingsInfoProvider.globalSetting("adb_enabled"));
            builder.setDevSettings(settingsInfoProvider.globalSetting("development_settings_enabled"));
            builder.setHttpProxy(settingsInfoProvider.globalSetting("http_proxy"));
            builder.setTransitionScale(settingsInfoProvider.globalSetting("transition_animation_scale"));
            builder.setWindowScale(settingsInfoProvider.globalSetting("window_animation_scale"));
            builder.setDataRoaming(settingsInfoProvider.globalSetting("data_roaming"));
            builder.setInfo(settingsInfoProvider.accessibilityEnabled());
            builder.setTimeFormat(settingsInfoProvider.defaultInputMethod());
            builder.setFontScale(settingsInfoProvider.rttCallingMode());
            builder.setBrightnessMode(settingsInfoProvider.touchExplorationEnabled());
            builder.setRam(TextUtil.safe(Settings.System.getString(settingsInfoProvider.context.getContentResolver(), "alarm_alert")));
            builder.setDateFormat(TextUtil.safe(Settings.System.getString(settingsInfoProvider.context.getContentResolver(), "date_format")));
            builder.setEndButton(TextUtil.safe(Settings.System.getString(settingsInfoProvider.context.getContentResolver(), "end_button_behavior")));
            builder.setFontScaleSetting(TextUtil.safe(Settings.System.getString(settingsInfoProvider.context.getContentResolver(), "font_scale")));
            builder.setScreenOffTimeout(TextUtil.safe(Settings.System.getString(settingsInfoProvider.context.getContentResolver(), "screen_off_timeout")));
            builder.setAutoReplace(TextUtil.safe(Settings.System.getString(context.getContentResolver(), "auto_replace")));
            builder.setAutoPunctuate(TextUtil.safe(Settings.System.getString(context.getContentResolver(), "auto_punctuate")));

            builder.setCpuInfo(settingsInfoProvider.is24HourFormat());

            RingtoneLocaleProvider ringtoneLocaleProvider = new RingtoneLocaleProvider(deviceContext.context);
            RingtoneManager ringtoneManager = new RingtoneManager(ringtoneLocaleProvider.context);
            // Takes position 0 of the manager's ringtone list; a null URI is stored as an empty
            // string.
            builder.setRingtone(ringtoneManager.getRingtoneUri(0) != null ? ringtoneManager.getRingtoneUri(0).toString() : "");
            builder.setStorage(ringtoneLocaleProvider.assetLocales());
            Configuration configuration = ringtoneLocaleProvider.context.getResources().getConfiguration();
            // Country comes from the resource configuration and language from the JVM default
            // locale, so the two can disagree. A missing configuration or locale gives an empty
            // country.
            builder.setCountry((configuration == null || configuration.locale == null) ? "" : configuration.locale.getCountry());
            builder.setLanguage(Locale.getDefault().getLanguage());
            TimeZone timeZone = TimeZone.getDefault();
            // The offset is converted from milliseconds to minutes. For example, a zone at UTC+8
            // gives 28800000 / 60000 = 480, so the value becomes the zone ID, then 480, then the
            // display name, joined by commas.
            builder.setTimeZone(timeZone != null ? timeZone.getID() + "," + (timeZone.getOffset(System.currentTimeMillis()) / 60000) + "," + timeZone.getDisplayName() : "");
            ScreenInfo screenInfoProvider = new ScreenInfo(deviceContext.context);
            builder.setScreenInfo(screenInfoProvider.screenSize());
            // 125 is stored when screen_brightness has no value.
            builder.setScreenBrightness(Settings.System.getInt(context.getContentResolver(), "screen_brightness", 125));
            builder.setSettingsInfo(screenInfoProvider.deviceSecure());
            MiscInfo powerInfo = new MiscInfo(deviceContext.context);
            String hostAddress = "";
            try {
                // the first site-local address of the last interface that has one wins
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && address.isSiteLocalAddress()) {
                            hostAddress = address.getHostAddress();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while listing interfaces leaves the address empty instead of
                // aborting the rest of collection.
                e.printStackTrace();
            }
            builder.setIpAddress(hostAddress);
            builder.setAndroidId(DisplayUtil.uiModeState(powerInfo.context));
            // Passing a null receiver only reads the sticky battery broadcast and registers
            // nothing. A null result would throw on the next line; the outer catch then cuts
            // collection short, but the partial record is still sent.
            Intent batteryIntent = powerInfo.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            // A missing level or scale gives -1. Otherwise the level is scaled to percent and
            // truncated, e.g. level 45 with scale 50 gives 45 * 100 / 50 = 90.
            builder.setBatteryLevel(level != -1 && scale != -1 ? (int) ((((float) level) * 100.0f) / ((float) scale)) : -1);
            // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING, so 2 means charging and 1 means
            // anything else, including a missing status.
            builder.setBatteryStatus(powerInfo.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", -1) != 2 ? 1 : 2);
            builder.setInfo(powerInfo.apkModifiedTime());
            builder.setChargeStatus(powerInfo.locale());
            builder.setPowerState(MiscInfo.localIp());
            int soundEffects;
            try {
                // getInt without a default throws when the setting is missing; -1 marks that case.
                soundEffects = Settings.System.getInt(settingsInfoProvider.context.getContentResolver(), "sound_effects_enabled");
            } catch (Settings.SettingNotFoundException e) {
                soundEffects = -1;
            }
            builder.setSoundEffects(soundEffects);
            builder.setCpuAbi(settingsInfoProvider.usbMassStorageEnabled());
            // 0 is stored when accelerometer_rotation is unset.
            builder.setAccelerometer(Settings.System.getInt(settingsInfoProvider.context.getContentResolver(), "accelerometer_rotation", 0));
            builder.setHost(settingsInfoProvider.mockLocationEnabled());
            builder.setWebView(WebViewInfo.webViewPackage());

            // Debug output of the whole record appears only when Host.isShowProtoLog and
            // DebugLog.enabled are both set. It is written under the tag yunli in pieces of at
            // most 3072 characters, with the remainder logged last.
            if (Host.isShowProtoLog) {
                String protoLog = "finger  builder.build() = " + builder.build();
                if (DebugLog.enabled && protoLog != null && protoLog.length() != 0) {
                    long length = (long) protoLog.length();
                    if (length > 3072) {
                        while (protoLog.length() > 3072) {
                            String substring = protoLog.substring(0, 3072);
                            protoLog = protoLog.replace(substring, "");
                            Log.e("yunli", substring);
                        }
                    }
                    Log.e("yunli", protoLog);
                }
            }
        } catch (Throwable th) {
        }
        // Runs outside the try, so the record is built and encoded even after a collection error.
        ByteString byteString = builder.build().toByteString();
        byte[] protoData = FingerInnerUtils.getProtoData(this.context, byteString);
        // getProtoData may yield null or an empty array; in that case nothing is encoded further
        // and no message is posted.
        if (protoData != null && protoData.length != 0) {
            // p8 runs on the getProtoData result and p9 on the output of p8; that order follows
            // from the data each step consumes.
            byte[] packed = this.fingerUtils.p8(protoData);
            String payload = this.fingerUtils.p9(packed);
            if (this.handler != null) {
                Message message = this.handler.obtainMessage();
                // 1 is the message code FingerHandler receives for this payload; the p9 result
                // travels in obj.
                message.what = 1;
                message.obj = payload;
                this.handler.sendMessage(message);
            }
        }
    }

    /** Collects the device and sends it now, on the calling thread; the reply comes back through the handler. */
    public final void reportDeviceInfo() {
        // Never throws to the caller, because start catches every Throwable.
        start();
    }

    /** Sends the device again; the envelope carries FingerConfig.account, set just before. */
    public final void reportAccount() {
        // In the shown code this does exactly what reportDeviceInfo does. The two reports differ
        // only in whatever shared state the caller changed before calling it.
        start();
    }

}
