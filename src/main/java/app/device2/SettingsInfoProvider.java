/*
 * Reads device settings through the content resolver and concatenates a fixed selection into one
 * string, with no separators. The selection is four global settings, three secure settings, five
 * system settings and the 24-hour clock flag. Mock location, RTT mode and USB mass storage are
 * exposed as separate helpers and are not part of getInfo. String lookups pass through
 * TextUtil.safe, and the two integer setting lookups return -1 on failure.
 */
package app.device2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;

/**
 * Global, secure and system settings concatenated into a single string.
 */
public final class SettingsInfoProvider implements InfoProvider {
    public final Context context;

    public SettingsInfoProvider(Context context) {
        this.context = context;
    }

    public final String touchExplorationEnabled() {
        return TextUtil.safe(Settings.Secure.getString(
                this.context.getContentResolver(),
                "touch_exploration_enabled"));
    }

    public final String accessibilityEnabled() {
        return TextUtil.safe(Settings.Secure.getString(
                this.context.getContentResolver(),
                "accessibility_enabled"));
    }

    public final int mockLocationEnabled() {
        try {
            // The default 0 covers an absent setting; -1 is returned only when the lookup itself
            // throws.
            return Settings.Secure.getInt(
                    this.context.getContentResolver(),
                    "mock_location",
                    0);
        } catch (Exception e) {
            return -1;
        }
    }

    public final String defaultInputMethod() {
        return TextUtil.safe(Settings.Secure.getString(
                this.context.getContentResolver(),
                "default_input_method"));
    }

    public final int is24HourFormat() {
        // Encoded as 1 for 24-hour and 0 for 12-hour, so it can be appended as a single digit.
        return DateFormat.is24HourFormat(this.context) ? 1 : 0;
    }

    public final String rttCallingMode() {
        // API 28 is Android 9; on older releases the setting is not read and an empty string is
        // returned.
        if (Build.VERSION.SDK_INT >= 28) {
            return TextUtil.safe(Settings.Secure.getString(
                    this.context.getContentResolver(),
                    "rtt_calling_mode"));
        }
        return "";
    }

    public final int usbMassStorageEnabled() {
        try {
            // This overload has no default value, so a missing key throws
            // SettingNotFoundException, which is mapped to -1.
            return Settings.System.getInt(
                    this.context.getContentResolver(),
                    "usb_mass_storage_enabled");
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

    public final String globalSetting(String key) {
        return TextUtil.safe(Settings.Global.getString(
                this.context.getContentResolver(),
                key));
    }

    @Override
    public final String getInfo() {
        // The order is fixed and values run together. With adb_enabled "1" and
        // development_settings_enabled "1", the string starts "11".
        return (globalSetting("adb_enabled") +
                globalSetting("development_settings_enabled") +
                globalSetting("transition_animation_scale") +
                globalSetting("window_animation_scale") +
                accessibilityEnabled() +
                defaultInputMethod() +
                touchExplorationEnabled() +
                TextUtil.safe(Settings.System.getString(
                        this.context.getContentResolver(),
                        "alarm_alert")) +
                TextUtil.safe(Settings.System.getString(
                        this.context.getContentResolver(),
                        "date_format")) +
                TextUtil.safe(Settings.System.getString(
                        this.context.getContentResolver(),
                        "end_button_behavior")) +
                TextUtil.safe(Settings.System.getString(
                        this.context.getContentResolver(),
                        "font_scale")) +
                TextUtil.safe(Settings.System.getString(
                        this.context.getContentResolver(),
                        "screen_off_timeout")) +
                is24HourFormat()) ;
    }
}
