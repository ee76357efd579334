/*
 * Immutable pair of a key and an arbitrary value; registering it files the value under that key.
 */
package registryitems;

import registrykeys.RegistryKey;

/** One item a component registry knows, under its key. */
public final class RegistryItem {
    public final RegistryKey key;
    public final Object value;

    public RegistryItem(RegistryKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
