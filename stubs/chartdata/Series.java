// Stand-in for MPAndroidChart's DataSet base (the app's files name its subclasses LineSeries and BarSeries).
package chartdata;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Points with their colours (used in turn, one per point) and value-label settings. */
public abstract class Series<T extends ChartPoint> {
    public final List<T> entries;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    /**
     * Starts at 10 in this stub, while MPAndroidChart's data sets start with a value text size of
     * 17.
     */
    public float valueTextSize = 10f;
    public ValueFormatter valueFormatter;

    protected Series(List<T> entries) {
        this.entries = new ArrayList<>(entries);
        colors.add(0xFF8CEAFF);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The colour of the point at the index; colours repeat when there are fewer than points. */
    public int colorAt(int index) {
        if (colors == null || colors.isEmpty()) {
            return 0xFF8CEAFF;
        }
        return colors.get(index % colors.size());
    }

    /** The label of a value: the formatter's text, or the number itself. */
    public String label(float value) {
        // Without a formatter this stub gives the plain float text, so 5f becomes "5.0".
        // MPAndroidChart instead falls back to its default value formatter when none is set.
        return valueFormatter != null ? valueFormatter.a(value) : String.valueOf(value);
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.x);
        }
        return entries.isEmpty() ? 0f : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.x);
        }
        return entries.isEmpty() ? 0f : max;
    }

    public float yMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.y);
        }
        return entries.isEmpty() ? 0f : min;
    }

    public float yMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.y);
        }
        return entries.isEmpty() ? 0f : max;
    }
}
