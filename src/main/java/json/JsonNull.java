package json;

public final class JsonNull extends JsonElement {

    public static final JsonNull INSTANCE = new JsonNull();

    /**
     * Creates a new JSON null instance.
     *
     * <p>Deprecated public constructor; use {@link #INSTANCE} instead.</p>
     */
    @Deprecated
    public JsonNull() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Any JsonNull equals INSTANCE, because the public constructor can still create other
        // instances.
        return obj instanceof JsonNull;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
