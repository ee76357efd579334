/*
 * Base for query orderings; subclasses supply only the definition string, which drives equality,
 * hashing and text.
 */
package app.nodes;

/**
 * What a query orders children by. getQueryDefinition is how the order is written in a query
 * (".priority", ".key", ".value", or a child path).
 */
public abstract class Index {

    public abstract String getQueryDefinition();

    /** Indexes are equal when they order the same way. */
    @Override
    public boolean equals(Object o) {
        // Class and definition must both match, so two PathIndex objects with the same path are
        // equal while different subclasses never are.
        return this == o || (o instanceof Index && getClass() == o.getClass()
                && getQueryDefinition().equals(((Index) o).getQueryDefinition()));
    }

    @Override
    public int hashCode() {
        return getQueryDefinition().hashCode();
    }

    @Override
    public String toString() {
        return getQueryDefinition();
    }
}
