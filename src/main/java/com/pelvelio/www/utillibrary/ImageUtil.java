/*
 * Decodes bitmaps from URIs and resources, crops, scales and rotates them, shrinks them toward a
 * JPEG size limit, and writes them out as JPEG files. imageZoom measures the encoded size and
 * delegates the resize to zoomImage; zoomImage and rotateImage each build a Matrix that
 * Bitmap.createBitmap applies with filtering.
 */
package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 从Uri（file、content、android.resource）解码图片
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, which is turned into an IOException naming the uri.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            // decodeStream returns null when the data is not a decodable image; the finally block
            // closes the stream in every case.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static Bitmap imageFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 裁剪出(x, y)起宽width高height的区域
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio changes unless the target keeps it:
        // 200x100 to 100x100 scales width by 0.5 and height by 1.0.
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩到JPEG大小不超过maxSize（KB），按面积等比缩小
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The size is measured at quality 100 only; the bitmap returned is never JPEG-compressed,
        // only scaled.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        double size = baos.toByteArray().length / 1024.0;
        if (size <= maxSize) {
            return bitmap;
        }
        // Encoded size is treated as proportional to pixel area, so each side is divided by the
        // square root of the size ratio: 400 KB with maxSize 100 gives scale 2, turning 2000x1000
        // into 1000x500. The result is not measured again.
        double scale = Math.sqrt(size / maxSize);
        return zoomImage(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale);
    }

    /**
     * 顺时针旋转degree度
     */
    public static Bitmap rotateImage(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With a rotation matrix, createBitmap sizes the result to the rotated bounds, so 90
        // degrees turns a 200x100 bitmap into 100x200.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以JPEG保存到path，目录不存在时创建；失败返回null
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // The mkdirs result is not checked; if the directory still cannot be created, opening the
        // stream throws a FileNotFoundException, which the catch below handles as an IOException.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            // Logs message and cause, then returns null to signal the failure to the caller.
            LogUtil.e("ImageUtil", e.getMessage() + "/" + e.getCause());
            return null;
        }
    }
}
