// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig as R8 renamed it in the app (rg.e_2).
package rg;

import java.util.concurrent.Executor;

/** Remote config with its fetched (c) and active (d) containers. */
public final class e_2 {
    public final Executor b;
    public final sg.d_2 c;
    public final sg.d_2 d;

    public e_2(Executor executor, sg.d_2 fetched, sg.d_2 activated) {
        this.b = executor;
        this.c = fetched;
        this.d = activated;
    }
}
