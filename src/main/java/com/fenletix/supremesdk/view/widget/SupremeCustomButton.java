/*
 * Turns a text view into a button that shows different background drawables while idle, pressed
 * and held, and shrinks slightly while held. onTouchEvent routes each gesture to down, up and
 * cancel handlers. Down posts a delayed runnable on longPressHandler. Up or cancel removes it
 * through cancelLongPress and restores the normal background and full scale. The runnable and the
 * handlers share isLongPressing, and a release inside the bounds can end in performClick.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.skin.SkinResUtils;

/**
 * @Desc: 统一的按钮类，支持不同按压状态的背景 Drawable 和缩放效果
 */
public class SupremeCustomButton extends AppCompatTextView {

    // 按压时的缩放倍数
    protected float pressScale = 0.98f;

    /**
     * These drawables are applied only on touch transitions. init and the setters do not change
     * the current background.
     */
    protected Drawable normalBackground; //默认背景
    protected Drawable pressedBackground; //按压背景
    protected Drawable longPressBackground; //长按背景
    //长按延迟时间，单位：毫秒
    protected static final int LONG_PRESS_DELAY = 10;

    /**
     * Set when the long-press runnable fires, and cleared by handleActionDown and cancelLongPress.
     */
    protected boolean isLongPressing = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    protected final Handler longPressHandler = new Handler();

    /**
     * Fires LONG_PRESS_DELAY ms (10 ms) after ACTION_DOWN unless it is removed first. It swaps in
     * longPressBackground and scales to pressScale over the same 10 ms. With the default 0.98, a
     * 200 px wide button draws 196 px wide.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // 触发长按效果
            isLongPressing = true;
            // 立即切换到长按背景
            setBackground(longPressBackground);
            // 同时触发缩放效果
            animate().scaleX(pressScale).scaleY(pressScale).setDuration(LONG_PRESS_DELAY).start();
        }
    };

    public SupremeCustomButton(Context context) {
        super(context);
        init(context, null);
    }

    public SupremeCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SupremeCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * When the skin has a drawable, it is used for all three states, so pressing shows no change
     * of background. Otherwise the bundled orange shapes are used, and the pressed and long-press
     * states share one resource.
     */
    protected void init(Context context, AttributeSet attrs) {
        Drawable curDrawable = SkinResUtils.getSkinDrawable(context, "supreme_skin_btn_login_primary_img");
        if (curDrawable != null) {
            normalBackground = curDrawable;
            pressedBackground = curDrawable;
            longPressBackground = curDrawable;
        } else {
            normalBackground = ResUtils.getDrawable(context, "supreme_btn_bg_orange_normal_shape");
            pressedBackground = ResUtils.getDrawable(context, "supreme_btn_bg_orange_click_shape");
            longPressBackground = ResUtils.getDrawable(context, "supreme_btn_bg_orange_click_shape");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN returns true without reaching super, which keeps this view receiving the
        // gesture, while the other listed actions still reach super. getAction is unmasked, so
        // multi-pointer actions fall through untouched. A disabled button leaves the whole
        // gesture to super, which clicks nothing.
        if (!isEnabled()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown();
                return true;
            case MotionEvent.ACTION_UP:
                // A finger lifted outside the bounds ends the gesture without a click.
                if (isPointInView(event.getX(), event.getY())) {
                    handleActionUp();
                } else {
                    handleActionCancel();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handleActionCancel();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds resets the background and scale. A later ACTION_UP inside the
                // bounds still clicks.
                if (!isPointInView(event.getX(), event.getY())) {
                    handleActionCancel();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Posts the long-press check, then swaps to the pressed drawable and clears the flag from any
     * earlier gesture.
     */
    private void handleActionDown() {
        // 1. 启动长按检测并切换到按压状态
        longPressHandler.postDelayed(longPressRunnable, LONG_PRESS_DELAY);
        setBackground(pressedBackground);
        // 重置长按标志
        isLongPressing = false;
    }

    /**
     * Ends a gesture released inside the bounds. cancelLongPress removes the pending runnable and
     * clears isLongPressing, the scale returns to 1 over 150 ms, and the normal background is
     * restored before the click check.
     */
    private void handleActionUp() {
        // 取消长按检测
        cancelLongPress();
        // 恢复缩放
        animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        // 恢复到正常状态
        setBackground(normalBackground);
        // 如果没有触发长按，执行点击事件
        if (!isLongPressing) {
            performClick();
        }
    }

    /**
     * Unlike handleActionUp, this restores the normal background and scale within 10 ms and never
     * clicks. It runs for ACTION_CANCEL and when the pointer leaves the bounds.
     */
    private void handleActionCancel() {
        // 取消长按检测
        cancelLongPress();
        // 立即恢复到正常状态
        setBackground(normalBackground);
        // 恢复缩放
        animate().scaleX(1f).scaleY(1f).setDuration(LONG_PRESS_DELAY).start();
    }

    /**
     * 取消长按检测并重置长按标志
     */
    @Override
    public void cancelLongPress() {
        // Overrides View.cancelLongPress, so a framework call to it also removes this button's
        // pending runnable.
        longPressHandler.removeCallbacks(longPressRunnable);
        isLongPressing = false;
    }

    // ===== 公共方法 =====

    /**
     * 设置按压缩放比例
     */
    public void setPressScale(float scale) {
        // Only the long-press runnable reads this, so the new scale applies from the next long
        // press.
        this.pressScale = scale;
    }

    /**
     * 设置正常状态背景 Drawable
     */
    public void setNormalBackground(Drawable normalBackground) {
        // Shown at the next up or cancel.
        this.normalBackground = normalBackground;
    }

    /**
     * 设置按压状态背景 Drawable
     */
    public void setPressedBackground(Drawable pressedBackground) {
        // Shown at the next ACTION_DOWN.
        this.pressedBackground = pressedBackground;
    }

    /**
     * 设置长按状态背景 Drawable
     */
    public void setLongPressBackground(Drawable longPressBackground) {
        // Shown when the next long-press runnable fires.
        this.longPressBackground = longPressBackground;
    }

    /**
     * Takes coordinates local to the view, with the edges included: for a 200 px wide view, x =
     * 200 counts as inside and x = -0.5 does not.
     */
    private boolean isPointInView(float x, float y) {
        return x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight();
    }
}
