package norvera;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.InnerUtils;

import envdata.EnvState;
import envdata.PackageEntry;
import envdata.ScannedApp;

import net.SdkLogger;

import app.proto.Item;
import app.proto.ItemBuilder;

import device.scan.EnvDataCollector;
import scan.InstalledAppList;
import scan.PackageNameComparator;
import device.scan.PackageScanner;
import scan.XposedChecker;

import logging.DebugLog;
import util.SkipList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable that rescans installed apps, fills in the xposed, cheatTool and mobileAnjian flags, and
 * posts both package lists as an Item to msg/v2/info2.
 */
public final class EnvReportTask implements Runnable {
    public final DeviceInfoCollector collector;

    public EnvReportTask(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void run() {
        final EnvDataCollector state = this.collector.state;
        final PackageScanner service = state.service;
        // Drop the results of an earlier scan
        final ArrayList oldInfos = service.packageInfos;
        if (oldInfos != null) {
            oldInfos.clear();
            service.packageInfos = null;
        }
        // A fresh list is made on every run, so the checks below only see apps parsed in this run.
        service.packageInfos = new ArrayList<>();
        final InstalledAppList parser = service.parser;
        // 128 = PackageManager.GET_META_DATA
        parser.installedApps = parser.context.getPackageManager().getInstalledApplications(128);
        // Every installed app goes into allPackages, and only those whose sourceDir contains
        // "/system/" also go into systemPackages. Both lists start empty on every run.
        parser.allPackages.clear();
        parser.systemPackages.clear();
        for (final ApplicationInfo applicationInfo : parser.installedApps) {
            final PackageEntry packageEntry = new PackageEntry(applicationInfo.packageName);
            parser.allPackages.add(packageEntry);
            if (!TextUtils.isEmpty(applicationInfo.sourceDir) && applicationInfo.sourceDir.contains("/system/")) {
                parser.systemPackages.add(packageEntry);
            }
        }
        final PackageManager packageManager = service.context.getPackageManager();
        for (final ApplicationInfo applicationInfo2 : service.parser.installedApps) {
            // Only non-system apps (FLAG_SYSTEM = 1) that are not on the skip list are parsed
            if ((applicationInfo2.flags & 0x1) == 0x0 && !TextUtils.isEmpty(applicationInfo2.sourceDir) && !Arrays.asList(SkipList.PACKAGES).contains(applicationInfo2.packageName)) {
                final File file = new File(applicationInfo2.sourceDir);
                // An app whose apk file is missing is logged and skipped.
                if (!file.exists()) {
                    DebugLog.log("envcheck", "\u672a\u627e\u5230apk\u6587\u4ef6\u5730\u5740");
                } else {
                    try {
                        final ScannedApp scannedApp = new ScannedApp();
                        final PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(applicationInfo2.sourceDir, 20639);
                        // An archive that cannot be parsed yields null and is skipped. An
                        // exception drops only that one app.
                        if (packageArchiveInfo == null) {
                            continue;
                        }
                        scannedApp.sourceDir = applicationInfo2.sourceDir;
                        scannedApp.packageInfo = packageArchiveInfo;
                        service.packageInfos.add(scannedApp);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        final EnvState connection = state.connection;
        // The check runs only while xposed is 0, so a nonzero value set earlier by
        // populateEnvState is kept.
        if (connection.xposed == 0) {
            final PackageScanner service2 = state.service;
            int check = XposedChecker.check();
            // The intent-filter search runs only when XposedChecker gives something other than 1.
            // A matching action raises the result to 1.
            if (check != 1) {
                boolean xposedFound = false;
                try {
                    final Iterator iterator3 = service2.packageInfos.iterator();
                    // The labelled break leaves all three loops at the first match.
                    search:
                    while (iterator3.hasNext()) {
                        for (final Object next : PackageScanner.parseActivities(((ScannedApp) iterator3.next()).sourceDir)) {
                            // Each parsed activity keeps its intent filters in a field named "intents"
                            for (final IntentFilter next2 : (List<IntentFilter>) next.getClass().getField("intents").get(next)) {
                                for (int i = 0; i < next2.countActions(); ++i) {
                                    final String action = next2.getAction(i);
                                    if (!TextUtils.isEmpty(action)
                                            && action.contains("de.robv.android.xposed.installer.DOWNLOAD_DETAILS")) {
                                        xposedFound = true;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex2) {
                }
                if (xposedFound) {
                    try {
                        DebugLog.log("envcheck", "isXposed \u68c0\u6d4b\u5230\u4e86");
                    } catch (Exception ex3) {
                    }
                    check = 1;
                }
            }
            connection.xposed = check;
        }
        // As with xposed, a nonzero cheatTool from earlier is kept.
        if (state.connection.cheatTool == 0) {
            state.connection.cheatTool = state.service.detectCheatTool();
        }
        final EnvState connection2 = state.connection;
        final PackageScanner service3 = state.service;
        // Unlike the two flags above, mobileAnjian is recomputed on every run and reset to 0 when
        // nothing matches.
        boolean anjianFound = false;
        try {
            final Iterator iterator5 = service3.packageInfos.iterator();
            mobileAnjian:
            while (iterator5.hasNext()) {
                final ActivityInfo[] activities = ((ScannedApp) iterator5.next()).packageInfo.activities;
                // activities is null for an archive that declares none, so such apps are passed
                // over.
                if (activities != null) {
                    for (final ActivityInfo activityInfo : activities) {
                        if (activityInfo.name.contains("com.cyjh.mobileanjian")) {
                            anjianFound = true;
                            break mobileAnjian;
                        }
                    }
                }
            }
        } catch (Exception ex4) {
        }
        if (anjianFound) {
            try {
                DebugLog.log("envcheck", "is_mobile_anjian \u68c0\u6d4b\u5230\u4e86");
            } catch (Exception ex5) {
            }
            connection2.mobileAnjian = 1;
        } else {
            connection2.mobileAnjian = 0;
        }

        final EnvDataCollector state2 = this.collector.state;
        final String logId2 = this.collector.fingerPrint.getLogId();
        final ItemBuilder toBuilder = Item.DEFAULT_INSTANCE.toBuilder();
        try {
            final ArrayList allPackages = state2.service.parser.allPackages;
            final StringBuilder sb = new StringBuilder();
            // Sorting first makes the joined string independent of the package manager's order.
            // Each name ends with a comma, so the string keeps a trailing comma, and an empty list
            // gives "".
            Collections.sort(allPackages, new PackageNameComparator());
            for (final PackageEntry packageEntry : (ArrayList<PackageEntry>) allPackages) {
                sb.append(packageEntry.packageName).append(",");
            }
            toBuilder.setName(sb.toString());
            final ArrayList systemPackages = state2.service.parser.systemPackages;
            final StringBuilder sb2 = new StringBuilder();
            Collections.sort(systemPackages, new PackageNameComparator());
            for (final PackageEntry packageEntry : (ArrayList<PackageEntry>) systemPackages) {
                sb2.append(packageEntry.packageName).append(",");
            }
            toBuilder.setTitle(sb2.toString());
            toBuilder.setCount(state2.connection.cheatTool);
            toBuilder.setVersion(state2.connection.mobileAnjian);
            toBuilder.setPriority(state2.connection.xposed);
            // Size is 1 when fewer than 3 packages were listed. For example, 2 entries give 1 and
            // 3 give 0.
            toBuilder.setSize((state2.service.parser.allPackages.size() < 3) ? 1 : 0);
            toBuilder.setDescription(logId2);
            if (Host.isShowProtoLog) {
                String s = "getEnvExtData  builder.build() = " + toBuilder.build();
                if (DebugLog.enabled && s != null && s.length() != 0) {
                    // Logcat cuts long lines, so the text is printed in pieces of 3072 characters
                    if ((long) s.length() > 3072) {
                        while (s.length() > 3072) {
                            final String chunk = s.substring(0, 3072);
                            s = s.replace(chunk, "");
                            Log.e("envcheck", chunk);
                        }
                    }
                    Log.e("envcheck", s);
                }
            }
        } catch (Exception ex6) {
        }
        // The payload passes through getProtoData, p8 and p9 in that order, each taking the
        // previous result.
        final byte[] protoData = InnerUtils.getProtoData(state2.context, toBuilder.build().toByteString());
        final byte[] p8 = this.collector.utils.p8(protoData);
        final String p9 = this.collector.utils.p9(p8);
        // The reply goes to ExtEnvCallback, which holds this task.
        SdkLogger.httpClient.post(new StringBuilder().append(Host.HOST).append("msg/v2/info2").toString(), p9, new ExtEnvCallback(this));
    }
}
