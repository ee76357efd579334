/*
 * Writes a ProcessDetails object into a Firebase encoder context as four named fields: the process
 * name, the pid, the importance and the default-process flag. The shared instance keeps no state
 * beyond the constant descriptors, so one object serves every call. The key written for each value
 * comes from the FieldDescriptor constants, not from the Java field names.
 */
package app.backup.callback;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProcessDetailsEncoder implements ObjectEncoder {
    public static final ProcessDetailsEncoder instance = new ProcessDetailsEncoder();
    public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if the caller passes anything other than a
        // ProcessDetails and an ObjectEncoderContext.
        ProcessDetails processDetails = (ProcessDetails) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        String str = processDetails.processName;
        encoderContext.add(PROCESS_NAME_KEY, str);
        encoderContext.add(PID_KEY, processDetails.pid);
        encoderContext.add(IMPORTANCE_KEY, processDetails.importance);
        encoderContext.add(DEFAULT_PROCESS_KEY, processDetails.defaultProcess);
    }
}
