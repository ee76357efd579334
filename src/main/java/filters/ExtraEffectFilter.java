/*
 * Inverts RGB in place: ~p flips every bit and the mask keeps the low 24, so red 0x20 becomes
 * 0xDF.
 */
package filters;

import app.imagefilter.ImageFilter;

/** The extra effect: inverts the colours (a negative), keeping alpha. */
public class ExtraEffectFilter extends ImageFilter {
    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] & 0xFF000000) | (~pixels[i] & 0x00FFFFFF);
        }
    }
}
