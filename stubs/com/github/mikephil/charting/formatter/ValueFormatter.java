// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (l8.d_2 in the app's files; the library is only on JitPack).
package com.github.mikephil.charting.formatter;

/** Turns a chart value into its label. */
public abstract class ValueFormatter {
    /** The label of a value (getFormattedValue); by default the number itself. */
    public String a(float value) {
        return String.valueOf(value);
    }
}
