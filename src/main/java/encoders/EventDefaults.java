/*
 * One shared instance holds fixed defaults; ignoreNullValues is a final true and cannot be
 * switched off.
 */
package encoders;

/** Default encoding settings for report events; one shared instance. */
public final class EventDefaults {
    public static final EventDefaults INSTANCE = new EventDefaults();

    /** Null values are left out of encoded events. */
    public final boolean ignoreNullValues = true;

    private EventDefaults() {
    }
}
