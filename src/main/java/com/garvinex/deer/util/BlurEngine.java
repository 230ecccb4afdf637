/*
 * Blurs a bitmap in two separable passes. The pixels are copied into an array, blurred
 * horizontally into a second array, then blurred vertically back into the first, and finally
 * written into the result bitmap. Each pass is cut into bands of rows or columns that run in
 * parallel on FastBlur's pool. Bands never write to the same output lines, and a pass returns only
 * when all its bands have finished, which the vertical pass depends on.
 */
package com.garvinex.deer.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stack blur (triangular kernel, radius r weighs a neighbour at distance d by r + 1 - d), run as
 * a horizontal then a vertical pass, each split in bands over FastBlur's thread pool.
 */
class BlurEngine {

    /**
     * @param reuse write the result into src when src is mutable, else into a new bitmap
     */
    Bitmap blur(Bitmap src, float radius, boolean reuse) {
        // Fractional radii are truncated and anything below 1 is raised to 1, so 2.7 becomes 2 and
        // 0.4 becomes 1.
        int r = Math.max(1, (int) radius);
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);

        // The horizontal pass writes temp, which the vertical pass then reads; swapping the order
        // of the arrays would read pixels that are not yet blurred.
        blurPass(pixels, temp, w, h, r, true);
        blurPass(temp, pixels, w, h, r, false);

        Bitmap result = reuse && src.isMutable() ? src : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void blurPass(final int[] in, final int[] out, final int w, final int h, final int r,
                                 final boolean horizontal) {
        int lines = horizontal ? h : w;
        int bands = FastBlur.cpuCount;
        List<Callable<Void>> tasks = new ArrayList<Callable<Void>>(bands);
        for (int i = 0; i < bands; i++) {
            // Integer split. For example, 10 lines over 4 bands gives 0-2, 2-5, 5-7 and 7-10,
            // covering every line exactly once.
            final int from = lines * i / bands;
            final int to = lines * (i + 1) / bands;
            tasks.add(new Callable<Void>() {
                @Override
                public Void call() {
                    for (int line = from; line < to; line++) {
                        blurLine(in, out, w, h, r, line, horizontal);
                    }
                    return null;
                }
            });
        }
        try {
            // invokeAll blocks until every band has finished, so the caller's next pass sees
            // complete input.
            FastBlur.threadPool.invokeAll(tasks);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static void blurLine(int[] in, int[] out, int w, int h, int r, int line, boolean horizontal) {
        int n = horizontal ? w : h;
        // A row starts at line * w and steps by 1; a column starts at index line and steps by w.
        int start = horizontal ? line * w : line;
        int step = horizontal ? 1 : w;
        // The weights sum to (r+1)^2. For r = 2 they are 1, 2, 3, 2, 1, totalling 9, so dividing
        // by div gives a weighted mean.
        int div = (r + 1) * (r + 1);
        for (int i = 0; i < n; i++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                // Edge pixels repeat past the borders.
                int pos = Math.min(n - 1, Math.max(0, i + k));
                int p = in[start + pos * step];
                int weight = r + 1 - Math.abs(k);
                // Alpha uses an unsigned shift, so an opaque pixel contributes 255 rather than a
                // negative value.
                a += (p >>> 24) * weight;
                red += ((p >> 16) & 0xff) * weight;
                green += ((p >> 8) & 0xff) * weight;
                blue += (p & 0xff) * weight;
            }
            // Each channel average stays within 0..255, so the shifted channels never overlap.
            out[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
        }
    }
}
