/*
 * Holds the content a keyboard commits behind the Impl interface, so callers do not depend on the
 * androidx compat type. The second constructor forwards every Impl call to an
 * InputContentInfoCompat.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Content an input method (keyboard) hands to an editor, such as a sticker or GIF: where it is,
 * what it is, and an optional link. impl does the work.
 */
public final class ContentInfo {

    /** The operations on the content. */
    public interface Impl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        /** The platform object to pass on (an InputContentInfo on newer systems). */
        Object unwrap();

        /** Asks for temporary read access to the content. */
        void requestPermission();
    }

    /**
     * All access goes through this object; the class adds no state of its own.
     */
    public final Impl impl;

    public ContentInfo(Impl impl) {
        this.impl = impl;
    }

    /** Content described by androidx's compat object. */
    public ContentInfo(final InputContentInfoCompat info) {
        // Each method forwards to the compat object captured here, so its behavior across Android
        // versions is what you get.
        this(new Impl() {
            @Override
            public Uri getContentUri() {
                return info.getContentUri();
            }

            @Override
            public ClipDescription getDescription() {
                return info.getDescription();
            }

            @Override
            public Uri getLinkUri() {
                return info.getLinkUri();
            }

            @Override
            public Object unwrap() {
                return info.unwrap();
            }

            @Override
            public void requestPermission() {
                // Read access to a content URI from another app generally has to be requested
                // before the content is opened.
                info.requestPermission();
            }
        });
    }
}
