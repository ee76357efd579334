// Stand-in for MPAndroidChart's YAxis (named chartaxis.VerticalAxis by the app's files).
package chartaxis;

/** A vertical axis of a chart, on the left or right side. */
public final class VerticalAxis {
    public enum Side {
        LEFT,
        RIGHT
    }

    public final Side side;
    public float axisMinimum = Float.NaN;
    public float axisMaximum = Float.NaN;

    public VerticalAxis(Side side) {
        this.side = side;
    }
}
