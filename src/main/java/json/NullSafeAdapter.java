/*
 * Adapter wrapper that handles nulls itself and passes everything else to the delegate.
 */
package json;

import java.io.IOException;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // When l0() reports 9, c0() is called and null is returned without reading through the
        // delegate.
        if (reader.l0() == 9) {
            reader.c0();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A null value is written with B(), so the delegate never receives null.
        if (value == null) {
            writer.B();
        } else {
            delegate.write(writer, value);
        }
    }
}
