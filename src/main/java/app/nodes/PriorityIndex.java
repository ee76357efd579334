/*
 * The private constructor keeps INSTANCE the only PriorityIndex.
 */
package app.nodes;

/**
 * Orders by the children's priorities (the default order).
 */
public final class PriorityIndex extends Index {

    public static final PriorityIndex INSTANCE = new PriorityIndex();

    private PriorityIndex() {
    }

    @Override
    public String getQueryDefinition() {
        return ".priority";
    }
}
