package norvera;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.jiagu.InnerUtils;
import com.calnelor.logsys.LogSysUtils;

import envdata.EnvState;

import net.SdkLogger;
import common.YkConfig;

import device.scan.EmulatorDetector;
import device.scan.EnvDataCollector;
import scan.PackageLists;
import scan.SuDetector;

import logging.DebugLog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds the environment state, the fingerprint and a worker thread. populateEnvState fills the
 * flags, and sendEnvData posts them to msg/v2/info1.
 */
public final class DeviceInfoCollector {
    public final Context context;
    public final IDeviceListener listener;
    public final InnerUtils utils = new InnerUtils();
    public final FingerPrint fingerPrint;
    public final EnvDataCollector state;
    public final LogSysUtils logSys;
    public MonitorHandler handler;
    public Future pendingTask;
    /**
     * A single-thread executor runs submitted tasks one at a time, in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The empty defaults mean sendEnvData never reads null. volatile makes a write from another
     * thread visible to sendEnvData.
     */
    public volatile String extraInfo = "";
    public volatile String signInfo = "";
    /**
     * Fills every EnvState flag and sets initialized last. sendEnvData sends nothing until
     * initialized is true.
     */
    public static void populateEnvState(DeviceInfoCollector collector) {
        EnvState envState = collector.state.connection;
        EnvDataCollector env = collector.state;
        envState.rooted = env.service.checkInstalledPackages(Arrays.asList(PackageLists.rootApps));
        // The fallback root checks run only when no listed root app was found. Any single true
        // check gives 1.
        if (envState.rooted == 0) {
            InnerUtils utils = new InnerUtils();
            boolean isTestKeys = Build.TAGS != null && Build.TAGS.contains("test-keys");
            boolean success1= false;
            try {
                // exists() may throw a SecurityException, and the check then counts as false.
                success1 = new File("/system/app/Superuser.apk").exists();
            } catch (Exception ignored) {}

            DebugLog.log("envcheck", "checkDeviceDebuggable = " + isTestKeys
                    + ",checkSuperuserApk = " + success1
                    + ",utils.checkRoot() = " + utils.p2()
                    + ",whichSu = " + SuDetector.hasSu());
            envState.rooted = (isTestKeys || success1 || utils.p2() || SuDetector.hasSu()) ? 1 : 0;
        }

        envState.wnNp = env.service.isPackageInstalled("com.wn.app.np");
        envState.mtPlus = env.service.isPackageInstalled("bin.mt.plus");
        envState.clickerListA = env.service.checkInstalledPackages(Arrays.asList(PackageLists.clickerAppsA));
        envState.clickerListB = env.service.checkInstalledPackages(Arrays.asList(PackageLists.clickerAppsB));
        envState.redfinger = env.service.isPackageInstalled("com.redfinger.app");
        envState.networkDiagnosis = env.service.isPackageInstalled("cn.darkal.networkdiagnosis");
        envState.mobileAnjianPkg = env.service.isPackageInstalled("com.cyjh.mobileanjian");
        envState.cheatTool = env.service.isPackageInstalled("catch_.me_.if_.you_.can_");
        envState.xposed = env.service.checkInstalledPackages(Arrays.asList(PackageLists.xposedApps));
        envState.repetitouch = env.service.isPackageInstalled("com.cygery.repetitouch.pro");
        envState.angelNrzs = env.service.isPackageInstalled("com.angel.nrzs");
        envState.touchSprite = env.service.isPackageInstalled("com.touchsprite.android");
        envState.zdanjian = env.service.isPackageInstalled("com.zdanjian.zdanjian");
        // noWechat is inverted: it is 1 whenever the check for com.tencent.mm returns anything
        // other than 1.
        envState.noWechat = env.service.isPackageInstalled("com.tencent.mm") != 1 ? 1 : 0;
        envState.x2Clicker = env.service.isPackageInstalled("com.x2.clicker");
        envState.littleTouch = env.service.isPackageInstalled("com.chenai.littletouch");
        envState.granules = env.service.isPackageInstalled("com.granules");
        envState.iCoolClicker = env.service.isPackageInstalled("com.i_cool.auto_clicker");
        envState.jshdAuto = env.service.isPackageInstalled("com.jshd.auto");
        envState.ksxkqClick = env.service.isPackageInstalled("com.ksxkq.autoclick");
        envState.lingdongClick = env.service.isPackageInstalled("com.lingdong.clickauto");
        envState.lmiotClick = env.service.isPackageInstalled("com.lmiot.xyclick");
        envState.oterClick = env.service.isPackageInstalled("com.oter.autoclick");
        envState.scottClickHelper = env.service.isPackageInstalled("com.scott.autoclickhelper");
        envState.shanzhiClicker = env.service.isPackageInstalled("com.shanzhi.clicker");
        envState.szySimulator = env.service.isPackageInstalled("com.szy.androidsimulator");
        envState.trueDevTapper = env.service.isPackageInstalled("com.truedevelopersstudio.automatictap.autoclicker");
        envState.xiangzhiClick = env.service.isPackageInstalled("com.xiangzhi.autoclick");
        envState.yuchuangClick = env.service.isPackageInstalled("com.yuchuang.xycclick");
        envState.zidongdianji = env.service.isPackageInstalled("com.zidongdianji");
        envState.keyMapper = env.service.isPackageInstalled("io.github.sds100.keymapper");
        InnerUtils emulatorUtils = EmulatorDetector.utils;
        envState.virtualPhone = emulatorUtils.r2();
        // Fallback used only when r2 gives 0. All three packages must be installed to give 1.
        if (envState.virtualPhone == 0) {
            boolean success = env.service.isPackageInstalled("com.vphone.helper") == 1
                    && env.service.isPackageInstalled("com.facebook.lite") == 1
                    && env.service.isPackageInstalled("com.android.Calendar") == 1;
            envState.virtualPhone = success ? 1 : 0;

        }

        envState.r3Result = emulatorUtils.r3();
        envState.r4Result = emulatorUtils.r4();
        envState.r5Result = emulatorUtils.r5();
        envState.r6Result = emulatorUtils.r6();
        envState.r7Result = emulatorUtils.r7();
        // Set last, after every flag above has been written.
        envState.initialized = true;
    }
    public DeviceInfoCollector(Context context, IDeviceListener listener) {
        this.context = context;
        this.listener = listener;
        this.fingerPrint = FingerPrint.getInstance(context);
        this.state = new EnvDataCollector(context);
        this.logSys = new LogSysUtils(context);
        // The handler runs on the main looper.
        this.handler = new MonitorHandler(this, Looper.getMainLooper());
    }
    public void sendEnvData() {
        DebugLog.log("envcheck", "sendEnvData Thread = " + Thread.currentThread());
        // A missing token is taken from the fingerprint. If that is also empty, nothing is sent.
        if (TextUtils.isEmpty(YkConfig.token)) {
            YkConfig.token=fingerPrint.getToken();
        }

        final String s;
        YkConfig.token = (s = YkConfig.token);
        // The token itself is kept out of the log
        DebugLog.log("envcheck", "JGServerSign.Token = " + (TextUtils.isEmpty(s) ? s : "***"));
        // Sending needs both a token and a finished populateEnvState. Otherwise only a log line is
        // written.
        if (!TextUtils.isEmpty(YkConfig.token) && this.state.connection.initialized) {
            final String logId = this.fingerPrint.getLogId();
            final EnvDataCollector state = this.state;
            // The volatile fields are read once, so the payload uses one value of each.
            final String signInfo = this.signInfo;
            final String extraInfo = this.extraInfo;

            byte[] protoData = state.buildEnvData(logId, signInfo, extraInfo);
            byte[] buildEnvData = protoData;
            byte[] p8 = this.utils.p8(buildEnvData);
            final String p9 = this.utils.p9(p8);
            // The payload passes through buildEnvData, p8 and p9 in that order before posting.
            SdkLogger.httpClient.post(new StringBuilder().append(Host.HOST).append("msg/v2/info1").toString(), p9, new EnvDataCallback(this));
            return;
        }
        DebugLog.log("envcheck", "\u68c0\u6d4b\u672a\u5b8c\u6210\uff0c\u672a\u8fdb\u884c\u521d\u59cb\u5316\u64cd\u4f5c");
    }

}
