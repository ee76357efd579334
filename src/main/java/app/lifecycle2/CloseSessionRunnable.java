/*
 * Runs the close step of a SessionHolder.SessionCloseTask: it logs "closed" at debug level only
 * when the holder's logger is enabled, then always passes the holder to SessionHolder.onClosed.
 */
package app.lifecycle2;

public final class CloseSessionRunnable implements Runnable {
    public final SessionHolder.SessionCloseTask task;

    public CloseSessionRunnable(SessionHolder.SessionCloseTask sessionCloseTask) {
        this.task = sessionCloseTask;
    }

    @Override
    public final void run() {
        SessionHolder.SessionCloseTask sessionCloseTask = this.task;
        // The enabled check comes first, so the debug call is skipped entirely when logging is
        // off.
        boolean lifecycleCallbackDispatcher = sessionCloseTask.sessionHolder.logger.isEnabled();
        SessionHolder sessionHolder = sessionCloseTask.sessionHolder;
        if (lifecycleCallbackDispatcher) {
            sessionHolder.logger.debug(null, "closed");
        }
        SessionHolder.onClosed(sessionHolder);
    }
}
