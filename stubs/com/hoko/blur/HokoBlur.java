/*
 * Stand-in for the HokoBlur library (io.github.hokofly:hoko-blur). The real library blurs through
 * RenderScript, OpenGL or its own native code, none of which loads on the JVM that runs this
 * project. This stand-in keeps the builder calls the launcher makes and blurs in plain Java: it
 * scales the bitmap down by the sample factor, box-blurs it with the radius, and scales it back.
 */
package com.hoko.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.hoko.blur.api.IBlurBuild;

public final class HokoBlur {
    public static final int MODE_STACK = 2;
    public static final int SCHEME_OPENGL = 1002;

    private HokoBlur() {
    }

    public static IBlurBuild with(Context context) {
        return new Builder();
    }

    static final class Builder implements IBlurBuild {
        int radius = 5;
        float sampleFactor = 5f;

        @Override
        public IBlurBuild scheme(int scheme) {
            return this;
        }

        @Override
        public IBlurBuild mode(int mode) {
            return this;
        }

        @Override
        public IBlurBuild radius(int radius) {
            this.radius = Math.max(1, radius);
            return this;
        }

        @Override
        public IBlurBuild sampleFactor(float sampleFactor) {
            this.sampleFactor = Math.max(1f, sampleFactor);
            return this;
        }

        @Override
        public Bitmap blur(Bitmap bitmap) {
            int width = Math.max(1, Math.round(bitmap.getWidth() / sampleFactor));
            int height = Math.max(1, Math.round(bitmap.getHeight() / sampleFactor));
            Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
            small.setPixels(pixels, 0, width, 0, 0, width, height);
            return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        }

        /** One pass of a box blur along rows or columns, each channel averaged over the window. */
        private static void boxBlur(int[] pixels, int width, int height, int radius, boolean rows) {
            int lines = rows ? height : width;
            int length = rows ? width : height;
            int[] line = new int[length];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < length; i++) {
                    line[i] = pixels[rows ? l * width + i : i * width + l];
                }
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int c = line[k];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    pixels[rows ? l * width + i : i * width + l] =
                            (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }
    }
}
