/*
 * Decodes, caches and reshapes the SDK logo bitmap. One path decodes bytes at a reduced sample
 * size and then scales to exact dimensions; another saves to and loads from a fixed PNG in the
 * app's files directory. processImage stretches an image to a target width by splitting it into
 * three vertical slices, scaling only the middle slice and joining them again with mergeBitmaps.
 */
package com.fenletix.supremesdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Fixed name, so each save overwrites the previously saved logo.
     */
    private static final String FILE_NAME = "sdk_logo.png";

    /**
     * Returns the largest power of two that keeps both half-dimensions at or above the request.
     * For example, 4000x3000 with 500x500 requested gives half 2000x1500; 2 and 4 still fit, and 8
     * would give 375 < 500, so the result is 4 and the image decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The first decode reads only the bounds; the second decodes at the computed sample size. The
     * result is then forced to exactly reqWidth x reqHeight, so the aspect ratio is not kept.
     * Undecodable bytes return null.
     */
    public Bitmap decodeSampledBitmapFromBytes(byte[] data, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (decoded == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(decoded, reqWidth, reqHeight, true);
    }

    /**
     * 将 Bitmap 保存到本地
     *
     * @param context 应用上下文
     * @param bitmap  要保存的图片
     */
    public static void saveBitmapToLocal(Context context, Bitmap bitmap) {
        File dir = context.getFilesDir(); // 获取应用的私有文件目录
        if (!dir.exists()) {
            dir.mkdirs(); // 如果目录不存在，则创建目录
        }

        File file = new File(dir, FILE_NAME);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored; write failures are only logged
            // and the caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // 将图片保存为 PNG 格式
            Logger.showLogD("图片已保存至: " + file.getAbsolutePath());
        } catch (IOException e) {
            Logger.showLogD("保存图片失败: " + e.getMessage());
        }
    }

    /**
     * 读取本地保存的图片文件
     *
     * @param context 应用上下文
     * @return 图片文件或 null（如果文件不存在）
     */
    public static File getSavedImageFile(Context context) {
        File dir = context.getFilesDir(); // 获取应用的私有文件目录
        File file = new File(dir, FILE_NAME);
        if (!file.exists()) {
            return null; // 图片文件不存在，返回 null
        }

        return file;
    }

    /**
     * Returns null if the file is missing, and decodeFile also returns null if the file can't be
     * decoded.
     */
    public static Bitmap getSavedImageBitmap(Context context) {
        File file = getSavedImageFile(context);
        if (file == null || !file.exists()) {
            return null; // 文件不存在，返回 null
        }

        return BitmapFactory.decodeFile(file.getAbsolutePath()); // 将文件转换为 Bitmap
    }

    /**
     * 处理图片的方法
     * @param bitmap 原始图片
     * @param width 目标宽度
     * @return 处理后的图片，如果出现错误则返回null
     */
    public static Bitmap processImage(Bitmap bitmap, int width) {
        // Keeps the left ninth and the right remainder at their original widths and scales only
        // the middle seven ninths. For example, width 90 gives 10/70/10, and a target of 300 makes
        // the middle 280.
        if (bitmap == null || width <= 0) {
            return null;
        }
        // 获取原始图片的宽度和高度
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // 计算各部分的宽度
        int leftWidth = originalWidth / 9;
        int middleWidth = (originalWidth * 7) / 9;
        // Integer division can lose pixels, so the right slice takes the remainder. For example,
        // width 100 gives left 11, middle 77 and right 12.
        int rightWidth = originalWidth - leftWidth - middleWidth; // 确保总宽度匹配

        // 打印调试信息
        Logger.showLogD("Original dimensions: " + originalWidth + "x" + originalHeight);
        Logger.showLogD("Parts dimensions: left=" + leftWidth + ", middle=" + middleWidth + ", right=" + rightWidth);

        // 分割图片
        Bitmap leftPart = Bitmap.createBitmap(bitmap, 0, 0, leftWidth, originalHeight);
        Bitmap middlePart = Bitmap.createBitmap(bitmap, leftWidth, 0, middleWidth, originalHeight);
        Bitmap rightPart = Bitmap.createBitmap(bitmap, leftWidth + middleWidth, 0, rightWidth, originalHeight);

        // 中间部分的宽度为目标宽度减去左右两部分的宽度
        int newMiddleWidth = width - leftWidth - rightWidth;
        if (newMiddleWidth <= 0) {
            // When the target is narrower than left plus right, the middle becomes 1 px, so the
            // result is wider than requested.
            newMiddleWidth = 1; // 防止宽度为0或负数
        }

        // 打印调试信息
        Logger.showLogD("Target width: " + width + ", target middle width: " + newMiddleWidth);

        // 调整中间部分的宽度
        Bitmap resizedMiddlePart = scaleBitmap(middlePart, newMiddleWidth, originalHeight);

        // 合并图片部分
        Bitmap result = mergeBitmaps(leftPart, resizedMiddlePart, rightPart);

        // 回收不再需要的Bitmap资源
        leftPart.recycle();
        middlePart.recycle();
        rightPart.recycle();
        resizedMiddlePart.recycle();

        // 打印处理后的图片尺寸
        Logger.showLogD("Processed bitmap dimensions: " + result.getWidth() + "x" + result.getHeight());

        return result;
    }

    /**
     * 调整图片大小的方法
     * @param bitmap 要调整大小的图片
     * @param width 目标宽度
     * @param height 目标高度
     * @return 调整大小后的图片
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 合并多张图片的方法
     * @param first 首图片
     * @param second 次图片
     * @param third 尾图片
     * @return 合并后的图片
     */
    private static Bitmap mergeBitmaps(Bitmap first, Bitmap second, Bitmap third) {
         // Requires all three slices to share one height and returns null otherwise. It then draws
         // them left to right onto a new ARGB_8888 canvas whose width is the sum of the three
         // widths.
         if (first == null || second == null || third == null) {
             return null;
         }
         int height = first.getHeight();
         // 检查所有图像是否具有相同的高度
         if (second.getHeight() != height || third.getHeight() != height) {
             return null; // 所有图像必须具有相同的高度
         }
        int width = first.getWidth() + second.getWidth() + third.getWidth();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 绘制左、中、右图片
        canvas.drawBitmap(first, 0, 0, paint);
        canvas.drawBitmap(second, first.getWidth(), 0, paint);
        canvas.drawBitmap(third, first.getWidth() + second.getWidth(), 0, paint);
        return result;
    }
}
