package json;

import java.io.IOException;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

/**
 * Converts values of one type from and to JSON through the project's stream reader and writer.
 */
public abstract class TypeAdapter<T> {

    /** Reads one value at the reader's position. */
    public abstract T read(JsonReader reader) throws IOException;

    /** Writes value at the writer's position. */
    public abstract void write(JsonWriter writer, T value) throws IOException;
}
