// Stand-in for MPAndroidChart's Entry (named chartdata.ChartPoint by the app's files).
package chartdata;

/** One point of a line: x and y. */
public class ChartPoint {
    public final float x;
    public final float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
