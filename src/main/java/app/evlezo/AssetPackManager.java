/*
 * Builds the binding to the remote asset module service and holds static helpers for request
 * arguments. The constructor creates a connection only when the bd.d0_2 check passes, so every
 * user must handle a null serviceConnection. serviceOptions and toBundles build the Bundles sent
 * with the remote calls.
 */
package app.evlezo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import app.core.TaggedHolder;

/**
 * The app's side of the asset pack service: its connection to the Play Store service (null when
 * the store is not installed) and the helpers the remote calls share.
 */
public final class AssetPackManager {
    public static final TaggedHolder logger = new TaggedHolder("AssetPackServiceImpl");
    /**
     * setPackage makes the intent explicit, which bindService requires, and only that package can
     * answer the bind.
     */
    static final Intent SERVICE_INTENT = new Intent("com.google.android.play.core.assetmoduleservice.BIND_ASSET_MODULE_SERVICE")
            .setPackage("com.android.vending");
    static final ch.b_2 SERVICE_CONVERTER = new ch.b_2("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");

    public final String packageName;
    public final bd.n_2 serviceConnection;

    public AssetPackManager(Context context) {
        this.packageName = context.getPackageName();
        if (bd.d0_2.b(context)) {
            // The application context is preferred so that the long-lived connection does not hold
            // on to an Activity; if it is null, the context passed in is used.
            Context appContext = context.getApplicationContext();
            this.serviceConnection = new bd.n_2(appContext != null ? appContext : context, logger,
                    "AssetPackService", SERVICE_INTENT, SERVICE_CONVERTER);
        } else {
            this.serviceConnection = null;
        }
    }

    /** The options sent with every call: the version code of the calling library. */
    public static Bundle serviceOptions() {
        // Each call returns a new Bundle, so callers can add their own keys without affecting
        // other requests.
        Bundle options = new Bundle();
        options.putInt("playcore_version_code", 11003);
        return options;
    }

    /**
     * One Bundle per pack: "module_name" holds the pack name and "pack_version" its installed
     * version (pack name to version is the map's layout).
     */
    public static ArrayList<Bundle> toBundles(Map packVersions) {
        // The Map is a raw type; keys become strings through String.valueOf, so a null key is sent
        // as the text null.
        ArrayList<Bundle> bundles = new ArrayList<>(packVersions.size());
        for (Object item : packVersions.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Bundle bundle = new Bundle();
            bundle.putString("module_name", String.valueOf(entry.getKey()));
            Object version = entry.getValue();
            // A value that is not a Number, including null, leaves pack_version out of that Bundle
            // instead of failing; an Integer 3 is stored as the long 3.
            if (version instanceof Number) {
                bundle.putLong("pack_version", ((Number) version).longValue());
            }
            bundles.add(bundle);
        }
        return bundles;
    }
}
