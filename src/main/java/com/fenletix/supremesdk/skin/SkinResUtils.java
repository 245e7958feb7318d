/*
 * Builds skin drawables from named resources through ResUtils, turning lookup failures into a null
 * drawable or the color value -1. The getSkinDrawableFromColor overloads read the start, end and
 * background color names from a SkinGradientDrawableModel and resolve each one with getSkinColor.
 * They push only successful results into a CustomGradientDrawable, so a failed name leaves that
 * color at 0 and its layer undrawn. getSkinDrawableFromColor2 builds a platform GradientDrawable
 * instead, and createTopCenterBackground wraps a drawable so it sits top-centered.
 */
package com.fenletix.supremesdk.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.fenletix.supremesdk.common.ResUtils;

public class SkinResUtils {

    /**
     * Any exception from the lookup is swallowed and null is returned, so callers must handle a
     * null drawable.
     */
    public static Drawable getSkinDrawable(Context context, String strRName) {
        Drawable drawable = null;
        try {
            drawable = ResUtils.getDrawable(context, strRName);
        } catch (Exception e) {

        }
        return drawable;
    }

    public static Drawable getSkinDrawable(Context context,int resId) {
        // Context.getDrawable exists from API 21, and older devices fall back to the Resources
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId);
        }
    }

    public static int getSkinColor(Context context,String strRName) {
        // -1 is returned when the lookup throws, and callers compare against it before applying
        // the color.
        int nColor = -1;
        try {
            nColor = ResUtils.getColorValue(context, strRName);
        } catch (Exception e) {

        }
        return nColor;
    }

    public static Drawable getSkinDrawableFromColor(Context context,SkinGradientDrawableModel model,View view){
        // The size is read from the view at the moment of this call and stays fixed in the
        // drawable afterwards.
        CustomGradientDrawable gradientDrawable = new CustomGradientDrawable(view.getWidth(),view.getHeight());
        int startColor = getSkinColor(context,model.getStartColor());
        if(-1 != startColor){
            gradientDrawable.setStartColor(startColor);
        }

        int endColor = getSkinColor(context,model.getEndColor());
        if(-1 != endColor){
            gradientDrawable.setEndColor(endColor);
        }

        int backgroundColor = getSkinColor(context,model.getBackground());
        if(-1 != backgroundColor){
            gradientDrawable.setBackgroundColor(backgroundColor);
        }

        // The radius here is a fixed 10 pixels, while the sized overload takes it from the model.
        gradientDrawable.setCornerRadius(10);

        return gradientDrawable;

    }

    public static Drawable getSkinDrawableFromColor(Context context,SkinGradientDrawableModel model,int with, int height) {
        CustomGradientDrawable gradientDrawable = new CustomGradientDrawable(with,height);

        // The literal name "0" sets the color to 0 without a resource lookup, which turns that
        // layer off in CustomGradientDrawable.draw.
        if ("0".equals(model.getStartColor())) {
            gradientDrawable.setStartColor(0);
        } else {
            int startColor = getSkinColor(context,model.getStartColor());
            if(-1 != startColor){
                gradientDrawable.setStartColor(startColor);
            }
        }
        if ("0".equals(model.getEndColor())) {
            gradientDrawable.setEndColor(0);
        } else {
            int endColor = getSkinColor(context,model.getEndColor());
            if(-1 != endColor){
                gradientDrawable.setEndColor(endColor);
            }
        }
        if ("0".equals(model.getBackground())) {
            gradientDrawable.setBackgroundColor(0);
        } else {
            int backgroundColor = getSkinColor(context,model.getBackground());
            if(-1 != backgroundColor){
                gradientDrawable.setBackgroundColor(backgroundColor);
            }
        }

        // The corner value from the model is passed straight through as a pixel radius.
        gradientDrawable.setCornerRadius(model.getCorner());

        return gradientDrawable;
    }

    public static Drawable getSkinDrawableFromColor2(Context context,SkinGradientDrawableModel model) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int nMinColor = getSkinColor(context,model.getStartColor());
        int nMaxColor = getSkinColor(context,model.getEndColor());
        int backgroundColor = getSkinColor(context,model.getBackground());
        // Array entries start at 0, so a failed lookup leaves that end of the gradient
        // transparent.
        int[] drawableColors = new int[2];
        if (-1 != nMinColor) {
            drawableColors[0] = nMinColor;
        }
        if (-1 != nMaxColor) {
            drawableColors[1] = nMaxColor;
        }
        if (-1 != backgroundColor) {
            gradientDrawable.setColor(backgroundColor);
        }
        gradientDrawable.setCornerRadius(ResUtils.getDimenValue(context,"supreme_sdk_dp_10"));
        gradientDrawable.setColors(drawableColors);
        // LEFT_RIGHT runs the gradient horizontally, from drawableColors[0] on the left to
        // drawableColors[1] on the right.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        return gradientDrawable;
    }

    public static Drawable createTopCenterBackground(Drawable normalRes) {
        Drawable[] layers = new Drawable[1];
        layers[0] = normalRes; // 正常状态的drawable

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // From API 23, layer gravity places the drawable at top-center at its intrinsic size
        // instead of stretching it over the bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23+ 支持设置gravity
            layerDrawable.setDrawable(0, normalRes);
            layerDrawable.setLayerGravity(0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            // 低版本不支持gravity，内边距全部为0
            int width = normalRes.getIntrinsicWidth();
            int height = normalRes.getIntrinsicHeight();
            // Below API 23 the single layer gets zero insets and so fills the whole LayerDrawable
            // bounds.
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        }

        return layerDrawable;
    }

}
