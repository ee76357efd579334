/*
 * Blends each pixel towards color by a smoothstep of its distance from center. The settings are
 * fixed at construction and read on every render.
 */
package filters;

import android.graphics.PointF;

import app.imagefilter.ImageFilter;

/**
 * Darkens (or tints) the image towards its edges: pixels farther than start from center (in
 * relative 0..1 coordinates) blend into color, fully at end.
 */
public class VignetteFilter extends ImageFilter {
    public final PointF center;
    public final float[] color;
    public final float start;
    public final float end;

    public VignetteFilter(PointF center, float[] color, float start) {
        this(center, color, start, 0.75f);
    }

    public VignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        // center and color are kept by reference, so changing those objects later changes later
        // renders; color's first three entries are read as 0..1 red, green and blue.
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        float cr = color[0] * 255f;
        float cg = color[1] * 255f;
        float cb = color[2] * 255f;
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f) / height - center.y;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - center.x;
                // Distance uses fractions of width and height separately, so on a non-square image
                // the untouched area is an ellipse.
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                float t = Math.min(Math.max((d - start) / (end - start), 0f), 1f);
                // Smoothstep of t: with start 0.3 and end 0.75, d = 0.525 gives t = 0.5 and an
                // amount of 0.5.
                float amount = t * t * (3f - 2f * t);
                int i = y * width + x;
                int p = pixels[i];
                int r = clamp(((p >> 16) & 0xFF) * (1f - amount) + cr * amount);
                int g = clamp(((p >> 8) & 0xFF) * (1f - amount) + cg * amount);
                int b = clamp((p & 0xFF) * (1f - amount) + cb * amount);
                pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
    }
}
