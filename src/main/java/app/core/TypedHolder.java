/*
 * Acts as a multi-purpose holder whose kind tag and two untyped fields are reused by different
 * methods, each casting source and cache to the types it needs, so callers must pair each method
 * with a matching constructor. It offers a lazily built read-only map snapshot, string resource
 * lookup, a ConfigStore factory, a kind-2 error string and per-pack latest-version selection.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import com.belritro.diary.journal.R;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.evlezo.PackChunkData;
import app.evlezo.PackEntry;
import app.evlezo.PackOperation;

import factory.InstanceFactory;

import provider.ValueProvider;

import storage.ConfigStore;
import storage.StoreConfig;

public final class TypedHolder implements InstanceFactory, PackOperation {
    public final int kind;
    public final Object source;
    public Object cache;

    public TypedHolder(int kind, Object src, Object cache) {
        this.kind = kind;
        this.source = src;
        this.cache = cache;
    }

    /**
     * Synchronized so concurrent first calls build a single snapshot; once cached, later changes
     * to the source map are not reflected.
     */
    public final synchronized Map getCachedMap() {
        Map map = (Map) cache;
        if (map == null) {
            map = Collections.unmodifiableMap(new HashMap<>((Map) source));
            cache = map;
        }
        return map;
    }

    public final String getStringResource(String name) {
        String resName = (String) cache;
        Resources res = (Resources) source;
        // cache holds a package name; getIdentifier returns 0 when no string of that name exists,
        // which maps to null.
        int id = res.getIdentifier(name, "string", resName);
        return id == 0 ? null : res.getString(id);
    }

    @Override
    public final Object get() {
        Context ctx = (Context) ((ValueProvider) source).get();
        StoreConfig config = (StoreConfig) ((ValueProvider) cache).get();
        return new ConfigStore(ctx, config);
    }

    @Override
    public final String toString() {
        // Only kind 2 formats as "message, type"; e.g. "timeout" and "IO" give "timeout, IO".
        switch (kind) {
            case 2:
                String errMsg = (String) source;
                String errType = (String) cache;
                return errMsg + ", " + errType;
            default:
                return super.toString();
        }
    }

    @Override
    public final Object execute() {
        PackChunkData data = (PackChunkData) source;
        List paths = (List) cache;
        data.getClass();
        HashMap result = new HashMap();
        for (PackEntry entry : (Collection<PackEntry>) data.entries.values()) {
            String path = entry.pack.name;
            if (paths.contains(path)) {
                PackEntry existing = (PackEntry) result.get(path);
                int existingVersion = (existing == null) ? -1 : existing.version;
                // Keeps the highest version per requested pack name, e.g. versions 1 and 3 for "a"
                // keep 3; on a tie the first entry seen stays.
                if (existingVersion < entry.version) {
                    result.put(path, entry);
                }
            }
        }
        return result;
    }

    public TypedHolder(Context context) {
        kind = 5;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        source = resources;
        // Marks this as kind 5 and stores the package name owning that resource, for
        // getStringResource lookups.
        cache = resources.getResourcePackageName(R.string.bz);
    }

    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 4 gets a concurrent map and a counter starting at 0; every other kind gets a
            // plain HashMap and a null cache.
            case 4:
                source = new ConcurrentHashMap();
                cache = new AtomicInteger(0);
                break;
            default:
                source = new HashMap();
                break;
        }
    }
}
