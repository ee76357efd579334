/*
 * A callback pair for a depth-first walk. enter and leave only forward to a and b, so implementers
 * supply a and b and callers may use either name.
 */
package app.select;

import uo.Node;

/**
 * Called for every node of a depth-first walk: a when a node is reached (before its children), b
 * when it is left (after them); depth is 0 at the node the walk started from. enter and leave are
 * the same calls under their descriptive names.
 */
public interface NodeVisitor {
    void a(Node node, int depth);

    void b(Node node, int depth);

    default void enter(Node node, int depth) {
        a(node, depth);
    }

    default void leave(Node node, int depth) {
        b(node, depth);
    }
}
