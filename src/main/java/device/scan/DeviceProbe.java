/*
 * Probes the device for a custom-ROM build, for touch and screen hardware, and for attached USB
 * devices, and returns int flags or a JSON string. Each method is static and stands alone, so the
 * methods share no state and need no call order.
 */
package device.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.calnelor.jiagu.InnerUtils;

import logging.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DeviceProbe {
    /**
     * Returns 1 when any of the three lineage-specific system properties read through
     * InnerUtils.r1 is non-empty. Otherwise it checks the product name, or the ODM product name if
     * the product name is empty, and returns 1 only if that first non-empty value contains
     * "lineage". It returns 0 when both are empty.
     */
    public static int isLineageOs() {
        InnerUtils innerUtils = new InnerUtils();
        String r1 = innerUtils.r1("ro.lineage.build.version");
        String r12 = innerUtils.r1("ro.lineage.device");
        String r13 = innerUtils.r1("ro.lineagelegal.url");
        String r14 = innerUtils.r1("ro.product.name");
        String r15 = innerUtils.r1("ro.product.odm.name");
        if (TextUtils.isEmpty(r1) && TextUtils.isEmpty(r12) && TextUtils.isEmpty(r13)) {
            if (!TextUtils.isEmpty(r14)) {
                return r14.contains("lineage") ? 1 : 0;
            }
            if (TextUtils.isEmpty(r15)) {
                return 0;
            }
            return r15.contains("lineage") ? 1 : 0;
        }
        return 1;
    }

    public static int checkTouchScreen(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean hasTouchscreen = packageManager.hasSystemFeature("android.hardware.screen.portrait")
                || packageManager.hasSystemFeature("android.hardware.screen.landscape");

        boolean hasTouch = packageManager.hasSystemFeature("android.hardware.touchscreen");
        DebugLog.log("jdoe", "hasScreen = " + hasTouchscreen + ",hasTouch = " + hasTouch);
        // Returns 0 only when a touchscreen feature and at least one screen-orientation feature
        // are both declared. A device missing either one yields 1.
        return (hasTouch && hasTouchscreen) ? 0 : 1;
    }

    /**
     * Serialises every attached USB device as a JSON array of objects with key, deviceName,
     * deviceId and productId. It returns an empty string when the service is missing, when no
     * device is attached, or when any step throws, so callers cannot tell those cases apart.
     */
    public static String listUsbDevices(Context context) {
        try {
            UsbManager usbManager = (UsbManager) context.getSystemService("usb");
            if (usbManager == null) {
                return "";
            }
            HashMap deviceList = usbManager.getDeviceList();
            DebugLog.log("jdoe", "deviceList = " + deviceList.size());
            if (deviceList.isEmpty()) {
                return "";
            }
            JSONArray jSONArray = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) deviceList.entrySet()) {
                String key = (String) entry.getKey();
                UsbDevice usbDevice = (UsbDevice) entry.getValue();
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt("key", key);
                jSONObject.putOpt("deviceName", usbDevice.getDeviceName());
                jSONObject.putOpt("deviceId", Integer.valueOf(usbDevice.getDeviceId()));
                jSONObject.putOpt("productId", Integer.valueOf(usbDevice.getProductId()));
                jSONArray.put(jSONObject);
            }
            return jSONArray.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
