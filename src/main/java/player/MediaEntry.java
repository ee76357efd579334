/*
 * Describes a media item by id, uri and clipping. Clipping and AdsConfig are each built from a
 * mutable Builder and saved to a Bundle under numbered string keys. ClippingProperties is a
 * Clipping subclass that adds no state.
 */
package player;

import android.net.Uri;
import android.os.Bundle;

/** One piece of media to play: its id, where it is, and how it is clipped. */
public final class MediaEntry {
    public final String mediaId;
    public final Uri uri;
    public final Clipping clipping;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public MediaEntry(String mediaId, Uri uri, Clipping clipping) {
        this.mediaId = mediaId;
        this.uri = uri;
        this.clipping = clipping;
    }

    /**
     * Which part of the media plays: from start to end (microseconds; Long.MIN_VALUE for the end
     * of the media).
     */
    public static class Clipping implements Bundleable {
        public static final String KEY_START = "0";
        public static final String KEY_END = "1";
        public static final String KEY_RELATIVE_TO_LIVE = "2";
        public static final String KEY_RELATIVE_TO_DEFAULT = "3";
        public static final String KEY_STARTS_AT_KEY_FRAME = "4";
        /** The whole media. */
        public static final Clipping DEFAULT = new Clipping(new Builder());

        public final long start;
        public final long end;
        public final boolean relativeToLive;
        public final boolean relativeToDefault;
        public final boolean startsAtKeyFrame;

        /**
         * The builder's fields are copied once, so changing the builder afterwards leaves this
         * clipping as it was.
         */
        public Clipping(Builder builder) {
            start = builder.start;
            end = builder.end;
            relativeToLive = builder.relativeToLive;
            relativeToDefault = builder.relativeToDefault;
            startsAtKeyFrame = builder.startsAtKeyFrame;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // All five keys are always written, defaults included, so a saved clipping carries
            // every field.
            bundle.putLong(KEY_START, start);
            bundle.putLong(KEY_END, end);
            bundle.putBoolean(KEY_RELATIVE_TO_LIVE, relativeToLive);
            bundle.putBoolean(KEY_RELATIVE_TO_DEFAULT, relativeToDefault);
            bundle.putBoolean(KEY_STARTS_AT_KEY_FRAME, startsAtKeyFrame);
            return bundle;
        }

        public static final class Builder {
            public long start;
            /**
             * Long.MIN_VALUE means the end of the media, so a builder whose end is left unset
             * clips nothing off the end.
             */
            public long end = Long.MIN_VALUE;
            public boolean relativeToLive;
            public boolean relativeToDefault;
            public boolean startsAtKeyFrame;
        }
    }

    /** A clipping rebuilt from a bundle. */
    public static final class ClippingProperties extends Clipping {
        public ClippingProperties(Builder builder) {
            super(builder);
        }
    }

    /** The ad tag to request ads with. */
    public static final class AdsConfig implements Bundleable {
        public static final String KEY_URI = "0";

        public final Uri adTagUri;

        public AdsConfig(Builder builder) {
            adTagUri = builder.adTagUri;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // The uri is stored as a Parcelable; a null adTagUri is stored as null.
            bundle.putParcelable(KEY_URI, adTagUri);
            return bundle;
        }

        public static final class Builder {
            public Uri adTagUri;

            /**
             * The ad tag uri is the only field, so the builder takes it at construction.
             */
            public Builder(Uri adTagUri) {
                this.adTagUri = adTagUri;
            }
        }
    }
}
