/*
 * Draws a rounded panel behind a LinearLayout's children. init loads the skin colors and sizes.
 * onSizeChanged then rebuilds two paths: a background rounded rect inset by the border width, and
 * a ring path for the border. onDraw paints either that background fill or a skin drawable
 * stretched over the view. The setters change size, radius, colors or background alpha and request
 * a redraw, and the size setters first rebuild the paths from the current width and height.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.skin.SkinResUtils;

public class SupremeGradientBorderLinearLayoutWelcome extends LinearLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 边框画笔
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 背景画笔

    private final Path borderPath = new Path();
    private final Path backgroundPath = new Path();

    /**
     * Both values are in pixels: the setters convert from dp before storing, and updatePaths reads
     * them on every rebuild.
     */
    private float borderWidth = 0;
    private float cornerRadius = 0;
    private int startColor = 0;
    private int endColor = 0;

    private int backgroundColor = 0;

    public SupremeGradientBorderLinearLayoutWelcome(Context context) {
        super(context);
        init(context, null);
    }

    public SupremeGradientBorderLinearLayoutWelcome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SupremeGradientBorderLinearLayoutWelcome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Skin values are read only when attrs is non-null, so a view built in code keeps zero sizes
     * and a background paint of color 0 until the setters run.
     */
    private void init(Context context, AttributeSet attrs) {
        backgroundPaint.setStyle(Paint.Style.FILL); // 背景填充样式

        borderPaint.setStyle(Paint.Style.FILL); // 边框填充样式（路径是闭合形状）
        if (attrs != null) {
            borderWidth = ResUtils.getDimenValue(getContext(), "supreme_sdk_dp_1");
            cornerRadius = ResUtils.getDimenValue(getContext(), "supreme_sdk_dp_10");
            startColor = SkinResUtils.getSkinColor(getContext(), "supreme_skin_login_bg_border_start_color");
            endColor = SkinResUtils.getSkinColor(getContext(), "supreme_skin_login_bg_border_end_color");
            backgroundColor = SkinResUtils.getSkinColor(getContext(), "supreme_skin_login_bg_color");
            backgroundPaint.setColor(backgroundColor);
        }
        // ViewGroups skip onDraw by default, so clearing this flag is what lets the background
        // here be painted at all.
        setWillNotDraw(false);
    }

    /**
     * Scales by screen density, e.g. 2 dp at density 3.0 gives 6 px.
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paths depend on the view size, so they are rebuilt whenever layout gives a new width
        // or height.
        updatePaths(w, h);
    }

    /**
     * Worked example: 200×100 with borderWidth 3 and cornerRadius 30 gives an outer rect of the
     * full view, and an inner rect from (3,3) to (197,97) with radius 27.
     */
    private void updatePaths(int width, int height) {
        // 清空路径
        borderPath.reset();
        backgroundPath.reset();

        // 边框路径
        RectF outerRect = new RectF(0, 0, width, height);
        // The outer rect covers the whole view, so after the inner one is subtracted below only
        // the border band remains in borderPath.
        borderPath.addRoundRect(outerRect, cornerRadius, cornerRadius, Path.Direction.CW);

        // 背景路径（向内缩进 borderWidth）
        RectF innerRect = new RectF(
                borderWidth,
                borderWidth,
                width - borderWidth,
                height - borderWidth
        );
        // Keeps the inner corners following the outer curve; e.g. radius 10 with border 12 would
        // give −2, so it clamps to 0 and the inner corners become square.
        float innerRadius = Math.max(0, cornerRadius - borderWidth);
        backgroundPath.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);

        // 形成环形
        borderPath.op(backgroundPath, Path.Op.DIFFERENCE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border skin drawable is fetched on each draw only to choose a branch. With none, the
        // inset background path is filled; otherwise the banner drawable is stretched over the
        // full bounds. Any drawable returned here must be a NinePatchDrawable for the cast to
        // succeed.
        Drawable borderLinearLayout = SkinResUtils.getSkinDrawable(getContext(), "supreme_skin_bg_welcome_banner_border_img");

        NinePatchDrawable drawable = (NinePatchDrawable) borderLinearLayout;
        if (drawable == null) {

            canvas.drawPath(backgroundPath, backgroundPaint);

        } else {
            Drawable drawable2 = SkinResUtils.getSkinDrawable(getContext(), "supreme_skin_bg_welcome_banner_img");
            drawable2.setBounds(0, 0, getWidth(), getHeight());
            drawable2.draw(canvas);
        }
        super.onDraw(canvas);
    }

    // 以下是set方法，调用后重新绘制
    public void setBorderWidth(float width) {
        // Before the first layout, getWidth and getHeight are 0, so the paths built here stay
        // empty until onSizeChanged rebuilds them at the real size.
        this.borderWidth = dpToPx(width);
        updatePaths(getWidth(), getHeight()); // 更新路径
        invalidate();
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = dpToPx(radius);
        updatePaths(getWidth(), getHeight()); // 更新路径
        invalidate();
    }

    public void setStartColor(int color) {
        this.startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        this.endColor = color;
        invalidate();
    }

    public void setBackgroundAlpha(int alpha) {
        // Alpha 0–255 over white replaces any skin background color; e.g. 128 gives roughly
        // half-transparent white.
        backgroundColor = Color.argb(alpha, 255, 255, 255);
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }
}
