// Stands in for androidx.media3.common.text.CueGroup as R8 renamed it in the app (f3.b_2); the app uses it only as a type.
package f3;

import java.util.Collections;
import java.util.List;

/** The cues to show at one time. */
public final class b_2 {
    /** The cues, in display order. */
    public final List<Object> a;

    /**
     * Unlike media3's CueGroup, no presentation time is kept.
     */
    public b_2(List<Object> cues) {
        this.a = Collections.unmodifiableList(cues);
    }
}
