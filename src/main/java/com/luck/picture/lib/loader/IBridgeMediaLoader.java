// Stand-in for PictureSelector's com.luck.picture.lib.loader.IBridgeMediaLoader (its obfuscated members are not in the Maven Central release).
package com.luck.picture.lib.loader;

import selector.FolderLoadListener;

/** Loads the media of an album page by page. */
public abstract class IBridgeMediaLoader {
    /** Loads one page of an album (loadPageMediaData): album id, page from 1, page size. */
    public abstract void g(long bucketId, int page, int pageSize, FolderLoadListener listener);
}
