/*
 * Blurs a bitmap with a triangle-weighted moving average of radius r. A horizontal pass writes
 * each pixel's smoothed red, green and blue into separate channel arrays. A vertical pass then
 * reads those arrays and writes back into the pixel buffer, keeping each pixel's original alpha.
 * Both passes keep running weighted, incoming and outgoing sums in a ring of 2r+1 entries, so each
 * step costs the same for any radius. The result lands in src itself when reuse is allowed,
 * otherwise in a mutable copy.
 */
package com.zenravio.yizhong.view.widget;

import android.graphics.Bitmap;

/**
 * 近似高斯模糊的快速模糊算法
 */
public class FastBlur {
    public static Bitmap doBlur(Bitmap src, int r, boolean canReuseInBitmap) {
        Bitmap bitmapOri;
        if (canReuseInBitmap) {
            bitmapOri = src;
        } else {
            // The copy is mutable so that setPixels at the end can write into it.
            bitmapOri = src.copy(src.getConfig(), true);
        }

        // Callers must handle null here, since a radius below 1 gives no bitmap.
        if (r < 1) {
            return null;
        }

        int w = bitmapOri.getWidth();
        int h = bitmapOri.getHeight();

        int[] pix = new int[w * h];
        bitmapOri.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int div = r + r + 1;

        int r0[] = new int[wh];
        int g0[] = new int[wh];
        int b0[] = new int[wh];
        int rSum, gSum, bSum, p, i, yp, yi, yw;
        // Sized for the larger side because both passes share this array.
        int vMin[] = new int[Math.max(w, h)];

        // divSum is (r+1) squared, the total of the weights 1..r+1..1; for r = 2 the weights
        // 1,2,3,2,1 sum to 9. divCash turns a weighted channel sum, at most 255 times divSum, into
        // its average by table lookup.
        int divSum = (div + 1) >> 1;
        divSum *= divSum;
        int divCash[] = new int[256 * divSum];
        for (i = 0; i < 256 * divSum; i++) {
            divCash[i] = (i / divSum);
        }

        int stack[][] = new int[div][3];
        int stackI;
        int stackIn[];

        int r1 = r + 1;
        int routSum, goutSum, boutSum;
        int rinSum, ginSum, binSum;

        yi = 0;
        yw = 0;

        for (int y = 0; y < h; y++) {
            rinSum = ginSum = binSum = routSum = goutSum = boutSum = rSum = gSum = bSum = 0;
            // Primes the window for this row. Positions left of the image repeat the first pixel
            // and those right of it repeat the last. The centre weighs r+1 and each step outward
            // weighs one less. Entries at or left of centre go into the out sums, those right of
            // it into the in sums.
            for (int x = -r; x <= r; x++) {
                p = pix[yi + Math.min(wm, Math.max(x, 0))];
                stackIn = stack[x + r];
                stackIn[0] = ((p & 0xff0000) >> 16);
                stackIn[1] = ((p & 0x00ff00) >> 8);
                stackIn[2] = (p & 0x0000ff);

                int rBit = r1 - Math.abs(x);
                rSum += stackIn[0] * rBit;
                gSum += stackIn[1] * rBit;
                bSum += stackIn[2] * rBit;

                if (x > 0) {
                    rinSum += stackIn[0];
                    ginSum += stackIn[1];
                    binSum += stackIn[2];
                } else {
                    routSum += stackIn[0];
                    goutSum += stackIn[1];
                    boutSum += stackIn[2];
                }
            }
            stackI = r;

            for (int x = 0; x < w; x++) {
                r0[yi] = divCash[rSum];
                g0[yi] = divCash[gSum];
                b0[yi] = divCash[bSum];

                // Slides the window one pixel. Subtracting the out sum lowers every left-side
                // weight by one. The oldest ring entry, at x-r, leaves the out sum, and its slot
                // is refilled with the pixel at x+r+1, clamped to the last column. Adding the in
                // sum raises the right-side weights, and the entry now at the centre moves from
                // the in sum to the out sum.
                rSum -= routSum;
                gSum -= goutSum;
                bSum -= boutSum;

                stackIn = stack[((stackI - r + div) % div)];

                routSum -= stackIn[0];
                goutSum -= stackIn[1];
                boutSum -= stackIn[2];

                // The clamped column depends only on x, so it is computed on the first row and
                // reused for the rest.
                if (y == 0) {
                    vMin[x] = Math.min(x + r + 1, wm);
                }
                p = pix[yw + vMin[x]];

                stackIn[0] = ((p & 0xff0000) >> 16);
                stackIn[1] = ((p & 0x00ff00) >> 8);
                stackIn[2] = (p & 0x0000ff);

                rinSum += stackIn[0];
                ginSum += stackIn[1];
                binSum += stackIn[2];

                rSum += rinSum;
                gSum += ginSum;
                bSum += binSum;

                stackI = (stackI + 1) % div;
                stackIn = stack[stackI % div];

                routSum += stackIn[0];
                goutSum += stackIn[1];
                boutSum += stackIn[2];

                rinSum -= stackIn[0];
                ginSum -= stackIn[1];
                binSum -= stackIn[2];

                yi++;
            }
            yw += w;
        }
        // Vertical pass with the same scheme down each column, reading the horizontal results so
        // the two passes together give a 2D blur.
        for (int x = 0; x < w; x++) {
            rinSum = ginSum = binSum = routSum = goutSum = boutSum = rSum = gSum = bSum = 0;
            yp = -r * w;
            for (i = -r; i <= r; i++) {
                yi = Math.max(0, yp) + x;

                stackIn = stack[i + r];

                stackIn[0] = r0[yi];
                stackIn[1] = g0[yi];
                stackIn[2] = b0[yi];

                int rBit = r1 - Math.abs(i);

                rSum += r0[yi] * rBit;
                gSum += g0[yi] * rBit;
                bSum += b0[yi] * rBit;

                if (i > 0) {
                    rinSum += stackIn[0];
                    ginSum += stackIn[1];
                    binSum += stackIn[2];
                } else {
                    routSum += stackIn[0];
                    goutSum += stackIn[1];
                    boutSum += stackIn[2];
                }

                // yp stops growing at the last row, so window rows past the bottom repeat it, just
                // as Math.max clamps rows above the top to row 0.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackI = r;
            for (int y = 0; y < h; y++) {
                // Keeps the alpha byte of the source pixel and replaces red, green and blue with
                // the averages.
                pix[yi] = 0xff000000 & pix[yi] | (divCash[rSum] << 16) | (divCash[gSum] <<
                        8) | divCash[bSum];

                rSum -= routSum;
                gSum -= goutSum;
                bSum -= boutSum;

                stackIn = stack[((stackI - r + div) % div)];
                routSum -= stackIn[0];
                goutSum -= stackIn[1];
                boutSum -= stackIn[2];

                // vMin now holds clamped row offsets already multiplied by w, filled while
                // handling column 0 and reused for every later column.
                if (x == 0) {
                    vMin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vMin[y];

                stackIn[0] = r0[p];
                stackIn[1] = g0[p];
                stackIn[2] = b0[p];

                rinSum += stackIn[0];
                ginSum += stackIn[1];
                binSum += stackIn[2];

                rSum += rinSum;
                gSum += ginSum;
                bSum += binSum;

                stackI = (stackI + 1) % div;
                stackIn = stack[stackI];

                routSum += stackIn[0];
                goutSum += stackIn[1];
                boutSum += stackIn[2];

                rinSum -= stackIn[0];
                ginSum -= stackIn[1];
                binSum -= stackIn[2];

                yi += w;
            }
        }
        bitmapOri.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmapOri;
    }
}
