/*
 * Inspects installed packages and returns int flags, 1 for a hit and 0 otherwise. detectCheatTool
 * walks the packageInfos list, which must be filled before the call, and turns each package's
 * manifest component layout into a text signature that is passed to native matching. The remaining
 * methods check whether named packages are installed, or read activities from an archive through
 * the hidden framework parser. Errors fold into 0 or an empty list.
 */
package device.scan;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.calnelor.jiagu.InnerUtils;

import envdata.ScannedApp;
import scan.InstalledAppList;
import logging.DebugLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PackageScanner {
    public static PackageScanner instance;
    public final Context context;
    /**
     * Holds ScannedApp entries. detectCheatTool reads this list without a null check, so a null
     * list lands in its catch and yields 0.
     */
    public ArrayList packageInfos;
    public final InstalledAppList parser;

    public PackageScanner(Context context) {
        this.context = context;
        parser = new InstalledAppList(context);
    }

    /**
     * Returns the activities list of the package parsed from path. If any reflective step fails,
     * for example when the class or method signature is absent on the running platform, it returns
     * an empty list instead.
     */
    public static List parseActivities(String path) {
        List list = new ArrayList();
        try {
            // PackageParser is a hidden framework class, so it is reached through reflection
            Class<?> cls = Class.forName("android.content.pm.PackageParser");
            Constructor constructor = cls.getConstructor();
            Object instance = constructor.newInstance();
            Method declaredMethod = cls.getDeclaredMethod("parsePackage", File.class, int.class);
            declaredMethod.setAccessible(true);
            // The parse flags are passed as 0, and the result is read through its private
            // "activities" field.
            Object invoke = declaredMethod.invoke(instance, new File(path), 0);
            Field declaredField = invoke.getClass().getDeclaredField("activities");
            declaredField.setAccessible(true);
            return (List) declaredField.get(invoke);
        } catch (Exception e) {
            return list;
        }
    }

    // Builds a signature from the manifest layout of each package and lets the native side match it
    public final int detectCheatTool() {
        try {
            Iterator iterator = packageInfos.iterator();
            while (iterator.hasNext()) {
                PackageInfo packageInfo = ((ScannedApp) iterator.next()).packageInfo;
                FeatureInfo[] featureInfoArr = packageInfo.reqFeatures;
                ActivityInfo[] activityInfoArr = packageInfo.activities;
                ServiceInfo[] serviceInfoArr = packageInfo.services;
                InstrumentationInfo[] instrumentationInfoArr = packageInfo.instrumentation;
                ProviderInfo[] providerInfoArr = packageInfo.providers;
                ActivityInfo[] activityInfoArr2 = packageInfo.receivers;
                String[] strArr = packageInfo.requestedPermissions;
                // A package is fingerprinted only when all six component arrays are present with
                // exactly 6 features, 2 activities, 1 service, 1 instrumentation, 1 provider and 1
                // receiver. Any other layout is skipped without building a string.
                // requestedPermissions is not null-checked, so a matching package with no
                // permissions throws in the loop below, and the whole scan returns 0.
                if (featureInfoArr != null && activityInfoArr != null && serviceInfoArr != null && instrumentationInfoArr != null && providerInfoArr != null && activityInfoArr2 != null && featureInfoArr.length == 6 && activityInfoArr.length == 2 && serviceInfoArr.length == 1 && instrumentationInfoArr.length == 1 && providerInfoArr.length == 1 && activityInfoArr2.length == 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (FeatureInfo featureInfo : featureInfoArr) {
                        boolean z = true;
                        // Bit value 1 of FeatureInfo.flags is FLAG_REQUIRED, so z records whether
                        // the feature is mandatory. Features with an empty name are left out
                        // entirely.
                        if ((featureInfo.flags & 1) == 0) {
                            z = false;
                        }
                        if (!TextUtils.isEmpty(featureInfo.name)) {
                            stringBuilder.append(featureInfo.name).append(z).append(",");
                        }
                    }
                    for (ActivityInfo activityInfo : activityInfoArr) {
                        int i = activityInfo.launchMode;
                        int i2 = activityInfo.configChanges;
                        String str = activityInfo.name;
                        // Only the text from the last dot onward is kept, dot included. For
                        // example, "com.x.Main" with launchMode 0 and configChanges 128 appends
                        // ".Main0128,". A name with no dot makes lastIndexOf return -1, substring
                        // then throws, and the scan ends with 0.
                        stringBuilder.append(!TextUtils.isEmpty(str) ? str.substring(str.lastIndexOf(".")) : "").append(i).append(i2).append(",");
                    }
                    for (ServiceInfo serviceInfo : serviceInfoArr) {
                        boolean z2 = serviceInfo.exported;
                        String str = serviceInfo.name;
                        stringBuilder.append(!TextUtils.isEmpty(str) ? str.substring(str.lastIndexOf(".")) : "").append(z2).append(",");
                    }
                    for (InstrumentationInfo instrumentationInfo : instrumentationInfoArr) {
                        String str = instrumentationInfo.name;
                        stringBuilder.append(!TextUtils.isEmpty(str) ? str.substring(str.lastIndexOf(".")) : "").append(",");
                    }
                    for (ProviderInfo providerInfo : providerInfoArr) {
                        boolean z3 = providerInfo.exported;
                        boolean z4 = providerInfo.grantUriPermissions;
                        String str = providerInfo.name;
                        stringBuilder.append(!TextUtils.isEmpty(str) ? str.substring(str.lastIndexOf(".")) : "").append(z3).append(z4).append(",");
                    }
                    for (ActivityInfo activityInfo2 : activityInfoArr2) {
                        String str = activityInfo2.name;
                        stringBuilder.append(!TextUtils.isEmpty(str) ? str.substring(str.lastIndexOf(".")) : "").append(",");
                    }
                    // Permission names are appended whole and in array order, so the same layout
                    // with its permissions reordered produces a different signature.
                    for (String str : strArr) {
                        stringBuilder.append(str).append(",");
                    }
                    // The signature bytes go to InnerUtils.p10. A result of 1 stops at the first
                    // matching package and returns 1; any other value moves on to the next
                    // package.
                    if (new InnerUtils().p10(stringBuilder.toString().getBytes()) == 1) {
                        // a failure while logging does not change the result
                        try {
                            DebugLog.log("jdoe", "GameGuardian 检测到了");
                        } catch (Exception e) {
                        }
                        return 1;
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns 1 if the package manager knows packageName and 0 if it throws NameNotFoundException.
     * Any other exception propagates to the caller.
     */
    public final int isPackageInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Returns 1 as soon as any name in list is installed, and 0 if none is or the list is empty.
     */
    public final int checkInstalledPackages(List list) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        // The value -1 means nothing has been found yet, and the return expression maps it to 0.
        int i = -1;
        while (true) {
            if (it.hasNext()) {
                String str = (String) it.next();
                try {
                    packageManager.getPackageInfo(str, 0);
                    arrayList.add(str);
                    i = 1;
                    break;
                } catch (PackageManager.NameNotFoundException e) {
                }
            } else {
                break;
            }
        }
        return i != -1 ? i : 0;
    }
}
