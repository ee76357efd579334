/*
 * Session setup that holds the listeners to run when a session built from it fails.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/** The setup a capture session is (re)built with, and who to tell when it fails. */
public class SessionSetup {
    /**
     * Listeners are kept in the order they were added, and duplicates are kept too.
     */
    public final List<ErrorListener> errorListeners = new ArrayList<>();

    /** Run when the session built from this setup fails, e.g. to rebuild it. */
    public interface ErrorListener {
        void run();
    }
}
