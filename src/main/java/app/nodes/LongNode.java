/*
 * A Long leaf; NodeUtils widens smaller integer types into it.
 */
package app.nodes;

/**
 * A leaf holding a Long.
 */
public final class LongNode extends LeafNode {
    public LongNode(Long value, Node priority) {
        super(value, priority);
    }
}
