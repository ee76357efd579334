/*
 * A Boolean leaf; LeafNode turns a null priority into the empty node.
 */
package app.nodes;

/**
 * A leaf holding a Boolean.
 */
public final class BooleanNode extends LeafNode {
    public BooleanNode(Boolean value, Node priority) {
        super(value, priority);
    }
}
