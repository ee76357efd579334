/*
 * Contract for an object that can supply a SessionConfig on request.
 */
package app.camera;

import core.SessionConfig;

public interface SessionConfigProvider<T> {
    SessionConfig getSessionConfig();
}
