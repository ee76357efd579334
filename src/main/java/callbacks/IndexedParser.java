/*
 * Implements the report serializer's parser hook with a kind switch. Kind 11 consumes exactly one
 * JSON object from the reader and returns its known fields in the order they appeared.
 */
package callbacks;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import crash.ReportSerializer;

/**
 * Report parsers picked by kind. Kind 11 reads one stack frame object ("pc", "symbol", "file",
 * "offset", "importance") into an insertion-ordered map; unknown keys are skipped, and pc and
 * symbol are required.
 */
public final class IndexedParser implements ReportSerializer.Parser {
    public final int kind;

    public IndexedParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        switch (kind) {
            case 11:
                return readFrame(reader);
            default:
                throw new IllegalStateException("No parser of kind " + kind);
        }
    }

    private static Map<String, Object> readFrame(JsonReader reader) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // A repeated key replaces the earlier value, so the last occurrence wins.
            switch (key) {
                case "pc":
                case "offset":
                    frame.put(key, reader.nextLong());
                    break;
                case "importance":
                    frame.put(key, reader.nextInt());
                    break;
                case "symbol":
                case "file":
                    frame.put(key, reader.nextString());
                    break;
                default:
                    // skipValue consumes the whole value, nested objects included, so an unknown
                    // key never leaves the reader out of step.
                    reader.skipValue();
                    break;
            }
        }
        // Closes the object and leaves the reader just after it, ready for the caller's next
        // token.
        reader.endObject();
        String missing = "";
        if (!frame.containsKey("pc")) {
            missing += " pc";
        }
        if (!frame.containsKey("symbol")) {
            missing += " symbol";
        }
        // All missing names are gathered before throwing; an object with neither gives "Missing
        // required properties: pc symbol".
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return frame;
    }
}
