/*
 * Reads display and theme state: the real pixel metrics of the default display, including system
 * decorations, and the night-mode flag of the current configuration.
 */
package app.fingerprint.collect;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class DisplayUtil {
    public static DisplayMetrics realMetrics(Context c) {
        DisplayMetrics metrics = new DisplayMetrics();
        int sdkInt = Build.VERSION.SDK_INT;
        final DisplayManager displayManager = (DisplayManager) c.getSystemService(Context.DISPLAY_SERVICE);
        Display display = null;
        // From API 30 the default display is found by id through DisplayManager; earlier releases
        // use WindowManager's default display.
        if (sdkInt >= 30) {
            for (Display d : displayManager.getDisplays()) {
                if (d.getDisplayId() == Display.DEFAULT_DISPLAY) {
                    display = d;
                    break;
                }
            }
        } else {
            final WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        display.getRealMetrics(metrics);
        return metrics;
    }

    public static int uiModeState(Context ctx) {
        // Only the night bits of uiMode are compared, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED return 1.
        return ((ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) ? 2 : 1; //2: dark mode 1: light mode
    }
}
