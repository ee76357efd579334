// Stand-in for MPAndroidChart's LineData (named chartdata.LineSeriesData by the app's files).
package chartdata;

/** The data of a line chart: one line. */
public class LineSeriesData {
    public final LineSeries series;

    public LineSeriesData(LineSeries series) {
        this.series = series;
    }
}
