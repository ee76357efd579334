/*
 * Mutable settings shared by the picker screens for one session: the camera cell, the current
 * folder, paging with 60 items per page by default, the thumbnail loader and the source of the
 * media.
 */
package config;

import app.media.MediaFolder;
import imageloader.ImageLoader;
import um.Provider;

/** Settings of one picture selector session. */
public final class PictureSelectorConfig {
    /** Whether the "all media" folder starts with a camera cell. */
    public boolean showCamera;
    /** The folder whose media are shown. */
    public MediaFolder currentFolder;
    /** Whether media are loaded page by page instead of all at once. */
    public boolean pageLoadEnabled;
    /** Media per page when loading by page. */
    public int pageSize = 60;
    /** Loads thumbnails; without one no thumbnails are shown. */
    public ImageLoader imageLoader;
    /** Where the media come from. */
    public final DataProvider dataProvider = new DataProvider();

    /** Holds the provider of the media loader. */
    public static final class DataProvider {
        /**
         * Null until assigned; the holder itself is created once with the config and never
         * replaced.
         */
        public Provider provider;
    }
}
