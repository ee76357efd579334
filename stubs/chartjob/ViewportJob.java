// Stand-in for MPAndroidChart's ViewPortJob (named chartjob.ViewportJob by the app's files).
package chartjob;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A change of a chart's view port to a value position, run once the chart has its size. */
public abstract class ViewportJob implements Runnable {
    public ViewPortHandler viewport;
    public float xValue;
    public float yValue;
    public Transformer transformer;
    public View view;
}
