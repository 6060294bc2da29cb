/*
 * Bitmap helpers that encode to PNG bytes, step JPEG quality down toward a size cap, decode a file
 * with subsampling, and build reflections, scaled, rotated and rounded-corner copies. The static
 * methods share no state, except that resizeBitmap feeds the second createReflectionBitmap.
 * bmpToByteArray (on request), rotateBitmap and toRoundCorner recycle their input bitmap, so
 * callers must not touch it afterwards; the other methods leave their inputs alive. Failures are
 * mostly logged and turned into null or an unchanged file rather than thrown.
 */
package com.obnerel.commonsurport.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class GraphicsUtil {
    private static final String TAG = "GraphicsUtil";

    /**
     * 转成byte
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // PNG is lossless, so the quality argument of 100 does not shrink the output; a null bmp
        // throws here, before anything is recycled.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling after compress is fine because the pixels are already encoded into output;
        // when needRecycle is true the caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return result;
    }

    /**
     * 压缩到50k以下
     *
     * @param bmp
     * @param file
     */
    public static void compressBmpToFile(Bitmap bmp, File file) {
        // A null or recycled bitmap returns without opening the file, so any earlier file at that
        // path survives.
        if (bmp == null || bmp.isRecycled()) {
            L.d("compressBmpToFile() bmp is null ");
            return;
        }
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        L.d("compressBmpToFile options=" + options + " \n baos.toByteArray().length / 1024 =" + (baos.toByteArray().length / 1024));

        // Integer division means anything under 52224 bytes passes as 50 KB. The qualities tried
        // are 90, 80, 70, 60, 50 and then 40, after which the loop stops even if the data is still
        // larger, so the written file can exceed 50 KB.
        while (baos.toByteArray().length / 1024 > 50) { // 循环判断如果压缩后图片是否大于50kb
            // ,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            L.d("compressBmpToFile options=" + options);
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            if (options <= 40) {
                break;
            }
        }
        FileOutputStream fos = null;
        try {
            // Write failures are only printed, so the file may be missing or partial with nothing
            // reported to the caller.
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            UnixUtil.closeQuietly(fos);
        }
    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null || image.isRecycled()) {
            L.d("compressImage() image is null ");
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;

        // The first retry re-encodes at quality 100, then 90 down to 30. Once the quality-30 pass
        // drops options to 20 the loop stops, so if 25 KB was never reached the result is decoded
        // from the quality-30 data.
        while (baos.toByteArray().length / 1024 > 25) { // 循环判断如果压缩后图片是否大于25kb
            // ,大于继续压缩
            baos.reset();// 重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中

            options -= 10;// 每次都减少10
            if (options <= 20) {
                break;
            }
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

        // The returned bitmap is a fresh decode of the JPEG data; image itself is neither recycled
        // nor changed.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 压缩图片,
     *
     * @param srcPath
     * @return
     */
    public static Bitmap compressImageFromFile(String srcPath) {
        // A blank path, the literal text "null", or a missing file yields null without any
        // decoding.
        if (NullUtil.isNull(srcPath) || "null".equalsIgnoreCase(srcPath) || !new File(srcPath).exists()) {
            L.d("compressImageFromFile() 文件不存在");
            return null;
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight without loading
        // pixels; the same options object is then reused for the real decode.
        BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800;// 这里设置高度为800f
        float ww = 480;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only the longer side sets the factor. For a 1920x1080 image, which is wider than tall
        // and wider than 480, be = (int)(1920 / 480) = 4 and the decode comes out around 480x270.
        // A square image matches neither branch and keeps be = 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * 创建倒影
     *
     * @param orgBmp
     * @param reflectHeight
     * @return
     */
    public static Bitmap createReflectionBitmap(Bitmap orgBmp, int reflectHeight) {
        L.d("createReflectionBitmap()");
        if (orgBmp == null) {
            return null;
        }
        // The reflected strip is cut from the bottom reflectHeight rows of the source, so
        // reflectHeight must be between 1 and the source height. A value of 0 or a larger value
        // makes createBitmap throw, and the catch returns null.
        try {
            // 原图的宽度和高度
            int srcWidth = orgBmp.getWidth();
            int srcHeight = orgBmp.getHeight();

            // 创建一个和原图宽度一样,高度是原图高度加倒影高度的空的Bitmap
            Bitmap bitmapWithReflection = Bitmap.createBitmap(srcWidth, srcHeight + reflectHeight, Bitmap.Config.ARGB_8888);
            Canvas canvasReflection = new Canvas(bitmapWithReflection);

            // 在这个空的Bitmap上部绘制原图
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvasReflection.drawBitmap(orgBmp, 0, 0, paint);

            // Matrix我们用来达到矩阵转变图形的目的
            // 通过对Matrix设置来达到对图形的缩放,旋转和位移等目的
            Matrix matrix = new Matrix();
            // Scaling y by -1 flips the cut strip vertically, so the source's bottom row becomes
            // the reflection's top row, right against the original.
            matrix.preScale(1, -1);

            // 得到orgSrc的倒影图
            Bitmap bitmapReflection = Bitmap.createBitmap(orgBmp, 0, srcHeight - reflectHeight, srcWidth, reflectHeight, matrix,
                    false);

            canvasReflection.drawBitmap(bitmapReflection, 0, srcHeight, paint);

            // 给orgSrc加上倒影效果
            Paint shaderPaint = new Paint();
            shaderPaint.setAlpha(0xC0);
            // The gradient goes from alpha 0xCC at the top of the reflection to 0 at its bottom,
            // and setAlpha(0xC0) scales it further. With DST_IN only this alpha is applied to the
            // pixels already drawn there, so the reflection fades out downward.
            LinearGradient shader = new LinearGradient(0, orgBmp.getHeight(), 0, bitmapWithReflection.getHeight(), 0xCCFFFFFF,
                    0x00FFFFFF, Shader.TileMode.CLAMP);
            shaderPaint.setShader(shader);

            shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvasReflection.drawRect(0, srcHeight, srcWidth, bitmapWithReflection.getHeight(), shaderPaint);
            // Only the temporary flipped strip is recycled; orgBmp stays usable.
            if (bitmapReflection != null && !bitmapReflection.isRecycled()) {
                bitmapReflection.recycle();
            }
            return bitmapWithReflection;
        } catch (Exception e) {
            MLog.e(TAG, "createReflectionBitmap()", e);
        }
        return null;
    }

    /**
     * 放大或缩小图片
     *
     * @param bitmapOrg
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap resizeBitmap(Bitmap bitmapOrg, int newWidth, int newHeight) {
        L.d("resizeBitmap()");
        // The two scale factors are independent, so the aspect ratio follows the requested size:
        // resizing 200x100 to 100x100 gives 0.5 across and 1.0 down. bitmapOrg must be non-null
        // and is not recycled.
        int bitWidth = bitmapOrg.getWidth();
        int bitHeight = bitmapOrg.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / bitWidth, ((float) newHeight) / bitHeight);
        return Bitmap.createBitmap(bitmapOrg, 0, 0, bitWidth, bitHeight, matrix, true);
    }

    /**
     * 旋转图片
     *
     * @param orgBmp
     * @param rotateDegree
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap orgBmp, float rotateDegree) {
        // Consumes orgBmp: it is recycled once a rotated copy exists; an unchanged bitmap comes
        // back itself and stays usable. Non-right angles enlarge the
        // bounds, e.g. 100x50 at 45 degrees becomes about 106x106.
        if (orgBmp == null || orgBmp.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        Bitmap rotaBitmap = Bitmap.createBitmap(orgBmp, 0, 0, orgBmp.getWidth(), orgBmp.getHeight(), matrix, true);
        if (rotaBitmap != null && rotaBitmap != orgBmp && !orgBmp.isRecycled()) {
            // 原图还未回收
            orgBmp.recycle();// 回收它。
        }
        return rotaBitmap;
    }

    /**
     * @param orgBmp
     * @param pixels 设置圆角的弧度
     * @return 圆角图片
     */
    public static Bitmap toRoundCorner(Bitmap orgBmp, int pixels) {
        try {
            // A null orgBmp throws inside the try and the method returns null; on success orgBmp
            // is recycled and must not be used again.
            Bitmap output = Bitmap.createBitmap(orgBmp.getWidth(), orgBmp.getHeight(), Bitmap.Config.ARGB_8888);
            if (output != null) {
                Canvas canvas = new Canvas(output);
                final int color = 0xff424242;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, orgBmp.getWidth(), orgBmp.getHeight());
                final RectF rectF = new RectF(rect);

                paint.setAntiAlias(true);
                // The canvas starts fully transparent, so the corners outside the rounded
                // rectangle stay transparent in the result.
                canvas.drawARGB(0, 0, 0, 0);
                // The colour only needs to be opaque: the rounded rectangle acts as a mask, and
                // its RGB never reaches the output. pixels serves as both the x and y corner
                // radius.
                paint.setColor(color);
                // 绘制圆角矩形
                canvas.drawRoundRect(rectF, pixels, pixels, paint);

                // SRC_IN draws the source bitmap only where the mask already has alpha, which
                // clips its corners.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                final Rect src = new Rect(0, 0, orgBmp.getWidth(), orgBmp.getHeight());

                canvas.drawBitmap(orgBmp, src, rect, paint);
                if (!orgBmp.isRecycled()) {
                    orgBmp.recycle();// 回收它。
                }
                orgBmp = output;
            }
            return orgBmp;
        } catch (OutOfMemoryError e) {
            MLog.e(TAG, "toRoundCorner OutOfMemoryError : " + e);
        } catch (Exception e) {
            MLog.e(TAG, "toRoundCorner Exception : " + e);
        }
        return null;
    }

    /**
     * 创建倒影
     *
     * @param originalImage
     * @param shadowHeight
     * @param shadowOrgBmp
     * @return
     */
    public static Bitmap createReflectionBitmap(Bitmap originalImage, int shadowHeight, Bitmap shadowOrgBmp) {
        // shadowOrgBmp is scaled to width x shadowHeight and drawn below the image; the scaled
        // copy is recycled, the caller's own bitmap is not. A null shadowOrgBmp ends in the catch
        // and returns null.
        L.d("createReflectionBitmap()");
        if (originalImage == null) {
            return null;
        }
        try {
            int width = originalImage.getWidth();
            int height = originalImage.getHeight();
            // Keeping the caller's reference lets the recycle check below skip the caller's bitmap
            // when resizeBitmap hands back that same object.
            Bitmap callerShadow = shadowOrgBmp;
            shadowOrgBmp = resizeBitmap(shadowOrgBmp, width, shadowHeight);

            // Unlike the first overload, nothing is flipped or faded: the image is stacked above
            // the scaled bitmap in a canvas of height + shadowHeight.
            Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + shadowHeight), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapWithReflection);
            Paint shaderPaint = new Paint();
            shaderPaint.setAntiAlias(true);
            canvas.drawBitmap(originalImage, 0, 0, shaderPaint);
            canvas.drawBitmap(shadowOrgBmp, 0, height, shaderPaint);
            if (shadowOrgBmp != callerShadow && !shadowOrgBmp.isRecycled()) {
                shadowOrgBmp.recycle();
            }
            return bitmapWithReflection;
        } catch (OutOfMemoryError e) {
            MLog.e(TAG, "OutOfMemoryError()", e);
        } catch (Exception e) {
            MLog.e(TAG, "Exception()", e);
        }
        return null;
    }
}
