/*
 * loadCurve parses a binary curve stream into four 256-entry tables, for the composite, red, green
 * and blue curves, each built from its points by spline. filterPixels looks up every channel in
 * its own table and in the composite one, and keeps alpha. The tables start as identity and only a
 * load overwrites them, so a later load with fewer curves leaves the others as they were.
 */
package filters;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.imagefilter.ImageFilter;

/**
 * Tone curves read from a Photoshop .acv file: the composite (RGB) curve and the red, green and
 * blue curves, each a smooth spline through its points. As in GPUImage's tone curve filter, a
 * channel's new value is its own curve's change plus the composite curve's change. Without a
 * loaded file the picture is left as it is.
 */
public class CurveFilter extends ImageFilter {
    private final int[] composite = identity();
    private final int[] red = identity();
    private final int[] green = identity();
    private final int[] blue = identity();

    /** Reads the curves from an .acv stream (big-endian: version, curve count, then the curves). */
    public void loadCurve(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        // The version is read only to advance the stream; the stream is not closed here.
        in.readShort();
        int curveCount = in.readShort();
        int[][] targets = {composite, red, green, blue};
        for (int c = 0; c < curveCount; c++) {
            int pointCount = in.readShort();
            float[] xs = new float[pointCount];
            float[] ys = new float[pointCount];
            for (int p = 0; p < pointCount; p++) {
                // Each point is stored output first, then input, so ys is filled before xs.
                ys[p] = in.readShort();
                xs[p] = in.readShort();
            }
            // Curves past the fourth and curves with fewer than two points are still read, to keep
            // the stream in step, but change no table.
            if (c < targets.length && pointCount >= 2) {
                int[] curve = spline(xs, ys);
                System.arraycopy(curve, 0, targets[c], 0, 256);
            }
        }
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            // This sums to red[r] + composite[r] - r: with r = 100, red[100] = 120 and
            // composite[100] = 110, the result is 130.
            int nr = clamp(r + (red[r] - r) + (composite[r] - r));
            int ng = clamp(g + (green[g] - g) + (composite[g] - g));
            int nb = clamp(b + (blue[b] - b) + (composite[b] - b));
            pixels[i] = (p & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private static int[] identity() {
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            curve[i] = i;
        }
        return curve;
    }

    /** A natural cubic spline through the points (x ascending), sampled at 0..255. */
    private static int[] spline(float[] xs, float[] ys) {
        int n = xs.length;
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        // Points may come in any order; sorting indices keeps each x paired with its own y.
        Arrays.sort(order, (a, b) -> Float.compare(xs[a], xs[b]));
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = xs[order[i]];
            y[i] = ys[order[i]];
        }
        double[] second = new double[n];
        double[] u = new double[n];
        // Forward sweep of the tridiagonal system for the second derivatives; second[0] and u[0]
        // stay 0, which is the natural-spline end condition.
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * second[i - 1] + 2.0;
            second[i] = (sig - 1.0) / p;
            double d = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * d / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        second[n - 1] = 0;
        // Back substitution; with only two points every second derivative is 0, so the curve is a
        // straight line between them.
        for (int k = n - 2; k >= 0; k--) {
            second[k] = second[k] * second[k + 1] + u[k];
        }
        int[] curve = new int[256];
        int segment = 0;
        for (int v = 0; v < 256; v++) {
            double value;
            if (v <= x[0]) {
                value = y[0];
            } else if (v >= x[n - 1]) {
                value = y[n - 1];
            } else {
                // v only grows, so the segment index only moves forward; values outside the first
                // and last x take the end points' y.
                while (segment < n - 2 && v > x[segment + 1]) {
                    segment++;
                }
                double h = x[segment + 1] - x[segment];
                double a = (x[segment + 1] - v) / h;
                double b = (v - x[segment]) / h;
                value = a * y[segment] + b * y[segment + 1]
                        + ((a * a * a - a) * second[segment] + (b * b * b - b) * second[segment + 1]) * h * h / 6.0;
            }
            curve[v] = clamp((float) value);
        }
        return curve;
    }
}
