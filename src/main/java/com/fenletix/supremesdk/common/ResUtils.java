package com.fenletix.supremesdk.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resources of the login SDK looked up by name in the app's package (they are merged into the app).
 */
public class ResUtils {

    /**
     * The resources ship merged into the app, so there is nothing to load before an inflate.
     */
    public static void invokeResource(Context context) {
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    /**
     * "" when the string is absent.
     */
    public static String getString(Context context, String name) {
        int id = getIdentifier(context, name, "string");
        return id == 0 ? "" : context.getResources().getString(id);
    }

    /**
     * Null when the drawable is absent (skins leave most of them out).
     */
    public static Drawable getDrawable(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    /**
     * ARGB value; throws Resources.NotFoundException when the colour is absent.
     */
    public static int getColorValue(Context context, String name) {
        return context.getResources().getColor(getColorId(context, name), context.getTheme());
    }

    /**
     * Pixel size of a dimen.
     */
    public static int getDimenValue(Context context, String name) {
        return context.getResources().getDimensionPixelSize(getIdentifier(context, name, "dimen"));
    }
}
