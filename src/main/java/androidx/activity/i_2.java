/*
 * Reads the PendingIntent stored under "dialog.intent" using the typed getParcelable.
 */
package androidx.activity;

import android.app.PendingIntent;
import android.os.Bundle;

public final class i_2 {
    public static Object c(Bundle bundle) {
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }
}
