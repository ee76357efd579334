package app.remote;

/**
 * The client an auth session uses to reach its backend; sessions only hold it.
 */
public interface RemoteClient {
}
