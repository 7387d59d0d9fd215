/*
 * Image helpers: one crops a bitmap to a square and masks it into a circle on a new ARGB_8888
 * bitmap, the other writes a bitmap as PNG to a fixed file on external storage and returns that
 * path.
 */
package cn.cyveren.com.liblibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 图片工具类
 */
public class BitMapHelp {

    /**
     * 将头像转换成圆形
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // The square side is the shorter edge: portrait or square input keeps its top square,
        // landscape input its middle, e.g. 300x200 gives clip 50 and source 50..250 by 0..200
        // drawn into a 200x200 output.
        if (width <= height) {
            // Integer division, so a width of 101 gives a radius of 50.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
                (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // The output starts fully transparent; a rounded rect whose radius is half the side is a
        // full circle, which serves as the mask.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn, so the corners stay
        // transparent and the grey only supplies the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 将图片保存为PNG文件，返回文件路径
     *
     * @throws IOException
     */
    public static String saveBitmapToFile(Bitmap bitmap) throws IOException {
        String dirPath = "/sdcard/ExampleApp/image/";
        //生成文件
        //文件
        String filePath = dirPath + "qdpic.png";
        // Cutting at the last separator drops the trailing slash, leaving the directory path that
        // mkdirs needs.
        int smallIndex = dirPath.lastIndexOf(File.separator);
        dirPath = dirPath.substring(0, smallIndex);
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(dirPath, "qdpic.png");
        // Each call reuses the same file name, so the previous image is deleted and overwritten.
        if (file.exists()) {
            file.delete();
        }
        // The stream is closed even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        }
        return filePath;
    }
}
