/*
 * A String leaf; LeafNode turns a null priority into the empty node.
 */
package app.nodes;

/**
 * A leaf holding a String.
 */
public final class StringNode extends LeafNode {
    public StringNode(String value, Node priority) {
        super(value, priority);
    }
}
