/*
 * Holds the Context given to it as is; EventDispatcher keeps one as its host.
 */
package measurement;

import android.content.Context;

/** The client side of measurement: the app context that events are logged from. */
public class ClientContext {
    public final Context context;

    public ClientContext(Context context) {
        this.context = context;
    }
}
