/*
 * Immutable set of EXIF tag values built through Builder. build copies the builder's map into an
 * unmodifiable HashMap, so later changes to the builder do not reach details already built.
 */
package app.exif;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * EXIF attributes to write into a captured JPEG, by ExifInterface tag name.
 */
public final class ExifDetails {

    private final Map<String, String> attributes;

    private ExifDetails(Map<String, String> attributes) {
        this.attributes = Collections.unmodifiableMap(new HashMap<>(attributes));
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** Collects attributes; build() makes the details. */
    public static final class Builder {
        private final Map<String, String> attributes = new HashMap<>();

        /**
         * Stores the rotation as the EXIF orientation: 0, 90, 180 and 270 degrees give 1, 6, 3
         * and 8; any other value is stored as 0 (undefined).
         */
        public Builder setRotationDegrees(int degrees) {
            // The double modulo maps any int into 0..359: -90 % 360 is -90, plus 360 is 270, and %
            // 360 leaves 270, which is stored as orientation 8.
            int normalized = ((degrees % 360) + 360) % 360;
            int orientation;
            switch (normalized) {
                case 0:
                    orientation = 1;
                    break;
                case 90:
                    orientation = 6;
                    break;
                case 180:
                    orientation = 3;
                    break;
                case 270:
                    orientation = 8;
                    break;
                // Angles that are not multiples of 90, such as 45, end up here.
                default:
                    orientation = 0;
                    break;
            }
            // The map holds strings, so the number is stored as text; calling the method again
            // replaces the earlier orientation.
            attributes.put("Orientation", String.valueOf(orientation));
            return this;
        }

        public ExifDetails build() {
            return new ExifDetails(attributes);
        }
    }
}
