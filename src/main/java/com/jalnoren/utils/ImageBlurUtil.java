/*
 * Scales the source to the requested size and copies it into a mutable ARGB_8888 bitmap. The pixel
 * array then gets two rounds of a horizontal then vertical box blur. boxBlur keeps running channel
 * sums over a sliding window of 2r+1 pixels, so each pass costs the same whatever the radius. The
 * source bitmap is left as it was.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred copies of bitmaps, for backgrounds behind images.
 */
public class ImageBlurUtil {
    private static final int DEFAULT_RADIUS = 12;

    /**
     * The bitmap scaled to width x height and blurred.
     */
    public static Bitmap blurBitmap(Bitmap source, int width, int height) {
        return blur(source, DEFAULT_RADIUS, width, height);
    }

    /**
     * The bitmap scaled to width x height and blurred with the radius (px, up to 25).
     */
    public static Bitmap blurBitmapNative(Context context, Bitmap source, float radius, int width, int height) {
        // The radius is rounded and held to 1..25: 0.3 becomes 1 and 30 becomes 25.
        return blur(source, Math.max(1, Math.min(25, Math.round(radius))), width, height);
    }

    private static Bitmap blur(Bitmap source, int radius, int width, int height) {
        if (source == null) {
            return null;
        }
        // Sizes below 1 become 1, since a bitmap cannot have a zero side.
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
        // setPixels needs a mutable bitmap, and ARGB_8888 puts alpha in the top byte for the
        // channel maths.
        Bitmap out = scaled.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // tmp holds each horizontal result, which the vertical pass writes back into pixels.
        int[] tmp = new int[w * h];
        // two box passes approximate a gaussian blur
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, rr = 0, g = 0, b = 0;
            int count = 0;
            // Primes the window centred on position 0, where places outside the line repeat the
            // edge pixel. With r=1 and a line of 10, 20, 30 the first sum is 10+10+20=40, an
            // average of 13.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                // Alpha uses >>> so a set top bit does not sign-extend into a negative sum.
                a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Each channel average fits in 8 bits, so shifting and or-ing the four rebuild one
                // ARGB pixel.
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (rr / count) << 16 | (g / count) << 8 | (b / count));
                int pOut = in[index(line, clamp(i - r, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                // Slides the window one step by dropping the pixel that leaves and adding the one
                // that enters. In the example, 40-10+30=60 gives 20, then 60-10+30=80 gives 26.
                a += (pIn >>> 24) - (pOut >>> 24);
                rr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Horizontal lines are rows (line*w+i) and vertical ones are columns (i*w+line); both use
        // the row width w.
        return horizontal ? line * w + i : i * w + line;
    }
}
