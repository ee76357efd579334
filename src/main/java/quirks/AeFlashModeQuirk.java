package quirks;

/** Auto-exposure flash modes (ON_AUTO_FLASH, ON_ALWAYS_FLASH) misbehave in repeating requests. */
public final class AeFlashModeQuirk implements Quirk {
}
