package logging;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before.
 */
public class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("YkSafe", "uncaught exception in " + thread.getName(), e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
