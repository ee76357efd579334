/*
 * setBitmap copies the lookup image's pixels into an array once. filterPixels then replaces each
 * pixel's RGB with a blend of two samples from that array and keeps its alpha. Tile sizes are the
 * image's own width and height divided by 8, so images of other sizes are read with the same grid.
 */
package filters;

import android.graphics.Bitmap;

import app.imagefilter.ImageFilter;

/**
 * Maps every colour through a lookup image: a 512x512 grid of 8x8 tiles of 64x64, where the tile
 * picks the blue level and the position in the tile the red (x) and green (y) levels. Blue is
 * blended between the two nearest tiles. Without a lookup image the picture is left as it is.
 */
public class ColorLookupFilter extends ImageFilter {
    private int[] lut;
    private int lutWidth;
    private int lutHeight;

    public void setBitmap(Bitmap lookup) {
        if (lookup == null) {
            lut = null;
            return;
        }
        lutWidth = lookup.getWidth();
        lutHeight = lookup.getHeight();
        lut = new int[lutWidth * lutHeight];
        // The pixels are copied here, so later drawing on the bitmap does not change the lookup; a
        // null bitmap clears it.
        lookup.getPixels(lut, 0, lutWidth, 0, 0, lutWidth, lutHeight);
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        if (lut == null || lutWidth < 8 || lutHeight < 8) {
            return;
        }
        float tileW = lutWidth / 8f;
        float tileH = lutHeight / 8f;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = ((p >> 16) & 0xFF) / 255f;
            float g = ((p >> 8) & 0xFF) / 255f;
            // Blue picks a tile from 0 to 63: blue 128 gives 31.62, so tiles 31 and 32 are blended
            // with weight 0.62 on tile 32.
            float blue = (p & 0xFF) / 255f * 63f;
            int q1 = (int) Math.floor(blue);
            int q2 = Math.min(q1 + 1, 63);
            float mix = blue - q1;
            int c1 = sample(q1, r, g, tileW, tileH);
            int c2 = sample(q2, r, g, tileW, tileH);
            int nr = clamp(((c1 >> 16) & 0xFF) * (1 - mix) + ((c2 >> 16) & 0xFF) * mix);
            int ng = clamp(((c1 >> 8) & 0xFF) * (1 - mix) + ((c2 >> 8) & 0xFF) * mix);
            int nb = clamp((c1 & 0xFF) * (1 - mix) + (c2 & 0xFF) * mix);
            pixels[i] = (p & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private int sample(int quad, float r, float g, float tileW, float tileH) {
        int tileX = quad % 8;
        int tileY = quad / 8;
        // Tile 31 sits at column 7, row 3; with 64-pixel tiles, red 255 lands at x = 448 + 63 =
        // 511, the tile's last column.
        int x = Math.min((int) (tileX * tileW + r * (tileW - 1)), lutWidth - 1);
        int y = Math.min((int) (tileY * tileH + g * (tileH - 1)), lutHeight - 1);
        return lut[y * lutWidth + x];
    }
}
