/*
 * Sends messages to Logcat under one fixed tag, but only while the static enabled flag is true,
 * and it starts false.
 */
package app.fingerprint.collect;

import android.util.Log;

public abstract class DebugLog {
    public static boolean enabled = false;

    public static void log(String msg) {
        if (enabled) {
            Log.d("yunli", msg);
        }
    }
}
