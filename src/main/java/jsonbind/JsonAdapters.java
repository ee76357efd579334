/*
 * Writes a JsonElement tree to a JsonWriter through the single shared ElementAdapter. write
 * recurses into object members.
 */
package jsonbind;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import json.JsonElement;
import json.JsonNull;
import json.JsonObject;
import json.JsonPrimitive;
import jsonstream.JsonWriter;

/**
 * Adapters between the json element tree and the json stream writer.
 */
public final class JsonAdapters {
    /**
     * Writes a json element tree (null, primitives and objects with their members) to a writer;
     * JsonElement.toString() encodes itself through it.
     */
    public static final ElementAdapter JSON_ELEMENT = new ElementAdapter();

    private JsonAdapters() {
    }

    /**
     * The constructor is package-private, so code outside jsonbind uses JSON_ELEMENT.
     */
    public static final class ElementAdapter {
        ElementAdapter() {
        }

        /**
         * Writes {@code value} and, for an object, each member in the object's own order. A null
         * element is written like {@link JsonNull}.
         */
        public void write(JsonWriter out, JsonElement value) throws IOException {
            // A Java null and JsonNull both produce a JSON null.
            if (value == null || value instanceof JsonNull) {
                out.nullValue();
            } else if (value instanceof JsonPrimitive) {
                JsonPrimitive primitive = (JsonPrimitive) value;
                Serializable raw = primitive.value;
                // Numbers go through value(Number) and keep their numeric form, not a quoted
                // string.
                if (raw instanceof Number) {
                    out.value((Number) raw);
                } else if (raw instanceof Boolean) {
                    out.value(((Boolean) raw).booleanValue());
                } else {
                    // Any other primitive value is written as its string form.
                    out.value(primitive.getAsString());
                }
            } else if (value instanceof JsonObject) {
                out.beginObject();
                // Recursion depth equals the nesting depth of the objects.
                for (Map.Entry<String, JsonElement> member : ((JsonObject) value).members.entrySet()) {
                    out.name(member.getKey());
                    write(out, member.getValue());
                }
                out.endObject();
            } else {
                // Any element type not handled above fails with an IllegalArgumentException that
                // names its class.
                throw new IllegalArgumentException("Couldn't write " + value.getClass());
            }
        }
    }
}
