package com.fenletix.core.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SpUtils {

    private static class SingletonHolder {
        private static final SpUtils INSTANCE = new SpUtils();
    }

    public static SpUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String file, String key, String def) {
        try {
            return sp(context, file).getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void saveStringWithApply(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    public void saveStringWithCommit(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).commit();
    }

    public void saveBoolWithApply(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }
}
