/*
 * Writes a SessionSettings object into a Firebase encoder context under the keys performance,
 * crashlytics and sessionSamplingRate. The shared instance holds no state beyond the constant
 * descriptors.
 */
package app.backup.callback;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SessionSettingsEncoder implements ObjectEncoder {
    public static final SessionSettingsEncoder instance = new SessionSettingsEncoder();
    public static final FieldDescriptor PERFORMANCE_KEY = FieldDescriptor.of("performance");
    public static final FieldDescriptor CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
    /**
     * The Java field is samplingRate, but it is written under this longer key, so anything reading
     * the encoded output must look for sessionSamplingRate.
     */
    public static final FieldDescriptor SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Any other type makes these casts throw ClassCastException.
        SessionSettings sessionSettings = (SessionSettings) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        PerformanceSettings performanceSettings = sessionSettings.performance;
        encoderContext.add(PERFORMANCE_KEY, performanceSettings);
        encoderContext.add(CRASHLYTICS_KEY, sessionSettings.crashlytics);
        encoderContext.add(SAMPLING_RATE_KEY, sessionSettings.samplingRate);
    }
}
