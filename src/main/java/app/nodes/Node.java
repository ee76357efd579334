package app.nodes;

/**
 * A value in the database tree: a leaf (string, number, boolean) or the empty node.
 */
public interface Node {
    /** The plain Java value: String, Long, Double, Boolean, or null for the empty node. */
    Object getValue();

    /** The node's priority (the empty node when it has none). */
    Node getPriority();
}
