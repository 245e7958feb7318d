package device.scan;

import logging.DebugLog;

import android.text.TextUtils;

import com.calnelor.jiagu.InnerUtils;

/**
 * Returns 1 at the first property in the order shown that matches, and 0 when none do.
 */
public abstract class VmosPropsDetector {
    public static final InnerUtils utils = new InnerUtils();

    public static int checkVmosProps() {
        String ro_name = utils.r1("ro.package.name");
        DebugLog.d("VMOSUtils", "ro_name = " + ro_name);
        // A contains test, so any package name holding either string counts.
        if (!TextUtils.isEmpty(ro_name) && (ro_name.contains("com.vmos.app") || ro_name.contains("com.vmos.openapp"))) {
            return 1;
        }
        String propName = "persist.vmos.root.enable";
        String value = utils.r1(propName);
        DebugLog.d("VMOSUtils", propName + " = " + value);
        // Only the exact string "1" counts. A null value fails equals without throwing. Each value
        // is logged before it is tested, even when it does not match.
        if ("1".equals(value)) {
            return 1;
        }
        String propName2 = "persist.vmos.root.show";
        String value2 = utils.r1(propName2);
        DebugLog.d("VMOSUtils", propName2 + " = " + value2);
        if ("1".equals(value2)) {
            return 1;
        }
        String propName3 = "persist.vmos.xposed.enable";
        String value3 = utils.r1(propName3);
        DebugLog.d("VMOSUtils", propName3 + " = " + value3);
        if ("1".equals(value3)) {
            return 1;
        }
        String propName4 = "persist.vmos.xposed.show";
        String value4 = utils.r1(propName4);
        DebugLog.d("VMOSUtils", propName4 + " = " + value4);
        if ("1".equals(value4)) {
            return 1;
        }
        String propName5 = "persist.vmos.skills.show";
        String value5 = utils.r1(propName5);
        DebugLog.d("VMOSUtils", propName5 + " = " + value5);
        if ("1".equals(value5)) {
            return 1;
        }
        String propName6 = "persist.vmos.tool.show";
        String value6 = utils.r1(propName6);
        DebugLog.d("VMOSUtils", propName6 + " = " + value6);
        if ("1".equals(value6)) {
            return 1;
        }
        String propName7 = "persist.vmos.setting.show";
        String value7 = utils.r1(propName7);
        DebugLog.d("VMOSUtils", propName7 + " = " + value7);
        if ("1".equals(value7)) {
            return 1;
        }
        String propName8 = "vmos.camera.enable";
        String value8 = utils.r1(propName8);
        DebugLog.d("VMOSUtils", propName8 + " = " + value8);
        if ("1".equals(value8)) {
            return 1;
        }
        String propName9 = "ro.vmos.simplest.rom";
        String value9 = utils.r1(propName9);
        DebugLog.d("VMOSUtils", propName9 + " = " + value9);
        if ("1".equals(value9)) {
            return 1;
        }
        return 0;
    }
}
