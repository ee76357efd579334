/*
 * Equality and hashing both go by name alone, so new RegistryKey("a") finds an item registered
 * under another key object named "a"; toString gives the bare name for log text.
 */
package registrykeys;

/** Names one item of a component registry; keys with the same name are equal. */
public final class RegistryKey {
    public final String name;

    public RegistryKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RegistryKey && name.equals(((RegistryKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
