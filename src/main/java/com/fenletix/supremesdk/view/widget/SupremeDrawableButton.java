package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon button of the third-party login list: a SupremeCustomButton whose state drawables the
 * adapter sets.
 */
public class SupremeDrawableButton extends SupremeCustomButton {

    public SupremeDrawableButton(Context context) {
        super(context);
    }

    public SupremeDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupremeDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
