// Stand-in for MPAndroidChart's BarData (named chartdata.BarSeriesData by the app's files).
package chartdata;

/** The data of a bar chart: one set of bars and the width of each bar in x units. */
public class BarSeriesData {
    public final BarSeries series;
    public float barWidth = 0.85f;

    public BarSeriesData(BarSeries series) {
        this.series = series;
    }
}
