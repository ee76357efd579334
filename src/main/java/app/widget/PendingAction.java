package app.widget;

/**
 * Work waiting to be run when its screen is ready.
 */
public interface PendingAction extends Runnable {
}
