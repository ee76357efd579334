/*
 * Extends Gson's streaming writer so leniency can be switched through the plain public field f
 * instead of setLenient. Every token-writing override first calls sync, which copies f into the
 * writer's lenient setting, and then delegates to Gson. A change to f therefore takes effect at
 * the next token written and never alters output already written. B chains through the overriding
 * nullValue, so it is synced as well.
 */
package jsonstream;


import java.io.IOException;
import java.io.Writer;

/**
 * Gson's JSON writer where the field f switches lenient writing on (set it before writing); B
 * writes a null.
 */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    /** Lenient output, applied from the next write on. */
    public boolean f;

    public JsonWriter(Writer out) {
        super(out);
    }

    private void sync() {
        // Comparing first means setLenient is only called on a real change. With f set to true on
        // a strict writer, the first write afterwards flips the setting, and later writes skip the
        // call.
        if (isLenient() != f) {
            setLenient(f);
        }
    }

    /** Writes a null value. */
    public JsonWriter B() throws IOException {
        nullValue();
        return this;
    }

    /**
     * Structural tokens sync too, so an array or object opened right after f changes is written
     * under the new setting.
     */
    @Override
    public com.google.gson.stream.JsonWriter beginArray() throws IOException {
        sync();
        return super.beginArray();
    }

    @Override
    public com.google.gson.stream.JsonWriter beginObject() throws IOException {
        sync();
        return super.beginObject();
    }

    @Override
    public com.google.gson.stream.JsonWriter name(String name) throws IOException {
        sync();
        return super.name(name);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(String value) throws IOException {
        sync();
        return super.value(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter jsonValue(String value) throws IOException {
        sync();
        return super.jsonValue(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter nullValue() throws IOException {
        sync();
        return super.nullValue();
    }

    @Override
    public com.google.gson.stream.JsonWriter value(boolean value) throws IOException {
        sync();
        return super.value(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(Boolean value) throws IOException {
        sync();
        return super.value(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(float value) throws IOException {
        sync();
        return super.value(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(double value) throws IOException {
        sync();
        return super.value(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(long value) throws IOException {
        sync();
        return super.value(value);
    }

    @Override
    public com.google.gson.stream.JsonWriter value(Number value) throws IOException {
        sync();
        return super.value(value);
    }
}
