package perfconfig;

/** The performance monitoring module that provides its remote config manager. */
public final class RemoteConfigModule {
}
