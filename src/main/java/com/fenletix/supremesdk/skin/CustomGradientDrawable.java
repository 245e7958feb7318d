/*
 * Draws a fixed-size rounded rectangle in two optional layers: a solid background fill, then a
 * diagonal linear-gradient border stroked inside the edges. The size is set once in the
 * constructor and both layers use it rather than getBounds(). Colors and radius come through the
 * setters before drawing. A color left at 0 turns its layer off, and the border needs both
 * gradient colors to be non-zero. The rectF field is scratch state that both drawing paths reuse.
 */
package com.fenletix.supremesdk.skin;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CustomGradientDrawable extends Drawable {

    private int width;
    private int height;
    private int backgroundColor;
    private Paint backgroundPaint;

    /**
     * A stroke is centered on its path, so draw insets the path by half this width to keep the
     * whole border inside the drawable.
     */
    private int strokeWidth = 3; // 描边宽度
    private Paint cornerPaint;
    private RectF rectF;

    private int startColor;
    private int endColor;
    /**
     * A zero or negative radius makes both layers plain rectangles.
     */
    private int cornerRadius;

    public CustomGradientDrawable(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }


    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        rectF = new RectF();

    }

    @Override
    public void draw(Canvas canvas) {
        // The background is painted first so the border lands on top of it.
        if(backgroundColor != 0){
            // Clearing the shader makes the paint use the flat color.
            backgroundPaint.setShader(null);
            backgroundPaint.setColor(backgroundColor);
            drawRoundRect(canvas,backgroundPaint);
        }
        if( startColor != 0 && endColor != 0){
            if(strokeWidth > 0){
                // 创建渐变着色器
                LinearGradient gradient = new LinearGradient(0, 0, width, height,
                        startColor, endColor, Shader.TileMode.CLAMP);
                // The gradient runs from the top-left corner (0,0) to the bottom-right corner
                // (width,height), so the two colors blend along the diagonal.
                cornerPaint.setShader(gradient);

                // 切换为描边模式
                cornerPaint.setStyle(Paint.Style.STROKE);
                cornerPaint.setStrokeWidth(strokeWidth);

                // 绘制内部圆角矩形
                float strokeOffset = strokeWidth / 2f;
                // With strokeWidth 3 the offset is 1.5. For a 100x40 drawable the path spans
                // 1.5..98.5 by 1.5..38.5, and the 3-pixel stroke then covers exactly 0..100 by
                // 0..40.
                rectF.set(
                        strokeOffset,
                        strokeOffset,
                        width - strokeOffset,
                        height - strokeOffset
                );

                if (cornerRadius > 0) {
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, cornerPaint);
                } else {
                    canvas.drawRect(rectF, cornerPaint);
                }

                // 恢复填充模式
                cornerPaint.setStyle(Paint.Style.FILL);
            }
        }
    }

    /**
     * Fills the whole width x height area with the given paint and rounds the corners only when
     * cornerRadius is positive.
     */
    private void drawRoundRect(Canvas canvas, Paint paint){
        if (cornerRadius > 0) {
            rectF.set(0, 0, width, height);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(0, 0, width, height, paint);
        }
    }


    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter are applied to the border paint.
        cornerPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        cornerPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because either layer may be skipped or use transparent colors,
        // which lets content behind show through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the constructor size, so layouts that wrap content size to it.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
