package config;

/** Build switches of the launch module. */
public final class BuildConfig {
    /** When on, every launch shows a random welcome transition instead of the clock-based one. */
    public static final boolean RANDOM_WELCOME_IMAGE = false;

    private BuildConfig() {
    }
}
