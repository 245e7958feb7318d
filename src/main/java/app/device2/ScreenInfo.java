/*
 * Reports the screen size in density-independent units together with the density factor.
 * Separately reports, as 1 or 0, whether the device is secured.
 */
package app.device2;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.DisplayMetrics;

import app.fingerprint.collect.DisplayUtil;

/** Collects the info relevant to the screen of this device. */
public final class ScreenInfo implements InfoProvider {

  public final Context context;

  public ScreenInfo(Context context) {
    this.context = context;
  }

  public String screenSize() {
    DisplayMetrics displayMetrics = DisplayUtil.realMetrics(context);
    // Pixel counts come from the real display metrics, but the divisor comes from the resources'
    // metrics. With 1080 px at density 2.75: 392.7 plus 0.5 is 393.2, which rounds to 393.
    int height = Math.round(displayMetrics.heightPixels / this.context.getResources().getDisplayMetrics().density + 0.5F);
    int width = Math.round(displayMetrics.widthPixels / this.context.getResources().getDisplayMetrics().density + 0.5F);
    // The larger dimension always comes first, so portrait and landscape produce the same string,
    // e.g. "873,393,2.75".
    String size = (height > width) ? ("" + height + "," + width) : ("" + width + "," + height);
    size += "," + displayMetrics.density;
    return size;
  }
  public int deviceSecure() {
    KeyguardManager manager =
        (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    return manager.isDeviceSecure() ? 1 : 0;
  }

  @Override
  public String getInfo() {
    return screenSize();
  }
}
