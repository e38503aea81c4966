/*
 * Builds ColorMatrixColorFilter objects, one per editor adjustment. Each comes from a 4x5 matrix
 * whose rows compute new red, green, blue and alpha from the old channels plus an offset in 0 to
 * 255 units. Every method maps its slider value to a matrix and returns a new filter, and none
 * keeps state. Filters are not combined here, so setting one on a view replaces any filter set
 * before.
 */
package com.pelvavex.photosuit.filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour adjustments of the photo editor as colour-matrix filters for ImageView.setColorFilter.
 * The slider values run from -100 to +100, 0 leaving the photo as it is.
 */
public final class ColorFilters {

    /**
     * Adds value/100 of full intensity to red, green and blue.
     */
    public static ColorFilter adjustBrightness(int value) {
        // Example: value 50 gives an offset of 127.5, lifting every channel by half of full scale;
        // the results are clamped to 0 to 255.
        float offset = value * 255f / 100f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Scales the colours away from (or toward) mid grey, by 1 + value/100.
     */
    public static ColorFilter adjustContrast(int value) {
        // Example: value 50 gives scale 1.5 and offset -64, so 128 stays 128 while 200 becomes 236
        // and 50 becomes 11.
        float scale = 1f + value / 100f;
        float offset = (1f - scale) * 128f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Saturation 1 + value/100: -100 gives grey, +100 doubles it.
     */
    public static ColorFilter adjustSaturation(int value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + value / 100f);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Exposure in stops: the colours are multiplied by 2^(value/100), from half to double.
     */
    public static ColorFilter adjustExposure(float value) {
        // Example: value 100 gives 2^1 = 2 and value -50 gives about 0.71; alpha keeps a scale of
        // 1.
        float scale = (float) Math.pow(2, value / 100f);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1f);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Turns the hue by value/100 of half a turn (-180 to +180 degrees), keeping the luminance.
     */
    public static ColorFilter adjustHue(float value) {
        // Example: value 50 maps to 90 degrees, giving cos 0 and sin 1.
        double angle = Math.toRadians(value * 180f / 100f);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // The three weights add up to 1, and so does each colour row, so a grey pixel with equal
        // channels keeps its value at every angle.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lumR + cos * (1 - lumR) + sin * (-lumR), lumG + cos * (-lumG) + sin * (-lumG), lumB + cos * (-lumB) + sin * (1 - lumB), 0, 0,
                lumR + cos * (-lumR) + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB + cos * (-lumB) + sin * (-0.283f), 0, 0,
                lumR + cos * (-lumR) + sin * (-(1 - lumR)), lumG + cos * (-lumG) + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Warms or cools the photo with the colour picked on the temperature bar: each channel is
     * scaled by that colour's share of it (white leaves the photo as it is).
     */
    public static ColorFilter adjustTemperature(int red, int green, int blue) {
        ColorMatrix matrix = new ColorMatrix();
        // Example: a picked colour of 255, 200, 150 keeps red, scales green by about 0.78 and blue
        // by about 0.59, which warms the photo.
        matrix.setScale(red / 255f, green / 255f, blue / 255f, 1f);
        return new ColorMatrixColorFilter(matrix);
    }
}
