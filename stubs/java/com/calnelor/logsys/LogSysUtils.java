// Stand-in for the error-log upload module com.calnelor.logsys (not in the first commit): keeps the reported logs and writes them to logcat.
package com.calnelor.logsys;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LogSysUtils {
    public static String AppKey = "";
    public static String Token = "";
    public static String AppSecret = "";
    private static final List<String[]> PENDING = new ArrayList<String[]>();

    public LogSysUtils(Context context) {
    }

    public static void init(Context context, String appKey, String token) {
        AppKey = appKey == null ? "" : appKey;
        Token = token == null ? "" : token;
    }

    public static void init(String appKey, String secret, String token) {
        init((Context) null, appKey, token);
        AppSecret = secret == null ? "" : secret;
    }

    /** Keeps one error entry under its tag until postOneLog sends that tag. */
    public void reportLog(String tag, String module, String version, String method, String message) {
        synchronized (PENDING) {
            PENDING.add(new String[]{tag, module + "/" + version + "/" + method + ": " + message});
        }
        Log.w("logsys", tag + " " + module + "/" + method + ": " + message);
    }

    /** Sends (here: writes out) the entries kept under the tag and forgets them. */
    public void postOneLog(String tag) {
        synchronized (PENDING) {
            Iterator<String[]> it = PENDING.iterator();
            while (it.hasNext()) {
                String[] entry = it.next();
                if (entry[0].equals(tag)) {
                    Log.i("logsys", "post " + tag + " app=" + AppKey + " " + entry[1]);
                    it.remove();
                }
            }
        }
    }
}
