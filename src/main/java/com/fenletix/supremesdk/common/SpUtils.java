package com.fenletix.supremesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the login SDK (login history, login config, privacy states, pay type, token).
 */
public class SpUtils {
    private static final String SP_NAME = "supreme_sdk_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setSpString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getSpString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setSpBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSpBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
