package app.fingerprint.core;

import android.content.Context;

/**
 * The context the fingerprint providers read the device through.
 */
public final class FingerContext {
    public final Context context;

    public FingerContext(Context context) {
        this.context = context;
    }
}
