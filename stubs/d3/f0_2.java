// Stands in for androidx.media3.common.TrackSelectionParameters as R8 renamed it in the app (d3.f0_2).
package d3;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Constraints and overrides for selecting tracks. */
public final class f0_2 {
    /** Overrides by track group. */
    public final Map<m0_2, n0_2> overrides;
    /** Track types that are not played. */
    public final Set<Integer> disabledTrackTypes;
    /** Text tracks are selected only when flagged as forced (subtitles switched off). */
    public final boolean forcedTextOnly;

    /**
     * Keeps only the overrides, disabled track types and forced-text flag, while media3's
     * TrackSelectionParameters also carries preferred languages, size limits and other constraints
     * that this stub lacks.
     */
    f0_2(a_2 builder) {
        this.forcedTextOnly = builder.forcedTextOnly;
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(builder.overrides));
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
    }

    /** A builder starting from these parameters. */
    public a_2 a() {
        return new a_2(this);
    }

    /** Builds parameters. */
    public static final class a_2 {
        final Map<m0_2, n0_2> overrides = new LinkedHashMap<>();
        final Set<Integer> disabledTrackTypes = new HashSet<>();
        boolean forcedTextOnly;

        public a_2() {
        }

        a_2(f0_2 parameters) {
            overrides.putAll(parameters.overrides);
            disabledTrackTypes.addAll(parameters.disabledTrackTypes);
            forcedTextOnly = parameters.forcedTextOnly;
        }

        /** Removes the overrides of every group of the track type. */
        public a_2 b(int trackType) {
            overrides.keySet().removeIf(group -> group.c == trackType);
            return this;
        }

        /** Lets only forced text tracks be selected. */
        public a_2 e() {
            forcedTextOnly = true;
            return this;
        }

        /** Sets the override for its group, replacing any override for a group of the same type. */
        public a_2 f(n0_2 override) {
            overrides.keySet().removeIf(group -> group.c == override.a.c);
            // m0_2 defines no equals, so a key matches only the same group instance, unlike
            // media3's TrackGroup, which compares id and formats.
            overrides.put(override.a, override);
            return this;
        }

        /** Enables the given track type again. */
        public a_2 g(int trackType) {
            disabledTrackTypes.remove(trackType);
            return this;
        }

        public f0_2 a() {
            return new f0_2(this);
        }
    }
}
