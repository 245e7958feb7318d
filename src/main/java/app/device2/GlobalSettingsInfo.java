package app.device2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Battery health and design capacity: the record's fields 28 and 29, which the reporter fills
 * from this class between the camera (27) and the settings (30) fields.
 */
public final class GlobalSettingsInfo implements InfoProvider {
    public final Context context;

    public GlobalSettingsInfo(Context context) {
        this.context = context;
    }

    /** The sticky battery broadcast's health code, "" when there is none. */
    public String getAndroidId() {
        try {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return battery != null ? String.valueOf(battery.getIntExtra("health", -1)) : "";
        } catch (Throwable t) {
            return "";
        }
    }

    /** The battery's design capacity in mAh from the hidden PowerProfile, "" when it can't be read. */
    public String getSettingsInfo() {
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object power = profile.getConstructor(Context.class).newInstance(context);
            return String.valueOf(profile.getMethod("getBatteryCapacity").invoke(power));
        } catch (Throwable t) {
            return "";
        }
    }

    @Override
    public String getInfo() {
        return getAndroidId() + getSettingsInfo();
    }
}
