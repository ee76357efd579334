// Stand-in for media3's androidx.media3.ui.LegacyPlayerControlView (media3 is not on Maven Central).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The older playback controls; hiding them (a) makes the view invisible. */
public class LegacyPlayerControlView extends FrameLayout {
    public LegacyPlayerControlView(Context context) {
        this(context, null);
    }

    public LegacyPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the controls (hide). */
    public void a() {
        // Sets GONE without notifying visibility listeners, which media3's hide does.
        setVisibility(GONE);
    }
}
