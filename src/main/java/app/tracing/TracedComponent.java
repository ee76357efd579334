/*
 * Delegates e to the wrapped component's f.e, bracketed by an android.os.Trace section labelled
 * with the given name.
 */
package app.tracing;

import android.os.Trace;

import he.e_2;
import he.w_2;

public final class TracedComponent implements e_2 {
    public final he.b_2 component;
    public final String name;

    public TracedComponent(String name, he.b_2 component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public final Object e(w_2 container) {
        String beginSection = this.name;
        he.b_2 component = this.component;

        // The finally block ends the section even when the delegated call throws, which keeps
        // begin and end paired on the thread.
        try {
            Trace.beginSection(beginSection);
            return component.f.e(container);
        } finally {
            Trace.endSection();
        }
    }

}
