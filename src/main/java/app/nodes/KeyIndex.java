/*
 * The private constructor keeps INSTANCE the only KeyIndex.
 */
package app.nodes;

/**
 * Orders by the children's names.
 */
public final class KeyIndex extends Index {

    public static final KeyIndex INSTANCE = new KeyIndex();

    private KeyIndex() {
    }

    @Override
    public String getQueryDefinition() {
        return ".key";
    }
}
