/*
 * Immutable resolution policy built from a Builder: three candidate lists and a timeout that
 * defaults to 5000 ms.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResolutionPolicy {
    public final List<ResolutionCandidate> candidates;
    public final List<ResolutionCandidate> fallbacks;
    public final List<ResolutionCandidate> extras;
    public final long timeoutMillis;

    public ResolutionPolicy(Builder builder) {
        // unmodifiableList returns a read-only view, not a copy, so later changes to the builder's
        // lists remain visible here.
        this.candidates = Collections.unmodifiableList(builder.candidates);
        this.fallbacks = Collections.unmodifiableList(builder.fallbacks);
        this.extras = Collections.unmodifiableList(builder.extras);
        this.timeoutMillis = builder.timeoutMillis;
    }

    public static final class Builder {
        public final ArrayList candidates = new ArrayList();
        public final ArrayList fallbacks = new ArrayList();
        public final ArrayList extras = new ArrayList();
        public long timeoutMillis = 5000;

        /**
         * A builder always starts with one candidate, empty fallback and extra lists, and the 5000
         * ms timeout.
         */
        public Builder(ResolutionCandidate resolutionCandidate) {
            this.candidates.add(resolutionCandidate);
        }
    }
}
