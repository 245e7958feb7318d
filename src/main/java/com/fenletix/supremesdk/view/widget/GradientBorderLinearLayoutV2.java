/*
 * Draws the same rounded translucent fill and rounded gradient border as
 * GradientBorderLinearLayout, but stretches the gradient 1000 px past the bottom so the visible
 * border mostly shows its top colors. init builds the Paints, onSizeChanged fits the shared rectF
 * to the size and attaches the shader, and onDraw paints fill then stroke before the children. The
 * setters change the same fields and request a redraw; color changes rebuild the shader only once
 * the view has a size.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.skin.SkinResUtils;

public class GradientBorderLinearLayoutV2 extends LinearLayout {

    private float cornerRadius = 8f;
    private float borderWidth = 1f;

    // 四种颜色参数
    private int topStartColor = Color.RED;
    private int topCenterColor = Color.GREEN;
    private int topEndColor = Color.TRANSPARENT;
    /**
     * bottomColor is not loaded in init, so it keeps this default unless setBottomColor is called.
     */
    private int bottomColor = Color.BLACK;

    private int backgroundColor = Color.argb(128, 0, 0, 0);

    private Paint borderPaint;
    private Paint backgroundPaint;
    private RectF rectF;
    private Path borderPath;

    private int offsetType = 1;


    public GradientBorderLinearLayoutV2(Context context) {
        super(context);
        init(context, null);
    }

    public GradientBorderLinearLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientBorderLinearLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A LinearLayout skips onDraw by default; without this neither shape would be drawn.
        setWillNotDraw(false);
        // Only layouts inflated from XML (non-null attrs) load the dimension and skin values;
        // instances built in code keep the field defaults above.
        if (attrs!=null){
            borderWidth  = ResUtils.getDimenValue(getContext(),"supreme_sdk_dp_1");
            cornerRadius = ResUtils.getDimenValue(getContext(),"supreme_sdk_dp_10");
            topStartColor = SkinResUtils.getSkinColor(getContext(),"supreme_skin_login_bg_border_start_color");
            topCenterColor = SkinResUtils.getSkinColor(getContext(),"supreme_skin_login_bg_border_end_color");
            topEndColor = SkinResUtils.getSkinColor(getContext(),"supreme_skin_login_bg_border_end_color");
            backgroundColor = Color.parseColor("#B3000000");
        }

        // 边框画笔
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);

        // 背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        rectF = new RectF();
        borderPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // After the super call the rect is inset by half the stroke width since the stroke is
        // centered on its path: h=120 with borderWidth=3 gives top 1.5 and bottom 118.5, keeping
        // the whole stroke inside the view.
        super.onSizeChanged(w, h, oldw, oldh);

        // 设置矩形边界
        rectF.set(borderWidth / 2, borderWidth / 2,
                w - borderWidth / 2, h - borderWidth / 2);

        // 创建多色渐变Shader
        Shader shader = createMultiGradientShader(w, h);
        // The shader is made here rather than in init because its end point depends on the height.
        borderPaint.setShader(shader);
    }

    /**
     * 创建多色渐变着色器
     */
    private Shader createMultiGradientShader(int width, int height) {
            // With the end at height+1000, the first stop at 0.25 lies below the view for any
            // height under 334 px: for height 200 it is at y=300, so the visible border only
            // blends two thirds of the way from topStartColor toward topCenterColor, and
            // topEndColor and bottomColor at y=1200 never show.
            return new LinearGradient(
                    0, 0,                    // 起点 (Y=0)
                    0, height+1000,  // 终点
                    new int[]{topStartColor, topCenterColor, topCenterColor, topCenterColor, topEndColor, bottomColor},    // 颜色数组
                    new float[]{0f, 0.25f, 0.5f, 0.75f, 1f, 1f},        // 位置数组
                    Shader.TileMode.CLAMP
            );
    }

    /**
     * The fill goes first so the stroke overlays its edge; the children are drawn afterwards, on
     * top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景（使用圆角矩形）
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制边框
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);

        super.onDraw(canvas);
    }

    // ========== Setter方法 ==========

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * Before the first layout getWidth() and getHeight() are 0, giving a negative rect until
     * onSizeChanged resets it.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        rectF.set(borderWidth / 2, borderWidth / 2,
                getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        invalidate();
    }

    public void setTopStartColor(int color) {
        this.topStartColor = color;
        updateGradientShader();
    }

    public void setTopCenterColor(int color) {
        this.topCenterColor = color;
        updateGradientShader();
    }

    public void setTopEndColor(int color) {
        this.topEndColor = color;
        updateGradientShader();
    }

    public void setBottomColor(int color) {
        this.bottomColor = color;
        updateGradientShader();
    }

    /**
     * Does not call super, so the view's own background drawable stays and only the painted
     * rounded rect changes.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    /**
     * Skips work while the view has no size; onSizeChanged then builds the shader from the current
     * color fields.
     */
    private void updateGradientShader() {
        if (getWidth() > 0 && getHeight() > 0) {
            Shader shader = createMultiGradientShader(getWidth(), getHeight());
            borderPaint.setShader(shader);
            invalidate();
        }
    }
}
