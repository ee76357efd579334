package app.support;

/**
 * Second optional service an auth session can obtain through a provider (for example heartbeat
 * reporting); sessions only hold the provider.
 */
public interface SecondaryService {
}
