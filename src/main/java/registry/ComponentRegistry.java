/*
 * Keeps known items in a LinkedHashMap keyed by RegistryKey, so lookups go by key name and
 * iteration follows first registration order; register overwrites and find only reads.
 */
package registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.perf.RegistryLogger;
import registryitems.RegistryItem;
import registrykeys.RegistryKey;

/**
 * The items a component knows, by key, and the list of items it has taken into use (in the order
 * they were taken, repeats included).
 */
public final class ComponentRegistry {
    /**
     * One logger shared by every registry, taken once when the class loads.
     */
    public static final RegistryLogger logger = RegistryLogger.getInstance();

    private final Map<RegistryKey, RegistryItem> known = new LinkedHashMap<>();
    public final List<RegistryItem> items = new ArrayList<>();

    /** Makes an item known under its key, replacing an earlier item with the same key. */
    public void register(RegistryItem item) {
        known.put(item.key, item);
    }

    /** The known item with this key, or null (logged) when there is none. */
    public RegistryItem find(RegistryKey key) {
        // A missing key is logged at debug level and returned as null, so callers must check the
        // result.
        RegistryItem item = known.get(key);
        if (item == null) {
            logger.debug("No registry item for key " + key);
        }
        return item;
    }
}
