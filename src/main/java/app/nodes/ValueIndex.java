/*
 * The private constructor keeps INSTANCE the only ValueIndex.
 */
package app.nodes;

/**
 * Orders by the children's values.
 */
public final class ValueIndex extends Index {

    public static final ValueIndex INSTANCE = new ValueIndex();

    private ValueIndex() {
    }

    @Override
    public String getQueryDefinition() {
        return ".value";
    }
}
