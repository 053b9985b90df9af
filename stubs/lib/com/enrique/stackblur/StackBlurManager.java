// Stand-in for android-stackblur's com.enrique.stackblur.StackBlurManager (not served by Maven Central).
package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Blurs a copy of the given image: three passes of a box blur over rows and columns, close to a
 * Gaussian blur of the given radius.
 */
public class StackBlurManager {
    private final Bitmap mImage;

    public StackBlurManager(Bitmap image) {
        mImage = image;
    }

    /**
     * A new blurred bitmap; the source image is left as it was. Radius is in pixels.
     */
    public Bitmap process(int radius) {
        int width = mImage.getWidth();
        int height = mImage.getHeight();
        int[] pixels = new int[width * height];
        mImage.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] temp = new int[pixels.length];
            // Unlike the library's stack blur, three box-blur passes only approximate it, so
            // pixels differ slightly for the same radius.
            for (int pass = 0; pass < 3; pass++) {
                blur(pixels, temp, width, height, radius, 1, width);
                blur(temp, pixels, height, width, radius, width, 1);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages every channel over a window of 2 * radius + 1 pixels along one direction, with
     * the edge pixels repeated past the border. A line has length pixels, step apart; lines start
     * lineStep apart.
     */
    private static void blur(int[] in, int[] out, int lines, int length, int radius, int lineStep, int step) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int add = in[start + clamp(i + radius + 1, length) * step];
                int remove = in[start + clamp(i - radius, length) * step];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
