package com.fenletix.supremesdk.skin;

/**
 * Colour names (resource names; "0" = unset) and corner of a skin gradient drawable.
 */
public class SkinGradientDrawableModel {
    private String mStartColor;
    private String mEndColor;
    private String mBackground;
    private int mCorner;

    public String getStartColor() {
        return mStartColor;
    }

    public void setStartColor(String startColor) {
        mStartColor = startColor;
    }

    public String getEndColor() {
        return mEndColor;
    }

    public void setEndColor(String endColor) {
        mEndColor = endColor;
    }

    public String getBackground() {
        return mBackground;
    }

    public void setBackground(String background) {
        mBackground = background;
    }

    public int getCorner() {
        return mCorner;
    }

    public void setCorner(int corner) {
        mCorner = corner;
    }
}
