package json;

import java.io.IOException;
import java.io.StringWriter;

import jsonbind.JsonAdapters;
import jsonstream.JsonWriter;

public abstract class JsonElement {
    @Deprecated
    public JsonElement() {
    }

    /**
     * Returns the current element encoded as a JSON string.
     *
     * @return the element represented in JSON.
     */
    @Override
    public final String toString() {
        try {
            StringWriter writer = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(writer);
            // Must be set before the adapter writes anything, since output begins as soon as write
            // is called.
            jsonWriter.f = true;
            JsonAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return writer.toString();
        } catch (IOException e) {
            // A StringWriter never throws IOException itself, so a failure here is reported as an
            // error.
            throw new AssertionError(e);
        }
    }
}
