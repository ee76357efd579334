// Stand-in for Play Asset Delivery's com.google.android.play.core.assetpacks.AssetPackState (not on Maven Central).
package com.google.android.play.core.assetpacks;

/** The download state of one asset pack. */
public abstract class AssetPackState {
    public abstract String name();

    /** The status code (e.g. 4 completed). */
    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int transferProgressPercentage();
}
