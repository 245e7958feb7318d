/*
 * Keeps the parent button's touch and press behavior but always loads the bundled orange normal
 * and pressed shapes, ignoring any skin drawable.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenletix.supremesdk.common.ResUtils;

/**
 * @Desc: 不跟随皮肤的自定义按钮，固定使用默认背景
 */
public class SupremeCustomSmallButton extends SupremeCustomButton {

    public SupremeCustomSmallButton(Context context) {
        super(context);
        init(context, null);
    }

    public SupremeCustomSmallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SupremeCustomSmallButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The super constructor already dispatches to this override, so each constructor runs it
     * twice, and the repeat reloads the same three drawables. The parent's skin-aware init never
     * runs for this class.
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {
        // 默认背景状态
        normalBackground = ResUtils.getDrawable(context, "supreme_btn_bg_orange_normal_shape");
        //用户触摸背景时
        pressedBackground = ResUtils.getDrawable(context, "supreme_btn_bg_orange_click_shape");
        //用户长按背景图
        longPressBackground = ResUtils.getDrawable(context, "supreme_btn_bg_orange_click_shape");
    }
}
