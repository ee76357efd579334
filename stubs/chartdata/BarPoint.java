// Stand-in for MPAndroidChart's BarEntry (named chartdata.BarPoint by the app's files).
package chartdata;

/** One bar: its x position and height. */
public class BarPoint extends ChartPoint {
    public BarPoint(float x, float y) {
        super(x, y);
    }

    public BarPoint(float x, int y) {
        super(x, y);
    }
}
