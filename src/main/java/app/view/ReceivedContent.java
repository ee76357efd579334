/*
 * The Builder interface lets callers choose a class by API level and then call the same setters.
 * Both classes share BaseBuilder, which forwards every setter to one ContentInfoCompat.Builder
 * made from the clip and source.
 */
package app.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builders of content offered to a view (paste, drop, keyboard content). Both builders produce an
 * androidx ContentInfoCompat; PlatformBuilder is the one used on Android 12 and later.
 */
public final class ReceivedContent {

    private ReceivedContent() {
    }

    public interface Builder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    private abstract static class BaseBuilder implements Builder {
        private final ContentInfoCompat.Builder builder;

        BaseBuilder(ClipData clip, int source) {
            // source is one of ContentInfoCompat's SOURCE_ values, such as a paste or a drag and
            // drop.
            builder = new ContentInfoCompat.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentInfoCompat build() {
            // Each call builds from the setters made so far, so setters called after build only
            // affect later builds.
            return builder.build();
        }
    }

    /** For Android 12 (API 31) and later. */
    public static final class PlatformBuilder extends BaseBuilder {
        public PlatformBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }

    /** For older systems. */
    public static final class CompatBuilder extends BaseBuilder {
        public CompatBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
