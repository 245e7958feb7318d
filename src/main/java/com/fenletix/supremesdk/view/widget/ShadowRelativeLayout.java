/*
 * Draws a soft shadow around an inset rectangle, then fills that rectangle with a flat color and
 * draws the children on top. onSizeChanged finds the content rectangle by insetting the padded
 * area by the shadow's blur plus its largest offset, and it allocates offscreen bitmaps at view
 * size. In dispatchDraw the shadow is blurred into its own bitmap, hollowed out and drawn at the
 * shadow offset. The fill and the children then go into one saved layer. onDraw draws a second
 * shadow with a shadow layer, so both draw paths share shadowPaint and the same rectangles.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.skin.SkinResUtils;

/**
 * 可自定义圆角和背景颜色的阴影 RelativeLayout
 * @Desc: 流程:
 * 1.用独立的 Bitmap 绘制阴影，避免干扰
 * 2. 在 dispatchDraw 中先绘制阴影，再绘制背景和子视图
 */
public class ShadowRelativeLayout extends RelativeLayout {

    private Paint backgroundPaint;
    /**
     * shadowPaint starts with the background color but gets shadowColor before each shadow draw.
     * It keeps the mask filter and shadow layer that the draw methods set on it from frame to
     * frame.
     */
    private Paint shadowPaint;
    /**
     * clearPaint erases the pixels under a shape with CLEAR, which hollows the shadow inside
     * contentRect.
     */
    private Paint clearPaint;
    /**
     * shadowBitmap covers the whole view and is reused across frames. It is null before the first
     * nonzero size and after the view is detached.
     */
    private Bitmap shadowBitmap;
    private Bitmap contentBitmap;
    private Canvas shadowCanvas;
    private Canvas contentCanvas;

    /**
     * contentRect is the filled, inset area. shadowRect is the padded area without the inset, and
     * it bounds the layer in drawSimpleShadow.
     */
    private RectF contentRect;
    private RectF shadowRect;
    private Path contentPath;

    /**
     * All four measures are in pixels, and the setters convert their dp arguments. A view built
     * without attributes keeps these measures and both colors at zero.
     */
    private float shadowRadius;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private float cornerRadius;
    private int shadowColor;
    private int backgroundColor;

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaints();

