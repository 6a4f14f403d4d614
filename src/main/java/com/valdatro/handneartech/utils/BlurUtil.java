/*
 * Stack blur for bitmaps: doBlur runs a horizontal then a vertical pass, each a sliding window
 * whose pixels are weighted in a triangle around the center, and keeps running sums so each output
 * pixel costs the same work whatever the radius. showBlur starts a BlurTask on a new thread, which
 * shrinks the bitmap, calls doBlur and sets the result as a view background.
 */
package com.valdatro.handneartech.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

public class BlurUtil {
    /**
     * When canReuseInBitmap is true the input bitmap itself is overwritten, otherwise a mutable
     * copy is blurred and returned.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }

        // A radius below 1 yields null, not the unblurred bitmap.
        if (radius < 1) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int widthMax = width - 1;
            int heightMax = height - 1;
            // div is the window length, e.g. radius 2 gives 5 pixels.
            int div = radius + radius + 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // Caches each position's clamped incoming index; sized for the longer side so both
            // passes can reuse it.
            int[] edgeOffsets = new int[Math.max(width, height)];
            // halfDiv equals radius + 1, and the triangular weights 1..radius+1..1 add up to its
            // square, so dividing by divSquared turns a weighted sum into an average; radius 2
            // gives weights 1,2,3,2,1 summing to 9.
            int halfDiv = div + 1 >> 1;
            int divSquared = halfDiv * halfDiv;
            int tableSize = divSquared * 256;
            int[] divTable = new int[tableSize];

            // Lookup table replacing the division: a weighted sum is at most 255 * divSquared,
            // below tableSize; with divSquared 9, a window of all 200 sums to 1800 and
            // divTable[1800] is 200.
            for (int k = 0; k < tableSize; k++) {
                divTable[k] = k / divSquared;
            }

            // circular stack of the RGB values inside the blur window
            int[][] stack = new int[div][3];
            int radiusPlusOne = radius + 1;
            int pixelIndex = 0;
            int rowOffset = 0;

            // horizontal pass
            for (int y = 0; y < height; y++) {
                int rSum = 0;
                int gSum = 0;
                int bSum = 0;
                int rOutSum = 0;
                int gOutSum = 0;
                int bOutSum = 0;
                int rInSum = 0;
                int gInSum = 0;
                int bInSum = 0;

                // Primes the window for pixel 0: offsets left of the row repeat its first pixel
                // and those past its end repeat its last; outSums take the center and left half,
                // inSums the right half.
                for (int k = -radius; k <= radius; k++) {
                    int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(k, 0))];
                    int[] entry = stack[k + radius];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    int weight = radiusPlusOne - Math.abs(k);
                    rSum += entry[0] * weight;
                    gSum += entry[1] * weight;
                    bSum += entry[2] * weight;
                    if (k > 0) {
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                    } else {
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                    }
                }

                int stackPointer = radius;

                for (int x = 0; x < width; x++) {
                    reds[pixelIndex] = divTable[rSum];
                    greens[pixelIndex] = divTable[gSum];
                    blues[pixelIndex] = divTable[bSum];
                    // Moving one step right lowers every left-half weight by one, which
                    // subtracting outSum does; the slot leaving the window is the oldest one in
                    // the circular stack, reused below for the incoming pixel.
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    int[] entry = stack[(stackPointer - radius + div) % div];
                    rOutSum -= entry[0];
                    gOutSum -= entry[1];
                    bOutSum -= entry[2];
                    // The clamped incoming column depends only on x, so it is computed on the
                    // first row and reused for every later row.
                    if (y == 0) {
                        edgeOffsets[x] = Math.min(x + radius + 1, widthMax);
                    }

                    int pixel = pixels[rowOffset + edgeOffsets[x]];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                    // Adding inSum, which now includes the new pixel, raises every right-half
                    // weight by one.
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    // The slot after the old center becomes the new center, so it moves from the
                    // in half to the out half.
                    stackPointer = (stackPointer + 1) % div;
                    entry = stack[stackPointer];
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                    rInSum -= entry[0];
                    gInSum -= entry[1];
                    bInSum -= entry[2];
                    pixelIndex++;
                }

                rowOffset += width;
            }

            // vertical pass
            for (int x = 0; x < width; x++) {
                // offset starts radius rows above the top, and Math.max maps those rows to row 0;
                // this pass reads the horizontal pass's channel arrays.
                int offset = -radius * width;
                int rSum = 0;
                int gSum = 0;
                int bSum = 0;
                int rOutSum = 0;
                int gOutSum = 0;
                int bOutSum = 0;
                int rInSum = 0;
                int gInSum = 0;
                int bInSum = 0;

                for (int k = -radius; k <= radius; k++) {
                    int index = Math.max(0, offset) + x;
                    int[] entry = stack[k + radius];
                    entry[0] = reds[index];
                    entry[1] = greens[index];
                    entry[2] = blues[index];
                    int weight = radiusPlusOne - Math.abs(k);
                    rSum += reds[index] * weight;
                    gSum += greens[index] * weight;
                    bSum += blues[index] * weight;
                    if (k > 0) {
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                    } else {
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                    }

                    // Stops advancing at row heightMax, so windows past the bottom of a short
                    // image repeat its last row.
                    if (k < heightMax) {
                        offset += width;
                    }
                }

                int columnIndex = x;
                int stackPointer = radius;

                for (int y = 0; y < height; y++) {
                    // keep the original alpha, replace the RGB channels
                    pixels[columnIndex] = pixels[columnIndex] & ~0xffffff | divTable[rSum] << 16 | divTable[gSum] << 8 | divTable[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    int[] entry = stack[(stackPointer - radius + div) % div];
                    rOutSum -= entry[0];
                    gOutSum -= entry[1];
                    bOutSum -= entry[2];
                    // Incoming row offsets are cached on the first column, overwriting the
                    // horizontal pass's values, which are no longer needed.
                    if (x == 0) {
                        edgeOffsets[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                    }

                    int index = edgeOffsets[y] + x;
                    entry[0] = reds[index];
                    entry[1] = greens[index];
                    entry[2] = blues[index];
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    stackPointer = (stackPointer + 1) % div;
                    entry = stack[stackPointer];
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                    rInSum -= entry[0];
                    gInSum -= entry[1];
                    bInSum -= entry[2];
                    columnIndex += width;
                }
            }

            // Writes the result back into bitmap, which is the input itself when reuse was
            // allowed.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }
    }

    /**
     * Defaults: radius 5, and the bitmap is shrunk to one eighth of its size before blurring.
     */
    @TargetApi(16)
    public static void showBlur(Activity activity, Bitmap bitmap, View view) {
        showBlur(activity, bitmap, view, 5.0F, 8.0F);
    }

    /**
     * Returns at once; the blur runs on a new thread and the background is set later on the UI
     * thread. BlurTask's constructor takes the scale factor first, so the argument order swaps
     * here.
     */
    @TargetApi(16)
    public static void showBlur(Activity activity, Bitmap bitmap, View view, float radius, float scaleFactor) {
        (new Thread(new BlurTask(scaleFactor, radius, bitmap, activity, view))).start();
    }
}
