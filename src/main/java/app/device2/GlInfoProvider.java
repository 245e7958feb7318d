/*
 * Reports the OpenGL ES version from the activity service's device configuration. It falls back to
 * an empty string when that configuration is null or any call throws.
 */
package app.device2;

import android.app.ActivityManager;
import android.content.Context;

/**
 * OpenGL ES version of the device configuration, or an empty string.
 */
public final class GlInfoProvider implements InfoProvider {
    public final Context context;

    public GlInfoProvider(Context context) {
        this.context = context;
    }

    public final String glEsVersion() {
        try {
            ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am.getDeviceConfigurationInfo() != null) {
                return am.getDeviceConfigurationInfo().getGlEsVersion();
            }
            return "";
        } catch (Throwable t) {
        }
        return "";
    }

    @Override
    public final String getInfo() {
        return glEsVersion();
    }
}
