/*
 * Lets Gson type adapters peek at a token and skip a null without declaring IOException. Both
 * shortcuts wrap the checked exception in Gson's unchecked JsonIOException and keep it as the
 * cause.
 */
package jsonstream;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;

/**
 * Gson's JSON reader with the two shortcuts the app's type adapters use: l0, the next token as
 * its JsonToken ordinal plus one (so 9 is NULL), and c0, which consumes a null. Read failures of
 * these two come out as JsonIOException.
 */
public class JsonReader extends com.google.gson.stream.JsonReader {
    public JsonReader(Reader in) {
        super(in);
    }

    /** The kind of the next token: JsonToken ordinal + 1 (9 = NULL, 10 = END_DOCUMENT). */
    public int l0() {
        try {
            // peek does not consume the token. BEGIN_ARRAY, the first JsonToken constant, gives 1,
            // so a caller can compare the result against 9 to branch on null before reading
            // anything.
            return peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /** Consumes the next token, which must be a JSON null. */
    public void c0() {
        try {
            nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
