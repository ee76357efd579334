// Stand-in for MPAndroidChart's LineDataSet (named chartdata.LineSeries by the app's files).
package chartdata;

import android.graphics.drawable.Drawable;

import java.util.List;

/** A line through points, optionally filled below with a drawable. */
public class LineSeries extends Series<ChartPoint> {
    public int lineColor = 0xFF8CEAFF;
    /**
     * Starts at a width of 1 in this stub, while MPAndroidChart's LineDataSet starts at 2.5.
     */
    public float lineWidth = 1f;
    public boolean drawFilled;
    public Drawable fillDrawable;

    public LineSeries(List<? extends ChartPoint> entries) {
        super(new java.util.ArrayList<ChartPoint>(entries));
    }
}
