/*
 * The single node that stands for no value. Its value is null and it is its own priority, so
 * getPriority never returns null.
 */
package app.nodes;

/**
 * The node without a value (an absent child); there is only EMPTY.
 */
public final class EmptyNode implements Node {

    public static final EmptyNode EMPTY = new EmptyNode();

    private EmptyNode() {
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Node getPriority() {
        return this;
    }

    @Override
    public String toString() {
        return "<Empty Node>";
    }
}
