/*
 * Base for value-holding nodes: it stores an immutable value and priority and derives equality,
 * hashing and text from both.
 */
package app.nodes;

import java.util.Objects;

/**
 * A node holding one plain value and a priority; equal when value and priority are equal.
 */
public abstract class LeafNode implements Node {

    private final Object value;
    private final Node priority;

    protected LeafNode(Object value, Node priority) {
        this.value = value;
        // A null priority is replaced by EmptyNode.EMPTY, so priority is never null and equals and
        // hashCode can call it directly.
        this.priority = priority == null ? EmptyNode.EMPTY : priority;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Node getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LeafNode other = (LeafNode) o;
        return Objects.equals(value, other.value) && priority.equals(other.priority);
    }

    @Override
    public int hashCode() {
        // Combines the value's hash (0 for null) with the priority's, consistent with equals.
        return 31 * Objects.hashCode(value) + priority.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
