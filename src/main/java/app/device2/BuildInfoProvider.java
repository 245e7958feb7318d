/*
 * Builds one device-identity string from build constants and one system property, joined with no
 * separators in a fixed order. The two static helpers return the manufacturer and SDK level on
 * their own.
 */
package app.device2;

import android.os.Build;

import com.calnelor.fingerprint.utils.FingerInnerUtils;

/**
 * Build properties concatenated into one string.
 */
public final class BuildInfoProvider implements InfoProvider {
    public final FingerInnerUtils utils = new FingerInnerUtils();

    public static String manufacturer() {
        return TextUtil.safe(Build.MANUFACTURER);
    }

    public static String sdkVersion() {
        return TextUtil.safe(String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public final String getInfo() {
        String manufacturer = TextUtil.safe(Build.MANUFACTURER);
        String model = TextUtil.safe(Build.MODEL);
        String release = TextUtil.safe(Build.VERSION.RELEASE);
        String sdkInt = TextUtil.safe(String.valueOf(Build.VERSION.SDK_INT));
        // The property key comes from the helper object created with each instance, so no key is
        // written in this class.
        String property = TextUtil.safe(System.getProperty(this.utils.k7()));
        String fingerprint = TextUtil.safe(Build.FINGERPRINT);
        return manufacturer + model + release + sdkInt + property + fingerprint + Build.HOST;
    }
}
