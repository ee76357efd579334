package app.evlezo;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

/** Provides information about the current status of one or more asset packs. */
public abstract class AssetPackStates {
    /** Returns the total size of all specified asset packs in bytes. */
    public abstract long getTotalBytes();

    /** Returns the map of asset pack states. */
    public abstract Map<String, AssetPackState> getPackStates();
}
