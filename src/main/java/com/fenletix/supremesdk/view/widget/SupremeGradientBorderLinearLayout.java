/*
 * Draws a rounded container with a flat fill and a diagonal gradient ring along its edge. When the
 * skin supplies a border image, it instead draws a resized skin background plus that border image.
 * onSizeChanged and the dp setters rebuild two paths: the inner rounded fill, and the ring left by
 * subtracting that fill from the outer rounded rect. onDraw checks the skin on every frame and
 * picks one branch. In the image branch, processDrawable scales the background to the view width
 * and pads or crops it vertically through the two height helpers.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.skin.SkinResUtils;

/**
 * @Desc: 自定义渐变色边框线性布局
 * 特性：
 * 1. 支持自定义渐变色边框（从左上角到右下角）
 * 2. 支持自定义背景颜色和背景透明度
 * 3. 支持自定义圆角半径和边框宽度，单位为dp
 * 4. 皮肤提供边框图片时，改为绘制皮肤的背景图片和边框图片
 * <p>
 * 使用场景：适用于需要渐变边框、自定义背景和圆角的线性布局容器
 */
public class SupremeGradientBorderLinearLayout extends LinearLayout {
    // 画笔
    private final Paint borderPaint;
    /**
     * Both paints fill, and the border shape comes from borderPath rather than a stroke.
     * borderPaint gets a new gradient shader on each frame.
     */
    private final Paint backgroundPaint;

    // 路径
    private final Path borderPath;
    private final Path backgroundPath;

    // 属性
    private float borderWidth = 0f;
    /**
     * All values are in pixels or colors and stay zero until init reads them. A view built without
     * attributes keeps a zero border, radius and colors, so its gradient branch draws nothing
     * visible.
     */
    private float cornerRadius = 0f;
    private int startColor = 0;
    private int endColor = 0;
    private int backgroundColor = 0;

    public SupremeGradientBorderLinearLayout(Context context) {
        super(context);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿
        borderPath = new Path();
        backgroundPath = new Path();
        init(context, null);
    }

