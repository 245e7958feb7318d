/*
 * Returns the Camera2 camera ids as one string, each followed by fixed brand and model
 * placeholders. With ids "0" and "1" the result is "0UnknownUnknown1UnknownUnknown". The result is
 * empty when a class named CameraInjector loads, or when querying the camera service throws.
 */
package app.device2;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import app.fingerprint.collect.DebugLog;

import java.util.LinkedList;

/**
 * Lists the Camera2 camera ids unless the class "android.hardware.CameraInjector" is present.
 */
public final class CameraInfoProvider implements InfoProvider {
    public final Context context;

    public CameraInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getInfo() {
        LinkedList<InfoEntries.CameraEntry> cameraInfo = new LinkedList<>();
        try {
            // Loading succeeds only if the class exists, and the listing runs only in the
            // not-found branch, so the class's presence leaves the list empty.
            Class.forName("android.hardware.CameraInjector");
        } catch (ClassNotFoundException e) {
            try {
                CameraManager cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
                String[] cameraIds = cameraManager.getCameraIdList();
                for (String cameraId : cameraIds) {
                    cameraInfo.add(new InfoEntries.CameraEntry(cameraId, "Unknown", "Unknown"));
                }
            } catch (Throwable t) {
                // Failures are swallowed and logged only while DebugLog.enabled is true.
                if (DebugLog.enabled) {
                    Log.d("fpdebug", "Camera2 API not available, falling back to Camera API", t);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (InfoEntries.CameraEntry ci : cameraInfo) {
            sb.append(ci.id).append(ci.brand).append(ci.model);
        }
        return sb.toString();
    }
}
