/*
 * Wraps a child's name so it can be compared, hashed and sorted in plain String order. Instances
 * come only from fromString, which rejects null.
 */
package app.nodes;

/**
 * The name of a child in the database tree; equal when the names are equal.
 */
public final class ChildKey implements Comparable<ChildKey> {

    public final String name;

    private ChildKey(String name) {
        this.name = name;
    }

    public static ChildKey fromString(String name) {
        if (name == null) {
            throw new IllegalArgumentException("A child key needs a name");
        }
        return new ChildKey(name);
    }

    @Override
    public int compareTo(ChildKey other) {
        // Lexicographic String order by UTF-16 code units, so "b10" sorts before "b9".
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ChildKey && name.equals(((ChildKey) o).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "ChildKey(\"" + name + "\")";
    }
}
