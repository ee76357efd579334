/*
 * A double leaf; the value is boxed when passed to LeafNode.
 */
package app.nodes;

/**
 * A leaf holding a floating-point number.
 */
public final class DoubleNode extends LeafNode {
    public DoubleNode(double value, Node priority) {
        super(value, priority);
    }
}
