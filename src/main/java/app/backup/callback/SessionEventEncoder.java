/*
 * Writes a SessionEvent into a Firebase encoder context as three named fields: event type, session
 * data and application info. The nested values are handed to the context as objects, so each one
 * is serialized by whatever encoder the context holds for its type.
 */
package app.backup.callback;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder instance = new SessionEventEncoder();
    public static final FieldDescriptor EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any other type makes these casts throw ClassCastException.
        SessionEvent sessionEvent = (SessionEvent) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        EventType eventType = sessionEvent.eventType;
        encoderContext.add(EVENT_TYPE_KEY, eventType);
        encoderContext.add(SESSION_DATA_KEY, sessionEvent.sessionData);
        encoderContext.add(APPLICATION_INFO_KEY, sessionEvent.applicationInfo);
    }
}
