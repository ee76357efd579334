/*
 * Holds a min and max value and an aspect ratio, plus a tolerance fixed at 0.15 for every
 * instance.
 */
package app.camera;

import android.util.Rational;

public final class ResolutionCandidate {
    public final float minValue;
    public final float maxValue;
    public final float tolerance;
    public final Rational aspectRatio;

    public ResolutionCandidate(float minValue, float maxValue, Rational rational) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.tolerance = 0.15F;
        this.aspectRatio = rational;
    }
}
