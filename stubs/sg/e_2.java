// Stands in for com.google.firebase.remoteconfig.internal.ConfigContainer as R8 renamed it in the app (sg.e_2).
package sg;

import org.json.JSONObject;

/** Config values and when they were fetched. */
public final class e_2 {
    public final JSONObject a;
    public final long b;

    public e_2(JSONObject values, long fetchTime) {
        this.a = values;
        this.b = fetchTime;
    }
}
