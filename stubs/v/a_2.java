// Stands in for CameraX's Camera2ImplConfig as R8 renamed it in the app (v.a_2), with its builder.
package v;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/** Capture request options. */
public final class a_2 {
    /** The options, by request key. */
    public final Map<CaptureRequest.Key<?>, Object> a;

    public a_2(Map<CaptureRequest.Key<?>, Object> options) {
        this.a = options;
    }

    /** Collects capture request options. */
    public static final class a_3 {
        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

        /** Sets the option of key to value. */
        public <T> a_3 a(CaptureRequest.Key<T> key, T value) {
            options.put(key, value);
            return this;
        }

        /** The collected options. */
        public a_2 c() {
            return new a_2(new LinkedHashMap<>(options));
        }
    }
}
