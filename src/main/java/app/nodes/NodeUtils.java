/*
 * Converts plain Java values to nodes, choosing the leaf class by the value's runtime type; none
 * of the results carries a priority.
 */
package app.nodes;

/**
 * Building nodes from plain Java values.
 */
public final class NodeUtils {

    private NodeUtils() {
    }

    /**
     * null gives the empty node; String, Boolean, Long/Integer/Short/Byte and Double/Float give
     * the matching leaf without priority. Any other value throws IllegalArgumentException.
     */
    public static Node fromValue(Object value) {
        if (value == null) {
            return EmptyNode.EMPTY;
        }
        if (value instanceof String) {
            return new StringNode((String) value, EmptyNode.EMPTY);
        }
        if (value instanceof Boolean) {
            return new BooleanNode((Boolean) value, EmptyNode.EMPTY);
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Integer, Short and Byte are widened to long, so the Integer 5 and the Long 5 give
            // equal LongNodes.
            return new LongNode(((Number) value).longValue(), EmptyNode.EMPTY);
        }
        if (value instanceof Double || value instanceof Float) {
            // A Float is widened to double, so 0.1f becomes 0.10000000149011612 rather than 0.1.
            return new DoubleNode(((Number) value).doubleValue(), EmptyNode.EMPTY);
        }
        throw new IllegalArgumentException("Cannot make a node from " + value.getClass().getName());
    }
}
