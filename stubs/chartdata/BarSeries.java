// Stand-in for MPAndroidChart's BarDataSet (named chartdata.BarSeries by the app's files).
package chartdata;

import java.util.List;

/** Bars, coloured in turn. */
public class BarSeries extends Series<BarPoint> {
    public BarSeries(List<? extends BarPoint> entries) {
        super(new java.util.ArrayList<BarPoint>(entries));
    }
}
