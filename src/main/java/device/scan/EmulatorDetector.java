package device.scan;

import logging.DebugLog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.calnelor.jiagu.InnerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class EmulatorDetector {
    public static final InnerUtils utils = new InnerUtils();

    /**
     * True when any one of the five signals is found.
     */
    public static boolean isEmulator(Context context) {
        boolean noLightSensor;
        boolean byOperatorName = false;
        if (((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName().toLowerCase().equals("android")) {
            DebugLog.d("yunli", "Find Emulator by OperatorName!");
            byOperatorName = true;
        } else {
            DebugLog.d("yunli", "Not Find Emulator by OperatorName!");
        }
        boolean bnotHasBlueTooth = false;
        try {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            if (ba == null) {
                DebugLog.d("yunli", "notHasBlueTooth");
                bnotHasBlueTooth = true;
            }
        } catch (Exception e) {
            // An unavailable adapter lookup is treated as having Bluetooth.
        }
        // Sensor type 5 is Sensor.TYPE_LIGHT.
        if (((SensorManager) context.getSystemService("sensor")).getDefaultSensor(5) == null) {
            DebugLog.d("yunli", "notHasLightSensorManager");
            noLightSensor = true;
        } else {
            noLightSensor = false;
        }
        // && binds tighter than ||, so brand and device must both start with generic for that
        // clause to count.
        boolean hasFeature = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().contains("vbox") || Build.FINGERPRINT.toLowerCase().contains("test-keys") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk".equals(Build.PRODUCT);
        DebugLog.d("yunli", "hasFeature = " + hasFeature);
        String cpuInfo = "";
        try {
            Process process = new ProcessBuilder(new String[]{"/system/bin/cat", "/proc/cpuinfo"}).start();
            StringBuffer output = new StringBuffer();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                String line = readLine;
                if (readLine == null) {
                    break;
                }
                // Lines are joined without separators, and the whole text is lowercased once
                // afterwards.
                output.append(line);
            }
            bufferedReader.close();
            cpuInfo = output.toString().toLowerCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean notRealPhone = cpuInfo.contains("intel") || cpuInfo.contains("amd");
        if (notRealPhone) {
            DebugLog.d("yunli", "NotRealPhone");
        }
        // Non-short-circuit | is harmless because every signal has already been computed.
        return byOperatorName | bnotHasBlueTooth | noLightSensor | hasFeature | notRealPhone;
    }
}
