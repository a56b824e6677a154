/*
 * STAND-IN for the lyrebird library's EffectFragment, which cannot be had. Only the members the
 * editor calls: the effect list and applyEffect, which runs one of 34 colour effects on a bitmap in
 * place, pixel by pixel, with a colour matrix.
 */
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public final class EffectFragment {

    /** The colour matrices of effects 0..33; null until loadEffectList. */
    public static ColorMatrix[] effectList;

    private static final float[] SATURATION = {0f, 0.25f, 0.5f, 0.75f, 1.5f, 2.5f};
    private static final float[][] TINTS = {{1.3f, 1f, 0.8f}, {0.8f, 1f, 1.3f}, {1.3f, 0.8f, 1.3f},
            {0.8f, 1.3f, 0.8f}, {1.3f, 1.2f, 0.6f}, {0.6f, 1.2f, 1.2f}};
    private static final float[] BRIGHTNESS = {40f, 80f, -40f, -80f};
    private static final float[] CONTRAST = {1.3f, 1.7f, 0.7f, 0.5f};

    private EffectFragment() {
    }

    public static void loadEffectList() {
        ColorMatrix[] list = new ColorMatrix[34];
        for (int i = 0; i < 34; i++) {
            list[i] = new ColorMatrix();
        }
        for (int i = 0; i < 6; i++) {
            list[i].setSaturation(SATURATION[i]);
            list[6 + i].setRotate(i % 3, i < 3 ? 60 : 120);
            list[12 + i].setScale(TINTS[i][0], TINTS[i][1], TINTS[i][2], 1f);
        }
        for (int i = 0; i < 4; i++) {
            list[18 + i].set(shift(1f, BRIGHTNESS[i]));
            list[22 + i].set(shift(CONTRAST[i], 128f * (1f - CONTRAST[i])));
        }
        list[26].set(shift(-1f, 255f));
        list[27].setSaturation(0f);
        list[27].postConcat(scale(1f, 0.9f, 0.7f));
        list[28].setSaturation(0f);
        list[28].postConcat(list[26]);
        list[29].set(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0});
        list[30].set(new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
        list[31].setSaturation(0f);
        list[31].postConcat(list[23]);
        list[32].set(list[27]);
        list[32].postConcat(list[24]);
        list[33].set(list[13]);
        list[33].postConcat(list[20]);
        effectList = list;
    }

    /** Applies effect i (0..33) to the mutable bitmap in place. */
    public static void applyEffect(int i, Bitmap bitmap) {
        float[] m = effectList[i].getArray();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int p = 0; p < pixels.length; p++) {
            int c = pixels[p];
            float a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            pixels[p] = channel(m, 15, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16
                    | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    /** The same factor on r, g and b, plus an offset. */
    private static float[] shift(float factor, float offset) {
        return new float[]{factor, 0, 0, 0, offset, 0, factor, 0, 0, offset, 0, 0, factor, 0, offset, 0, 0, 0, 1, 0};
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(r, g, b, 1f);
        return matrix;
    }
}