        // A software layer makes BlurMaskFilter and setShadowLayer on shapes render, since
        // hardware-accelerated drawing ignores them on older API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // super is called directly because the override below only recolors backgroundPaint. The
        // view's own background becomes transparent, so only the self-drawn fill shows.
        super.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The defaults are read only when the view is inflated with attributes. With attrs null, every
     * size and color keeps the field default of zero, so the shadow and fill are transparent.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // 设置默认值
        shadowRadius = ResUtils.getDimenValue(context, "supreme_sdk_dp_2");
        shadowOffsetX = ResUtils.getDimenValue(context, "supreme_sdk_dp_2");
        shadowOffsetY = ResUtils.getDimenValue(context, "supreme_sdk_dp_2");
        shadowColor = SkinResUtils.getSkinColor(context, "supreme_skin_verify_list_shadow_color");
        cornerRadius = ResUtils.getDimenValue(context, "supreme_sdk_dp_2");
        backgroundColor = SkinResUtils.getSkinColor(context, "supreme_skin_floating_bg_color");
    }

    private void initPaints() {
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(backgroundColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        contentRect = new RectF();
        shadowRect = new RectF();
        contentPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a zero width or height, so nothing is computed or
        // allocated until the view has a real size.
        if (w > 0 && h > 0) {
            // 内容区域（去掉padding）
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            // 计算阴影扩展大小
            float shadowExtent = shadowRadius + Math.max(Math.abs(shadowOffsetX), Math.abs(shadowOffsetY));

            // 阴影绘制区域（包括阴影扩展）
            shadowRect.set(
                    paddingLeft,
                    paddingTop,
                    w - paddingRight,
                    h - paddingBottom
            );

            // 内容区域（不包括阴影扩展）
            float contentLeft = paddingLeft + shadowExtent;
            float contentTop = paddingTop + shadowExtent;
            float contentRight = w - paddingRight - shadowExtent;
            float contentBottom = h - paddingBottom - shadowExtent;

            // Example: shadowRadius 4 with offsets 4 and -6 px gives an inset of 4 + 6 = 10. A 200
            // x 100 view without padding then gets contentRect (10, 10, 190, 90), which leaves
            // room for the blur and the offset on every side.
            contentRect.set(contentLeft, contentTop, contentRight, contentBottom);

            // contentPath is rebuilt from the new contentRect here, and again in setCornerRadius.
            updateContentPath();

            // 重新创建Bitmap
            if (shadowBitmap != null) {
                // Old bitmaps are recycled before they are replaced, so their pixel memory is
                // released on each size change.
                shadowBitmap.recycle();
            }
            if (contentBitmap != null) {
                contentBitmap.recycle();
            }

            // ARGB_8888 keeps an alpha channel, which the blurred edge and the CLEAR cut both
            // need.
            shadowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            shadowCanvas = new Canvas(shadowBitmap);

            contentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            contentCanvas = new Canvas(contentBitmap);
        }
    }

    /**
     * Builds a clockwise outline of contentRect, rounded only when cornerRadius is positive.
     */
    private void updateContentPath() {
        contentPath.reset();
        if (cornerRadius > 0) {
            contentPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            contentPath.addRect(contentRect, Path.Direction.CW);
        }
    }

    /**
     * View's draw order runs this after onDraw. The shadow goes straight onto the canvas first, so
     * the fill and children composited from the saved layer cover it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 先绘制阴影（在背景之前）
        drawShadow(canvas);

        // 保存画布状态，用于圆角裁剪
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 绘制背景（圆角矩形）
        if (cornerRadius > 0) {
            // The fill and the children share one full-size layer, which restoreToCount composites
            // onto the canvas as a single image.
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, backgroundPaint);
        } else {
            canvas.drawRect(contentRect, backgroundPaint);
        }

        // 绘制子视图
        super.dispatchDraw(canvas);

        // 恢复画布状态
        canvas.restoreToCount(saveCount);
    }

    /**
     * 绘制阴影：清空阴影 Bitmap 后使用模糊掩膜重新绘制
     */
    private void drawShadow(Canvas canvas) {
        // No shadow is drawn before the first size is set, or after detaching nulls the bitmap,
        // until onSizeChanged allocates a new one.
        if (shadowBitmap == null || shadowCanvas == null) return;

        // shadowBitmap is reused between frames, so it is cleared first. Otherwise each frame's
        // blur would pile onto the last one and the shadow would darken.
        shadowBitmap.eraseColor(Color.TRANSPARENT);

        //使用blurMask绘制
        drawShadowWithBlur(canvas);
    }

    /**
     * 使用模糊掩膜绘制阴影
     */
    private void drawShadowWithBlur(Canvas canvas) {
        // 设置阴影画笔
        shadowPaint.setColor(shadowColor);
        // BlurMaskFilter rejects a zero radius, which a view made in code without attributes has,
        // so the blur is set only above zero. The mask filter stays on shadowPaint after this
        // method.
        if (shadowRadius > 0) {
            shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        }

        // 绘制阴影
        if (cornerRadius > 0) {
            // The blurred shape bleeds past contentRect by about the blur radius, and that halo is
            // the visible shadow.
            shadowCanvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            shadowCanvas.drawRect(contentRect, shadowPaint);
        }

        // 挖掉中心区域
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        if (cornerRadius > 0) {
            // The CLEAR draw still carries the blur filter, so the cut has soft edges and only the
            // halo outside contentRect survives. The bitmap is then drawn shifted by the offsets,
            // so with positive offsets the halo shows mostly below and to the right.
            shadowCanvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            shadowCanvas.drawRect(contentRect, shadowPaint);
        }

        // 重置
        shadowPaint.setXfermode(null);

        // 按阴影偏移绘制阴影
        canvas.drawBitmap(shadowBitmap, shadowOffsetX, shadowOffsetY, null);
    }

    /**
     * 使用多图层叠加绘制阴影
     */
    private void drawShadowWithLayers(Canvas canvas) {
        // Approximates a blur with five solid rings, drawn outermost first. Each pass expands
        // contentRect by stepRadius * i and uses alpha * i. Example: shadow alpha 200 and radius
        // 10 give stepRadius 2 and alpha 40, so the rings expand 10, 8, 6, 4 and 2 px with alphas
        // 200, 160, 120, 80 and 40. Integer division drops any remainder of the alpha.
        int steps = 5;
        float stepRadius = shadowRadius / steps;
        int alpha = Color.alpha(shadowColor) / steps;

        // 由外向内绘制多个图层
        for (int i = steps; i > 0; i--) {
            float currentRadius = stepRadius * i;
            int currentAlpha = alpha * i;

            // 计算当前图层颜色
            int currentColor = Color.argb(currentAlpha,
                    Color.red(shadowColor),
                    Color.green(shadowColor),
                    Color.blue(shadowColor));

            shadowPaint.setColor(currentColor);
            // This clears any blur that drawShadowWithBlur left on the shared paint.
            shadowPaint.setMaskFilter(null); // 不使用模糊

            // 绘制阴影图层
            RectF shadowRect = new RectF(
                    contentRect.left - currentRadius,
                    contentRect.top - currentRadius,
                    contentRect.right + currentRadius,
                    contentRect.bottom + currentRadius
            );

            if (cornerRadius > 0) {
                // The corner radii grow by the same amount as the rect, so each ring stays
                // concentric with the content corners.
                canvas.drawRoundRect(shadowRect, cornerRadius + currentRadius,
                        cornerRadius + currentRadius, shadowPaint);
            } else {
                canvas.drawRect(shadowRect, shadowPaint);
            }
        }
    }

    /**
     * 重写onDraw作为备选方案
     * 使用更简单的阴影绘制方式
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a shadow and the fill before dispatchDraw runs. dispatchDraw then paints its own
        // shadow and fill over them.
        super.onDraw(canvas);

        // 使用阴影层绘制阴影（Android Shadow）
        drawSimpleShadow(canvas);

        // 绘制背景
        if (cornerRadius > 0) {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, backgroundPaint);
        } else {
            canvas.drawRect(contentRect, backgroundPaint);
        }
    }

    /**
     * 绘制阴影的更简单方法（使用 Shadow Layer）
     */
    private void drawSimpleShadow(Canvas canvas) {
        // 1. 创建仅包含阴影区域的图层
        int saveCount = canvas.saveLayer(shadowRect, null, Canvas.ALL_SAVE_FLAG);

        // 2. 在图层上绘制阴影（带 Shadow Layer）
        shadowPaint.setColor(shadowColor);
        // The layer is bounded by shadowRect, so any shadow that falls in the padding is clipped
        // away. setShadowLayer stays on shadowPaint afterwards, so later draws with it in
        // drawShadowWithBlur also cast this shadow.
        shadowPaint.setShadowLayer(
                shadowRadius,    // 模糊半径（控制阴影扩散范围）
                shadowOffsetX,   // x 轴偏移（正数向右，负数向左）
                shadowOffsetY,   // y 轴偏移（正数向下，负数向上）
                shadowColor      // 阴影颜色
        );

        if (cornerRadius > 0) {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(contentRect, shadowPaint);
        }

        // 3. 移除 contentRect 中间的阴影（挖空，避免遮挡 backgroundPaint）
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (cornerRadius > 0) {
            // Erasing contentRect inside the layer removes the solid shape drawn in shadowColor
            // and the shadow beneath it, leaving only the shadow outside. onDraw then draws the
            // fill.
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, clearPaint);
        } else {
            canvas.drawRect(contentRect, clearPaint);
        }
        // Resetting leaves clearPaint with no mode, so the step above has to set CLEAR again on
        // each pass.
        clearPaint.setXfermode(null);

        // 4. 合并图层到原画布
        canvas.restoreToCount(saveCount);
    }


    /**
     * Adds 0.5 but keeps the result as a float, so nothing is rounded: 2 dp at density 3 gives 6.5
     * px.
     */
    private float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once the bitmaps are nulled, drawShadow draws no shadow until a later onSizeChanged
        // allocates new ones.
        super.onDetachedFromWindow();
        // 释放 Bitmap 资源
        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
        if (contentBitmap != null) {
            contentBitmap.recycle();
            contentBitmap = null;
        }
    }

    // ===== 公共方法 =====

    public void setShadowColor(int color) {
        // The next frame uses the new color directly, because the shadow paint's color is set on
        // every draw.
        this.shadowColor = color;
        invalidate();
    }

    public void setShadowRadius(float radius) {
        // The new radius is used on the next frame, but contentRect keeps the inset computed at
        // the last onSizeChanged.
        this.shadowRadius = dp2px(getContext(), radius);
        invalidate();
    }

    public void setShadowOffset(float offsetX, float offsetY) {
        this.shadowOffsetX = dp2px(getContext(), offsetX);
        this.shadowOffsetY = dp2px(getContext(), offsetY);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        // Converted from dp like the other setters. Both draw paths read cornerRadius on every
        // frame.
        this.cornerRadius = dp2px(getContext(), radius);
        updateContentPath();
        invalidate();
    }

    // 重写setBackgroundColor，只修改自绘背景颜色
    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so the View's own background stays transparent and only the
        // self-drawn fill takes the color.
        this.backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }
}
