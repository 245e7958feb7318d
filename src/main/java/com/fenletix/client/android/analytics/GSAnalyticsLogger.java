/*
 * Writes analytics log lines through GSLogger, with most of them shown only when a system property
 * equals the package name given to init. The check reads android.os.SystemProperties by reflection
 * and caches the result for 30 seconds, mirroring it into GSAnalyticsConstant.GS_SUPREME_DEBUG.
 * The gated methods each use their own tag, and long messages are split into chunks. Upload
 * results always go out, whatever the flag.
 */
package com.fenletix.client.android.analytics;

import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class GSAnalyticsLogger {

    private static final String TAG_UPLOAD_SUCCESS = "GSAnalytics-UploadSuccess";
    private static final String PROP_KEY = "debug.logcat.fenletix.analytics";
    private static final int MAX_LOG_LENGTH = 4000;
    private static final long CACHE_DURATION_MS = 30000L;

    private static String appPackageName = "";
    /**
     * lastCheckTime starts at 0, so the first isDebugEnabled call always re-reads the property.
     */
    private static volatile boolean debugEnabled = false;
    private static volatile long lastCheckTime = 0;

    /**
     * Until this runs the package name is empty, which keeps debug output off.
     */
    public static void init(String packageName) {
        appPackageName = packageName != null ? packageName : "";
        refreshDebugFlag();
    }

    /**
     * The reflective lookup runs at most once per 30 s, so a change to the property takes effect
     * only at the next refresh.
     */
    private static boolean isDebugEnabled() {
        long now = System.currentTimeMillis();
        if (now - lastCheckTime > CACHE_DURATION_MS) {
            refreshDebugFlag();
        }
        return debugEnabled;
    }

    private static void refreshDebugFlag() {
        try {
            String property = getSystemProperty(PROP_KEY);
            // An empty package name, or an unset property (read as ""), both give false.
            debugEnabled = !appPackageName.isEmpty() && appPackageName.equals(property);
            GSAnalyticsConstant.GS_SUPREME_DEBUG = debugEnabled;
        } catch (Exception ignored) {
        }
        // Stamped even when the refresh threw, so a failing lookup is retried no more than once
        // per 30 s.
        lastCheckTime = System.currentTimeMillis();
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> sys = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method method = sys.getMethod("get", String.class, String.class);
            Object result = method.invoke(null, key, "");
            return (String) result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Not gated by the debug flag, like logUploadSuccess.
     */
    public static void logFile(String fileresult) {
        GSLogger.d("GSAnalytics-上传结果", fileresult);
    }

    public static void logAll(String eventInfo) {
        if (!isDebugEnabled()) return;
        printLog("GSAnalytics-通用打点", eventInfo);
    }

    /**
     * The combined string, including the stack trace, is built even when debug is off; gating
     * happens in logAll(String).
     */
    public static void logAll(String eventInfo, Throwable e) {
        logAll(eventInfo + "\n" + getErrorInfo(e));
    }

    public static void logAll(String eventInfo, String err) {
        logAll(eventInfo + "\n" + err);
    }

    public static void logAll(Throwable e) {
        logAll(getErrorInfo(e));
    }

    public static void logCore(String eventInfo) {
        if (!isDebugEnabled()) return;
        printLog("GSAnalytics-核心打点", eventInfo);
    }

    public static void logCore(Exception e) {
        logCore(getErrorInfo(e));
    }

    public static void logNoCore(String eventInfo) {
        if (!isDebugEnabled()) return;
        printLog("GSAnalytics-非核心打点", eventInfo);
    }

    public static void logNoCore(Exception e) {
        logNoCore(getErrorInfo(e));
    }

    public static void logReal(String eventInfo) {
        if (!isDebugEnabled()) return;
        printLog("GSAnalytics-实时打点", eventInfo);
    }

    public static void logReal(Exception e) {
        logReal(getErrorInfo(e));
    }

    public static void logUploadSuccess(String message) {
        GSLogger.d(TAG_UPLOAD_SUCCESS, message);
    }

    private static void printLog(String tag, String message) {
        if (message == null) return;
        // Longer messages are printed in 4000-character chunks: 9,000 characters become 0–4000,
        // 4000–8000 and 8000–9000.
        if (message.length() <= MAX_LOG_LENGTH) {
            GSLogger.d(tag, message);
        } else {
            for (int i = 0; i < message.length(); i += MAX_LOG_LENGTH) {
                int end = i + MAX_LOG_LENGTH;
                if (end > message.length()) {
                    end = message.length();
                }
                GSLogger.d(tag, message.substring(i, end));
            }
        }
    }

    /**
     * Renders the full stack trace into a string by printing it through a PrintWriter onto a
     * StringWriter.
     */
    private static String getErrorInfo(Throwable e) {
        StringWriter writer = null;
        PrintWriter pw = null;
        try {
            writer = new StringWriter();
            pw = new PrintWriter(writer);
            e.printStackTrace(pw);
            pw.flush();
            writer.flush();
        } catch (Throwable ex) {
            throw ex;
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignored) {
            }
            if (pw != null) {
                pw.close();
            }
        }
        return writer.toString();
    }
}
