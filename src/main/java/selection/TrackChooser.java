/*
 * Groups the types used to choose tracks: an order for format values, user Options that round-trip
 * through a Bundle, and Candidate tracks built per FormatGroup by a Factory. Options are written
 * by toBundle and read back by Builder(Bundle) under the same key, and each LabeledCandidate keeps
 * the Options, renderer support and label it was built with.
 */
package selection;

import android.os.Bundle;

import collect.RegularFixedList;
import collect.SortOrder;
import player.Bundleable;
import player.FormatGroup;
import player.TrackFormat;

/** Chooses tracks to play from format groups, following the user's options. */
public final class TrackChooser {
    /** Orders format values (sizes, bitrates) ascending, with unknown values (-1) first. */
    public static final SortOrder<Integer> FORMAT_ORDER = SortOrder.from((a, b) -> {
        // Examples: (-1, 5) gives -1 and (5, -1) gives 1, so the unknown value sorts first; (-1,
        // -1) counts as equal; (3, 7) falls through to a plain numeric comparison.
        if (a == -1) {
            return b == -1 ? 0 : -1;
        }
        if (b == -1) {
            return 1;
        }
        return Integer.compare(a, b);
    });

    private TrackChooser() {
    }

    /** What the user prefers: a track language (null for none). */
    public static final class Options implements Bundleable {
        private static final String KEY_PREFERRED_LANGUAGE = "0";
        /**
         * Built from an empty Builder, so its preferredLanguage is null.
         */
        public static final Options DEFAULT = new Options(new Builder());

        public final String preferredLanguage;

        public Options(Builder builder) {
            // The builder's value is copied at construction, so changing the builder afterwards
            // leaves this Options unchanged.
            preferredLanguage = builder.preferredLanguage;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PREFERRED_LANGUAGE, preferredLanguage);
            return bundle;
        }

        public static final class Builder {
            public String preferredLanguage;

            public Builder() {
            }

            /** Starts from the options saved in the bundle; missing values keep their defaults. */
            public Builder(Bundle bundle) {
                // Reads the same key that toBundle writes, so a saved Options restores to the same
                // language; Bundle.getString gives null when the key is absent.
                preferredLanguage = bundle.getString(KEY_PREFERRED_LANGUAGE);
            }
        }
    }

    /** One track that could be chosen: which group it is in and its index there. */
    public abstract static class Candidate {
        public final int groupIndex;
        public final FormatGroup group;
        public final int trackIndex;
        public final TrackFormat format;

        protected Candidate(int groupIndex, FormatGroup group, int trackIndex) {
            this.groupIndex = groupIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            // The format is looked up once here; a trackIndex outside group.formats throws
            // ArrayIndexOutOfBoundsException.
            this.format = group.formats[trackIndex];
        }

        /** Builds the candidates of one group; support holds each track's renderer support. */
        public interface Factory {
            RegularFixedList buildSelections(int groupIndex, FormatGroup group, int[] support);
        }
    }

    /** A candidate with the options it was built under, its support and a label to match. */
    public static final class LabeledCandidate extends Candidate {
        public final Options options;
        public final int support;
        public final String label;

        public LabeledCandidate(int groupIndex, FormatGroup group, int trackIndex, Options options,
                int support, String label) {
            super(groupIndex, group, trackIndex);
            this.options = options;
            this.support = support;
            this.label = label;
        }
    }
}
