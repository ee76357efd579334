/*
 * Applies a 4x4 matrix to every pixel's four channels, alpha included, and writes the results back
 * in place.
 */
package filters;

import app.imagefilter.ImageFilter;

/**
 * Mixes the colour channels with a 4x4 matrix given row by row: row n weights (R, G, B, A) into
 * output channel n (R, G, B, A).
 */
public class ColorMatrixFilter extends ImageFilter {
    public final float[] matrix;

    public ColorMatrixFilter(float[] matrix) {
        if (matrix.length != 16) {
            throw new IllegalArgumentException("A colour matrix has 16 values");
        }
        // The clone keeps later changes to the caller's array out of the filter, but matrix is a
        // public array whose entries can still be written.
        this.matrix = matrix.clone();
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        float[] m = matrix;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = (p >>> 24) & 0xFF;
            float r = (p >> 16) & 0xFF;
            float g = (p >> 8) & 0xFF;
            float b = p & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a);
            int ng = clamp(m[4] * r + m[5] * g + m[6] * b + m[7] * a);
            int nb = clamp(m[8] * r + m[9] * g + m[10] * b + m[11] * a);
            // Alpha is recomputed here as well: with the identity matrix, row 3 is (0, 0, 0, 1),
            // so alpha stays as it was.
            int na = clamp(m[12] * r + m[13] * g + m[14] * b + m[15] * a);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }
}
