/*
 * Scales each RGB channel's distance from 127.5 by contrast and keeps alpha; setFloat is the
 * slot-based way to change the factor.
 */
package filters;

import app.imagefilter.ImageFilter;

/** Changes contrast around mid grey: 1 keeps the image, 0 makes it flat grey, above 1 sharpens. */
public class ContrastFilter extends ImageFilter {
    /** The slot setFloat writes the contrast to. */
    public final int contrastLocation = 0;
    public float contrast = 1.0f;

    /** Sets the value of a filter parameter slot; slot contrastLocation is the contrast. */
    public void setFloat(float value, int location) {
        // Writes to any other slot are ignored.
        if (location == contrastLocation) {
            contrast = value;
        }
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        float c = contrast;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // With contrast 1.5, a channel of 200 becomes (200 - 127.5) * 1.5 + 127.5 = 236.25
            // before clamp.
            int r = clamp((((p >> 16) & 0xFF) - 127.5f) * c + 127.5f);
            int g = clamp((((p >> 8) & 0xFF) - 127.5f) * c + 127.5f);
            int b = clamp(((p & 0xFF) - 127.5f) * c + 127.5f);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }
}