    public SupremeGradientBorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿
        borderPath = new Path();
        backgroundPath = new Path();
        init(context, attrs);
    }

    public SupremeGradientBorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿
        borderPath = new Path();
        backgroundPath = new Path();
        init(context, attrs);
    }

    /**
     * Sizes and skin colors are read only when attrs is non-null. setWillNotDraw(false) is
     * required because a LinearLayout skips onDraw by default, and without it neither the
     * background nor the border would appear.
     */
    private void init(Context context, AttributeSet attrs) {
        backgroundPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.FILL);

        if (attrs != null) {
            // 从资源和皮肤读取属性
            borderWidth = ResUtils.getDimenValue(getContext(), "supreme_sdk_dp_1");
            cornerRadius = ResUtils.getDimenValue(getContext(), "supreme_sdk_dp_10");
            startColor = SkinResUtils.getSkinColor(getContext(), "supreme_skin_login_bg_border_start_color");
            endColor = SkinResUtils.getSkinColor(getContext(), "supreme_skin_login_bg_border_end_color");
            backgroundColor = SkinResUtils.getSkinColor(getContext(), "supreme_skin_login_bg_color");
            backgroundPaint.setColor(backgroundColor);
        }

        // 允许自定义绘制
        setWillNotDraw(false);
    }

    /**
     * No rounding: 1 dp at density 2.75 gives 2.75 px.
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paths follow every size change. They ignore padding and cover the whole view.
        updatePaths(w, h);
    }

    /**
     * Example: a 300 x 100 view with border 3 and corner 30 gets an outer rect (0, 0, 300, 100)
     * with radius 30 and an inner rect (3, 3, 297, 97) with radius 27. The ring therefore stays 3
     * px thick around the curve. A border wider than the corner gives an inner radius of 0 through
     * Math.max.
     */
    private void updatePaths(int width, int height) {
        // 清空路径
        borderPath.reset();
        backgroundPath.reset();

        // 外矩形（整个视图）
        RectF outerRect = new RectF(0, 0, width, height);

        // 内矩形（去掉边框宽度的区域）
        RectF innerRect = new RectF(
                borderWidth,
                borderWidth,
                width - borderWidth,
                height - borderWidth
        );

        // 构建外路径（带圆角）
        borderPath.addRoundRect(outerRect, cornerRadius, cornerRadius, Path.Direction.CW);

        // 构建背景路径（内矩形，圆角需要根据边框宽度调整）
        float bgRadius = Math.max(0, cornerRadius - borderWidth);
        backgroundPath.addRoundRect(innerRect, bgRadius, bgRadius, Path.Direction.CW);

        // 从外路径中减去内路径，得到边框路径
        borderPath.op(backgroundPath, Path.Op.DIFFERENCE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //皮肤没有边框图片时，绘制背景颜色和渐变边框
        Drawable resDrawable = SkinResUtils.getSkinDrawable(getContext(), "supreme_skin_border_login_img");
        if (resDrawable == null) {
            // 1. 绘制自定义背景
            canvas.drawPath(backgroundPath, backgroundPaint);

            // 2. 绘制渐变边框
            LinearGradient gradient = new LinearGradient(
                    0, 0, getWidth(), getHeight(),
                    startColor, endColor,
                    Shader.TileMode.CLAMP);

            // The gradient runs from the top-left to the bottom-right corner in view coordinates
            // and is rebuilt each frame. Color setters and size changes therefore need only
            // invalidate.
            borderPaint.setShader(gradient);
            canvas.drawPath(borderPath, borderPaint);
        } else {
            Drawable rawBgDrawable = SkinResUtils.getSkinDrawable(getContext(), "supreme_skin_bg_login_img");
            // 处理背景图片
            Drawable processedBg = processDrawable(rawBgDrawable, getWidth(), getHeight());
            // processDrawable returns null when the skin has no background image, but the border
            // image is still drawn, stretched over the full view.
            if (processedBg != null) {
                processedBg.setBounds(0, 0, getWidth(), getHeight());
                processedBg.draw(canvas);
            }
            // 2/3. 绘制边框图片
            resDrawable.setBounds(0, 0, getWidth(), getHeight());
            resDrawable.draw(canvas);
        }
        // 调用父类绘制
        super.onDraw(canvas);
    }

    /**
     * 处理Drawable:按目标宽度等比缩放；高度不足则上下用边缘像素补齐差值的一半，高度超出则上下各裁去差值的一半
     */
    private Drawable processDrawable(Drawable originalDrawable, int targetWidth, int targetHeight) {
        // Example: a 100 x 50 image for a 300 x 200 view scales by 3 to 300 x 150 and then gains
        // 25 rows at the top and 25 at the bottom. For a 300 x 120 view, the 150 rows lose 15 at
        // the top and 15 at the bottom. Each call builds new bitmaps.
        if (originalDrawable == null) {
            return null;
        }

        // 获取Drawable的原始尺寸
        int intrinsicWidth = originalDrawable.getIntrinsicWidth();
        int intrinsicHeight = originalDrawable.getIntrinsicHeight();

        // 计算宽度缩放比例
        float widthScale = (float) targetWidth / intrinsicWidth;
        // The cast truncates toward zero, so a fractional row is dropped.
        int scaledHeight = (int) (intrinsicHeight * widthScale);

        // 1. 宽度调整为targetWidth（与视图宽度一致）
        Bitmap bitmap = drawableToBitmap(originalDrawable);
        // The true flag filters while scaling, which smooths the enlarged or reduced image.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, scaledHeight, true);

        // 2. 处理高度
        Bitmap finalBitmap;
        if (scaledHeight < targetHeight) {
            // 情况1：高度不足，上下补充
            finalBitmap = processHeightInsufficient(scaledBitmap, targetHeight);
        } else if (scaledHeight > targetHeight) {
            // 情况2：高度超出，上下裁切
            finalBitmap = processHeightExcess(scaledBitmap, targetHeight);
        } else {
            // 情况3：高度一致，直接使用
            finalBitmap = scaledBitmap;
        }

        // 转换为Drawable并返回
        return new BitmapDrawable(getResources(), finalBitmap);
    }

    /**
     * 将Drawable转换为Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Falls back to the current bounds when the drawable reports no intrinsic size. If those
        // are empty too, it uses 1 px, because createBitmap rejects zero sizes.
        if (width <= 0 || height <= 0) {
            width = drawable.getBounds().width();
            height = drawable.getBounds().height();
        }

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 1,
                height > 0 ? height : 1,
                config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are reset to the bitmap size, which overwrites whatever bounds the drawable
        // had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 处理控件高度不足情况：上下各补充一半的差值
     */
    private Bitmap processHeightInsufficient(Bitmap scaledBitmap, int targetHeight) {
        int width = scaledBitmap.getWidth();
        int originalHeight = scaledBitmap.getHeight();

        // 使用Canvas直接绘制
        Bitmap finalBitmap = Bitmap.createBitmap(width, targetHeight, scaledBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);

        // 计算上下需要补充的总高度
        int missingHeight = targetHeight - originalHeight;
        // Example: 51 missing rows split into 25 at the top and 26 at the bottom, with the odd row
        // going below.
        int topAdd = missingHeight / 2;
        int bottomAdd = missingHeight - topAdd; // 余数加给底部

        // 将原始图像居中绘制
        canvas.drawBitmap(scaledBitmap, 0, topAdd, null);

        // 在顶部和底部填充边缘色
        if (topAdd > 0) {
            // 取图像顶部边缘像素作为填充色
            Bitmap topEdge = Bitmap.createBitmap(scaledBitmap, 0, 0, width, 1);
            // A one-row strip stretched to topAdd rows repeats the edge colors, so the padding
            // continues the image's outer row instead of leaving transparent space.
            Bitmap topFill = Bitmap.createScaledBitmap(topEdge, width, topAdd, true);
            canvas.drawBitmap(topFill, 0, 0, null);
        }

        if (bottomAdd > 0) {
            // 取图像底部边缘像素作为填充色
            Bitmap bottomEdge = Bitmap.createBitmap(scaledBitmap, 0, originalHeight - 1, width, 1);
            Bitmap bottomFill = Bitmap.createScaledBitmap(bottomEdge, width, bottomAdd, true);
            // The bottom strip starts just below the centered image, at row topAdd +
            // originalHeight.
            canvas.drawBitmap(bottomFill, 0, topAdd + originalHeight, null);
        }

        return finalBitmap;
    }

    /**
     * 处理控件高度超出情况：上下各裁切一半的差值
     */
    private Bitmap processHeightExcess(Bitmap scaledBitmap, int targetHeight) {
        int width = scaledBitmap.getWidth();
        // Example: an excess of 31 rows crops 15 from the top. Keeping exactly targetHeight rows
        // then leaves 16 cut from the bottom.
        int heightExcess = scaledBitmap.getHeight() - targetHeight;

        // 计算顶部需要裁切的高度
        int cropHeight = heightExcess / 2;

        // 裁切图像
        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap,
                0,
                cropHeight,
                width,
                targetHeight);

        return croppedBitmap;
    }

    // ====================
    // 公共API方法
    // ====================

    /**
     * 设置边框宽度（单位：dp）
     */
    public void setBorderWidth(float dpWidthValue) {
        // Before layout, getWidth and getHeight return 0, so the paths built here hold only until
        // onSizeChanged rebuilds them at the real size.
        this.borderWidth = dpToPx(dpWidthValue);
        updatePaths(getWidth(), getHeight());
        invalidate();//画布刷新
    }

    /**
     * 设置边框圆角半径（单位：dp）
     */
    public void setCornerRadius(float dpRadius) {
        // The inner radius follows as the corner minus the border, floored at 0.
        this.cornerRadius = dpToPx(dpRadius);
        updatePaths(getWidth(), getHeight());
        invalidate();
    }

    /**
     * 设置渐变色起始颜色
     */
    public void setStartColor(int color) {
        // onDraw builds the shader from the current colors, so invalidate is enough.
        this.startColor = color;
        invalidate();
    }

    /**
     * 设置渐变色结束颜色
     */
    public void setEndColor(int color) {
        this.endColor = color;
        invalidate();
    }

    /**
     * 设置背景透明度（Alpha），背景色为白色
     */
    public void setBackgroundAlpha(int alpha) {
        // The color is always white with the given alpha, replacing any skin background color: 128
        // gives 0x80FFFFFF.
        this.backgroundColor = Color.argb(alpha, 255, 255, 255);
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }
}
