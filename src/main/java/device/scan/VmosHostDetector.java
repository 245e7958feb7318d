package device.scan;

import logging.DebugLog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.calnelor.jiagu.InnerUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public abstract class VmosHostDetector {
    public static final InnerUtils utils = new InnerUtils();

    // Returns 1 when a VMOS or remote-input sign is found, else 0.
    public static int checkVmosHost(Context context) {
        String manufacturer;
        String brand;
        try {
            // getNetworkInterfaces can return null, hence the null test in the loop. Any interface
            // named eth0, in any case, counts as a sign.
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces != null && ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();
                if ("eth0".equals(iface.getName().toLowerCase(Locale.ROOT))) {
                    return 1;
                }
            }
        } catch (Exception e) {
            // A failure while listing interfaces is only logged, and the remaining checks still
            // run.
            DebugLog.d("VMOSProUtils", "Error checking network interfaces: " + e.getMessage());
        }
        // Locale.ROOT keeps lowercasing independent of the device locale, so matches don't change
        // with the user's language.
        if (Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("vmos") || Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("dummy")) {
            return 1;
        }
        if (Build.BOARD.toLowerCase(Locale.ROOT).contains("vmos") || Build.BOARD.toLowerCase(Locale.ROOT).contains("dummy")) {
            return 1;
        }
        String platform = utils.r1("ro.board.platform");
        // Null or empty values are skipped before contains is called on them.
        if (!TextUtils.isEmpty(platform) && (platform.contains("vmos") || platform.contains("dummy"))) {
            return 1;
        }
        if ("1".equals(utils.r1("ro.vmos.cloud"))) {
            return 1;
        }
        String packageName = utils.r1("ro.package.name");
        if (!TextUtils.isEmpty(packageName) && packageName.contains("com.vmos.pro")) {
            return 1;
        }
        // One existing path is enough. The order of the list does not affect the result.
        for (String vmosFile : new String[]{"/system/bin/vmos_server", "/system/bin/vmos_daemon", "/system/xbin/vmos_server", "/system/xbin/vmos_daemon", "/dev/vmos_virt_touch", "/dev/vmos_virt_key", "/dev/vmos_virt_sensor", "/system/lib/libvmos.so", "/system/lib64/libvmos.so", "/data/vmos", "/data/data/com.vmos.pro"}) {
            if (new File(vmosFile).exists()) {
                return 1;
            }
        }
        packageName = utils.r1("ro.package.name");
        if ((!TextUtils.isEmpty(packageName) && packageName.contains("com.vmos.pro")) || "1".equals(utils.r1("persist.sys.cloud.gps"))) {
            return 1;
        }
        // All checks that need no context have already run, so a null context still yields a
        // meaningful 0.
        if (context == null) {
            return 0;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager == null) {
            return 0;
        }
        List<InputMethodInfo> inputMethods = inputMethodManager.getInputMethodList();
        // Empty strings stand in for null build fields so the contains calls below cannot throw.
        if (Build.MANUFACTURER == null) {
            manufacturer = "";
        } else {
            manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        }
        if (Build.BRAND == null) {
            brand = "";
        } else {
            brand = Build.BRAND.toLowerCase(Locale.ROOT);
        }
        for (InputMethodInfo inputMethod : inputMethods) {
            // Matching is on the lowercased package name of each installed input method.
            String id = inputMethod.getPackageName().toLowerCase(Locale.ROOT);
            // Only a package containing adbkeyboard, remote or virtual returns 1. Every other
            // input method falls through to the next one.
            if (!id.contains("adbkeyboard") && !id.contains("remote") && !id.contains("virtual")) {
                // Known keyboards are recognised here, but none of them changes the result.
                boolean isCommonIme = id.contains("sogou") || id.contains("baidu") || id.contains("tencent")
                        || id.contains("pinyin") || id.contains("gboard")
                        || id.contains("google.android.inputmethod.latin") || id.contains("iflytek");
                boolean isAospIme = id.contains("com.android.inputmethod") || id.contains("latinime")
                        || id.contains("inputmethod.latin");
                boolean isVivoIme = (manufacturer.contains("vivo") || brand.contains("vivo") || brand.contains("iqoo"))
                        && (id.contains("com.vivo.ai.ime") || id.contains("com.vivo.ime"));
                boolean isOppoIme = (manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus")
                        || brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus"))
                        && (id.contains("com.oppo.inputmethod") || id.contains("com.coloros.inputmethod")
                        || id.contains("com.heytap.inputmethod") || id.contains("com.oneplus.inputmethod")
                        || id.contains("com.realme.inputmethod"));
                boolean isXiaomiIme = (manufacturer.contains("xiaomi") || manufacturer.contains("redmi") || manufacturer.contains("poco")
                        || brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco"))
                        && (id.contains("com.miui.inputmethod") || id.contains("com.xiaomi.inputmethod"));
                boolean isHuaweiIme = (manufacturer.contains("huawei") || manufacturer.contains("honor")
                        || brand.contains("huawei") || brand.contains("honor"))
                        && (id.contains("com.huawei.ime") || id.contains("com.hihonor.ime")
                        || id.contains("com.honor.ime") || id.contains("com.baidu.input_huawei"));
                boolean isSamsungIme = (manufacturer.contains("samsung") || brand.contains("samsung"))
                        && (id.contains("com.samsung.android.honeyboard") || id.contains("com.sec.android.inputmethod"));
            } else {
                return 1;
            }
        }
        // Reached only when no input method matched.
        return 0;
    }
}
