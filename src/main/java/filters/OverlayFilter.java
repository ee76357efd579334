/*
 * setBitmap stores a reference to the texture. Each render scales it to the picture's size, reads
 * its pixels and overlay-blends each RGB channel, keeping the picture's alpha.
 */
package filters;

import android.graphics.Bitmap;

import app.imagefilter.ImageFilter;

/**
 * Overlay-blends a texture, stretched to the picture's size, over the picture: dark parts of the
 * picture are multiplied, light parts screened. The texture's alpha sets how strongly. Without a
 * texture the picture is left as it is.
 */
public class OverlayFilter extends ImageFilter {
    private Bitmap texture;

    public void setBitmap(Bitmap texture) {
        this.texture = texture;
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        if (texture == null || texture.isRecycled()) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(texture, width, height, true);
        int[] overlay = new int[width * height];
        // overlay is indexed by pixel index, so pixels must not be longer than width * height.
        scaled.getPixels(overlay, 0, width, 0, 0, width, height);
        // Only a new bitmap made by the scaling is recycled; the caller's texture stays usable.
        if (scaled != texture) {
            scaled.recycle();
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int o = overlay[i];
            float alpha = ((o >>> 24) & 0xFF) / 255f;
            int r = blend((p >> 16) & 0xFF, (o >> 16) & 0xFF, alpha);
            int g = blend((p >> 8) & 0xFF, (o >> 8) & 0xFF, alpha);
            int b = blend(p & 0xFF, o & 0xFF, alpha);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    private static int blend(int base, int over, float alpha) {
        float a = base / 255f;
        float b = over / 255f;
        float result = a < 0.5f ? 2f * a * b : 1f - 2f * (1f - a) * (1f - b);
        // Alpha fades from the base to the blend: base 0.25 over 0.5 gives 2 * 0.25 * 0.5 = 0.25,
        // so that pixel is unchanged at any alpha.
        return clamp((a + (result - a) * alpha) * 255f);
    }
}
