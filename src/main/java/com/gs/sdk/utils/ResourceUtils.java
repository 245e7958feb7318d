package com.gs.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 按名称查资源："R.<类型>.<名称>"
 */
public class ResourceUtils {

    /**
     * 找不到时返回 0；不是 "R." 形式时按数字解析（如 "-1"）
     */
    public static int getResourceID(Context context, String name) {
        if (context == null || name == null) {
            return 0;
        }
        String[] parts = name.split("\\.");
        if (parts.length != 3 || !"R".equals(parts[0])) {
            try {
                return Integer.parseInt(name.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static String getString(Context context, String name) {
        int id = getResourceID(context, name);
        return id == 0 ? "" : context.getString(id);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
