/*
 * Encodes crash reports to JSON through a shared encoder, and reads JSON arrays back into lists
 * with an element parser the caller supplies.
 */
package crash;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.JsonEncoder;

/** Writes crash reports as JSON and reads them back. */
public final class ReportSerializer {
    /** Encodes report objects; null values are left out. */
    public static final JsonEncoder ENCODER = new JsonEncoder(true);

    private ReportSerializer() {
    }

    /** Reads one JSON value into a report object. */
    public interface Parser {
        Object readFromJson(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array, each element with the parser, into an unmodifiable list. */
    public static List readArray(JsonReader reader, Parser parser) throws IOException {
        ArrayList<Object> items = new ArrayList<>();
        // The reader must be positioned at the start of an array, or beginArray throws
        // IllegalStateException.
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(parser.readFromJson(reader));
        }
        reader.endArray();
        // The wrapper blocks changes; an empty JSON array gives an empty list.
        return Collections.unmodifiableList(items);
    }
}
