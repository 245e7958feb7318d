package scan;

/**
 * 1 when the Xposed bridge is loaded in this process (its class resolves, or a frame of the
 * current stack comes from it), else 0.
 */
public class XposedChecker {
    public static int check() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            return 1;
        } catch (Throwable ignored) {
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith("de.robv.android.xposed")) {
                return 1;
            }
        }
        return 0;
    }
}
