// Stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar (Firebase is not on Maven Central; sessions are not tracked).
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import he.w_2;

/** Registers the sessions component, which tracks nothing in this build. */
public final class FirebaseSessionsRegistrar implements ComponentRegistrar {
    @Override
    public List<he.b_2<?>> getComponents() {
        // This list is empty here, while the real registrar contributes the FirebaseSessions
        // component and its dependencies.
        return Collections.emptyList();
    }

    /** Creates the sessions component for a container. */
    public static Object f(w_2 container) {
        return new Sessions();
    }

    /** The sessions component: it records no sessions. */
    public static final class Sessions {
    }
}
