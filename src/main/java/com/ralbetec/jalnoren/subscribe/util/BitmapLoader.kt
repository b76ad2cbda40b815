/*
 * Decodes bitmaps from assets or file paths. One path first reads only the image bounds and picks
 * a downsampling factor: loadBitmapSampled passes the bounds to roundToPowerOfTwo, which calls
 * calculateInSampleSize and rounds the result before it is set as inSampleSize. IOException or
 * OutOfMemoryError during decoding is printed and turned into a null result.
 */
package com.ralbetec.jalnoren.subscribe.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.io.InputStream

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sqrt

object BitmapLoader {

    /**
     * A value of -1 for either limit means no limit. lowerBound is the smallest factor that keeps
     * the pixel count within maxNumOfPixels; upperBound is the largest that keeps the shorter side
     * at least minSideLength.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        minSideLength: Int, maxNumOfPixels: Int
    ): Int {
        val w = options.outWidth.toDouble()
        val h = options.outHeight.toDouble()

        val lowerBound =
            if (maxNumOfPixels == -1) 1 else ceil(sqrt(w * h / maxNumOfPixels)).toInt()
        val upperBound = if (minSideLength == -1) 128 else floor(
            min(
                w / minSideLength,
                h / minSideLength
            )
        ).toInt()

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound
        }

        // With only a pixel limit the lower bound is used; when both limits are set and the bounds
        // overlap, the upper bound is used.
        return if (maxNumOfPixels == -1 && minSideLength == -1) {
            1
        } else if (minSideLength == -1) {
            lowerBound
        } else {
            upperBound
        }
    }

    private fun roundToPowerOfTwo(
        options: BitmapFactory.Options,
        minSideLength: Int, maxNumOfPixels: Int
    ): Int {
        val nInitialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels)
        // Factors up to 8 rise to the next power of two (5 becomes 8); larger ones round up to a
        // multiple of 8 (12 becomes 16).
        return if (nInitialSize <= 8) {
            var n = 1
            while (n < nInitialSize) {
                n = n shl 1
            }
            n
        } else {
            (nInitialSize + 7) / 8 * 8
        }
    }

    fun loadAssetBitmap(context: Context, imgPath: String?): Bitmap? {
        var `is`: InputStream? = null
        try {
            val opt = BitmapFactory.Options()
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            opt.inPurgeable = true
            opt.inInputShareable = true
            val am = context.assets
            `is` = am.open((imgPath)!!)
            return BitmapFactory.decodeStream(`is`, null, opt)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    fun loadBitmapSampled(filePath: String?): Bitmap? {
        if (filePath == null || "" == filePath) {
            return null
        }
        try {
            // 仅检查bitmap size，不加载bitmap
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            val width = options.outWidth
            val height = options.outHeight
            // Half of each side sets both limits. For 4000x3000, minSideLength is 1500 and
            // maxNumOfPixels is 3,000,000, so both bounds are 2 and inSampleSize becomes 2.
            val minSideLength = min(width / 2, height / 2)
            val maxNumOfPixels = (width / 2) * (height / 2)
            options.inSampleSize = roundToPowerOfTwo(options, minSideLength, maxNumOfPixels)
            // Bounds-only mode must be switched off, or the second decodeFile would again return
            // no pixels.
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inPurgeable = true
            options.inInputShareable = true

            // bitmap decode
            return BitmapFactory.decodeFile(filePath, options)

        } catch (er: OutOfMemoryError) {
            er.printStackTrace()
        }

        return null
    }

    /**
     * Decodes the whole file at full size in ARGB_8888; a null or empty path, or running out of
     * memory, yields null.
     */
    fun loadBitmap(filePath: String?): Bitmap? {
        if (filePath == null || "" == filePath) {
            return null
        }
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inPurgeable = true
            options.inInputShareable = true
            return BitmapFactory.decodeFile(filePath, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        return null
    }
}
