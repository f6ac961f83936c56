package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

/**
 * Displacement-map warp in plain Java: each output pixel is a bilinear sample of the source,
 * shifted by the map's offset for that pixel.
 */
public class WhirlAndPinch {

    /**
     * Warps the region (x, y, w, h) of src into dst. map holds two ints per pixel of the whole
     * image (x offset then y offset, 16.16 fixed point, row-major with the image width);
     * amount256 scales the offsets (256 = 1.0). Samples are clamped to the image.
     */
    public void displaceNative(Bitmap src, Bitmap dst, int x, int y, int w, int h, int[] map, int amount256) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] in = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = new int[w * h];
        float scale = amount256 / 256.0f / 65536.0f;
        for (int py = 0; py < h; py++) {
            int iy = y + py;
            for (int px = 0; px < w; px++) {
                int ix = x + px;
                int idx = ix + iy * width;
                float sx = ix + map[idx << 1] * scale;
                float sy = iy + map[(idx << 1) + 1] * scale;
                out[px + py * w] = sample(in, width, height, sx, sy);
            }
        }
        dst.setPixels(out, 0, w, x, y, w, h);
    }

    private static int sample(int[] in, int width, int height, float sx, float sy) {
        if (sx < 0) sx = 0;
        if (sy < 0) sy = 0;
        if (sx > width - 1) sx = width - 1;
        if (sy > height - 1) sy = height - 1;
        int x0 = (int) sx;
        int y0 = (int) sy;
        int x1 = Math.min(x0 + 1, width - 1);
        int y1 = Math.min(y0 + 1, height - 1);
        float fx = sx - x0;
        float fy = sy - y0;
        int c00 = in[x0 + y0 * width];
        int c10 = in[x1 + y0 * width];
        int c01 = in[x0 + y1 * width];
        int c11 = in[x1 + y1 * width];
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            float top = ((c00 >>> shift) & 0xff) * (1 - fx) + ((c10 >>> shift) & 0xff) * fx;
            float bottom = ((c01 >>> shift) & 0xff) * (1 - fx) + ((c11 >>> shift) & 0xff) * fx;
            int v = Math.round(top * (1 - fy) + bottom * fy);
            result |= (v & 0xff) << shift;
        }
        return result;
    }
}
